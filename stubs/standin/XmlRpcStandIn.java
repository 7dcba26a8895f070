/*
 * STAND-IN, not part of the game. One small XML-RPC server, built on xmlrpc 2.0.1's own WebServer,
 * for the two servers that can't be had here:
 *  - version.check(String): a working replacement of the vendor's version server. It compares the
 *    version it is sent with the newest version given on the command line.
 *  - shogiai.newgame and shogiai.getsuggestion: a plain stand-in for the game's AI server, which is
 *    not rebuilt. It takes whatever parameters it is sent and answers a short string made from them.
 * It listens on 127.0.0.1 only.
 *
 * Usage: java standin.XmlRpcStandIn PORT NEWEST_VERSION
 */
package standin;

import java.net.InetAddress;
import java.util.Vector;

import org.apache.xmlrpc.WebServer;
import org.apache.xmlrpc.XmlRpcHandler;

public class XmlRpcStandIn {

    public static WebServer start(int port, String newestVersion) {
        WebServer server = new WebServer(port, InetAddress.getLoopbackAddress());
        server.addHandler("version", new VersionServer(newestVersion));
        server.addHandler("shogiai", new AIServer());
        server.start();
        return server;
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("XML-RPC stand-in on 127.0.0.1:" + args[0] + ", newest version " + args[1]);
    }

    /** version.check: says whether a newer version than the caller's exists. */
    static class VersionServer implements XmlRpcHandler {
        private final String newest;

        VersionServer(String newest) {
            this.newest = newest;
        }

        public Object execute(String method, Vector params) {
            String current = (String) params.get(0);
            if (compare(current, newest) < 0) {
                return "Version " + newest + " is available. You have version " + current + ".";
            }
            return "You have the newest version, " + current + ". The newest version is " + newest + ".";
        }

        /** Compares dotted version numbers part by part; a missing part counts as 0. */
        static int compare(String a, String b) {
            String[] as = a.split("\\.");
            String[] bs = b.split("\\.");
            for (int i = 0; i < Math.max(as.length, bs.length); i++) {
                int x = i < as.length ? Integer.parseInt(as[i]) : 0;
                int y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
                if (x != y) {
                    return x < y ? -1 : 1;
                }
            }
            return 0;
        }
    }

    /** shogiai.*: a plain answer naming the call and the parameters it was sent. */
    static class AIServer implements XmlRpcHandler {
        public Object execute(String method, Vector params) {
            return method + " " + params;
        }
    }
}
