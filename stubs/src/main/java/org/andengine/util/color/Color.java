package org.andengine.util.color;

/** Stand-in for AndEngine's Color: packed colour constants. */
public class Color {
	public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;
}
