package org.andengine.util.modifier.ease;

/** Stand-in for AndEngine's EaseElasticOut: springs past the end and swings back to it. */
public class EaseElasticOut implements IEaseFunction {
	private static final float PERIOD = 0.3f;
	private static EaseElasticOut instance;

	public static EaseElasticOut getInstance() {
		return instance == null ? instance = new EaseElasticOut() : instance;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD) + 1);
	}
}
