package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's Entity: a node with a parent and children, a position, a size, scale
 * and rotation about its centre, alpha and visibility, and the update handlers and entity
 * modifiers that run on each engine update. Nothing is drawn.
 */
public class Entity implements IEntity {
	private final float initialX;
	private final float initialY;
	private float x;
	private float y;
	private final float width;
	private final float height;
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private float alpha = 1;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = initialX = pX;
		y = initialY = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	@Override
	public void setX(float pX) {
		x = pX;
	}

	@Override
	public void setY(float pY) {
		y = pY;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getScaleX() {
		return scaleX;
	}

	@Override
	public void setScale(float pScale) {
		scaleX = scaleY = pScale;
	}

	@Override
	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	public float getAlpha() {
		return alpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		ignoreUpdate = pIgnoreUpdate;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		children.add(pEntity);
		pEntity.parent = this;
	}

	public boolean detachSelf() {
		return parent != null && parent.detachChild(this);
	}

	private boolean detachChild(Entity pEntity) {
		pEntity.parent = null;
		return children.remove(pEntity);
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return updateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		updateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		entityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		entityModifiers.clear();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!ignoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then the children; each works on a copy of its list. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(entityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				entityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Back to the first position, scale 1, rotation 0, alpha 1, visible, and updates on. */
	@Override
	public void reset() {
		// Unlike AndEngine's Entity.reset, this resets neither the registered entity modifiers nor
		// the children.
		setPosition(initialX, initialY);
		setScale(1);
		rotation = 0;
		alpha = 1;
		visible = true;
		ignoreUpdate = false;
	}

	/** A point of this entity's own space in the space of its topmost parent. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		double radians = Math.toRadians(rotation);
		float dx = (pX - width / 2) * scaleX;
		float dy = (pY - height / 2) * scaleY;
		float parentX = x + width / 2 + (float) (Math.cos(radians) * dx - Math.sin(radians) * dy);
		float parentY = y + height / 2 + (float) (Math.sin(radians) * dx + Math.cos(radians) * dy);
		return parent == null ? new float[] { parentX, parentY }
				: parent.convertLocalToSceneCoordinates(parentX, parentY);
	}

	/** The inverse of convertLocalToSceneCoordinates; null where a scale of 0 folds the space. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] point = parent == null ? new float[] { pX, pY }
				: parent.convertSceneToLocalCoordinates(pX, pY);
		if (point == null || scaleX == 0 || scaleY == 0) {
			return null;
		}
		double radians = Math.toRadians(rotation);
		float dx = point[0] - x - width / 2;
		float dy = point[1] - y - height / 2;
		float localX = (float) (Math.cos(radians) * dx + Math.sin(radians) * dy) / scaleX;
		float localY = (float) (Math.cos(radians) * dy - Math.sin(radians) * dx) / scaleY;
		return new float[] { width / 2 + localX, height / 2 + localY };
	}
}
