/*
 * A WebView that passes every touch event to a GestureDetector backed by AdGestureListener, then
 * still lets BaseWebView handle the event, so gesture detection never consumes a touch.
 */
package com.meldador.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meldador.sdk.util.BaseWebView;

import app.ads.AdGestureListener;

public class AdView extends BaseWebView {
	public final Context context;
	public final GestureDetector gestureDetector;
	public long touchDownTime = 0L, touchUpTime = 0L;

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(context, new AdGestureListener(this));
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
