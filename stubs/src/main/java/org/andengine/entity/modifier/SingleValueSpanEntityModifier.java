package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value from a start to an end. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float fromValue;
	private final float toValue;
	private final IEaseFunction easeFunction;

	protected SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue,
			IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener);
		fromValue = pFromValue;
		toValue = pToValue;
		easeFunction = pEaseFunction;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, float pDuration, IEntity pItem) {
		float percentage = pDuration <= 0 ? 1
				: easeFunction == null ? pSecondsElapsed / pDuration
						: easeFunction.getPercentage(pSecondsElapsed, pDuration);
		onSetValue(pItem, fromValue + (toValue - fromValue) * percentage);
	}

	/**
	 * AndEngine's onSetValue also receives the eased percentage done, but in this stub subclasses
	 * get only the value.
	 */
	protected abstract void onSetValue(IEntity pItem, float pValue);
}
