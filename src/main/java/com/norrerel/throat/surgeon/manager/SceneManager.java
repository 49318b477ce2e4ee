/*
 * A singleton that switches the engine's active scene and tears down an outgoing scene along with
 * the activity's HUD. Its engine is read from ResourcesManager when the instance is first built,
 * so prepareManager has to run before the first getInstance call.
 */
package com.norrerel.throat.surgeon.manager;

import com.norrerel.throat.surgeon.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {
	private static SceneManager INSTANCE;

	private Engine engine = ResourcesManager.getInstance().getGameEngine();

	private Scene currentScene;

	private Game activity;

	/**
	 * currentScene only mirrors the last scene passed here; clearCurrentScene leaves it unchanged.
	 */
	public void setScene(Scene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public static SceneManager getInstance() {
		return INSTANCE == null ? INSTANCE = new SceneManager() : INSTANCE;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public void clearCurrentScene(final Scene scene) {
		activity = Game.getGameInstance();
		// The detaching is posted to the update thread and runs later, while the clearing calls
		// below run at once on the calling thread.
		detachAllChildren(scene);

		scene.unregisterUpdateHandler(scene);
		scene.setIgnoreUpdate(true);

		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();

		// The activity's HUD is cleared as well: its handlers, modifiers, touch areas and child
		// scene.
		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene();

	}

	private void detachAllChildren(final Scene scene) {
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();

			}
		});
	}

}
