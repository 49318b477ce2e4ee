package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for AndEngine's HUD: a scene on the camera that outlives the game's scenes. */
public class HUD extends Scene {
}
