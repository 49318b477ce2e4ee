package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/** Stand-in for AndEngine's EngineOptions: what the game activity builds its engine from. */
public class EngineOptions {
	private final Camera camera;

	public EngineOptions(Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}
}
