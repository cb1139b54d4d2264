package com.symeto.tuzhong.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view half a turn about the vertical axis through (centerX, centerY), reporting the
 * progress (0 to 1) to its FlipListener on every frame. Past the half the view is turned on by
 * another half turn, so its back face shows unmirrored; reverse turns the other way.
 */
public class FlipAnimation extends Animation {

	private final float centerX;
	private final float centerY;
	private final boolean reverse;
	private Camera camera;
	private FlipListener listener;

	public FlipAnimation(float centerX, float centerY, boolean reverse) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
		setDuration(500);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	public void setFlipListener(FlipListener listener) {
		this.listener = listener;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = 180 * interpolatedTime;
		if (interpolatedTime >= 0.5f) {
			degrees -= 180;
		}
		if (reverse) {
			degrees = -degrees;
		}
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		if (listener != null) {
			listener.onFlipProgress(interpolatedTime);
		}
	}
}
