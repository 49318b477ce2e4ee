package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for AndEngine's IEntity: what modifiers change on the entity they run on. */
public interface IEntity extends IUpdateHandler {
	void setX(float pX);

	void setY(float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);
}
