/*
 * Picks the AI's board move for a turn by scoring each candidate position with a static evaluation
 * and keeping the best one that beats the current position's score. It then sometimes swaps that
 * choice for a random move, less often as turnNumber grows. checkScore sums material for both
 * sides plus a weighted count of each side's potential moves, using findMyPiecesOnBoard,
 * findHumanPiecesOnBoard and getAllPotentialMoves from GenericOpponent. It receives both
 * reservoirs but reads neither, so pieces in hand never change a score.
 */
package com.seldarex.shogi.players;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericOpponent;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.PieceReservoir;
import com.seldarex.shogi.Play;

import java.util.Vector;

public class AIEsther extends GenericOpponent {

	public String getPlayer() {
		return "AIEsther";
	}

	public void takeTurn() {
		super.takeTurn();

		// The current position's score is the bar to clear: calculatedMove is set only by a
		// candidate scoring strictly higher, so if every move scores at or below it the turn ends
		// in the random move at the bottom.
		int myAlpha = checkScore(
				Controller.getGameBoard(),
				Controller.getAIPieceReservoir(),
				Controller.getHumanPieceReservoir());

		Play calculatedMove = null;
		Vector myPieces = findMyPiecesOnBoard(Controller.getGameBoard());
		Vector allMoves = getAllPotentialMoves(myPieces, Controller.getGameBoard());

		for (int i = 0; i < allMoves.size(); i++) {
			Play poss = (Play) allMoves.get(i);
			GameBoard what =
					Controller.whatIfMakeMoveIgnoriingReservoirs(
							Controller.getGameBoard(),
							poss.xFrom,
							poss.yFrom,
							poss.xTo,
							poss.yTo,
							true);
			int score =
					checkScore(
							what,
							Controller.getAIPieceReservoir(),
							Controller.getHumanPieceReservoir());
			// The strict comparison keeps the first of several equally scored candidates in
			// allMoves order.
			if (score > myAlpha) {
				myAlpha = score;
				calculatedMove = poss;
			}
		}

		if (calculatedMove!= null) {
			// Non-drop moves follow a schedule on turnNumber: turn 1 is always random, turns below
			// 3 are random with chance 1 in 2, below 7 with 1 in 4, and later with 1 in 25.
			// Math.random() * n cast to int is uniform over 0..n-1, so testing for 0 gives
			// probability 1/n.
			if (calculatedMove.isDrop)
				Controller.makeDrop(
					calculatedMove.piece.getPieceName(),
					calculatedMove.xTo,
					calculatedMove.yTo);
			else if(turnNumber==1) {					
				randomBoardMove(myPieces);
			} else if (turnNumber<3) {
				if (((int) (Math.random() * 2))==0) {		
					randomBoardMove(myPieces);
				} else
					Controller.makeMove(
							calculatedMove.xFrom,
							calculatedMove.yFrom,
							calculatedMove.xTo,
							calculatedMove.yTo,
							true);
			} else if(turnNumber<7) {
				if (((int) (Math.random() * 4))==0) {
					randomBoardMove(myPieces);					
				} else
					Controller
					.makeMove(
							calculatedMove.xFrom,
							calculatedMove.yFrom,
							calculatedMove.xTo,
							calculatedMove.yTo,
							true);				
			} else {
				if (((int) (Math.random() * 25))==0)
					randomBoardMove(myPieces);
				else
					Controller.makeMove(
							calculatedMove.xFrom,
							calculatedMove.yFrom,
							calculatedMove.xTo,
							calculatedMove.yTo,
							true);
			} 
		} else //don't know what to do (check mate?), throw in the towel and make a random move
			randomBoardMove(myPieces);
	}

	/**
	 * Returns a score where positive favours the AI: material per piece name (king 1000000, rook
	 * 95, bishop 85, gold 55, silver 45, lance 35, knight 25, pawn 15), added for AI pieces and
	 * subtracted for human pieces. Any other piece name adds nothing.
	 */
	private int checkScore(
			GameBoard board,
			PieceReservoir aiReservoir,
			PieceReservoir humanReservoir) {
		int score = 0;

		// pieces that I have on the board
		Vector myPieces = findMyPiecesOnBoard(board);
		for (int i = 0; i < myPieces.size(); i++) {
			GenericPiece p = ((Play) myPieces.get(i)).piece;
			if (p.getPieceName().equals("king"))
				score += 1000000;
			else if (p.getPieceName().equals("rook"))
				score += 95;
			else if (p.getPieceName().equals("bishop"))
				score += 85;
			else if (p.getPieceName().equals("gold"))
				score += 55;
			else if (p.getPieceName().equals("silver"))
				score += 45;
			else if (p.getPieceName().equals("knight"))
				score += 25;
			else if (p.getPieceName().equals("lance"))
				score += 35;
			else if (p.getPieceName().equals("pawn"))
				score += 15;
		}

		// pieces that human has on the board
		Vector humanPieces = findHumanPiecesOnBoard(board);
		for (int i = 0; i < humanPieces.size(); i++) {
			GenericPiece p = ((Play) humanPieces.get(i)).piece;
			if (p.getPieceName().equals("king"))
				score -= 1000000;
			else if (p.getPieceName().equals("rook"))
				score -= 95;
			else if (p.getPieceName().equals("bishop"))
				score -= 85;
			else if (p.getPieceName().equals("gold"))
				score -= 55;
			else if (p.getPieceName().equals("silver"))
				score -= 45;
			else if (p.getPieceName().equals("knight"))
				score -= 25;
			else if (p.getPieceName().equals("lance"))
				score -= 35;
			else if (p.getPieceName().equals("pawn"))
				score -= 15;
		}

		// mobility for me
		Vector myMoves = getAllPotentialMoves(myPieces, board);
		for (int i = 0; i < myMoves.size(); i++) {
			Play m = (Play) myMoves.get(i);
			// Each AI potential move scores by its destination: empty +1, AI-occupied +2, a human
			// rook to lance its material value, anything else +3, which covers the human king and
			// pawn. Example: a rook reaching 4 empty squares and one human pawn adds 4 + 3 = 7.
			GenericPiece onExit = board.board[m.xTo][m.yTo];
			if (onExit == null)
				score += 1;
			else if (!onExit.isHuman) // block
				score += 2;
			else if (onExit.isHuman && onExit.getPieceName().equals("rook"))
				score += 95;
			else if (onExit.isHuman && onExit.getPieceName().equals("bishop"))
				score += 85;
			else if (onExit.isHuman && onExit.getPieceName().equals("gold"))
				score += 55;
			else if (onExit.isHuman && onExit.getPieceName().equals("silver"))
				score += 45;
			else if (onExit.isHuman && onExit.getPieceName().equals("knight"))
				score += 25;
			else if (onExit.isHuman && onExit.getPieceName().equals("lance"))
				score += 35;
			else
				score += 3;
		}

		// mobility for human
		Vector humanMoves = getAllPotentialMoves(humanPieces, board);
		for (int i = 0; i < humanMoves.size(); i++) {
			Play m = (Play) humanMoves.get(i);
			// Human mobility mirrors this with negative signs, except that a reachable AI king
			// costs 1000 and an AI pawn falls to the final -3.
			GenericPiece onExit = board.board[m.xTo][m.yTo];
			if (onExit == null)
				score -= 1;
			else if (onExit.isHuman) // block
				score -= 2;
			else if (!onExit.isHuman && onExit.getPieceName().equals("king"))
				score -= 1000;
			else if (!onExit.isHuman && onExit.getPieceName().equals("rook"))
				score -= 95;
			else if (!onExit.isHuman && onExit.getPieceName().equals("bishop"))
				score -= 85;
			else if (!onExit.isHuman && onExit.getPieceName().equals("gold"))
				score -= 55;
			else if (!onExit.isHuman && onExit.getPieceName().equals("silver"))
				score -= 45;
			else if (!onExit.isHuman && onExit.getPieceName().equals("knight"))
				score -= 25;
			else if (!onExit.isHuman && onExit.getPieceName().equals("lance"))
				score -= 35;
			else
				score -= 3;
		}

		// TODO: hold on to Pawn for shogi mate
		return score;
	}
}
