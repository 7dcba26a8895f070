package com.seldarex.shogi;

import java.awt.Image;

/**
 * This is the base class for every shogi piece. myX and myY start at -1, which means the piece has
 * not been placed yet.
 */
public abstract class GenericPiece
{
	public int myX = -1;
	
	public int myY = -1;

	public boolean isHuman = false;
	
	public boolean isPromoted = false;

	public boolean canPromote = true;

	/**
	 * 
	 * @param newX
	 * @param newY
	 * @param theBoard
	 * @return whether or not the move is valid within the game
	 */
	public boolean isValidMove(int newX, int newY,GameBoard theBoard)
	{
		// The base rule only checks that the target cell is empty or holds a computer piece.
		// Coordinates outside 0-8 throw ArrayIndexOutOfBoundsException.
		boolean returnVal = false;

		// the target cell must be empty or hold a non-human piece
		if(theBoard.board[newX][newY] == null || !theBoard.board[newX][newY].isHuman)
		{
			returnVal = true;
		}

		return returnVal;
	}

	public boolean isValidDrop(int newX, int newY, GameBoard theBoard)
	{
		// A drop is allowed only onto an empty cell. Capturing by drop is never allowed here.
		boolean returnVal = false;

		// the move is not valid if there's another piece there
		if(theBoard.board[newX][newY] == null)
		{
			returnVal = true;
		}

		return returnVal;
	}

	/**
	 * This determines if a piece is attacking the cell that's passed in on the board that's passed in.
	 * 
	 * @param newX
	 * @param newY
	 * @param theBoard
	 */
	public boolean isAttacking(int newX, int newY, GameBoard theBoard)
	{
		// The base version reports every cell as attacked.
		return true;
	}

	/**
	 * Text to display on the screen which shows this piece.
	 */
	public String getPieceName()
	{
		return "";
	}

	/**
	 * Text to display on the text board.
	 */
	public String getTextView()
	{
		return "";
	}

	/**
	 * Returns the image that this piece will be displayed as.
	 */
	public Image getImageView()
	{
		return null;
	}

	/**
	 * This method figures out where this piece resides in the passed-in
	 * board.  It sets the myX and myY values to that position.
	 * 
	 * @param theBoard
	 */
	protected void findMyself(GameBoard theBoard)
	{
		for(int x = 0; x < theBoard.board.length; x++)
		{
			for(int y = 0; y < theBoard.board[x].length; y++)
			{
				// The search matches by identity (==), not by equality, so a cloned piece on
				// another board is not found. If the piece is not on the board at all, myX and myY
				// are left unchanged.
				if(theBoard.board[x][y] == this)
				{
					myX = x;
					myY = y;
					return;
				}
			}
		}
	}

	/**
	 * Override this in your piece and return a deep clone of this object.
	 */
	public Object clone()
	{
		return null;
	}
}
