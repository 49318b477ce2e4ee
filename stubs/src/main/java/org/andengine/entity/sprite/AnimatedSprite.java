package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region at a time. */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion tiledTextureRegion;
	private long[] frameDurations = { 1 };
	private int[] frames = { 0 };
	private int frameIndex;
	private float frameSecondsElapsed;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, null, pVertexBufferObjectManager);
		tiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return frames[frameIndex];
	}

	/** Shows pFrames[0] at once, then each next frame after the one before has lasted its time, looping. */
	public void animate(long[] pFrameDurations, int[] pFrames) {
		frameDurations = pFrameDurations;
		frames = pFrames;
		frameIndex = 0;
		frameSecondsElapsed = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		frameSecondsElapsed += pSecondsElapsed;
		while (frames.length > 1 && frameSecondsElapsed * 1000 >= frameDurations[frameIndex]) {
			frameSecondsElapsed -= frameDurations[frameIndex] / 1000f;
			frameIndex = (frameIndex + 1) % frames.length;
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
