/*
 * Shows one shared window of read-only HTML stating the terms for passing on the trial version.
 * show() builds the window under a lock the first time, using blahBlah()'s text, and later calls
 * only make the same window visible again. Closing the window hides it, so its scroll position
 * survives between calls.
 */
package com.seldarex.shogi.help;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class DistributionFrame {
    /**
     * Serializes only the null check and the build, so concurrent callers get a single window.
     */
    private static Object lock = new Object ();
    private static JFrame frame = null;

	public static void show () {
		try {
            synchronized ( lock ) {
                if ( frame == null ) {
                    frame = new JFrame ( "Distribution Permissions" );
                    frame.setDefaultCloseOperation( javax.swing.JFrame.HIDE_ON_CLOSE );
                    frame.setSize(300, 250);
                    JEditorPane ep = new JEditorPane();
                    ep.setContentType( "text/html; charset=EUC-JP" );
                    ep.setText(  blahBlah() );
                    ep.setCaretPosition(0);
                    ep.setEditable( false );
                    JScrollPane sp = new JScrollPane( ep );
                    frame.getContentPane().add( sp );
                }
            }
            frame.setVisible( true ); // forces it to the top
		} catch ( Exception e ) {
			// Only prints the exception; unlike a reset to null, this leaves any frame assigned
			// before the failure in place for later calls.
			System.out.println( e );
		}
	}

    private static String blahBlah () {

        String html =       "";

        // No paragraph tags are used, so paired br tags make the blank lines between paragraphs.
        html = html +       "<h1>Distribution</h1>" +
                "As you've noticed, this trial version of <i>Shogi for You and Me</i> is free. You may " +
                "distribute the 'ShogiDemo.jar' file for free to friends, family whomever you like. " +
                "You may NOT make changes to the game without written approval. You may NOT sell this" +
                " without written approval. (Yes, I have a big nasty lawyer, and have used him. ;-)" +
                "<br><br>" +
                "The reason I made this game, is that I found many people did not have access to any Shogi game " +
                "to play, let alone a free one. Now I've fixed that." +
                "<br><br>" +
                "Please enjoy this game and feel free to send comments to shogi@rowegames.example" +
                "<br><br>" +
                "Sam Rowe";

        return html;
    }

}
