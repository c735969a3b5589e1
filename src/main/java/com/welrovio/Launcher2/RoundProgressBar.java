/*
 * Draws a circular progress indicator in three passes over one shared Paint: the background ring,
 * an arc or sector for progress out of max starting at the top, then an optional centred percent
 * label. The attributes are read once in the constructor. setProgress stores a clamped value under
 * the object's lock and asks for a redraw, and onDraw reads it under the same lock.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.raldatix.watch.R;

/**
 * A ring whose arc shows progress out of max, from the top clockwise, with the percent in the
 * middle when textIsDisplayable. Attributes (declare-styleable RoundProgressBar): roundColor,
 * roundProgressColor, roundWidth, textColor, textSize, max, textIsDisplayable, style (0 stroke:
 * an arc on the ring; 1 fill: a filled sector).
 */
public class RoundProgressBar extends View {

	private static final String LOG_TAG = "RoundProgressBar";

	private static final int STROKE = 0;
	private static final int FILL = 1;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();

	private int mRoundColor;
	private int mRoundProgressColor;
	private float mRoundWidth;
	private int mTextColor;
	private float mTextSize;
	private int mMax;
	private boolean mTextIsDisplayable;
	private int mStyle;
	private int mProgress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar, defStyle, 0);
		mRoundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		mRoundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		mRoundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		mTextColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		mTextSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		mMax = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		mTextIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		mStyle = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
		// max is a divisor in onDraw, so zero or a negative value falls back to 100.
		if (mMax <= 0) {
			mMax = 100;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centreX = getWidth() / 2f;
		float centreY = getHeight() / 2f;
		// Half the stroke is subtracted so the ring's outer edge stays inside the view: a 100×80
		// view with width 10 gives centre (50, 40) and radius 35. A view too small for the stroke
		// draws nothing.
		float radius = Math.min(centreX, centreY) - mRoundWidth / 2;
		if (radius <= 0) {
			return;
		}

		// the ring
		mPaint.setStyle(Paint.Style.STROKE);
		// The Paint is shared by every pass, so each pass sets the style, width and colour it
		// needs.
		mPaint.setStrokeWidth(mRoundWidth);
		mPaint.setColor(mRoundColor);
		canvas.drawCircle(centreX, centreY, radius, mPaint);

		// the progress
		int progress;
		synchronized (this) {
			progress = mProgress;
		}
		mOval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
		mPaint.setColor(mRoundProgressColor);
		// Degrees clockwise from -90, the top: progress 25 of max 100 gives a sweep of 90, a
		// quarter ring ending at the right.
		float sweep = 360f * progress / mMax;
		if (mStyle == FILL) {
			mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			// With useCenter true the arc is closed through the centre into a pie slice; a zero
			// progress is not drawn.
			if (progress != 0) {
				canvas.drawArc(mOval, -90, sweep, true, mPaint);
			}
		} else {
			canvas.drawArc(mOval, -90, sweep, false, mPaint);
		}

		// the percent
		if (mTextIsDisplayable) {
			// Truncated, e.g. progress 1 of max 3 gives 33%.
			int percent = (int) (100f * progress / mMax);
			String text = percent + "%";
			mPaint.setStyle(Paint.Style.FILL);
			// Width 0 and FILL keep the ring's stroke settings from thickening the glyphs.
			mPaint.setStrokeWidth(0);
			mPaint.setColor(mTextColor);
			mPaint.setTextSize(mTextSize);
			float textWidth = mPaint.measureText(text);
			// The measured width centres the text horizontally; a baseline half the text size
			// below the centre puts the digits near the vertical middle.
			canvas.drawText(text, centreX - textWidth / 2, centreY + mTextSize / 2, mPaint);
		}
	}

	/**
	 * Sets the progress, clamped to 0..max, and redraws (from any thread).
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > mMax) {
			progress = mMax;
		}
		mProgress = progress;
		// postInvalidate, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}

	/**
	 * Sets the colour of the progress arc.
	 */
	public void setCricleProgressColor(int color) {
		mRoundProgressColor = color;
		postInvalidate();
	}
}
