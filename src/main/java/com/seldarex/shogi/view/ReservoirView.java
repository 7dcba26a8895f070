/*
 * Draws the side panel that shows the pieces each side holds in reserve: a background image, a
 * count for each piece type held, a red outline on the reserve piece the human has picked, and
 * dots showing whose turn it is. Each repaint recounts both reserves from the lists owned by
 * Controller, so the panel keeps no counts of its own. The outline rectangles use the same boxes
 * that ReservoirClicked.translate tests clicks against, so moving a box means changing both
 * classes.
 */
package com.seldarex.shogi.view;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.PieceReservoir;
import com.seldarex.shogi.pieces.Bishop;
import com.seldarex.shogi.pieces.GoldGeneral;
import com.seldarex.shogi.pieces.Knight;
import com.seldarex.shogi.pieces.Lance;
import com.seldarex.shogi.pieces.Pawn;
import com.seldarex.shogi.pieces.Rook;
import com.seldarex.shogi.pieces.SilverGeneral;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class ReservoirView extends JPanel {
	/**
	 * Shared by every instance; setStyle swaps it, and the next repaint of any instance shows the
	 * new image.
	 */
	static Image reservoir = null;	
	PieceReservoir aiReservoir = null;
	PieceReservoir humanReservoir = null;
	
	/**
	 * The null layout and fixed 134 by 460 size are what the hard-coded pixel positions in
	 * paintComponent depend on. Calling setStyle here resets the shared image to the default style
	 * each time a view is built. The reserve references are fetched once, so if Controller later
	 * hands out different reserve objects, this view keeps drawing the old ones.
	 */
	public ReservoirView() {
		super(null);
		this.setSize(134, 460);
		setStyle(BoardView.DAVIS_STYLE_SMALL);
		aiReservoir = Controller.getAIPieceReservoir();
		humanReservoir = Controller.getHumanPieceReservoir();
	}
	
	/**
	 * DAVIS_STYLE_SMALL loads the default image and TRADITIONAL_STYLE_SMALL the traditional one. Any
	 * other value, or a failed load, leaves the previous image in place, which can still be null.
	 */
	public static void setStyle(int style) {
		switch (style) {
			case BoardView.DAVIS_STYLE_SMALL: 
				try {
					URL url = ClassLoader.getSystemResource("images/reserve.gif");
					reservoir = ImageIO.read(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case BoardView.TRADITIONAL_STYLE_SMALL: 
				try {
					URL url = ClassLoader.getSystemResource("images/reserve_traditional.gif");
					reservoir = ImageIO.read(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;				
		}
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
    	g.drawImage(reservoir, 0, 0, this);
    	int aiLanceCount = 0;
    	int aiKnightCount = 0;
    	int aiPawnCount = 0;
    	int aiRookCount = 0;
    	int aiBishopCount = 0;
    	int aiGoldCount = 0;
    	int aiSilverCount = 0;
    	int humanLanceCount = 0;
    	int humanKnightCount = 0;
    	int humanPawnCount = 0;	
    	int humanRookCount = 0;	
    	int humanBishopCount = 0;	
    	int humanGoldCount = 0;
    	int humanSilverCount = 0;
    	int digitHeight = 0;

    	// Each tally walks one reserve list and counts entries by type; an entry that is none of
    	// the seven types adds to no count.
    	for (int i=0; i<aiReservoir.reserve.size(); i++) {
    		Object obj = aiReservoir.reserve.get(i);
    		if (obj instanceof Lance) {
        		aiLanceCount++;
    		} else if (obj instanceof Knight) {
        		aiKnightCount++;
    		} else if (obj instanceof Pawn) {
        		aiPawnCount++;
    		} else if (obj instanceof Rook) {
        		aiRookCount++;
    		} else if (obj instanceof Bishop) {
        		aiBishopCount++;
    		} else if (obj instanceof GoldGeneral) {
        		aiGoldCount++;
    		} else if (obj instanceof SilverGeneral) {
        		aiSilverCount++;
    		}
    	}
    	for (int i=0; i<humanReservoir.reserve.size(); i++) {
    		Object obj = humanReservoir.reserve.get(i);
    		if (obj instanceof Lance) {
        		humanLanceCount++;
    		} else if (obj instanceof Knight) {
        		humanKnightCount++;
    		} else if (obj instanceof Pawn) {
        		humanPawnCount++;
    		} else if (obj instanceof Rook) {
        		humanRookCount++;
    		} else if (obj instanceof Bishop) {
        		humanBishopCount++;
    		} else if (obj instanceof GoldGeneral) {
        		humanGoldCount++;
    		} else if (obj instanceof SilverGeneral) {
        		humanSilverCount++;
    		}
    	}
    	Graphics2D g2 = (Graphics2D) g;
    	FontRenderContext frc = g2.getFontRenderContext();
    	Font f = null; 
    	Rectangle2D bounds = null;
    	//Smallest font whose digits are more than 8 pixels high
    	for (int x=6; x<20; x++) {
	    	f = new Font("Monospaced", Font.PLAIN, x);
	    	bounds = (new TextLayout("8", f, frc)).getBounds();
	    	if (bounds.getHeight() > 8) { 
	    		break;
	    	}
    	}
    	// If no size up to 19 is taller than 8 pixels, the loop ends at size 19 and that height is
    	// used; the cast drops any fraction, so a height of 9.6 gives 9.
    	digitHeight = (int) bounds.getHeight();
   	
    	g.setFont(f);
    	g.setColor(Color.WHITE);
    	// AI counts sit at fixed baselines near the top of the panel; a count of zero draws
    	// nothing, so an empty slot shows only the image.
    	if (aiLanceCount > 0) {
    		g.drawString(Integer.toString(aiLanceCount), 15, 27);
    	}
    	if (aiPawnCount > 0) {
    		g.drawString(Integer.toString(aiPawnCount), 53, 27);
    	}		
    	if (aiKnightCount > 0) {
    		g.drawString(Integer.toString(aiKnightCount), 90, 27);
    	}
    	if (aiSilverCount > 0) {
    		g.drawString(Integer.toString(aiSilverCount), 34, 87);
    	}		
    	if (aiGoldCount > 0) {
    		g.drawString(Integer.toString(aiGoldCount), 71, 87);
    	}		
    	if (aiRookCount > 0) {
    		g.drawString(Integer.toString(aiRookCount), 34, 147);
    	}		
    	if (aiBishopCount > 0) {
    		g.drawString(Integer.toString(aiBishopCount), 71, 147);
    	}

    	// Human counts go just under their boxes: the rook box ends at y 311, and a baseline of
    	// 313 plus the digit height puts the digit's top at about 313, two pixels below the box.
    	if (humanLanceCount > 0) {
    		g.drawString(Integer.toString(humanLanceCount), 15, 433 + digitHeight);
    	}
		if (humanPawnCount > 0) {
    		g.drawString(Integer.toString(humanPawnCount), 53, 433 + digitHeight);
    	}		
    	if (humanKnightCount > 0) {
    		g.drawString(Integer.toString(humanKnightCount), 90, 433 + digitHeight);
    	}
    	if (humanSilverCount > 0) {
    		g.drawString(Integer.toString(humanSilverCount), 34, 373 + digitHeight);
    	}		
    	if (humanGoldCount > 0) {
    		g.drawString(Integer.toString(humanGoldCount), 71, 373 + digitHeight);
    	}		
    	if (humanRookCount > 0) {
    		g.drawString(Integer.toString(humanRookCount), 34, 313 + digitHeight);
    	}		
    	if (humanBishopCount > 0) {
    		g.drawString(Integer.toString(humanBishopCount), 71, 313 + digitHeight);
    	}
    	
    	//Show selection, if any
    	if (Controller.getIsHumanTurn() && Controller.reserveSelected) {
    		g2.setColor(java.awt.Color.red);
    		g2.setStroke(new BasicStroke((float) 2.0));

        	// These strings match those returned by ReservoirClicked.translate; Rectangle(31, 266,
        	// 32, 45) spans x 31 to 63 and y 266 to 311, the same rook box the click test uses. A
        	// string matching none of them draws no outline.
        	if (Controller.reserveSelection.equals("rook")) {
       			g2.draw(new Rectangle(31, 266, 32, 45));
    		} else if (Controller.reserveSelection.equals("bishop")) {
       			g2.draw(new Rectangle(68, 266, 32, 45));
    		} else if (Controller.reserveSelection.equals("silver")) {
       			g2.draw(new Rectangle(31, 326, 32, 45));
    		} else if (Controller.reserveSelection.equals("gold")) {
       			g2.draw(new Rectangle(68, 326, 32, 45));
    		} else if (Controller.reserveSelection.equals("lance")) {
       			g2.draw(new Rectangle(12, 386, 32, 45));
    		} else if (Controller.reserveSelection.equals("pawn")) {
       			g2.draw(new Rectangle(50, 386, 32, 45));
    		} else if (Controller.reserveSelection.equals("knight")) {
       			g2.draw(new Rectangle(88, 386, 32, 45));
    		}
    	}
    	
    	//Green dot marks the side whose turn it is
    	if (Controller.getIsHumanTurn()) {
    		// The human side's dot is at the bottom, beside the human counts, and the AI's is at
    		// the top; exactly one of the two is green at a time.
    		g2.setColor(java.awt.Color.green);
    		g2.fillOval(120, 444, 7, 7);
    		g2.setColor(java.awt.Color.red);
    		g2.fillOval(120, 9, 7, 7);
    	} else {
    		g2.setColor(java.awt.Color.red);
    		g2.fillOval(120, 444, 7, 7);
    		g2.setColor(java.awt.Color.green);
    		g2.fillOval(120, 9, 7, 7);
    	}
	}
}
