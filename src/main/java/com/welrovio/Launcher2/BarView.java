/*
 * A single day's column in a weekly chart, drawn as a custom View with three parts: a header box
 * at the top showing the day number and day name, a gradient bar whose height is scaled by
 * height_ratio, and the data value in thousands just above the bar. The owner builds it with a
 * flag, ratio and value, then sets size, left margin, header heights, text sizes and date through
 * the setters before it is drawn. onDraw rebuilds both rectangles from the current width and
 * height, then draws the header, the bar and the number in that order. Focus or a held touch
 * switches both boxes to the highlight gradient, and a touch release or Enter/centre key is
 * forwarded to the OnItemClick listener.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mtk.data.Log;

import java.text.DecimalFormat;
import java.util.Calendar;

public class BarView extends View {
	private static final String LOG_TAG="BarView";
	
	/**
	 * This private gap_x is the one used here, not Bar.gap_x. It insets both rectangles
	 * horizontally, and gap_y spaces the header, number row and bar vertically.
	 */
	private static final int gap_x = 5;
	private static final int gap_y = 5;
	
	protected Paint paint = null;
	

	/**
	 * Header box height in pixels; the bar area starts below it, the number row (iDataNumberH) and
	 * two gap_y gaps.
	 */
	private int iDateH;
	private int DayNumberSize;
	private int DayNameSize;
	private int DataSize;
	private int iDataNumberH;
	/**
	 * Callback run by doItemClick on a touch release or an Enter/D-pad centre key press; it
	 * receives the view that was activated.
	 */
	public static abstract interface OnItemClick {
		public abstract void OnClick(BarView itemView);
	};
	
	/**
	 * Added to the left edge of both rectangles after the gap_x inset, so it narrows them from the
	 * left only.
	 */
	private int LeftMargin;
	private int BarMarginTop;
	
	protected OnItemClick itemClick = null;

	/**
	 * Set by setDate. It chooses the today gradients and text colours whenever the view is not
	 * focused.
	 */
	private boolean bToday = false;
	private String sStrDayNr = "";
	/**
	 * Rebuilt from data on every drawDataNumber call. While data is 0 nothing is drawn, so the
	 * empty start value is never shown.
	 */
	private String sStrDataNr = "";	
	private String sStrDayName = "";
	private Calendar calDate = Calendar.getInstance();
	
	/**
	 * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and treated like focus when choosing
	 * gradients.
	 */
	private boolean bTouchedDown = false;
	public int flag;
	private long data;
	/**
	 * The constructor installs this object and SetSize later changes its fields in place, so a new
	 * size takes effect on the next layout pass without another setLayoutParams call.
	 */
	private LinearLayout.LayoutParams lparamsItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					 LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Fraction of the free bar area the bar fills: 1 reaches up to the number row, and 0 pushes
	 * the top down to the bottom edge. The value is not clamped, so a ratio above 1 gives a
	 * negative margin and the bar climbs into the number row.
	 */
	private float height_ratio;

	private RectF	rectBarDate	= new RectF();
	private RectF	rectDayBar	= new RectF();
	
	
	/**
	 * The single antialiased Paint created here is reused and reconfigured by every draw helper,
	 * so each helper sets the text attributes it relies on.
	 */
	public BarView(Context context, int flag,float height_ratio,long data) 
	{
		super(context);
		this.flag=flag;
		Log.i(LOG_TAG,"wwj>>>BarView--this.flag="+this.flag);
		this.data=data;
		Log.i(LOG_TAG,"wwj>>>BarView--this.data="+this.data);
		this.height_ratio = height_ratio;
		Log.i(LOG_TAG,"wwj>>>BarView--this.height_ratio="+this.height_ratio);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.setLayoutParams(lparamsItem);
	}
	
	public void SetSize(int iWidth, int iHeight)
	{
		lparamsItem.width = iWidth;
		lparamsItem.height = iHeight;	
	}
	
	public void SetLeftMargin(int LeftMargin)
	{
		this.LeftMargin = LeftMargin;
	}
	
	/**
	 * Both heights feed initRectangles. If they are left at 0, the header collapses and the bar
	 * gets the whole view height as free area.
	 */
	public void SetHeaderHeight(int iDateH, int iDataNumberH) 
	{
		this.iDateH = iDateH;
		this.iDataNumberH = iDataNumberH;
	}
	
	public void SetTextSize(int DayNumberSize, int DayNameSize, int DataSize) 
	{
		this.DayNumberSize = DayNumberSize;
		this.DayNameSize = DayNameSize;
		this.DataSize = DataSize;
	}
	
	/**
	 * True when calDate and the argument share the same year, month and day-of-year, which means
	 * the same calendar day.
	 */
	private boolean IsToday(Calendar calDateToday)
	{
		return (calDate.get(Calendar.YEAR) == calDateToday.get(Calendar.YEAR)		
				&& calDate.get(Calendar.MONTH)   == calDateToday.get(Calendar.MONTH) 
				&& calDate.get(Calendar.DAY_OF_YEAR) == calDateToday.get(Calendar.DAY_OF_YEAR) );
	}

	/**
	 * The instant of weekstart is copied as this column's date, so the today highlight only
	 * appears when that instant falls on the same day as dateToday.
	 */
	public void setDate(String sStrDayNr, String sStrDayName, Calendar weekstart, Calendar dateToday) {
		calDate.setTimeInMillis(weekstart.getTimeInMillis());
		this.sStrDayNr = sStrDayNr;
		this.sStrDayName = sStrDayName;
		bToday = IsToday(dateToday);		
	}	
	
	
	/**
	 * The gradients run left to right across the bar. Focus takes precedence over today, which
	 * takes precedence over the default gradient.
	 */
	private void drawDayBar(Canvas canvas, boolean bFocused) 
	{		

		if(bFocused) 
		{		
			LinearGradient lGradBkg = new LinearGradient(rectDayBar.left, 0, rectDayBar.right, 0,  0xffaa5500, 0xffffddbb,Shader.TileMode.CLAMP);
			paint.setShader(lGradBkg);
			canvas.drawRoundRect(rectDayBar, 2f, 2f, paint);
			// The shader is cleared after each fill so later text draws use the plain paint colour
			// instead of the gradient.
			paint.setShader(null);
		}
		else
		{
			if(bToday)
			{
				LinearGradient lGradBkg = new LinearGradient(rectDayBar.left, 0, rectDayBar.right, 0,  0xffaa2b57, 0xffe098c0,Shader.TileMode.CLAMP);
				paint.setShader(lGradBkg);
			}
		
			else
			{			
				LinearGradient lGradBkg = new LinearGradient(rectDayBar.left, 0, rectDayBar.right, 0,  0xff1f4990, 0xff62a4fc,Shader.TileMode.CLAMP);
				paint.setShader(lGradBkg);
			}
			
			canvas.drawRoundRect(rectDayBar, 2f, 2f, paint);	
			paint.setShader(null);
		}		
	}
	
	
	
	/**
	 * Shows data in thousands with one decimal. Example: 12345 becomes 12.345, rounds to 12.3 and
	 * is drawn as "12.3".
	 */
	private void drawDataNumber(Canvas canvas)
	{		
		paint.setTypeface(null);  
		paint.setAntiAlias(true); 
		paint.setFakeBoldText(true);
		paint.setTextAlign(Paint.Align.CENTER);  
	
		paint.setColor(Bar.iColorDataNumber);
		paint.setTextSize(DataSize);

		// A zero value skips drawing entirely, so no number appears above the bar.
		if(data!=0)
		{
			int data_unit = 1000;
			float data_header = data/(float)data_unit;
			
			// Scaling by 10, rounding and dividing by 10 keeps one decimal place. For example,
			// 12.345 gives round(123.45) = 123, which becomes 12.3.
			data_header = Math.round(10*data_header)/(float)10;
			
			sStrDataNr = String.valueOf(data_header);
			
			// Example: 123456 gives 123.5, whose five characters exceed the limit, so
			// DecimalFormat("0") with its default half-even rounding prints "124".
			if(sStrDataNr.length()>4){
				DecimalFormat df = new DecimalFormat("0"); 
				sStrDataNr =df.format(data_header);
			}

			// The baseline sits half a number-row height above the bar top, so the text follows
			// the bar as its height changes.
			int baseline =(int)rectDayBar.top - iDataNumberH/2;
		
			canvas.drawText(sStrDataNr, rectDayBar.centerX(), baseline, paint);
			
			
		}
	
	}	
	
	/**
	 * The labels are placed where a bar top would be at ratio 0.5 ("10k---") and ratio 0.25
	 * ("5k---"), measured from the same base the bar uses. No text alignment is set, so the
	 * alignment left on the shared paint by the last draw applies.
	 */
	public void drawgoalnumber(Canvas canvas){
		paint.setTypeface(null);  
		paint.setAntiAlias(true); 
		paint.setFakeBoldText(true);
		paint.setColor(Bar.iColorDataNumber);
		paint.setTextSize(DataSize);
		int bar_max_height = getHeight() - iDateH - iDataNumberH - gap_y*2;
		
		int x1 = 10;
		int y1 = iDateH + gap_y*2 + iDataNumberH + bar_max_height/2;
		
		canvas.drawText("10k---", x1, y1, paint);
		
		x1 = 20;
		y1 = iDateH + gap_y*2 + iDataNumberH + bar_max_height*3/4;
		
		canvas.drawText("5k---", x1, y1, paint);
		 
		
	}
	
	/**
	 * Fills the header with the same focus, today and default priority as the bar, then centres
	 * the day number and the day name beneath it.
	 */
	private void drawBarDate(Canvas canvas, boolean bFocused)
	{

		 paint.setTypeface(null);  
         paint.setAntiAlias(true); 
         paint.setFakeBoldText(true);
         paint.setTextAlign(Paint.Align.CENTER);  
		
		if(bFocused)
		{
			LinearGradient lGradBkg = new LinearGradient(rectBarDate.left, 0, rectBarDate.right, 0,  0xffaa5500, 0xffffddbb,Shader.TileMode.CLAMP);
			paint.setShader(lGradBkg);
			canvas.drawRoundRect(rectBarDate, 2f, 2f, paint);
			paint.setShader(null);
		}
		else
		{
			if(bToday)
			{
				LinearGradient lGradBkg = new LinearGradient(rectBarDate.left, 0, rectBarDate.right, 0,  0xffaa2b57, 0xffe098c0,Shader.TileMode.CLAMP);
				paint.setShader(lGradBkg);
			}
		
			else
			{
				LinearGradient lGradBkg = new LinearGradient(rectBarDate.left, 0, rectBarDate.right, 0,  0xff90a427, 0xffb3cf23,Shader.TileMode.CLAMP);
				paint.setShader(lGradBkg);
			}

			canvas.drawRoundRect(rectBarDate, 2f, 2f, paint);	
			paint.setShader(null);

		}
		
		paint.setColor(Bar.getColorDayNumber(bToday));
		paint.setTextSize(DayNumberSize);

		// The full text height is the size of ascent plus descent. Adding it to the box top keeps
		// the day number's glyphs inside the header.
		int iDayTextHeight = -(int)paint.ascent() + (int)paint.descent();

		int i = (int)rectBarDate.left + ((int)rectBarDate.width()>>1)  - ((int)paint.measureText(sStrDayNr)>>1) ;

		int baseline_1 =  (int)rectBarDate.top  + iDayTextHeight  ;
		
		canvas.drawText(sStrDayNr, rectBarDate.centerX(), baseline_1, paint);

		paint.setUnderlineText(false);
		paint.setColor(Bar.getColorDayName(bToday));
		paint.setTextSize(DayNameSize);

		int iNameTextHeight = -(int)paint.ascent() + (int)paint.descent() + gap_y;

		int j = (int)rectBarDate.left + ((int)rectBarDate.width()>>1)   - ((int)paint.measureText(sStrDayName)>>1) ;
		
		// Example: a number height of 25, and a name height of 15 plus gap 5 giving 20, put the
		// name baseline at top+25+20+5 = top+50.
		int baseline_2 =   (int)rectBarDate.top + iNameTextHeight + iDayTextHeight + gap_y;
		
		canvas.drawText(sStrDayName, rectBarDate.centerX(), baseline_2, paint);
	}
	
	private void initRectangles()
	{
		// Spans the width minus gap_x on each side and runs from y 1 down to iDateH; only the left
		// edge is then shifted by LeftMargin.
		rectBarDate.set(gap_x, 1, getWidth()-gap_x, iDateH);
		rectBarDate.left += LeftMargin;		
		

		Log.i(LOG_TAG,"wwj>>>initRectangles--this.getBottom()="+this.getBottom());
		Log.i(LOG_TAG,"wwj>>>initRectangles--iDateH="+iDateH);
		Log.i(LOG_TAG,"wwj>>>initRectangles--iDataNumberH="+iDataNumberH);		
		Log.i(LOG_TAG,"wwj>>>initRectangles--height_ratio="+height_ratio);		
		
		// The bar reaches down to the view's own bottom edge, wherever the view sits in its parent.
		rectDayBar.set(gap_x, 0, getWidth()-gap_x, getHeight() - 1);		

	
		// empty space above the bar grows as the height ratio shrinks
		BarMarginTop =(int)((getHeight() - iDateH - iDataNumberH - gap_y*2)*(1-height_ratio));
		Log.i(LOG_TAG,"wwj>>>initRectangles--BarMarginTop="+BarMarginTop);
		// Example: height 300, iDateH 60, iDataNumberH 20, gap_y 5 gives a free height of 210. A
		// ratio of 0.5 gives a margin of 105, so the top is 60+10+20+105 = 195.
		rectDayBar.top = iDateH + gap_y*2 + iDataNumberH + BarMarginTop;
		Log.i(LOG_TAG,"wwj>>>initRectangles--rectDayBar.top ="+rectDayBar.top);
        
		// Shifting the bar's left edge by the same margin keeps it aligned under the header.
		rectDayBar.left += LeftMargin;
		

	}
	
	/**
	 * The rectangles are recomputed on every draw because width and height are only known after
	 * layout, and the setters may change between draws.
	 */
	@Override	
	public void onDraw(Canvas canvas) 
	{	
		boolean bFocused = IsViewFocused();
		initRectangles();
		drawBarDate(canvas, bFocused);
		drawDayBar(canvas, bFocused);	   
		drawDataNumber(canvas);

	}

	public void SetItemClick(OnItemClick itemClick) 
	{
		this.itemClick = itemClick;
	}
	
	/**
	 * The result from super is returned unchanged; Enter or D-pad centre additionally triggers the
	 * click.
	 */
	@Override	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean bResult = super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			
			doItemClick();
		}
		return bResult;	
	}
	
	public void doItemClick() 
	{
		if (itemClick != null) 
		{
			itemClick.OnClick(this);
		}
	}	
	
	public boolean IsViewFocused() 
	{
		return isFocused() || bTouchedDown;
	}
	
	/**
	 * Returning true on ACTION_DOWN makes the view receive the rest of the gesture. Each state
	 * change calls invalidate so the highlight appears or clears, and other actions such as MOVE
	 * return false.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		boolean bHandled = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			bHandled = true;
			bTouchedDown = true;
			invalidate();
		}

		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			bHandled = true;
			bTouchedDown = false;
			invalidate();
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			bHandled = true;
			bTouchedDown = false;
			invalidate();

			doItemClick();
		}

		return bHandled;
	}	
}
