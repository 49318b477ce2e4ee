package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseBackOut: overshoots the end a little, then settles. */
public class EaseBackOut implements IEaseFunction {
	private static final float OVERSHOOT = 1.70158f;
	private static EaseBackOut instance;

	public static EaseBackOut getInstance() {
		return instance == null ? instance = new EaseBackOut() : instance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration - 1;
		return t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1;
	}
}
