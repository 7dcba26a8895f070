package com.seldarex.shogi.pieces;

import com.seldarex.shogi.Controller;
import com.seldarex.shogi.GameBoard;
import com.seldarex.shogi.GenericPiece;
import com.seldarex.shogi.view.BoardView;

import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Vector;

/*
* Pawn
* 
* Moves forward one square at a time.
*/
public class Pawn extends GenericPiece
{

    //***********************************************************
    // Constructor
    //***********************************************************

    /**
    * Simple constructor
    */
    public Pawn()
    {

    } /* end Pawn() */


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
        // A pawn drop is refused on the far row, in a file that already holds an unpromoted pawn
        // of the same side, and when it would give mate. The mate check here is a partial one and
        // is based only on the shown tests.
        boolean valid = false;
        boolean noPawn = true;

        if (Controller.getIsHumanTurn())
        {
            if ((board.board[x][y] == null) && (y > 0))
            {
                // pawns can't end up on the last row

                // look through the pieces on the x axis
                // and if we find a pawn then it's an invalid move
                for (int yPos = 0; yPos < 9; yPos++)
                {
                    // Promoted pawns do not count toward the one-pawn-per-file rule, so only
                    // unpromoted pawns of the dropping side block the drop.
                    if ((board.board[x][yPos] != null) && (board.board[x][yPos] instanceof Pawn))
                    {
                        if (!board.board[x][yPos].isPromoted)
                        {
                            if (board.board[x][yPos].isHuman == true)
                            {
                                noPawn = false;
                            }
                        }
                    }
                }

                if (noPawn == true)
                {
                    valid = true;

                    // check for mate (you can't drop a pawn to checkmate the computer)
                    // guess where this piece would put the king if the drop was valid
                    int kingX = x;
                    // A human pawn attacks the square at y - 1. Because the drop requires y > 0,
                    // kingY stays within 0 to 8.
                    int kingY = y - 1;

                    // is there a king in the direction of the drop
                    if ((board.board[kingX][kingY] != null) && (board.board[kingX][kingY] instanceof King) && (board.board[kingX][kingY].isHuman == false))
                    {
                        // collect the king's possible moves
                        Vector moveset = new Vector();
                        for (int xKing = 0; xKing < 9; xKing++)
                        {
                            for (int yKing = 0; yKing < 9; yKing++)
                            {
                                // The king's reply squares are found by calling its own
                                // isValidMove over every square of the board. Each call may run
                                // findMyself on the board as it stands, without the pawn placed.
                                if (board.board[kingX][kingY].isValidMove(xKing, yKing, board))
                                {
                                    moveset.add(new Point(xKing, yKing));
                                }
                            }
                        }
                        // filter out the king's moves the player's pieces can reach
                        for (int xKing = 0; xKing < 9; xKing++)
                        {
                            for (int yKing = 0; yKing < 9; yKing++)
                            {
                                if ((board.board[xKing][yKing] != null) && (board.board[xKing][yKing].isHuman == true))
                                {
                                    // A snapshot of the move list is iterated while points are
                                    // removed from the live list, so that removal does not shift
                                    // the indexes being walked.
                                    Vector clone = (Vector) moveset.clone();
                                    for (int i = 0; i < clone.size(); i++)
                                    {
                                        Point point = (Point) clone.get(i);
                                        if (board.board[xKing][yKing].isValidMove(point.x, point.y, board))
                                        {
                                            // Point equality is based on coordinates, so remove
                                            // deletes the matching square. If duplicates existed,
                                            // only the first would be removed.
                                            moveset.remove(point);
                                        }
                                    }
                                }
                            }
                        }
                        // The king has no escape square left. The drop is invalid only if no other
                        // computer piece can move onto the drop square to capture the pawn.
                        if (moveset.size() == 0)
                        {

                            boolean noCounterMove = true;
                            // if none of the computers pieces can move to this point
                            // then they can't block it, thus it's checkmate
                            for (int xMyPiece = 0; xMyPiece < 9; xMyPiece++)
                            {
                                for (int yMyPiece = 0; yMyPiece < 9; yMyPiece++)
                                {
                                    if ((board.board[xMyPiece][yMyPiece] != null) && (board.board[xMyPiece][yMyPiece].isHuman == false) && !(board.board[xMyPiece][yMyPiece] instanceof King))
                                    {
                                        // Kings are excluded from this test, so a capture of the
                                        // pawn by the king itself is not considered here.
                                        if (board.board[xMyPiece][yMyPiece].isValidMove(x, y, board))
                                        {
                                            noCounterMove = false;
                                        }
                                    }
                                }
                            }

                            if (noCounterMove == true)
                            {
                                valid = false;
                            }

                        }
                    }
                }
            }

        }
        else
        {
            if ((board.board[x][y] == null) && (y < 8))
            {
                // pawns can't end up on the last row
                // look through the pieces on the x axis
                // and if we find a pawn then it's an invalid move 

                for (int yPos = 0; yPos < 9; yPos++)
                {
                    if ((board.board[x][yPos] != null) && (board.board[x][yPos] instanceof Pawn))
                    {
                        if (board.board[x][yPos].isPromoted == false)
                        {
                            if (board.board[x][yPos].isHuman == false)
                            {
                                noPawn = false;
                            }
                        }
                    }
                }

                if (noPawn == true)
                {
                    valid = true;

                    // check for mate (you can't drop a pawn to checkmate the player)
                    // guess where this piece would put the king if the drop was valid
                    int kingX = x;
                    // A computer pawn attacks the square at y + 1. Because the drop requires y <
                    // 8, kingY stays within range.
                    int kingY = y + 1;

                    // is there a king in the direction of the drop
                    if ((board.board[kingX][kingY] != null) && (board.board[kingX][kingY] instanceof King) && (board.board[kingX][kingY].isHuman == true))
                    {
                        // collect the king's possible moves
                        Vector moveset = new Vector();
                        for (int xKing = 0; xKing < 9; xKing++)
                        {
                            for (int yKing = 0; yKing < 9; yKing++)
                            {
                                if (board.board[kingX][kingY].isValidMove(xKing, yKing, board))
                                {
                                    moveset.add(new Point(xKing, yKing));
                                }
                            }
                        }
                        // filter out the king's moves the computer's pieces can reach
                        for (int xKing = 0; xKing < 9; xKing++)
                        {
                            for (int yKing = 0; yKing < 9; yKing++)
                            {
                                // The computer's own pieces are used here to filter the human
                                // king's escape squares. This mirrors the human branch with the
                                // sides swapped.
                                if ((board.board[xKing][yKing] != null) && (board.board[xKing][yKing].isHuman == false))
                                {
                                    Vector clone = (Vector) moveset.clone();
                                    for (int i = 0; i < clone.size(); i++)
                                    {
                                        Point point = (Point) clone.get(i);
                                        if (board.board[xKing][yKing].isValidMove(point.x, point.y, board))
                                        {
                                            moveset.remove(point);
                                        }
                                    }
                                }
                            }
                        }
                        if (moveset.size() == 0)
                        {
                            boolean noCounterMove = true;
                            // if none of the player's pieces can move to this point
                            // then they can't block it, thus it's checkmate
                            for (int xMyPiece = 0; xMyPiece < 9; xMyPiece++)
                            {
                                for (int yMyPiece = 0; yMyPiece < 9; yMyPiece++)
                                {
                                    if ((board.board[xMyPiece][yMyPiece] != null) && (board.board[xMyPiece][yMyPiece].isHuman == true) && !(board.board[xMyPiece][yMyPiece] instanceof King))
                                    {
                                        if (board.board[xMyPiece][yMyPiece].isValidMove(x, y, board))
                                        {
                                            noCounterMove = false;
                                        }
                                    }
                                }
                            }

                            if (noCounterMove == true)
                            {
                                valid = false;
                            }
                        }
                    }
                }
            }
        }

        return (valid);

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
        // An unpromoted pawn moves exactly one square forward. A promoted pawn uses the same
        // six-square pattern as the promoted lance.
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
                    // moves straight up
                    if ((myY == y + 1) && (x == myX))
                    {
                        valid = true;
                    }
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
                    // moves straight down
                    if ((myY == y - 1) && (x == myX))
                    {
                        valid = true;
                    }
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
        // Unlike isValidMove, the occupant of the target square is not checked, so a square held
        // by a friendly piece still counts as attacked.
        boolean valid = false;

        // who is this piece?
        findMyself(board);

        // is this piece human?
        if (isHuman)
        {
            if (!isPromoted)
            {
                // moves straight up
                if ((myY == y + 1) && (x == myX))
                {
                    valid = true;
                }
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
                // moves straight down
                if ((myY == y - 1) && (x == myX))
                {
                    valid = true;
                }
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
    * Returns the name of this piece as a string
    * @return a string with the name of this piece
    */
    @Override
    public String getPieceName()
    {
        return ("pawn");

    } /* end getPieceName() */


    /**
    * Returns a string representation of this piece
    * on the board.
    * @return text that represents this piece
    */
    @Override
    public String getTextView()
    {
        // The format is the same three-character code as the other pieces, with P as the piece
        // letter.
        String retVal = "";

        if (isPromoted)
        {
            retVal = "+BP";
            if (!isHuman)
            {
                retVal = "+WP";
            }
        }
        else
        {
            retVal = " BP";
            if (!isHuman)
            {
                retVal = " WP";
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
                retVal = BoardView.pawnPromotedHumanPiece;
            }
            else
            {
                retVal = BoardView.pawnHumanPiece;
            }
        }
        else
        {
            if (isPromoted)
            {
                retVal = BoardView.pawnPromotedAIPiece;
            }
            else
            {
                retVal = BoardView.pawnAIPiece;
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
        Pawn piece = new Pawn();

        // now we copy all of the variable over into the new class
        piece.myX = this.myX;
        piece.myY = this.myY;
        piece.isHuman = this.isHuman;
        piece.isPromoted = this.isPromoted;
        piece.canPromote = this.canPromote;

        return (piece);

    } /* end clone() */

} /* end class Pawn */
