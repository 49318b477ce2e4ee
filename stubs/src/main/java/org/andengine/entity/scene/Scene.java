package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Scene: the root entity the engine updates, and the touch areas that
 * take the touches on it. Nothing is drawn.
 */
public class Scene extends Entity {
	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private boolean onAreaTouchTraversalFrontToBack;
	private boolean touchAreaBindingOnActionDownEnabled;
	private ITouchArea boundTouchArea;

	public void registerTouchArea(ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return touchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
	}

	/** The area registered last is asked first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		onAreaTouchTraversalFrontToBack = true;
	}

	/** The area hit on ACTION_DOWN gets the moves and the up of that gesture, wherever they are. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		touchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** Binding on down already keeps the gesture on its area; moves need nothing more here. */
	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
	}

	/** This stand-in has no scene touch listener to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	/** Nothing is drawn, so there is nothing to cull. */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	/** Nothing in this stand-in sets a child scene, so there is none to clear. */
	public void clearChildScene() {
	}

	/** Gives the touch to the first area that contains it and takes it; true when one did. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		ITouchArea bound = boundTouchArea;
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_MOVE) {
			boundTouchArea = null;
		}
		if (bound != null && pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN) {
			return onAreaTouchEvent(bound, pSceneTouchEvent);
		}
		List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		if (onAreaTouchTraversalFrontToBack) {
			Collections.reverse(areas);
		}
		for (ITouchArea area : areas) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(area, pSceneTouchEvent)) {
				if (touchAreaBindingOnActionDownEnabled
						&& pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					boundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouchEvent(ITouchArea pArea, TouchEvent pEvent) {
		float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return local == null ? pArea.onAreaTouched(pEvent, Float.NaN, Float.NaN)
				: pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
