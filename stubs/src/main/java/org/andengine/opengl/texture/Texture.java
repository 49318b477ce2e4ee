package org.andengine.opengl.texture;

/** Stand-in for AndEngine's Texture. There is no renderer, so loading uploads nothing. */
public class Texture {
	public void load() {
	}
}
