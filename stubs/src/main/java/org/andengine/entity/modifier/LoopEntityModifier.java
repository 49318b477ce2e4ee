package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's LoopEntityModifier: runs its modifier again and again, without end. */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier modifier;

	/**
	 * Loops without end; AndEngine's LoopEntityModifier also has constructors taking a loop count.
	 */
	public LoopEntityModifier(IEntityModifier pModifier) {
		super(null);
		modifier = pModifier;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0) {
			float used = modifier.onUpdate(left, pItem);
			left -= used;
			if (!modifier.isFinished() || used <= 0) {
				break;
			}
			modifier.reset();
		}
		return pSecondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return false;
	}
}
