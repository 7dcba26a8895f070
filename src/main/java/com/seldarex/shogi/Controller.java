package com.seldarex.shogi;

import com.seldarex.shogi.players.AITimmy;
import com.seldarex.shogi.view.BoardView;
import com.seldarex.shogi.view.ReservoirView;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * <p>
 * Title: Controller
 * </p>
 *
 * <p>
 * Description: This is the static controller for the Shogi game.  It keeps track of
 * the opponent, the board, the views and the piece reservoirs of either side.
 * </p>
 *
 */

public class Controller {

	private static GameBoard board = null;
	private static PieceReservoir aiReserve = null;
	private static PieceReservoir humanReserve = null;
	private static BoardView boardView = null;
	private static ReservoirView reserveView = null;
	private static boolean humanTurn = true;
	private static boolean gameOver = false;
	private static GenericOpponent opposition = null;
	private static Object oppObj = new Object();
	public static boolean reserveSelected = false;
	public static String reserveSelection = "";
	public static boolean selected = false;
	public static int selectedX = -1;
	public static int selectedY = -1;

	/**
	 * getIsHumanTurn
	 *
	 * @return boolean
	 */
	public static boolean getIsHumanTurn() {
		return humanTurn;
	}
	/**
	 * setIsHumanTurn
	 *
	 * @param isHumanturn boolean
	 */
	public static void setIsHumanTurn(boolean isHumanturn) {
		humanTurn = isHumanturn;
	}
	/**
	 * turnFinished
	 */
	public static void turnFinished() {
		humanTurn = !humanTurn;
		getBoardView().repaint();
		getReservoirView().repaint();
		// The opponent moves only after the human's turn ends and while the game is still running;
		// a game ended by capturing a king stops here.
		if (!humanTurn && !gameOver) {
			// The opponent's turn runs while holding oppObj, so setOpposition cannot replace the
			// opponent partway through its move.
			synchronized (oppObj) {
				opposition.takeTurn();
				// The turn flag is flipped back here rather than through turnFinished, so the
				// opponent's own move does not recurse into another opponent turn.
				humanTurn = !humanTurn;
				getBoardView().repaint();
				getReservoirView().repaint();
			}
		}
	}
	public static GenericOpponent extraAI = new AITimmy();
	public static boolean humanAITurn = false;
	/**
	 * swapSides
	 */
	public static void swapSides() {
		// Forces the turn flag to the non-human side before the players and reserves trade places.
		humanTurn = false;

		GenericOpponent temp = opposition;
		opposition = extraAI;
		extraAI = temp;
		humanAITurn = !humanAITurn;

		// Captured pieces in each reserve flip ownership first, and the two vectors are exchanged
		// after, so each piece ends in the reserve of the side that now owns it.
		for (int i=0; i<aiReserve.reserve.size(); i++) // Change teams of the reserved pieces
			((GenericPiece)aiReserve.reserve.get(i)).isHuman = !((GenericPiece)aiReserve.reserve.get(i)).isHuman;
		for (int j=0; j<humanReserve.reserve.size(); j++)
			((GenericPiece)humanReserve.reserve.get(j)).isHuman = !((GenericPiece)humanReserve.reserve.get(j)).isHuman;
		Vector obj = aiReserve.reserve;
		aiReserve.reserve = humanReserve.reserve;
		humanReserve.reserve = obj;

		System.out.println(" "+extraAI.getPlayer()+" moved..."); // Debug info
		if (humanAITurn) // Debug info
			System.out.println(board.toString());

		// The board swap comes after the reserve swap; the debug prints either side show the board
		// state from the side that just moved.
		board.swapSides();

		if (!humanAITurn) // Debug info
			System.out.println(board.toString());
		System.out.flush();
	}
	/**
	 * setOpposition
	 *
	 * @param newOpp GenericOpponent
	 */
	public static void setOpposition(GenericOpponent newOpp) {
		synchronized (oppObj) {
			opposition = newOpp;
		}
	}
	/**
	 * setupDefaultGame
	 */
	public static void setupDefaultGame() {
		setGameBoard(new GameBoard());
		setAIPieceReservoir(new PieceReservoir());
		setHumanPieceReservoir(new PieceReservoir());
	}
	/**
	 * newGame
	 */
	public static void newGame() {
		// gameOver stays true while the board is reset, so moves and drops arriving during the
		// reset are refused; it is cleared only at the end.
		gameOver = true;
		// Turn counters of the opponents are reset along with the board and reserves.
		GenericOpponent.turnNumber = 0;
		AITimmy.aiTimmyTurn = 0;
		aiReserve.clear();
		humanReserve.clear();
		board.setupBoard();
		reserveSelected = false;
		reserveSelection = "";
		selected = false;
		// -1 marks no square selected.
		selectedX = -1;
		selectedY = -1;
		getBoardView().repaint();
		getReservoirView().repaint();
		humanTurn = true;
		gameOver = false;
	}
	/**
	 * getGameBoard
	 *
	 * @return GameBoard
	 */
	public static GameBoard getGameBoard() {
		return board;
	}
	/**
	 * setGameBoard
	 *
	 * @param board GameBoard
	 */
	public static void setGameBoard(GameBoard board) {
		Controller.board = board;
	}
	/**
	 * getReservoirView
	 *
	 * @return ReservoirView
	 */
	public static ReservoirView getReservoirView() {
		return reserveView;
	}
	/**
	 * setReservoirView
	 *
	 * @param reserveView ReservoirView
	 */
	public static void setReservoirView(ReservoirView reserveView) {
		Controller.reserveView = reserveView;
	}
	/**
	 * getBoardView
	 *
	 * @return BoardView
	 */
	public static BoardView getBoardView() {
		return boardView;
	}
	/**
	 * setBoardView
	 *
	 * @param boardView BoardView
	 */
	public static void setBoardView(BoardView boardView) {
		Controller.boardView = boardView;
	}
	/**
	 * getAIPieceReservoir
	 *
	 * @return PieceReservoir
	 */
	public static PieceReservoir getAIPieceReservoir() {
		return aiReserve;
	}
	/**
	 * setAIPieceReservoir
	 *
	 * @param aiReserve PieceReservoir
	 */
	public static void setAIPieceReservoir(PieceReservoir aiReserve) {
		Controller.aiReserve = aiReserve;
	}
	/**
	 * getHumanPieceReservoir
	 *
	 * @return PieceReservoir
	 */
	public static PieceReservoir getHumanPieceReservoir() {
		return humanReserve;
	}
	/**
	 * setHumanPieceReservoir
	 *
	 * @param humanReserve PieceReservoir
	 */
	public static void setHumanPieceReservoir(PieceReservoir humanReserve) {
		Controller.humanReserve = humanReserve;
	}
	/**
	 * makeDrop
	 *
	 * @param pieceName String
	 * @param x int
	 * @param y int
	 * @return boolean
	 */
	public static boolean makeDrop(String pieceName, int x, int y) {
		boolean dropped = false;
		if (!gameOver) {
			if (humanTurn) {
				if (getHumanPieceReservoir().contains(pieceName) &&
				getHumanPieceReservoir().getPiece(pieceName).isValidDrop(x, y, board)) {
					// removePiece both takes the piece out of the reserve and returns it to place
					// on the board.
					board.board[x][y] = getHumanPieceReservoir().removePiece(pieceName);
					dropped = true;
				}
			} else {
				if (getAIPieceReservoir().contains(pieceName) &&
				getAIPieceReservoir().getPiece(pieceName).isValidDrop(x, y, board)) {
					board.board[x][y] = getAIPieceReservoir().removePiece(pieceName);
					dropped = true;
				}
			}
		}
		// Only a human drop ends the turn here; an opponent drop returns to turnFinished, which
		// flips the turn itself.
		if (humanTurn && dropped) {
			getBoardView().repaint();
			getReservoirView().repaint();
			turnFinished();
		}
		return dropped;
	}
	/**
	 * makeMoveOrDrop
	 *
	 * @param node Node
	 * @return boolean
	 */
	public static boolean makeMoveOrDrop(Node node) {
		// generatingMove packs a square as two decimal digits, file times ten plus rank, both
		// 1-based; e.g. 57 gives x1=5, y1=7, which become board indices 4 and 6 below.
		int x1 = node.generatingMove[0] / 10;
		int y1 = node.generatingMove[0] % 10;
		int x2 = node.generatingMove[1] / 10;
		int y2 = node.generatingMove[1] % 10;
		boolean proOptionSelected = (node.generatingMove[2] == 1);
		// A source rank digit of 0 marks a drop: the tens digit then picks the piece (20 rook up
		// to 70 knight) and any other value falls through to pawn.
		if (y1 == 0) { // Check if is drop operation?
			String name = "";
			if (node.generatingMove[0] == 20)
				name = "rook";
			else if (node.generatingMove[0] == 30)
				name= "bishop";
			else if (node.generatingMove[0] == 40)
				name = "gold";
			else if (node.generatingMove[0] == 50)
				name= "silver";
			else if (node.generatingMove[0] == 60)
				name = "lance";
			else if (node.generatingMove[0] == 70)
				name = "knight";
			else
				name = "pawn";
			// Only the target square is used for a drop; the 1-based digits are shifted to 0-based
			// indices.
			return makeDrop(name, x2-1, y2-1); // Is a drop operation, so run just makeDrop.
		}
		return makeMove((x1-1), (y1-1), (x2-1), (y2-1), proOptionSelected);
	}
	/**
	 * makeMove
	 *
	 * @param x1 int
	 * @param y1 int
	 * @param x2 int
	 * @param y2 int
	 * @param proOptionSelected boolean
	 * @return boolean
	 */
	public static boolean makeMove(int x1, int y1, int x2, int y2,
	boolean proOptionSelected) {
		boolean moved = false;
		if (!gameOver) {
			if (board.board[x1][y1] == null)
				System.out.println("We have a null board.board[x1][y1]!!!!");
			// A null source square prints a warning above and then fails here with a
			// NullPointerException.
			if (board.board[x1][y1].isValidMove(x2, y2, board)) {
				if (humanTurn) {
					if (board.board[x2][y2]!=null) {
						// A piece is in the way, so take it
						board.board[x2][y2].isPromoted = false;

						if (board.board[x2][y2].getPieceName().equals("king")) {
							// game over
							JOptionPane.showMessageDialog(boardView, "You've won! Congradulations!");
							// Capturing the king ends the game without adding the king to a
							// reserve.
							gameOver = true;
						} else {
							// The captured piece changes sides so it can be dropped by its captor.
							board.board[x2][y2].isHuman = !board.board[x2][y2].isHuman;
							getHumanPieceReservoir().reserve.add(board.board[x2][y2]);
						}
					}
					// Now check if the piece should be promoted automatically.
					if (!board.board[x1][y1].isPromoted && (board.board[x1][y1].getTextView().equals(" BP")) && y2==0 ) {
						// Pawn has reached top of enemy board and is not promoted, so automatically promote it.
						board.board[x1][y1].isPromoted = true;
						if (!gameOver)
							JOptionPane.showMessageDialog(boardView, "You're Pawn is now promoted.");
					} else if (!board.board[x1][y1].isPromoted && (board.board[x1][y1].getTextView().equals(" BL")) && y2==0 ) {
						// Lance has reached top of enemy board and is not promoted, so automatically promote it.
						board.board[x1][y1].isPromoted = true;
						if (!gameOver)
							JOptionPane.showMessageDialog(boardView, "You're Lance is now promoted.");
					} else if (!board.board[x1][y1].isPromoted && (board.board[x1][y1].getTextView().equals(" BN")) && y2<2 ) {
						// Knight has reached top of enemy board and is not promoted, so automatically promote it.
						board.board[x1][y1].isPromoted = true;
						if (!gameOver)
							JOptionPane.showMessageDialog(boardView, "You're Knight is now promoted.");
					} else if (!board.board[x1][y1].isPromoted && (y2<3 | y1<3) && board.board[x1][y1].canPromote) {
    			  // Player now has possibility to promote the piece, ask user for decission.
						if (!gameOver) {
							Object[] options = {"Promote token", "Do not promote token"};
    				int n = JOptionPane.showOptionDialog(boardView, "Would you like to promote this token now?",
   						"Promotion Possible", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
    				if (n == JOptionPane.YES_OPTION) {
    					board.board[x1][y1].isPromoted = true;
    				}
						}
					}
				} else { // It is Ai's Turn to Make a Move
					if (board.board[x2][y2]!=null) {
						// A piece is in the way, so we take it
						board.board[x2][y2].isPromoted = false;

						if (board.board[x2][y2].getPieceName().equals("king")) {
							// game over
							getBoardView().repaint();
							getReservoirView().repaint();
							JOptionPane.showMessageDialog(boardView, "Sorry. You have lost.");
							gameOver = true;
						}
						else {
							board.board[x2][y2].isHuman = !board.board[x2][y2].isHuman;
							getAIPieceReservoir().reserve.add(board.board[x2][y2]);
						}
					}
					// ai should be savy to promotions in its logic, so we don't ask the AI any questions about promoting.
					// Now check if the piece should be promoted automatically.
					if (!board.board[x1][y1].isPromoted && (board.board[x1][y1].getTextView().equals(" WP")) && y2==8 ) {
						// Pawn has reached the far side of the board and is not promoted, so automatically promote it.
						board.board[x1][y1].isPromoted = true;
					} else if (!board.board[x1][y1].isPromoted && (board.board[x1][y1].getTextView().equals(" WL")) && y2==8 ) {
						// Lance has reached the far side of the board and is not promoted, so automatically promote it.
						board.board[x1][y1].isPromoted = true;
					} else if (!board.board[x1][y1].isPromoted && (board.board[x1][y1].getTextView().equals(" WN")) && y2>6 ) {
						// Knight has reached the far side of the board and is not promoted, so automatically promote it.
						board.board[x1][y1].isPromoted = true;
					} else if (!board.board[x1][y1].isPromoted && (y2>5 | y1>5) && board.board[x1][y1].canPromote) {
    			  // AI now has possibility to promote the piece, NOTE: Ai doesn't really make decissions on the pieces
						// but for this to work like a real game, we pay attention to the promotion option the Ai picks.
						if (proOptionSelected) {
							board.board[x1][y1].isPromoted = true;
						}
					}
				}
				// Promotion is set on the piece before it moves, so it travels to the target
				// square with the flag already set.
				board.board[x2][y2] = board.board[x1][y1];
				board.board[x1][y1] = null;
				// Any human board selection is cleared once a move is made.
				if (selected)
					selected = !selected;
				if (humanTurn) {
					getBoardView().repaint();
					getReservoirView().repaint();
					turnFinished();
				}
				moved = true;
			}
		}
		return moved;
	}

	public static GameBoard whatIfMakeMoveIgnoriingReservoirs(GameBoard whatifBoard, int x1, int y1, int x2, int y2,
			boolean proOptionSelected) {
		// The move is played on a clone so the board passed in is left as it was; reserves are not
		// touched and captured pieces just disappear.
		GameBoard simulatedBoard = (GameBoard)whatifBoard.clone();
		// Since we are running the move, we assume the caller has already verifyed the move is valid.
		if (simulatedBoard.board[x1][y1].isHuman) { // Human piece, so check if the piece should be promoted automatically.
			if (!simulatedBoard.board[x1][y1].isPromoted && (simulatedBoard.board[x1][y1].getTextView().equals(" BP")) && y2==0 ) {
				// Pawn has reached top of enemy board and is not promoted, so automatically promote it.
				simulatedBoard.board[x1][y1].isPromoted = true;
			} else if (!simulatedBoard.board[x1][y1].isPromoted && (simulatedBoard.board[x1][y1].getTextView().equals(" BL")) && y2==0 ) {
				// Lance has reached top of enemy board and is not promoted, so automatically promote it.
				simulatedBoard.board[x1][y1].isPromoted = true;
			} else if (!simulatedBoard.board[x1][y1].isPromoted && (simulatedBoard.board[x1][y1].getTextView().equals(" BN")) && y2<2 ) {
				// Knight has reached top of enemy board and is not promoted, so automatically promote it.
				simulatedBoard.board[x1][y1].isPromoted = true;
			} else if (!simulatedBoard.board[x1][y1].isPromoted && (y2<3 | y1<3) && simulatedBoard.board[x1][y1].canPromote) {
    			// Promotion is possible, so follow the promotion option that was picked.
					if (proOptionSelected) {
						simulatedBoard.board[x1][y1].isPromoted = true;
					}
			}
		} else { // AI piece.
			// Now check if the piece should be promoted automatically.
			if (!simulatedBoard.board[x1][y1].isPromoted && (simulatedBoard.board[x1][y1].getTextView().equals(" WP")) && y2==8 ) {
				// Pawn has reached the far side of the board and is not promoted, so automatically promote it.
				simulatedBoard.board[x1][y1].isPromoted = true;
			} else if (!simulatedBoard.board[x1][y1].isPromoted && (simulatedBoard.board[x1][y1].getTextView().equals(" WL")) && y2==8 ) {
				// Lance has reached the far side of the board and is not promoted, so automatically promote it.
				simulatedBoard.board[x1][y1].isPromoted = true;
			} else if (!simulatedBoard.board[x1][y1].isPromoted && (simulatedBoard.board[x1][y1].getTextView().equals(" WN")) && y2>6 ) {
				// Knight has reached the far side of the board and is not promoted, so automatically promote it.
				simulatedBoard.board[x1][y1].isPromoted = true;
			} else if (!simulatedBoard.board[x1][y1].isPromoted && (y2>5 | y1>5) && simulatedBoard.board[x1][y1].canPromote) {
    			// AI now has possibility to promote the piece, NOTE: Ai doesn't really make decissions on the pieces
					// but for this to work like a real game, we pay attention to the promotion option the Ai picks.
					if (proOptionSelected) {
						simulatedBoard.board[x1][y1].isPromoted = true;
					}
			}
		}
		simulatedBoard.board[x2][y2] = simulatedBoard.board[x1][y1];
		simulatedBoard.board[x1][y1] = null;
		return simulatedBoard;
	}

	/**
	 * Changes the given board and reserves in place, with no dialogs and no turn change.
	 */
	public static void whatIfMakeMoveOrDrop(GameBoard whatifBoard,
																					PieceReservoir aiReservoir,
																					PieceReservoir humanReservoir,
																					Play playToMake,
																					boolean isHumanTurn) {
		// No dialog boxes here.
		// Assumes the move/drop has already been checked as valid.
		if (!playToMake.isDrop) {
			if (isHumanTurn) {
				if (whatifBoard.board[playToMake.xTo][playToMake.yTo]!=null) {
					// A piece is in the way, so take it
					whatifBoard.board[playToMake.xTo][playToMake.yTo].isPromoted = false;
					// The captured piece changes owner and joins the mover's reserve, as in
					// makeMove.
					whatifBoard.board[playToMake.xTo][playToMake.yTo].isHuman = !whatifBoard.board[playToMake.xTo][playToMake.yTo].isHuman;
					humanReservoir.reserve.add(whatifBoard.board[playToMake.xTo][playToMake.yTo]);
				}
				// Now check if the piece should be promoted automatically.
				if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (whatifBoard.board[playToMake.xFrom][playToMake.yFrom].getTextView().equals(" BP")) &&
						playToMake.yTo==0 ) {
					// Pawn has reached top of enemy board and is not promoted, so automatically promote it.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				} else if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (whatifBoard.board[playToMake.xFrom][playToMake.yFrom].getTextView().equals(" BL")) &&
									 playToMake.yTo == 0 ) {
					// Lance has reached top of enemy board and is not promoted, so automatically promote it.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				} else if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (whatifBoard.board[playToMake.xFrom][playToMake.yFrom].getTextView().equals(" BN")) &&
									 playToMake.yTo < 2) {
					// Knight has reached top of enemy board and is not promoted, so automatically promote it.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				} else if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (playToMake.yTo<3 | playToMake.yFrom < 3) && whatifBoard.board[playToMake.xFrom][playToMake.yFrom].canPromote) {
					// Always promote if possible.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				}
			} else { // It is AI's Turn to Make a Move
				if (whatifBoard.board[playToMake.xTo][playToMake.yTo]!=null) {
					// A piece is in the way, so we take it
					whatifBoard.board[playToMake.xTo][playToMake.yTo].isPromoted = false;
					whatifBoard.board[playToMake.xTo][playToMake.yTo].isHuman = !whatifBoard.board[playToMake.xTo][playToMake.yTo].isHuman;
					aiReservoir.reserve.add(whatifBoard.board[playToMake.xTo][playToMake.yTo]);
				}
				// Now check if the piece should be promoted automatically.
				if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (whatifBoard.board[playToMake.xFrom][playToMake.yFrom].getTextView().equals(" WP")) &&
						playToMake.yTo==8 ) {
					// Pawn has reached the far side of the board and is not promoted, so automatically promote it.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				} else if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (whatifBoard.board[playToMake.xFrom][playToMake.yFrom].getTextView().equals(" WL")) && playToMake.yTo==8 ) {
					// Lance has reached the far side of the board and is not promoted, so automatically promote it.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				} else if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (whatifBoard.board[playToMake.xFrom][playToMake.yFrom].getTextView().equals(" WN")) && playToMake.yTo>6 ) {
					// Knight has reached the far side of the board and is not promoted, so automatically promote it.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				} else if (!whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted && (playToMake.yTo>5 | playToMake.yFrom>5) && whatifBoard.board[playToMake.xFrom][playToMake.yFrom].canPromote) {
					// Always promote if possible.
					whatifBoard.board[playToMake.xFrom][playToMake.yFrom].isPromoted = true;
				}
			}
			whatifBoard.board[playToMake.xTo][playToMake.yTo] = whatifBoard.board[playToMake.xFrom][playToMake.yFrom];
			whatifBoard.board[playToMake.xFrom][playToMake.yFrom] = null;
		} else {
			if (isHumanTurn) {
				// For a drop only the target square and piece name are used; the source fields of
				// the play are ignored.
				whatifBoard.board[playToMake.xTo][playToMake.yTo] = humanReservoir.removePiece(playToMake.pieceName);
			} else {
				whatifBoard.board[playToMake.xTo][playToMake.yTo] = aiReservoir.removePiece(playToMake.pieceName);
			}
		}
	}
}
