package org.andengine.audio.music;

/** Stand-in for AndEngine's Music: a loaded track; there is no audio device to play it on. */
public class Music {
}
