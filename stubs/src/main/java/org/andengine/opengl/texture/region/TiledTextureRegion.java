package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/** Stand-in for AndEngine's TiledTextureRegion: the frames an animated sprite shows. */
public class TiledTextureRegion {
	private final TextureRegion[] textureRegions;

	public TiledTextureRegion(Texture pTexture, TextureRegion... pTextureRegions) {
		textureRegions = pTextureRegions;
	}

	public int getTileCount() {
		return textureRegions.length;
	}

	public TextureRegion getTextureRegion(int pTileIndex) {
		return textureRegions[pTileIndex];
	}
}
