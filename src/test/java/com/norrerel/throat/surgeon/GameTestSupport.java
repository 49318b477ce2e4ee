package com.norrerel.throat.surgeon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norrerel.throat.surgeon.manager.SceneManager;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does and plays it as a player would: touches on its view in percent
 * of the screen, the Back key, and the clock run forward.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	protected Game game;
	protected View view;

	@Before
	public void startGame() throws Exception {
		// Each test is a fresh start of the process, so SceneManager takes the new engine.
		Field sceneManager = SceneManager.class.getDeclaredField("INSTANCE");
		sceneManager.setAccessible(true);
		sceneManager.set(null, null);
		game = Robolectric.buildActivity(Game.class).setup().get();
		view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	protected void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, float xPercent, float yPercent) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				xPercent * view.getWidth() / 100, yPercent * view.getHeight() / 100, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float xPercent, float yPercent) {
		touch(MotionEvent.ACTION_DOWN, xPercent, yPercent);
		touch(MotionEvent.ACTION_UP, xPercent, yPercent);
	}

	protected void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Past the splash, then a tap on the boy (or the girl) and the 0.3 s before the treatment. */
	protected void chooseBaby(boolean boy) {
		advance(3.1);
		tap(boy ? 27 : 72, boy ? 42 : 62);
		advance(0.4);
	}

	/** True when the action ended the process through System.exit. */
	@SuppressWarnings("removal")
	protected static boolean exits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException e) {
			return e.getMessage().equals("exit 0");
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
