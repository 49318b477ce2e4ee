/*
 * Touch callback contract that sprites are given through setClickHandler; each call carries the
 * sprite's string tag, and ChoseBabyScene acts only in identifyClickButton.
 */
package com.norrerel.throat.surgeon.interfaces;

import com.norrerel.throat.surgeon.spritetouch.GameAnimatedSprite;
import com.norrerel.throat.surgeon.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {

	void moveParticularSprite(TouchEvent pTouchEvent,
			GameAnimatedSprite presentSprite, String distinguesh);

	void moveParticularSprite(TouchEvent pTouchEvent, GameSprite sprite, String distinguesh);

	void identifyClickButton(TouchEvent pTouchEvent, String spriteObject);

	void stopDesireFunction(String spriteObject);
}
