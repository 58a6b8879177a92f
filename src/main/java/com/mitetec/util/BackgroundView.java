/*
 * A fill-mode SVGView that draws a yellow horizontal line over its background at a height set by
 * altitude, with 9000 at the top and -4947 at the bottom. setAltitude clamps the value and
 * invalidates the view. onDraw lets SVGView paint its cached bitmap first, then draws the line on
 * top.
 */
package com.mitetec.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.mitetec.trevorpage.SVGView;

public class BackgroundView extends SVGView {

    public static final int ALTITUDE_RANGE = 9000 + 4947;
    public final Paint linePaint = new Paint();
    public double altitude = 0;

    public BackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setColor(Color.YELLOW);
        setFill(true);
    }

    public void setAltitude (double value) {
        if (value > 9000) value = 9000;
        else if (value < -4947) value = -4947;
        altitude = value;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int newWidth = this.getWidth();
        int newHeight = this.getHeight();
        // the line is placed on a background with 800x1280 proportions
        if ((float) newHeight / (float) newWidth > 1.6F) {
            newWidth = 800 * this.getHeight() / 1280;
        } else {
            newHeight = 1280 * this.getWidth() / 800;
        }

        // Example: a 1080x1920 view is taller than 1.6 to 1, so the box is 1200x1920. Altitude 0
        // gives 1920 * (1 - 4947 / 13947), about 1238.97, truncated to 1238.
        float y = (int)(newHeight * (1 - (altitude + 4947) / ALTITUDE_RANGE));
        canvas.drawLine(0, y, newWidth, y, linePaint);

    }


    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.YELLOW);
        setFill(true);
    }
}
