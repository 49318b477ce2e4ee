package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for the texture-pack extension's TexturePackerTextureRegion: a region listed in a pack. */
public class TexturePackerTextureRegion extends TextureRegion {
	public TexturePackerTextureRegion(Texture pTexture, float pX, float pY, float pWidth,
			float pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
	}
}
