package com.seldarex.shogi.pieces;

import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
* Rook
*/
public class Rook extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public Rook()
    {

    } /* end Rook() */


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
        // isValidMove only rejects a target holding an own piece. Path blocking is handled by the
        // four ray scans in the helper methods.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            // blindly move there, if you're taking your own piece, then filter that out
            if ((board.board[x][y] == null) || (!board.board[x][y].isHuman))
            {
                if (!isPromoted)
                {
                    valid = unpromotedHumanMove(x, y, board);
                }
                // else, it's promoted and can also move one square diagonally
                else
                {
                    valid = promotedHumanMove(x, y, board);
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
                    valid = unpromotedAIMove(x, y, board);
                }
                // else, it's promoted
                else
                {
                    valid = promotedAIMove(x, y, board);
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
        // Each of the four rays scans independently, and valid is set to true once the target is
        // found. Later rays can never set it back to false, so the order of the rays does not
        // affect the result.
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

        // move your piece straight down
        for (int i = 1; i < 9; i++)
        {
            int scanY = myY + i;
            if (scanY > 8)
            {
                break;
            }

            // bail out because you're trying to take your own piece
            if ((board.board[myX][scanY] != null) && (board.board[myX][scanY].isHuman))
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


        // move your piece straight left
        for (int i = 1; i < 9; i++)
        {
            int scanX = myX - i;
            if (scanX < 0)
            {
                break;
            }

            // bail out because you're trying to take your own piece
            if ((board.board[scanX][myY] != null) && (board.board[scanX][myY].isHuman))
            {
                break;
            }

            // it's a valid move
            if ((myY == y) && (scanX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[scanX][myY] != null)
            {
                break;
            }
        }

        // move your piece straight right
        for (int i = 1; i < 9; i++)
        {
            int scanX = myX + i;
            if (scanX > 8)
            {
                break;
            }

            // bail out because you're trying to take your own piece
            if ((board.board[scanX][myY] != null) && (board.board[scanX][myY].isHuman))
            {
                break;
            }

            // it's a valid move
            if ((myY == y) && (scanX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[scanX][myY] != null)
            {
                break;
            }
        }

        return (valid);

    } /* end unpromotedHumanMove() */


    /**
    * If the rook is promoted then it can move one square diagonally
    * at y+1,(x+/-1), y-1,(x+/-1), in addition to the standard rook moves.
    * y, x being the current rooks position.
    * @param x the x position on the board this promoted piece wishes to move to
    * @param y the y position on the board this promoted piece wishes to move to 
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    private boolean promotedHumanMove(int x, int y, GameBoard board)
    {
        // The four diagonal neighbours are accepted without checking whether an own piece is on
        // the square. In isValidMove that check happens earlier, and in isAttacking it is
        // deliberately skipped.
        boolean valid = false;

        // from myX, myY, it can move one square diagonally
        int range = 1;

        // diagonal moves
        // x - 1
        if ((myY == y - range) && (x == myX - range))
        {
            valid = true;
        }
        // x + 1
        else if ((myY == y - range) && (x == myX + range))
        {
            valid = true;
        }
        else if ((myY == y + range) && (x == myX - range))
        {
            valid = true;
        }
        else if ((myY == y + range) && (x == myX + range))
        {
            valid = true;
        }
        else
        {
            // continue it will fall through to the standard rook moves
            valid = unpromotedHumanMove(x, y, board);
        }

        return (valid);

    } /* end promotedHumanMove() */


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
        // This is the same as unpromotedHumanMove with ownership inverted: non-human pieces block
        // the ray as own pieces.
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

        // move your piece straight up
        for (int i = 1; i < 9; i++)
        {
            int scanY = myY - i;
            if (scanY < 0)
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

        // move your piece straight left
        for (int i = 1; i < 9; i++)
        {
            int scanX = myX - i;
            if (scanX < 0)
            {
                break;
            }

            // bail out because you're trying to take your own piece
            if ((board.board[scanX][myY] != null) && (!board.board[scanX][myY].isHuman))
            {
                break;
            }

            // it's a valid move
            if ((myY == y) && (scanX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[scanX][myY] != null)
            {
                break;
            }
        }


        // move your piece straight right
        for (int i = 1; i < 9; i++)
        {
            int scanX = myX + i;
            if (scanX > 8)
            {
                break;
            }

            // bail out because you're trying to take your own piece
            if ((board.board[scanX][myY] != null) && (!board.board[scanX][myY].isHuman))
            {
                break;
            }

            // it's a valid move
            if ((myY == y) && (scanX == x))
            {
                valid = true;
                break;
            }

            // someone is there
            if (board.board[scanX][myY] != null)
            {
                break;
            }
        }

        return (valid);

    } /* end unpromotedAIMove() */


    /**
    * If the rook is promoted then it can move one square diagonally
    * at y+1,(x+/-1), y-1,(x+/-1), in addition to the standard rook moves.
    * y, x being the current rooks position.
    * @param x the x position on the board this promoted piece wishes to move to
    * @param y the y position on the board this promoted piece wishes to move to 
    * @param board the game board this piece is on
    * @return true if the move is valid, otherwise false
    */
    private boolean promotedAIMove(int x, int y, GameBoard board)
    {
        boolean valid = false;

        // from myX, myY, it can move one square diagonally
        int range = 1;

        // diagonal moves
        // x - 1
        if ((myY == y - range) && (x == myX - range))
        {
            valid = true;
        }
        // x + 1
        else if ((myY == y - range) && (x == myX + range))
        {
            valid = true;
        }
        else if ((myY == y + range) && (x == myX - range))
        {
            valid = true;
        }
        else if ((myY == y + range) && (x == myX + range))
        {
            valid = true;
        }
        else
        {
            // continue it will fall through to the standard rook moves
            valid = unpromotedAIMove(x, y, board);
        }

        return (valid);

    } /* end promotedAIMove() */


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
        boolean valid = false;
        // The rook's rays are symmetric, so both side variants are tried. Each variant treats a
        // different side's pieces as own pieces, so this answers whether either ownership view
        // reaches the square.
        findMyself(board);

        // can this piece reach the square in either direction
        if (!isPromoted)
        {
            // The human variant stops before a human piece and the AI variant stops before a
            // computer piece. Together they mark the first occupied square on a ray as attacked
            // whatever its side, which matches the lance and pawn attack rules.
            if ((unpromotedHumanMove(x, y, board)) || (unpromotedAIMove(x, y, board)))
            {
                valid = true;
            }
        }
        else
        {
            if ((promotedHumanMove(x, y, board)) || (promotedAIMove(x, y, board)))
            {
                valid = true;
            }
        }


        return (valid);

    } /* end isAttacking() */


    /**
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("rook");

    } /* end getPieceName() */

    /**
     * Returns a string representation of this piece
     * on the board.
     * @return text that represents this piece
     */
    @Override
    public String getTextView()
    {
        // The format is the same three-character code, with R as the piece letter.
        String retVal = "";
        if (isPromoted)
        {
            retVal = "+BR";
            if (!isHuman)
            {
                retVal = "+WR";
            }
        }
        else
        {
            retVal = " BR";
            if (!isHuman)
            {
                retVal = " WR";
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
                retVal = BoardView.rookPromotedHumanPiece;
            }
            else
            {
                retVal = BoardView.rookHumanPiece;
            }
        }
        else
        {
            if (isPromoted)
            {
                retVal = BoardView.rookPromotedAIPiece;
            }
            else
            {
                retVal = BoardView.rookAIPiece;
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
        // Only these five fields are copied, so any state added later must be copied here too.
        Rook piece = new Rook();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */


} /* end class Rook */
