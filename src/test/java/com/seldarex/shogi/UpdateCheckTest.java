/*
 * Checks Game > Check For Update through its dialogs, with the JVM's HTTP proxy pointed at a local
 * XML-RPC server from XmlRpcStandIn. The menu item must report a newer version, and a direct
 * VersionChecker call must report the current one. After the server stops, the menu item must
 * report failure.
 */
package com.seldarex.shogi;

import static org.junit.Assert.assertEquals;

import com.seldarex.util.VersionChecker;

import java.net.ServerSocket;

import javax.swing.JFrame;

import org.apache.xmlrpc.WebServer;
import org.junit.After;
import org.junit.Test;

import standin.XmlRpcStandIn;

/** Game > Check For Update, reaching the version stand-in through the JVM's proxy setting. */
public class UpdateCheckTest {

    @After
    public void noProxy() {
        // Cleared after each test so later HTTP requests in this JVM do not go through the dropped
        // proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void checkForUpdateShowsTheServersAnswerOrCheckFailed() throws Exception {
        JFrame frame = Desktop.freshGame();
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // With the proxy set, the game's request for its own version address reaches the local
        // server on this port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
        WebServer server = XmlRpcStandIn.start(port, "1.2.0");
        try {
            Desktop.menu(frame, "Check For Update");
            assertEquals("Check Succeeded: Version 1.2.0 is available. You have version 1.1.0.", Desktop.answerDialog());

            // Runs on its own thread so this one stays free to answer the dialog the check shows.
            new Thread(() -> new VersionChecker().check("1.2.0", "http://127.0.0.1:" + port + "/versions/shogi1.html")).start();
            assertEquals("Check Succeeded: You have the newest version, 1.2.0. The newest version is 1.2.0.",
                    Desktop.answerDialog());
        } finally {
            server.shutdown();
        }
        // Waits until the port is really closed, so the next check cannot still reach the server.
        Desktop.awaitClosed(port);
        Desktop.menu(frame, "Check For Update");
        assertEquals("Check Failed: New version check failed. Are you connected to the internet?", Desktop.answerDialog());
    }
}
