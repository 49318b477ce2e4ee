package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's EntityModifier: tells its listener when it starts and when it finishes. */
public abstract class EntityModifier implements IEntityModifier {
	/**
	 * One listener, fixed here; AndEngine's modifiers can also take more through
	 * addModifierListener.
	 */
	private final IEntityModifierListener listener;
	private boolean started;
	private boolean finished;

	protected EntityModifier(IEntityModifierListener pListener) {
		listener = pListener;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, pItem);
			}
		}
		float used = onManagedUpdate(pSecondsElapsed, pItem);
		if (isDone()) {
			finished = true;
			if (listener != null) {
				listener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected abstract boolean isDone();

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		started = false;
		finished = false;
	}
}
