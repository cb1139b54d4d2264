/*
 * Draws five stars across the padded width, filling as many as the score in amber and outlining
 * the rest in grey. setScore clamps to 0..5 and redraws without calling the listener. Touches are
 * handled only when a listener is set: they map the finger's x to a star, store it, redraw and
 * call the listener once per change.
 */
package com.symeto.tuzhong.view.starscore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars in a row, the first score of them filled. Once a listener is set, touching the row
 * sets the score to the star under the finger (1 to 5) and reports each change; without one it
 * only shows the score.
 */
public class StarScore extends View {

	private static final int STARS = 5;

	private int score;
	private OnScoreChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path star = new Path();

	public StarScore(Context context) {
		super(context);
	}

	public StarScore(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = Math.max(0, Math.min(STARS, score));
		invalidate();
	}

	public void setOnScoreChangeListener(OnScoreChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each star asks for a 24 dp square, so at density 2 the row wants 240 px plus padding
		// before resolveSize applies the parent's limit.
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Taking 0.45 of the smaller cell side keeps each star inside its cell with a small gap to
		// its neighbours.
		float radius = Math.min(cell, height) * 0.45f;
		float cy = getPaddingTop() + height / 2;
		for (int i = 0; i < STARS; i++) {
			float cx = getPaddingLeft() + cell * i + cell / 2;
			star.reset();
			// Ten points, alternating outer and inner radius, starting at the top.
			for (int k = 0; k < 10; k++) {
				// Points are 36° apart, and subtracting 90° puts point 0 straight up because y
				// grows downward.
				double angle = Math.PI / 5 * k - Math.PI / 2;
				// Even points are tips and odd points the notches, at 0.4 of the tip radius.
				float r = k % 2 == 0 ? radius : radius * 0.4f;
				float x = cx + (float) (r * Math.cos(angle));
				float y = cy + (float) (r * Math.sin(angle));
				if (k == 0) {
					star.moveTo(x, y);
				} else {
					star.lineTo(x, y);
				}
			}
			star.close();
			paint.setStyle(i < score ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setStrokeWidth(radius * 0.1f);
			paint.setColor(i < score ? 0xFFFFA000 : Color.LTGRAY);
			canvas.drawPath(star, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener == null) {
			return super.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
				|| action == MotionEvent.ACTION_UP) {
			float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS;
			// With 200 px of inner width each cell is 40 px, so x = 95 past the padding gives
			// 95/40 = 2, star 3. Touches beyond either end are clamped to 1 or 5, so touch never
			// sets 0.
			int touched = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
			touched = Math.max(1, Math.min(STARS, touched));
			if (touched != score) {
				score = touched;
				invalidate();
				listener.onScoreChanged();
			}
		}
		// Consuming ACTION_DOWN is what makes the gesture's MOVE and UP events arrive here.
		return true;
	}
}
