package com.seldarex.shogi.view;

import com.seldarex.shogi.Controller;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class BoardClicked extends MouseInputAdapter
{

	public void mouseClicked(MouseEvent e)
	{
		int x = translateX(e.getX());
		int y = translateY(e.getY());
		// The click work runs on its own thread, so the Swing event thread is not held up while
		// the move is processed. The repaint calls at the end may be made from any thread. Clicks
		// on the board and the reservoir are handled one at a time, under the Controller class.
		Thread t = new Thread(
			new Runnable()
			{
				public void run()
				{
					synchronized (Controller.class)
					{
						handleClick(x, y);
					}
				}
			}
		);
		t.start();
	}

	private void handleClick(int clickedX, int clickedY)
	{
		// Click to make selection
		if (Controller.getIsHumanTurn() && !Controller.selected && !Controller.reserveSelected)
		{
			// clicked on: occupied, human - select it
			if (Controller.getGameBoard().board[clickedX][clickedY] != null)
			{
				if (Controller.getGameBoard().board[clickedX][clickedY].isHuman)
				{
					Controller.selectedX = clickedX;
					Controller.selectedY = clickedY;
					// This branch is reached only when nothing is selected, so the toggle always
					// sets the selection to true.
					Controller.selected = !Controller.selected;
				}
			}
		}
		else if (Controller.getIsHumanTurn() && Controller.selected)
		{
			if (clickedX == Controller.selectedX && clickedY == Controller.selectedY)
			{
				Controller.selected = !Controller.selected;
			}
			else
			{
				Controller.makeMove(Controller.selectedX, Controller.selectedY, clickedX, clickedY, false);
			}
		}
		else if (Controller.getIsHumanTurn() && Controller.reserveSelected)
		{
				// The reserve choice is cleared only after a successful drop, so a refused drop
				// keeps the piece chosen for another try.
				if (Controller.makeDrop(Controller.reserveSelection, clickedX, clickedY))
				{
					Controller.reserveSelected = false;
					Controller.reserveSelection = "";
				}
		}

		Controller.getBoardView().repaint();
		Controller.getReservoirView().repaint();
	}

	

	// translates mouse coordinates to board coordinates
	public int translateX(int x)
	{
		// The grid starts 10 px in and each column is 38 px wide, so x=86 gives 76/38 = 2. Integer
		// division truncates toward zero, so x from 0 to 9 also maps to column 0.
		return (x - 10) / 38;
	}

	public int translateY(int y)
	{
		// Rows are 49 px tall, so y=108 gives 98/49 = 2.
		return (y - 10) / 49;
	}
}
