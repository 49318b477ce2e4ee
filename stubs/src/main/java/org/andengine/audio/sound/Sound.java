package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's Sound. There is no audio device here: it keeps its volume and counts
 * the times it was played.
 */
public class Sound {
	private float volume = 1f;
	private int playCount;

	public void setVolume(float pVolume) {
		volume = pVolume;
	}

	public float getVolume() {
		return volume;
	}

	public void play() {
		playCount++;
	}

	public int getPlayCount() {
		return playCount;
	}
}
