package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: loads the textures it is given. */
public class TextureManager {
	public boolean loadTexture(Texture pTexture) {
		pTexture.load();
		return true;
	}
}
