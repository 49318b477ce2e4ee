package org.andengine.audio.music;

/** Stand-in for AndEngine's MusicManager: the engine hands it to the music loaders. */
public class MusicManager {
}
