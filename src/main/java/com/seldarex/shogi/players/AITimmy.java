/*
 * Chooses the AI's move or drop by a one-ply minimax. Each candidate from the AI's pieces and
 * reservoir is applied to cloned board and reservoirs, every human reply is applied to further
 * clones, and the candidate's value is the lowest checkScore over those replies. The candidate
 * with the highest value wins, with a 2000 bonus for the next move of a scripted opening during
 * the first 14 turns. The opening is chosen when the static counter aiTimmyTurn reaches 1.
 * Progress through it is tracked by comparing the head of plannedMoves with the static last-move
 * fields set after each board move. These counters and fields are static, so all AITimmy instances
 * share them.
 */
package com.seldarex.shogi.players;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericOpponent;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.PieceReservoir;
import com.seldarex.shogi.Play;

import java.util.Vector;

public class AITimmy extends GenericOpponent {
	/**
	 * Incremented once per takeTurn call and never reset here; it selects the opening on turn 1
	 * and limits the opening bonus to turns below 15.
	 */
	public static int aiTimmyTurn = 0; // a lot of the strategy relies on the
										// number of moves from the start of the
										// game
	public Vector plannedMoves = new Vector();

	public String getPlayer() {
		return "AITimmy";
	}

	public void takeTurn() {
		super.takeTurn();
		AITimmy.aiTimmyTurn++;

		// on the first turn, pick one of the known openings at random
		if (aiTimmyTurn==1) {
			// Math.random() * 2 cast to int is 0 or 1, so openingPicked is 1 (MINO) or 2 (BOAT)
			// and one of the two branches below assigns moves.
			openingPicked = ((int) (Math.random() * KNOWN_OPENINGS)) + 1;
			int[][] moves = null;
			if (openingPicked == AITimmy.BOAT)
				moves = AITimmy.BOAT_MOVES;
			else if (openingPicked == AITimmy.MINO)
				moves = AITimmy.MINO_MOVES;
			for (int i = 0; i < moves.length; i++)
				plannedMoves.add(moves[i]);
		}
		// The first candidate whose worst-case value exceeds this floor replaces it, so
		// calculatedMove stays null when allMoves is empty or no value clears the floor.
		long myAlpha = -20000000000000L;
		Play calculatedMove = null;
		Vector myPieces = findMyPiecesOnBoard(Controller.getGameBoard());
		Vector allMoves = getAllPotentialMoves(myPieces, Controller.getGameBoard());
		allMoves.addAll(
				getAllPotentialDrops(
						Controller.getAIPieceReservoir().reserve,
						Controller.getGameBoard()));
		
		for (int i = 0; i < allMoves.size(); i++) {
			// TODO: Next big win is just simple alpha beta pruning.
			Play poss = (Play) allMoves.get(i);
			GameBoard nextBoard = (GameBoard) Controller.getGameBoard().clone();
			PieceReservoir nextAIReservoir =
					(PieceReservoir) Controller.getAIPieceReservoir().clone();
			PieceReservoir nextHumanReservoir =
					(PieceReservoir) Controller.getHumanPieceReservoir().clone();
			// Fresh clones per candidate keep one simulation from carrying into the next; the last
			// argument is false for the AI's candidate and true for the human reply below.
			Controller.whatIfMakeMoveOrDrop(
					nextBoard,
					nextAIReservoir,
					nextHumanReservoir,
					poss,
					false);

            // worst case score over all human replies
			Vector humanPieces = findHumanPiecesOnBoard(nextBoard);
			Vector humanMoves = getAllPotentialMoves(humanPieces, nextBoard);
			humanMoves.addAll(getAllPotentialDrops(nextHumanReservoir.reserve, nextBoard));
			// Starts at a ceiling, so a candidate that leaves the human no moves or drops keeps
			// this value and outranks every other candidate.
			long worstBeta = 20000000000000L;
			for (int h = 0; h < humanMoves.size(); h++) {
				Play m = (Play) humanMoves.get(h);
				GameBoard nextNextBoard = (GameBoard) nextBoard.clone();
				PieceReservoir nextNextAIReservoir =
						(PieceReservoir) nextAIReservoir.clone();
				PieceReservoir nextNextHumanReservoir =
						(PieceReservoir) nextHumanReservoir.clone();
				Controller.whatIfMakeMoveOrDrop(
						nextNextBoard,
						nextNextAIReservoir,
						nextNextHumanReservoir,
						m,
						true);
				long score =
						checkScore(
								nextNextBoard,
								nextNextAIReservoir,
								nextNextHumanReservoir);
				if (score<worstBeta)
					worstBeta = score;
			}
			if (plannedMoves.size()>0) {
				int[] planned = (int[]) plannedMoves.get(0);
				// lastxfrom and the other last-move fields start at 0, so on the first turn the
				// leading {0,0,0,0} row matches and is removed, making the first real opening move
				// the head. Because this check runs inside the candidate loop, it does nothing
				// when allMoves is empty.
				if (lastxfrom==planned[0] &&
						lastyfrom==planned[1] &&
						lastxto==planned[2] &&
						lastyto==planned[3]) { //planned move already made
					plannedMoves.remove(0);
					// The bonus below is checked against the new head; an emptied plan matches no move.
					planned = plannedMoves.size()>0 ? (int[]) plannedMoves.get(0) : new int[4];
				}
				// Planned rows are 1-based, so MINO's {2,2,6,2} matches a move from (1,1) to (5,1)
				// in board indices. The 2000 bonus is small next to a pawn's 210000, so it only
				// decides between candidates whose worst-case values lie within 2000.
				if (aiTimmyTurn<15 &&
					poss.xFrom+1==planned[0] &&
					poss.yFrom+1==planned[1] &&
					poss.xTo+1==planned[2] &&
					poss.yTo+1==planned[3]) //planned move
					worstBeta+=2000L;
			}

            //if score is better (higher), make this the move
			if (worstBeta > myAlpha) {
				myAlpha = worstBeta;
				calculatedMove = poss;
			}
			else if (worstBeta==myAlpha && ((int) (Math.random() * 2)==0)) { // break ties at random
				myAlpha=worstBeta;
				calculatedMove = poss;				
			}
		}

		if (calculatedMove!= null) {
			if (calculatedMove.isDrop)
				Controller.makeDrop(
					calculatedMove.piece.getPieceName(),
					calculatedMove.xTo,
					calculatedMove.yTo);
			else {
				Controller
				.makeMove(
						calculatedMove.xFrom,
						calculatedMove.yFrom,
						calculatedMove.xTo,
						calculatedMove.yTo,
						true);	
				// Stored 1-based to match planned rows; a drop leaves these unchanged, so the head
				// of plannedMoves is not consumed on that turn.
				lastxfrom = calculatedMove.xFrom+1;
				lastyfrom = calculatedMove.yFrom+1;
				lastxto = calculatedMove.xTo+1;
				lastyto = calculatedMove.yTo+1;
			}
		} else //don't know what to do (check mate?), throw in the towel and make a random move
			randomBoardMove(myPieces);
	}

	/**
	 * Scores a position, positive favouring the AI. Board material: king 5000000000000, rook
	 * 500000, bishop 410000, gold 385000, silver 360000, lance 310000, knight 260000, pawn 210000.
	 * Pieces in the AI reservoir count one tenth of that, human reservoir pieces full value.
	 * Example: a human rook that leaves the board and enters the AI reservoir gains 500000 + 50000
	 * = 550000.
	 */
	private long checkScore(
			GameBoard board,
			PieceReservoir aiReservoir,
			PieceReservoir humanReservoir) {
		long score = 0;

		// pieces that I have on the board
		Vector myPieces = findMyPiecesOnBoard(board);
		for (int i = 0; i < myPieces.size(); i++) {
			GenericPiece p = ((Play) myPieces.get(i)).piece;
			if (p.getPieceName().equals("king"))
				score += 5000000000000L;
			else if (p.getPieceName().equals("rook"))
				score += 500000L;
			else if (p.getPieceName().equals("bishop"))
				score += 410000L;
			else if (p.getPieceName().equals("gold"))
				score += 385000L;
			else if (p.getPieceName().equals("silver"))
				score += 360000L;
			else if (p.getPieceName().equals("knight"))
				score += 260000L;
			else if (p.getPieceName().equals("lance"))
				score += 310000L;
			else if (p.getPieceName().equals("pawn"))
				score += 210000L;
		}

		// pieces that human has on the board
		Vector humanPieces = findHumanPiecesOnBoard(board);
		for (int i = 0; i < humanPieces.size(); i++) {
			GenericPiece p = ((Play) humanPieces.get(i)).piece;
			if (p.getPieceName().equals("king"))
				score -= 5000000000000L;
			else if (p.getPieceName().equals("rook"))
				score -= 500000L;
			else if (p.getPieceName().equals("bishop"))
				score -= 410000L;
			else if (p.getPieceName().equals("gold"))
				score -= 385000L;
			else if (p.getPieceName().equals("silver"))
				score -= 360000L;
			else if (p.getPieceName().equals("knight"))
				score -= 260000L;
			else if (p.getPieceName().equals("lance"))
				score -= 310000L;
			else if (p.getPieceName().equals("pawn"))
				score -= 210000L;

		}
		
		// pieces that I have stashed
		Vector reserve = aiReservoir.reserve;
		for (int i = 0; i < reserve.size(); i++) {
			GenericPiece p = (GenericPiece) reserve.get(i);
			if (p.getPieceName().equals("king"))
				score += 5000000000000L;
			else if (p.getPieceName().equals("rook"))
				score += 50000L;
			else if (p.getPieceName().equals("bishop"))
				score += 41000L;
			else if (p.getPieceName().equals("gold"))
				score += 38500L;
			else if (p.getPieceName().equals("silver"))
				score += 36000L;
			else if (p.getPieceName().equals("knight"))
				score += 26000L;
			else if (p.getPieceName().equals("lance"))
				score += 31000L;
			else if (p.getPieceName().equals("pawn"))
				score += 21000L;
		}
		
		// pieces that the human has stashed
		Vector otherReserve = humanReservoir.reserve;
		for (int i = 0; i < otherReserve.size(); i++) {
			GenericPiece p = (GenericPiece) otherReserve.get(i);
			if (p.getPieceName().equals("king"))
				score -= 5000000000000L;
			else if (p.getPieceName().equals("rook"))
				score -= 500000L;
			else if (p.getPieceName().equals("bishop"))
				score -= 410000L;
			else if (p.getPieceName().equals("gold"))
				score -= 385000L;
			else if (p.getPieceName().equals("silver"))
				score -= 360000L;
			else if (p.getPieceName().equals("knight"))
				score -= 260000L;
			else if (p.getPieceName().equals("lance"))
				score -= 310000L;
			else if (p.getPieceName().equals("pawn"))
				score -= 210000L;

		}

		// mobility for me
		int mobilityK = 2;
		Vector myMoves = getAllPotentialMoves(myPieces, board);
		for (int i = 0; i < myMoves.size(); i++) {
			Play m = (Play) myMoves.get(i);
			// A reachable human king adds 1450000, about 2.9 on-board rooks, so a position
			// threatening the king outweighs losing two rooks. Human rook and bishop targets add
			// 1800 and 1700, smaller pieces 120 to 150.
			GenericPiece onExit = board.board[m.xTo][m.yTo];
			if (onExit == null)
				score += 1;
			else if (!onExit.isHuman) // block
				score += mobilityK;
			else if (onExit.isHuman && onExit.getPieceName().equals("king"))
				score += 1450000L;
			else if (onExit.isHuman && onExit.getPieceName().equals("rook"))
				score += 1800L;
			else if (onExit.isHuman && onExit.getPieceName().equals("bishop"))
				score += 1700L;
			else if (onExit.isHuman && onExit.getPieceName().equals("gold"))
				score += 150L;
			else if (onExit.isHuman && onExit.getPieceName().equals("silver"))
				score += 140L;
			else if (onExit.isHuman && onExit.getPieceName().equals("knight"))
				score += 130L;
			else if (onExit.isHuman && onExit.getPieceName().equals("lance"))
				score += 120L;
			else
				score += mobilityK;
		}

		// mobility for human
		Vector humanMoves = getAllPotentialMoves(humanPieces, board);
		for (int i = 0; i < humanMoves.size(); i++) {
			Play m = (Play) humanMoves.get(i);
			// Human threats are penalised far less than AI threats are rewarded: a reachable AI
			// king costs only 45 and an AI rook 80.
			GenericPiece onExit = board.board[m.xTo][m.yTo];
			if (onExit == null)
				score -= 1;
			else if (onExit.isHuman) // block
				score -= mobilityK;
			else if (!onExit.isHuman && onExit.getPieceName().equals("king"))
				score -= 9 * 5;
			else if (!onExit.isHuman && onExit.getPieceName().equals("rook"))
				score -= 80;
			else if (!onExit.isHuman && onExit.getPieceName().equals("bishop"))
				score -= 70;
			else if (!onExit.isHuman && onExit.getPieceName().equals("gold"))
				score -= 50;
			else if (!onExit.isHuman && onExit.getPieceName().equals("silver"))
				score -= 40;
			else if (!onExit.isHuman && onExit.getPieceName().equals("knight"))
				score -= 30;
			else if (!onExit.isHuman && onExit.getPieceName().equals("lance"))
				score -= 20;
			else
				score -= mobilityK;
		}
		
		return score;
	}
	
	/**
	 * Sets the range of the random opening choice, so it has to match the number of opening
	 * constants that takeTurn handles.
	 */
	static final int KNOWN_OPENINGS = 2;
	static final int MINO = 1;
	static final int BOAT = 2;
	/**
	 * Rows of 1-based {xFrom, yFrom, xTo, yTo}; the zero first row is consumed on turn 1 before
	 * any real move is compared.
	 */
	static final int[][] MINO_MOVES =
		{
			{0, 0, 0, 0},
			{2, 2, 6, 2},
			{5, 1, 4, 2},
			{4, 2, 3, 2},
			{3, 2, 2, 2},
			{3, 1, 3, 2},
			{6, 1, 5, 2},
			{1, 3, 1, 4}};
	static final int[][] BOAT_MOVES =
		{
			{0, 0, 0, 0},
			{4, 1, 5, 2},
			{5, 1, 6, 2},
			{6, 2, 7, 2},
			{9, 3, 9, 4},
			{7, 3, 7, 4},
			{5, 3, 5, 4}};
	public static int openingPicked = MINO;
	public static int waitForTurn = 1;
	public static int lastxfrom = 0;
	public static int lastyfrom = 0;
	public static int lastxto = 0;
	public static int lastyto = 0;
}
