/*
 * Keeps the range as two tick indices with leftIndex never above rightIndex; onDraw maps them to
 * pixels and onTouchEvent changes them by snapping the touch to the nearest tick. Every setter
 * rebuilds the tick count and puts the thumbs back at both ends. The listener hears each reset and
 * each drag that moves a thumb.
 */
package com.symeto.tuzhong.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with two thumbs over the ticks tickStart, tickStart + interval, ... tickEnd. Setting the
 * ticks puts the thumbs on the first and last tick; dragging moves the nearer thumb from tick to
 * tick. Each change, once there are two ticks or more, goes to the listener as the thumbs' tick
 * indices and values. After the first layout the ticks are applied again (RangeBarTickTask).
 */
public class RangeBar extends View {

	int tickStart;
	int tickEnd;
	/**
	 * The defaults give a single tick, which turns off touches and listener calls.
	 */
	private float tickInterval = 1;
	private int tickCount = 1;
	private int leftIndex;
	private int rightIndex;
	/**
	 * Chosen on ACTION_DOWN and kept for the following MOVE events, so one gesture moves one
	 * thumb.
	 */
	private boolean draggingLeft;
	private RangeBarListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RangeBar(Context context) {
		super(context);
	}

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRangeBarChangeListener(RangeBarListener listener) {
		this.listener = listener;
	}

	public void setTickStart(int tickStart) {
		this.tickStart = tickStart;
		resetTicks();
	}

	public void setTickEnd(int tickEnd) {
		this.tickEnd = tickEnd;
		resetTicks();
	}

	public void setTickInterval(float tickInterval) {
		this.tickInterval = tickInterval;
		resetTicks();
	}

	private void resetTicks() {
		// Example: start 0, end 100, interval 10 gives round(100 / 10) + 1 = 11 ticks, indices 0
		// to 10; a non-positive interval or an end not above the start leaves one tick.
		tickCount = 1;
		if (tickInterval > 0 && tickEnd > tickStart) {
			tickCount = Math.round((tickEnd - tickStart) / tickInterval) + 1;
		}
		leftIndex = 0;
		rightIndex = tickCount - 1;
		invalidate();
		notifyListener();
	}

	private void notifyListener() {
		if (listener != null && tickCount > 1) {
			listener.onRangeChanged(this, leftIndex, rightIndex, tickValue(leftIndex),
					tickValue(rightIndex));
		}
	}

	/**
	 * The value at a tick, e.g. "20" for index 2 from 0 by 10.
	 */
	private String tickValue(int index) {
		// With start 0 and interval 2.5, index 2 gives 5.0, shown as "5", and index 1 gives "2.5".
		float value = tickStart + index * tickInterval;
		if (value == (int) value) {
			return String.valueOf((int) value);
		}
		return String.valueOf(value);
	}

	private float thumbRadius() {
		return 10 * getResources().getDisplayMetrics().density;
	}

	private float tickX(int index) {
		// The ticks span the padded width inset by one thumb radius per side; e.g. width 300, no
		// padding, radius 10, 11 ticks puts tick 5 at 10 + 280 * 5 / 10 = 150.
		float left = getPaddingLeft() + thumbRadius();
		float width = getWidth() - getPaddingRight() - thumbRadius() - left;
		return tickCount > 1 ? left + width * index / (tickCount - 1) : left;
	}

	private int nearestTick(float x) {
		// A strict comparison, so a touch exactly between two ticks picks the lower index.
		int nearest = 0;
		for (int i = 1; i < tickCount; i++) {
			if (Math.abs(tickX(i) - x) < Math.abs(tickX(nearest) - x)) {
				nearest = i;
			}
		}
		return nearest;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 280 by 48 dp; resolveSize lets an exact or smaller parent size win.
		setMeasuredDimension(resolveSize((int) (280 * density), widthMeasureSpec),
				resolveSize((int) (48 * density), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An old size of 0 by 0 marks the first layout, when getWidth first has a real value for
		// tickX; later resizes post nothing.
		if (oldw == 0 && oldh == 0) {
			post(new RangeBarTickTask(this));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float y = getHeight() / 2.0f;
		paint.setStrokeWidth(2 * density);
		paint.setColor(Color.LTGRAY);
		// Gray track and a mark per tick first, then the selected span and both thumbs in orange
		// on top; with one tick both thumbs overlap at the left end.
		canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
		for (int i = 0; i < tickCount; i++) {
			canvas.drawLine(tickX(i), y - 4 * density, tickX(i), y + 4 * density, paint);
		}
		paint.setColor(0xFFE8541E);
		canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
		canvas.drawCircle(tickX(leftIndex), y, thumbRadius(), paint);
		canvas.drawCircle(tickX(rightIndex), y, thumbRadius(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With fewer than two ticks there is nothing to drag, so the View default handles the
		// event.
		if (tickCount < 2) {
			return super.onTouchEvent(event);
		}
		int index = nearestTick(event.getX());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps parents such as scroll containers from taking the gesture while a thumb is
			// dragged, until UP or CANCEL.
			getParent().requestDisallowInterceptTouchEvent(true);
			// The nearer thumb moves; when both sit on one tick, the side touched decides.
			float toLeft = Math.abs(event.getX() - tickX(leftIndex));
			float toRight = Math.abs(event.getX() - tickX(rightIndex));
			// On a shared tick, the left thumb is taken when the tick nearest the touch is at or
			// left of it.
			draggingLeft = toLeft < toRight || (toLeft == toRight && index <= leftIndex);
			// fall through
		case MotionEvent.ACTION_MOVE:
			// min and max stop the thumbs from crossing: with left 2, right 5 and the left thumb
			// dragged to tick 7, left becomes 5.
			int newLeft = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
			int newRight = draggingLeft ? rightIndex : Math.max(index, leftIndex);
			// Redraws and notifies only when an index really changes, not on every move event.
			if (newLeft != leftIndex || newRight != rightIndex) {
				leftIndex = newLeft;
				rightIndex = newRight;
				invalidate();
				notifyListener();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			return true;
		}
		return true;
	}
}
