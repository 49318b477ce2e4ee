package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's DurationEntityModifier: runs for a fixed time. */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float duration;
	private float secondsElapsed;

	protected DurationEntityModifier(float pDuration, IEntityModifierListener pListener) {
		super(pListener);
		duration = pDuration;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = Math.min(pSecondsElapsed, duration - secondsElapsed);
		secondsElapsed += used;
		onManagedUpdate(secondsElapsed, duration, pItem);
		return used;
	}

	/** Called on each update with the time run so far. */
	protected abstract void onManagedUpdate(float pSecondsElapsed, float pDuration, IEntity pItem);

	@Override
	protected boolean isDone() {
		return secondsElapsed >= duration;
	}

	@Override
	public void reset() {
		super.reset();
		secondsElapsed = 0;
	}
}
