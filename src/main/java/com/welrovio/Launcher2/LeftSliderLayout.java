/*
 * Lays out two children so the second can be shifted right to reveal the first, and decides from
 * touch events when to shift it. onMeasure sizes child 0 to 80% of the width and child 1 to the
 * full width; onLayout and applyState both place child 1 from mIsOpen, so the open state survives
 * relayouts. onInterceptTouchEvent and onTouchEvent share mDownX, mDownY and mSwipeAllowed, which
 * touchDown sets on ACTION_DOWN, and both end a gesture through finishSwipe.
 */
package com.welrovio.Launcher2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.mtk.data.Log;

/**
 * The side-menu screen: child 0 is the menu, on the left part of the layout; child 1 is the main
 * screen, which covers the whole layout and is moved right by the menu's width while the menu is
 * open. State changes are immediate.
 *
 * Touches: when the listener's OnLeftSliderLayoutInterceptTouch returns true for the touch down
 * (and sliding is enabled), a horizontal swipe right opens the menu and a swipe left closes it.
 * While open, a tap on the visible part of the main screen closes the menu.
 */
public class LeftSliderLayout extends ViewGroup {

	private static final String LOG_TAG = "LeftSliderLayout";

	/** The menu's share of the layout's width, in percent. */
	private static final int MENU_WIDTH_PERCENT = 80;
	/** A swipe must move at least this far (dp) to open or close the menu. */
	private static final int MIN_SWIPE_DP = 40;

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean isOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}

	private OnLeftSliderLayoutStateListener mListener;
	private boolean mIsOpen;
	private boolean mEnableSlide = true;
	/**
	 * Set in onMeasure, e.g. a width of 320 px gives 256; it is 0 until the first measure.
	 */
	private int mMenuWidth;

	private final int mTouchSlop;
	/**
	 * In pixels, e.g. 40 dp at density 2.0 gives 80.
	 */
	private final int mMinSwipe;
	private float mDownX;
	private float mDownY;
	/** True while the current touch may open or close the menu by a swipe. */
	private boolean mSwipeAllowed;

	public LeftSliderLayout(Context context) {
		this(context, null);
	}

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LeftSliderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMinSwipe = (int) (MIN_SWIPE_DP * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs once the children exist, so the menu starts hidden while the layout is closed.
		applyState();
	}

	public void setOnLeftSliderLayoutListener(OnLeftSliderLayoutStateListener listener) {
		mListener = listener;
	}

	public boolean isOpen() {
		return mIsOpen;
	}

	public void enableSlide(boolean enable) {
		mEnableSlide = enable;
	}

	public void open() {
		setOpen(true);
	}

	public void close() {
		setOpen(false);
	}

	private void setOpen(boolean open) {
		// Repeated open or close calls return here, so the listener hears only real changes.
		if (mIsOpen == open) {
			return;
		}
		mIsOpen = open;
		Log.d(LOG_TAG, open ? "open" : "close");
		applyState();
		if (mListener != null) {
			mListener.OnLeftSliderLayoutStateChanged(open);
		}
	}

	/** Shows the menu only while open and puts the main screen where the state wants it. */
	private void applyState() {
		if (getChildCount() < 2) {
			return;
		}
		getChildAt(0).setVisibility(mIsOpen ? View.VISIBLE : View.INVISIBLE);
		View main = getChildAt(1);
		int left = mIsOpen ? mMenuWidth : 0;
		if (main.getLeft() != left) {
			// offsetLeftAndRight moves the view without a layout pass; onLayout puts it in the
			// same place on the next pass.
			main.offsetLeftAndRight(left - main.getLeft());
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		mMenuWidth = width * MENU_WIDTH_PERCENT / 100;
		// Both children get exactly the full height; the parent's size is taken as-is whatever its
		// measure mode.
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			int childWidth = i == 0 ? mMenuWidth : width;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == 0) {
				child.layout(0, 0, mMenuWidth, height);
			} else {
				int left = mIsOpen ? mMenuWidth : 0;
				child.layout(left, 0, left + width, height);
			}
		}
	}

	private void touchDown(MotionEvent ev) {
		mDownX = ev.getX();
		mDownY = ev.getY();
		// The listener decides per gesture whether a swipe may start; without a listener, or with
		// sliding disabled, no swipe is allowed.
		mSwipeAllowed = mEnableSlide && mListener != null && mListener.OnLeftSliderLayoutInterceptTouch(ev);
	}

	/** Opens or closes the menu for a swipe of dx; true when it did. */
	private boolean finishSwipe(float dx) {
		if (!mSwipeAllowed) {
			return false;
		}
		// Only a swipe towards the other state counts: with mMinSwipe 80, dx 120 opens a closed
		// menu, while dx 120 on an open menu does nothing.
		if (dx > mMinSwipe && !mIsOpen) {
			open();
			return true;
		}
		if (dx < -mMinSwipe && mIsOpen) {
			close();
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		// Returning true on down sends the whole gesture to onTouchEvent, so a child of the main
		// screen never sees a tap meant to close the menu.
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			// while open, the visible part of the main screen belongs to the slider
			return mIsOpen && mDownX >= mMenuWidth;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// Taking a horizontal move beyond the touch slop and larger than the vertical one
			// sends ACTION_CANCEL to the child and the rest of the gesture to onTouchEvent;
			// vertical scrolls stay with the child.
			return mSwipeAllowed && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
		// Returning true here sends the child ACTION_CANCEL in place of the up, so a swipe that
		// opens or closes the menu does not also click the child.
		case MotionEvent.ACTION_UP:
			// a child took the touch, but it was a swipe
			return finishSwipe(ev.getX() - mDownX);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child took the down or when the intercept took it, so touchDown runs
			// again and asks the listener again. Returning false when the gesture can neither
			// swipe nor close gives up the rest of it.
			touchDown(ev);
			return mSwipeAllowed || mIsOpen;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			// A tap closes the open menu only when both ends lie right of the menu and it moved no
			// further than the slop, e.g. menu 256, down at 300, up at 305, slop 16.
			if (!finishSwipe(dx) && mIsOpen && mDownX >= mMenuWidth && ev.getX() >= mMenuWidth
					&& Math.abs(dx) <= mTouchSlop) {
				close();
			}
			return true;
		default:
			return true;
		}
	}
}
