/*
 * Draws an EditText with a one-pixel blue line along its bottom edge, on top of the normal text
 * drawing.
 */
package com.welrovio.Launcher1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LoginEditText extends EditText {

    private Paint mPaint = new Paint();

    @SuppressWarnings("deprecation")
    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF0000FF);// BLUE
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // y = height - 1 is the last pixel row inside the view, e.g. 47 for a 48-pixel-high field.
        canvas.drawLine(0, this.getHeight() - 1, this.getWidth() - 1, this.getHeight() - 1, mPaint);

    }

}
