/*
 * Runs AI Bob and AI Chance directly on Controller's live game with the computer to move. From the
 * starting position each must make exactly one legal board move. On hand-built boards Bob must
 * take a free piece, drop a pawn to shield its king and close its database sessions, while Chance
 * must keep off attacked squares. The tests also cover forced promotion of computer pieces and the
 * packing of both hands by Node.createNodeBoard.
 */
package com.seldarex.shogi.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.Desktop;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericOpponent;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.Node;
import com.seldarex.shogi.pieces.GoldGeneral;
import com.seldarex.shogi.pieces.King;
import com.seldarex.shogi.pieces.Knight;
import com.seldarex.shogi.pieces.Pawn;
import com.seldarex.shogi.pieces.Rook;
import com.seldarex.shogi.pieces.SilverGeneral;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/** AI Bob and AI Chance, on the live game through Controller, with the computer to move. */
public class OpponentsTest {

    @BeforeClass
    public static void moveTable() throws Exception {
        // Every test here starts with the move table complete.
        Desktop.moveTableReady();
    }

    /** An empty board with both kings in their corners, the computer to move. */
    private static GameBoard kingsOnly() {
        // setupDefaultGame gives each test fresh game state before the board array is swapped for
        // an empty one.
        Controller.setupDefaultGame();
        Controller.setIsHumanTurn(false);
        GameBoard gb = Controller.getGameBoard();
        gb.board = new GenericPiece[9][9];
        put(new King(), 0, 0, false);
        put(new King(), 8, 8, true);
        return gb;
    }

    private static GenericPiece put(GenericPiece piece, int x, int y, boolean human) {
        piece.isHuman = human;
        Controller.getGameBoard().board[x][y] = piece;
        return piece;
    }

    private static void assertOneLegalComputerMove(GenericOpponent opponent) {
        Controller.setupDefaultGame();
        Controller.setIsHumanTurn(false);
        GameBoard before = (GameBoard) Controller.getGameBoard().clone();
        opponent.takeTurn();
        GameBoard after = Controller.getGameBoard();
        int[] from = null;
        int[] to = null;
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                // Squares are compared by text view, with an empty square as the empty string.
                String was = before.board[x][y] == null ? "" : before.board[x][y].getTextView();
                String is = after.board[x][y] == null ? "" : after.board[x][y].getTextView();
                if (!was.equals(is)) {
                    // A further change once both an emptied and a changed square are recorded
                    // fails the test.
                    assertTrue(to == null || from == null);
                    // An emptied square is the origin; any other change, arrival or capture, is
                    // the destination.
                    if (is.equals("")) from = new int[] {x, y}; else to = new int[] {x, y};
                }
            }
        }
        assertNotNull(from);
        assertNotNull(to);
        // The move must be legal on the earlier board and must end with a computer piece on the
        // target.
        assertTrue(before.board[from[0]][from[1]].isValidMove(to[0], to[1], before));
        assertTrue(!after.board[to[0]][to[1]].isHuman);
    }

    @Test
    public void bobMakesOneLegalMoveFromTheStart() {
        assertOneLegalComputerMove(new AIBob());
    }

    @Test
    public void chanceMakesOneLegalMoveFromTheStart() {
        assertOneLegalComputerMove(new AIChance());
    }

    @Test
    public void bobTakesAFreePiece() {
        GameBoard gb = kingsOnly();
        // For the computer, (5,4) is a forward diagonal from (4,3), so the silver can take the
        // lone human pawn.
        put(new SilverGeneral(), 4, 3, false);
        put(new Pawn(), 5, 4, true);
        new AIBob().takeTurn();
        assertTrue(gb.board[5][4] != null && !gb.board[5][4].isHuman);
        // The taken pawn goes to the computer's reservoir.
        assertEquals("pawn", ((GenericPiece) Controller.getAIPieceReservoir().reserve.get(0)).getPieceName());
    }

    @Test
    public void bobDropsFromItsReserveToShieldItsKing() {
        GameBoard gb = kingsOnly();
        // A human rook on (0,8) faces the computer king on (0,0) down file 0; Bob must block with
        // its one reserve pawn, leaving exactly one computer pawn between them.
        put(new Rook(), 0, 8, true);
        put(new GoldGeneral(), 2, 1, true);
        Controller.getAIPieceReservoir().reserve.add(new Pawn());
        new AIBob().takeTurn();
        assertTrue(Controller.getAIPieceReservoir().reserve.isEmpty());
        int shields = 0;
        for (int y = 1; y < 8; y++)
            if (gb.board[0][y] != null && !gb.board[0][y].isHuman && gb.board[0][y].getPieceName().equals("pawn"))
                shields++;
        assertEquals(Desktop.position(), 1, shields);
    }

    @Test
    public void computersKnightAndPawnArePromotedOnTheFarRanksWithoutBeingAsked() {
        kingsOnly();
        GenericPiece knight = put(new Knight(), 2, 5, false);
        GenericPiece pawn = put(new Pawn(), 4, 7, false);
        // The false flag asks for no promotion, yet a knight landing on row 7 and a pawn on row 8
        // come out promoted.
        assertTrue(Controller.makeMove(2, 5, 1, 7, false));
        assertTrue(Controller.makeMove(4, 7, 4, 8, false));
        assertTrue(knight.isPromoted);
        assertTrue(pawn.isPromoted);
    }

    @Test
    public void bobClosesTheDatabaseSessionsItOpens() throws Exception {
        Controller.setupDefaultGame();
        Controller.setIsHumanTurn(false);
        // Counts open HSQLDB sessions before and after one turn; any session Bob leaves open shows
        // as a difference.
        int before = sessions();
        new AIBob().takeTurn();
        assertEquals(before, sessions());
    }

    private static int sessions() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:shogidb", "sa", "")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS");
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void chanceKeepsOffAttackedSquaresWhileItCan() {
        // Chance draws at random, so ten rounds make a lucky pass less likely.
        for (int i = 0; i < 10; i++) {
            GameBoard gb = kingsOnly();
            // With the corner king removed, the computer's only piece is the king on (4,0). The
            // human gold on (4,2) attacks (3,1), (4,1) and (5,1), so (3,0) and (5,0) are the
            // king's only unattacked steps.
            gb.board[0][0] = null;
            put(new King(), 4, 0, false);
            put(new GoldGeneral(), 4, 2, true);
            new AIChance().takeTurn();
            assertTrue(gb.board[3][0] != null || gb.board[5][0] != null);
        }
    }

    @Test
    public void nodeBoardPacksEachSidesHand() {
        GameBoard gb = kingsOnly();
        GenericPiece humanGold = new GoldGeneral();
        humanGold.isHuman = true;
        Controller.getHumanPieceReservoir().reserve.add(humanGold);
        Controller.getAIPieceReservoir().reserve.add(new GoldGeneral());
        byte[] packed = Node.createNodeBoard(gb, Controller.getAIPieceReservoir().reserve,
                Controller.getHumanPieceReservoir().reserve);
        // The assertions fix single bytes of the packed array, so a change to its layout fails
        // here.
        assertEquals(1, packed[40]);
        assertEquals(1, packed[4]);
        assertEquals(0, packed[3]);
    }
}
