/*
 * Move generation and mate tests for a shogi computer player, working on two board forms. For the
 * live game it reads the GameBoard grid of piece objects, wraps pieces in Play records and asks
 * each piece for its valid moves, drops and attacks. For search it works on a Node's 100-byte
 * board, where cells 11 to 99 not on a multiple of ten hold piece codes and slots 10 to 80 and 1
 * to 8 hold white and black hand counts. It expands a node into child nodes from move lists stored
 * in an in-memory HSQLDB Moves table. The mate tests run that expansion twice, own moves then
 * replies, and treat a reply that puts a king into a hand as the king being lost. randomBoardMove
 * acts on the live game through Controller.
 */
package com.seldarex.shogi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

/**
 * Subclasses inherit these helpers and the shared turn counter; the class declares no abstract
 * methods of its own, and getPlayer and takeTurn give base behaviour.
 */
public abstract class GenericOpponent {
	
	/**
	 * Static, so one counter is shared by every instance and subclass; in this class only takeTurn
	 * changes it, adding one per call.
	 */
	public static int turnNumber = 0;
	
	/**
	 * Scans the whole GameBoard grid, row index i as xFrom and column index j as yFrom, and wraps
	 * each piece whose isHuman flag is false in a Play that keeps the piece object, its name and
	 * its trimmed text view. Null cells are skipped. Every row is read with the length of row 0,
	 * so the grid is taken as rectangular. The list comes out row by row.
	 */
	protected Vector findMyPiecesOnBoard(GameBoard gb){
		
		Vector playsWithPieces = new Vector();
		
		for(int i=0; i<gb.board.length; i++){
			for(int j=0; j<gb.board[0].length; j++){
				
				if(gb.board[i][j] != null && !gb.board[i][j].isHuman){
					
					Play p = new Play();
					p.pieceName = gb.board[i][j].getPieceName();
					p.textView = gb.board[i][j].getTextView().trim();
					p.piece = gb.board[i][j];
					p.xFrom = i;
					p.yFrom = j;
					playsWithPieces.add(p);
				}
			}
		}
		
		return playsWithPieces;
		
	}
	
	/**
	 * Same scan as findMyPiecesOnBoard but keeps pieces whose isHuman flag is true, giving the
	 * human side's pieces with their origin squares in the form isUnderAttack accepts.
	 */
	protected Vector findHumanPiecesOnBoard(GameBoard gb){
		
		Vector playsWithPieces = new Vector();
		
		for(int i=0; i<gb.board.length; i++){
			for(int j=0; j<gb.board[0].length; j++){
				
				if(gb.board[i][j] != null && gb.board[i][j].isHuman){
					
					Play p = new Play();
					p.pieceName = gb.board[i][j].getPieceName();
					p.textView = gb.board[i][j].getTextView().trim();
					p.piece = gb.board[i][j];
					p.xFrom = i;
					p.yFrom = j;
					playsWithPieces.add(p);
				}
			}
		}
		
		return playsWithPieces;
		
	}
	
	/**
	 * Lists every cell where a hand piece may be dropped, asking the piece's isValidDrop for each
	 * grid cell. Only the first piece with a given name is tried, so two pawns in hand give one
	 * set of pawn drops, not two. Each result is a Play with isDrop set and xTo and yTo filled;
	 * this method sets no xFrom or yFrom on it. An empty hand gives an empty list.
	 */
	protected Vector getAllPotentialDrops(Vector myPiecesOnHand, GameBoard gameBoard){
        
		// Names already expanded; contains compares with equals, so the check is by name text, not
		// by piece object.
		Vector piecesAlreadyIncluded = new Vector();
		
        Vector potentialDrops = new Vector();
        
        for(int a=0; a<myPiecesOnHand.size(); a++){
        	
        	if(!piecesAlreadyIncluded.contains(((GenericPiece) myPiecesOnHand.get(a)).getPieceName())){
        		
        		piecesAlreadyIncluded.add(((GenericPiece) myPiecesOnHand.get(a)).getPieceName());
        		
        		for(int i=0; i<gameBoard.board.length; i++){
                    for(int j=0; j<gameBoard.board[0].length; j++){

                        if( ((GenericPiece) myPiecesOnHand.get(a)).isValidDrop(i, j, gameBoard) ){
                            Play p = new Play();
                            p.pieceName = ((GenericPiece) myPiecesOnHand.get(a)).getPieceName();
                        	p.textView = ((GenericPiece) myPiecesOnHand.get(a)).getTextView().trim();
                            p.piece = ((GenericPiece) myPiecesOnHand.get(a));
                            p.isDrop = true;
                            p.xTo = i;
                            p.yTo = j;
                            potentialDrops.add(p);
                        }
                    }
                }
        	}	
        }
        
        return potentialDrops;
    }
	
	/**
	 * Crosses each Play from findMyPiecesOnBoard with every grid cell and keeps the cells its
	 * piece's isValidMove accepts; two pieces on an 81-cell grid cost 162 calls. The resulting
	 * Plays carry the name and both coordinates but no piece reference or text view.
	 */
	protected Vector getAllPotentialMoves(Vector myPiecesOnBoard, GameBoard gameBoard){

        Vector potentialMoves = new Vector();

        for(int a=0; a<myPiecesOnBoard.size(); a++){
            for(int k=0; k<gameBoard.board.length; k++){
                for(int l=0; l<gameBoard.board[0].length; l++){

                    if( ((Play) myPiecesOnBoard.get(a)).piece.isValidMove(k, l, gameBoard) ){
                        // This method sets no piece on the new Play; isUnderAttack looks the piece
                        // up from xFrom and yFrom for any Play whose piece is null.
                        Play p = new Play();
                        p.pieceName = ((Play) myPiecesOnBoard.get(a)).pieceName;
                        p.xFrom = ((Play) myPiecesOnBoard.get(a)).xFrom;
                        p.yFrom = ((Play) myPiecesOnBoard.get(a)).yFrom;
                        p.xTo = k;
                        p.yTo = l;
                        potentialMoves.add(p);
                    }

                }
            }
        }
        
        return potentialMoves;
    }
	
	/**
	 * Expands fromNode into child nodes for the side given by isWhite: first drops from that
	 * side's hand, then moves of each of its pieces on the board. Every write goes to a clone, so
	 * fromNode.board itself is not changed. Candidate squares come from the Moves table, one row
	 * per token name and location; this code filters them for occupancy, ray blocking, the
	 * pawn-file and pawn-drop-mate rules, and promotion. Exposure of one's own king is not tested
	 * here; the mate methods detect it as a king capture one ply later.
	 */
	protected Vector getNodesFromMovesAndDrops(Node fromNode, boolean isWhite, boolean keepTheoretical){
		
		Vector resultNodes = new Vector();
		
		// One flag for all rays of all pieces in both colour branches; 1 means the current ray has
		// met a piece and later cells on it are skipped.
		int rayBlocked = 0;
		
		Connection conn = null;
		Statement stmt = null;
		
		try{
            // Loads the HSQLDB driver and opens the named in-memory database, a new connection on
            // each call, nested calls through isKingMated included. With no matching row a piece
            // adds no nodes; if the query throws, the catch below ends the method.
            Class.forName("org.hsqldb.jdbcDriver");
            conn = DriverManager.getConnection("jdbc:hsqldb:mem:shogidb", "sa", "");
            stmt = conn.createStatement();
            
            // Colour flags for all 100 indices: a nonzero value below 30 marks black (codes 11 to
            // 28), 30 or more marks white (31 to 48). They are built once from fromNode and reused
            // for every candidate, since each child starts from a fresh clone of fromNode.
            boolean[] blackPieces  = new boolean[100];
			boolean[] whitePieces  = new boolean[100];
			
			for(int i=0; i<100; i++){
				if(fromNode.board[i] != 0){
					if(fromNode.board[i] < 30){
						blackPieces[i] = true;
						whitePieces[i] = false;
					}
					else{
						whitePieces[i] = true;
						blackPieces[i] = false;
					}
				}
				else{
					blackPieces[i] = false;
					whitePieces[i] = false;
				}
			}

			String grabMoves = "";
			String tokenName = "";
			
			// White drops. White's hand counts sit at slots 20, 30 up to 80 for rook, bishop,
			// gold, silver, lance, knight and pawn, with slot 10 counting captured black kings; a
			// count above zero enables that piece's drops.
			if(isWhite){
				
				//check dropped rooks
				if(fromNode.board[20] > 0){
					
					tokenName = "WR";
					
					// newBoard1 takes one piece out of hand once and each target clones it, so
					// every drop child has the count lowered by exactly one; a count of 2 at slot
					// 20 becomes 1 in each rook-drop child.
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[20]--;
								
					// Drop rows use location '1' for white and '0' for black instead of a square
					// number; the bytes list candidate squares padded with zeros.
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							// A drop needs an empty cell, so zero padding and occupied squares are
							// rejected.
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								// White codes run 31 king, 32 rook, 33 bishop, 34 gold, 35 silver,
								// 36 lance, 37 knight, 38 pawn; black uses the same order from 11,
								// and a promoted piece is its code plus 10.
								newBoard2[movesArray[m]] = 32;
								
								// The Node records the hand slot as origin, the target square, and
								// 0 for no promotion; drops are not promoted.
								Node thisNode = new Node(fromNode, newBoard2, (byte) 20, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped bishops	
				if(fromNode.board[30] > 0){

					tokenName = "WB";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[30]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();

								newBoard2[movesArray[m]] = 33;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 30, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
					
				//check dropped golds
				if(fromNode.board[40] > 0){

					tokenName = "WG";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[40]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();

								newBoard2[movesArray[m]] = 34;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 40, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped silvers	
				if(fromNode.board[50] > 0){

					tokenName = "WS";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[50]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();

								newBoard2[movesArray[m]] = 35;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 50, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped lances	
				if(fromNode.board[60] > 0){

					tokenName = "WL";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[60]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();

								newBoard2[movesArray[m]] = 36;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 60, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped knights	
				if(fromNode.board[70] > 0){

					tokenName = "WN";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[70]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();

								newBoard2[movesArray[m]] = 37;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 70, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped pawns	
				if(fromNode.board[80] > 0){

					//mark which files have no white pawn on them
					boolean[] noPawns = new boolean[10];
					
					// Index is the file, the tens digit of a square; board squares give files 1 to
					// 9.
					for(int v=0; v<noPawns.length; v++){
						noPawns[v] = true;
					}
					
					// Ranks 1 to 8 are scanned; rank 9 is left out, and the move code below
					// promotes every white pawn that moves to rank 9.
					for(int w=1; w<9; w++){
						
						if(noPawns[1] && fromNode.board[10 + w] == 38) noPawns[1] = false;
						if(noPawns[2] && fromNode.board[20 + w] == 38) noPawns[2] = false;
						if(noPawns[3] && fromNode.board[30 + w] == 38) noPawns[3] = false;
						if(noPawns[4] && fromNode.board[40 + w] == 38) noPawns[4] = false;
						if(noPawns[5] && fromNode.board[50 + w] == 38) noPawns[5] = false;
						if(noPawns[6] && fromNode.board[60 + w] == 38) noPawns[6] = false;
						if(noPawns[7] && fromNode.board[70 + w] == 38) noPawns[7] = false;
						if(noPawns[8] && fromNode.board[80 + w] == 38) noPawns[8] = false;
						if(noPawns[9] && fromNode.board[90 + w] == 38) noPawns[9] = false;
					}
					
					tokenName = "WP";

					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[80]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='1' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int a=0; a<movesArray.length; a++){
	
							if(
								movesArray[a] !=0 &&
								noPawns[ movesArray[a] / 10 ] && //no pawn here is a drop restriction
								!blackPieces[movesArray[a]] &&
								!whitePieces[movesArray[a]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[a]] = 38;

								// noPawns is read by file: a drop on square 54 reads noPawns[5],
								// refused when a white pawn already stands anywhere on file 5.
								Node pseudoValid = new Node(fromNode, newBoard2, (byte) 80, movesArray[a], (byte) 0);
								
								boolean pseudoDead = false;
			                    
			                    // White pawns move toward higher ranks, so the cell one above the
			                    // drop is the one attacked. If the black king (11) stands there,
			                    // as with a drop on 54 and board[55] equal to 11, the drop gives
			                    // check and isKingMated(..., false) tests whether black has any
			                    // move keeping its king; a mating drop is left out. isKingMated
			                    // calls this method again on the child and its replies, so the
			                    // check costs a two-ply expansion and can nest further.
			                    if(pseudoValid.board[movesArray[a]+1] == 11){
			                        pseudoDead = isKingMated(pseudoValid, false);
			                    }
								
			                    if(!pseudoDead){
			                    	resultNodes.add(pseudoValid);
			                    }
								
							}
						}
					}
				}
				
				
				
			}
			else{

				//check dropped rooks
				if(fromNode.board[2] > 0){

					// Black drops mirror the white block, reading hand slots 2 to 8 (slot 1 counts
					// captured white kings), writing codes 12 to 18 and querying with location
					// '0'.
					tokenName = "BR";
					
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[2]--;

					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[m]] = 12;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 2, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped bishops	
				if(fromNode.board[3] > 0){

					tokenName = "BB";

					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[3]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[m]] = 13;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 3, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
					
				//check dropped golds
				if(fromNode.board[4] > 0){

					tokenName = "BG";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[4]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[m]] = 14;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 4, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped silvers	
				if(fromNode.board[5] > 0){

					tokenName = "BS";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[5]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[m]] = 15;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 5, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped lances	
				if(fromNode.board[6] > 0){

					tokenName = "BL";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[6]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[m]] = 16;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 6, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped knights	
				if(fromNode.board[7] > 0){

					tokenName = "BN";
	
					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[7]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int m=0; m<movesArray.length; m++){
	
							if(
								movesArray[m] !=0 &&
								!blackPieces[movesArray[m]] &&
								!whitePieces[movesArray[m]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[m]] = 17;

								Node thisNode = new Node(fromNode, newBoard2, (byte) 7, movesArray[m], (byte) 0);
								
								resultNodes.add(thisNode);
							}
						}
					}
				}
				
				//check dropped pawns	
				if(fromNode.board[8] > 0){

					//mark which files have no black pawn on them
					boolean[] noPawns = new boolean[10];
					
					for(int v=0; v<noPawns.length; v++){
						noPawns[v] = true;
					}
					
					// Black pawns are scanned on ranks 2 to 9; rank 1 is skipped, and the black
					// move code promotes every pawn moving to rank 1.
					for(int w=2; w<10; w++){
						
						if(noPawns[1] && fromNode.board[10 + w] == 18) noPawns[1] = false;
						if(noPawns[2] && fromNode.board[20 + w] == 18) noPawns[2] = false;
						if(noPawns[3] && fromNode.board[30 + w] == 18) noPawns[3] = false;
						if(noPawns[4] && fromNode.board[40 + w] == 18) noPawns[4] = false;
						if(noPawns[5] && fromNode.board[50 + w] == 18) noPawns[5] = false;
						if(noPawns[6] && fromNode.board[60 + w] == 18) noPawns[6] = false;
						if(noPawns[7] && fromNode.board[70 + w] == 18) noPawns[7] = false;
						if(noPawns[8] && fromNode.board[80 + w] == 18) noPawns[8] = false;
						if(noPawns[9] && fromNode.board[90 + w] == 18) noPawns[9] = false;
					}
					
					tokenName = "BP";

					byte[] newBoard1 = fromNode.board.clone();
								newBoard1[8]--;
					
					grabMoves = "SELECT moves_array FROM Moves WHERE location='0' AND token_name='" + tokenName + "';";
					ResultSet rs = stmt.executeQuery(grabMoves);
					
					if(rs.next()){
						
						byte[] movesArray = rs.getBytes("moves_array");
						
						for(int a=0; a<movesArray.length; a++){
	
							if(
								movesArray[a] !=0 &&
								noPawns[ movesArray[a] / 10 ] && //no pawn here is a drop restriction
								!blackPieces[movesArray[a]] &&
								!whitePieces[movesArray[a]]
							){

								byte[] newBoard2 = newBoard1.clone();
											
								newBoard2[movesArray[a]] = 18;

								Node pseudoValid = new Node(fromNode, newBoard2, (byte) 8, movesArray[a], (byte) 0);

								boolean pseudoDead = false;

			                    // Black pawns advance toward lower ranks, so the checked cell is
			                    // one below the drop; 31 is the white king, and isKingMated(...,
			                    // true) tests white's escapes.
			                    if(pseudoValid.board[movesArray[a]-1] == 31){
			                        pseudoDead = isKingMated(pseudoValid, true);
			                    }
								
			                    if(!pseudoDead){
				                    resultNodes.add(pseudoValid);
			                    }
								
							}
						}
					}
				}
				
				
				
			}
			
			//moves of pieces already on the board
			tokenName = "";
			
			// On-board moves. Squares 11 to 99 are visited, skipping multiples of ten, and each
			// white piece is mapped to its token name, promoted pieces with a leading plus, to
			// fetch its move row.
			if(isWhite){
				
				int i = 11;
				while(i < 100){
					
					if(whitePieces[i]){
						
						if(fromNode.board[i] == 31){ //white king
							tokenName = "WK";
						}
						else if(fromNode.board[i] == 32){ //white rook
							tokenName = "WR";
						}
						else if(fromNode.board[i] == 33){ //white bishop
							tokenName = "WB";
						}
						else if(fromNode.board[i] == 34){ //white gold
							tokenName = "WG";
						}
						else if(fromNode.board[i] == 35){ //white silver
							tokenName = "WS";
						}
						else if(fromNode.board[i] == 36){ //white lance
							tokenName = "WL";
						}
						else if(fromNode.board[i] == 37){ //white knight
							tokenName = "WN";
						}
						else if(fromNode.board[i] == 38){ //white pawn
							tokenName = "WP";
						}
						else if(fromNode.board[i] == 42){ //white dragon king
							tokenName = "+WR";
						}
						else if(fromNode.board[i] == 43){ //white dragon horse
							tokenName = "+WB";
						}
						else if(fromNode.board[i] == 45){ //white promoted silver
							tokenName = "+WS";
						}
						else if(fromNode.board[i] == 46){ //white promoted lance
							tokenName = "+WL";
						}
						else if(fromNode.board[i] == 47){ //white promoted knight
							tokenName = "+WN";
						}
						else if(fromNode.board[i] == 48){ //white promoted pawn
							tokenName = "+WP";
						}
						
						// The location is the square number itself, so the table holds one row per
						// token name and square.
						grabMoves = "SELECT moves_array FROM Moves WHERE location='" + i + "' AND token_name='" + tokenName + "';";
						ResultSet rs = stmt.executeQuery(grabMoves);
						
						if(rs.next()){
							
							byte[] movesArray = rs.getBytes("moves_array");
							
							// movesArray holds rays separated by zeros. After the first occupied
							// cell on a ray, rayBlocked stays 1 until the next zero, so sliding
							// pieces stop at blockers. A capture is allowed on that first occupied
							// cell, but a move through it is not.
							for(int m=0; m<movesArray.length; m++){
								
								//a zero starts a new direction of movement
								if(movesArray[m] == 0){
									// rayBlocked is declared outside the piece loop. It is reset
									// only by a zero, so a table must start each ray with a zero,
									// or a block left over from the previous piece carries into
									// this one.
									rayBlocked = 0;
								}
								
								// Enemy piece on the first occupied cell of a ray: it is captured,
								// and the rest of that ray is then blocked.
								if(blackPieces[movesArray[m]] && rayBlocked == 0 && movesArray[m] != 0){
									
									rayBlocked = 1;
									
									byte[] newBoard3 = fromNode.board.clone();
									
									// The captured piece enters white's hand demoted: a black
									// dragon king (22) adds to slot 20 like a rook (12), and
									// taking the black king (11) adds to slot 10, which the mate
									// tests read as the king lost.
									if(fromNode.board[movesArray[m]] == 11){ //white takes black king
										newBoard3[10]++;
									} else if(fromNode.board[movesArray[m]] == 12){ //white takes black rook
										newBoard3[20]++;
									} else if(fromNode.board[movesArray[m]] == 13){ //white takes black bishop
										newBoard3[30]++;
									} else if(fromNode.board[movesArray[m]] == 14){ //white takes black gold
										newBoard3[40]++;
									} else if(fromNode.board[movesArray[m]] == 15){ //white takes black silver
										newBoard3[50]++;
									} else if(fromNode.board[movesArray[m]] == 16){ //white takes black lance
										newBoard3[60]++;
									} else if(fromNode.board[movesArray[m]] == 17){ //white takes black knight
										newBoard3[70]++;
									} else if(fromNode.board[movesArray[m]] == 18){ //white takes black pawn
										newBoard3[80]++;
									} else if(fromNode.board[movesArray[m]] == 22){ //white takes black dragon king
										newBoard3[20]++;
									} else if(fromNode.board[movesArray[m]] == 23){ //white takes black dragon horse
										newBoard3[30]++;
									} else if(fromNode.board[movesArray[m]] == 25){ //white takes black promoted silver
										newBoard3[50]++;
									} else if(fromNode.board[movesArray[m]] == 26){ //white takes black promoted lance
										newBoard3[60]++;
									} else if(fromNode.board[movesArray[m]] == 27){ //white takes black promoted knight
										newBoard3[70]++;
									} else if(fromNode.board[movesArray[m]] == 28){ //white takes black promoted pawn
										newBoard3[80]++;
									}
									
									// White's promotion zone is ranks 7 to 9. A pawn or lance
									// landing on rank 9 must promote (else branch); a knight
									// landing on rank 8 or 9 must promote; a king, gold, promoted
									// piece, or a move with both ends on ranks 1 to 6 stays plain;
									// the rest add two children, plain and promoted. Example:
									// silver 35 from 56 to 57 has target rank 7, so children with
									// 35 and with 45 on 57 are both added.
									if(!(newBoard3[i] == 38 || newBoard3[i] == 36) || movesArray[m] % 10 <= 8){
										if(newBoard3[i] == 37 && movesArray[m] % 10 > 7){ //knight on its last two ranks must promote
											
											newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
										}
										else if(
											!(
												newBoard3[i] == 32 ||
												newBoard3[i] == 33 ||
												newBoard3[i] == 35 ||
												newBoard3[i] == 36 ||
												newBoard3[i] == 37 ||
												newBoard3[i] == 38
											)
											||
											movesArray[m] % 10 <= 6 &&
											i % 10 <= 6
										){
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
										}
										else{ //promotion optional
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
											
											// newBoard3 already holds the capture and the moved
											// piece, so the promoted child is a clone with 10
											// added to the target cell; the two children differ
											// only there and in the last Node argument.
											byte[] newBoard4 = newBoard3.clone();
											newBoard4[movesArray[m]] = (byte)(newBoard4[movesArray[m]]+10);
											newBoard4[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard4, (byte) i, movesArray[m], (byte) 1));
										}
									}
									else{ //lance or pawn on the last rank must promote
										
										newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
										newBoard3[i] = 0;
										
										resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
									}
								}
								else if(whitePieces[movesArray[m]] && rayBlocked == 0 && movesArray[m] != 0){
									
									//blocked by own piece
									rayBlocked = 1;
								}
								else if(rayBlocked == 0 && movesArray[m] != 0){
									
									// Empty cell with the ray still open: a quiet move under the
									// same promotion rules, with no hand change.
									byte[] newBoard3 = fromNode.board.clone();
									
									if(!(newBoard3[i] == 38 || newBoard3[i] == 36) || movesArray[m] % 10 <= 8){
										if(newBoard3[i] == 37 && movesArray[m] % 10 > 7){ //knight on its last two ranks must promote
											
											newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
										}
										else if(
											!(
												newBoard3[i] == 32 ||
												newBoard3[i] == 33 ||
												newBoard3[i] == 35 ||
												newBoard3[i] == 36 ||
												newBoard3[i] == 37 ||
												newBoard3[i] == 38
											)
											||
											movesArray[m] % 10 <= 6 &&
											i % 10 <= 6
										){
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
										}
										else{ //promotion optional
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
											
											// This child is cloned from fromNode and the target
											// set to the original code plus 10; with no hand slot
											// touched that gives the same board as the capture
											// branch's method.
											byte[] newBoard4 = fromNode.board.clone();
											newBoard4[movesArray[m]] = (byte)(newBoard4[i]+10);
											newBoard4[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard4, (byte) i, movesArray[m], (byte) 1));
										}
									}
									else{ //lance or pawn on the last rank must promote
										
										newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
										newBoard3[i] = 0;
										
										resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
									}
								}
							}
						}
					}
					
					//skip the off-board cells at multiples of ten
					i++;
					// After 19 the index becomes 20, a multiple of ten, so it moves on to 21; the
					// loop ends after 99.
					if(i % 10 == 0){
						i++;
					}
				}
			}
			else{
				
				// Black on-board moves mirror the white loop with codes 11 to 28, token names
				// starting with B, and captures into slots 1 to 8.
				int i = 11;
				while(i < 100){
					
					if(blackPieces[i]){
						
						if(fromNode.board[i] == 11){ //black king
							tokenName = "BK";
						}
						else if(fromNode.board[i] == 12){ //black rook
							tokenName = "BR";
						}
						else if(fromNode.board[i] == 13){ //black bishop
							tokenName = "BB";
						}
						else if(fromNode.board[i] == 14){ //black gold
							tokenName = "BG";
						}
						else if(fromNode.board[i] == 15){ //black silver
							tokenName = "BS";
						}
						else if(fromNode.board[i] == 16){ //black lance
							tokenName = "BL";
						}
						else if(fromNode.board[i] == 17){ //black knight
							tokenName = "BN";
						}
						else if(fromNode.board[i] == 18){ //black pawn
							tokenName = "BP";
						}
						else if(fromNode.board[i] == 22){ //black dragon king
							tokenName = "+BR";
						}
						else if(fromNode.board[i] == 23){ //black dragon horse
							tokenName = "+BB";
						}
						else if(fromNode.board[i] == 25){ //black promoted silver
							tokenName = "+BS";
						}
						else if(fromNode.board[i] == 26){ //black promoted lance
							tokenName = "+BL";
						}
						else if(fromNode.board[i] == 27){ //black promoted knight
							tokenName = "+BN";
						}
						else if(fromNode.board[i] == 28){ //black promoted pawn
							tokenName = "+BP";
						}
						
						grabMoves = "SELECT moves_array FROM Moves WHERE location='" + i + "' AND token_name='" + tokenName + "';";
						ResultSet rs = stmt.executeQuery(grabMoves);
						
						if(rs.next()){
							
							byte[] movesArray = rs.getBytes("moves_array");
							
							for(int m=0; m<movesArray.length; m++){
								
								//a zero starts a new direction of movement
								if(movesArray[m] == 0){
									rayBlocked = 0;
								}
								
								// Black tests its own pieces first and captures second, the
								// reverse of the white branch; a cell is never flagged both
								// colours, so the order does not change the result.
								if(blackPieces[movesArray[m]] && rayBlocked == 0 && movesArray[m] != 0){
									
									//blocked by own piece
									rayBlocked = 1;
								}
								else if(whitePieces[movesArray[m]] && rayBlocked == 0 && movesArray[m] != 0){
									
									rayBlocked = 1;
									
									byte[] newBoard3 = fromNode.board.clone();
									
									// White pieces enter black's hand demoted: 42 adds to slot 2
									// as 32 does, and the white king (31) adds to slot 1.
									if(fromNode.board[movesArray[m]] == 31){ //black takes white king
										newBoard3[1]++;
									} else if(fromNode.board[movesArray[m]] == 32){ //black takes white rook
										newBoard3[2]++;
									} else if(fromNode.board[movesArray[m]] == 33){ //black takes white bishop
										newBoard3[3]++;
									} else if(fromNode.board[movesArray[m]] == 34){ //black takes white gold
										newBoard3[4]++;
									} else if(fromNode.board[movesArray[m]] == 35){ //black takes white silver
										newBoard3[5]++;
									} else if(fromNode.board[movesArray[m]] == 36){ //black takes white lance
										newBoard3[6]++;
									} else if(fromNode.board[movesArray[m]] == 37){ //black takes white knight
										newBoard3[7]++;
									} else if(fromNode.board[movesArray[m]] == 38){ //black takes white pawn
										newBoard3[8]++;
									} else if(fromNode.board[movesArray[m]] == 42){ //black takes white dragon king
										newBoard3[2]++;
									} else if(fromNode.board[movesArray[m]] == 43){ //black takes white dragon horse
										newBoard3[3]++;
									} else if(fromNode.board[movesArray[m]] == 45){ //black takes white promoted silver
										newBoard3[5]++;
									} else if(fromNode.board[movesArray[m]] == 46){ //black takes white promoted lance
										newBoard3[6]++;
									} else if(fromNode.board[movesArray[m]] == 47){ //black takes white promoted knight
										newBoard3[7]++;
									} else if(fromNode.board[movesArray[m]] == 48){ //black takes white promoted pawn
										newBoard3[8]++;
									}
									
									// Black's zone is ranks 1 to 3: pawn or lance to rank 1 must
									// promote, knight to rank 1 or 2 must promote, and promotable
									// pieces stay plain only with both ends on rank 4 or above.
									// Example: black pawn 18 from 54 to 53 gives two children,
									// with 18 and with 28 on 53.
									if(!(newBoard3[i] == 18 || newBoard3[i] == 16) || movesArray[m] % 10 >= 2){
										if(newBoard3[i] == 17 && movesArray[m] % 10 < 3){ //knight on its last two ranks must promote
											
											newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
										}
										else if(
											!(
												newBoard3[i] == 12 ||
												newBoard3[i] == 13 ||
												newBoard3[i] == 15 ||
												newBoard3[i] == 16 ||
												newBoard3[i] == 17 ||
												newBoard3[i] == 18
											)
											||
											movesArray[m] % 10 >= 4 &&
											i % 10 >= 4
										){
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
										}
										else{ //promotion optional
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
											
											byte[] newBoard4 = newBoard3.clone();
											newBoard4[movesArray[m]] = (byte)(newBoard4[movesArray[m]]+10);
											newBoard4[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard4, (byte) i, movesArray[m], (byte) 1));
										}
									}
									else{ //lance or pawn on the last rank must promote
										
										newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
										newBoard3[i] = 0;
										
										resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
									}
								}
								else if(rayBlocked == 0 && movesArray[m] != 0){
									
									byte[] newBoard3 = fromNode.board.clone();
									
									if(!(newBoard3[i] == 18 || newBoard3[i] == 16) || movesArray[m] % 10 >= 2){
										if(newBoard3[i] == 17 && movesArray[m] % 10 < 3){ //knight on its last two ranks must promote
											
											newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
										}
										else if(
											!(
												newBoard3[i] == 12 ||
												newBoard3[i] == 13 ||
												newBoard3[i] == 15 ||
												newBoard3[i] == 16 ||
												newBoard3[i] == 17 ||
												newBoard3[i] == 18
											)
											||
											movesArray[m] % 10 >= 4 &&
											i % 10 >= 4
										){
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
										}
										else{ //promotion optional
											
											newBoard3[movesArray[m]] = newBoard3[i];
											newBoard3[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 0));
											
											byte[] newBoard4 = fromNode.board.clone();
											newBoard4[movesArray[m]] = (byte)(newBoard4[i]+10);
											newBoard4[i] = 0;
											
											resultNodes.add(new Node(fromNode, newBoard4, (byte) i, movesArray[m], (byte) 1));
										}
									}
									else{ //lance or pawn on the last rank must promote
										
										newBoard3[movesArray[m]] = (byte)(newBoard3[i]+10);
										newBoard3[i] = 0;
										
										resultNodes.add(new Node(fromNode, newBoard3, (byte) i, movesArray[m], (byte) 1));
									}
								}
							}
						}
					}
					
					//skip the off-board cells at multiples of ten
					i++;
					if(i % 10 == 0){
						i++;
					}
				}
			}
		}
		catch(Exception e){

			// Any driver or SQL failure is printed, and the nodes gathered before it are still
			// returned as the result.
			e.printStackTrace();
		}
		finally{
			// The statement and connection are closed on every path; closing them leaves the
			// in-memory move table in place.
			try{
				if(stmt != null) stmt.close();
				if(conn != null) conn.close();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return resultNodes;
	}
	
	/**
	 * Plays one random move in the live game through Controller. If the AI reserve has pieces and
	 * any valid drop exists, a drop chosen uniformly is made and nothing else; otherwise a board
	 * piece moves. myPiecesOnHand is read as a list of Plays for board pieces, using piece,
	 * pieceName, xFrom and yFrom.
	 */
	protected void randomBoardMove(Vector myPiecesOnHand){
		
		boolean dropped = false;
		
		if(Controller.getAIPieceReservoir().reserve.size() > 0){
			
			Vector aiReserve = Controller.getAIPieceReservoir().reserve;
			
			Vector allPotentialDrops = new Vector();
	           
            // Pieces are not grouped by name here, so two pawns in the reserve list each pawn drop
            // twice and double its chance of being picked.
            for(int a=0; a<aiReserve.size(); a++){
                for(int i=0; i<Controller.getGameBoard().board.length; i++){
                    for(int j=0; j<Controller.getGameBoard().board[0].length; j++){

                        if( ((GenericPiece) aiReserve.get(a)).isValidDrop(i, j, Controller.getGameBoard()) ){
                        	Play p = new Play();
                            p.pieceName = ((GenericPiece) aiReserve.get(a)).getPieceName();
                            p.piece = ((GenericPiece) aiReserve.get(a));
                            p.isDrop = true;
                            p.xTo = i;
                            p.yTo = j;
                            allPotentialDrops.add(p);
                        }
                    }
                }
            }
            
            if(allPotentialDrops.size() > 0){
            	// The index runs from 0 to size minus 1: with 5 drops and Math.random() giving
            	// 0.73, 3.65 truncates to 3.
            	Play wp = (Play) allPotentialDrops.get((int)(Math.random() * allPotentialDrops.size()));
                
                // Only the name and target are passed, so which reserve piece of that name is used
                // is left to makeDrop.
                Controller.makeDrop(wp.piece.getPieceName(), wp.xTo, wp.yTo);
                
                dropped = true;
            }
		}
		
		if(!dropped){
			int pieceIndexToMove = -1;
			
			// Up to two random draws, stopping at the first pawn; a non-pawn first draw is
			// replaced by the second whatever it is, which tilts the choice toward pawns.
			for(int re=0; re<2; re++){
				
				pieceIndexToMove = (int)(Math.random() * myPiecesOnHand.size());
				
				if(
					((Play) myPiecesOnHand.get(pieceIndexToMove)).piece.getPieceName().equals("pawn")
				){
					break;
				}
			}
			
			Vector potentialMoves = new Vector();

			for(int i=0; i<Controller.getGameBoard().board.length; i++){
				for(int j=0; j<Controller.getGameBoard().board[0].length; j++){
					
					if( ((Play) myPiecesOnHand.get(pieceIndexToMove)).piece.isValidMove(i, j, Controller.getGameBoard()) ){
						Play p = new Play();
						p.pieceName = ((Play) myPiecesOnHand.get(pieceIndexToMove)).pieceName;
						p.xFrom = ((Play) myPiecesOnHand.get(pieceIndexToMove)).xFrom;
						p.yFrom = ((Play) myPiecesOnHand.get(pieceIndexToMove)).yFrom;
						p.xTo = i;
						p.yTo = j;
						potentialMoves.add(p);
					}
				}
			}

			// If the chosen piece has no valid target, the moves of every listed piece are
			// collected instead.
			if(potentialMoves.size() == 0){
				for(int q=0; q<myPiecesOnHand.size(); q++){
					
					pieceIndexToMove = q;
					
					for(int i=0; i<Controller.getGameBoard().board.length; i++){
						for(int j=0; j<Controller.getGameBoard().board[0].length; j++){
							
							if( ((Play) myPiecesOnHand.get(pieceIndexToMove)).piece.isValidMove(i, j, Controller.getGameBoard()) ){
								Play p = new Play();
								p.pieceName = ((Play) myPiecesOnHand.get(pieceIndexToMove)).pieceName;
								p.xFrom = ((Play) myPiecesOnHand.get(pieceIndexToMove)).xFrom;
								p.yFrom = ((Play) myPiecesOnHand.get(pieceIndexToMove)).yFrom;
								p.xTo = i;
								p.yTo = j;
								potentialMoves.add(p);
							}
						}
					}

				}
			}
				// Picks uniformly from the collected moves and passes the coordinates to makeMove.
				Play p2a = (Play) potentialMoves.get((int)(Math.random() * potentialMoves.size()));
				
				Controller.makeMove(p2a.xFrom, p2a.yFrom, p2a.xTo, p2a.yTo, true);
		}
	}
	
	/**
	 * Returns the Plays from allIncomingPlays whose piece isAttacking the given cell, or null when
	 * none does, so callers test for null rather than an empty list. A Play with a null piece gets
	 * its piece read from gb at xFrom, yFrom and stored back into it, so the input list is changed
	 * and later calls skip the lookup.
	 */
	protected Vector isUnderAttack(int inspectX, int inspectY, Vector allIncomingPlays, GameBoard gb){
		
		Vector doNotAdvanceTo = new Vector();
		
		for(int j=0; j<allIncomingPlays.size(); j++){
            
            if( ((Play) allIncomingPlays.get(j)).piece != null && ((Play) allIncomingPlays.get(j)).piece.isAttacking(inspectX, inspectY, gb) ){
                
            	doNotAdvanceTo.add(allIncomingPlays.get(j));
            }
            else if(((Play) allIncomingPlays.get(j)).piece == null){
            	((Play) allIncomingPlays.get(j)).piece = gb.board[((Play) allIncomingPlays.get(j)).xFrom][((Play) allIncomingPlays.get(j)).yFrom];
            	if( ((Play) allIncomingPlays.get(j)).piece.isAttacking(inspectX, inspectY, gb) ){
                    
                	doNotAdvanceTo.add(allIncomingPlays.get(j));
                }
            }
        }
		
		if(doNotAdvanceTo.size() == 0){
			doNotAdvanceTo = null;
		}
		
		return doNotAdvanceTo;
	}
	
	/**
	 * Fixed label for this base class.
	 */
	public String getPlayer(){
		
		return "GenericOpponent";
	}

	/**
	 * The base turn only advances the shared turnNumber.
	 */
	public void takeTurn(){

		turnNumber++;
	}
	
	/**
	 * Tests whether the side given by isWhite has no move or drop that keeps its king. For each
	 * own child, all enemy replies are generated; if none puts a king in the enemy hand (slot 1
	 * for a white king, slot 10 for a black one), that move saves the king and the method returns
	 * false at once. Otherwise it returns true, also when there are no moves at all. Cost is own
	 * moves times a full reply expansion, each opening its own connection.
	 */
	public boolean isKingMated(Node fromNode, boolean isWhite){
		
		boolean checkMated = false;
		
		Vector myMovesAndDrops = getNodesFromMovesAndDrops(fromNode, isWhite, false);
			
		for(int a=0; a<myMovesAndDrops.size(); a++){

			Vector enemyDropsAndMoves = getNodesFromMovesAndDrops(((Node) myMovesAndDrops.get(a)), !isWhite, false);
			
			boolean kingCanBeTaken = false;
			
			if(isWhite){
				for(int b=0; b<enemyDropsAndMoves.size(); b++){
					// Slot 1 is black's count of white kings, raised in the shown code by a black
					// capture of code 31.
					if(((Node) enemyDropsAndMoves.get(b)).board[1] > 0){
						kingCanBeTaken = true;
						break;
					}
				}
				if(!kingCanBeTaken){
					return checkMated;
				}
			}
			else{
				for(int b=0; b<enemyDropsAndMoves.size(); b++){
					if(((Node) enemyDropsAndMoves.get(b)).board[10] > 0){
						kingCanBeTaken = true;
						break;
					}
				}
				if(!kingCanBeTaken){
					return checkMated;
				}
			}
			
		}

		// Reached when every own move met a king-capturing reply, or when the move list was empty.
		checkMated = true;
		return checkMated;
	}
	
	/**
	 * Mate test for black that, unlike isKingMated, goes through every black move without stopping
	 * early and keeps what it generated. White's replies to each black child are stored in
	 * followUpHelper under the child's nodeID as a decimal string. When black is not mated, the
	 * child list goes into duplicateHelperMoves_PieceKey and followUpHelper into
	 * duplicateHelperMoves_MoveArrayKey, both keyed by dupNode's nodeID string; when mated,
	 * neither map is touched.
	 */
	public boolean isBlackKingMated(HashMap duplicateHelperMoves_PieceKey, HashMap duplicateHelperMoves_MoveArrayKey, Node dupNode){
		
		boolean checkMated = true;
		
		Vector myMovesAndDrops = getNodesFromMovesAndDrops(dupNode, false, true);
		
		String moveSetID = Long.toString(dupNode.nodeID);
		HashMap followUpHelper = new HashMap();
		
		for(int a=0; a<myMovesAndDrops.size(); a++){

			Vector enemyDropsAndMoves = getNodesFromMovesAndDrops(((Node) myMovesAndDrops.get(a)), true, true);
			
			followUpHelper.put(Long.toString(((Node) myMovesAndDrops.get(a)).nodeID), enemyDropsAndMoves);
			
			boolean kingCanBeTaken = false;
			
			for(int b=0; b<enemyDropsAndMoves.size(); b++){
				// Slot 10 counts black kings in white's hand, so a positive value means this reply
				// captured the black king.
				if(((Node) enemyDropsAndMoves.get(b)).board[10] > 0){
					kingCanBeTaken = true;
					break;
				}
			}
			
			// One black move with no king-capturing reply clears the flag, but the loop continues
			// so followUpHelper holds replies for every child.
			if(!kingCanBeTaken){
				checkMated = false;
			}
		}
		
		if(!checkMated){
			duplicateHelperMoves_PieceKey.put(moveSetID, myMovesAndDrops);
			duplicateHelperMoves_MoveArrayKey.put(moveSetID, followUpHelper);
		}

		return checkMated;
	}
	
}
