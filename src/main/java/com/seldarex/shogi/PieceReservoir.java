/*
 * Keeps one side's captured pieces in a public Vector and looks them up by piece name, scanning in
 * insertion order and acting only on the first match.
 */
package com.seldarex.shogi;

import java.util.Vector;

/**
 * desc: the reserve for a particular clan of
 * Shogi pieces
 *
 */
public class PieceReservoir {
	public Vector reserve = new Vector();

	public PieceReservoir(){

	}

	public void clear(){
		reserve.clear();
	}

	public boolean contains(String myVal){
		int k=0;
		boolean b=false;

		for (k=0;k<reserve.size();k++){
			GenericPiece p=(GenericPiece)reserve.get(k);
			if (p.getPieceName().equals(myVal)){
				b=true;
				break;
			}
		}

		return b;
	}

	public GenericPiece getPiece(String myVal){
		int k=0;
		GenericPiece piece=null;
		for (k=0;k<reserve.size();k++){
			GenericPiece p=(GenericPiece)reserve.get(k);
			if (p.getPieceName().equals(myVal)){

				piece=(GenericPiece)reserve.get(k);
				break;
			}
		}

		return piece;
	}
	/**
	 * Removes and returns only the first piece with that name; returns null and leaves the list
	 * unchanged when none matches.
	 */
	public GenericPiece removePiece(String myVal){
		int k=0;
		GenericPiece piece=null;
		for (k=0;k<reserve.size();k++){
			GenericPiece p=(GenericPiece)reserve.get(k);
			if (p.getPieceName().equals(myVal)){

				piece=(GenericPiece)reserve.remove(k);
				break;
			}
		}

		return piece;
	}
	/**
	 * Vector.clone copies the list but not the pieces, so the copy gains or loses entries
	 * independently while sharing the same piece objects.
	 */
	public Object clone(){
		PieceReservoir p2= new PieceReservoir();
		p2.reserve=(Vector)this.reserve.clone();

		return p2;
	}
}
