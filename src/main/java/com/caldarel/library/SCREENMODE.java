/*
 * Integer codes for screen layouts; the two 16-view variants use 161 and 162 so they stay
 * distinct.
 */
package com.caldarel.library;

public final class SCREENMODE {
	public static final int SCREENMODE1 = 1;
	public static final int SCREENMODE4 = 4;
	public static final int SCREENMODE6 = 6;
	public static final int SCREENMODE8 = 8;
	public static final int SCREENMODE9 = 9;
	public static final int SCREENMODE16_1 = 161;
	public static final int SCREENMODE16_2 = 162;		

}
