package com.seldarex.shogi.pieces;

import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
* GoldGeneral
*
* Moves one square forward, forward-diagonally, sideways or straight back,
* and never promotes.
*/
public class GoldGeneral extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public GoldGeneral()
    {
        // A gold general has no promoted form.
        canPromote = false;

    } /* end GoldGeneral() */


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
        // Stays false when the target holds a piece of this piece's own side.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (!board.board[x][y].isHuman))
            {
                // the human side moves toward y = 0
                valid = goldStep(myX, myY, x, y, -1);
            }
        }
        // else, the piece is not human
        else
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (board.board[x][y].isHuman))
            {
                // the computer side moves toward y = 8
                valid = goldStep(myX, myY, x, y, 1);
            }
        }

        return (valid);

    } /* end isValidMove() */


    /**
    * The gold general's step, shared with the promoted silver general and
    * knight: one square forward or forward-diagonally, sideways, or
    * straight back.
    * @param fromX the x position of the piece
    * @param fromY the y position of the piece
    * @param x the x position on the board
    * @param y the y position on the board
    * @param forward -1 for the human side, 1 for the computer side
    * @return true if the square is one gold step away
    */
    static boolean goldStep(int fromX, int fromY, int x, int y, int forward)
    {
        // A human piece at (4,6) with forward -1 reaches (3,5), (4,5), (5,5), (3,6), (5,6) and
        // (4,7): six squares, never back diagonally. There is no bounds or occupancy check here;
        // callers must decide whether the square is on the board and free of own pieces.
        boolean valid = false;

        // forward, straight or diagonally
        if ((y == fromY + forward) && (Math.abs(x - fromX) <= 1))
        {
            valid = true;
        }
        // sideways
        else if ((y == fromY) && (Math.abs(x - fromX) == 1))
        {
            valid = true;
        }
        // straight back
        else if ((y == fromY - forward) && (x == fromX))
        {
            // Only x == fromX is accepted here, so the back-diagonal squares a silver general can
            // reach are excluded.
            valid = true;
        }

        return (valid);

    } /* end goldStep() */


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

        // Uses the same forward sign as isValidMove. Occupancy is not checked, so squares holding
        // own pieces also count as attacked.
        return (goldStep(myX, myY, x, y, isHuman ? -1 : 1));

    } /* end isAttacking() */


    /**
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("gold");

    } /* end getPieceName() */


    /**
    * Returns a string representation of this piece
    * on the board.
    * @return text that represents this piece
    */
    @Override
    public String getTextView()
    {
        String retVal = " BG";
        if (!isHuman)
        {
            retVal = " WG";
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
            retVal = BoardView.goldgeneralHumanPiece;
        }
        else
        {
            retVal = BoardView.goldgeneralAIPiece;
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
        GoldGeneral piece = new GoldGeneral();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        // canPromote is copied even though the constructor has already cleared it.
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */


} /* end class GoldGeneral */
