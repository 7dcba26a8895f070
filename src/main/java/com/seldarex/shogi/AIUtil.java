/*
 * Builds an in-memory HSQLDB table of precomputed piece moves for a 9 by 9 board. A square is
 * coded as tens digit * 10 + ones digit, both digits 1 to 9, and locations 0 and 1 hold the lists
 * used for pieces dropped from hand. buildMoveTable opens the connection and creates the Moves
 * table and its index. It then computes each piece's destination list square by square and passes
 * it to addToMoves, which inserts one row per call; standardReservoirSetup supplies the
 * every-square list shared by most drop rows. A list is a run of destination bytes in which a 0
 * closes each direction, so sliding pieces give long runs and stepping pieces give one square per
 * run.
 */
package com.seldarex.shogi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * All members are static, so the table is built by calling buildMoveTable on the class itself. The
 * SQL strings fix the column layout that addToMoves binds its three values into.
 */
public class AIUtil {
	
	static ResultSet rs;
	/**
	 * Each row maps a square and a piece code of two characters, or three for a promoted piece
	 * such as +WB, to a packed move list. VARBINARY(164)
	 * caps a list at 164 bytes, so the largest list, the 162-byte drop reservoir, still fits.
	 */
	static String sqlCreateMoveTable = "CREATE TABLE Moves (  location TINYINT,    token_name CHARACTER(3),   moves_array VARBINARY(164));";
	/**
	 * The index covers the pair a move lookup needs, square plus piece code. It is not unique, so
	 * the database accepts a second row for the same pair without complaint.
	 */
	static String movesIndexCreation = "CREATE INDEX anindex ON Moves(location, token_name);";
	/**
	 * Holds only the column list and the VALUES keyword; addToMoves appends the three
	 * placeholders. The column order here must match the parameter indexes 1, 2 and 3 used by
	 * setByte, setString and setBytes there.
	 */
	static String movesInsert = "INSERT INTO Moves (location, token_name, moves_array) VALUES ";
	/**
	 * Runs the whole build in one pass. DDL comes first, then king, bishop, rook, promoted bishop
	 * and promoted rook rows for both colours, then White's and Black's pawns, lances, knights,
	 * silvers and golds, with each gold list also stored for the four promoted minor pieces. Any
	 * exception from a step propagates out and stops the build at that point.
	 */
	static void buildMoveTable() throws Exception
	{
		// Loads the HSQLDB driver class so DriverManager can resolve the jdbc:hsqldb URL on the
		// next line; a missing driver library shows up here as ClassNotFoundException.
		Class.forName("org.hsqldb.jdbcDriver");
		// The mem: URL names a database held in this JVM's memory, so this URL writes nothing to
		// disk and the table has to be built at run time.
		Connection con = DriverManager.getConnection("jdbc:hsqldb:mem:shogidb", "sa", "");
		// This statement runs only the two DDL commands; every row goes through a prepared
		// statement created inside addToMoves.
		Statement stm = con.createStatement();
		// The statement and connection are closed when the build ends, whether it finishes or throws.
		try {
		// Stays null for the whole build. Each addToMoves call receives this null, prepares its
		// own statement and closes it.
		PreparedStatement prep = null;
		// CREATE TABLE has no IF NOT EXISTS guard, so if this database already holds a Moves table
		// the build throws here and adds no rows.
		stm.executeUpdate(sqlCreateMoveTable);
		stm.executeUpdate(movesIndexCreation);
		
	    // A corner has three neighbours, so a corner king list is six bytes: three destinations,
	    // each closed by its own 0. WK and BK get the same list, since a king's steps do not
	    // depend on side.
	    byte [] cornerKingMoves = null;
		
		// King in upper left corner
    	cornerKingMoves = new byte[6];
	    cornerKingMoves[0] = 12;
	    cornerKingMoves[1] = 0;
	    cornerKingMoves[2] = 22;
	    cornerKingMoves[3] = 0;
	    cornerKingMoves[4] = 21;
	    cornerKingMoves[5] = 0;
	    // Square 11 has both digits 1, so its only on-board neighbours are 12, 22 and 21.
	    addToMoves((byte)11,"WK",cornerKingMoves, con, prep);
	    addToMoves((byte)11,"BK",cornerKingMoves, con, prep);

		// King in upper right corner
	    cornerKingMoves = new byte[6];
	    cornerKingMoves[0] = 81;
	    cornerKingMoves[1] = 0;
	    cornerKingMoves[2] = 82;
	    cornerKingMoves[3] = 0;
	    cornerKingMoves[4] = 92;
	    cornerKingMoves[5] = 0;
	    // Square 91 keeps the neighbours with tens digit 8 or ones digit 2: 81, 82 and 92.
	    addToMoves((byte)91,"WK",cornerKingMoves, con, prep);
	    addToMoves((byte)91,"BK",cornerKingMoves, con, prep);
	    
		// King in bottom left corner
	    cornerKingMoves = new byte[6];
	    cornerKingMoves[0] = 98;
	    cornerKingMoves[1] = 0;
	    cornerKingMoves[2] = 88;
	    cornerKingMoves[3] = 0;
	    cornerKingMoves[4] = 89;
	    cornerKingMoves[5] = 0;
	    // Square 99 keeps 98, 88 and 89.
	    addToMoves((byte)99,"WK",cornerKingMoves, con, prep);
	    addToMoves((byte)99,"BK",cornerKingMoves, con, prep);
	    
		// King in bottom right corner
	    cornerKingMoves = new byte[6];
	    cornerKingMoves[0] = 18;
	    cornerKingMoves[1] = 0;
	    cornerKingMoves[2] = 28;
	    cornerKingMoves[3] = 0;
	    cornerKingMoves[4] = 29;
	    cornerKingMoves[5] = 0;
	    // Square 19 keeps 18, 28 and 29.
	    addToMoves((byte)19,"WK",cornerKingMoves, con, prep);
	    addToMoves((byte)19,"BK",cornerKingMoves, con, prep);
	    
	    byte [] leftSideKingMoves;
	    byte [] rightSideKingMoves;
	    byte [] topSideKingMoves;
	    byte [] bottomSideKingMoves;
	    // Non-corner edge squares: i runs 2 to 8, giving the seven squares along each of the four
	    // edges. Each such square has five neighbours, hence ten bytes per list.
	    for (int i = 2; i < 9; i++)
	    {
	        // King on left side
	    	leftSideKingMoves = new byte[10];
	    	// For square i*10+1 on the ones-digit-1 edge: with i = 3 the list around square 31 is
	    	// 21, 22, 32, 42, 41.
	    	leftSideKingMoves[0] = (byte)( (i * 10) - 10 + 1);
	    	leftSideKingMoves[1] = 0;
	    	leftSideKingMoves[2] = (byte)( (i * 10) - 10 + 2);
	    	leftSideKingMoves[3] = 0;
	    	leftSideKingMoves[4] = (byte)( (i * 10) + 2);
	    	leftSideKingMoves[5] = 0;
	    	leftSideKingMoves[6] = (byte)( (i * 10) + 10 + 2);
	    	leftSideKingMoves[7] = 0;
	    	leftSideKingMoves[8] = (byte)( (i * 10) + 10 + 1);
	    	leftSideKingMoves[9] = 0;
	    	addToMoves((byte)( (i * 10) + 1 ),"WK",leftSideKingMoves, con, prep);
	    	addToMoves((byte)( (i * 10) + 1 ),"BK",leftSideKingMoves, con, prep);
	    
	        // King on right side
	    	rightSideKingMoves = new byte[10];
	    	// Square 90+i lies on the tens-digit-9 edge, with i acting as the ones digit. For i =
	    	// 4 (square 94) the list is 93, 83, 84, 85, 95.
	    	rightSideKingMoves[0] = (byte)( (i) + 90 - 1);
	    	rightSideKingMoves[1] = 0;
	    	rightSideKingMoves[2] = (byte)( (i) + 80 - 1);
	    	rightSideKingMoves[3] = 0;
	    	rightSideKingMoves[4] = (byte)( (i) + 80);
	    	rightSideKingMoves[5] = 0;
	    	rightSideKingMoves[6] = (byte)( (i) + 80 + 1);
	    	rightSideKingMoves[7] = 0;
	    	rightSideKingMoves[8] = (byte)( (i) + 90 + 1);
	    	rightSideKingMoves[9] = 0;
	    	addToMoves((byte)( (i)+90),"WK",rightSideKingMoves, con, prep);
	    	addToMoves((byte)( (i)+90),"BK",rightSideKingMoves, con, prep);
	    
	        // King on top side
	    	topSideKingMoves = new byte[10];
	    	// Square i*10+9 lies on the ones-digit-9 edge. For i = 5 (square 59) the list is 49,
	    	// 48, 58, 68, 69.
	    	topSideKingMoves[0] = (byte)( (i * 10) - 10 + 9);
	    	topSideKingMoves[1] = 0;
	    	topSideKingMoves[2] = (byte)( (i * 10) - 10 + 8);
	    	topSideKingMoves[3] = 0;
	    	topSideKingMoves[4] = (byte)( (i * 10) + 8);
	    	topSideKingMoves[5] = 0;
	    	topSideKingMoves[6] = (byte)( (i * 10) + 10 + 8);
	    	topSideKingMoves[7] = 0;
	    	topSideKingMoves[8] = (byte)( (i * 10) + 10 + 9);
	    	topSideKingMoves[9] = 0;
	    	addToMoves((byte)( (i * 10) + 9 ),"WK",topSideKingMoves, con, prep);
	    	addToMoves((byte)( (i * 10) + 9 ),"BK",topSideKingMoves, con, prep);

	        // King on bottom side
	    	bottomSideKingMoves = new byte[10];
	    	// Square 10+i lies on the tens-digit-1 edge. For i = 6 (square 16) the list is 15, 25,
	    	// 26, 27, 17.
	    	bottomSideKingMoves[0] = (byte)( (i) + 10 - 1);
	    	bottomSideKingMoves[1] = 0;
	    	bottomSideKingMoves[2] = (byte)( (i) + 20 - 1);
	    	bottomSideKingMoves[3] = 0;
	    	bottomSideKingMoves[4] = (byte)( (i) + 20);
	    	bottomSideKingMoves[5] = 0;
	    	bottomSideKingMoves[6] = (byte)( (i) + 20 + 1);
	    	bottomSideKingMoves[7] = 0;
	    	bottomSideKingMoves[8] = (byte)( (i) + 10 + 1);
	    	bottomSideKingMoves[9] = 0;
	    	addToMoves((byte)( (i)+10),"WK",bottomSideKingMoves, con, prep);
	    	addToMoves((byte)( (i)+10),"BK",bottomSideKingMoves, con, prep);
	    }
	    
	    // King in interior
        byte [ ] interiorKingMoves = new byte[16];
		// Interior squares, both digits 2 to 8, have all eight neighbours. The list walks the ring
		// around the square; for square 55 it is 44, 54, 64, 65, 66, 56, 46, 45.
		for ( int i = 2; i < 9; i++ )
		{
		for ( int j = 2; j < 9; j++ )
		{
	    interiorKingMoves = new byte[16];
	    interiorKingMoves[0] = (byte)( (i * 10) + j - 1 - 10);
	    interiorKingMoves[1] = 0;
	    interiorKingMoves[2] = (byte)( (i * 10) + j - 1);
	    interiorKingMoves[3] = 0;
		interiorKingMoves[4] = (byte)( (i * 10) + j - 1 + 10);
		interiorKingMoves[5] = 0;
		interiorKingMoves[6] = (byte)( (i * 10) + j + 10);
	    interiorKingMoves[7] = 0;
		interiorKingMoves[8] = (byte)( (i * 10) + j + 1 + 10);
		interiorKingMoves[9] = 0;
		interiorKingMoves[10] = (byte)( (i * 10) + j + 1);
		interiorKingMoves[11] = 0;
		interiorKingMoves[12] = (byte)( (i * 10) + j + 1 - 10);
		interiorKingMoves[13] = 0;
		interiorKingMoves[14] = (byte)( (i * 10) + j - 10);
		interiorKingMoves[15] = 0;
		addToMoves((byte)( (i * 10) + j ),"WK",interiorKingMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"BK",interiorKingMoves, con, prep);
	    }
		}
		
		// Setup bishop reservoir at location 0 for both White and Black player
	    byte [] bishopAllMoves = new byte[162];
	    standardReservoirSetup(bishopAllMoves);
	    addToMoves((byte)0,"WB",bishopAllMoves, con, prep);
	    addToMoves((byte)0,"BB",bishopAllMoves, con, prep);
	    
		// Setup bishop reservoir at location 1 for both White and Black player
	    bishopAllMoves = new byte[162];
	    standardReservoirSetup(bishopAllMoves);
	    addToMoves((byte)1,"WB",bishopAllMoves, con, prep);
	    addToMoves((byte)1,"BB",bishopAllMoves, con, prep);
	    
	    // Setup all possible bishops moves in 9 x 9 board
	    // Each entry is a destination square and a 0 ends each direction
		for (int i = 1; i <= 9; i++)
		{
			for (int j = 1; j <= 9; j++)
			{
			    byte [] bishopMoves = null;
				// The corners are tested first because they also satisfy the plain edge test below
				// and need a smaller array.
				if ( i*10 + j == 11 || i*10 + j == 19 || i*10 + j == 99 || i*10 + j == 91 )
			    {
			    	bishopMoves = new byte[9];
			    }
			    else if ( i == 1 || i == 9 || j == 1 || j == 9 )
			    {
			    	bishopMoves = new byte[10];
			    }
			    else if ( i == 2 || i == 8 || j == 2 || j == 8 )
			    {
			    	bishopMoves = new byte[14];
			    }
			    else if ( i == 3 || i == 7 || j == 3 || j == 7 )
			    {
			    	bishopMoves = new byte[16];
			    }
			    else if ( i == 4 || i == 6 || j == 4 || j == 6 )
			    {
			    	bishopMoves = new byte[18];
			    }
			    else
			    {
			    	bishopMoves = new byte[20];
			    }
                // The write position for this square. If a size chosen above were too small, a
                // write in the rays below would throw ArrayIndexOutOfBoundsException; if it were
                // too large, the list would end with extra 0 bytes.
                int bishopMovesCounter = 0;

                // nw direction (up and left)
                int scoutLocationCol = j - 1;
    	    	int scoutLocationRow = i + 1;

                while( ( scoutLocationRow <= 9 ) && ( scoutLocationCol > 0                                                                 ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol--;
    			    scoutLocationRow++;
                }
			    
                // The closing 0 is written only when the ray was non-empty. This ray is empty
                // exactly when i is 9 or j is 1, so an edge square never stores an empty run, and
                // the sizes above count only non-empty rays.
                if ((i != 9) && (j != 1))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
	    	    
                // ne direction (up and right)
                scoutLocationCol = j + 1;
    	    	// The second ray raises both digits, so it is empty exactly when i or j is 9, the
    	    	// condition tested after the loop.
    	    	scoutLocationRow = i + 1;

                while(  ( scoutLocationRow <= 9 ) && ( scoutLocationCol <= 9                                                               ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol++;
    			    scoutLocationRow++;
                }

                if ((i != 9) && (j != 9))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
	    	    
                // se direction (down and right)	    
                scoutLocationCol = j + 1;
    	    	// The third ray lowers the tens digit and raises the ones digit; for square 55 it
    	    	// yields 46, 37, 28, 19.
    	    	scoutLocationRow = i - 1;

                while(  ( scoutLocationRow > 0 ) && ( scoutLocationCol <= 9                                                                ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol++;
    			    scoutLocationRow--;
                }
                
                if ((i != 1) && (j != 9))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
	    	    
                // sw direction (down and left)	    
                scoutLocationCol = j - 1;
    	    	// The fourth ray lowers both digits; for square 55 it yields 44, 33, 22, 11.
    	    	scoutLocationRow = i - 1;

                while(  ( scoutLocationRow > 0 ) && ( scoutLocationCol > 0                                                                 ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol--;
    			    scoutLocationRow--;
                }
                
                if ((i != 1) && (j != 1))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }	  
                
		    // Both colours share the list because a bishop's diagonals do not depend on side.
		    addToMoves((byte)(i*10 + j),"WB",bishopMoves, con, prep);
		    addToMoves((byte)(i*10 + j),"BB",bishopMoves, con, prep);
            

			}
		}

		// Setup rook reservoirs for black and white
	    bishopAllMoves = new byte[162];
	    standardReservoirSetup(bishopAllMoves);
	    addToMoves((byte)0,"WR",bishopAllMoves, con, prep); 
	    addToMoves((byte)0,"BR",bishopAllMoves, con, prep);
	    
	    bishopAllMoves = new byte[162];
	    standardReservoirSetup(bishopAllMoves);
	    addToMoves((byte)1,"WR",bishopAllMoves, con, prep);
	    addToMoves((byte)1,"BR",bishopAllMoves, con, prep);
	    
	    // Setup all rook moves for black and white, a 0 ends each direction
		for (int i = 1; i <= 9; i++)
		{
			for (int j = 1; j <= 9; j++)
			{
	    	    // moveCount is a byte; the largest count reached is 20 here and 28 in the promoted
	    	    // rook loop, well below 127.
	    	    byte moveCount = 0;
	    	    byte [] rookMoves = null;
			    if ( i*10 + j == 11 || i*10 + j == 91 || i*10 + j == 19 || i*10 + j == 99 )
			    {
			    	rookMoves = new byte[18];
			    }
			    else if ( ( i > 1 && j < 9 ) && ( i < 9 && j > 1 ) )
			    {
			    	rookMoves = new byte[20];
			    }
			    else
			    {
			    	rookMoves = new byte[19];
			    }
	    	    moveCount = 0;
	    	    // Rays in order: lower ones digit, higher tens digit, higher ones digit, lower
	    	    // tens digit. From square 11 the first and last rays are empty, so the list is 21
	    	    // through 91, 0, then 12 through 19, 0, for 18 bytes.
	    	    for ( int k = j - 1; k > 0; k-- )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (i*10) + k );
	    	    	moveCount++;
	    	    }
	    	    // As with the bishop, the 0 is skipped when the ray was empty, which for this ray
	    	    // happens exactly when j is 1.
	    	    if (j != 1)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    for ( int k = i + 1; k <= 9; k++ )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (k*10) + j );
	    	    	moveCount++;
	    	    }
	    	    if (i != 9)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    for ( int k = j + 1; k <= 9; k++ )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (i*10) + k );
	    	    	moveCount++;
	    	    }
	    	    if (j != 9)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    for ( int k = i - 1; k > 0; k-- )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (k*10) + j );
	    	    	moveCount++;
	    	    }
	    	    if (i != 1)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }

		    addToMoves((byte)(i*10 + j),"WR",rookMoves, con, prep);
	    	addToMoves((byte)(i*10 + j),"BR",rookMoves, con, prep);
	    	}
		}
		
		
		// Setup all promoted bishop moves for black and white, a 0 ends each direction
		for (int i = 1; i <= 9; i++)
		{
			for (int j = 1; j <= 9; j++)
			{
			    byte [] bishopMoves = null;
				if ( i*10 + j == 11 || i*10 + j == 19 || i*10 + j == 99 || i*10 + j == 91 )
			    {
			    	bishopMoves = new byte[13];
			    }
			    else if ( i == 1 || i == 9 || j == 1 || j == 9 )
			    {
			    	bishopMoves = new byte[16];
			    }
			    else if ( i == 2 || i == 8 || j == 2 || j == 8 )
			    {
			    	bishopMoves = new byte[22];
			    }
			    else if ( i == 3 || i == 7 || j == 3 || j == 7 )
			    {
			    	bishopMoves = new byte[24];
			    }
			    else if ( i == 4 || i == 6 || j == 4 || j == 6 )
			    {
			    	bishopMoves = new byte[26];
			    }
			    else
			    {
			    	bishopMoves = new byte[28];
			    }
                int bishopMovesCounter = 0;

                // nw direction (up and left)
                int scoutLocationCol = j - 1;
    	    	int scoutLocationRow = i + 1;

                while( ( scoutLocationRow <= 9 ) && ( scoutLocationCol > 0                                                                 ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol--;
    			    scoutLocationRow++;
                }
			    
                if ((i != 9) && (j != 1))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
	    	    
                // ne direction (up and right)
                scoutLocationCol = j + 1;
    	    	scoutLocationRow = i + 1;

                while(  ( scoutLocationRow <= 9 ) && ( scoutLocationCol <= 9                                                               ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol++;
    			    scoutLocationRow++;
                }

                if ((i != 9) && (j != 9))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
	    	    
                // se direction (down and right)	    
                scoutLocationCol = j + 1;
    	    	scoutLocationRow = i - 1;

                while(  ( scoutLocationRow > 0 ) && ( scoutLocationCol <= 9                                                                ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol++;
    			    scoutLocationRow--;
                }
                
                if ((i != 1) && (j != 9))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
	    	    
                // sw direction (down and left)	    
                scoutLocationCol = j - 1;
    	    	scoutLocationRow = i - 1;

                while(  ( scoutLocationRow > 0 ) && ( scoutLocationCol > 0                                                                 ))
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((scoutLocationRow*10) + scoutLocationCol);
        	    	bishopMovesCounter++;
    			    scoutLocationCol--;
    			    scoutLocationRow--;
                }
                
                if ((i != 1) && (j != 1))
                {
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                
                // Single steps in the orthogonal directions
                if ( (i*10 + j) == 11 )
                {
        	    	bishopMoves[bishopMovesCounter] = 12;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = 21;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if ( (i*10 + j) == 19 )
                {
        	    	bishopMoves[bishopMovesCounter] = 18;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = 29;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if ( (i*10 + j) == 99 )
                {
        	    	bishopMoves[bishopMovesCounter] = 89;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = 98;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if ( (i*10 + j) == 91 )
                {
        	    	bishopMoves[bishopMovesCounter] = 81;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = 92;
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if (i == 1)
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j - 1);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + 10 +j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j + 1 );
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if (i == 9)
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j - 1);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j + 1);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) -10 +j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if (j == 1)
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + 10 + j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j + 1);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) -10 +j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else if (j == 9)
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j - 1);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + 10 + j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) -10 +j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                else
                {
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j - 1);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + 10 + j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) + j + 1 );
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
        	    	bishopMoves[bishopMovesCounter] = (byte)((i*10) -10 +j);
        	    	bishopMovesCounter++;
    	    	    bishopMoves[bishopMovesCounter] = 0;
    	    	    bishopMovesCounter++;
                }
                
		        // +WB and +BB are three characters, the width of the token_name column.
		        addToMoves((byte)(i*10 + j),"+WB",bishopMoves, con, prep);
		        addToMoves((byte)(i*10 + j),"+BB",bishopMoves, con, prep);
            

			}
		}
		
		// Setup all promoted rook moves for black and white, a 0 ends each direction
		for (int i = 1; i <= 9; i++)
		{
			for (int j = 1; j <= 9; j++)
			{
	    	    byte moveCount = 0;
	    	    byte [] rookMoves = null;
			    if ( i*10 + j == 11 || i*10 + j == 91 || i*10 + j == 19 || i*10 + j == 99 )
			    {
			    	rookMoves = new byte[20];
			    }
			    else if ( ( i > 1 && j < 9 ) && ( i < 9 && j > 1 ) )
			    {
			    	rookMoves = new byte[28];
			    }
			    else
			    {
			    	rookMoves = new byte[23];
			    }
	    	    moveCount = 0;
	    	    for ( int k = j - 1; k > 0; k-- )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (i*10) + k );
	    	    	moveCount++;
	    	    }
	    	    if (j != 1)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    for ( int k = i + 1; k <= 9; k++ )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (k*10) + j );
	    	    	moveCount++;
	    	    }
	    	    if (i != 9)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    for ( int k = j + 1; k <= 9; k++ )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (i*10) + k );
	    	    	moveCount++;
	    	    }
	    	    if (j != 9)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    for ( int k = i - 1; k > 0; k-- )
	    	    {
	    	    	rookMoves[moveCount] = (byte) ( (k*10) + j );
	    	    	moveCount++;
	    	    }
	    	    if (i != 1)
	    	    {
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }

	    	    // Single steps in the diagonal directions
	    	    if ( (i*10 + j) == 11 )
	    	    {
	    	    	rookMoves[moveCount] = 22;
	    	    	moveCount++;
	    	    	
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    else if ( (i*10 + j) == 91 )
	    	    {
	    	    	rookMoves[moveCount] = 82;
	    	    	moveCount++;
	    	    	
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    else if ( (i*10 + j) == 19 )
	    	    {
	    	    	rookMoves[moveCount] = 28;
	    	    	moveCount++;
	    	    	
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    else if ( (i*10 + j) == 99 )
	    	    {
	    	    	rookMoves[moveCount] = 88;
	    	    	moveCount++;
	    	    	
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    
	    	    else if ( i == 1)
	    	    {
	    	    	rookMoves[moveCount] = (byte)((i*10) + 10 + j - 1);
	    	    	moveCount++;
	    	    	
	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) + 10 + j + 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }
	    	    else if ( i == 9)
	    	    {
	    	    	rookMoves[moveCount] = (byte)((i*10) - 10 + j - 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) - 10 + j + 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    }
	    	    else if ( j == 1)
	    	    {
	    	    	rookMoves[moveCount] = (byte)((i*10) + 10 + j + 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) - 10 + j + 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    }
	    	    else if ( j == 9)
	    	    {
	    	    	rookMoves[moveCount] = (byte)((i*10) + 10 + j - 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) - 10 + j - 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    }
	    	    else
	    	    {
	    	    	rookMoves[moveCount] = (byte)((i*10) + 10 + j - 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) - 10 + j - 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) + 10 + j + 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = (byte)((i*10) - 10 + j + 1);
	    	    	moveCount++;

	    	    	rookMoves[moveCount] = 0;
	    	    	moveCount++;
	    	    }

		    addToMoves((byte)(i*10 + j),"+WR",rookMoves, con, prep);
	    	addToMoves((byte)(i*10 + j),"+BR",rookMoves, con, prep);
	    	}
		}
		

		// Pawn moves
		byte [] whitePawnMoves = null;
		
		// White pawn reservoir
	    whitePawnMoves = new byte[144];
	    int whitePawnMoveCounter = 0;
		for ( int i = 1; i <= 9; i++)
		{
		for ( int j = 1; j < 9; j++)
		{
			whitePawnMoves[whitePawnMoveCounter] = (byte)(i*10 + j);
			whitePawnMoveCounter ++;
			whitePawnMoves[whitePawnMoveCounter] = 0;
			whitePawnMoveCounter ++;
		}
		}
		// White drop lists go to location 1, while Black's pawn, lance, knight, silver and gold
		// drop lists go to location 0; only bishop and rook are stored at both.
		addToMoves((byte)1,"WP",whitePawnMoves, con, prep);
			
		// White pawn moves on the board

		for ( int i = 1; i <= 9; i++)
		{
		for ( int j = 1; j < 9; j++)
		{
			whitePawnMoves = new byte[2];
			whitePawnMoves[0] = (byte)(i*10 + j + 1);
			whitePawnMoves[1] = 0;
			addToMoves((byte)(i*10 + j),"WP",whitePawnMoves, con, prep);
		}
		}
		
	    // White lance reservoir
	    byte [] whiteLanceMoves = null;
	    // Same 144-byte square set as the pawn drop list: ones digits 1 to 8.
	    whiteLanceMoves = new byte[144];
	    int whiteLanceMoveCounter = 0;
		for ( int i = 1; i <= 9; i++)
		{
		for ( int j = 1; j < 9; j++)
		{
			whiteLanceMoves[whiteLanceMoveCounter] = (byte)(i*10 + j);
			whiteLanceMoveCounter ++;
			whiteLanceMoves[whiteLanceMoveCounter] = 0;
			whiteLanceMoveCounter ++;
		}
		}
		addToMoves((byte)1,"WL",whiteLanceMoves, con, prep);
			
		// White lance moves on the board

		for ( int j = 1; j < 9; j++)
		{
		for ( int i = 1; i <= 9; i++)
		{
			whiteLanceMoves = new byte[( 9 - j + 1 )];
			int counter = 0;
			for ( int k = 1 + j; k <= 9; k++ )
			{
				whiteLanceMoves[counter] = (byte)(i*10 + k);
				counter ++;
			}
			whiteLanceMoves[counter] = 0;
			addToMoves((byte)(i*10 + j),"WL",whiteLanceMoves, con, prep);
		}
		}
		
	    // White knight reservoir
	    byte [] whiteKnightMoves = null;
	    // Ones digits 1 to 7 only, 9 * 7 * 2 = 126 bytes, since a White knight jumps two ones
	    // digits forward and has no on-board row from ones digit 8 or 9.
	    whiteKnightMoves = new byte[126];
	    int whiteKnightMoveCounter = 0;
		for ( int i = 1; i <= 9; i++)
		{
		for ( int j = 1; j < 8; j++)
		{
			whiteKnightMoves[whiteKnightMoveCounter] = (byte)(i*10 + j);
			whiteKnightMoveCounter ++;
			whiteKnightMoves[whiteKnightMoveCounter] = 0;
			whiteKnightMoveCounter ++;
		}
		}
		addToMoves((byte)1,"WN",whiteKnightMoves, con, prep);
			
		// White knight moves on the board

		for ( int i = 2; i < 9; i++)
		{
		for ( int j = 1; j < 8; j++)
		{
			whiteKnightMoves = new byte[4];
			int moveCounter = 0;
			whiteKnightMoves[moveCounter] = (byte)(i*10 - 10 + j + 2);
			moveCounter++;
			whiteKnightMoves[moveCounter] = 0;
			moveCounter++;
			whiteKnightMoves[moveCounter] = (byte)(i*10 + 10 + j + 2);
			moveCounter++;
			whiteKnightMoves[moveCounter] = 0;
			moveCounter++;
			addToMoves((byte)(i*10 + j),"WN",whiteKnightMoves, con, prep);
		}
		}
		
		// Knight on far left side
		for ( int i = 1; i <= 7; i++)
		{
			whiteKnightMoves = new byte[2];
			int moveCounter = 0;
			whiteKnightMoves[moveCounter] = (byte)(80 + i + 2);
			moveCounter++;
			whiteKnightMoves[moveCounter] = 0;
			moveCounter++;
			addToMoves((byte)(90 + i),"WN",whiteKnightMoves, con, prep);
		}

		// Knight on far right side
		for ( int i = 1; i <= 7; i++)
		{
			whiteKnightMoves = new byte[2];
			int moveCounter = 0;
			whiteKnightMoves[moveCounter] = (byte)(20 + i + 2);
			moveCounter++;
			whiteKnightMoves[moveCounter] = 0;
			moveCounter++;
			addToMoves((byte)(10 + i),"WN",whiteKnightMoves, con, prep);
		}
		
	    // White silver reservoir setup
	    byte [] whiteSilverReservoir = new byte[162];
	    
	    // The WS drop list holds every square and is stored at location 1 only.
	    standardReservoirSetup(whiteSilverReservoir);
	    addToMoves((byte)1,"WS",whiteSilverReservoir, con, prep);


	    // White silver moves on the board
	    byte [] whiteSilverMoves = null;
	    
	    // Top left corner
	    whiteSilverMoves = new byte[4];
	    whiteSilverMoves[0] = 12;
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = 22;
	    whiteSilverMoves[3] = 0;
	    addToMoves((byte)11,"WS",whiteSilverMoves, con, prep);

	    // Top right corner
	    whiteSilverMoves = new byte[4];
	    whiteSilverMoves[0] = 82;
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = 92;
	    whiteSilverMoves[3] = 0;
	    addToMoves((byte)91,"WS",whiteSilverMoves, con, prep);

	    // Bottom left corner
	    whiteSilverMoves = new byte[2];
	    // At 99 every forward square is off the board, leaving only the backward diagonal 88.
	    whiteSilverMoves[0] = 88;
	    whiteSilverMoves[1] = 0;
	    addToMoves((byte)99,"WS",whiteSilverMoves, con, prep);

	    // Bottom right corner
	    whiteSilverMoves = new byte[2];
	    whiteSilverMoves[0] = 28;
	    whiteSilverMoves[1] = 0;
	    addToMoves((byte)19,"WS",whiteSilverMoves, con, prep);
	    
		// Edge squares whose other digit is 2 to 8. Ones digit 1 keeps the three forward squares,
		// tens digit 9 or 1 loses one side and keeps three moves, and ones digit 9 keeps only the
		// two backward diagonals.
		for ( int i = 2; i < 9; i++)
		{
	    // On Left
	    whiteSilverMoves = new byte[6];
	    // For i = 4 (square 41) this gives 32, 42, 52.
	    whiteSilverMoves[0] = (byte)((i*10) - 10 + 2);
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = (byte)((i*10) + 2);
	    whiteSilverMoves[3] = 0;
	    whiteSilverMoves[4] = (byte)((i*10) + 10 + 2);
	    whiteSilverMoves[5] = 0;
	    addToMoves((byte)((i*10) + 1),"WS",whiteSilverMoves, con, prep);

	    // On Right
	    whiteSilverMoves = new byte[6];
	    // For i = 4 (square 94) this gives 83, 85, 95.
	    whiteSilverMoves[0] = (byte)((80 + i) - 1);
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = (byte)((80 + i) + 1);
	    whiteSilverMoves[3] = 0;
	    whiteSilverMoves[4] = (byte)((90 + i) + 1);
	    whiteSilverMoves[5] = 0;
	    addToMoves((byte)((90 + i)),"WS",whiteSilverMoves, con, prep);
	    
	    // On Top
	    whiteSilverMoves = new byte[4];
	    // For i = 4 (square 49) only the backward diagonals 38 and 58 remain.
	    whiteSilverMoves[0] = (byte)( (i*10) - 10 + 8);
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = (byte)( (i*10) + 10 + 8);
	    whiteSilverMoves[3] = 0;
	    addToMoves((byte)((i*10) + 9),"WS",whiteSilverMoves, con, prep);

	    // On Bottom
	    whiteSilverMoves = new byte[6];
	    // For i = 4 (square 14) this gives 23, 25, 15.
	    whiteSilverMoves[0] = (byte)((i) + 20 - 1);
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = (byte)((i) + 20 + 1);
	    whiteSilverMoves[3] = 0;
	    whiteSilverMoves[4] = (byte)((i) + 10 + 1);
	    whiteSilverMoves[5] = 0;
	    addToMoves((byte)((i)+10),"WS",whiteSilverMoves, con, prep);
		}

	    // Interior square
		for ( int i = 2; i < 9; i++ )
		{
		for ( int j = 2; j < 9; j++ )
		{
	    whiteSilverMoves = new byte[10];
	    whiteSilverMoves[0] = (byte)( (i * 10) + j - 1 - 10);
	    whiteSilverMoves[1] = 0;
	    whiteSilverMoves[2] = (byte)( (i * 10) + j - 1 + 10);
	    whiteSilverMoves[3] = 0;
	    whiteSilverMoves[4] = (byte)( (i * 10) + j + 1 + 10);
	    whiteSilverMoves[5] = 0;
	    whiteSilverMoves[6] = (byte)( (i * 10) + j + 1);
	    whiteSilverMoves[7] = 0;
	    whiteSilverMoves[8] = (byte)( (i * 10) + j + 1 - 10);
	    whiteSilverMoves[9] = 0;
	    addToMoves((byte)( (i * 10) + j ),"WS",whiteSilverMoves, con, prep);
		}
		}
		
		// Setup White gold general; promoted pawn, lance, knight and silver share its moves
		byte [] whiteGoldMoves = null;
		
	    // White gold reservoir setup
	    byte [] whiteGoldReservoir = new byte[162];
	    standardReservoirSetup(whiteGoldReservoir);
	    // The every-square list is also stored at location 1 under the four promoted codes, so a
	    // lookup at that location finds a row for any of them.
	    addToMoves((byte)1,"WG",whiteGoldReservoir, con, prep);
	    addToMoves((byte)1,"+WP",whiteGoldReservoir, con, prep);
	    addToMoves((byte)1,"+WL",whiteGoldReservoir, con, prep);
	    addToMoves((byte)1,"+WN",whiteGoldReservoir, con, prep);
	    addToMoves((byte)1,"+WS",whiteGoldReservoir, con, prep);
	    
	    // Top left corner
		whiteGoldMoves = new byte[6];
		whiteGoldMoves[0] = 12;
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = 22;
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = 21;
		whiteGoldMoves[5] = 0;
	    // Square 11 keeps the forward square 12, the forward diagonal 22 and the side square 21.
	    addToMoves((byte)11,"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)11,"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)11,"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)11,"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)11,"+WS",whiteGoldMoves, con, prep);

	    // Top right corner
		whiteGoldMoves = new byte[6];
		whiteGoldMoves[0] = 81;
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = 82;
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = 92;
		whiteGoldMoves[5] = 0;
	    addToMoves((byte)91,"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)91,"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)91,"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)91,"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)91,"+WS",whiteGoldMoves, con, prep);

	    // Bottom left corner
		whiteGoldMoves = new byte[4];
		// Square 99 keeps only the back step 98 and the side square 89, since every forward square
		// is off the board.
		whiteGoldMoves[0] = 98;
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = 89;
		whiteGoldMoves[3] = 0;
	    addToMoves((byte)99,"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)99,"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)99,"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)99,"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)99,"+WS",whiteGoldMoves, con, prep);

	    // Bottom right corner
		whiteGoldMoves = new byte[4];
		whiteGoldMoves[0] = 18;
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = 29;
		whiteGoldMoves[3] = 0;
	    addToMoves((byte)19,"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)19,"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)19,"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)19,"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)19,"+WS",whiteGoldMoves, con, prep);
    
		// The sizes follow from which moves leave the board. Ones digit 1 loses only the step back
		// (five moves), ones digit 9 loses all three forward moves (three), and tens digit 1 or 9
		// loses one side square and one forward diagonal (four).
		for ( int i = 2; i < 9; i++ )
		{
	    // Left Edge
		whiteGoldMoves = new byte[10];
		// For i = 3 (square 31) this gives 21, 22, 32, 42, 41.
		whiteGoldMoves[0] = (byte)((i * 10) - 10 + 1);
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = (byte)((i * 10) - 10 + 2);
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = (byte)((i * 10) + 2);
		whiteGoldMoves[5] = 0;
		whiteGoldMoves[6] = (byte)((i * 10) + 10 + 2);
		whiteGoldMoves[7] = 0;
		whiteGoldMoves[8] = (byte)((i * 10) + 10 + 1);
		whiteGoldMoves[9] = 0;
	    addToMoves((byte)((i * 10) + 1),"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 1),"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 1),"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 1),"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 1),"+WS",whiteGoldMoves, con, prep);

	    // Right Edge
		whiteGoldMoves = new byte[8];
		// For i = 3 (square 93) this gives 92, 83, 84, 94.
		whiteGoldMoves[0] = (byte)((i + 90) - 1);
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = (byte)((i + 80));
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = (byte)((i + 80) + 1);
		whiteGoldMoves[5] = 0;
		whiteGoldMoves[6] = (byte)((i + 90 ) + 1);
		whiteGoldMoves[7] = 0;
	    addToMoves((byte)((i + 90)),"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i + 90)),"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i + 90)),"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i + 90)),"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i + 90)),"+WS",whiteGoldMoves, con, prep);
		
	    // Top Edge
		whiteGoldMoves = new byte[6];
		// For i = 3 (square 39) this gives 29, 38, 49.
		whiteGoldMoves[0] = (byte)((i * 10) - 10 + 9);
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = (byte)((i * 10) + 8);
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = (byte)((i * 10) + 10 + 9);
		whiteGoldMoves[5] = 0;
	    addToMoves((byte)((i * 10) + 9),"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 9),"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 9),"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 9),"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)((i * 10) + 9),"+WS",whiteGoldMoves, con, prep);

	    // Bottom Edge
		whiteGoldMoves = new byte[8];
		// For i = 3 (square 13) this gives 12, 23, 24, 14.
		whiteGoldMoves[0] = (byte)(i + 10 - 1);
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = (byte)(i + 20);
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = (byte)(i + 20 + 1);
		whiteGoldMoves[5] = 0;
		whiteGoldMoves[6] = (byte)(i + 10 + 1);
		whiteGoldMoves[7] = 0;
	    addToMoves((byte)(i + 10),"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)(i + 10),"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)(i + 10),"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)(i + 10),"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)(i + 10),"+WS",whiteGoldMoves, con, prep);
		}
		
		// Interior square
		for ( int i = 2; i < 9; i++ )
		{
		for ( int j = 2; j < 9; j++ )
		{
		// Interior gold: square 55 gives 54, 65, 66, 56, 46, 45.
		whiteGoldMoves = new byte[12];
		whiteGoldMoves[0] = (byte)(  (i * 10) + j - 1 );
		whiteGoldMoves[1] = 0;
		whiteGoldMoves[2] = (byte)(  (i * 10) + j + 10);
		whiteGoldMoves[3] = 0;
		whiteGoldMoves[4] = (byte)( (i * 10) + j + 1 + 10);
		whiteGoldMoves[5] = 0;
		whiteGoldMoves[6] = (byte)( (i * 10) + j + 1);
		whiteGoldMoves[7] = 0;
		whiteGoldMoves[8] = (byte)( (i * 10) + j + 1 - 10);
		whiteGoldMoves[9] = 0;
		whiteGoldMoves[10] = (byte)( (i * 10) + j  - 10);
		whiteGoldMoves[11] = 0;
	    addToMoves((byte)( (i * 10) + j ),"WG",whiteGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+WP",whiteGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+WL",whiteGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+WN",whiteGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+WS",whiteGoldMoves, con, prep);
		}
		}
		// End setup White gold general
		
		
		
		
		// Black pawn reservoir
	    byte [] blackPawnWithNoEnPasseMoves = new byte[144];
	    // Black's lists mirror White's along the ones digit. Black's pawn rows step toward a lower
	    // ones digit, so its drop list covers ones digits 2 to 9, again 144 bytes, stored at
	    // location 0.
	    int blackPawnMoveCounter = 0;
		for ( int i = 1; i <= 9; i++)
		{
			for ( int j = 2; j <= 9; j++)
			{
			blackPawnWithNoEnPasseMoves[blackPawnMoveCounter] = (byte)(i*10 + j);
			blackPawnMoveCounter ++;
			blackPawnWithNoEnPasseMoves[blackPawnMoveCounter] = 0;
			blackPawnMoveCounter ++;
			}
		}
		addToMoves((byte)0,"BP",blackPawnWithNoEnPasseMoves, con, prep);
			
		// Black pawn moves on the board
		for ( int i = 1; i <= 9; i++)
		{
			for ( int j = 2; j <= 9; j++)
			{
			byte [] blackPawnMoves = new byte[2];
			blackPawnMoves[0] = (byte)(i*10 + j - 1);
			blackPawnMoves[1] = 0;
			addToMoves((byte)(i*10 + j),"BP",blackPawnMoves, con, prep);
			}
		}
		
	    // Black lance reservoir
	    byte [] blackLanceMoves = null;
	    blackLanceMoves = new byte[144];
	    int blackLanceMoveCounter = 0;
		for ( int i = 1; i <= 9; i++)
		{
			for ( int j = 2; j <= 9; j++)
			{
			blackLanceMoves[blackLanceMoveCounter] = (byte)(i*10 + j);
			blackLanceMoveCounter ++;
			blackLanceMoves[blackLanceMoveCounter] = 0;
			blackLanceMoveCounter ++;
			}
		}
		addToMoves((byte)0,"BL",blackLanceMoves, con, prep);
			
		// Black lance moves on the board
		for ( int j = 2; j <= 9; j++)
		{
			for ( int i = 1; i <= 9; i++)
			{
			blackLanceMoves = new byte[j];
			int counter = 0;
			for ( int k = j - 1; k > 0; k-- )
			{
				blackLanceMoves[counter] = (byte)(i*10 + k);
				counter ++;
			}
			blackLanceMoves[counter] = 0;
			addToMoves((byte)(i*10 + j),"BL",blackLanceMoves, con, prep);
			}
		}
		
	    // Black knight reservoir
	    byte [] blackKnightMoves = null;
	    // Ones digits 3 to 9, 9 * 7 * 2 = 126 bytes, the mirror of White's 1 to 7.
	    blackKnightMoves = new byte[126];
	    int blackKnightMoveCounter = 0;
		for ( int i = 1; i <= 9; i++)
		{
			for ( int j = 3; j <= 9; j++)
			{
			blackKnightMoves[blackKnightMoveCounter] = (byte)(i*10 + j);
			blackKnightMoveCounter ++;
			blackKnightMoves[blackKnightMoveCounter] = 0;
			blackKnightMoveCounter ++;
			}
		}
		addToMoves((byte)0,"BN",blackKnightMoves, con, prep);
			
		// Black knight moves on the board
		for ( int i = 2; i < 9; i++)
		{
			for ( int j = 3; j <= 9; j++)
			{
			blackKnightMoves = new byte[4];
			int moveCounter = 0;
			blackKnightMoves[moveCounter] = (byte)(i*10 - 10 + j - 2);
			moveCounter++;
			blackKnightMoves[moveCounter] = 0;
			moveCounter++;
			blackKnightMoves[moveCounter] = (byte)(i*10 + 10 + j - 2);
			moveCounter++;
			blackKnightMoves[moveCounter] = 0;
			moveCounter++;
			addToMoves((byte)(i*10 + j),"BN",blackKnightMoves, con, prep);
			}
		}
		
		// Knight on far left side
		for ( int i = 3; i <= 9; i++)
		{
			blackKnightMoves = new byte[2];
			int moveCounter = 0;
			blackKnightMoves[moveCounter] = (byte)(80 + i - 2);
			moveCounter++;
			blackKnightMoves[moveCounter] = 0;
			moveCounter++;
			addToMoves((byte)(90 + i),"BN",blackKnightMoves, con, prep);
		}

		// Knight on far right side
		for ( int i = 3; i <= 9; i++)
		{
			blackKnightMoves = new byte[2];
			int moveCounter = 0;
			blackKnightMoves[moveCounter] = (byte)(20 + i - 2);
			moveCounter++;
			blackKnightMoves[moveCounter] = 0;
			moveCounter++;
			addToMoves((byte)(10 + i),"BN",blackKnightMoves, con, prep);
		}
		
	    // Black silver reservoir setup
	    byte [] blackSilverReservoir = new byte[162];

	    // The BS drop list holds every square and is stored at location 0 only.
	    standardReservoirSetup(blackSilverReservoir);
	    addToMoves((byte)0,"BS",blackSilverReservoir, con, prep);

	    // Black silver moves on the board
	    byte [] blackSilverMoves = null;
	    
	    // Top left corner
	    blackSilverMoves = new byte[2];
	    blackSilverMoves[0] = 22;
	    blackSilverMoves[1] = 0;
	    addToMoves((byte)11,"BS",blackSilverMoves, con, prep);

	    // Top right corner
	    blackSilverMoves = new byte[2];
	    blackSilverMoves[0] = 82;
	    blackSilverMoves[1] = 0;
	    addToMoves((byte)91,"BS",blackSilverMoves, con, prep);

	    // Bottom left corner
	    blackSilverMoves = new byte[4];
	    blackSilverMoves[0] = 98;
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = 88;
	    blackSilverMoves[3] = 0;
	    addToMoves((byte)99,"BS",blackSilverMoves, con, prep);

	    // Bottom right corner
	    blackSilverMoves = new byte[4];
	    blackSilverMoves[0] = 18;
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = 28;
	    blackSilverMoves[3] = 0;
	    addToMoves((byte)19,"BS",blackSilverMoves, con, prep);
	    
		// Edges mirror White's: ones digit 1 now keeps only the two backward diagonals, and ones
		// digit 9 keeps all three forward squares.
		for ( int i = 2; i < 9; i++)
		{
	    // On Left
	    blackSilverMoves = new byte[4];
	    // For i = 4 (square 41) this gives 32 and 52.
	    blackSilverMoves[0] = (byte)( (i*10) - 10 + 2);
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = (byte)( (i*10) + 10 + 2);
	    blackSilverMoves[3] = 0;
	    addToMoves((byte)((i*10) + 1),"BS",blackSilverMoves, con, prep);

	    // On Right
	    blackSilverMoves = new byte[6];
	    // For i = 4 (square 94) this gives 93, 83, 85.
	    blackSilverMoves[0] = (byte)((90 + i) - 1);
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = (byte)((80 + i) - 1);
	    blackSilverMoves[3] = 0;
	    blackSilverMoves[4] = (byte)((80 + i) + 1);
	    blackSilverMoves[5] = 0;
	    addToMoves((byte)((90 + i)),"BS",blackSilverMoves, con, prep);
	    
	    // On Top
	    blackSilverMoves = new byte[6];
	    // For i = 4 (square 49) this gives 38, 48, 58.
	    blackSilverMoves[0] = (byte)( (i*10) - 10 + 8);
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = (byte)( (i*10) + 8);
	    blackSilverMoves[3] = 0;
	    blackSilverMoves[4] = (byte)( (i*10) + 10 + 8);
	    blackSilverMoves[5] = 0;
	    addToMoves((byte)((i*10) + 9),"BS",blackSilverMoves, con, prep);

	    // On Bottom
	    blackSilverMoves = new byte[6];
	    // For i = 4 (square 14) this gives 13, 23, 25.
	    blackSilverMoves[0] = (byte)((i) + 10 - 1);
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = (byte)((i) + 20 - 1);
	    blackSilverMoves[3] = 0;
	    blackSilverMoves[4] = (byte)((i) + 20 + 1);
	    blackSilverMoves[5] = 0;
	    addToMoves((byte)((i)+10),"BS",blackSilverMoves, con, prep);
		}

	    // Interior square
		for ( int i = 2; i < 9; i++ )
		{
		for ( int j = 2; j < 9; j++ )
		{
	    // Interior Black silver: square 55 gives 44, 54, 64, 66, 46.
	    blackSilverMoves = new byte[10];
	    blackSilverMoves[0] = (byte)( (i * 10) + j - 1 - 10);
	    blackSilverMoves[1] = 0;
	    blackSilverMoves[2] = (byte)( (i * 10) + j - 1);
	    blackSilverMoves[3] = 0;
	    blackSilverMoves[4] = (byte)( (i * 10) + j - 1 + 10);
	    blackSilverMoves[5] = 0;
	    blackSilverMoves[6] = (byte)( (i * 10) + j + 1 + 10);
	    blackSilverMoves[7] = 0;
	    blackSilverMoves[8] = (byte)( (i * 10) + j + 1 - 10);
	    blackSilverMoves[9] = 0;
	    addToMoves((byte)( (i * 10) + j ),"BS",blackSilverMoves, con, prep);
		}
		}
	    
		// Setup black gold general; promoted pawn, lance, knight and silver share its moves
		byte [] blackGoldMoves = null;
		
	    // Black gold reservoir setup
	    byte [] blackGoldReservoir = new byte[162];
	    // Like White's, the gold list is stored for BG and the four promoted Black codes, but at
	    // location 0.
	    standardReservoirSetup(blackGoldReservoir);
	    addToMoves((byte)0,"BG",blackGoldReservoir, con, prep);
	    addToMoves((byte)0,"+BP",blackGoldReservoir, con, prep);
	    addToMoves((byte)0,"+BL",blackGoldReservoir, con, prep);
	    addToMoves((byte)0,"+BN",blackGoldReservoir, con, prep);
	    addToMoves((byte)0,"+BS",blackGoldReservoir, con, prep);
	    
	    // Top left corner
		blackGoldMoves = new byte[4];
		// Square 11 keeps the back step 12 and the side square 21; every forward square is off the
		// board.
		blackGoldMoves[0] = 12;
		blackGoldMoves[1] = 0;
		blackGoldMoves[2] = 21;
		blackGoldMoves[3] = 0;
	    addToMoves((byte)11,"BG",blackGoldMoves, con, prep);
	    addToMoves((byte)11,"+BP",blackGoldMoves, con, prep);
	    addToMoves((byte)11,"+BL",blackGoldMoves, con, prep);
	    addToMoves((byte)11,"+BN",blackGoldMoves, con, prep);
	    addToMoves((byte)11,"+BS",blackGoldMoves, con, prep);

	    // Top right corner
		blackGoldMoves = new byte[4];
		blackGoldMoves[0] = 81;
		blackGoldMoves[1] = 0;
		blackGoldMoves[2] = 92;
		blackGoldMoves[3] = 0;
	    addToMoves((byte)91,"BG",blackGoldMoves, con, prep);
	    addToMoves((byte)91,"+BP",blackGoldMoves, con, prep);
	    addToMoves((byte)91,"+BL",blackGoldMoves, con, prep);
	    addToMoves((byte)91,"+BN",blackGoldMoves, con, prep);
	    addToMoves((byte)91,"+BS",blackGoldMoves, con, prep);

	    // Bottom left corner
		blackGoldMoves = new byte[6];
		// Square 99 keeps 98, 88 and 89.
		blackGoldMoves[0] = 98;
		blackGoldMoves[1] = 0;
		blackGoldMoves[2] = 88;
		blackGoldMoves[3] = 0;
		blackGoldMoves[4] = 89;
		blackGoldMoves[5] = 0;
	    addToMoves((byte)99,"BG",blackGoldMoves, con, prep);
	    addToMoves((byte)99,"+BP",blackGoldMoves, con, prep);
	    addToMoves((byte)99,"+BL",blackGoldMoves, con, prep);
	    addToMoves((byte)99,"+BN",blackGoldMoves, con, prep);
	    addToMoves((byte)99,"+BS",blackGoldMoves, con, prep);

	    // Bottom right corner
		blackGoldMoves = new byte[6];
		blackGoldMoves[0] = 18;
		blackGoldMoves[1] = 0;
		blackGoldMoves[2] = 28;
		blackGoldMoves[3] = 0;
		blackGoldMoves[4] = 29;
		blackGoldMoves[5] = 0;
	    addToMoves((byte)19,"BG",blackGoldMoves, con, prep);
	    addToMoves((byte)19,"+BP",blackGoldMoves, con, prep);
	    addToMoves((byte)19,"+BL",blackGoldMoves, con, prep);
	    addToMoves((byte)19,"+BN",blackGoldMoves, con, prep);
	    addToMoves((byte)19,"+BS",blackGoldMoves, con, prep);
    
		// Sizes mirror White's: ones digit 1 keeps three moves, ones digit 9 keeps five, and tens
		// digit 1 or 9 keeps four.
		for ( int i = 2; i < 9; i++ )
		{
		    // Left Edge
			blackGoldMoves = new byte[6];
			// For i = 4 (square 41) this gives 31, 42, 51.
			blackGoldMoves[0] = (byte)((i * 10) - 10 + 1);
			blackGoldMoves[1] = 0;
			blackGoldMoves[2] = (byte)((i * 10) + 2);
			blackGoldMoves[3] = 0;
			blackGoldMoves[4] = (byte)((i * 10) + 10 + 1);
			blackGoldMoves[5] = 0;
		    addToMoves((byte)((i * 10) + 1),"BG",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 1),"+BP",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 1),"+BL",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 1),"+BN",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 1),"+BS",blackGoldMoves, con, prep);

		    // Right Edge
			blackGoldMoves = new byte[8];
			// For i = 4 (square 94) this gives 93, 83, 84, 95.
			blackGoldMoves[0] = (byte)((i + 90) - 1);
			blackGoldMoves[1] = 0;
			blackGoldMoves[2] = (byte)((i + 80) - 1);
			blackGoldMoves[3] = 0;
			blackGoldMoves[4] = (byte)((i + 80));
			blackGoldMoves[5] = 0;
			blackGoldMoves[6] = (byte)((i + 90) + 1);
			blackGoldMoves[7] = 0;
		    addToMoves((byte)((i + 90)),"BG",blackGoldMoves, con, prep);
		    addToMoves((byte)((i + 90)),"+BP",blackGoldMoves, con, prep);
		    addToMoves((byte)((i + 90)),"+BL",blackGoldMoves, con, prep);
		    addToMoves((byte)((i + 90)),"+BN",blackGoldMoves, con, prep);
		    addToMoves((byte)((i + 90)),"+BS",blackGoldMoves, con, prep);
		
		    // Top Edge
			blackGoldMoves = new byte[10];
			// For i = 4 (square 49) this gives 39, 38, 48, 58, 59.
			blackGoldMoves[0] = (byte)((i * 10) - 10 + 9);
			blackGoldMoves[1] = 0;
			blackGoldMoves[2] = (byte)((i * 10) - 10 + 8);
			blackGoldMoves[3] = 0;
			blackGoldMoves[4] = (byte)((i * 10) + 8);
			blackGoldMoves[5] = 0;
			blackGoldMoves[6] = (byte)((i * 10) + 10 + 8);
			blackGoldMoves[7] = 0;
			blackGoldMoves[8] = (byte)((i * 10) + 10 + 9);
			blackGoldMoves[9] = 0;
		    addToMoves((byte)((i * 10) + 9),"BG",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 9),"+BP",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 9),"+BL",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 9),"+BN",blackGoldMoves, con, prep);
		    addToMoves((byte)((i * 10) + 9),"+BS",blackGoldMoves, con, prep);

		    // Bottom Edge
			blackGoldMoves = new byte[8];
			// For i = 4 (square 14) this gives 13, 23, 24, 15.
			blackGoldMoves[0] = (byte)(i + 10 - 1);
			blackGoldMoves[1] = 0;
			blackGoldMoves[2] = (byte)(i + 20 - 1);
			blackGoldMoves[3] = 0;
			blackGoldMoves[4] = (byte)(i + 20);
			blackGoldMoves[5] = 0;
			blackGoldMoves[6] = (byte)(i + 10 + 1);
			blackGoldMoves[7] = 0;
		    addToMoves((byte)(i + 10),"BG",blackGoldMoves, con, prep);
		    addToMoves((byte)(i + 10),"+BP",blackGoldMoves, con, prep);
		    addToMoves((byte)(i + 10),"+BL",blackGoldMoves, con, prep);
		    addToMoves((byte)(i + 10),"+BN",blackGoldMoves, con, prep);
		    addToMoves((byte)(i + 10),"+BS",blackGoldMoves, con, prep);
		}
		
		// Interior square
		for ( int i = 2; i < 9; i++ )
		{
		for ( int j = 2; j < 9; j++ )
		{
		// Interior Black gold: square 55 gives 44, 54, 64, 65, 56, 45.
		blackGoldMoves = new byte[12];
		blackGoldMoves[0] = (byte)( (i * 10) + j - 10 - 1 );
		blackGoldMoves[1] = 0;
		blackGoldMoves[2] = (byte)(  (i * 10) + j - 1);
		blackGoldMoves[3] = 0;
		blackGoldMoves[4] = (byte)( (i * 10) + j + 10 - 1);
		blackGoldMoves[5] = 0;
		blackGoldMoves[6] = (byte)( (i * 10) + j + 10);
		blackGoldMoves[7] = 0;
		blackGoldMoves[8] = (byte)( (i * 10) + j + 1);
		blackGoldMoves[9] = 0;
		blackGoldMoves[10] = (byte)( (i * 10) + j  - 10);
		blackGoldMoves[11] = 0;
	    addToMoves((byte)( (i * 10) + j ),"BG",blackGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+BP",blackGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+BL",blackGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+BN",blackGoldMoves, con, prep);
	    addToMoves((byte)( (i * 10) + j ),"+BS",blackGoldMoves, con, prep);
		}
		}
		// End setup black gold general
		} finally {
			stm.close();
			con.close();
		}
	}

	// Fills the array with every board square, each followed by a 0
	public static void standardReservoirSetup(byte [] moves)
	{
	    // Writes exactly 162 bytes, tens digit outer and ones digit inner: 11, 0, 12, 0, through
	    // 99, 0. The caller must pass at least 162 bytes or the last writes throw
	    // ArrayIndexOutOfBoundsException; any bytes past 162 are left untouched.
	    int moveCounter = 0;
		for ( int i = 1; i <= 9; i++)
	    {
	        for ( int j = 1; j <= 9; j++)
	        {
			    moves[moveCounter] = (byte)(i*10 + j);
			    moveCounter ++;
			    moves[moveCounter] = 0;
			    moveCounter ++;
			}
	    }
	}
	
	/**
	 * Inserts one row per call, with no duplicate check. A new statement is prepared and closed on
	 * every call, and its assignment to prep is not seen by the caller.
	 */
	public static void addToMoves ( byte location, String tokenName, byte [] movesArray, Connection con, PreparedStatement prep) throws Exception
	{
	    // Builds the full statement with three placeholders on each call, so the incoming prep
	    // value is never read.
	    prep = con.prepareStatement( movesInsert + "( ?, ?, ? );");
	    prep.setByte(1, location);
	    prep.setString(2, tokenName);
	    // setBytes stores the whole array, trailing bytes included, so a list is stored at exactly
	    // the length its caller allocated.
	    prep.setBytes(3, movesArray);
	    // A connection from DriverManager starts in JDBC auto-commit mode and buildMoveTable does
	    // not change that, so each row commits as this call returns.
	    prep.executeUpdate();
	    // Closed after every insert so prepared statements do not pile up over the many rows of a
	    // build.
	    prep.close();
	}
}
