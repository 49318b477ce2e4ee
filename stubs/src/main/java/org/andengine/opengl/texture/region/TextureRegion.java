/*
 * Ignores the texture argument, which AndEngine's region keeps.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/** Stand-in for AndEngine's TextureRegion: a rectangle of a texture. */
public class TextureRegion {
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public TextureRegion(Texture pTexture, float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getTextureX() {
		return x;
	}

	public float getTextureY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
