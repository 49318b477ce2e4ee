package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for AndEngine's TimerHandler: calls back once after its time has passed. */
public class TimerHandler implements IUpdateHandler {
	private final float timerSeconds;
	private final ITimerCallback callback;
	private float secondsElapsed;
	private boolean timerCallbackTriggered;

	/**
	 * One-shot only; AndEngine's TimerHandler also offers an auto-reset mode that fires once each
	 * period.
	 */
	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		timerSeconds = pTimerSeconds;
		callback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (timerCallbackTriggered) {
			return;
		}
		secondsElapsed += pSecondsElapsed;
		if (secondsElapsed >= timerSeconds) {
			timerCallbackTriggered = true;
			callback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		timerCallbackTriggered = false;
	}
}
