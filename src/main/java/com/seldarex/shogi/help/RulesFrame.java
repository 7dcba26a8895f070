/*
 * Shows one shared window holding a long, read-only HTML guide to the rules of Shogi, with a
 * picture for each basic and promoted piece loaded from class-path images. show() builds the 700
 * by 640 window once under a lock from blahBlah()'s text, keeps it in a static field, and after
 * that only makes it visible again. Closing hides the window rather than disposing it. blahBlah()
 * resolves fourteen image resources before producing any HTML, so one missing image makes the
 * whole build fail. show() then drops the half-built frame so the next call tries again.
 */
package com.seldarex.shogi.help;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class RulesFrame {
    /**
     * Serializes the check-and-build so concurrent callers end up with a single window; the read
     * of frame after the block and the reset in the catch happen without holding it.
     */
    private static Object lock = new Object ();
    /**
     * Holds the built window between calls; null before the first call and after any call whose
     * build threw.
     */
    private static JFrame frame = null;

	/**
	 * Can be called any number of times: the first call, or the first call after a failure, builds
	 * the window, and each call that gets past the build ends by making the window visible.
	 */
	public static void show () {
		try {
            synchronized ( lock ) {
                // Only this branch builds, so the HTML is generated once per built window and a
                // change to blahBlah() shows only in a newly built one.
                if ( frame == null ) {
                    frame = new JFrame ( "Shogi Game Rules" );
                    // HIDE_ON_CLOSE keeps the frame and its contents alive after the user closes
                    // it, which is what lets the next show() call reuse the cached field.
                    frame.setDefaultCloseOperation( JFrame.HIDE_ON_CLOSE );
                    frame.setSize( 700, 640 );
                    JEditorPane ep = new JEditorPane();
                    // The text/html type makes the pane use its HTML editor kit, so the tags and
                    // img elements from blahBlah() render rather than showing as raw markup.
                    ep.setContentType( "text/html; charset=EUC-JP" );
                    // A missing image throws here, after frame has already been assigned; the
                    // catch below clears the field so the window is rebuilt next time.
                    ep.setText( blahBlah() );
                    // Moves the caret to the start of the document so the scroll pane first shows
                    // the heading, not a later part of this long page.
                    ep.setCaretPosition(0);
                    // Read-only: the user can scroll and select the rules text but not alter it.
                    ep.setEditable( false );
                    // Wrapping in a scroll pane lets text taller than the window be scrolled.
                    JScrollPane sp = new JScrollPane( ep );
                    frame.getContentPane().add( sp );
                }
            }
            // Runs outside the lock, on whichever frame the field holds at that moment.
            frame.setVisible( true ); // forces it to the top
		} catch ( Exception e ) {
			// Any exception during the build or display, including the NullPointerException from a
			// missing image, lands here and is only printed to standard output.
			System.out.println( e );
			// A frame that failed to build is dropped, so the next call builds it again.
			frame = null;
		}
	}

    /**
     * Builds the whole page as one string. It looks up every image first, then joins headings,
     * paragraphs and img tags in a fixed order, with each image centered and given a 1-pixel
     * border. Returns the same text on every call that succeeds.
     */
    private static String blahBlah () {
        // Each lookup uses the system class loader and yields null if the resource is absent. The
        // null is not checked here; it surfaces as a NullPointerException at the matching
        // toString() in the HTML below.
        URL bishUrl = ClassLoader.getSystemResource("images/bish.jpg");
        // Each of the fourteen URLs is used exactly once, in one img tag below, so adding a
        // picture needs both a lookup here and a tag there.
        URL pbishUrl = ClassLoader.getSystemResource("images/pbish.jpg");
        URL rookUrl = ClassLoader.getSystemResource("images/rook.jpg");
        URL prookUrl = ClassLoader.getSystemResource("images/prook.jpg");
        URL kingUrl = ClassLoader.getSystemResource("images/king.jpg");
        URL goldUrl = ClassLoader.getSystemResource("images/gold.jpg");
        URL silverUrl = ClassLoader.getSystemResource("images/silver.jpg");
        URL psilverUrl = ClassLoader.getSystemResource("images/psilver.jpg");
        URL knightUrl = ClassLoader.getSystemResource("images/knight.jpg");
        URL pknightUrl = ClassLoader.getSystemResource("images/pknight.jpg");
        URL lanceUrl = ClassLoader.getSystemResource("images/lance.jpg");
        URL planceUrl = ClassLoader.getSystemResource("images/plance.jpg");
        URL pawnUrl = ClassLoader.getSystemResource("images/pawn.jpg");
        // All lookups finish before any HTML is built, so a page is produced only when every image
        // was found.
        URL ppawnUrl = ClassLoader.getSystemResource("images/ppawn.jpg");

        String html =       "";

        // The page runs in a fixed order: introduction, the basic pieces from King through Rook,
        // promotion, the promoted pieces, dropping, illegal moves, player colors and square
        // labels, repetition, impasse and a closing note. The repetition and impasse sections each
        // end with an italic note that the rule is not yet implemented. Each img src is the URL's
        // string form, so the HTML kit loads the picture straight from its class-path location,
        // whether that is a file or an entry in a jar.
        html = html +       "<center><h1>Rules of the Game</h1></center>" +
                "The game of Shogi is similar to the game of Chess. They both are derived from the same " +
                "game. One version was modified as it travelled to Europe, and the other was modified as " +
                "it made its way to Japan." +
                "<br><br>" +
                "Shogi traditionally uses kanji to distinguish which piece (called a token) is which. I've decided that "+
                "such a game as this would have become very popular in the US among other places had " +
                "it only been easier for someone that is not familiar with kanji to play. To any who know "+
                " kanji, the pieces are attractive and full of imagery. I've tried capturing this feel with " +
                "the icons I've used." +
                "<br><br>" +
                "Anyone who wishes to copy the icons when making their own Shogi boards may do so. I call them " +
                "'Rowe Style' pieces. Mainly because 'Western Style' was already taken. " +
                "<br><br>" +
                "Now to play the game first you should know the tokens and how they move." +
                "<br><br>" +
                "<h2>King</h2>" +
                "Everything about the King in Shogi is the same as the King in Chess. They look different, but that is all." +
                "<br><br>" +
                "<center><img src=\"" + kingUrl.toString()+ "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>" +
                "The above image shows how the King can move. It can move one square in any direction." +
                "<br><br>" +
                "The object of Shogi is the same as the object of Chess. Capture the other opponent's King. "+
                "Capturing the King results in victory. Unlike Chess, there is no requirement to warn the opponent "+
                "by saying \"Check\" or \"Checkmate.\" Also the King is permitted to let itself be captured if the "+
                "player is careless, so be carefull!" +
                "<br><br>" +
                "<h2>Gold General</h2>" +
                "<center><img src=\"" + goldUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Gold General can move one square in any direction except diagonally backwards." +
                "<br><br>" +
                "<h2>Silver General</h2>" +
                "<center><img src=\"" + silverUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Silver General can move one square in any direction except straight backwards or to the left or right "+
                "horizontally." +
                "<br><br>" +
                "<h2>Knight</h2>" +
                "<center><img src=\"" + knightUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Knight moves similarly to the Knight in chess, but with more restrictions. It is the only " +
                "token that can jump other tokens. It moves forward two spaces and one to the side, either left or right." +
                "<br><br>" +
                "<h2>Lance</h2>" +
                "<center><img src=\"" + lanceUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Lance, sometimes called a Spear, can move straight forward as many squares as it wants, but cannot " +
                "jump over any tokens." +
                "<br><br>" +
                "<h2>Pawn</h2>" +
                "<center><img src=\"" + pawnUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Pawn can move one square forward. Unlike Chess, it cannot move two squares on its initial " +
                "move. Also, it captures the same way it moves. It does not capture diagonally as in Chess." +
                "<br><br>" +
                "<h2>Bishop</h2>" +
                "<center><img src=\"" + bishUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Bishop can move as far as it wants diagonally. It cannot jump tokens though." +
                "<br><br>" +
                "<h2>Rook</h2>" +
                "<center><img src=\"" + rookUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Rook can move as far as it wants straight back, forward or to the side. It cannot jump tokens though." +
                "<br><br>" +
                "<h2>Promotion</h2>" +
                "Now is a good time to discuss another variation Shogi takes from Chess. Shogi allows promotion, but it " +
                "is different than Chess. All tokens except for the King and Gold General may be promoted. The Rook and " +
                "Bishop gain the movement capabilities of King in addition to keeping their old movement capabilities. All " +
                "other tokens exchange their movement capabilities for that of the Gold General when they are promoted." +
                "<br><br>" +
                "Promotion (with few exceptions) is never mandatory. When a token moves into, out of, or in the last three " +
                "rows of squares on the opposite side of the board from their starting place, they may choose to promote." +
                "<br><br>" +
                "Mandatory promotion happens if any token moves to a square where its only legal move is prohibited by the edge " +
                "of the board." +
                "<br><br>" +
                "<br><br>" +
                "<h2>Promoted Pawn</h2>" +
                "<center><img src=\"" + ppawnUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Promoted Pawn moves like a Gold General." +
                "<br><br>" +
                "<h2>Promoted Lance</h2>" +
                "<center><img src=\"" + planceUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Promoted Lance moves like a Gold General." +
                "<br><br>" +
                "<h2>Promoted Knight</h2>" +
                "<center><img src=\"" + pknightUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Promoted Knight moves like a Gold General." +
                "<br><br>" +
                "<h2>Promoted Silver General</h2>" +
                "<center><img src=\"" + psilverUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Promoted Silver General moves like a Gold General." +
                "<br><br>" +
                "<h2>Promoted Bishop</h2>" +
                "<center><img src=\"" + pbishUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Promoted Bishop moves like itself and a King combined." +
                "<br><br>" +
                "<h2>Promoted Rook</h2>" +
                "<center><img src=\"" + prookUrl.toString() + "\" border=1 vspace=10 hspace=5></center>" +
                "<br><br>"+
                "The Promoted Rook moves like itself and a King combined." +
                "<br><br>" +
                "<h2>Dropping</h2>" +
                "Any tokens captured in Shogi are NOT removed from the game. Instead they are place in plain site " +
                "in the player's reservoir. Instead of moving a token during a turn a player may choose to drop a " +
                "token. Tokens are always dropped in demoted status." +
                "<br><br>" +
                "Two special rules apply to pawns when dropping. First a Pawn may not be dropped in a column that " +
                "contains an unpromoted pawn. Also a Pawn may not be placed in a position that places a King in what "+
                "Chess players would call Checkmate. (Attacking the King is fine though.)"+
                "<br><br>" +
                "Tokens may not be dropped on a location from which the only legal move is prohibited by the edge of " +
                "the board. If the token will never be able to move after it is dropped, it is an illegal drop." +
                "<br><br>" +
                "<h2>Illegal Moves</h2>" +
                "In tournament play, if an illegal move is made even accidentally, the player loses immediately. In " +
                "casual games it is customary to allow players to take back accidental illegal moves." +
                "<br><br>" +
                "<h2>Black and White</h2>" +
                "Shogi has Black and White players too, though the tokens are not colored. The play who moves first is " +
                "considered to be the Black player and the other is the White player. This is reversed from Chess. " +
                "The squares on the board (which might actually be rectangles) are labeled from the Black player's " +
                "perspective. The squares are one to nine from right to left. The squares are labeled A to I from top to " +
                "bottom. For example the bottom left square from Black's perspective is 9i and contains a Lance initially." +
                "<br><br>" +
                "<h2>Sennichite (Repetition)</h2>" +
                "Everything about the board and the captured pieces is called the Position of the board. If everything about the board " +
                "is the same twice in the game, the Position is said to be repeated. If the Position is repeated four times the " +
                "game is a draw, or in tournaments, it is replayed with players' colors swapped so that a different person starts. "+
                "The exception is that if the repetition occurs because one player is forcing it with a check of the King, then the " +
                "checking Player loses the game for having forced Sennichite." +
                "<br><br>" +
                "Remember, the repetition is of the same Position of the board, not a repetition of the moves, though this can " +
                "result in a repetition of Position of the board and reservoirs." +
                "<br><br>" +
                "<i>This rule is not yet implemented in this computer game.</i>"+
                "<br><br>" +
                "<h2>Jishogi (Impasse)</h2>" +
                "When both Kings have reached the enemies side of the board, and the capture of a King seems impossible, the players " +
                "may decide to count pieces and end the game. Rooks and Bishops count as five points, Kings are not counted, and all " +
                "other tokens are counted as one point." +
                "<br><br>" +
                "If one player has 24 points or more, but the other has less than 24 points, then player with the greater points wins. " +
                "If both players have 24 or more points the game is a draw and may be replayed with players swapping colors." +
                "<br><br>" +
                "If one player would like to invoke Jishogi, and the other does not then the game continues. If one player has managed " +
                "to get all of his tokens into the last three rows of the enemies side of the board and they are all protected by other " +
                "tokens, then he may force Jishogi and all pieces are counted ending the game." +
                "<br><br>" +
                "<i>This rule is not yet implemented in this computer game.</i>" +
                "<br><br>" +
                "<br><br>" +
                "<h2>Finally...</h2>" +
                "Those are the rules of Shogi. I hope you have many enjoyable years of playing this ancient game." +
                "<br><br>" +
                "Sam Rowe" +
                "<br><br>";

        // Returns the finished page, which show() hands to the editor pane once per built window.
        return html;
    }

}
