/*
 * Plays the computer's turn by drawing one play at random from all its board moves and reserve
 * drops, keeping only plays whose target square isUnderAttack reports null for against the human
 * pieces. When no such play exists, it falls back to randomBoardMove over its board pieces.
 */
package com.seldarex.shogi.players;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericOpponent;
import com.seldarex.shogi.Play;

import java.util.Vector;

/**
 * Computer opponent that plays a random move or drop, choosing among the targets that no human
 * piece attacks while there are any.
 */
public class AIChance extends GenericOpponent {

	public String getPlayer() {
		return "AIChance";
	}

	public void takeTurn() {
		super.takeTurn();

		GameBoard gb = Controller.getGameBoard();
		Vector myPieces = findMyPiecesOnBoard(gb);
		Vector humanPieces = findHumanPiecesOnBoard(gb);
		Vector allPlays = getAllPotentialMoves(myPieces, gb);
		allPlays.addAll(getAllPotentialDrops(Controller.getAIPieceReservoir().reserve, gb));

		Vector safePlays = new Vector();
		for (int i = 0; i < allPlays.size(); i++) {
			Play p = (Play) allPlays.get(i);
			if (isUnderAttack(p.xTo, p.yTo, humanPieces, gb) == null) {
				safePlays.add(p);
			}
		}

		if (safePlays.size() == 0) {
			randomBoardMove(myPieces);
			return;
		}
		// Math.random() is below 1, so the floored product indexes 0 to size minus 1; with 4 safe
		// plays, 0.8 gives 3.
		Play p = (Play) safePlays.get((int) (Math.random() * safePlays.size()));
		if (p.isDrop) {
			Controller.makeDrop(p.pieceName, p.xTo, p.yTo);
		} else {
			Controller.makeMove(p.xFrom, p.yFrom, p.xTo, p.yTo, true);
		}
	}
}
