/*
 * Tests the move, attack and drop rules of single pieces on boards built by hand. Human pieces
 * move toward row 0 and computer pieces toward row 8.
 */
package com.seldarex.shogi.pieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;

import org.junit.Test;

/** The move, attack and drop rules of the king, golds, silvers, knights and bishops. */
public class PiecesTest {

    private static GameBoard emptyBoard() {
        GameBoard gb = new GameBoard();
        // Swapping in a blank array clears the starting position a new GameBoard holds.
        gb.board = new GenericPiece[9][9];
        return gb;
    }

    private static GenericPiece put(GameBoard gb, GenericPiece piece, int x, int y, boolean human) {
        // The side is set before placing, since the moves a piece accepts depend on it.
        piece.isHuman = human;
        gb.board[x][y] = piece;
        return piece;
    }

    @Test
    public void startingPositionGivesTheHumanThirtyMoves() {
        GameBoard gb = new GameBoard();
        int moves = 0;
        // Counts every pair of human piece and target square, out of all 81 targets each, that
        // isValidMove accepts.
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 9; y++)
                if (gb.board[x][y] != null && gb.board[x][y].isHuman)
                    for (int tx = 0; tx < 9; tx++)
                        for (int ty = 0; ty < 9; ty++)
                            if (gb.board[x][y].isValidMove(tx, ty, gb))
                                moves++;
        assertEquals(30, moves);
    }

    @Test
    public void bishopSlidesUntilBlockedAndTakesTheFirstEnemy() {
        GameBoard gb = emptyBoard();
        GenericPiece bishop = put(gb, new Bishop(), 4, 4, true);
        // The own pawn on (2,2) blocks the up-left ray, and the computer pawn on (6,2) ends the
        // up-right ray as a capture.
        put(gb, new Pawn(), 2, 2, true);
        put(gb, new Pawn(), 6, 2, false);
        assertTrue(bishop.isValidMove(3, 3, gb));
        assertFalse(bishop.isValidMove(2, 2, gb));
        assertFalse(bishop.isValidMove(1, 1, gb));
        assertTrue(bishop.isValidMove(6, 2, gb));
        assertFalse(bishop.isValidMove(7, 1, gb));
        assertTrue(bishop.isValidMove(8, 8, gb));
        // (4,3) is an orthogonal step, which the unpromoted bishop lacks.
        assertFalse(bishop.isValidMove(4, 3, gb));
        // attacks reach the first piece on a ray whatever its side, and no further
        assertTrue(bishop.isAttacking(2, 2, gb));
        assertFalse(bishop.isAttacking(1, 1, gb));
        assertFalse(bishop.isAttacking(7, 1, gb));
    }

    @Test
    public void promotedPiecesGainTheirSteps() {
        GameBoard gb = emptyBoard();
        GenericPiece bishop = put(gb, new Bishop(), 4, 4, true);
        bishop.isPromoted = true;
        // Promotion adds the orthogonal step and keeps the diagonal slide.
        assertTrue(bishop.isValidMove(4, 3, gb));
        assertTrue(bishop.isValidMove(1, 1, gb));

        gb = emptyBoard();
        GenericPiece silver = put(gb, new SilverGeneral(), 4, 4, true);
        // For a human silver, (3,5) is a backward diagonal and (4,5) is straight back; promotion
        // swaps which of the two it may take.
        assertTrue(silver.isValidMove(3, 5, gb));
        assertFalse(silver.isValidMove(4, 5, gb));
        silver.isPromoted = true;
        assertTrue(silver.isValidMove(4, 5, gb));
        assertFalse(silver.isValidMove(3, 5, gb));

        gb = emptyBoard();
        GenericPiece knight = put(gb, new Knight(), 4, 4, true);
        // A human knight jumps two rows forward and one file aside; promoted, it loses the jump
        // and gains the one-row step.
        assertTrue(knight.isValidMove(3, 2, gb));
        assertFalse(knight.isValidMove(4, 3, gb));
        knight.isPromoted = true;
        assertTrue(knight.isValidMove(4, 3, gb));
        assertFalse(knight.isValidMove(3, 2, gb));
    }

    @Test
    public void computerPiecesMoveTowardTheHumanSide() {
        GameBoard gb = emptyBoard();
        GenericPiece gold = put(gb, new GoldGeneral(), 4, 4, false);
        // For the computer, forward is toward row 8: the gold takes the forward diagonal (3,5) and
        // (4,3) straight back, but not the back diagonal (3,3).
        assertTrue(gold.isValidMove(3, 5, gb));
        assertTrue(gold.isValidMove(4, 3, gb));
        assertFalse(gold.isValidMove(3, 3, gb));
        assertTrue(gold.isAttacking(5, 5, gb));
        gb = emptyBoard();
        GenericPiece knight = put(gb, new Knight(), 4, 4, false);
        // The computer knight jumps to row 6, not row 2; its silver takes the back diagonal (3,3)
        // but not straight back.
        assertTrue(knight.isValidMove(5, 6, gb));
        assertFalse(knight.isValidMove(5, 2, gb));
        gb = emptyBoard();
        GenericPiece silver = put(gb, new SilverGeneral(), 4, 4, false);
        assertTrue(silver.isValidMove(3, 3, gb));
        assertFalse(silver.isValidMove(4, 3, gb));
    }

    @Test
    public void knightIsNeverDroppedOnItsLastTwoRows() {
        GameBoard gb = emptyBoard();
        put(gb, new Pawn(), 5, 5, true);
        GenericPiece knight = new Knight();
        // Controller's turn flag chooses whose drop is checked, and it is set back to the human at
        // the end for the tests that follow.
        Controller.setIsHumanTurn(true);
        assertFalse(knight.isValidDrop(4, 0, gb));
        assertFalse(knight.isValidDrop(4, 1, gb));
        assertTrue(knight.isValidDrop(4, 2, gb));
        // (5,5) holds a pawn, so the drop is refused even on an allowed row.
        assertFalse(knight.isValidDrop(5, 5, gb));
        Controller.setIsHumanTurn(false);
        assertFalse(knight.isValidDrop(4, 8, gb));
        assertFalse(knight.isValidDrop(4, 7, gb));
        assertTrue(knight.isValidDrop(4, 6, gb));
        Controller.setIsHumanTurn(true);
    }

    @Test
    public void ownPiecesAreNeverATarget() {
        GenericPiece[] pieces = {new King(), new GoldGeneral(), new SilverGeneral(), new Knight(), new Bishop()};
        // One target per piece is given for the human side; for the computer the row is mirrored
        // as 8 - y, so the knight's (3,2) becomes (3,6).
        int[][] targets = {{4, 3}, {4, 3}, {4, 3}, {3, 2}, {3, 3}};
        for (int i = 0; i < pieces.length; i++) {
            for (boolean human : new boolean[] {true, false}) {
                GameBoard gb = emptyBoard();
                put(gb, pieces[i], 4, 4, human);
                int x = targets[i][0];
                int y = human ? targets[i][1] : 8 - targets[i][1];
                put(gb, new Pawn(), x, y, human);
                assertFalse(pieces[i].getPieceName(), pieces[i].isValidMove(x, y, gb));
                // Flipping the same pawn to the other side turns the refusal into a capture.
                gb.board[x][y].isHuman = !human;
                assertTrue(pieces[i].getPieceName(), pieces[i].isValidMove(x, y, gb));
            }
        }
    }
}
