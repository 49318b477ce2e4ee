package org.andengine.util.modifier;

/** Stand-in for AndEngine's IModifier: changes an item over time, with listeners on start and finish. */
public interface IModifier<T> {
	/** Runs for up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
