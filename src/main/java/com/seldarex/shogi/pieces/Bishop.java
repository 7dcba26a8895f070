package com.seldarex.shogi.pieces;

import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
* Bishop
*
* Slides diagonally until blocked.  Promoted, it can also step one square
* straight in any direction.
*/
public class Bishop extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public Bishop()
    {

    } /* end Bishop() */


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
        // Stays false when the target square holds a piece of this piece's own side, so that
        // square is never accepted.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (!board.board[x][y].isHuman))
            {
                // Passing true makes human pieces stop the ray as own pieces; a computer piece
                // stops it only after it has been tested as the target.
                valid = bishopMove(x, y, board, true);
            }
        }
        // else, the piece is not human
        else
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (board.board[x][y].isHuman))
            {
                valid = bishopMove(x, y, board, false);
            }
        }

        return (valid);

    } /* end isValidMove() */


    /**
    * Determines if a move is allowed for the side whose pieces block the
    * rays.  A promoted bishop can also step one square straight.
    * @param x the x position on the board this piece wishes to move to
    * @param y the y position on the board this piece wishes to move to
    * @param board the game board this piece is on
    * @param humanSide true when human pieces are this piece's own
    * @return true if the move is valid, otherwise false
    */
    private boolean bishopMove(int x, int y, GameBoard board, boolean humanSide)
    {
        boolean valid = false;

        // if promoted, it can move one square straight
        if (isPromoted && (Math.abs(x - myX) + Math.abs(y - myY) == 1))
        {
            // |x - myX| + |y - myY| is 1 only for the four straight neighbours, e.g. from (4,4) to
            // (4,3). Occupancy is not checked here, because isValidMove has already excluded
            // squares holding own pieces.
            valid = true;
        }

        // slide along each of the four diagonals
        for (int dx = -1; dx <= 1; dx += 2)
        {
            // dx and dy each take only -1 and 1, which gives the four diagonal rays.
            for (int dy = -1; dy <= 1; dy += 2)
            {
                // Eight steps is the longest diagonal on a 9 by 9 board; the bounds test ends
                // shorter rays earlier.
                for (int i = 1; i < 9; i++)
                {
                    int scanX = myX + i * dx;
                    int scanY = myY + i * dy;
                    if ((scanX < 0) || (scanX > 8) || (scanY < 0) || (scanY > 8))
                    {
                        break;
                    }

                    // bail out because you're trying to take your own piece
                    if ((board.board[scanX][scanY] != null) && (board.board[scanX][scanY].isHuman == humanSide))
                    {
                        // This test comes before the target test, so a square holding an own piece
                        // is never accepted even when it is the target, and nothing beyond it is
                        // reachable.
                        break;
                    }

                    // it's a valid move
                    if ((scanX == x) && (scanY == y))
                    {
                        // The target test comes before the occupied test, so the first opposing
                        // piece on a ray can be captured.
                        valid = true;
                        break;
                    }

                    // someone is there
                    if (board.board[scanX][scanY] != null)
                    {
                        // Any piece that reaches this point is an opposing one, and it blocks
                        // every square beyond it.
                        break;
                    }
                }
            }
        }

        return (valid);

    } /* end bishopMove() */


    /**
    * Checks to see if this piece is in attack position on the
    * given square, using the move rules of both sides.
    * @param x the x position on the board
    * @param y the y position on the board
    * @param board the game board this piece is on
    * @return true if this piece attacks the given square
    */
    @Override
    public boolean isAttacking(int x, int y, GameBoard board)
    {
        // who is this piece?
        findMyself(board);

        // As for the rook, the two variants together mark the first occupied
        // square on a ray as attacked whatever its side.
        return (bishopMove(x, y, board, true) || bishopMove(x, y, board, false));

    } /* end isAttacking() */


    /**
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("bishop");

    } /* end getPieceName() */


    /**
    * Returns a string representation of this piece
    * on the board.
    * @return text that represents this piece
    */
    @Override
    public String getTextView()
    {
        // The result is always three characters: '+' or a space for promotion, B for the human
        // side or W for the computer, then the piece letter.
        String retVal = "";
        if (isPromoted)
        {
            retVal = "+BB";
            if (!isHuman)
            {
                retVal = "+WB";
            }
        }
        else
        {
            retVal = " BB";
            if (!isHuman)
            {
                retVal = " WB";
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
                retVal = BoardView.bishopPromotedHumanPiece;
            }
            else
            {
                retVal = BoardView.bishopHumanPiece;
            }
        }
        else
        {
            if (isPromoted)
            {
                retVal = BoardView.bishopPromotedAIPiece;
            }
            else
            {
                retVal = BoardView.bishopAIPiece;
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
        // Position, side and both promotion flags are copied, so the copy answers move queries
        // exactly as this piece does.
        Bishop piece = new Bishop();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */


} /* end class Bishop */
