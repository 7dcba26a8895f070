/*
 * Draws the shogi board panel: paintComponent copies the board picture into an off-screen image,
 * places each piece's image on a 9 by 9 grid of 38 by 49 pixel cells, then outlines the selected
 * square in red and its legal targets in blue. It reads the game state (board, selection, reserve
 * selection, whose turn) from Controller statics on every repaint, so it shows whatever a click
 * handler last left there. BoardClicked's translateX and translateY undo the same grid with its 10
 * pixel margin: a piece in column 2 is drawn at x = 14 + 2*38 = 90, and a click there gives (90 -
 * 10) / 38 = 2. The constructor loads the board picture and the piece images, which paintComponent
 * needs before the first paint.
 */
package com.seldarex.shogi.view;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.pieces.Bishop;
import com.seldarex.shogi.pieces.GoldGeneral;
import com.seldarex.shogi.pieces.Knight;
import com.seldarex.shogi.pieces.Lance;
import com.seldarex.shogi.pieces.Pawn;
import com.seldarex.shogi.pieces.Rook;
import com.seldarex.shogi.pieces.SilverGeneral;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class BoardView extends JPanel
{
	/**
	 * Background picture set by boardLoader. paintComponent casts it to BufferedImage and sizes
	 * its off-screen buffer from it, so it must be loaded before the panel paints.
	 */
	Image board = null;
	// AI pieces
	public static BufferedImage bishopAIPiece = null;
	/**
	 * These static images are filled by pieceLoader, one for each piece kind and promotion state.
	 * They stay null until a load succeeds and are overwritten each time pieceLoader runs.
	 */
	public static BufferedImage bishopPromotedAIPiece = null;
	public static BufferedImage goldgeneralAIPiece = null;
	public static BufferedImage kingAIPiece = null;
	public static BufferedImage knightAIPiece = null;
	public static BufferedImage knightPromotedAIPiece = null;
	public static BufferedImage lanceAIPiece = null;
	public static BufferedImage lancePromotedAIPiece = null;
	public static BufferedImage pawnAIPiece = null;
	public static BufferedImage pawnPromotedAIPiece = null;
	public static BufferedImage rookAIPiece = null;
	public static BufferedImage rookPromotedAIPiece = null;
	public static BufferedImage silvergeneralAIPiece = null;
	public static BufferedImage silvergeneralPromotedAIPiece = null;
	// Human pieces
	public static BufferedImage bishopHumanPiece = null;
	public static BufferedImage bishopPromotedHumanPiece = null;
	public static BufferedImage goldgeneralHumanPiece = null;
	public static BufferedImage kingHumanPiece = null;
	public static BufferedImage knightHumanPiece = null;
	public static BufferedImage knightPromotedHumanPiece = null;
	public static BufferedImage lanceHumanPiece = null;
	public static BufferedImage lancePromotedHumanPiece = null;
	public static BufferedImage pawnHumanPiece = null;
	public static BufferedImage pawnPromotedHumanPiece = null;
	public static BufferedImage rookHumanPiece = null;
	public static BufferedImage rookPromotedHumanPiece = null;
	public static BufferedImage silvergeneralHumanPiece = null;
	public static BufferedImage silvergeneralPromotedHumanPiece = null;
	// Default styles for game
	public final static int GERMAN_CASTLE_SMALL = 0;
	/**
	 * Style codes for boardLoader and pieceLoader. DAVIS_STYLE_SMALL and GERMAN_CASTLE_SMALL share
	 * the value 0, so either one selects the western image set, while TRADITIONAL_STYLE_SMALL (1)
	 * selects the traditional set.
	 */
	public final static int DAVIS_STYLE_SMALL = 0;
	public final static int TRADITIONAL_STYLE_SMALL = 1;
	
	/**
	 * Of the code shown, only the constructor reads this, through its pieceLoader call. Changing
	 * it with setStyle after a BoardView exists shows no change until pieceLoader is called again.
	 */
	public static int tokenStyle = DAVIS_STYLE_SMALL;
	
	/**
	 * Only records the code; no image is reloaded here.
	 */
	public static void setStyle(int newStyle)
	{
		tokenStyle = newStyle;
	}

	/**
	 * Builds the panel at 361 by 460 pixels and loads its images. The board picture always comes
	 * from the style 0 set, while the pieces follow tokenStyle.
	 */
	public BoardView()
	{
		// A null layout manager, so the panel's size is set directly below rather than worked out
		// by a layout.
		super(null);
		this.setSize(361, 460);
		boardLoader(DAVIS_STYLE_SMALL);
		pieceLoader(tokenStyle);
	}

	/**
	 * Puts the board and pieces together off screen first, then draws the selection outlines
	 * straight onto the panel so they lie on top of the pieces.
	 */
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;

		// The cast works because ImageIO.read returns a BufferedImage. The off-screen buffer takes
		// its size from the board picture, not from the panel.
		BufferedImage biboard = (BufferedImage) board;
		// TYPE_3BYTE_BGR has no alpha channel, so the buffer is opaque; the board picture drawn
		// first covers all of it before any piece is placed.
		BufferedImage bi = new BufferedImage(biboard.getWidth(), biboard.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
		Graphics2D big = bi.createGraphics();
		
		big.drawImage(board, 0, 0, this);
		GameBoard gBoard = Controller.getGameBoard();
		// Columns x and rows y both run from 0 to 8, matching board[x][y]; empty squares hold null
		// and are skipped.
		for (int x = 0; x < 9; x++)
		{
			for (int y = 0; y < 9; y++)
			{
				if (gBoard.board[x][y] != null)
				{
					BufferedImage bii = (BufferedImage) gBoard.board[x][y].getImageView();
					bii.flush();
					// The 14 pixel offset puts each piece 4 pixels inside a cell that starts at
					// 10. Row 3, for example, lands at y = 14 + 3*49 = 161.
					big.drawImage(bii, 14 + x * (38), 14 + y * 49, this);
				}
			}
		}
		
		// The finished picture is drawn in a single call, so the board and its pieces reach the
		// panel together.
		g2d.drawImage(bi, 0, 0, this);
		// BoardClicked sets selected only after finding a human piece at selectedX, selectedY, so
		// the loop below expects that square to hold a piece.
		if (Controller.selected)
		{
			g2d.setColor(Color.red);
			g2d.setStroke(new BasicStroke(3));
			// Outlines start 1 pixel into the cell and measure 35 by 46 against the 38 by 49 cell.
			// For column 2 the outline spans x 87 to 122, inside the cell that runs from 86 to
			// 124.
			g2d.draw(new Rectangle(11 + Controller.selectedX * 38, 11 + Controller.selectedY * 49, 35, 46));	
			g2d.setColor(Color.blue);
			for (int x = 0; x < 9; x++)
			{
				for (int y = 0; y < 9; y++)
				{
					// Each of the 81 squares is asked whether the selected piece may move there,
					// and each yes gets a blue outline.
					if (gBoard.board[Controller.selectedX][Controller.selectedY].isValidMove(x, y, gBoard))
					{
						g2d.draw(new Rectangle(11 + (x) * 38, 11 + (y) * 49, 35, 46));	
					}
				}
			}
		}
		
		// draw selected reserve piece's legal targets
		if (Controller.getIsHumanTurn() && Controller.reserveSelected)
		{
			// Drop targets are shown only on the human's turn, with the same blue outline and
			// stroke as move targets.
			g2d.setStroke(new BasicStroke(3));
			g2d.setColor(Color.blue);
			// reserveSelection must hold one of the seven names tested below. A fresh piece of
			// that kind is made only to ask which squares accept a drop; it is never placed on the
			// board.
			GenericPiece temp = null;
			// grab piece
			if (Controller.reserveSelection.equals("pawn"))
			{
					temp = new Pawn();
			}
			else if (Controller.reserveSelection.equals("lance"))
			{
					temp = new Lance();
			}
			else if (Controller.reserveSelection.equals("knight"))
			{
					temp = new Knight();
			}
			else if (Controller.reserveSelection.equals("silver"))
			{
					temp = new SilverGeneral();
			}
			else if (Controller.reserveSelection.equals("gold"))
			{
					temp = new GoldGeneral();
			}
			else if (Controller.reserveSelection.equals("rook"))
			{
					temp = new Rook();
			}
			else if (Controller.reserveSelection.equals("bishop"))
			{
					temp = new Bishop();
			}
			// draw targets
			temp.isHuman = true;
			// The piece was marked human just above, so isValidDrop judges each of the 81 squares
			// for the human side.
			for (int x = 0; x < 9; x++)
			{
				for (int y = 0; y < 9; y++)
				{
					if (temp.isValidDrop(x, y, gBoard))
					{
						g2d.draw(new Rectangle(11 + (x) * 38, 11 + (y) * 49, 35, 46));
					}
				}
			}
		}
	}
	
	/**
	 * Loads the board picture for a style. Only the value 0 loads anything, from images/board.gif
	 * on the class path; any other style leaves board unchanged. A failed read prints the stack
	 * trace and also leaves board as it was, which is null on a new panel.
	 */
	public void boardLoader(int style)
	{
		switch (style)
			{
				case DAVIS_STYLE_SMALL :
					// getSystemResource returns null when the file is not on the class path.
					// ImageIO.read then throws IllegalArgumentException, and the catch below
					// reports it.
					URL imgURL = ClassLoader.getSystemResource("images/board.gif");
					try
					{
						board = ImageIO.read(imgURL);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				// Reaching default after the case above only breaks out of the switch; nothing
				// more runs.
				default : break;
			}
	}
	
	/**
	 * Loads all 28 piece images for a style into the static fields. Style 0 reads the western_
	 * files, style 1 reads the traditional_ files, and any other value loads nothing. In both sets
	 * a w after the underscore fills an AI field, a b fills a human field, and a + before that
	 * letter marks the promoted image: western_+bp.gif becomes pawnPromotedHumanPiece.
	 */
	public void pieceLoader(int style)
	{
		switch (style)
		{
			case DAVIS_STYLE_SMALL:
				// this needs to set up all of the buffered images
	
				URL pieceURL = ClassLoader.getSystemResource("images/western_wb.gif");
				// Each image has its own try, so a missing or unreadable file costs only that
				// image. The error is printed, that field keeps its previous value, and loading
				// goes on with the next file.
				try
				{
					bishopAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+wb.gif");
				try
				{
					bishopPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				pieceURL = ClassLoader.getSystemResource("images/western_wg.gif");
				try
				{
					goldgeneralAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_wk.gif");
				try
				{
					kingAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_wn.gif");
				try
				{
					knightAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+wn.gif");
				try
				{
					knightPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				pieceURL = ClassLoader.getSystemResource("images/western_wl.gif");
				try
				{
					lanceAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+wl.gif");
				try
				{
					lancePromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_wp.gif");
				try
				{
					pawnAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+wp.gif");
				try
				{
					pawnPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_wr.gif");
				try
				{
					rookAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+wr.gif");
				try
				{
					rookPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_ws.gif");
				try
				{
					silvergeneralAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+ws.gif");
				try
				{
					silvergeneralPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Human pieces	
	
				pieceURL = ClassLoader.getSystemResource("images/western_bb.gif");
				// From here the b files fill the human fields, in the same order as the AI fields
				// above.
				try
				{
					bishopHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				pieceURL = ClassLoader.getSystemResource("images/western_+bb.gif");
				try
				{
					bishopPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}


				pieceURL = ClassLoader.getSystemResource("images/western_bg.gif");
				try
				{
					goldgeneralHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_bk.gif");
				try
				{
					kingHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_bn.gif");
				try
				{
					knightHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+bn.gif");
				try
				{
					knightPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
	
				pieceURL = ClassLoader.getSystemResource("images/western_bl.gif");
				try
				{
					lanceHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+bl.gif");
				try
				{
					lancePromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_bp.gif");
				try
				{
					pawnHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+bp.gif");
				try
				{
					pawnPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_br.gif");
				try
				{
					rookHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+br.gif");
				try
				{
					rookPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_bs.gif");
				try
				{
					silvergeneralHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/western_+bs.gif");
				try
				{
					silvergeneralPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			// Without this break the traditional images would load straight after the western ones
			// and replace them.
			break;
			case TRADITIONAL_STYLE_SMALL :
				// Same sequence as the western case, using traditional_ files. Calling pieceLoader
				// again with a different style replaces every field whose file loads and keeps the
				// old image where a load fails.
				pieceURL = ClassLoader.getSystemResource("images/traditional_wb.gif");
				try
				{
					bishopAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+wb.gif");
				try
				{
					bishopPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				pieceURL = ClassLoader.getSystemResource("images/traditional_wg.gif");
				try
				{
					goldgeneralAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_wk.gif");
				try
				{
					kingAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_wn.gif");
				try
				{
					knightAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+wn.gif");
				try
				{
					knightPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				pieceURL = ClassLoader.getSystemResource("images/traditional_wl.gif");
				try
				{
					lanceAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+wl.gif");
				try
				{
					lancePromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_wp.gif");
				try
				{
					pawnAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+wp.gif");
				try
				{
					pawnPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_wr.gif");
				try
				{
					rookAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+wr.gif");
				try
				{
					rookPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_ws.gif");
				try
				{
					silvergeneralAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+ws.gif");
				try
				{
					silvergeneralPromotedAIPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Human pieces	
	
				pieceURL = ClassLoader.getSystemResource("images/traditional_bb.gif");
				try
				{
					bishopHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				pieceURL = ClassLoader.getSystemResource("images/traditional_+bb.gif");
				try
				{
					bishopPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}


				pieceURL = ClassLoader.getSystemResource("images/traditional_bg.gif");
				try
				{
					goldgeneralHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_bk.gif");
				try
				{
					kingHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_bn.gif");
				try
				{
					knightHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+bn.gif");
				try
				{
					knightPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
	
				pieceURL = ClassLoader.getSystemResource("images/traditional_bl.gif");
				try
				{
					lanceHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+bl.gif");
				try
				{
					lancePromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_bp.gif");
				try
				{
					pawnHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+bp.gif");
				try
				{
					pawnPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_br.gif");
				try
				{
					rookHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+br.gif");
				try
				{
					rookPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_bs.gif");
				try
				{
					silvergeneralHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				pieceURL = ClassLoader.getSystemResource("images/traditional_+bs.gif");
				try
				{
					silvergeneralPromotedHumanPiece = ImageIO.read(pieceURL);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			break;
		}
	}
}
