package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: the engine hands it to the font loaders. */
public class FontManager {
}
