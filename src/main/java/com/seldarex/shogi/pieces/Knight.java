package com.seldarex.shogi.pieces;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
* Knight
*
* Jumps two squares forward and one sideways.  Promoted, it moves as a
* gold general.
*/
public class Knight extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public Knight()
    {

    } /* end Knight() */


    //***********************************************************
    // Methods
    //***********************************************************

    /**
    * Logic for dropping this piece.  This assumes that the
    * players pieces are located at the bottom of the board
    * @param x the x position on the board
    * @param y the y position on the board
    * @param board the game board
    * @return true if it's a valid drop point
    */
    @Override
    public boolean isValidDrop(int x, int y, GameBoard board)
    {
        // A knight dropped on its side's last two rows could never move again.
        boolean valid = false;

        // The side is taken from whose turn it is, as a piece in hand has no
        // board position.
        if (Controller.getIsHumanTurn())
        {
            // The human side moves toward y = 0, so rows 0 and 1 are barred and row 2 is the first
            // legal one. The square must be empty for either side.
            if ((board.board[x][y] == null) && (y > 1))
            {
                valid = true;
            }
        }
        else
        {
            // The computer side moves toward y = 8, so rows 7 and 8 are barred and row 6 is the
            // last legal one.
            if ((board.board[x][y] == null) && (y < 7))
            {
                valid = true;
            }
        }

        return valid;

    } /* end isValidDrop() */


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
                valid = knightStep(x, y, -1);
            }
        }
        // else, the piece is not human
        else
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (board.board[x][y].isHuman))
            {
                // the computer side moves toward y = 8
                valid = knightStep(x, y, 1);
            }
        }

        return (valid);

    } /* end isValidMove() */


    /**
    * Determines if the square is one knight jump away, or one gold step
    * away when promoted.  Jumps are never blocked.
    * @param x the x position on the board
    * @param y the y position on the board
    * @param forward -1 for the human side, 1 for the computer side
    * @return true if the square can be reached
    */
    private boolean knightStep(int x, int y, int forward)
    {
        boolean valid = false;

        // Promotion replaces the jump entirely, so a promoted knight reaches only the gold
        // general's squares.
        if (isPromoted)
        {
            valid = GoldGeneral.goldStep(myX, myY, x, y, forward);
        }
        // two forward and one to either side
        else if ((y == myY + 2 * forward) && (Math.abs(x - myX) == 1))
        {
            // A human knight at (4,6) with forward -1 reaches only (3,4) and (5,4); the squares in
            // between are ignored. The target is not bounds-checked here.
            valid = true;
        }

        return (valid);

    } /* end knightStep() */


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

        // Occupancy is not checked, so a square holding an own piece also counts as attacked.
        return (knightStep(x, y, isHuman ? -1 : 1));

    } /* end isAttacking() */


    /**
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("knight");

    } /* end getPieceName() */


    /**
    * Returns a string representation of this piece
    * on the board.
    * @return text that represents this piece
    */
    @Override
    public String getTextView()
    {
        String retVal = "";
        if (isPromoted)
        {
            retVal = "+BN";
            if (!isHuman)
            {
                retVal = "+WN";
            }
        }
        else
        {
            retVal = " BN";
            if (!isHuman)
            {
                retVal = " WN";
            }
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
            if (isPromoted)
            {
                retVal = BoardView.knightPromotedHumanPiece;
            }
            else
            {
                retVal = BoardView.knightHumanPiece;
            }
        }
        else
        {
            if (isPromoted)
            {
                retVal = BoardView.knightPromotedAIPiece;
            }
            else
            {
                retVal = BoardView.knightAIPiece;
            }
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
        Knight piece = new Knight();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        // Position, side and both promotion flags are copied, so the copy answers move and attack
        // queries exactly as this piece does.
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */


} /* end class Knight */
