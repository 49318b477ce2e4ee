package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's ScreenCapture. There is no renderer, so on the next update it writes a
 * blank PNG of the asked size to the path and calls back, or reports the failure.
 */
public class ScreenCapture extends Entity {
	private int width;
	private int height;
	private String filePath;
	private IScreenCaptureCallback callback;

	public void capture(int pCaptureWidth, int pCaptureHeight, String pFilePath,
			IScreenCaptureCallback pScreenCaptureCallback) {
		width = pCaptureWidth;
		height = pCaptureHeight;
		filePath = pFilePath;
		callback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		IScreenCaptureCallback pending = callback;
		if (pending == null) {
			return;
		}
		callback = null;
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			pending.onScreenCaptureFailed(filePath, e);
			return;
		}
		pending.onScreenCaptured(filePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
