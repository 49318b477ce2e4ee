package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;

/** Stand-in for the texture-pack extension's TexturePack: a texture and the regions on it. */
public class TexturePack {
	private final Texture texture;
	private final TexturePackTextureRegionLibrary library;

	public TexturePack(Texture pTexture, TexturePackTextureRegionLibrary pLibrary) {
		texture = pTexture;
		library = pLibrary;
	}

	public void loadTexture() {
		texture.load();
	}

	public Texture getTexture() {
		return texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return library;
	}
}
