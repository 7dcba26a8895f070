/*
 * STAND-IN, not part of the game: a minimal applet host, since JDK 17 has no applet viewer. It does
 * the host's part and no more: a window holding the applet, a document base and code base at
 * http://127.0.0.1:PORT/shogi/ (PORT being the XML-RPC stand-in's, so the applet's AI calls reach
 * it), images through the Toolkit, then init() and start().
 *
 * Usage: java standin.AppletHost PORT
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

import com.dalvevia.DalveViaLite;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {
    private final URL base;

    AppletHost(URL base) {
        this.base = base;
    }

    /** Opens a host window on the given port and starts the applet in it. */
    public static DalveViaLite open(int port) throws Exception {
        DalveViaLite applet = new DalveViaLite();
        applet.setStub(new AppletHost(new URL("http://127.0.0.1:" + port + "/shogi/")));
        JFrame frame = new JFrame("DalveViaLite");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        applet.setPreferredSize(new Dimension(495, 460 + applet.getJMenuBar().getPreferredSize().height));
        frame.pack();
        frame.setResizable(false);
        frame.setVisible(true);
        return applet;
    }

    public static void main(String[] args) throws Exception {
        open(Integer.parseInt(args[0]));
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    /**
     * Every parameter is null here, whereas a browser host returns the value of a matching PARAM
     * tag.
     */
    public String getParameter(String name) { return null; }
    public AppletContext getAppletContext() { return this; }
    /**
     * The requested size is ignored here; a browser host resizes the applet's area.
     */
    public void appletResize(int width, int height) { }

    // AppletContext
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public AudioClip getAudioClip(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
    public void showDocument(URL url) { }
    public void showDocument(URL url, String target) { }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
