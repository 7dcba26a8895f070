/*
 * Shows one shared window of read-only HTML announcing board-game sales. show() builds it under a
 * lock on first use, and later calls only make the same window visible again, because closing it
 * just hides it.
 */
package com.seldarex.shogi.help;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class BoardGameFrame {
    private static Object lock = new Object ();
    private static JFrame frame = null;

	public static void show () {
		try {
            synchronized ( lock ) {
                if ( frame == null ) {
                    frame = new JFrame ( "Board Game Available" );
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
			// Only prints: frame keeps whatever was assigned before the exception, so a later call
			// skips the build and shows that frame as it stands.
			System.out.println( e );
		}
	}

    /**
     * Returns fixed HTML with no resource lookups, so the build has no missing-file case.
     */
    private static String blahBlah () {

        String html =       "";

        html = html +       "<h1>Board Game</h1>" +
                "I will from time to time sell Shogi board games at my site. Watch for announcements at www.rowegames.example" + "<br><br>" +
                "Sam Rowe";

        return html;
    }

}
