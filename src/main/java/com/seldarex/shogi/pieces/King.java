package com.seldarex.shogi.pieces;

import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
* King
*
* Moves one square in any direction and never promotes.
*/
public class King extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public King()
    {
        canPromote = false;

    } /* end King() */


    //***********************************************************
    // Methods
    //***********************************************************

    /**
    * Determines if the move this piece wishes to make is valid
    * @param x the x position on the board this piece wishes to move to
    * @param y the y position on the board this piece wishes to move to
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    @Override
    public boolean isValidMove(int x, int y, GameBoard board)
    {
        // Both sides use the same step rule, because the king has no forward direction; only the
        // own-piece filter differs.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (!board.board[x][y].isHuman))
            {
                valid = oneStep(x, y);
            }
        }
        // else, the piece is not human
        else
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (board.board[x][y].isHuman))
            {
                valid = oneStep(x, y);
            }
        }

        return (valid);

    } /* end isValidMove() */


    /**
    * Determines if the square is one step away in any direction
    * @param x the x position on the board
    * @param y the y position on the board
    * @return true if the square is next to this piece
    */
    private boolean oneStep(int x, int y)
    {
        // The squares accepted are exactly the eight around the king. The last term excludes the
        // king's own square, where both differences are zero. The target is not bounds-checked
        // here.
        return ((Math.abs(x - myX) <= 1) && (Math.abs(y - myY) <= 1) && !((x == myX) && (y == myY)));

    } /* end oneStep() */


    /**
    * Logic for attacking this piece.  This doesn't check
    * to see if there is anything in this location.
    * @param x the x position on the board
    * @param y the y position on the board
    * @param board the game board
    * @return true if it's a valid attack point
    */
    @Override
    public boolean isAttacking(int x, int y, GameBoard board)
    {
        // who is this piece?
        findMyself(board);

        // Uses oneStep without the occupancy filter, so squares held by either side count as
        // attacked.
        return (oneStep(x, y));

    } /* end isAttacking() */


    /**
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("king");

    } /* end getPieceName() */


    /**
    * Returns a string representation of this piece
    * on the board.
    * @return text that represents this piece
    */
    @Override
    public String getTextView()
    {
        // A leading space keeps the text three characters wide, the same as the '+' slot of
        // promotable pieces.
        String retVal = " BK";
        if (!isHuman)
        {
            retVal = " WK";
        }

        return (retVal);

    } /* end getTextView() */


    /**
    * Returns a image that represents this piece
    * on the board.  Return null if no image.
    * @return image that represents this piece
    */
    @Override
    public Image getImageView()
    {
        BufferedImage retVal = null;

        if (isHuman)
        {
            retVal = BoardView.kingHumanPiece;
        }
        else
        {
            retVal = BoardView.kingAIPiece;
        }

        return (retVal);

    } /* end getImageView() */


    /**
     * This method returns a deep copy of the current game piece.
     * @return a deep copy of the current piece
     */
    @Override
    public Object clone()
    {
        King piece = new King();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */


} /* end class King */
