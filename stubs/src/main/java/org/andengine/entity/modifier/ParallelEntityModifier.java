package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all are done. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;

	/**
	 * Takes no listener, unlike AndEngine's ParallelEntityModifier, which also has a constructor
	 * taking a listener before the modifiers.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		modifiers = pModifiers;
	}

	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		for (IEntityModifier modifier : modifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
