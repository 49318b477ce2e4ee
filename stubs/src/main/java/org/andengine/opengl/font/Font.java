package org.andengine.opengl.font;

import android.graphics.Typeface;

/** Stand-in for AndEngine's Font: a typeface at a size. There is no glyph texture to fill. */
public class Font {
	private final Typeface typeface;
	private final float size;
	private boolean loaded;

	public Font(Typeface pTypeface, float pSize) {
		typeface = pTypeface;
		size = pSize;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public float getSize() {
		return size;
	}

	public void load() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}
}
