/*
 * Runs a drag-and-clean treatment game on one AndEngine scene: the chosen baby is drawn with dirt
 * sprites on top, and eight tools are unlocked one at a time. Each tool is dragged through
 * moveParticularSprite, which fades, shrinks or hides the dirt it touches. stopDesireFunction then
 * checks whether that dirt is finished; if so it parks the tool, registers the next tool's touch
 * area, starts the next icon spinning and fades in the matching help image. After the last tool,
 * an arrow brings in three final icons that open the store, save a screen capture or share it, and
 * a yes/no dialog returns to baby selection or exits.
 */
package com.norrerel.throat.surgeon.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.norrerel.throat.surgeon.Game;
import com.norrerel.throat.surgeon.interfaces.SpriteClickHandler;
import com.norrerel.throat.surgeon.manager.ResourcesManager;
import com.norrerel.throat.surgeon.manager.SceneManager;
import com.norrerel.throat.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.throat.surgeon.spritetouch.GameSprite;

import java.io.File;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Receives all taps and drags through SpriteClickHandler, because performActionsOnSprite sets this
 * scene as each tool's click handler.
 */
public class ThroatTreatmentScene  extends Scene implements SpriteClickHandler {
	private GameAnimatedSprite bg;
	private GameAnimatedSprite baby;
	private GameAnimatedSprite lowerBar;
	private TiledTextureRegion throatTreatmentScreenRegion;
	private GameAnimatedSprite waterPipe;
	private GameAnimatedSprite water;
	private GameAnimatedSprite waterRemover;
	/**
	 * Small transparent sprites like this one are attached as children of a tool and serve as its
	 * contact tip, so collisions are tested against the tip rather than the tool's full bounds.
	 */
	private GameAnimatedSprite transImgForWaterRemover;
	private GameAnimatedSprite waterDirt;
	private GameAnimatedSprite waterOnTongue;
	private GameAnimatedSprite injectionDirt;
	private GameAnimatedSprite injection;
	private GameAnimatedSprite injectionTail;
	private GameAnimatedSprite injectionMixture;
	private GameAnimatedSprite injectionOtherOnBody;
	private GameAnimatedSprite injectionOnBody;
	private GameAnimatedSprite injectionTailOnBody;
	private GameAnimatedSprite injectionMixtureOnBody;
	private GameAnimatedSprite injectionOther;
	private GameAnimatedSprite germKiller;
	private GameAnimatedSprite tissue;
	private GameAnimatedSprite tube;
	private GameAnimatedSprite cream1;
	private GameAnimatedSprite cream2;
	private GameAnimatedSprite tissueDirt;
	private GameAnimatedSprite tubeDirt1;
	private GameAnimatedSprite tubeDirt2;	
	private GameAnimatedSprite thorn;	
	private GameAnimatedSprite picker;	
	private GameAnimatedSprite cottonTool;	
	private GameAnimatedSprite cottonDirt;	
	private GameAnimatedSprite transImgForKiller;
	private GameAnimatedSprite transImgForTissue;
	private GameAnimatedSprite transImgForTube;
	private GameAnimatedSprite transImgForPicker;
	private GameAnimatedSprite transImgForCotton;

	/**
	 * The three germs are attached to the scene, not to the baby, and each must shrink to a scale
	 * of 0.1 or less before the germ step counts as done.
	 */
	private GameAnimatedSprite[] germ;
	/**
	 * Set in createResource, so the static getter returns null until that method has run.
	 */
	private static ThroatTreatmentScene instance;
	private ChoseBabyScene choseBabyScreenInstance;
	private Game activity;

	private GameAnimatedSprite transImgnew;
	private GameAnimatedSprite dialog;
	private GameAnimatedSprite yesButton;
	private GameAnimatedSprite noButton;
	private TiledTextureRegion transImgRegion;
	private TiledTextureRegion transImgRegionnew;
	private TiledTextureRegion dialogRegion;
	private GameAnimatedSprite[] icon;
	private GameAnimatedSprite[] finalIcon;
	private TiledTextureRegion helpingImgsRegion;
	private GameAnimatedSprite[] helpingImg;
	/**
	 * Holds the output directory after makeDirectory; sharePic later points this same field at the
	 * image file, and captureImage builds its path from whatever the field holds at that moment.
	 */
	private File throatDoctorGame;
	private GameAnimatedSprite arrow;
	/**
	 * Together with shareButtonClick, limits screen capture to one per scene; initVar clears both
	 * flags, and so does a failed capture.
	 */
	private boolean saveButtonClick;
	private boolean shareButtonClick;
	public static ThroatTreatmentScene getThroatTreatmentSceneInstance() {
		return instance;
	}
	/**
	 * Must run before createScene, which reads activity, the chosen-baby scene and every texture
	 * region loaded here.
	 */
	public void createResource() {
		instance=this;
		activity=Game.getGameInstance();
		transImgRegionnew=activity.getTransparentResource();
		dialogRegion=activity.getDialogResource();
		transImgRegion=getResourceManager().getTiledRegion(32,28,"gfx/splash_screen/trans_img.png",1,1);
		choseBabyScreenInstance=ChoseBabyScene.getChoseBabySceneInstance();
		throatTreatmentScreenRegion = this.getResourceManager().getAnimatedRegion("gfx/throat_treatment_screen/","throat_treatment_screen.xml",new int[1],64);
		helpingImgsRegion=activity.getHelpingImgsResource();
	}
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}
	public TiledTextureRegion getThroatTreatmentResource() {		
		return throatTreatmentScreenRegion;
	}
	/**
	 * The order matters: dirt attaches children to baby, so baby must be built first; transImg
	 * attaches tips to the tools, so it must come after tool; dialog is attached last so it is
	 * drawn on top and, with front-to-back touch traversal, gets touches first once it is shown.
	 */
	public void createScene() {	
		actionsOnScene();
		initVar();
		makeDirectory();
		bg();
		baby();
		lowerBar();
		icon();
		dirt();		
		helpingImg();
		tool();
		transImg();
		finalIcon();
		arrow();
		dialog();	
		activity.admobInterstial();
	}
	
	/**
	 * Hides all help images at once and then fades in only the requested one over two seconds. For
	 * example, appearHelp(3) leaves only image 3 rising from alpha 0 to 1.
	 */
	private void appearHelp(int helpImgId){
		for(int i=0;i<helpingImg.length;i++){
			helpingImg[i].setAlpha(0f);
		}
		helpingImg[helpImgId].registerEntityModifier(new AlphaModifier(2f, 0f, 1f));
	}
	/**
	 * All eight help images sit at the same spot, and image i shows frame i; only image 0 starts
	 * visible, which gives the hint for the first tool.
	 */
	private void helpingImg() {
		helpingImg=new GameAnimatedSprite[8];
		for(int i=0;i<helpingImg.length;i++){
			helpingImg[i]=activity.getAnimatedSprite(70, 67, 25, 15, helpingImgsRegion);
			attachChild(helpingImg[i]);
			helpingImg[i].animate(new long[]{1},new int[]{i});
			if(i>0){
				helpingImg[i].setAlpha(0);
			}
		}		
	}
	/**
	 * Creates the GameFun folder under external storage when it is missing; captureImage writes
	 * ThroatDoctorGame.png into it.
	 */
	private void makeDirectory() {
		throatDoctorGame=new File(Environment.getExternalStorageDirectory()+"/GameFun");		   
		if(!throatDoctorGame.exists()){
			throatDoctorGame.mkdir();	   	  	  
		}		
	}
	private void initVar(){
		saveButtonClick=false;
		shareButtonClick=false;	
	}
	/**
	 * The arrow starts at x -100 and is only slid in when the cotton step finishes; a tap on it
	 * brings in the final icons.
	 */
	private void arrow(){
		arrow=activity.getAnimatedSprite(-100, 12, 20, 8, throatTreatmentScreenRegion);
		performActionsOnSprite(arrow,"arrow");
		registerTouchArea(arrow);
		arrow.animate(new long[]{1},new int[]{56});		
	}
	/**
	 * The three final icons sit in a row at x 8, 38 and 68, and start at y 150 until the arrow tap
	 * slides them up to 89.
	 */
	private void finalIcon() {
		finalIcon=new GameAnimatedSprite[3];
		for(int i=0;i<finalIcon.length;i++){
			finalIcon[i]=activity.getAnimatedSprite(8+(i*30), 150, 24, 10, throatTreatmentScreenRegion);
			// Names such as "0zzzzcon" put the index first and 'z' second; identifyClickButton
			// tests that second character to route these taps and parses the first one as the
			// index.
			performActionsOnSprite(finalIcon[i],i+"zzzzcon");
			registerTouchArea(finalIcon[i]);
			finalIcon[i].animate(new long[]{1},new int[]{57+(i*2)});		
		}		
		
	}
	/**
	 * Each tip is placed relative to its parent tool, so it moves with the tool while being
	 * dragged. Only the water-remover tip is given an animation frame here.
	 */
	private void transImg() {		
		transImgForWaterRemover=activity.getAnimatedSprite(28, 0.4f, 2, 1, transImgRegion);
		waterRemover.attachChild(transImgForWaterRemover);
		transImgForWaterRemover.animate(new long[]{1},new int[1]);		
		
		transImgForKiller=activity.getAnimatedSprite(3, 0, 2, 1, transImgRegion);
		germKiller.attachChild(transImgForKiller);
		
		transImgForTissue=activity.getAnimatedSprite(8, 0f, 4, 2, transImgRegion);
		tissue.attachChild(transImgForTissue);
		
		transImgForTube=activity.getAnimatedSprite(2.8f, -1f, 3, 1, transImgRegion);
		tube.attachChild(transImgForTube);
		
		transImgForPicker=activity.getAnimatedSprite(1f, -.5f, 2, 1, transImgRegion);
		picker.attachChild(transImgForPicker);
		
		transImgForCotton=activity.getAnimatedSprite(1f, -.5f, 2, 1, transImgRegion);
		cottonTool.attachChild(transImgForCotton);
		
	}
	/**
	 * The sprites attached to baby move with it; the germs are attached to the scene instead, and
	 * each one spins on its own loop with a delay of 1, 2 or 3 seconds.
	 */
	private void dirt() {		
		waterDirt=activity.getAnimatedSprite(40, 45, 20, 5, throatTreatmentScreenRegion);
		baby.attachChild(waterDirt);
		waterDirt.animate(new long[]{1},new int[]{12});
		
		waterOnTongue=activity.getAnimatedSprite(54, 47, 22, 7, throatTreatmentScreenRegion);
		baby.attachChild(waterOnTongue);
		waterOnTongue.animate(new long[]{1},new int[]{49});
		// Starts at scale 0; the water pipe grows it toward 1, and the water remover shrinks it
		// back toward 0.
		waterOnTongue.setScale(0f);
		
		injectionDirt=activity.getAnimatedSprite(73,44, 5, 3, throatTreatmentScreenRegion);
		baby.attachChild(injectionDirt);
		injectionDirt.animate(new long[]{1},new int[]{11});

		germ=new GameAnimatedSprite[3];
		germ[0]=activity.getAnimatedSprite(23, 52, 3, 2, throatTreatmentScreenRegion);
		germ[1]=activity.getAnimatedSprite(25, 55, 4, 3, throatTreatmentScreenRegion);
		germ[2]=activity.getAnimatedSprite(27, 50, 3, 2, throatTreatmentScreenRegion);		

		for(int i=0;i<germ.length;i++){
			attachChild(germ[i]);
			if(i==0){
				germ[i].animate(new long[]{100,100,100},new int[]{42,43,44});
			}else if(i==1){
				germ[i].animate(new long[]{100,100,100},new int[]{46,47,48});
			}else if (i==2){
				germ[i].animate(new long[]{100,100,100},new int[]{14,15,16});
			}
			rotateSprite(germ[i],i+1);			
		}

		tissueDirt=activity.getAnimatedSprite(66, 38, 3, 2, throatTreatmentScreenRegion);
		baby.attachChild(tissueDirt);
		tissueDirt.animate(new long[]{1},new int[]{13});

		tubeDirt1=activity.getAnimatedSprite(53, 36, 3, 2, throatTreatmentScreenRegion);
		baby.attachChild(tubeDirt1);
		tubeDirt1.animate(new long[]{1},new int[]{9});

		tubeDirt2=activity.getAnimatedSprite(30, 39, 3, 2, throatTreatmentScreenRegion);
		baby.attachChild(tubeDirt2);
		tubeDirt2.animate(new long[]{1},new int[]{40});
		
		// Both cream sprites sit exactly over tubeDirt1 and tubeDirt2 and stay hidden until the
		// tube's tip touches them.
		cream1=activity.getAnimatedSprite(53, 36, 3, 2, throatTreatmentScreenRegion);
		baby.attachChild(cream1);
		cream1.animate(new long[]{1},new int[]{52});
		cream1.setVisible(false);
		
		cream2=activity.getAnimatedSprite(30, 39, 3, 2, throatTreatmentScreenRegion);
		baby.attachChild(cream2);
		cream2.animate(new long[]{1},new int[]{52});
		cream2.setVisible(false);
		
		thorn=activity.getAnimatedSprite(40, 39, 1,3, throatTreatmentScreenRegion);
		baby.attachChild(thorn);
		thorn.animate(new long[]{1},new int[]{53});		
		thorn.setRotation(-20);
		
		cottonDirt=activity.getAnimatedSprite(45, 38, 7,5, throatTreatmentScreenRegion);
		baby.attachChild(cottonDirt);
		cottonDirt.animate(new long[]{1},new int[]{45});
	}
	/**
	 * Only waterPipe gets a touch area here; every later tool is registered by stopDesireFunction
	 * when the step before it is done. Every tool starts hidden and is shown on its first drag.
	 */
	private void tool() {		
		water=activity.getAnimatedSprite(20, 82, 20, 8, throatTreatmentScreenRegion);
		attachChild(water);
		water.animate(new long[]{50,50},new int[]{3,4});
		water.setRotation(16f);
		water.setVisible(false);
		
		// The water stream is a separate sprite kept at a fixed offset from the pipe while it is
		// dragged, so it is attached on its own rather than as a child.
		waterPipe=activity.getAnimatedSprite(-4,85, 30, 70, throatTreatmentScreenRegion);
		performActionsOnSprite(waterPipe,"waterPipe");
		registerTouchArea(waterPipe);
		waterPipe.animate(new long[]{1},new int[]{50});
		waterPipe.setVisible(false);
		
		waterRemover=activity.getAnimatedSprite(20, 85, 30, 70, throatTreatmentScreenRegion);
		performActionsOnSprite(waterRemover,"waterRemover");
		waterRemover.animate(new long[]{1},new int[]{41});
		waterRemover.setVisible(false);
		
		injection();	
		
		germKiller=activity.getAnimatedSprite(83, 84, 9, 15, throatTreatmentScreenRegion);
		performActionsOnSprite(germKiller,"germKiller");
		germKiller.animate(new long[]{1},new int[1]);
		germKiller.setRotation(-50);
		germKiller.setVisible(false);

		tissue=activity.getAnimatedSprite(3, 87, 18, 10, throatTreatmentScreenRegion);
		performActionsOnSprite(tissue,"tissue");
		tissue.animate(new long[]{1},new int[]{10});
		tissue.setVisible(false);

		tube=activity.getAnimatedSprite(33, 85, 10, 12, throatTreatmentScreenRegion);
		performActionsOnSprite(tube,"tube");
		tube.animate(new long[]{1},new int[]{51});
		tube.setVisible(false);
	
		picker=activity.getAnimatedSprite(60, 83, 4, 15, throatTreatmentScreenRegion);
		performActionsOnSprite(picker,"picker");
		picker.animate(new long[]{1},new int[]{1});
		picker.setVisible(false);
		
		cottonTool=activity.getAnimatedSprite(86, 83, 4, 15, throatTreatmentScreenRegion);
		performActionsOnSprite(cottonTool,"cottonTool");
		cottonTool.animate(new long[]{1},new int[]{39});
		cottonTool.setVisible(false);
	}
	/**
	 * Builds two copies of the syringe: a hand-held one that the player drags, and one already
	 * placed on the body at (68, 54) that takes over once the hand-held copy reaches
	 * injectionDirt. Each copy has a tail, a mixture that starts invisible, and an overlay that
	 * shows frame 36.
	 */
	private void injection() {
		injection=activity.getAnimatedSprite(57, 85, 10, 12, throatTreatmentScreenRegion);
		attachChild(injection);
		performActionsOnSprite(injection,"injection");
		injection.animate(new long[]{1},new int[]{36});
		injection.setRotation(30f);
		injection.setVisible(false);

		// The tail is also given this scene as its click handler, so dragging by the tail moves
		// the whole syringe, because moveParticularSprite positions injection itself.
		injectionTail=activity.getAnimatedSprite(1.5f, 4, 7.5f, 12, throatTreatmentScreenRegion);
		injection.attachChild(injectionTail);
		performActionsOnSprite(injectionTail,"injectionTail");
		injectionTail.animate(new long[]{1},new int[]{38});

		injectionMixture=activity.getAnimatedSprite(1.5f, 3.2f ,7.2f, 4.8f, throatTreatmentScreenRegion);
		injection.attachChild(injectionMixture);			
		injectionMixture.animate(new long[]{1},new int[]{37});
		injectionMixture.setAlpha(0);
		
		injectionOther=activity.getAnimatedSprite(0,0,10,12,throatTreatmentScreenRegion);
		injection.attachChild(injectionOther);
		injectionOther.animate(new long[]{1},new int[]{36});
		

		// Because it is already attached, performActionsOnSprite only tags it and sets the
		// handler, without attaching it again.
		injectionOnBody=activity.getAnimatedSprite(68, 54, 10, 12, throatTreatmentScreenRegion);
		attachChild(injectionOnBody);
		performActionsOnSprite(injectionOnBody,"injectionOnBody");
		injectionOnBody.animate(new long[]{1},new int[]{36});
		injectionOnBody.setRotation(30f);
		injectionOnBody.setVisible(false);

		injectionTailOnBody=activity.getAnimatedSprite(1.5f, 4, 7.5f, 12, throatTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionTailOnBody);
		performActionsOnSprite(injectionTailOnBody,"injectionTailOnBody");
		injectionTailOnBody.animate(new long[]{1},new int[]{38});

		injectionMixtureOnBody=activity.getAnimatedSprite(1.5f, 4 ,7.2f, 4.8f, throatTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionMixtureOnBody);			
		injectionMixtureOnBody.animate(new long[]{1},new int[]{37});
		injectionMixtureOnBody.setAlpha(0);
		
		injectionOtherOnBody=activity.getAnimatedSprite(0,0,10,12,throatTreatmentScreenRegion);
		injectionOnBody.attachChild(injectionOtherOnBody);
		injectionOtherOnBody.animate(new long[]{1},new int[]{36});
		

	}
	/**
	 * The eight tool icons share four column slots at x = 2 + (i % 4) * 25, for example i = 5
	 * gives 27. They start at y -100, and only the first four drop in now; icons 4 to 7 drop into
	 * the same slots after the germ step clears the first row.
	 */
	private void icon() {
		icon=new GameAnimatedSprite[8];
		for(int i=0;i<icon.length;i++){
			 icon[i]=activity.getAnimatedSprite(2+(i%4)*25, -100, 20.5f, 12, throatTreatmentScreenRegion);
			 performActionsOnSprite(icon[i],i+"iiiiicon");
			 icon[i].animate(new long[]{1},new int[]{20+(i*2)});			
			 if(i==0){
				 rotateSprite(icon[i],1);
			 }
			 if(i<4){
			 moveIcon(i+1,icon[i],87);
			 }
		}
	}
	/**
	 * The parameter named delay is used as the duration of the drop, which starts after a fixed
	 * one-second wait. For example, moveIcon(3, ...) waits 1 s and then falls for 3 s with an
	 * elastic ease.
	 */
	private void moveIcon(float delay,GameAnimatedSprite sprite,float yPos) {
		sprite.registerEntityModifier(
			new SequenceEntityModifier(
				new DelayModifier(1f),
				new MoveYModifier(delay, sprite.getY(),activity.getSize("h", yPos),EaseElasticOut.getInstance())		
				)		
			);		
	}
	/**
	 * Loops forever: wait, spin a full turn in 0.5 s, wait again, then spin back. Callers stop it
	 * with clearEntityModifiers and reset the rotation to 0.
	 */
	private void rotateSprite(GameAnimatedSprite sprite,float delay) {
			sprite.registerEntityModifier(
					new LoopEntityModifier(
					new SequenceEntityModifier(
						new DelayModifier(delay),
						new RotationModifier(.5f,0,360),
						
						new DelayModifier(delay),
						new RotationModifier(.5f,360,0)
		)		
	)
);		
	}
	/**
	 * When getChosedBaby() returns 1 the baby uses frames 7 and 6, otherwise 18 and 17; the first
	 * frame is held for 4000 ms and the second for 200 ms.
	 */
	private void baby() {
		baby=activity.getAnimatedSprite(2,10,96,86,throatTreatmentScreenRegion);
		attachChild(baby);
		if(choseBabyScreenInstance.getChosedBaby()==1){
			baby.animate(new long []{4000,200},new int[]{7,6});	
		}else{
			baby.animate(new long []{4000,200},new int[]{18,17});				
		}
	}
	private void lowerBar() {
		lowerBar=activity.getAnimatedSprite(0,86,100,15,throatTreatmentScreenRegion);
		attachChild(lowerBar);
		lowerBar.animate(new long[]{1},new int[]{54});
	}	
	/**
	 * Registering the backdrop lets its full-screen area block taps on the game below it. Clearing
	 * the dialog's modifiers first means calling this again restarts the 0.4 s grow-and-spin
	 * animation instead of stacking a second one.
	 */
	public void appearDialog(){
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();		
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f,0,1),
				new RotationModifier(.4f,0,720)
				)
					
				);
	}
	/**
	 * The backdrop and the dialog both start at scale 0, so the dialog is invisible and its area
	 * takes no hits until appearDialog scales them up.
	 */
	private void dialog() {		
		transImgnew=activity.getAnimatedSprite(0,0,100,100,transImgRegionnew);
		performActionsOnSprite(transImgnew,"transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[]{0});
		transImgnew.setScale(0);
				
		dialog=activity.getAnimatedSprite(5, 30, 90, 40, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		dialog.setScale(0);
		
		yesButton=activity.getAnimatedSprite(9,19,30,7,dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton,"yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton=activity.getAnimatedSprite(50,19,30,7,dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton,"noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[1]);
		
		
	}

	/**
	 * reset() clears any state left from an earlier use of this scene object. Binding on action
	 * down keeps move events going to the sprite that was first touched, even when the finger
	 * slides past its bounds during a drag.
	 */
	private void actionsOnScene(){
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	/**
	 * Only attaches sprites that have no parent yet, so tools that are already children keep their
	 * parent. It does not register a touch area; callers do that separately.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,String distinguesh){
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if(!sprite.hasParent()){
			attachChild(sprite);
		}		
	}
	private void bg() {
		bg=activity.getAnimatedSprite(0,0,100,100,throatTreatmentScreenRegion);
		attachChild(bg);
		bg.animate(new long[]{1}, new int[]{5});
	}	
	private SceneManager getSceneManager(){
		return SceneManager.getInstance();
	}
	/**
	 * Plays the click sound unless the "soundInfo" preference is 1, then routes the tap by sprite
	 * name.
	 */
	@Override
	public void identifyClickButton(final TouchEvent event, String spriteName) {	
		if(activity.getSharedPreferences().getInt("soundInfo",0) != 1){
			activity.getSound()[0].setVolume(.3f);
			activity.getSound()[0].play();
		}
		if(spriteName.equals("arrow")){
			for(int i=0;i<helpingImg.length;i++){
				helpingImg[i].setAlpha(0);
			}
			// Parks the arrow at getSize("w", 200) so it cannot be tapped again, then slides each
			// final icon to y 89 with a back-out ease.
			arrow.setX(activity.getSize("w", 200));
			for(int i=0;i<finalIcon.length;i++){
				finalIcon[i].registerEntityModifier(
						new SequenceEntityModifier(
							new DelayModifier(.1f),
							new MoveYModifier(1f, finalIcon[i].getY(),activity.getSize("h", 89),EaseBackOut.getInstance())		
							)		
						);	
			}
		}else if(spriteName.equals("transImgnew")){
			// The dialog backdrop only swallows touches.
		}else if(spriteName.equals("yesButton")){
			// Clears this scene and rebuilds baby selection before switching to it, so each play
			// starts from a fresh scene.
			getSceneManager().clearCurrentScene(this);
			activity.getChoseBabyScene().createScene();
			getSceneManager().setScene(activity.getChoseBabyScene());		
		}else if(spriteName.equals("noButton")){
			System.exit(0);
		}else if(spriteName.equals("injectionTailOnBody") || spriteName.equals("injectionOnBody")){
			unregisterTouchArea(injectionOnBody);
			unregisterTouchArea(injectionTailOnBody);
			injectionTailOnBody.registerEntityModifier(new MoveYModifier(1, injectionTailOnBody.getY(), injectionTailOnBody.getY()+activity.getSize("h", 4)));
			injectionMixtureOnBody.registerEntityModifier(new AlphaModifier(2,0,1));	
			injectionDirt.registerEntityModifier(new AlphaModifier(2,1,0,new IEntityModifier.IEntityModifierListener() {				
				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {					
					injectionOnBody.setX(activity.getSize("h", 200));
					registerTouchArea(germKiller);
					rotateSprite(icon[3],1);
					appearHelp(3);
				}
			}));
		}else if(spriteName.substring(1,2).equals("z")){
			int currentInt;	
			if(spriteName.substring(1,2).equals("z")){
				currentInt=Integer.parseInt(spriteName.substring(0,1));	
			}else{
				currentInt=Integer.parseInt(spriteName.substring(0,2));	
			}
			finalIcon[currentInt].animate(new long[]{1},new int[]{58+(currentInt*2)});			
			if(currentInt==0){

				try
				{
				    // Tries the store app's developer page first; if no activity can handle that
				    // URI, it opens the same page over the web instead.
				    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example+Studio")));
				}
				catch (ActivityNotFoundException anfe)
				{
				    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
				}
							
			}else if(currentInt==1){
				// Save captures only once per scene. After a save or a share has started, further
				// save taps only show the toast. A failed capture clears the flags again.
				if(!saveButtonClick && !shareButtonClick){	
					saveButtonClick=true;
					for(int i=0;i<finalIcon.length;i++){
						finalIcon[i].setVisible(false);
					}
					captureImage("takePic");
				}else{
					activity.toastOnUIThread("Pic has been saved in directory GameFun");
				}
			}if(currentInt==2){
				// If save or share has already captured an image, the share tap reuses the file on
				// disk. For example, save then share captures once and shares that saved picture.
				if(!saveButtonClick && !shareButtonClick){
					shareButtonClick=true;	
					for(int i=0;i<finalIcon.length;i++){
						finalIcon[i].setVisible(false);
					}
					captureImage("share");
				}else{
					sharePic();
				}					
			}			
		}	
	}
	/**
	 * Runs on AndEngine's update thread, builds an ACTION_SEND intent for the PNG and wraps it in
	 * a chooser titled "Picture Share".
	 */
	private void sharePic() {		
	    activity.runOnUpdateThread(new Runnable() {                
	        @Override
	        public void run() {
	        	throatDoctorGame=new File(Environment.getExternalStorageDirectory()+"/GameFun/ThroatDoctorGame.png");
	            final Intent sendIntent = new Intent();
	            sendIntent.setAction(Intent.ACTION_SEND);
	            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(throatDoctorGame));
	            sendIntent.setType("image/png");
	            
	            activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
	        }
	    });
	
	}
	/**
	 * The final icons are hidden before the capture so they do not appear in the image, and both
	 * callbacks show them again. The capture is getSize("w", 100) wide and getSize("h", 78) tall,
	 * and the ScreenCapture entity is attached to the scene so that it can take the capture.
	 */
	private void captureImage(final String captureType) {

		String path = throatDoctorGame.getAbsolutePath() + "/" + "ThroatDoctorGame.png";
		final ScreenCapture firstSnapShot= new ScreenCapture();
		attachChild(firstSnapShot);	
		firstSnapShot.capture((int)activity.getSize("w", 100),(int)activity.getSize("h", 78), path, new ScreenCapture.IScreenCaptureCallback() {			
			// On success the same capture either goes on to sharing or just shows a toast,
			// depending on captureType.
			@Override
			public void onScreenCaptured(String pFilePath) {
				for(int i=0;i<finalIcon.length;i++){
					finalIcon[i].setVisible(true);
				}
				if(captureType.equals("share")){
					sharePic();	
				}else{		
					activity.toastOnUIThread("Picture is saved in directry GameFun");
				}
			}			
			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				if(!captureType.equals("eatPic")){
					for(int i=0;i<finalIcon.length;i++){
						finalIcon[i].setVisible(true);
					}
				}
				// Clearing both flags lets the next save or share tap try the capture again.
				initVar();
				activity.toastOnUIThread("Picture could not be saved");
			}
		});

	}
	/**
	 * Each branch first freezes any running fade or scale, so partial cleaning carries over to the
	 * next drag. The step counts as done only when its threshold is reached, and then the next
	 * tool is unlocked.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {
		if(currentObject.equals("waterPipe")){
			water.setVisible(false);
	    	waterDirt.clearEntityModifiers();
	    	waterOnTongue.clearEntityModifiers();
	    	// Done once waterDirt is nearly transparent (alpha 0.1 or less); the pipe and its
	    	// water are parked and the water remover takes over.
	    	if(waterDirt.getAlpha() <= 0.1f){
	    		registerTouchArea(waterRemover);	    		
	    		waterPipe.setX(activity.getSize("w", 200));
	    		water.setX(activity.getSize("w", 200));	
				rotateSprite(icon[1],1);
				appearHelp(1);
	    	}
	    }else if(currentObject.equals("waterRemover")){	 
	    	waterOnTongue.clearEntityModifiers();
	    	// The water remover has finished when the tongue water has shrunk to a scale of 0.1 or
	    	// less; the injection is unlocked next.
	    	if(waterOnTongue.getScaleX() <= 0.1f){
	    		registerTouchArea(injection);
	    		waterRemover.setX(activity.getSize("w", 200));
	    		waterOnTongue.setX(activity.getSize("w", 200));	 
				rotateSprite(icon[2],1);
				appearHelp(2);
	    	}
	    }else if (currentObject.equals("germKiller")){
	    	for(int i=0;i<germ.length;i++){
	    		germ[i].clearEntityModifiers();
	    	}
	    	// All three germs must be shrunk. The first row of icons then slides to x 180, and
	    	// icons 4 to 7 drop in with durations 1 to 4 s (i + 1 - 4, so i = 4 gives 1).
	    	if(germ[0].getScaleX() <= 0.1f && germ[1].getScaleX() <= 0.1f && germ[2].getScaleX() <= 0.1f){
	    		germKiller.setX(activity.getSize("w", 200));	   
	    		for(int i=0;i<germ.length;i++){	    
	    			germ[i].setX(activity.getSize("w", 200));
	    		}
	    		for(int i=0;i<4;i++){
	    			icon[i].registerEntityModifier(new MoveXModifier(.5f, icon[i].getX(),activity.getSize("w", 180)));
			    }
	    		for (int i=4;i<8;i++){
	    			moveIcon(i+1-4, icon[i],87);
			    }
				registerTouchArea(tissue);
				rotateSprite(icon[4],1);
				appearHelp(4);
	    	}
	    }else if(currentObject.equals("tissue")){
	    	tissueDirt.clearEntityModifiers();
	   	 	if(tissueDirt.getAlpha()<=0.1f){
	   	 		tissueDirt.setX(activity.getSize("w", 200));
	   	 		tissue.setX(activity.getSize("w", 200)); 	
				registerTouchArea(tube);
				rotateSprite(icon[5],1);
				appearHelp(5);
	   	 	}
	    }else if(currentObject.equals("tube")){
	    	// The tube step needs both cream spots shown; the creams and the tube dirt then fade
	    	// out together over 1 s.
	    	if(cream1.isVisible() && cream2.isVisible()){
	    		registerTouchArea(picker);
	    		tube.setX(activity.getSize("w", 200));	
				rotateSprite(icon[6],1);
				appearHelp(6);
				cream1.registerEntityModifier(new AlphaModifier(1,1,0));
				cream2.registerEntityModifier(new AlphaModifier(1,1,0));
				tubeDirt1.registerEntityModifier(new AlphaModifier(1,1,0));
				tubeDirt2.registerEntityModifier(new AlphaModifier(1,1,0));
	    	}
	    }else if(currentObject.equals("picker")){
	    	// The picker hides the thorn on contact, so the thorn's visibility is the completion
	    	// check.
	    	if(!thorn.isVisible()){
	    		registerTouchArea(cottonTool);
	    		picker.setX(activity.getSize("w", 200));
	    		thorn.setX(activity.getSize("w", 200));
				rotateSprite(icon[7],1);
				appearHelp(7);
	    	}
	    }else if(currentObject.equals("cottonTool")){
	    	cottonDirt.clearEntityModifiers();
	   	 	// The final cleaning step: it slides the second row of icons away and brings the arrow
	   	 	// in to x 80 with an elastic ease.
	   	 	if(cottonDirt.getAlpha()<=0.1f){
	   	 		cottonDirt.setX(activity.getSize("w", 200));
	   	 		cottonTool.setX(activity.getSize("w", 200)); 
	   	 		for (int i=4;i<8;i++){
	    			icon[i].registerEntityModifier(new MoveXModifier(.5f, icon[i].getX(),activity.getSize("w", 180)));
			    }
	   	 		arrow.registerEntityModifier(new MoveXModifier(1, arrow.getX(), activity.getSize("w", 80),EaseElasticOut.getInstance()));
	   	 	}
	    }
	}
	/**
	 * Left empty because every draggable in this scene is a GameAnimatedSprite and uses the other
	 * overload.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,GameSprite desireSprite,String currentObject) {
		
	}
	/**
	 * Each branch stops its icon's spin, switches the icon to its active frame, shows the tool,
	 * and moves the tool so the touch point sits at an offset of 10 by 10 (or 10 by 12) from the
	 * tool's origin.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,GameAnimatedSprite desireSprite,String currentObject) {
		if(currentObject.equals("waterPipe")){
	    		icon[0].animate(new long[]{1},new int[]{21});
	    		desireSprite.setVisible(true);
	    		water.setVisible(true);
	    		icon[0].clearEntityModifiers();
	    		icon[0].setRotation(0);
	            desireSprite.setPosition(event.getX()-activity.getSize("w", 10) , event.getY()-activity.getSize("h", 10));
	            water.setPosition(desireSprite.getX()+activity.getSize("w", 29), desireSprite.getY()-activity.getSize("h", 3.8f));		            
	            // Keeps the pipe no higher than 45 on the vertical scale by snapping it to 45.2,
	            // then places the water again so it stays at the (29, -3.8) offset from the pipe.
	            if(desireSprite.getY()<activity.getSize("h", 45)){
	            	desireSprite.setY(activity.getSize("h", 45.2f));
		            water.setPosition(desireSprite.getX()+activity.getSize("w", 29), desireSprite.getY()-activity.getSize("h", 3.8f));	   
	            }		            
		        // While the water touches the dirt, a 5 s fade restarts from the current alpha,
		        // and the tongue water grows toward full scale at the same time; moving off the
		        // dirt freezes the fade.
		        if(water.collidesWith(waterDirt) && waterDirt.getAlpha()>0){
		        	waterDirt.registerEntityModifier(new AlphaModifier(5,waterDirt.getAlpha(),0));
		        	waterOnTongue.registerEntityModifier(new ScaleModifier(5,waterOnTongue.getScaleX(),1));
		        }else{	
		        	waterDirt.clearEntityModifiers();
		        }		       
	    	}else if(currentObject.equals("waterRemover")){
	    		icon[1].animate(new long[]{1},new int[]{23});
	    		desireSprite.setVisible(true);
	    		icon[1].clearEntityModifiers();
	    		icon[1].setRotation(0);
	            desireSprite.setPosition(event.getX()-activity.getSize("w", 10) , event.getY()-activity.getSize("h", 10));
	            if(desireSprite.getY()<activity.getSize("h", 45)){            	
	            	desireSprite.setY(activity.getSize("h", 45.2f));
	            }		         
		        // Shrinks the tongue water over 4 s, starting from its current scale, only while
		        // the remover's tip touches it.
		        if(transImgForWaterRemover.collidesWith(waterOnTongue) && waterOnTongue.getScaleX()>0){
		        	waterOnTongue.registerEntityModifier(new ScaleModifier(4,waterOnTongue.getScaleX(),0));
		        }else{	
		        	waterOnTongue.clearEntityModifiers();
		        }
	    	}else if(currentObject.equals("injectionTail") || currentObject.equals("injection")) {	    		
	        	icon[2].clearEntityModifiers();
	        	icon[2].setRotation(0f);
	    		icon[2].animate(new long[]{1},new int[]{25});
	    		desireSprite.setVisible(true);
	    		// Moves injection itself rather than desireSprite, so the syringe follows a drag
	    		// by its tail as well.
	    		injection.setPosition(event.getX()-activity.getSize("w", 10), event.getY()-activity.getSize("h", 10));				
	    		// Reaching the dirt swaps to the on-body syringe: the hand-held one is parked and
	    		// made untouchable, and the on-body copy becomes visible and tappable for the next
	    		// step.
	    		if(injection.collidesWith(injectionDirt)){	
	    			unregisterTouchArea(injectionTail);
	    			registerTouchArea(injectionTailOnBody);
	    			registerTouchArea(injectionOnBody);
	    			injection.setX(activity.getSize("w", 200));
	    			injectionOnBody.setVisible(true);
	    			unregisterTouchArea(injection);
	    			unregisterTouchArea(injectionTail);		
	    		}
	        }else if(currentObject.equals("germKiller")) {
	        	icon[3].clearEntityModifiers();
	        	icon[3].setRotation(0f);
	        	icon[3].animate(new long[]{1},new int[]{27});
	    		desireSprite.setVisible(true);
	    		desireSprite.setPosition(event.getX()-activity.getSize("w", 10), event.getY()-activity.getSize("h", 12));
	    		for(int i=0;i<germ.length;i++){
		    			// Each germ under the tip shrinks to 0 over 1 s, starting from its current
		    			// scale; germs the tip leaves keep shrinking, because this branch never
		    			// clears their modifiers.
		    			if(transImgForKiller.collidesWith(germ[i])){
		    				germ[i].registerEntityModifier(new ScaleModifier(1,germ[i].getScaleX(),0));
		    			}
	    		}  		
	        }else if (currentObject.equals("tissue")){
	        	icon[4].clearEntityModifiers();
	        	icon[4].setRotation(0f);
	        	icon[4].animate(new long[]{1},new int[]{29});
	    		desireSprite.setVisible(true);
	    		desireSprite.setPosition(event.getX()-activity.getSize("w", 10), event.getY()-activity.getSize("h", 12));
				if(transImgForTissue.collidesWith(tissueDirt)&& tissueDirt.getAlpha()>0){
					tissueDirt.registerEntityModifier(new AlphaModifier(3, tissueDirt.getAlpha(),0));	
				}else{	
					tissueDirt.clearEntityModifiers();
				}
	    	}else if (currentObject.equals("tube")){
	    		icon[5].clearEntityModifiers();
	    		icon[5].setRotation(0f);
	    		icon[5].animate(new long[]{1},new int[]{31});
	    		desireSprite.setVisible(true);
	    		desireSprite.setPosition(event.getX()-activity.getSize("w", 10), event.getY()-activity.getSize("h", 12));
	    		// Each cream spot is revealed on its own, so both spots must be touched before the
	    		// tube step can complete.
	    		if(transImgForTube.collidesWith(cream1)){
	    			cream1.setVisible(true);	    			
	    		}
	    		if(transImgForTube.collidesWith(cream2)){
	    			cream2.setVisible(true);	    			
	    		}
	    	}else if (currentObject.equals("picker")){
	    		icon[6].clearEntityModifiers();
	    		icon[6].setRotation(0f);
	    		icon[6].animate(new long[]{1},new int[]{33});
	    		desireSprite.setVisible(true);
	    		desireSprite.setPosition(event.getX()-activity.getSize("w", 10), event.getY()-activity.getSize("h", 12));
	    		// Besides hiding the thorn, the picker switches to frame 2, its frame for holding
	    		// the thorn.
	    		if(transImgForPicker.collidesWith(thorn)){
	    			thorn.setVisible(false);
	    			picker.animate(new long[]{1},new int[]{2});	    			
	    		}
	    	}else if (currentObject.equals("cottonTool")){
	    		icon[7].clearEntityModifiers();
	    		icon[7].setRotation(0f);
	    		icon[7].animate(new long[]{1},new int[]{35});
	    		desireSprite.setVisible(true);
	    		desireSprite.setPosition(event.getX()-activity.getSize("w", 10), event.getY()-activity.getSize("h", 12));
				if(transImgForCotton.collidesWith(cottonDirt)&& cottonDirt.getAlpha()>0){
					cottonDirt.registerEntityModifier(new AlphaModifier(4, cottonDirt.getAlpha(),0));	
				}else{	
					cottonDirt.clearEntityModifiers();
				}
	    	}
	}
}
