/*
 * Boots the game as an AndEngine activity, which calls onCreateEngineOptions, onCreateResources
 * and onCreateScene in that order. The first builds the 480 by 800 camera, its HUD and the two ad
 * clients, and publishes the static instance. The second prepares ResourcesManager and loads the
 * textures and click sound that the scenes share, then builds all three scenes and has each load
 * its own resources. The third lays out the splash and makes it the current scene. Scenes reach
 * the shared assets, the HUD and each other through getGameInstance and the getters. Back in the
 * baby choice or the treatment opens that scene's leave dialog instead of the default handling.
 */
package com.norrerel.throat.surgeon;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.throat.surgeon.manager.ResourcesManager;
import com.norrerel.throat.surgeon.manager.SceneManager;
import com.norrerel.throat.surgeon.scene.ChoseBabyScene;
import com.norrerel.throat.surgeon.scene.SplashScene;
import com.norrerel.throat.surgeon.scene.ThroatTreatmentScene;
import com.norrerel.throat.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.throat.surgeon.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The start of the game. Positions and sizes given to getSize and the sprite helpers are percent
 * of the camera's width and height, so the layout works on a 0 to 100 grid.
 */
public class Game extends SimpleBaseGameActivity {
	private static final float CAMERA_WIDTH = 480;
	private static final float CAMERA_HEIGHT = 800;
	private static Game gameInstance;

	private Camera camera;
	private HUD hud;
	private TextureRegion[] splashResourceRegion;
	private TiledTextureRegion transparentResource;
	private TiledTextureRegion dialogResource;
	private TiledTextureRegion helpingImgsResource;
	private Sound[] sound;
	private SplashScene splashScene;
	private ChoseBabyScene choseBabyScene;
	private ThroatTreatmentScene throatTreatmentScene;
	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Set in the first callback, so code run from the later callbacks can already reach the
		// activity through getGameInstance.
		gameInstance = this;
		// These are fixed 480 by 800 units whatever the screen; getSize scales percents against
		// them, so 50 percent of the width is 240.
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		hud = new HUD();
		// The HUD belongs to the camera, so what is attached to it is drawn and touched over
		// whichever scene is current.
		camera.setHUD(hud);
		interstitialAd = new InterstitialAd(this);
		startAppAd = new StartAppAd(this);
		return new EngineOptions(camera);
	}

	@Override
	protected void onCreateResources() {
		// Hands the manager the engine, the activity, the camera and the buffer manager before any
		// loader below is called.
		ResourcesManager.prepareManager(getEngine(), this, camera, getVertexBufferObjectManager());
		ResourcesManager resources = ResourcesManager.getInstance();
		// A count of 1 takes only the first region of the pack, id 0.
		splashResourceRegion = resources.loadEntireResource("gfx/splash_screen/",
				"splash_screen.xml", 1);
		// One tile covering the whole 32 by 28 image.
		transparentResource = resources.getTiledRegion(32, 28, "gfx/splash_screen/trans_img.png",
				1, 1);
		// Frame 0 is the "no" button, 1 the treatment dialog, 2 the baby-choice dialog and 3 the
		// "yes" button.
		dialogResource = resources.getTiledRegion(256, 64, "gfx/dialog/dialog.png", 4, 1);
		// Eight tiles of 64 by 64 cut from the 512-wide strip.
		helpingImgsResource = resources.getTiledRegion(512, 64, "gfx/helping_imgs/helping_imgs.png",
				8, 1);
		// Index 0 is the click; a sound that fails to load is left null, as is each one after it.
		sound = resources.loadSoundResource(new String[] { "click.wav" });

		// All three scenes are built and have loaded their resources here, before the engine asks
		// for the first scene.
		splashScene = new SplashScene();
		choseBabyScene = new ChoseBabyScene();
		throatTreatmentScene = new ThroatTreatmentScene();
		splashScene.createResource();
		choseBabyScene.createResource();
		throatTreatmentScene.createResource();
	}

	@Override
	protected Scene onCreateScene() {
		// Only the splash is laid out now; SceneManager is told about it too, so its current scene
		// is what onKeyDown compares against.
		splashScene.createScene();
		SceneManager.getInstance().setScene(splashScene);
		return splashScene;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Scene currentScene = SceneManager.getInstance().getCurrentScene();
			// Compared by identity against the scenes built in onCreateResources; on the splash,
			// Back falls through to the default handling.
			if (currentScene == choseBabyScene) {
				choseBabyScene.appearDialog();
				return true;
			}
			if (currentScene == throatTreatmentScene) {
				throatTreatmentScene.appearDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** p percent of the camera's width ("w") or height ("h"). */
	public float getSize(String widthOrHeight, float p) {
		// Any first argument other than "w" means height. The product is taken before the
		// division: getSize("h", 62.5) is 800 times 62.5 over 100, which is 500.
		return (widthOrHeight.equals("w") ? camera.getWidth() : camera.getHeight()) * p / 100;
	}

	/**
	 * Every value is a percent: getAnimatedSprite(10, 90, 20, 5, r) places a 96 by 40 sprite at
	 * 48, 720.
	 */
	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width, float height,
			TiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y), getSize("w", width),
				getSize("h", height), region, getVertexBufferObjectManager());
	}

	public GameSprite getSimpleSprite(float x, float y, float width, float height,
			TextureRegion region) {
		return new GameSprite(getSize("w", x), getSize("h", y), getSize("w", width),
				getSize("h", height), region, getVertexBufferObjectManager());
	}

	public void admobInterstial() {
		// Runs on the UI thread. When no ad is ready, it only starts a load, so an ad can show
		// only on a later call.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					interstitialAd.loadAd();
				}
			}
		});
	}

	public void showStartAp() {
		startAppAd.showAd();
	}

	/** The game's own preferences, where "soundInfo" 1 turns the click sound off. */
	public SharedPreferences getSharedPreferences() {
		// Uses the preferences file named after the package, in private mode, so the whole app
		// reads one set of settings.
		return getSharedPreferences(getPackageName(), MODE_PRIVATE);
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	public TiledTextureRegion getTransparentResource() {
		return transparentResource;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogResource;
	}

	public TiledTextureRegion getHelpingImgsResource() {
		return helpingImgsResource;
	}

	public Sound[] getSound() {
		return sound;
	}

	public HUD getHud() {
		return hud;
	}

	public ChoseBabyScene getChoseBabyScene() {
		return choseBabyScene;
	}

	public ThroatTreatmentScene getThroatTreatmentScene() {
		return throatTreatmentScene;
	}
}
