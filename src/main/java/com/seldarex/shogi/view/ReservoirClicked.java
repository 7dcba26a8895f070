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

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Turns a click on the human half of the reserve panel into a piece type name and toggles the
 * pending drop selection held in Controller.
 */
public class ReservoirClicked extends MouseInputAdapter {
	public void mouseClicked(MouseEvent e) {
		final String selection = translate(e.getX(), e.getY());
		// The click is handled on a new thread, so the Controller fields are written off the Swing
		// event thread; clicks here and on the board are handled one at a time, under the
		// Controller class.
		Runnable runner = new Runnable() {
			public void run() {
				synchronized (Controller.class) {
					handleClick(selection);
				}
			}
		};
		(new Thread(runner)).start();
    }

	private void handleClick(String selection) {
		/*
		 * No piece type selection for the AI's turn allowed.
		 * Also, a piece type must actually be selectable.
		 * And, there must be no current selection on the board or in the reserve.  
		 */
		if (!selection.equals("") && Controller.getIsHumanTurn() && !Controller.selected && !Controller.reserveSelected) {
			Controller.reserveSelection = selection;
			// The guard above has just required reserveSelected to be false, so this toggle always
			// sets it to true.
			Controller.reserveSelected = !Controller.reserveSelected;
		//Else check for a toggle back off
		} else if (Controller.getIsHumanTurn() && Controller.reserveSelected && selection.equals(Controller.reserveSelection)) {
			// Clicking the piece type that is already chosen clears the selection; clicking a
			// different type while one is chosen does nothing.
			Controller.reserveSelected = !Controller.reserveSelected;
		}
		Controller.getBoardView().repaint();
		Controller.getReservoirView().repaint();
	}

    /**
     * Returns "" when the point hits no piece box or the human holds none of that type. The boxes
     * here must match the red outlines drawn by ReservoirView, because both share the same hard
     * coded pixel rectangles.
     */
    public String translate(int x, int y) {
    	String selection = "";
    	PieceReservoir h = Controller.getHumanPieceReservoir();
    	int lanceCount = 0;
    	int knightCount = 0;
    	int pawnCount = 0;
    	int rookCount = 0;
    	int bishopCount = 0;
    	int goldCount = 0;
    	int silverCount = 0;

    	// Pieces of any other class, such as promoted ones, are not counted and so can never be
    	// chosen.
    	for (int i=0; i<h.reserve.size(); i++) {
    		Object obj = h.reserve.get(i);
    		if (obj instanceof Lance) {
        		lanceCount++;
    		} else if (obj instanceof Knight) {
        		knightCount++;
    		} else if (obj instanceof Pawn) {
        		pawnCount++;
    		} else if (obj instanceof Rook) {
        		rookCount++;
    		} else if (obj instanceof Bishop) {
        		bishopCount++;
    		} else if (obj instanceof GoldGeneral) {
        		goldCount++;
    		} else if (obj instanceof SilverGeneral) {
        		silverCount++;
    		}
    	}
    	
		// The bounds are strict, so a click exactly on a box edge selects nothing. Rook and bishop
		// form the top row, silver and gold the middle row, and lance, pawn and knight the bottom
		// row.
		if (x>31 && x<63 && y>266 && y<311 && rookCount>0) {
			selection = "rook";
		} else if (x>68 && x<100 && y>266 && y<311 && bishopCount>0) {
			selection = "bishop";
		} else if (x>31 && x<63 && y>326 && y<371 && silverCount>0) {
			selection = "silver";
		} else if (x>68 && x<100 && y>326 && y<371 && goldCount>0) {
			selection = "gold";
		} else if (x>12 && x<44 && y>386 && y<431 && lanceCount>0) {
			selection = "lance";
		} else if (x>50 && x<82 && y>386 && y<431 && pawnCount>0) {
			selection = "pawn";
		} else if (x>88 && x<120 && y>386 && y<431 && knightCount>0) {
			selection = "knight";
		}
    	
    	return selection;
    }
}
