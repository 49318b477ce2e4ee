/*
 * Lets one SpriteClickHandler drive many animated sprites: each sprite passes its own name with
 * every touch phase, so the handler can tell which sprite was touched and move that same sprite.
 */
package com.norrerel.throat.surgeon.spritetouch;

import com.norrerel.throat.surgeon.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An animated sprite with a name. A touch on it goes to its SpriteClickHandler: down to
 * identifyClickButton, move to moveParticularSprite and up to stopDesireFunction.
 */
public class GameAnimatedSprite extends AnimatedSprite {
	private String currentObject;
	/**
	 * Must be set before the first touch reaches the sprite, because onAreaTouched calls it
	 * without a check.
	 */
	private SpriteClickHandler clickHandler;

	public GameAnimatedSprite(float x, float y, float width, float height,
			TiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	/**
	 * Null until set; after that it is passed as is to every handler call.
	 */
	public void updateCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		if (event.getAction() == TouchEvent.ACTION_DOWN) {
			clickHandler.identifyClickButton(event, currentObject);
		} else if (event.getAction() == TouchEvent.ACTION_MOVE) {
			clickHandler.moveParticularSprite(event, this, currentObject);
		} else if (event.getAction() == TouchEvent.ACTION_UP) {
			clickHandler.stopDesireFunction(currentObject);
		}
		// True for every action, cancel included, so AndEngine treats the touch as used and does
		// not pass it to touch areas below.
		return true;
	}
}
