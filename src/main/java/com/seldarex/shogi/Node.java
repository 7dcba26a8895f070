/*
 * Holds one search-tree state as a 100-byte array and builds that array from a live GameBoard and
 * two reserve lists. createNodeBoard encodes pieces and reserve counts; the constructors wrap the
 * array with an id from a shared static counter, a parent link, a depth one greater than the
 * parent's, and the three bytes of the producing move. toString and translateNumberToPiece turn
 * the array back into a printable 9x9 grid followed by both reserves. A square code is the side
 * (10 human/black, 30 computer/white), plus 10 if promoted, plus a kind digit: K 1, R 2, B 3, G 4,
 * S 5, L 6, N 7, P 8.
 */
package com.seldarex.shogi;

import java.util.Vector;

/**
 * Node
 * Represents one game state
 */
public class Node { // represents current board
	
	/**
	 * Shared by every Node and incremented before use, so ids start at 1 and each constructed node
	 * gets a different id.
	 */
	private static long nodeCount = 0; // static member variable
	
	/**
	 * Square indices always have a units digit of 1..9, so the reserve slots 2..8 and the
	 * multiples of ten never collide with a square; this initial array is replaced in both
	 * constructors.
	 */
	public byte [] board= new byte[100]; // squares at (x+1)*10+y+1, reserve counts at 2-8 and 20-80
	public long score=0;
	public long pathCost=0;
	public Node parentNode=null;
	public long nodeID=0;
	public long generatedFromNodeID=0;
	public int depthOfSearch=0;
	/**
	 * Filled from the child constructor's three move bytes; stays all zero for a root node.
	 */
	public byte[] generatingMove=new byte[3];
	
	/**
	 * Root node with depth 0 and no parent; the array is stored by reference, so later writes to
	 * top are seen through this node.
	 */
	public Node(byte[] top) {
		nodeID=(++nodeCount);
		depthOfSearch=0;
		board=top;
	}
	
	/**
	 * Parent must be non-null because its depth is read: a parent at depth 2 gives this node depth
	 * 3. The board is kept by reference, not copied.
	 */
	public Node(Node parent, byte [] top, byte movecode, byte moveinfo1, byte moveinfo2) {
		nodeID=(++nodeCount);
		parentNode=parent;
		board=top;
		depthOfSearch=parentNode.depthOfSearch+1;
		generatingMove[0]=movecode;
		generatingMove[1]=moveinfo1;
		generatingMove[2]=moveinfo2;
	}
	
	/**
	 * Fills reserve counts first, then every occupied square. Each piece is classified by the
	 * first letter its text contains, in the order the if chain tests them, so reordering the
	 * tests changes the codes. For example, two white pawns and one black rook in reserve give
	 * clonedBoard[80]=2 and clonedBoard[2]=1.
	 */
	public static byte[] createNodeBoard(GameBoard myGB, 
		Vector whiteReserve, Vector blackReserve) {
		byte [] clonedBoard= new byte[100]; // squares at (x+1)*10+y+1, reserve counts at 2-8 and 20-80
		int k=0;
		int xplus=0, yplus=0;

		
		for (k=0;k<clonedBoard.length;k++){
		 clonedBoard[k]=0;
		}
		
		// White (computer) reserve counts go at 20..80, one slot per kind, with the tens digit
		// matching the kind's units code. For example, two pawns give clonedBoard[80]=2.
		for (k=0;k<whiteReserve.size();k++){		
			GenericPiece rp= (GenericPiece)whiteReserve.get(k);
			// rooks
			if (rp.getTextView().indexOf('R')!=-1){
					clonedBoard[20]++;
			}
			// bishops
			else if (rp.getTextView().indexOf('B')!=-1){
					clonedBoard[30]++;
			}
			// golds
			else if (rp.getTextView().indexOf('G')!=-1){
					clonedBoard[40]++;
			}
			// silvers
			else if (rp.getTextView().indexOf('S')!=-1){
					clonedBoard[50]++;
			}
			// lances
			else if (rp.getTextView().indexOf('L')!=-1){
					clonedBoard[60]++;
			}
			// knights
			else if (rp.getTextView().indexOf('N')!=-1){
					clonedBoard[70]++;
			}
			// pawns
			else if (rp.getTextView().indexOf('P')!=-1){
					clonedBoard[80]++;
			}
		}
		
		// black reserve
		
		for (k=0;k<blackReserve.size();k++){
			// Black (human) reserve counts go at 2..8, with the index equal to the kind's units
			// code.
			GenericPiece rp= (GenericPiece)blackReserve.get(k);
			// rooks
			if (rp.getTextView().indexOf('R')!=-1){
				clonedBoard[2]++;
			}
			// bishops: every black text holds a B, so the piece letter is the last one
			else if (rp.getTextView().endsWith("B")){
					clonedBoard[3]++;
			}
			// golds
			else if (rp.getTextView().indexOf('G')!=-1){
					clonedBoard[4]++;
			}
			// silvers
			else if (rp.getTextView().indexOf('S')!=-1){
					clonedBoard[5]++;
			}
			// lances
			else if (rp.getTextView().indexOf('L')!=-1){
					clonedBoard[6]++;
			}
			// knights
			else if (rp.getTextView().indexOf('N')!=-1){
				clonedBoard[7]++;
			}
			// pawns
			else if (rp.getTextView().indexOf('P')!=-1){
				clonedBoard[8]++;
			}
		}
		
		// Squares are read from the board of a clone of myGB, indexed [x][y] over 9x9, with null
		// meaning empty.
		GenericPiece [][] myClonedBoard= ((GameBoard)myGB.clone()).board;
		// squares
		for (xplus=0;xplus<9;xplus++){
			for (yplus=0;yplus<9;yplus++){
				// Each occupied square x,y lands at (x+1)*10+y+1; a human king at x=4,y=0 goes to
				// index 51 with code 11.
				if (myClonedBoard[xplus][yplus]!=null){
					// piece present
					GenericPiece aIndiv= myClonedBoard[xplus][yplus];
					
					if (aIndiv.isHuman){
						// human/black representation
						if (!aIndiv.isPromoted){
							// King is tested first. Bishop is only the fallback, because, as noted
							// for the black reserve, every human text holds a B.
							if (aIndiv.getTextView().indexOf('K')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=11;
							}
							else if (aIndiv.getTextView().indexOf('R')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=12;
							}
							else if (aIndiv.getTextView().indexOf('G')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=14;
							}
							else if (aIndiv.getTextView().indexOf('S')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=15;
							}
							else if (aIndiv.getTextView().indexOf('L')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=16;
							}
							else if (aIndiv.getTextView().indexOf('N')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=17;
							}
							else if (aIndiv.getTextView().indexOf('P')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=18;
							}
							else { // bishop
								clonedBoard[(1+xplus)*10+yplus+1]=13;
							}
						}
						else {
							// Promoted human pieces have no king or gold case; text with none of
							// R, S, L, N or P is coded as a promoted bishop, 23.
							if (aIndiv.getTextView().indexOf('R')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=22;
							}
							else if (aIndiv.getTextView().indexOf('S')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=25;
							}
							else if (aIndiv.getTextView().indexOf('L')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=26;
							}
							else if (aIndiv.getTextView().indexOf('N')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=27;
							}
							else if (aIndiv.getTextView().indexOf('P')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=28;
							}
							else { // bishop
								clonedBoard[(1+xplus)*10+yplus+1]=23;
							}
							
						}
					}
					else { 
						// Computer texts are matched directly in K, R, B, G, S, L, N, P order with
						// no fallback, so a text matching none of them leaves the square at 0.
						if (!aIndiv.isPromoted){
							if (aIndiv.getTextView().indexOf('K')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=31;
							}
							else if (aIndiv.getTextView().indexOf('R')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=32;
							}
							else if (aIndiv.getTextView().indexOf('B')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=33;
							}
							else if (aIndiv.getTextView().indexOf('G')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=34;
							}
							else if (aIndiv.getTextView().indexOf('S')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=35;
							}
							else if (aIndiv.getTextView().indexOf('L')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=36;
							}
							else if (aIndiv.getTextView().indexOf('N')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=37;
							}
							else if (aIndiv.getTextView().indexOf('P')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=38;
							}
						}
						else {
							// Example: a promoted computer pawn at x=0,y=8 is stored at index 19
							// with code 48.
							if (aIndiv.getTextView().indexOf('R')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=42;
							}
							else if (aIndiv.getTextView().indexOf('B')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=43;
							}
							else if (aIndiv.getTextView().indexOf('S')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=45;
							}
							else if (aIndiv.getTextView().indexOf('L')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=46;
							}
							else if (aIndiv.getTextView().indexOf('N')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=47;
							}
							else if (aIndiv.getTextView().indexOf('P')!=-1) {
								clonedBoard[(1+xplus)*10+yplus+1]=48;
							}
						}
					}
				}
				
			}
		}
		
		return clonedBoard;
	}
	
	/**
	 * Prints the node passed in, not necessarily this one. It writes the score, then nine lines.
	 * Each line keeps y (the units digit of the index) fixed and runs x across the tens digit
	 * 1..9, and both reserve lists follow the grid.
	 */
	public String toString(Node myNode){
		String sb="";
		
		sb+="Node.score="+myNode.score+"\n";
		byte [] b=myNode.board; 
		
		// First line, y=0: indices 11, 21, ..., 91.
		sb+=" "+translateNumberToPiece(b[11])+
			" "+translateNumberToPiece(b[21])+
			" "+translateNumberToPiece(b[31])+
			" "+translateNumberToPiece(b[41])+
			" "+translateNumberToPiece(b[51])+
			" "+translateNumberToPiece(b[61])+
			" "+translateNumberToPiece(b[71])+
			" "+translateNumberToPiece(b[81])+
			" "+translateNumberToPiece(b[91])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[12])+
			" "+translateNumberToPiece(b[22])+
			" "+translateNumberToPiece(b[32])+
			" "+translateNumberToPiece(b[42])+
			" "+translateNumberToPiece(b[52])+
			" "+translateNumberToPiece(b[62])+
			" "+translateNumberToPiece(b[72])+
			" "+translateNumberToPiece(b[82])+
			" "+translateNumberToPiece(b[92])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[13])+
			" "+translateNumberToPiece(b[23])+
			" "+translateNumberToPiece(b[33])+
			" "+translateNumberToPiece(b[43])+
			" "+translateNumberToPiece(b[53])+
			" "+translateNumberToPiece(b[63])+
			" "+translateNumberToPiece(b[73])+
			" "+translateNumberToPiece(b[83])+
			" "+translateNumberToPiece(b[93])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[14])+
			" "+translateNumberToPiece(b[24])+
			" "+translateNumberToPiece(b[34])+
			" "+translateNumberToPiece(b[44])+
			" "+translateNumberToPiece(b[54])+
			" "+translateNumberToPiece(b[64])+
			" "+translateNumberToPiece(b[74])+
			" "+translateNumberToPiece(b[84])+
			" "+translateNumberToPiece(b[94])+"\n";
			
		sb+=" "+translateNumberToPiece(b[15])+
			" "+translateNumberToPiece(b[25])+
			" "+translateNumberToPiece(b[35])+
			" "+translateNumberToPiece(b[45])+
			" "+translateNumberToPiece(b[55])+
			" "+translateNumberToPiece(b[65])+
			" "+translateNumberToPiece(b[75])+
			" "+translateNumberToPiece(b[85])+
			" "+translateNumberToPiece(b[95])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[16])+
			" "+translateNumberToPiece(b[26])+
			" "+translateNumberToPiece(b[36])+
			" "+translateNumberToPiece(b[46])+
			" "+translateNumberToPiece(b[56])+
			" "+translateNumberToPiece(b[66])+
			" "+translateNumberToPiece(b[76])+
			" "+translateNumberToPiece(b[86])+
			" "+translateNumberToPiece(b[96])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[17])+
			" "+translateNumberToPiece(b[27])+
			" "+translateNumberToPiece(b[37])+
			" "+translateNumberToPiece(b[47])+
			" "+translateNumberToPiece(b[57])+
			" "+translateNumberToPiece(b[67])+
			" "+translateNumberToPiece(b[77])+
			" "+translateNumberToPiece(b[87])+
			" "+translateNumberToPiece(b[97])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[18])+
			" "+translateNumberToPiece(b[28])+
			" "+translateNumberToPiece(b[38])+
			" "+translateNumberToPiece(b[48])+
			" "+translateNumberToPiece(b[58])+
			" "+translateNumberToPiece(b[68])+
			" "+translateNumberToPiece(b[78])+
			" "+translateNumberToPiece(b[88])+
			" "+translateNumberToPiece(b[98])+"\n";
			
			
		sb+=" "+translateNumberToPiece(b[19])+
			" "+translateNumberToPiece(b[29])+
			" "+translateNumberToPiece(b[39])+
			" "+translateNumberToPiece(b[49])+
			" "+translateNumberToPiece(b[59])+
			" "+translateNumberToPiece(b[69])+
			" "+translateNumberToPiece(b[79])+
			" "+translateNumberToPiece(b[89])+
			" "+translateNumberToPiece(b[99])+"\n";
			
		sb+="\n\nBlack reserve\n";
		// Prints slots 1..8; createNodeBoard writes only 2..8, so slot 1 shows 0 on boards it
		// built.
		for (int k=1; k<9; k++) {
			sb+=" "+b[k];
			
		}
		sb+="\n\nWhite reserve\n";
		// Prints slots 10, 20, ..., 80 (the loop stops before 90); white counts sit at 20..80, and
		// createNodeBoard does not fill slot 10.
		for (int k=10; k<90; k+=10) {
			sb+=" "+b[k];
			
		}

		return sb;
	}
	
	/**
	 * desc: converts a piece code to its display string
	 */
	public String translateNumberToPiece(int anInt){
		// Results are three characters: a '+' or space for promotion, B or W for the side, then
		// the kind letter. A code of 0 gives a dot.
		if (anInt==0) {
			return " . ";
		}
		if (anInt==0) {
			return "  .";
		}
		if (anInt==11) {
			return " BK";
		}
		if (anInt==31) {
			return " WK";
		}
		if (anInt==12) {
			return " BR";
		}
		if (anInt==22) {
			return "+BR";
		}
		if (anInt==32) {
			return " WR";
		}
		if (anInt==42) {
			return "+WR";
		}
		if (anInt==13) {
			return " BB";
		}
		if (anInt==23) {
			return "+BB";
		}
		if (anInt==33) {
			return " WB";
		}
		if (anInt==43) {
			return "+WB";
		}
		if (anInt==14) {
			return " BG";
		}
		if (anInt==34) {
			return " WG";
		}
		if (anInt==15) {
			return " BS";
		}
		if (anInt==25) {
			return "+BS";
		}
		if (anInt==35) {
			return " WS";
		}
		if (anInt==45) {
			return "+WS";
		}
		if (anInt==16) {
			return " BL";
		}
		if (anInt==26) {
			return "+BL";
		}
		if (anInt==36) {
			return " WL";
		}
		if (anInt==46) {
			return "+WL";
		}
		if (anInt==17) {
			return " BN";
		}
		if (anInt==27) {
			return "+BN";
		}
		if (anInt==37) {
			return " WN";
		}
		if (anInt==47) {
			return "+WN";
		}
		if (anInt==18) {
			return " BP";
		}
		if (anInt==28) {
			return "+BP";
		}
		if (anInt==38) {
			return " WP";
		}
		if (anInt==48) {
			return "+WP";
		}
		else {
			// Codes with no case, such as 24 or 44 which createNodeBoard never writes, give an
			// empty string, so that grid line comes out shorter.
			return "";
		}
	}
}
