/*
 * A screen where the player picks babyBoy or babyGirl, then moves on to the throat treatment
 * scene. createResource must run before createScene, since it stores the activity, this instance
 * and the texture regions that the sprite builders use. createScene resets the scene and stacks
 * the background, the two babies and a hidden yes/no dialog. Each sprite is tagged with a name and
 * reports taps back here through SpriteClickHandler. identifyClickButton dispatches on that name,
 * and chosedBaby records the pick, which getChosedBaby exposes.
 */
package com.norrerel.throat.surgeon.scene;

import com.norrerel.throat.surgeon.Game;
import com.norrerel.throat.surgeon.interfaces.SpriteClickHandler;
import com.norrerel.throat.surgeon.manager.ResourcesManager;
import com.norrerel.throat.surgeon.manager.SceneManager;
import com.norrerel.throat.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.throat.surgeon.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class ChoseBabyScene extends Scene implements SpriteClickHandler {

	private Game activity;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite bg, babyGirl, babyBoy, dialog, yesButton,
			noButton, transImgnew;
	private TiledTextureRegion choseBabyScreenRegion;
	private TiledTextureRegion transImgRegionnew;
	/**
	 * Set by createResource, so the static getter returns null until then.
	 */
	private static ChoseBabyScene instance;
	/**
	 * Holds 0 until a baby is chosen, then 1 for babyBoy or 2 for babyGirl; initVar resets it on
	 * each createScene.
	 */
	private int chosedBaby;

	public static ChoseBabyScene getChoseBabySceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegionnew = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		// allOrNot 5 takes pack entries 0 to 4, and the array argument is ignored in that mode.
		// Below, frame 0 is used for the background, frames 1 and 2 for the boy, and frames 3 and
		// 4 for the girl.
		choseBabyScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/chose_baby_screen/", "chose_baby_screen.xml",
				new int[1], 5);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getChoseBabyResource() {
		return choseBabyScreenRegion;
	}

	/**
	 * The call order sets drawing order: the background first, the babies over it, and the dialog
	 * overlay last, on top.
	 */
	public void createScene() {
		actionsOnScene();
		initVar();
		bg();
		baby();
		dialog();
		activity.admobInterstial();
	}

	private void initVar() {
		chosedBaby = 0;
	}

	public int getChosedBaby() {
		return chosedBaby;
	}

	private void baby() {
		babyBoy = activity.getAnimatedSprite(5, 30, 45, 25,
				choseBabyScreenRegion);
		performActionsOnSprite(babyBoy, "babyBoy");
		registerTouchArea(babyBoy);
		// Shows frame 1; moveToNextScreen switches the boy to frame 2 once he is chosen.
		babyBoy.animate(new long[] { 1 }, new int[] { 1 });

		babyGirl = activity.getAnimatedSprite(50, 50, 45, 25,
				choseBabyScreenRegion);
		performActionsOnSprite(babyGirl, "babyGirl");
		registerTouchArea(babyGirl);
		babyGirl.animate(new long[] { 1 }, new int[] { 3 });

	}

	/**
	 * Shows the dialog: the overlay returns to full scale, and the dialog grows from scale 0 to 1
	 * while spinning two full turns over 0.4 s. Earlier modifiers are cleared first, so a repeat
	 * call restarts the effect.
	 */
	public void appearDialog() {
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		transImgnew.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f, 0, 1), new RotationModifier(.4f, 0, 720)));
	}

	private void dialog() {

		transImgnew = activity.getAnimatedSprite(0, 0, 100, 100,
				transImgRegionnew);
		performActionsOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[] { 1 }, new int[] { 0 });
		// Scale 0 keeps the overlay, and the dialog attached to it, invisible until appearDialog.
		transImgnew.setScale(0);

		dialog = activity.getAnimatedSprite(5, 30, 90, 40, dialogRegion);
		// The dialog and its buttons are children here, so they scale with the overlay, and
		// performActionsOnSprite sees that they have a parent and does not attach them to the
		// scene.
		transImgnew.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(9, 19, 30, 7, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(50, 19, 30, 7, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	// ///////////////////////////////////////////////
	// PERFORM OPERATION
	// /////////////////////////////////////////////
	private void actionsOnScene() {

		reset();
		setCullingEnabled(true);
		// Touch areas registered later, such as the overlay and buttons, are checked before the
		// babies registered earlier.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Tags the sprite with its name for the callbacks, makes this scene its handler, and attaches
	 * it to the scene only if it has no parent yet.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, choseBabyScreenRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	// ///////////////////////////////////////////////
	// Interface
	// /////////////////////////////////////////////
	@Override
	public void identifyClickButton(TouchEvent pTouchEvent, String spriteName) {
		// The click sound plays unless the soundInfo preference is 1; a missing preference reads
		// as 0, so the sound plays by default.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		// Only the first baby tapped counts; the treatment scene follows after the delay.
		if (spriteName.equals("babyBoy") && chosedBaby == 0) {
			chosedBaby = 1;
			moveToNextScreen(spriteName);
		} else if (spriteName.equals("babyGirl") && chosedBaby == 0) {
			chosedBaby = 2;
			moveToNextScreen(spriteName);
		} else if (spriteName.equals("transImgnew")) {

		} else if (spriteName.equals("yesButton")) {
			// Yes ends the process at once.
			System.exit(0);
		} else if (spriteName.equals("noButton")) {
			// No closes the dialog: the overlay and dialog go back to scale 0, and any running
			// grow-and-spin is stopped.
			transImgnew.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0f);
		}
	}

	/**
	 * Waits 0.3 s on the scene before switching. The chosen baby's frame changes when the delay
	 * starts (frame 2 for the boy, frame 4 for the girl). When it ends, the throat treatment scene
	 * is built and made current.
	 */
	private void moveToNextScreen(final String spriteName) {
		registerEntityModifier(new DelayModifier(.3f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				if (spriteName.equals("babyBoy"))
					babyBoy.animate(new long[] { 1 }, new int[] { 2 });
				else if (spriteName.equals("babyGirl"))
					babyGirl.animate(new long[] { 1 }, new int[] { 4 });
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// The next scene's createScene runs before setScene, so its content exists when it
				// is shown.
				activity.getThroatTreatmentScene().createScene();
				getSceneManager().setScene(activity.getThroatTreatmentScene());
			}

		}));

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * This scene takes no action for the stop and move callbacks.
	 */
	@Override
	public void stopDesireFunction(String spriteObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,
			GameSprite presentSprite, String distinguesh) {
	}

	@Override
	public void moveParticularSprite(TouchEvent pTouchEvent,
			GameAnimatedSprite presentSprite, String distinguesh) {
	}

}
