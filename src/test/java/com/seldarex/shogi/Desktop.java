package com.seldarex.shogi;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the running game the way a player does: menus, clicks on the views, dialogs. */
public class Desktop {
    public static final String TITLE = "Shogi For You and Me v1.1 **Free Trial**";

    /** The desktop game's window, started through Shogi.main the first time. */
    public static JFrame game() throws Exception {
        // Starts the game only when no board view exists or the titled window does not hold it, so
        // repeated calls share one window.
        if (Controller.getBoardView() == null || frame(TITLE) != Controller.getBoardView().getTopLevelAncestor()) {
            Shogi.main(new String[0]);
        }
        moveTableReady();
        return frame(TITLE);
    }

    /** A fresh game against AI Bob, the human to move. */
    public static JFrame freshGame() throws Exception {
        JFrame frame = game();
        Controller.newGame();
        Controller.setOpposition(new com.seldarex.shogi.players.AIBob());
        return frame;
    }

    /** The showing window with this title; for the game's title, the one holding the registered views. */
    public static JFrame frame(String title) {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f.getTitle().equals(title)
                    && (!title.equals(TITLE) || Controller.getBoardView().getTopLevelAncestor() == f)) {
                return (JFrame) f;
            }
        }
        return null;
    }

    /** Waits until the move table is complete, building it if nothing has started it yet. */
    public static void moveTableReady() throws Exception {
        try {
            // An exception here is taken to mean the table already exists or is being built. Then
            // the row count is polled until two reads 300 ms apart agree. A count of zero never
            // counts as done.
            AIUtil.buildMoveTable();
        } catch (Exception alreadyThere) {
            int last = -1;
            while (true) {
                Thread.sleep(300);
                int now = rows();
                if (now > 0 && now == last) {
                    return;
                }
                last = now;
            }
        }
    }

    private static int rows() throws Exception {
        // The connection is closed before returning, so polling adds no open session.
        Connection c = DriverManager.getConnection("jdbc:hsqldb:mem:shogidb", "sa", "");
        ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM Moves");
        rs.next();
        int n = rs.getInt(1);
        c.close();
        return n;
    }

    /** Clicks the menu item with this text, as a player would. */
    public static void menu(JFrame frame, String text) {
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = frame.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                // getItem returns null for separators, which have no text to compare.
                if (item != null && item.getText().equals(text)) {
                    // doClick runs later on the event thread, so this returns before the item's
                    // action does; callers wait for its effect.
                    SwingUtilities.invokeLater(item::doClick);
                    return;
                }
            }
        }
        fail("no menu item " + text);
    }

    /** A mouse click at a pixel of a view. */
    public static void click(Component view, int x, int y) {
        // Only a MOUSE_CLICKED event is sent, with click count 1 and no modifiers.
        view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false));
    }

    /** A click in the middle of a board square. */
    public static void clickSquare(int x, int y) {
        // Squares are 38 by 49 pixels from a 10-pixel margin; square (2,6) is clicked at pixel
        // (105, 328).
        click(Controller.getBoardView(), 10 + x * 38 + 19, 10 + y * 49 + 24);
    }

    /** Answers the next message or option dialog with its first choice; returns "title: message". */
    public static String answerDialog() throws Exception {
        // Gives up after 20 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(((JDialog) w).getContentPane());
                    if (pane != null) {
                        Object[] options = pane.getOptions();
                        // Options is null for a plain message dialog, so OK_OPTION answers it.
                        // Setting the value on the event thread closes the pane.
                        SwingUtilities.invokeAndWait(() -> pane.setValue(options == null ? JOptionPane.OK_OPTION : options[0]));
                        return ((JDialog) w).getTitle() + ": " + pane.getMessage();
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog appeared");
    }

    /**
     * Depth-first search of the component tree for the first option pane.
     */
    private static JOptionPane find(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                JOptionPane p = find(child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Polls every 20 ms and fails once 20 seconds have passed.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until nothing listens on the port any more. */
    public static void awaitClosed(int port) throws Exception {
        waitFor("port " + port + " to close", () -> {
            // A connection that succeeds means something still listens, so the wait goes on.
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", port)) {
                return false;
            } catch (java.io.IOException refused) {
                return true;
            }
        });
    }

    /** The opponent Controller plays against now. */
    public static GenericOpponent opposition() throws Exception {
        // Reads Controller's private static field by reflection; get(null) works because the field
        // is static.
        Field f = Controller.class.getDeclaredField("opposition");
        f.setAccessible(true);
        return (GenericOpponent) f.get(null);
    }

    /** The board as text, for comparing positions. */
    public static String position() {
        return Controller.getGameBoard().toString();
    }
}
