/*
 * Unlike AndEngine, whose Engine runs its updates on a separate update thread, this stub runs each
 * update and each queued runOnUpdateThread job on the main Looper, posted 20 ms after the last.
 * Robolectric's idleFor on that Looper is what moves the game's clock.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine. It ticks from the main Looper, so the clock of the host drives
 * it: each update runs the queued work, then the scene and the camera's HUD. Touches on the view
 * come in as view pixels and go out in camera units, to the HUD first and then the scene.
 */
public class Engine implements View.OnTouchListener {
	private static final long UPDATE_INTERVAL_MILLIS = 20;

	private final Camera camera;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final VertexBufferObjectManager vertexBufferObjectManager =
			new VertexBufferObjectManager();
	private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private long lastTickMillis;

	private final Runnable updateTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - lastTickMillis) / 1000f);
			lastTickMillis = now;
			handler.postDelayed(this, UPDATE_INTERVAL_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		camera = pEngineOptions.getCamera();
	}

	public void start() {
		lastTickMillis = SystemClock.uptimeMillis();
		handler.postDelayed(updateTick, UPDATE_INTERVAL_MILLIS);
	}

	/** The work runs at the start of the next update. */
	public void runOnUpdateThread(Runnable pRunnable) {
		updateThreadRunnables.add(pRunnable);
	}

	private void onUpdate(float pSecondsElapsed) {
		List<Runnable> runnables = new ArrayList<Runnable>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		if (camera.getHUD() != null) {
			camera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		TouchEvent event = new TouchEvent(
				pMotionEvent.getX() * camera.getWidth() / pView.getWidth(),
				pMotionEvent.getY() * camera.getHeight() / pView.getHeight(),
				pMotionEvent.getActionMasked());
		boolean handled = camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(event);
		return handled || scene != null && scene.onSceneTouchEvent(event);
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
