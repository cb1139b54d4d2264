/*
 * Clips the normal ImageView drawing to a circle centred in the view, and rebuilds the reused path
 * on every draw so size changes are followed.
 */
package com.symeto.tuzhong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits it, for avatars.
 */
public class RoundImageView extends ImageView {

	private final Path clip = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The shorter side decides the radius: a 200 x 120 view gets radius 60, cropping the
		// image's sides.
		float radius = Math.min(getWidth(), getHeight()) / 2.0f;
		clip.reset();
		clip.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
