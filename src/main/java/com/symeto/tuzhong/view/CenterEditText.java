/*
 * Works by shifting the canvas before the normal EditText drawing rather than laying anything out
 * itself, so the hint and icon keep their own styling and typed text draws unshifted.
 */
package com.symeto.tuzhong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Search box: while it is empty, its left icon and hint are drawn centred instead of at the left.
 */
public class CenterEditText extends EditText {

	public CenterEditText(Context context) {
		super(context);
	}

	public CenterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (length() > 0) {
			super.onDraw(canvas);
			return;
		}
		CharSequence hint = getHint();
		float bodyWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			bodyWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
		}
		// Half the free content width, e.g. a 340 px view with 20 px padding each side holds 300
		// px; a 100 px hint plus a 40 px icon and padding gives (300 - 140) / 2 = 80.
		float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
		canvas.save();
		// Clamped at 0 so a hint wider than the box is never shifted left past the padding.
		canvas.translate(Math.max(0, offset), 0);
		super.onDraw(canvas);
		canvas.restore();
	}
}
