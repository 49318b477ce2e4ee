/*
 * An opening screen that shows one image and, three seconds later, hands over to the baby
 * selection scene. createResource must run before createScene, since createScene uses the stored
 * activity.
 */
package com.norrerel.throat.surgeon.scene;

import com.norrerel.throat.surgeon.Game;
import com.norrerel.throat.surgeon.manager.SceneManager;
import com.norrerel.throat.surgeon.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {

	private GameSprite splashBg;
	private Game activity;
	private static SplashScene instance;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
	}

	public void createScene() {

		reset();
		setCullingEnabled(true);
		splashBg();
		moveToMenuScreen();
		activity.showStartAp();

	}

	private void moveToMenuScreen() {
		// Fires once: the handler removes itself, clears this scene through SceneManager, then
		// builds the baby selection scene before making it current.
		registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				SplashScene.this.unregisterUpdateHandler(pTimerHandler);
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getChoseBabyScene().createScene();
				getSceneManager().setScene(activity.getChoseBabyScene());
			}

		}));
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	private void splashBg() {

		// Uses the first region of the activity's splash resources.
		splashBg = activity.getSimpleSprite(0, 0, 100, 100, activity
				.getSplashResourceRegion()[0]);
		attachChild(splashBg);
	}
}
