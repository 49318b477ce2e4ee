/*
 * Plays the baby-choice screen from a fresh start: taps land in percent of the view, the looper
 * clock is run forward, and scene fields are read by reflection.
 */
package com.norrerel.throat.surgeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norrerel.throat.surgeon.scene.ChoseBabyScene;
import com.norrerel.throat.surgeon.spritetouch.GameAnimatedSprite;

import org.andengine.audio.sound.Sound;
import org.junit.Test;

/** Jobs 3 and 4: choosing a baby, and leaving from the baby choice. */
public class ChoseBabySceneTest extends GameTestSupport {
	private GameAnimatedSprite treatedBaby() {
		// Fails here, rather than on a null field, when the treatment scene is not showing.
		assertSame(game.getThroatTreatmentScene(), game.getEngine().getScene());
		return field(game.getThroatTreatmentScene(), "baby");
	}

	@Test
	public void tappingTheBoyClicksShowsHisPoseThenHisTreatment() {
		// Just past the splash's three seconds.
		advance(3.1);
		tap(27, 42);
		Sound click = game.getSound()[0];
		// The click plays once, at volume 0.3, because no soundInfo is stored.
		assertEquals(1, click.getPlayCount());
		assertEquals(0.3f, click.getVolume(), 0.001f);
		advance(0.1);
		GameAnimatedSprite boy = field(game.getChoseBabyScene(), "babyBoy");
		assertEquals(2, boy.getCurrentTileIndex());
		assertSame(game.getChoseBabyScene(), game.getEngine().getScene());
		// 0.4 s after the tap the treatment scene is showing, with the boy at frame 7; 4.05 s
		// later he is at frame 6.
		advance(0.3);
		assertEquals(7, treatedBaby().getCurrentTileIndex());
		advance(4.05);
		assertEquals(6, treatedBaby().getCurrentTileIndex());
	}

	@Test
	public void tappingTheGirlWithSoundOffShowsHerTreatmentSilently() {
		// commit writes at once, so the preference is in place before the tap.
		game.getSharedPreferences().edit().putInt("soundInfo", 1).commit();
		chooseBaby(false);
		assertEquals(0, game.getSound()[0].getPlayCount());
		assertEquals(2, game.getChoseBabyScene().getChosedBaby());
		assertEquals(18, treatedBaby().getCurrentTileIndex());
		advance(4.05);
		assertEquals(17, treatedBaby().getCurrentTileIndex());
	}

	@Test
	public void backShowsTheDialogWhoseYesExitsAndNoHidesIt() {
		advance(3.1);
		ChoseBabyScene scene = game.getChoseBabyScene();
		back();
		advance(0.5);
		GameAnimatedSprite dialog = field(scene, "dialog");
		assertEquals(1, dialog.getScaleX(), 0.001f);
		// In this dialog "yes" ends the process with status 0, while "no", at 70, hides the dialog
		// again.
		assertTrue(exits(() -> tap(29, 52.5f)));
		tap(70, 52.5f);
		assertEquals(0, dialog.getScaleX(), 0.001f);
		assertEquals(0, ((GameAnimatedSprite) field(scene, "transImgnew")).getScaleX(), 0.001f);
		// Where "yes" stood, the hidden dialog takes no touch: the boy under it does.
		assertFalse(exits(() -> tap(29, 52.5f)));
		// Relies on the tap on the boy from the line above.
		advance(0.4);
		assertSame(game.getThroatTreatmentScene(), game.getEngine().getScene());
	}
}
