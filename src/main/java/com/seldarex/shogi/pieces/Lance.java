package com.seldarex.shogi.pieces;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
* Lance
*/
public class Lance extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public Lance()
    {

    } /* end Lance() */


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
            // Board squares are board[x][y] with both indexes running 0 to 8. The human side moves
            // toward y = 0 and the computer side toward y = 8, so each side may not drop on its
            // own far row, where a lance could never move again.
            boolean valid = false;

            // The side is taken from whose turn it is rather than from isHuman, because a piece in
            // hand has no board position for findMyself to resolve.
            if (Controller.getIsHumanTurn())
            {
                // For a human drop, row 0 is refused and rows 1 to 8 are accepted when the square
                // is empty. For example, (4, 0) is rejected and (4, 1) is allowed.
                if ((board.board[x][y] == null) && (y > 0))
                {
                    valid = true;
                }
            }
            else
            {
                // This mirrors the human rule: row 8 is refused for the computer side.
                if ((board.board[x][y] == null) && (y < 8))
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
        // The side's own pieces are never a valid target. The first test lets the move through
        // only when the square is empty or holds an opponent piece.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (!board.board[x][y].isHuman))
            {
                // An unpromoted lance slides along its file. A promoted lance uses the fixed
                // one-square pattern below, which is never blocked by other pieces.
                if (!isPromoted)
                {
                    valid = unpromotedHumanMove(x, y, board);
                }
                // else, it's promoted
                else
                {
                    // moves straight up
                    if ((myY == y + 1) && (x == myX))
                    {
                        valid = true;
                    }
                    else if ((myY == y - 1) && (x == myX))
                    {
                        valid = true;
                    }
                    // moves to the left at y-1
                    else if ((myY == y + 1) && (x == myX - 1))
                    {
                        valid = true;
                    }
                    // moves to the right at y-1
                    else if ((myY == y + 1) && (x == myX + 1))
                    {
                        valid = true;
                    }
                    // moves to the left at y
                    else if ((myY == y) && (x == myX - 1))
                    {
                        valid = true;
                    }
                    // moves to the right at y
                    else if ((myY == y) && (x == myX + 1))
                    {
                        valid = true;
                    }
                }
            }
        }
        // else, the piece is not human
        else
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (board.board[x][y].isHuman))
            {
                if (!isPromoted)
                {
                    // For the computer side, forward means increasing y. Its diagonal steps are
                    // therefore at myY + 1, the reverse of the human branch.
                    valid = unpromotedAIMove(x, y, board);
                }
                // else, it's promoted
                else
                {
                    // moves straight up
                    if ((myY == y + 1) && (x == myX))
                    {
                        valid = true;
                    }
                    else if ((myY == y - 1) && (x == myX))
                    {
                        valid = true;
                    }
                    // moves to the forward and left/right at y+1,+/-1
                    else if ((myY == y - 1) && (x == myX - 1))
                    {
                        valid = true;
                    }
                    // moves to the right at y+1
                    else if ((myY == y - 1) && (x == myX + 1))
                    {
                        valid = true;
                    }
                    // moves to the left at y
                    else if ((myY == y) && (x == myX - 1))
                    {
                        valid = true;
                    }
                    // moves to the right at y
                    else if ((myY == y) && (x == myX + 1))
                    {
                        valid = true;
                    }
                }
            }
        }

        return (valid);

    } /* end isValidMove() */

    /**
    * Determines if an unpromoted move is allowed.  The unpromoted move
    * is the same minus the valid move check;
    * @param x the x position on the board this piece wishes to move to
    * @param y the y position on the board this piece wishes to move to 
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    private boolean unpromotedHumanMove(int x, int y, GameBoard board)
    {
        // The scan walks up the file from the square next to the piece. It stops at the board
        // edge, at the first own piece (which blocks the target and every square beyond it), or at
        // the first occupied square after the target check. This lets an enemy piece be captured
        // but never jumped.
        boolean valid = false;

        // move your piece straight up
        for (int i = 1; i < 9; i++)
        {
            int scanY = myY - i;
            if (scanY < 0)
            {
                break;
            }
            // bail out because you're trying to take your own piece
            if ((board.board[myX][scanY] != null) && (board.board[myX][scanY].isHuman))
            {
                // The own-piece check runs before the target check, so a target square holding an
                // own piece is rejected even if isValidMove's filter were skipped.
                break;
            }

            // it's a valid move
            if ((scanY == y) && (myX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[myX][scanY] != null)
            {
                // The square is occupied by an enemy and is not the target, so every farther
                // square along the file is blocked.
                break;
            }
        }

        return (valid);

    } /* end unpromotedHumanMove() */


    /**
    * Determines if an unpromoted move is allowed.  The unpromoted move
    * is the same minus the valid move check;
    * @param x the x position on the board this piece wishes to move to
    * @param y the y position on the board this piece wishes to move to
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    private boolean unpromotedAIMove(int x, int y, GameBoard board)
    {
        // This mirrors unpromotedHumanMove with the direction reversed: it walks toward y = 8 and
        // treats non-human pieces as its own.
        boolean valid = false;

        // move your piece straight down
        for (int i = 1; i < 9; i++)
        {
            int scanY = myY + i;
            if (scanY > 8)
            {
                break;
            }
            // bail out because you're trying to take your own piece
            if ((board.board[myX][scanY] != null) && (!board.board[myX][scanY].isHuman))
            {
                break;
            }

            // it's a valid move
            if ((scanY == y) && (myX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[myX][scanY] != null)
            {
                break;
            }
        }

        return (valid);

    } /* end unpromotedAIMove() */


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
        // Unlike isValidMove, the occupant of the target is not checked. A square holding a piece
        // of the same side still counts as attacked, which fits its use for squares a king may not
        // enter.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            if (!isPromoted)
            {
                valid = unpromotedHumanAttack(x, y, board);
            }
            // else, it's promoted
            else
            {
                // moves straight up
                if ((myY == y + 1) && (x == myX))
                {
                    valid = true;
                }
                else if ((myY == y - 1) && (x == myX))
                {
                    valid = true;
                }
                // moves to the left at y-1
                else if ((myY == y + 1) && (x == myX - 1))
                {
                    valid = true;
                }
                // moves to the right at y-1
                else if ((myY == y + 1) && (x == myX + 1))
                {
                    valid = true;
                }
                // moves to the left at y
                else if ((myY == y) && (x == myX - 1))
                {
                    valid = true;
                }
                // moves to the right at y
                else if ((myY == y) && (x == myX + 1))
                {
                    valid = true;
                }
            }
        }
        // else, the piece is not human
        else
        {
            if (!isPromoted)
            {
                valid = unpromotedAIAttack(x, y, board);
            }
            // else, it's promoted
            else
            {
                // moves straight up
                if ((myY == y + 1) && (x == myX))
                {
                    valid = true;
                }
                else if ((myY == y - 1) && (x == myX))
                {
                    valid = true;
                }
                // moves to the forward and left/right at y+1,+/-1
                else if ((myY == y - 1) && (x == myX - 1))
                {
                    valid = true;
                }
                // moves to the right at y+1
                else if ((myY == y - 1) && (x == myX + 1))
                {
                    valid = true;
                }
                // moves to the left at y
                else if ((myY == y) && (x == myX - 1))
                {
                    valid = true;
                }
                // moves to the right at y
                else if ((myY == y) && (x == myX + 1))
                {
                    valid = true;
                }
            }
        }

        return (valid);

    } /* end isAttacking() */


    /**
    * Determines if a human attack of an unpromoted move is allowed.  
    * The attack move is a move minus the valid move check;
    * @param x the x position on the board this piece wishes to move to
    * @param y the y position on the board this piece wishes to move to 
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    private boolean unpromotedHumanAttack(int x, int y, GameBoard board)
    {
        // There is no own-piece break here. Any occupant, of either side, stops the scan only
        // after the target comparison, so the first occupied square along the file is itself
        // attacked.
        boolean valid = false;

        // move your piece straight up
        for (int i = 1; i < 9; i++)
        {
            int scanY = myY - i;
            if (scanY < 0)
            {
                break;
            }
            // it's a valid move
            if ((scanY == y) && (myX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[myX][scanY] != null)
            {
                break;
            }
        }

        return (valid);

    } /* end unpromotedHumanAttack() */



    /**
    * Determines if an AI attack of an unpromoted move is allowed.  
    * The attack move is a move minus the valid move check;
    * @param x the x position on the board this piece wishes to move to
    * @param y the y position on the board this piece wishes to move to
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    private boolean unpromotedAIAttack(int x, int y, GameBoard board)
    {
        // This mirrors unpromotedHumanAttack, scanning toward y = 8.
        boolean valid = false;

        // move your piece straight down
        for (int i = 1; i < 9; i++)
        {
            int scanY = myY + i;
            if (scanY > 8)
            {
                break;
            }

            // it's a valid move
            if ((scanY == y) && (myX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[myX][scanY] != null)
            {
                break;
            }
        }

        return (valid);

    } /* end unpromotedAIAttack() */


    /**
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("lance");

    } /* end getPieceName() */

    /**
    * Returns a string representation of this piece
    * on the board.
    * @return text that represents this piece
    */
    @Override
    public String getTextView()
    {
        // The text view is three characters: "+" for promoted or a space for unpromoted, then B
        // for the human side or W for the computer side, then the piece letter. This keeps board
        // columns aligned.
        String retVal = "";
        if (isPromoted)
        {
            retVal = "+BL";
            if (!isHuman)
            {
                retVal = "+WL";
            }
        }
        else
        {
            retVal = " BL";
            if (!isHuman)
            {
                retVal = " WL";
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
        // This returns the static BoardView image for the side and promotion state. It is null
        // only if that image field is null.
        BufferedImage retVal = null;

        if (isHuman)
        {
            if (isPromoted)
            {
                retVal = BoardView.lancePromotedHumanPiece;
            }
            else
            {
                retVal = BoardView.lanceHumanPiece;
            }
        }
        else
        {
            if (isPromoted)
            {
                retVal = BoardView.lancePromotedAIPiece;
            }
            else
            {
                retVal = BoardView.lanceAIPiece;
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
        // Only the five fields listed below are copied into a new instance. A field added to the
        // piece later must be added here as well, or clones will lose it.
        Lance piece = new Lance();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */


} /* end class Lance */
