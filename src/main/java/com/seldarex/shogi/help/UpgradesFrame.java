/*
 * Shows one shared window of read-only HTML that tells the user how to check for newer versions
 * and notes that this is a trial version. show() builds the window under a lock on first use, and
 * later calls only make the same window visible again; closing it just hides it.
 */
package com.seldarex.shogi.help;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class UpgradesFrame {
    /**
     * Guards only the null check and the build, so two simultaneous callers still end up with one
     * window.
     */
    private static Object lock = new Object ();
    private static JFrame frame = null;

	public static void show () {
		try {
            synchronized ( lock ) {
                if ( frame == null ) {
                    frame = new JFrame ( "Upgrades" );
                    frame.setDefaultCloseOperation( javax.swing.JFrame.HIDE_ON_CLOSE );
                    frame.setSize( 300, 250 );
                    JEditorPane ep = new JEditorPane();
                    ep.setContentType( "text/html; charset=EUC-JP" );
                    ep.setText( blahBlah() );
                    ep.setCaretPosition(0);
                    ep.setEditable( false );
                    JScrollPane sp = new JScrollPane( ep );
                    frame.getContentPane().add( sp );
                }
            }
            frame.setVisible( true ); // forces it to the top
		} catch ( Exception e ) {
			// Only prints: frame is not reset, so a window assigned before the failure is the one
			// later calls show.
			System.out.println( e );
		}
	}

    private static String blahBlah () {

        String html =       "";

        html = html +       "<h1>Upgrades</h1>" +
                "You can check for newer versions of <i>Shogi For You and Me</i> using the \"Check for Update\" menu item in the Game menu. " +
                "First connect to the internet with your computer and then click the menu item. You will be informed of any " +
                "updates that exist." +
                "<br><br>" +
                "This game is under active development, so check for new versions over time!" +
                "<br><br>";

        // This second append puts the trial-version note after the update instructions, so the
        // note always ends the page.
        html = html +       "This is a free trial version. Buy the newest full version at www.rowegames.example" +
                "<br><br>" +
                "Sam Rowe";

        return html;
    }

}
