package com.seldarex.shogi.players;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GenericOpponent;
import com.seldarex.shogi.Node;

import java.util.HashMap;
import java.util.Vector;

/**
 * Computer opponent that searches the move table two plies deep: each of its moves and drops is
 * scored by the human's best material reply, a move that mates the human's king is played at
 * once, and equal scores are broken at random.
 */
public class AIBob extends GenericOpponent {

	/**
	 * Piece values by the units digit of a node code: 1 K, 2 R, 3 B, 4 G, 5 S, 6 L, 7 N, 8 P.
	 */
	private static final long[] VALUES = {0, 1000000, 95, 85, 55, 45, 35, 25, 15};

	public String getPlayer() {
		return "AIBob";
	}

	public void takeTurn() {
		super.takeTurn();

		// The computer plays white: its hand is packed at 20..80, the human's at 2..8.
		Node root = new Node(Node.createNodeBoard(
				Controller.getGameBoard(),
				Controller.getAIPieceReservoir().reserve,
				Controller.getHumanPieceReservoir().reserve));
		Vector myNodes = getNodesFromMovesAndDrops(root, true, false);

		Node best = null;
		// MIN_VALUE ensures the first scored node always becomes best.
		long bestScore = Long.MIN_VALUE;
		int ties = 0;
		for (int i = 0; i < myNodes.size(); i++) {
			Node mine = (Node) myNodes.get(i);
			// board[10] is the computer's hand count for kind 1, the king, so any value above zero
			// means this node captures the king.
			if (mine.board[10] > 0) {
				// taking the king ends the game
				best = mine;
				break;
			}
			// a move that mates scores above every other
			long score = givesCheck(mine) && isBlackKingMated(new HashMap(), new HashMap(), mine)
					? Long.MAX_VALUE : worstReplyScore(mine);
			if (score > bestScore) {
				bestScore = score;
				best = mine;
				ties = 1;
			} else if (score == bestScore && Math.random() * (++ties) < 1) {
				// On the k-th equal score the node replaces best with chance 1/k, which leaves
				// every tied node equally likely to be chosen; e.g. the third tie wins with chance
				// 1/3.
				best = mine;
			}
		}

		// Falls back to a random board move when no node was generated or the chosen one is
		// refused.
		if (best == null || !Controller.makeMoveOrDrop(best)) {
			randomBoardMove(findMyPiecesOnBoard(Controller.getGameBoard()));
		}
	}

	/**
	 * The score left after the human's best reply, or the node's own score when there is none.
	 */
	private long worstReplyScore(Node mine) {
		Vector replies = getNodesFromMovesAndDrops(mine, false, false);
		// With no reply the node's own material is used; starting at MAX_VALUE would instead rank
		// such a node level with a mate.
		long worst = replies.isEmpty() ? score(mine.board) : Long.MAX_VALUE;
		for (int j = 0; j < replies.size(); j++) {
			worst = Math.min(worst, score(((Node) replies.get(j)).board));
		}
		return worst;
	}

	/**
	 * Whether the computer, were it to move again, could take the human's king.
	 */
	private boolean givesCheck(Node mine) {
		Vector again = getNodesFromMovesAndDrops(mine, true, false);
		for (int j = 0; j < again.size(); j++) {
			if (((Node) again.get(j)).board[10] > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Material from the computer's side: its pieces on the board and in hand count for it, the
	 * human's against it, and a captured king outweighs all the rest.
	 */
	private long score(byte[] board) {
		long score = 0;
		for (int cell = 11; cell < 100; cell++) {
			int code = board[cell];
			// Cells whose units digit is 0 hold hand counts, not board squares.
			if (cell % 10 != 0 && code != 0) {
				// promoted pieces (2x and 4x codes) are worth a little more
				long value = VALUES[code % 10] + ((code / 10) % 2 == 0 ? 20 : 0);
				score += (code >= 30) ? value : -value;
			}
		}
		for (int kind = 1; kind < 9; kind++) {
			// Hand counts at kind * 10 are the computer's and at kind the human's; e.g. two pawns
			// held against one adds (2 - 1) * 15 = 15.
			score += (board[kind * 10] - board[kind]) * VALUES[kind];
		}
		return score;
	}
}
