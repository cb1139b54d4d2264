package com.symeto.tuzhong.view.borderimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with a border of the given colour and width (px) drawn over its edge. Width 0 draws
 * no border.
 */
public class BorderImage extends ImageView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int colour = Color.LTGRAY;
	private int borderWidth;

	public BorderImage(Context context) {
		super(context);
	}

	public BorderImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColour(int colour) {
		this.colour = colour;
		invalidate();
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (borderWidth <= 0) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(colour);
		paint.setStrokeWidth(borderWidth);
		// The stroke is centred on the line, so inset by half of it to keep it all inside.
		float half = borderWidth / 2.0f;
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
	}
}
