package com.seldarex.shogi;

import com.seldarex.shogi.pieces.Bishop;
import com.seldarex.shogi.pieces.GoldGeneral;
import com.seldarex.shogi.pieces.King;
import com.seldarex.shogi.pieces.Knight;
import com.seldarex.shogi.pieces.Lance;
import com.seldarex.shogi.pieces.Pawn;
import com.seldarex.shogi.pieces.Rook;
import com.seldarex.shogi.pieces.SilverGeneral;

/**
 * Holds a 9x9 array of pieces, indexed board[column][row]; a null cell is empty. Pieces with
 * isHuman false belong to the computer side at the top.
 */
public class GameBoard 
{
	public static final int BOARD_WIDTH = 9;
	public static final int BOARD_HEIGHT = 9;

	/**
	 * The coordinates are:
	 * 
	 *   0  1  2  3  4  5  6  7  8
	 * 0 1  2  3  4  5  6  7  8  9
	 * 1 A  B  C  D  E  F  G  H  I
	 * 
	 * To access the pieces: 
	 * board[0][0] is upper left (1A in C/D)
	 * board[8][0] is upper right (9A in C/D)
	 * board[0][8] is lower left (1I in C/D)
	 * board[8][8] is lower right (9I in C/D)
	 * 
	 * An example of the coordinate system is: 4E is at board[3][4] 
	 */
	public GenericPiece[][] board;

	public GameBoard()
	{
		// create the board
		board = new GenericPiece[BOARD_WIDTH][BOARD_HEIGHT];
		
		// The array starts out all null, so setupBoard fills it from an empty state.
		setupBoard();
	}

	// used in the clone() method
	public GameBoard(GenericPiece[][] a)
	{
		// create the board
		board = new GenericPiece[BOARD_WIDTH][BOARD_HEIGHT];
		
		// Each non-null piece is copied with its own clone(), so changes to this board do not
		// reach the source board. If a piece's clone() returns null, that cell comes out empty.
		for(int row = 0; row < a.length; row++)
		{
			for(int column = 0; column < a[row].length; column++)
			{
				if(a[row][column] != null)
				{
					board[row][column] = (GenericPiece) a[row][column].clone();
				}
			}
		}
	}
	
	/**
	 * Sets up a standard game of pieces.
	 */
	public void setupBoard()
	{
		// start off with an empty board
		for(int row = 0; row < board.length; row++)
		{
			// The board is cleared first so that calling this on a board already in play leaves no
			// stray pieces behind.
			for(int column = 0; column < board[row].length; column++)
			{
				board[row][column] = null;
			}
		}

		// upper and lower pawns
		for(int i = 0; i < BOARD_WIDTH; i++)
		{
			// Row 2 holds the upper (computer) pawns and row 6 the lower (human) pawns. Only the
			// lower pieces get isHuman set; the upper ones keep the default of false.
			board[i][2] = new Pawn();
			board[i][6] = new Pawn();
			board[i][6].isHuman = true;
		}
		
		// lances
		board[0][0] = new Lance();
		board[BOARD_WIDTH - 1][0] = new Lance();
		board[0][BOARD_HEIGHT - 1] = new Lance();
		board[BOARD_WIDTH - 1][BOARD_HEIGHT - 1] = new Lance();
		board[0][BOARD_HEIGHT - 1].isHuman = true;
		board[BOARD_WIDTH - 1][BOARD_HEIGHT - 1].isHuman = true;
		
		// knights
		board[1][0] = new Knight();
		board[BOARD_WIDTH - 2][0] = new Knight();
		board[1][BOARD_HEIGHT - 1] = new Knight();
		board[BOARD_WIDTH - 2][BOARD_HEIGHT - 1] = new Knight();
		board[1][BOARD_HEIGHT - 1].isHuman = true;
		board[BOARD_WIDTH - 2][BOARD_HEIGHT - 1].isHuman = true;
		
		// silver generals
		board[2][0] = new SilverGeneral();
		board[BOARD_WIDTH - 3][0] = new SilverGeneral();
		board[2][BOARD_HEIGHT - 1] = new SilverGeneral();
		board[BOARD_WIDTH - 3][BOARD_HEIGHT - 1] = new SilverGeneral();
		board[2][BOARD_HEIGHT - 1].isHuman = true;
		board[BOARD_WIDTH - 3][BOARD_HEIGHT - 1].isHuman = true;
		
		// gold generals
		board[3][0] = new GoldGeneral();
		board[BOARD_WIDTH - 4][0] = new GoldGeneral();
		board[3][BOARD_HEIGHT - 1] = new GoldGeneral();
		board[BOARD_WIDTH - 4][BOARD_HEIGHT - 1] = new GoldGeneral();
		board[3][BOARD_HEIGHT - 1].isHuman = true;
		board[BOARD_WIDTH - 4][BOARD_HEIGHT - 1].isHuman = true;
		
		// bishops
		board[BOARD_WIDTH - 2][1] = new Bishop();
		// The bishop and rook swap columns between the two sides: the upper bishop is at column 7
		// and the lower one at column 1, while the rooks take the opposite columns.
		board[1][BOARD_HEIGHT - 2] = new Bishop();
		board[1][BOARD_HEIGHT - 2].isHuman = true;
		
		// rooks
		board[1][1] = new Rook();
		board[BOARD_WIDTH - 2][BOARD_HEIGHT - 2] = new Rook();
		board[BOARD_WIDTH - 2][BOARD_HEIGHT - 2].isHuman = true;

		// upper king
		board[BOARD_WIDTH / 2][0] = new King();
		
		// lower king
		board[BOARD_WIDTH / 2][BOARD_HEIGHT - 1] = new King();
		board[BOARD_WIDTH / 2][BOARD_HEIGHT - 1].isHuman = true;
	}
	
	/**
	 * This is static, so it is shared by every GameBoard. A swap on one board therefore also
	 * blocks a swap on any other board.
	 */
	public static Object aKey = new Object();
	/**
	 * This swaps the sides of the pieces, i.e. it makes it so that each player
	 * is actually the other player.
	 */
	public void swapSides()
	{
		// don't allow anyone else to access this board right now because we are 
		// swapping everything around!
		synchronized(aKey)
		{
			GenericPiece temp = null;
			// rotate the pieces 180 degrees in the 9x8 area (not the center row)
			for(int x = 0; x < BOARD_WIDTH; x++)
			{
				// (BOARD_HEIGHT - 1) / 2 = 4, so rows 0-3 trade places with rows 8-5. Row 4 is
				// left for the next loop, because swapping it here would rotate it twice.
				for(int y = 0; y < (BOARD_HEIGHT - 1) / 2; y++)
				{
					temp = board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y];
					board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y] = board[x][y];
					board[x][y] = temp;
					
					// don't forget to change the isHuman flags
					// we'll do this AND change the myX and myY values here
					// because this method is where only these kinds of important 
					// board changes are made
	
					if(board[x][y] != null)
					{
						// The ownership flag and the stored position are both updated here, so
						// that each piece's myX/myY keep matching its new cell after the rotation.
						board[x][y].isHuman = !board[x][y].isHuman;
						board[x][y].myX = x;
						board[x][y].myY = y;
					}
					if(board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y] != null)
					{
						board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y].isHuman = !board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y].isHuman;
						board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y].myX = BOARD_WIDTH - 1 - x;
						board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT - 1 - y].myY = BOARD_HEIGHT - 1 - y;
					}
				}
			}
			
			// now rotate the center row pieces 180 degrees with each other
			for(int x = 0; x < BOARD_WIDTH / 2; x++)
			{
				// Only x from 0 to 3 is swapped, pairing (0,4) with (8,4) and so on. Going past
				// the middle would swap each pair back.
				temp = board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2];
				board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2] = board[x][BOARD_HEIGHT / 2];
				board[x][BOARD_HEIGHT / 2] = temp;
				
				// don't forget to change the isHuman flags
				// we'll do this AND change the myX and myY values here
				// because this method is where only these kinds of important 
				// board changes are made
				
				if(board[x][BOARD_HEIGHT / 2] != null)
				{
					board[x][BOARD_HEIGHT / 2].isHuman = !board[x][BOARD_HEIGHT / 2].isHuman;
					board[x][BOARD_HEIGHT / 2].myX = x;
					board[x][BOARD_HEIGHT / 2].myY = BOARD_HEIGHT / 2;
				}
				if(board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2] != null)
				{
					board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2].isHuman = !board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2].isHuman;
					board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2].myX = BOARD_WIDTH - 1 - x;
					board[BOARD_WIDTH - 1 - x][BOARD_HEIGHT / 2].myY = BOARD_HEIGHT / 2;
				}
			}
			
			// now change the flag for the piece in the very center
			if(board[BOARD_WIDTH / 2][BOARD_HEIGHT / 2] != null)
			{
				// The centre cell (4,4) maps onto itself, so only its owner flips. Its myX/myY
				// stay the same.
				board[BOARD_WIDTH / 2][BOARD_HEIGHT / 2].isHuman = !board[BOARD_WIDTH / 2][BOARD_HEIGHT / 2].isHuman;
			}
		}
	}
	
	/**
	 * returns the board in a readable text format at any time
	 */
	public String toString()
	{
		String returnVal = "";
		/**
		 * The cell index is 10 * (column + 1) + (row + 1), so the
		 * printed rows are:
		 *
		 * 11 21 31 41 51 61 71 81 91
		 * 12 22 32 42 52 62 72 82 92
		 * ...
		 * 19 29 39 49 59 69 79 89 99
		 */
		String[] theBoard = new String[100];

		// fill in the text identifier for every piece
		for(int x = 0; x < board.length; x++)
		{
			// board.length is used for both loops, which relies on the board being square (9x9).
			for(int y = 0; y < board.length; y++)
			{
				if(board[y][x] != null)
				{
					// 10 + 10*y + x + 1 equals 10*(column+1) + (row+1). For example, column 3 and
					// row 4 give index 45, which is 4E. The largest index is 99, so the array
					// needs 100 entries.
					theBoard[10 + 10*y+x + 1] = board[y][x].getTextView();
				}
				else
				{
					// Empty cells get three spaces so that the printed grid stays aligned.
					theBoard[10 + 10*y+x + 1] = "   ";
				}
			}
		}

		returnVal += "                 computer side\n";
		returnVal += "\n";
		returnVal += "    1    2    3    4    5    6    7    8    9    \n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 1|" + theBoard[11] + " |" + theBoard[21] + " |" + theBoard[31] + " |" + theBoard[41] + " |" + theBoard[51] + " |" + theBoard[61] + " |" + theBoard[71] + " |" + theBoard[81] + " |" + theBoard[91] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 2|" + theBoard[12] + " |" + theBoard[22] + " |" + theBoard[32] + " |" + theBoard[42] + " |" + theBoard[52] + " |" + theBoard[62] + " |" + theBoard[72] + " |" + theBoard[82] + " |" + theBoard[92] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 3|" + theBoard[13] + " |" + theBoard[23] + " |" + theBoard[33] + " |" + theBoard[43] + " |" + theBoard[53] + " |" + theBoard[63] + " |" + theBoard[73] + " |" + theBoard[83] + " |" + theBoard[93] + " |\n";
		returnVal += "  +----+----+----*----+----+----*----+----+----+\n";
		returnVal += " 4|" + theBoard[14] + " |" + theBoard[24] + " |" + theBoard[34] + " |" + theBoard[44] + " |" + theBoard[54] + " |" + theBoard[64] + " |" + theBoard[74] + " |" + theBoard[84] + " |" + theBoard[94] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 5|" + theBoard[15] + " |" + theBoard[25] + " |" + theBoard[35] + " |" + theBoard[45] + " |" + theBoard[55] + " |" + theBoard[65] + " |" + theBoard[75] + " |" + theBoard[85] + " |" + theBoard[95] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 6|" + theBoard[16] + " |" + theBoard[26] + " |" + theBoard[36] + " |" + theBoard[46] + " |" + theBoard[56] + " |" + theBoard[66] + " |" + theBoard[76] + " |" + theBoard[86] + " |" + theBoard[96] + " |\n";
		returnVal += "  +----+----+----*----+----+----*----+----+----+\n";
		returnVal += " 7|" + theBoard[17] + " |" + theBoard[27] + " |" + theBoard[37] + " |" + theBoard[47] + " |" + theBoard[57] + " |" + theBoard[67] + " |" + theBoard[77] + " |" + theBoard[87] + " |" + theBoard[97] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 8|" + theBoard[18] + " |" + theBoard[28] + " |" + theBoard[38] + " |" + theBoard[48] + " |" + theBoard[58] + " |" + theBoard[68] + " |" + theBoard[78] + " |" + theBoard[88] + " |" + theBoard[98] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += " 9|" + theBoard[19] + " |" + theBoard[29] + " |" + theBoard[39] + " |" + theBoard[49] + " |" + theBoard[59] + " |" + theBoard[69] + " |" + theBoard[79] + " |" + theBoard[89] + " |" + theBoard[99] + " |\n";
		returnVal += "  +----+----+----+----+----+----+----+----+----+\n";
		returnVal += "\n";
		returnVal += "                   human side\n";
		returnVal += "\n";
		returnVal += "\n";
		returnVal += "\n";
		
		return returnVal;
	}

	/**
	 * Makes an identical GameBoard, not just exactly the same object.
	 */
	public Object clone()
	{
		// This produces a deep copy through the copying constructor, so moves tried on the copy
		// leave this board unchanged.
		return new GameBoard(board);
	}
}
