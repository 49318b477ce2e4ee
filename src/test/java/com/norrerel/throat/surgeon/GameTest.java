/*
 * Starts the game in Robolectric and checks the opening: the splash fills the 480 by 800 camera,
 * and the baby choice replaces it between 2.9 and 3.1 s.
 */
package com.norrerel.throat.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.norrerel.throat.surgeon.scene.SplashScene;
import com.norrerel.throat.surgeon.spritetouch.GameSprite;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 and 2: the start, and the splash giving way to the baby choice. */
public class GameTest extends GameTestSupport {
	private Scene shown(String when) {
		Scene scene = game.getEngine().getScene();
		// Prints the scene in view and its child count to the test output.
		System.out.println(when + ": shows " + scene.getClass().getSimpleName() + " with "
				+ scene.getChildCount() + " sprites");
		return scene;
	}

	@Test
	public void startShowsTheSplashPicture() {
		SplashScene splash = (SplashScene) shown("start");
		GameSprite picture = field(splash, "splashBg");
		assertSame(splash, picture.getParent());
		assertEquals(game.getSize("w", 100), picture.getWidth(), 0.01f);
		assertEquals(game.getSize("h", 100), picture.getHeight(), 0.01f);
		// The stub ad logs only from showAd, so a log here means the StartApp ad was asked for
		// during the start.
		assertFalse(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
	}

	@Test
	public void splashGivesWayToTheBabyChoiceAfterThreeSeconds() {
		Scene splash = shown("start");
		advance(2.9);
		assertSame(splash, shown("after 2.9 s"));
		advance(0.2);
		assertSame(game.getChoseBabyScene(), shown("after 3.1 s"));
		// The splash drops its children once it gives way.
		assertEquals(0, splash.getChildCount());
		// The stub interstitial never loads, so this log shows that a load was started in place of
		// a show.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
