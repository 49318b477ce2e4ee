package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;
	private int currentIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		modifiers = pModifiers;
	}

	/** Time left over when one modifier finishes goes on to the next. */
	@Override
	protected float onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0 && currentIndex < modifiers.length) {
			left -= modifiers[currentIndex].onUpdate(left, pItem);
			if (modifiers[currentIndex].isFinished()) {
				currentIndex++;
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected boolean isDone() {
		return currentIndex >= modifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		currentIndex = 0;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
