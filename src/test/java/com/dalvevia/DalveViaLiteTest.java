/*
 * Opens the DalveViaLite applet through AppletHost against an XML-RPC server from XmlRpcStandIn on
 * a free local port, and checks the whole path. The board and reservoir views must sit inside the
 * applet, and a two-click human move must get an opponent reply. The two server calls must return
 * the server's answer while it runs and an empty string once it has shut down.
 */
package com.dalvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.Desktop;
import com.seldarex.shogi.GenericOpponent;

import java.net.ServerSocket;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.apache.xmlrpc.WebServer;
import org.junit.Test;

import standin.AppletHost;
import standin.XmlRpcStandIn;

/** The applet, started by its host stand-in against the XML-RPC stand-in. */
public class DalveViaLiteTest {

    @Test
    public void startSetsUpTheGameAndTheAICallsReachTheServer() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket closes again before the server binds
        // it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        WebServer server = XmlRpcStandIn.start(port, "1.1.0");
        DalveViaLite applet = AppletHost.open(port);
        try {
            assertTrue(SwingUtilities.isDescendingFrom(Controller.getBoardView(), applet.getContentPane()));
            assertTrue(SwingUtilities.isDescendingFrom(Controller.getReservoirView(), applet.getContentPane()));
            assertEquals(4, applet.getJMenuBar().getMenuCount());

            Desktop.moveTableReady();
            int turns = GenericOpponent.turnNumber;
            // clickSquare aims at the centre of square (2,6), pixel (105, 328) of the board view.
            Desktop.clickSquare(2, 6);
            Desktop.waitFor("the selection", () -> Controller.selected);
            Desktop.clickSquare(2, 5);
            // The reply is done once the turn counter has grown by one and the turn is back with
            // the human.
            Desktop.waitFor("the reply", () -> GenericOpponent.turnNumber == turns + 1 && Controller.getIsHumanTurn());

            Vector color = new Vector();
            color.add("white");
            assertEquals("shogiai.newgame [white]", applet.announceNewGame(color));
            Vector fromTo = new Vector();
            fromTo.add("7g");
            fromTo.add("7f");
            assertEquals("shogiai.getsuggestion [7g, 7f]", applet.getShogiServerAIMove(fromTo));

            server.shutdown();
            Desktop.awaitClosed(port);
            assertEquals("", applet.announceNewGame(color));
            assertEquals("", applet.getShogiServerAIMove(fromTo));
        } finally {
            // Shutting down again here stops the server even when an assertion failed first.
            server.shutdown();
            SwingUtilities.getWindowAncestor(applet).dispose();
        }
    }
}
