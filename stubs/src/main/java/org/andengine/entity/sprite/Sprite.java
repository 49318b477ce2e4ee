package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Sprite: a rectangle showing a texture region. Nothing is drawn. */
public class Sprite extends Entity implements ITouchArea {
	private final TextureRegion textureRegion;

	public Sprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		textureRegion = pTextureRegion;
	}

	/** Whether a point in scene space lies on this sprite, through its parents' transforms. */
	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local != null && local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0
				&& local[1] <= getHeight();
	}

	/** Whether the scene-space bounds of the two sprites overlap. */
	public boolean collidesWith(Sprite pOther) {
		float[] bounds = getSceneBounds();
		float[] other = pOther.getSceneBounds();
		return bounds[0] < other[2] && other[0] < bounds[2] && bounds[1] < other[3]
				&& other[1] < bounds[3];
	}

	/** Left, top, right and bottom of the box around the four corners in scene space. */
	private float[] getSceneBounds() {
		float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			float[] point = convertLocalToSceneCoordinates(corner % 2 * getWidth(),
					corner / 2 * getHeight());
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
}
