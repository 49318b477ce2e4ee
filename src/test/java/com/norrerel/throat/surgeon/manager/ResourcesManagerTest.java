/*
 * Calls ResourcesManager's loaders directly after GameTestSupport has started the game, then reads
 * back which pack ids, tile sizes, sounds and font size come out. The test pack's layout lets
 * packIds turn the returned regions back into ids.
 */
package com.norrerel.throat.surgeon.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norrerel.throat.surgeon.GameTestSupport;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

/** Job 9: the loaders, once the game has prepared the manager. */
public class ResourcesManagerTest extends GameTestSupport {
	private static final String PACK_PATH = "gfx/chose_baby_screen/";
	private static final String PACK = "chose_baby_screen.xml";
	/**
	 * Read when JUnit builds the test object, before startGame runs; the loaders are only called
	 * once a test runs.
	 */
	private final ResourcesManager resources = ResourcesManager.getInstance();

	/** The pack places id n at x 64 n. */
	private static float[] packIds(TextureRegion... regions) {
		float[] ids = new float[regions.length];
		for (int i = 0; i < regions.length; i++) {
			// An x of 256 gives id 4.
			ids[i] = regions[i].getTextureX() / 64;
		}
		return ids;
	}

	private static TextureRegion[] tiles(TiledTextureRegion tiled) {
		TextureRegion[] tiles = new TextureRegion[tiled.getTileCount()];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = tiled.getTextureRegion(i);
		}
		return tiles;
	}

	@Test
	public void packLoadersTakeTheListedIdsOrTheFirstN() {
		float[] listed = { 4, 1 };
		float[] firstThree = { 0, 1, 2 };
		// With a count of 0 the listed ids come back in list order; a count of 3 ignores the list
		// and takes ids 0 to 2.
		assertArrayEquals(listed, packIds(tiles(resources.getAnimatedRegion(PACK_PATH, PACK,
				new int[] { 4, 1 }, 0))), 0);
		assertArrayEquals(firstThree, packIds(tiles(resources.getAnimatedRegion(PACK_PATH, PACK,
				new int[] { 4, 1 }, 3))), 0);
		assertArrayEquals(listed, packIds(resources.loadResource(PACK_PATH, PACK,
				new int[] { 4, 1 })), 0);
		// An empty list gives an empty array, not null.
		assertEquals(0, resources.loadResource(PACK_PATH, PACK, new int[0]).length);
		assertArrayEquals(firstThree, packIds(resources.loadEntireResource(PACK_PATH, PACK, 3)),
				0);
	}

	@Test
	public void imageLoadersTakeTheImageSizeSplitIntoEqualTiles() {
		TextureRegion simple = resources.getSimpleRegion(32, 28, "gfx/splash_screen/trans_img.png");
		assertArrayEquals(new float[] { 0, 0, 32, 28 }, new float[] { simple.getTextureX(),
				simple.getTextureY(), simple.getWidth(), simple.getHeight() }, 0);
		// 256 by 64 split 4 by 1 gives four 64 by 64 tiles, tile n at x 64 n, so packIds reads
		// them as 0 to 3.
		TextureRegion[] tiles = tiles(resources.getTiledRegion(256, 64, "gfx/dialog/dialog.png", 4,
				1));
		assertArrayEquals(new float[] { 0, 1, 2, 3 }, packIds(tiles), 0);
		assertEquals(64, tiles[3].getWidth(), 0);
		assertEquals(64, tiles[3].getHeight(), 0);
	}

	@Test
	public void aMissingSoundLeavesItAndTheLaterOnesNull() {
		// Loading stops at the first missing file: the third entry is null even though the same
		// file loaded at index 0.
		Object[] sounds = resources.loadSoundResource(
				new String[] { "click.wav", "missing.wav", "click.wav" });
		assertNotNull(sounds[0]);
		assertNull(sounds[1]);
		assertNull(sounds[2]);
	}

	@Test
	public void fontLoadsAtItsShareOfTheWidth() {
		// The size 5 is a percent of the width: 5 percent of 480 is 24.
		Font font = resources.loadFont("font/DejaVuSansMono.ttf", 5);
		assertEquals(game.getSize("w", 5), font.getSize(), 0.001f);
		assertNotNull(font.getTypeface());
		assertTrue(font.isLoaded());
	}
}
