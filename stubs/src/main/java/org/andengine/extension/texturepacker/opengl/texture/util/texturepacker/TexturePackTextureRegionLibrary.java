package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the texture-pack extension's TexturePackTextureRegionLibrary: a pack's regions by id. */
public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackerTextureRegion> regions =
			new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(int pID, TexturePackerTextureRegion pRegion) {
		regions.put(pID, pRegion);
	}

	/** Null when the pack lists no region with this id. */
	public TexturePackerTextureRegion get(int pID) {
		return regions.get(pID);
	}
}
