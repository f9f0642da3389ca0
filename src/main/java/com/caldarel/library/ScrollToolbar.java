/*
 * Base class for a horizontal scroller that handles its own touch input. Every touch event first
 * goes to mGesture, which a subclass must create with mGesturesListener, as PlayViewTopBar does.
 * onTouchEvent always returns true and never calls super, so the view's built-in scrolling is
 * bypassed. Scrolling happens only through the listener's onScroll.
 */
package com.caldarel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ScrollToolbar extends HorizontalScrollView {	
	protected Context mContext;
	protected int mScrollWidth;
	protected GestureDetector mGesture;
	protected int mScreenWidth;
	
	public ScrollToolbar(Context context) {
		super(context);
		mContext = context;
	}

	public ScrollToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ScrollToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	protected GestureDetector.OnGestureListener mGesturesListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			Log.d("ROSA", "start onDown");
			
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			Log.d("ROSA", "start onFling");
			
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			Log.d("ROSA", "start onLongPress");			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			Log.d("ROSA", "start onScroll");			
			// distanceX is the previous x minus the current x, so dragging left gives a positive
			// value and the content follows the finger.
			smoothScrollBy((int)distanceX, 0);
			
			   
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			Log.d("ROSA", "start onShowPress");			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Log.d("ROSA", "start onSingleTapUp");
			
			return false;
		}
	};
	
	public boolean onTouchEvent(MotionEvent ev) {
		
		mGesture.onTouchEvent(ev);
		
		int action = ev.getAction(); 
		int x = this.getScrollX();
		switch (action) {
			case MotionEvent.ACTION_UP:
				// When the finger lifts, the view scrolls to its current x with y 0, settling
				// where the drag ended.
				smoothScrollTo(x, 0);
				break;
		}
		
		return true;
	}
}
