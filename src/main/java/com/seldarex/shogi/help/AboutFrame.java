package com.seldarex.shogi.help;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class AboutFrame {
    /**
     * Guards only the null check and the build, so two threads calling show() at once build one
     * window; the setVisible call and the reset in the catch run without holding it.
     */
    private static Object lock = new Object();
    /**
     * Null before the first build and again after any call whose build threw.
     */
    private static JFrame frame = null;

	public static void show () {
		try {
            synchronized ( lock ) {
                if ( frame == null ) {
                    frame = new JFrame ( "About Shogi For You and Me" );
                    frame.setDefaultCloseOperation( javax.swing.JFrame.HIDE_ON_CLOSE );
                    frame.setSize(500, 450);
                    JEditorPane ep = new JEditorPane();
                    ep.setContentType( "text/html; charset=EUC-JP" );
                    // blahBlah() runs after frame is already assigned, so a missing splash image
                    // throws here with a half-built window in the field, which the catch below
                    // clears.
                    ep.setText(  blahBlah() );
                    // Moves the caret to the start so the scroll pane opens at the top of the
                    // text.
                    ep.setCaretPosition(0);
                    ep.setEditable( false );
                    JScrollPane sp = new JScrollPane( ep );
                    frame.getContentPane().add( sp );
                }
            }
            frame.setVisible( true ); // forces it to the top
		} catch ( Exception e ) {
			System.out.println( e );
			// A frame that failed to build is dropped, so the next call builds it again.
			frame = null;
		}
	}

    private static String blahBlah () {
        // getSystemResource searches the system class path and returns null when nothing matches;
        // the url.toString() below then throws a NullPointerException, which show() catches and
        // prints.
        URL url = ClassLoader.getSystemResource("images/splash.gif");

        String html =       "";

        html = html +       "<center><img src=\"" + url.toString()+ "\" border=0 vspace=10 hspace=5></center>" +
                "<br><br> " +
                "'<i>Shogi for You and Me</i>' copyright 2004 by Sam Rowe. "+
                "Permission to distribute this demo version of the game " +
                "('ShogiDemo.jar') at no cost \"as is\" is given. All other rights reserved." + "<br><br>" +
                "This demo version of '<i>Shogi for You and Me</i>' ('ShogiDemo.jar') may be distributed " +
                "freely, \"as is\" and unaltered. Please give Rowe " +
                "Games credit for its creation." + "<br><br>" +
                "Also, this product includes software developed by the Apache Software " +
                "Foundation (http://www.apache.org/). Specifically it contains the xmlrpc " +
                "implementation maintained by Apache Software Foundation. See the JAR " +
                "file for the license by which those libraries are distributed." + "<br><br>" +
                "Also HSQLDB is used with permission. See www.hsqldb.org for current license and other information.";


        return html;
    }

}
