/*
 * Plays the treatment scene by touch from start to end. Each tool is dragged from its place at the
 * bottom to the baby and held there as long as its stage needs. Then the arrow raises the final
 * icons, and their store, save and share actions are checked through Robolectric's records of
 * started activities and toasts. Positions are read back in percent so that they compare directly
 * with the tap coordinates. The picture file lives on the emulated external storage and is deleted
 * between taps to show whether a tap writes it again.
 */
package com.norrerel.throat.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;

import com.norrerel.throat.surgeon.scene.ThroatTreatmentScene;
import com.norrerel.throat.surgeon.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 8: the treatment stages, the arrow, the bottom icons, and leaving the treatment. */
public class ThroatTreatmentSceneTest extends GameTestSupport {
	/**
	 * Set by each test right after a baby is chosen, before sprite, x or y is used.
	 */
	private ThroatTreatmentScene scene;

	private GameAnimatedSprite sprite(String name) {
		return field(scene, name);
	}

	/** Percent of the width or height that a sprite's x or y stands at. */
	private float x(String name) {
		// The inverse of getSize: a sprite at x 960 in the 480-wide camera reads 200.
		return sprite(name).getX() * 100 / game.getSize("w", 100);
	}

	private float y(GameAnimatedSprite sprite) {
		return sprite.getY() * 100 / game.getSize("h", 100);
	}

	/** Down on a tool, moves through the points (x, y pairs), rest there, then up. */
	private void drag(float fromX, float fromY, double rest, float... points) {
		// Needs at least one point pair, since the release goes to the last pair. The rest runs
		// between the last move and the release, so a tool that works over time is held that long.
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 0; i < points.length; i += 2) {
			touch(MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
		}
		advance(rest);
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
	}

	/** Plays every stage in order; each done stage parks its tool at x 200. */
	protected ThroatTreatmentScene playAllStages() {
		chooseBaby(true);
		scene = game.getThroatTreatmentScene();
		// The water pipe is held 5.1 s on the throat, which is long enough to fade the dirt and
		// park the pipe.
		drag(10, 90, 5.1, 33, 68);
		assertTrue(sprite("waterDirt").getAlpha() <= 0.1f);
		assertEquals(200, x("waterPipe"), 0.01f);
		drag(30, 90, 4.1, 45, 70);
		assertEquals(200, x("waterRemover"), 0.01f);
		// The drag only places the injection; the tap at 73, 60 then gives it, and 2.1 s later its
		// dirt is gone.
		drag(62, 91, 0, 82, 60);
		assertTrue(sprite("injectionOnBody").isVisible());
		tap(73, 60);
		advance(2.1);
		assertEquals(0, sprite("injectionDirt").getAlpha(), 0.001f);
		// The germ killer passes three points and rests 1.1 s on the last one.
		drag(87.5f, 91.5f, 1.1, 39.25f, 61.8f, 41.75f, 65.3f, 43.25f, 59.8f);
		assertEquals(200, x("germKiller"), 0.01f);
		advance(2.1);
		GameAnimatedSprite[] icon = field(scene, "icon");
		// The icons are still off to the right at x 180 percent, but have risen to y 87 within 2.1
		// s.
		assertEquals(game.getSize("w", 180), icon[0].getX(), 0.01f);
		assertEquals(87, y(icon[4]), 0.01f);
		drag(12, 92, 3.1, 71, 61);
		assertEquals(200, x("tissue"), 0.01f);
		drag(38, 91, 0, 62.7f, 59.5f, 39.7f, 62.5f);
		assertTrue(sprite("cream1").isVisible() && sprite("cream2").isVisible());
		assertEquals(200, x("tube"), 0.01f);
		drag(62, 90, 0, 50.5f, 62.5f);
		assertFalse(sprite("thorn").isVisible());
		assertEquals(200, x("picker"), 0.01f);
		drag(88, 90, 4.1, 59, 62.5f);
		assertEquals(200, x("cottonTool"), 0.01f);
		// After the last tool, the arrow slides in to x 80 within 1.1 s.
		advance(1.1);
		assertEquals(80, x("arrow"), 0.01f);
		return scene;
	}

	@Test
	public void stagesPlayInOrderUpToTheArrowWhoseTapRaisesTheIcons() {
		playAllStages();
		// The arrow, near the top right.
		tap(90, 16);
		advance(1.2);
		for (GameAnimatedSprite help : (GameAnimatedSprite[]) field(scene, "helpingImg")) {
			assertEquals(0, help.getAlpha(), 0.001f);
		}
		assertEquals(200, x("arrow"), 0.01f);
		for (GameAnimatedSprite icon : (GameAnimatedSprite[]) field(scene, "finalIcon")) {
			assertEquals(89, y(icon), 0.01f);
		}
	}

	@Test
	public void releasingTooEarlyUnlocksNothingUntilTheToolFinishes() {
		chooseBaby(true);
		scene = game.getThroatTreatmentScene();
		// Released after only 2 s: the dirt stays above 0.1, the pipe stays where it was dropped,
		// and the next tool stays locked.
		drag(10, 90, 2, 33, 68);
		assertTrue(sprite("waterDirt").getAlpha() > 0.1f);
		// The remover's corner that the dropped pipe leaves uncovered takes no touch yet.
		drag(21.5f, 95, 0, 21.5f, 90);
		// The remover did not follow the drag and is still at x 20.
		assertEquals(20, x("waterRemover"), 0.01f);
		// Pressing the dropped pipe again and holding it 5.1 s finishes the stage.
		drag(33, 68, 5.1, 33, 68);
		assertEquals(200, x("waterPipe"), 0.01f);
		drag(21.5f, 95, 0, 45, 70);
		// Now the remover follows; released at 45, it stands at x 35.
		assertEquals(35, x("waterRemover"), 0.01f);
	}

	@Test
	public void backDialogYesStartsANewRoundAndNoExits() {
		chooseBaby(true);
		scene = game.getThroatTreatmentScene();
		back();
		advance(0.5);
		// Unlike the baby-choice dialog, "yes" at 29 here goes back to the baby choice, and "no"
		// at 70 ends the process.
		tap(29, 52.5f);
		assertSame(game.getChoseBabyScene(), game.getEngine().getScene());
		advance(0.1);
		// The treatment scene is cleared 0.1 s after it is left, yet the same object shows again
		// for the next baby.
		assertEquals(0, scene.getChildCount());
		tap(72, 62);
		advance(0.4);
		assertSame(scene, game.getEngine().getScene());
		// Frame 18 is the girl's, as in the baby-choice test; the icons rise again to y 87 within
		// 2.5 s.
		assertEquals(18, sprite("baby").getCurrentTileIndex());
		advance(2.5);
		assertEquals(87, y(((GameAnimatedSprite[]) field(scene, "icon"))[0]), 0.01f);
		back();
		advance(0.5);
		assertTrue(exits(() -> tap(70, 52.5f)));
	}

	private final File picture = new File(Environment.getExternalStorageDirectory(),
			"GameFun/ThroatDoctorGame.png");

	private void playToTheBottomIcons() {
		playAllStages();
		tap(90, 16);
		advance(1.2);
	}

	private boolean iconsVisible() {
		for (GameAnimatedSprite icon : (GameAnimatedSprite[]) field(scene, "finalIcon")) {
			if (!icon.isVisible()) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void storeIconOpensTheMarketOrTheWebAndSaveWritesThePictureOnce() throws IOException {
		playToTheBottomIcons();
		// Robolectric is not yet checking activities, so the market link is started as it is.
		tap(20, 94);
		assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());
		// From here, a start with no matching activity throws, so the next tap falls back to the
		// https link that the fake browser answers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")), browser);
		tap(20, 94);
		assertEquals("https", shadowOf(game).getNextStartedActivity().getData().getScheme());

		tap(50, 94);
		// The icons hide at once so that the capture leaves them out, and they return after the
		// next update.
		assertFalse(iconsVisible());
		advance(0.1);
		assertTrue(iconsVisible());
		assertEquals(480, ImageIO.read(picture).getWidth());
		assertEquals(624, ImageIO.read(picture).getHeight());
		assertEquals("Picture is saved in directry GameFun", ShadowToast.getTextOfLatestToast());
		picture.delete();
		// A second save writes nothing, even with the file gone, and shows a different toast.
		tap(50, 94);
		advance(0.1);
		assertFalse(picture.exists());
		assertEquals("Pic has been saved in directory GameFun", ShadowToast.getTextOfLatestToast());
	}

	private void assertSharesPicture() {
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareIconCapturesThenSharesAgainWithoutANewCapture() {
		playToTheBottomIcons();
		// Share captures the picture first when nothing has been saved yet.
		tap(80, 94);
		advance(0.1);
		assertTrue(picture.exists());
		assertTrue(iconsVisible());
		assertSharesPicture();
		picture.delete();
		// Sharing again only sends the same file again; it is not written back.
		tap(80, 94);
		advance(0.1);
		assertFalse(picture.exists());
		assertSharesPicture();
	}

	@Test
	public void failedCaptureShowsTheIconsAgain() throws IOException {
		playToTheBottomIcons();
		File folder = picture.getParentFile();
		// The folder is swapped for a plain file of the same name, so writing the picture under it
		// fails.
		assertTrue(folder.delete());
		new FileOutputStream(folder).close();
		tap(50, 94);
		advance(0.1);
		// A failed capture still brings the icons back.
		assertTrue(iconsVisible());
		assertEquals("Picture could not be saved", ShadowToast.getTextOfLatestToast());
	}
}
