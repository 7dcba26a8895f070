package com.seldarex.shogi.players;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GenericOpponent;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.Play;

import java.util.Vector;

/**
 * Computer opponent that plays randomly: it drops from its reserve whenever it holds pieces,
 * otherwise it moves a random piece.
 */
public class AIPierce extends GenericOpponent {
	Vector myPiecesOnBoard = new Vector();

	public String getPlayer() {
		return "AIPierce";
	}

	public void takeTurn() {
		super.takeTurn();

		myPiecesOnBoard.clear();
		// Refreshed every turn because randomBoardMove reads this field rather than taking the
		// board as an argument.
		myPiecesOnBoard = findMyPiecesOnBoard(Controller.getGameBoard());

		// With any piece in reserve a drop is always preferred over a board move.
		if (Controller.getAIPieceReservoir().reserve.size() > 0) {
			// drop something from the reserve in any valid location
			Vector temp = Controller.getAIPieceReservoir().reserve;
			Vector possibleMoves = new Vector();
			for (int i = 0; i < temp.size(); i++) {
				for (int x = 0; x < Controller.getGameBoard().board.length; x++) {
					for (int y = 0; y < Controller.getGameBoard().board[0].length; y++) {
						if (((GenericPiece) temp.get(i)).isValidDrop(
								x,
								y,
								Controller.getGameBoard())) {
							Play possibleMove = new Play();
							possibleMove.piece = (GenericPiece) temp.get(i);
							possibleMove.isDrop = true;
							possibleMove.xTo = x;
							possibleMove.yTo = y;
							possibleMoves.add(possibleMove);
						}
					}
				}
			}

			if (possibleMoves.size() > 0) {
				Play p = (Play) possibleMoves.get(
						(int) (Math.random() * possibleMoves.size()));
				Controller.makeDrop(p.piece.getPieceName(), p.xTo, p.yTo);
			} else // clean up any fringe cases
				randomBoardMove();
		}

		else
			// otherwise make a legal random move from the board
			randomBoardMove();
	}

	private void randomBoardMove() {
		// pick a random piece on the board, preferring a pawn, hope it has moves
		// if it doesn't do another horrible hack
		// TODO: yes this will get you stalemate eventually, some end game will
		// cause it to find itself with no moves available
		int pick = -1;
		// Two tries at most: a pawn stops the search early, otherwise the second random piece is
		// kept, which biases the choice toward pawns.
		for (int i = 0; i < 2; i++) {
			// Assumes at least one piece is on the board; an empty list would make get(pick)
			// throw.
			pick = (int) (Math.random() * myPiecesOnBoard.size());
			if (((Play) myPiecesOnBoard.get(pick)).piece.getPieceName().equals("pawn"))
				break;
		}

		// pick any valid move
		Vector possibleMoves = new Vector();
		for (int x = 0; x < Controller.getGameBoard().board.length; x++) {
			for (int y = 0; y < Controller.getGameBoard().board[0].length; y++) {
				if (((Play) myPiecesOnBoard.get(
						pick)).piece.isValidMove(x, y, Controller.getGameBoard())) {
					Play possibleMove = new Play();
					possibleMove.xFrom = ((Play) myPiecesOnBoard.get(pick)).xFrom;
					possibleMove.yFrom = ((Play) myPiecesOnBoard.get(pick)).yFrom;
					possibleMove.xTo = x;
					possibleMove.yTo = y;
					possibleMoves.add(possibleMove);
				}
			}
		}

		if (possibleMoves.size() > 0) {
			// move the chosen piece from here to there
			Play p = (Play) possibleMoves.get(
					(int) (Math.random() * possibleMoves.size()));
			Controller.makeMove(p.xFrom, p.yFrom, p.xTo, p.yTo, true);
		} else {
			// i had to pick some piece and I have no moves! Instead pick
			// another piece
			Vector moves = new Vector();
			// The chosen piece had no moves, so every piece's moves are pooled; pieces with many
			// moves are chosen more often.
			for (int f = 0; f < myPiecesOnBoard.size(); f++) {
				for (int x = 0; x < Controller.getGameBoard().board.length; x++) {
					for (int y = 0; y < Controller.getGameBoard().board[0].length; y++) {
						if (((Play) myPiecesOnBoard.get(
								f)).piece.isValidMove(x, y, Controller.getGameBoard())) {
							Play possibleMove = new Play();
							possibleMove.xFrom = ((Play) myPiecesOnBoard.get(f)).xFrom;
							possibleMove.yFrom = ((Play) myPiecesOnBoard.get(f)).yFrom;
							possibleMove.xTo = x;
							possibleMove.yTo = y;
							moves.add(possibleMove);
						}
					}
				}
			}

			// TODO: randomly selecting from all options for all pieces means
			// the piece with the most moves gets to make a move more often...
			// is this desirable?
			// With no legal move for any piece the turn passes without a move.
			if (moves.size() > 0) {
				Play p = (Play) moves.get((int) (Math.random() * moves.size()));
				Controller.makeMove(p.xFrom, p.yFrom, p.xTo, p.yTo, true);
			}

			// TODO: a better fix would be

			// choose a piece with moves remaining
			// enumerate the moves
			// choose a random move (this gives equal weight to moves regardless
			// of which pieces possess them)
		}
	}
}
