/*
 * A swipe-to-refresh container tinted with the title_bg colour. It stops intercepting touches once
 * a gesture turns mainly horizontal, so horizontally scrolling children keep receiving that
 * gesture.
 */
package com.eltetor.integrate.ty.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eltetor.integrate.ty.R;

public class MSwipeRefreshLayout extends SwipeRefreshLayout{

	float lastx = 0;
	float lasty = 0;
	boolean ismovepic = false;
	public MSwipeRefreshLayout(Context context) {
		this(context, null);
	}
	public MSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColorSchemeColors(getResources().getColor(R.color.title_bg));
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Each down event records the gesture's starting point and clears the horizontal flag, so
		// every gesture is judged from its own origin.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastx = ev.getX();
			lasty = ev.getY();
			ismovepic = false;
			return super.onInterceptTouchEvent(ev);
		}
		
		int xd = (int) Math.abs(ev.getX() - lastx);
		int yd = (int) Math.abs(ev.getY() - lasty);
		
		// Mostly horizontal movement is never intercepted. Once horizontal travel reaches 100 px,
		// ismovepic stays set for the rest of the gesture, so later vertical drift is not taken as
		// a pull. Example: down at (0,0) and a move to (120,30) set the flag; a later move to
		// (125,200) still returns false.
		if(xd>yd){
			if(xd>=100){
				ismovepic = true;
			}
			return false;
		}else{
			if(ismovepic)
				return false;
			return super.onInterceptTouchEvent(ev);
		}
	}
}
