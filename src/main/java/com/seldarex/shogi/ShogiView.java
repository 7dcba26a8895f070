/*
 * Plays the game on the console. main sets up the default game and constructs ShogiView, whose
 * constructor starts a thread running run. run loops over lines from standard input and matches
 * each whole line against patterns for quit, new game, a reservoir slot such as "r05" and a board
 * square such as "3c"; any other line just redraws. Selection lives in four string fields holding
 * the current and previous pick of a square or a reservoir slot, and each kind of pick clears the
 * other. stateToString prints the board with move markers, both reservoirs and a prompt from that
 * state and from Controller's board and reservoirs.
 */
package com.seldarex.shogi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class ShogiView implements Runnable {

	/**
	 * Loop condition for run; set only by "q", "quit" or the end of input.
	 */
	private boolean quitGame;
	/**
	 * An empty string means no square is selected; otherwise it holds a digit followed by a
	 * letter.
	 */
	private String pieceSelected;     //should look something like '3c'
	private String pieceSelectedLast;
	private String reserveSelected;   //should look somethoing like 'r05'
	private String reserveSelectedLast;
	
	public ShogiView(){
		this.quitGame = false;
		pieceSelected = "";
		pieceSelectedLast = "";
		reserveSelected = "";
		reserveSelectedLast = "";
		
		// Constructing the object is enough to start the console loop on a new thread.
		Thread t = new Thread(this);
	    t.start();
	}
	
	public void start(){

	}
	
	/**
	 * Starts the console game: the default game is set up first, then the reading thread.
	 */
	public static void main(String[] args){
		// The default game must exist before the thread starts, because run's first pass draws
		// from Controller's board.
		Controller.setupDefaultGame();
		new ShogiView();
	}
	
	public void run(){

		InputStreamReader isr = new InputStreamReader(System.in);
		BufferedReader reader = new BufferedReader(isr);
		
		// Starting from an empty string matches no command, so the first pass falls to the last
		// branch and draws the board before anything is read.
		String input = "";

		while (!quitGame){
			// Pattern.matches must match the whole line, so "quit" quits but "quits" only redraws.
			if ( Pattern.matches("(^q$)|(^quit$)", input) ) {
				this.quitGame = true;
				
			} else if ( Pattern.matches("(^n$)|(^new$)", input) ) {
				// A new game swaps in a fresh board and two fresh reservoirs and clears every
				// selection before redrawing.
				Controller.setGameBoard( new GameBoard() );
				Controller.setAIPieceReservoir( new PieceReservoir() );
				Controller.setHumanPieceReservoir( new PieceReservoir() );
				pieceSelected = "";
				pieceSelectedLast = "";
				reserveSelected = "";
				reserveSelectedLast = "";
				this.stateToString();
				
			} else if ( Pattern.matches("^r[0-9][0-9]$", input) ){ //input = 'rnn'
				pieceSelected = "";
				pieceSelectedLast = "";
				// The previous pick is shifted before the new one is stored. Typing "r05" twice
				// makes both equal, which unselects; typing "r05" then "r07" leaves both
				// non-empty, so the next check clears both, and a reservoir pick survives only as
				// a first pick.
				reserveSelectedLast = reserveSelected;
				reserveSelected = input;
				
				//pick the piece out of the reservoir if there is one, place in the move area
				if ( reserveSelectedLast.equals(reserveSelected) ){ //player is unselecting the piece
					reserveSelected = "";
					reserveSelectedLast = "";
				}
				
				if ( reserveSelectedLast != "" && reserveSelected != "" ) {
					//invalid move, clear out reserve selected
					reserveSelected = "";
					reserveSelectedLast = "";			
				}
				
				this.stateToString();
			} else if ( Pattern.matches("^[0-8][a-i]$", input) ) { //input = 'na'
				reserveSelected = "";
				reserveSelectedLast = "";
				pieceSelectedLast = pieceSelected;
				pieceSelected = input;
				if ( pieceSelectedLast.equals( pieceSelected)){// player has unselected the piece
					pieceSelected = "";
					pieceSelectedLast = "";
				}
				// Same rule as for the reservoir: a second, different square clears both picks
				// instead of selecting the new one.
				if ( pieceSelectedLast != "" && pieceSelected != ""){ //invalid move, clear out player selections
					pieceSelected = "";
					pieceSelectedLast = "";				
				} else {
					//first clicked case
					if ( pieceSelected != "") { //check if there is actually a piece object there, if so keep the piece selected, otherwise don't
						GameBoard gb = Controller.getGameBoard();
						String rowString = pieceSelected.substring(0,1);
						char colChar = pieceSelected.charAt(1);
						int row = Integer.parseInt(rowString);
						// Character.getNumericValue maps 'a' through 'z' to 10 through 35, so
						// subtracting the value of 'a' turns "3c" into row 3, column 12-10 = 2.
						int col = Character.getNumericValue(colChar) - Character.getNumericValue('a');
						
						// The square stays selected only if it holds a piece; an empty square
						// clears the selection, so stateToString later finds a piece there.
						if (gb.board[row][col] != null) {// allow it to stay in selected
							if ( !gb.board[row][col].isHuman ) {
								
							}
						} else {
							pieceSelected = "";
						}
					}					
				}		
				
				this.stateToString();
			} else {//invalid command, display the same board
				this.stateToString();
			}
			
			// Once quitting, no further line is read. On an exception, input keeps its previous
			// value, so the last command is handled again on the next pass.
			if (!quitGame){
				try{
					 input = reader.readLine();
					 // The end of the input ends the game as 'q' does.
					 if (input == null) input = "q";
				}catch (Exception e){}
			}
		}
	}
	
	private void stateToString(){
		GameBoard gb = Controller.getGameBoard();
		PieceReservoir aiReservoir = Controller.getAIPieceReservoir();
		PieceReservoir humanReservoir = Controller.getHumanPieceReservoir();
		
		// b holds each square's piece text behind a one-character prefix and s a one-character
		// marker; they are printed together, with the first index as the numbered column and the
		// second as the lettered row, so "3c" is column 3, row c.
		String b[][] = new String[9][9];
		String s[][] = new String[9][9];
				
		//setup move markers if a piece is selected
		//  first was it caused by moving or dropping?
		for( int i = 0; i < 9; i++ )
			for( int j = 0; j < 9; j++ )
				s[i][j] = " ";
		
		// The selected square is marked "*", and every square for which the selected piece's
		// isValidMove returns true is marked "+".
		if ( pieceSelected != "" ) {//single clicked a piece
			String rowString = pieceSelected.substring(0,1);
			char colChar = pieceSelected.charAt(1);
			int row = Integer.parseInt(rowString);
			int col = Character.getNumericValue(colChar) - Character.getNumericValue('a');
			
			s[row][col] = "*";
			for (int k = 0; k < 9; k++ )
				for (int l = 0; l < 9; l++ )
					if ( gb.board[row][col].isValidMove(k,l, gb) ) {
						s[k][l] = "+";						
					}
		}

		//draw pieces before drawing move markers
		for( int i = 0; i < 9; i++ )
			for( int j = 0; j < 9; j++ )
				if ( gb.board[i][j] == null )
					b[i][j] = "  ";
				else{
					// A caret before the text marks a human piece; a space marks the opponent's.
					if ( gb.board[i][j].isHuman == true )
						b[i][j] ="^" + gb.board[i][j].getTextView();
					else
						b[i][j] = " " + gb.board[i][j].getTextView();
				}		
		
		//fill up reservoir display strings
		String humanReserve[] = new String[21];
		// Twenty-one slots are filled with "---" and then overwritten by up to 21 reservoir pieces
		// in list order; the printout shows only slots r00 to r19.
		for (int i = 0; i < humanReserve.length; i++)
			humanReserve[i] = "---";
		for (int i = 0; i < humanReservoir.reserve.size() && i < humanReserve.length; i++)
			humanReserve[i] = ((GenericPiece) humanReservoir.reserve.get(i)).getTextView();
		
		String aiReserve[] = new String[21];
		for (int i = 0; i < aiReserve.length; i++)
			aiReserve[i] = "---";
		for (int i = 0; i < aiReservoir.reserve.size() && i < aiReserve.length; i++)
			aiReserve[i] = ((GenericPiece) aiReservoir.reserve.get(i)).getTextView();
		
		
		// print it out
		System.out.println(
				"White reservoir:           Shogi board:"+
				"                                        Opponent reservoir:"+"\n"+
			    
			    "  r00) " + humanReserve[0]  + "                     0   1   2   3   4   5   6   7   8                 " + aiReserve[0]  +"\n"+
			    "  r01) " + humanReserve[1]  + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[1]  +"\n"+
			    "  r02) " + humanReserve[2]  + "                   |" + b[0][0]+s[0][0]+"|" + b[1][0]+s[1][0]+"|" + b[2][0]+s[2][0]+"|" + b[3][0]+s[3][0]+"|" + b[4][0]+s[4][0]+"|" + b[5][0]+s[5][0]+"|" + b[6][0]+s[6][0]+"|" + b[7][0]+s[7][0]+"|" + b[8][0]+s[8][0]+"| a             " + aiReserve[2]  +"\n"+
			    "  r03) " + humanReserve[3]  + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[3]  +"\n"+
			    "  r04) " + humanReserve[4]  + "                   |" + b[0][1]+s[0][1]+"|" + b[1][1]+s[1][1]+"|" + b[2][1]+s[2][1]+"|" + b[3][1]+s[3][1]+"|" + b[4][1]+s[4][1]+"|" + b[5][1]+s[5][1]+"|" + b[6][1]+s[6][1]+"|" + b[7][1]+s[7][1]+"|" + b[8][1]+s[8][1]+"| b             " + aiReserve[4]  +"\n"+
			    "  r05) " + humanReserve[5]  + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[5]  +"\n"+
			    "  r06) " + humanReserve[6]  + "                   |" + b[0][2]+s[0][2]+"|" + b[1][2]+s[1][2]+"|" + b[2][2]+s[2][2]+"|" + b[3][2]+s[3][2]+"|" + b[4][2]+s[4][2]+"|" + b[5][2]+s[5][2]+"|" + b[6][2]+s[6][2]+"|" + b[7][2]+s[7][2]+"|" + b[8][2]+s[8][2]+"| c             " + aiReserve[6]  +"\n"+
			    "  r07) " + humanReserve[7]  + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[7]  +"\n"+
			    "  r08) " + humanReserve[8]  + "                   |" + b[0][3]+s[0][3]+"|" + b[1][3]+s[1][3]+"|" + b[2][3]+s[2][3]+"|" + b[3][3]+s[3][3]+"|" + b[4][3]+s[4][3]+"|" + b[5][3]+s[5][3]+"|" + b[6][3]+s[6][3]+"|" + b[7][3]+s[7][3]+"|" + b[8][3]+s[8][3]+"| d             " + aiReserve[8]  +"\n"+
			    "  r09) " + humanReserve[9]  + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[9]  +"\n"+
			    "  r10) " + humanReserve[10] + "                   |" + b[0][4]+s[0][4]+"|" + b[1][4]+s[1][4]+"|" + b[2][4]+s[2][4]+"|" + b[3][4]+s[3][4]+"|" + b[4][4]+s[4][4]+"|" + b[5][4]+s[5][4]+"|" + b[6][4]+s[6][4]+"|" + b[7][4]+s[7][4]+"|" + b[8][4]+s[8][4]+"| e             " + aiReserve[10] +"\n"+
			    "  r11) " + humanReserve[11] + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[11] +"\n"+
			    "  r12) " + humanReserve[12] + "                   |" + b[0][5]+s[0][5]+"|" + b[1][5]+s[1][5]+"|" + b[2][5]+s[2][5]+"|" + b[3][5]+s[3][5]+"|" + b[4][5]+s[4][5]+"|" + b[5][5]+s[5][5]+"|" + b[6][5]+s[6][5]+"|" + b[7][5]+s[7][5]+"|" + b[8][5]+s[8][5]+"| f             " + aiReserve[12] +"\n"+
			    "  r13) " + humanReserve[13] + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[13] +"\n"+
			    "  r14) " + humanReserve[14] + "                   |" + b[0][6]+s[0][6]+"|" + b[1][6]+s[1][6]+"|" + b[2][6]+s[2][6]+"|" + b[3][6]+s[3][6]+"|" + b[4][6]+s[4][6]+"|" + b[5][6]+s[5][6]+"|" + b[6][6]+s[6][6]+"|" + b[7][6]+s[7][6]+"|" + b[8][6]+s[8][6]+"| g             " + aiReserve[14] +"\n"+
			    "  r15) " + humanReserve[15] + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[15] +"\n"+
			    "  r16) " + humanReserve[16] + "                   |" + b[0][7]+s[0][7]+"|" + b[1][7]+s[1][7]+"|" + b[2][7]+s[2][7]+"|" + b[3][7]+s[3][7]+"|" + b[4][7]+s[4][7]+"|" + b[5][7]+s[5][7]+"|" + b[6][7]+s[6][7]+"|" + b[7][7]+s[7][7]+"|" + b[8][7]+s[8][7]+"| h             " + aiReserve[16] +"\n"+
			    "  r17) " + humanReserve[17] + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[17] +"\n"+
			    "  r18) " + humanReserve[18] + "                   |" + b[0][8]+s[0][8]+"|" + b[1][8]+s[1][8]+"|" + b[2][8]+s[2][8]+"|" + b[3][8]+s[3][8]+"|" + b[4][8]+s[4][8]+"|" + b[5][8]+s[5][8]+"|" + b[6][8]+s[6][8]+"|" + b[7][8]+s[7][8]+"|" + b[8][8]+s[8][8]+"| i             " + aiReserve[18] +"\n"+
			    "  r19) " + humanReserve[19] + "                   +---+---+---+---+---+---+---+---+---+               " + aiReserve[19] +"\n"
			    );
		
		//prompt for input
		if ( pieceSelected == "")
			System.out.print("type 'q' to quit, 'n' for new game, or select a piece to move (like 'r00' or '0a'): ");
		else 
			System.out.print("type 'q' to quit, 'n' for new game, unselect or select a place to move to (like 'r00' or '0a'): ");
		
		return;
	}
	/*******************************
	 * @return true on success
	 *******************************/
	private boolean makeMove(){
		boolean success = false;
		
		GameBoard gb = Controller.getGameBoard();
		
			
		
		return success;
	}
	
	/*******************************
	 * @return true on success
	 *******************************/
	private boolean makeDrop(){
		boolean success = false;
		
		GameBoard gb = Controller.getGameBoard();
		PieceReservoir pr = Controller.getHumanPieceReservoir();
		
		return success;
	}

}
