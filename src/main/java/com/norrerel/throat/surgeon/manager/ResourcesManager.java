/*
 * A process-wide singleton that turns asset files into AndEngine textures, regions, fonts and
 * audio. prepareManager must run first, because every loader reads the stored activity or engine,
 * and SceneManager copies the engine when it is first created. The TexturePacker loaders go
 * through getTexturePack, which loads an XML-described pack and its texture, then pick regions by
 * index from its library. The bitmap loaders build one atlas per image instead. The audio loaders
 * resolve file names under the mfx/ asset folder.
 */
package com.norrerel.throat.surgeon.manager;

import com.norrerel.throat.surgeon.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {

	// ---------------------------------------------
	// ENGINE
	// ---------------------------------------------
	private static ResourcesManager INSTANCE;

	private Camera camera;
	private VertexBufferObjectManager vbom;
	private Engine engine;
	private Game activity;

	/**
	 * 
	 * @param engine
	 * @param activity
	 * @param camera
	 * @param vbom
	 *            <br>
	 *            <br>
	 *            We use this method at beginning of game loading, to prepare
	 *            Manager properly, setting all needed parameters, so we can get
	 *            related resources later. <br>
	 *            <br>
	 *            It is also good place to set all GLOBAL RESOURCES, that we are
	 *            going to use through whole game.
	 */
	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {
		// The fields are set on the shared instance, so later getInstance callers see them;
		// calling again replaces them.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);
	}
	public Engine getGameEngine() {
		return getInstance().engine;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE == null ? INSTANCE = new ResourcesManager() : INSTANCE;
	}

	/**
	 * Builds a multi-frame region from a TexturePacker pack. With allOrNot 0, the frames are the
	 * library entries named by imgIds, in that order. Any other value takes entries 0 to
	 * allOrNot-1 and ignores imgIds. For example, ChoseBabyScene passes new int[1] and 5, which
	 * gives frames 0, 1, 2, 3 and 4.
	 */
	public TiledTextureRegion getAnimatedRegion(String absolutePath,
			String texturePakerXml, int[] imgIds, int allOrNot) {

		TexturePack newTexturePack = getTexturePack(absolutePath,
				texturePakerXml);

		TexturePackTextureRegionLibrary commonLibrary = newTexturePack
				.getTexturePackTextureRegionLibrary();
		TiledTextureRegion commonTileTextureRegion;

		if (allOrNot == 0) {
			TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[imgIds.length];
			for (int i = 0; i < regions.length; i++) {
				regions[i] = commonLibrary.get(imgIds[i]);
			}
			commonTileTextureRegion = new TiledTextureRegion(
					newTexturePack.getTexture(), regions);
		} else {
			TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[allOrNot];
			for (int i = 0; i < regions.length; i++) {
				regions[i] = commonLibrary.get(i);
			}
			commonTileTextureRegion = new TiledTextureRegion(
					newTexturePack.getTexture(), regions);
		}
		return commonTileTextureRegion;
	}

	/**
	 * Loads the pack described by xmlName, resolving image paths against absolutePath, and uploads
	 * its texture. If anything throws, the stack trace is printed and null is returned.
	 */
	private TexturePack getTexturePack(String absolutePath, String xmlName) {
		TexturePack commonTexturePack = null;
		try {
			commonTexturePack = new TexturePackLoader(
					activity.getTextureManager(), absolutePath)
					.loadFromAsset(activity.getAssets(), xmlName);
			commonTexturePack.loadTexture();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return commonTexturePack;
	}

	/**
	 * Loads the pack the same way as getAnimatedRegion, but returns the chosen entries as separate
	 * single regions, one per id in imgIds, in the same order.
	 */
	public TextureRegion[] loadResource(String absolutePath,
			String texturePakerXml, int[] imgIds) {
		TexturePack newTexturePack = getTexturePack(absolutePath,
				texturePakerXml);

		TexturePackTextureRegionLibrary commonLibrary = newTexturePack
				.getTexturePackTextureRegionLibrary();
		TextureRegion[] regions = new TextureRegion[imgIds.length];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = commonLibrary.get(imgIds[i]);
		}
		return regions;
	}

	/**
	 * Returns one region per pack index from 0 to length-1; imgIds plays no part here.
	 */
	public TextureRegion[] loadEntireResource(String absolutePath,
			String texturePakerXml, int length) {
		TexturePack newTexturePack = getTexturePack(absolutePath,
				texturePakerXml);

		TexturePackTextureRegionLibrary commonLibrary = newTexturePack
				.getTexturePackTextureRegionLibrary();
		TextureRegion[] regions = new TextureRegion[length];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = commonLibrary.get(i);
		}
		return regions;
	}

	/**
	 * Creates one Music per file name, looked up under mfx/. An IOException ends the loop, so the
	 * entries from the failing file onward stay null, and the partly filled array is still
	 * returned.
	 */
	public Music[] loadMusicResource(String[] musicFile) {
		// The base path is static on MusicFactory, so it also applies to later uses of the factory
		// elsewhere.
		MusicFactory.setAssetBasePath("mfx/");
		Music[] commonMusic = new Music[musicFile.length];
		try {
			for (int i = 0; i < commonMusic.length; i++) {
				commonMusic[i] = MusicFactory.createMusicFromAsset(
						activity.getMusicManager(), activity, musicFile[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return commonMusic;

	}

	/**
	 * Works like loadMusicResource, but for Sound objects through SoundFactory and the activity's
	 * sound manager; a failure likewise leaves the later entries null.
	 */
	public Sound[] loadSoundResource(String[] soundFile) {
		SoundFactory.setAssetBasePath("mfx/");
		Sound[] commonSound = new Sound[soundFile.length];
		try {

			for (int i = 0; i < commonSound.length; i++) {
				commonSound[i] = SoundFactory.createSoundFromAsset(
						activity.getSoundManager(), activity, soundFile[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return commonSound;

	}

	/**
	 * Makes a dedicated atlas of width by height for one image placed at its top-left corner, so
	 * the size must be large enough to hold the image.
	 */
	public TextureRegion getSimpleRegion(int width, int height, String fileName) {
		BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(commonAtlas, activity, fileName, 0, 0);
	}

	/**
	 * Works like getSimpleRegion, but splits the image into col by row equal tiles; for example,
	 * col 4 and row 2 give 8 frames.
	 */
	public TiledTextureRegion getTiledRegion(int width, int height,
			String fileName, int col, int row) {
		BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(commonTiledTextureAtlas, activity,
						fileName, 0, 0, col, row);
	}

	/**
	 * Loads a font from assets into a 512 by 512 texture, with antialiasing on and black as the
	 * default colour. Its size comes from the activity's getSize called with "w" and fontRatio.
	 */
	public Font loadFont(String selectedFont, float fontRatio) {
		Font mFont = FontFactory.createFromAsset(activity
				.getEngine().getFontManager(), activity
				.getEngine().getTextureManager(), 512, 512,
				TextureOptions.BILINEAR, activity.getAssets(), selectedFont,
				activity.getSize("w", fontRatio), true,
				Color.BLACK_ARGB_PACKED_INT);
		// Uploads the font's texture before the font is returned.
		mFont.load();
		return mFont;
	}

	// ///////////////////////////////////////////////////
	// ============GETTERS AND SETTERS=================//
	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}

}
