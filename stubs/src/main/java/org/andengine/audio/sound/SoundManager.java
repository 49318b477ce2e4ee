package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: the engine hands it to the sound loaders. */
public class SoundManager {
}
