/*
 * Adds nothing to WebView except the constructor taking a context and attributes, which inflating
 * the view from an XML layout requires.
 */
package com.meldador.sdk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The ad SDK's WebView base.
 */
public class BaseWebView extends WebView {
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
