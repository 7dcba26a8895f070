package com.seldarex.shogi;

/**
 * desc: a class that represents a play that a player makes
 *
 */
public class Play {
	public boolean isDrop=false;
	/**
	 * -1 marks a coordinate that has not been set.
	 */
	public int xFrom=-1,yFrom=-1,xTo=-1,yTo=-1;
	public String pieceName="";
	public String textView="";
	public GenericPiece piece=null;

	public Play(){

	}

	/**
	 * Debug text only. textView and piece are not included.
	 */
	public String toString(){

		StringBuffer sb= new StringBuffer();
		sb.append("Play name...");
		sb.append(pieceName);
		sb.append(" isDrop="+isDrop);
		sb.append(" xFrom="+xFrom);
		sb.append(" yFrom="+yFrom);
		sb.append(" xTo="+xTo);
		sb.append(" yTo="+yTo);

		return sb.toString();

	}

}
