/*
 * Plays the desktop game as a player would, through Desktop's menu, click and dialog helpers, and
 * checks the state Controller holds afterwards: board squares, both reservoirs, the turn flag and
 * the opponent's turn counter. Each test starts from Desktop.freshGame, which calls
 * Controller.newGame and sets AI Bob as the opponent. Replies are awaited by polling a condition,
 * with fixed pauses only where nothing should change.
 */
package com.seldarex.shogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldarex.shogi.pieces.GoldGeneral;
import com.seldarex.shogi.players.AITimmy;
import com.seldarex.shogi.view.BoardView;
import com.seldarex.shogi.view.ReservoirView;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The desktop game as a player uses it, driven through its menus, its views and Controller. */
public class DesktopGameTest {

    /** A test stuck past this fails with the stuck thread's stack, instead of holding up the run. */
    @Rule
    public final Timeout timeout = Timeout.builder().withTimeout(60, TimeUnit.SECONDS).withLookingForStuckThread(true).build();

    /**
     * Collects the computer's pieces as "x,y" strings, so two snapshots can be compared as sets.
     */
    private static Set<String> computerSquares() {
        Set<String> squares = new HashSet<String>();
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 9; y++)
                if (Controller.getGameBoard().board[x][y] != null && !Controller.getGameBoard().board[x][y].isHuman)
                    squares.add(x + "," + y);
        return squares;
    }

    private static GenericPiece gold(boolean human) {
        GenericPiece gold = new GoldGeneral();
        gold.isHuman = human;
        return gold;
    }

    /** Waits for the opponent's reply and checks that it moved exactly one of its pieces. */
    private static void awaitOneComputerMove(int turns, Set<String> before) throws Exception {
        Desktop.waitFor("the opponent's reply",
                () -> GenericOpponent.turnNumber == turns + 1 && Controller.getIsHumanTurn());
        // Union minus intersection counts the squares found in only one snapshot: before {a,b} and
        // after {a,c} give 3 minus 1, so 2; a drop would add a square without emptying one and
        // give 1.
        Set<String> moved = new HashSet<String>(before);
        moved.addAll(computerSquares());
        Set<String> kept = new HashSet<String>(before);
        kept.retainAll(computerSquares());
        assertEquals("one square left, one taken: " + Desktop.position(), 2, moved.size() - kept.size());
    }

    @Test
    public void moveByTwoClicksCapturesIntoTheReservoirAndGetsAReply() throws Exception {
        Desktop.freshGame();
        GameBoard gb = Controller.getGameBoard();
        // Pulls a computer pawn from (6,2) to (6,5), right in front of the human piece on (6,6),
        // so the human has something to take.
        gb.board[6][5] = gb.board[6][2];
        gb.board[6][2] = null;
        Set<String> before = computerSquares();
        // That pawn is about to be captured, so its square must not count as one the computer
        // vacates.
        before.remove("6,5");
        int turns = GenericOpponent.turnNumber;

        // clickSquare aims at the square's centre, here pixel (257, 328) of the board view.
        Desktop.clickSquare(6, 6);
        Desktop.waitFor("the selection", () -> Controller.selected);
        Desktop.clickSquare(6, 5);
        awaitOneComputerMove(turns, before);

        assertTrue(gb.board[6][5].isHuman);
        assertNull(gb.board[6][6]);
        assertEquals(1, Controller.getHumanPieceReservoir().reserve.size());
        // The captured pawn sits in the human reservoir, switched to the human side.
        GenericPiece taken = (GenericPiece) Controller.getHumanPieceReservoir().reserve.get(0);
        assertEquals("pawn", taken.getPieceName());
        assertTrue(taken.isHuman);
    }

    @Test
    public void dropByTwoClicksIsRefusedOnAnOccupiedSquare() throws Exception {
        Desktop.freshGame();
        Controller.getHumanPieceReservoir().reserve.add(gold(true));
        Set<String> before = computerSquares();
        int turns = GenericOpponent.turnNumber;

        // This point of the reservoir view must select the gold, the only piece held.
        Desktop.click(Controller.getReservoirView(), 84, 348);
        Desktop.waitFor("the reserve selection", () -> Controller.reserveSelected);
        assertEquals("gold", Controller.reserveSelection);
        // (0,6) holds a human pawn at the start, so the drop is refused: the choice stays made and
        // the gold stays in reserve.
        Desktop.clickSquare(0, 6);
        // A refused drop changes nothing, so a fixed pause replaces a condition to wait on.
        Thread.sleep(500);
        assertTrue(Controller.reserveSelected);
        assertEquals(1, Controller.getHumanPieceReservoir().reserve.size());

        // (4,4) is empty at the start, so this drop goes through and the computer answers with one
        // board move.
        Desktop.clickSquare(4, 4);
        awaitOneComputerMove(turns, before);
        assertEquals("gold", Controller.getGameBoard().board[4][4].getPieceName());
        assertTrue(Controller.getHumanPieceReservoir().reserve.isEmpty());
        Desktop.waitFor("the reserve choice to clear", () -> !Controller.reserveSelected);
    }

    @Test
    public void capturingAKingEndsTheGame() throws Exception {
        Desktop.freshGame();
        // A human gold on (4,1) lets the second click take the computer's king on (4,0), which
        // ends the game with a win.
        Controller.getGameBoard().board[4][1] = gold(true);
        int turns = GenericOpponent.turnNumber;
        Desktop.clickSquare(4, 1);
        Desktop.waitFor("the selection", () -> Controller.selected);
        Desktop.clickSquare(4, 0);
        assertTrue(Desktop.answerDialog().contains("You've won!"));
        Desktop.waitFor("the end of the turn", () -> !Controller.getIsHumanTurn());
        // After the win the turn leaves the human, yet the opponent never plays, so the turn
        // counter stays put after a short pause.
        Thread.sleep(300);
        assertEquals(turns, GenericOpponent.turnNumber);
        // Even with the turn handed back by force, makeMove returns false once the game is over.
        Controller.setIsHumanTurn(true);
        assertFalse(Controller.makeMove(0, 6, 0, 5, false));

        JFrame frame = Desktop.freshGame();
        // A computer gold on (4,7), next to the human king, lets AI Bob's forced turn end the game
        // in a loss.
        Controller.getGameBoard().board[4][7] = gold(false);
        Desktop.menu(frame, "Make Opponent Turn");
        assertTrue(Desktop.answerDialog().contains("Sorry. You have lost."));
        Desktop.waitFor("the end of the turn", () -> Controller.getIsHumanTurn());
        assertFalse(Controller.makeMove(0, 6, 0, 5, false));
    }

    @Test
    public void newGameResetsBoardReservoirsAndTurn() throws Exception {
        JFrame frame = Desktop.freshGame();
        String start = Desktop.position();
        GameBoard gb = Controller.getGameBoard();
        // Disturbs every piece of state New must restore: one pawn moved, a gold in each reservoir
        // and the turn with the computer.
        gb.board[0][5] = gb.board[0][6];
        gb.board[0][6] = null;
        Controller.getHumanPieceReservoir().reserve.add(gold(true));
        Controller.getAIPieceReservoir().reserve.add(gold(false));
        Controller.setIsHumanTurn(false);

        Desktop.menu(frame, "New");
        Desktop.waitFor("the new game", () -> Controller.getIsHumanTurn());
        assertEquals(start, Desktop.position());
        assertTrue(Controller.getHumanPieceReservoir().reserve.isEmpty());
        assertTrue(Controller.getAIPieceReservoir().reserve.isEmpty());
    }

    @Test
    public void eachOpponentPlaysOnceChosenAndTimmyStaysLocked() throws Exception {
        JFrame frame = Desktop.freshGame();
        // Each pair is a menu item's text and the getPlayer name the chosen opponent reports.
        String[][] opponents = {{"AI Esther (Novice)", "AIEsther"}, {"AI Chance (Easy)", "AIChance"},
                {"AI Pierce (Too Easy)", "AIPierce"}, {"AI Bob (Average)", "AIBob"}};
        for (String[] opponent : opponents) {
            Desktop.menu(frame, opponent[0]);
            Desktop.waitFor(opponent[1], () -> opponent[1].equals(playerName()));
            int turns = GenericOpponent.turnNumber;
            Set<String> before = computerSquares();
            Desktop.menu(frame, "Make Opponent Turn");
            awaitOneComputerMove(turns, before);
        }

        // Choosing Timmy only shows the trial dialog: the next forced turn is still played by the
        // last choice, AI Bob, and Timmy's own turn counter stays at 0.
        Desktop.menu(frame, "AI Timmy (Above Average)");
        assertTrue(Desktop.answerDialog().startsWith("Trial Version Only"));
        int turns = GenericOpponent.turnNumber;
        Desktop.menu(frame, "Make Opponent Turn");
        Desktop.waitFor("the reply", () -> GenericOpponent.turnNumber == turns + 1 && Controller.getIsHumanTurn());
        assertEquals("AIBob", playerName());
        assertEquals(0, AITimmy.aiTimmyTurn);
    }

    private static String playerName() {
        try {
            return Desktop.opposition().getPlayer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tokensReloadTheDefaultStyleAndTraditionalStaysLocked() throws Exception {
        JFrame frame = Desktop.freshGame();
        // A blank 30 by 41 image marks the old piece image; choosing Default Style must replace
        // it.
        BufferedImage stale = new BufferedImage(30, 41, BufferedImage.TYPE_INT_RGB);
        BoardView.pawnHumanPiece = stale;
        Desktop.menu(frame, "Default Style");
        Desktop.waitFor("the pieces", () -> BoardView.pawnHumanPiece != stale);

        BufferedImage before = BoardView.pawnHumanPiece;
        Desktop.menu(frame, "Traditional Style");
        assertTrue(Desktop.answerDialog().startsWith("Trial Version Only"));
        // The refused Traditional Style leaves the style constant and the very same image object
        // in place.
        assertEquals(BoardView.DAVIS_STYLE_SMALL, BoardView.tokenStyle);
        assertTrue(before == BoardView.pawnHumanPiece);
    }

    @Test
    public void helpMenuOpensItsWindows() throws Exception {
        JFrame frame = Desktop.freshGame();
        // Each pair is a menu item and the title of the window it opens.
        String[][] windows = {{"About Shogi For You and Me", "About Shogi For You and Me"},
                {"Distribution", "Distribution Permissions"}, {"Rules", "Shogi Game Rules"},
                {"Board Game", "Board Game Available"}, {"Upgrades", "Upgrades"}};
        for (String[] window : windows) {
            Desktop.menu(frame, window[0]);
            Desktop.waitFor(window[1], () -> Desktop.frame(window[1]) != null);
            // Hiding the window keeps Desktop.frame from finding it again, since it returns only
            // showing windows.
            Desktop.frame(window[1]).setVisible(false);
        }
    }

    @Test
    public void newViewsPaintTheStartingPosition() throws Exception {
        Desktop.freshGame();
        BoardView board = new BoardView();
        BufferedImage image = new BufferedImage(361, 460, BufferedImage.TYPE_INT_RGB);
        // Paints a new view straight into an image, without any window.
        board.paint(image.getGraphics());
        // Pixels at the centres of column 0, rows 6, 2 and 4, must differ pairwise: at the start
        // these hold a human piece, a computer piece and nothing.
        int human = image.getRGB(10 + 0 * 38 + 19, 10 + 6 * 49 + 24);
        int computer = image.getRGB(10 + 0 * 38 + 19, 10 + 2 * 49 + 24);
        int empty = image.getRGB(10 + 0 * 38 + 19, 10 + 4 * 49 + 24);
        assertNotEquals(human, computer);
        assertNotEquals(human, empty);
        assertNotEquals(computer, empty);
        // The reservoir view only has to paint without throwing.
        new ReservoirView().paint(new BufferedImage(134, 460, BufferedImage.TYPE_INT_RGB).getGraphics());
    }
}
