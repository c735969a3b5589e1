/*
 * An EditText that draws a gray hairline along its bottom edge, on top of the normal drawing.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 下画线实现类
 *
 */
public class LineEditText extends EditText{
	private Paint mPaint = new Paint();

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw, at y = height − 1, the last pixel row inside the view.
		canvas.drawLine(0, getHeight()-1,
				getWidth()-1, getHeight()-1, mPaint);
	}
}
