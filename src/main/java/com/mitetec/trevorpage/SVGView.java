/*
 * Renders an SvgDocument into an off-screen ARGB bitmap, scaled either to fit inside the view or
 * to fill it and optionally rotated, and copies that bitmap to the screen on every draw. onMeasure
 * picks a size that keeps the document's pixel aspect ratio within the measure spec limits.
 * onSizeChanged drops the bitmap so that the next onDraw rebuilds it at the new size. svgDocument
 * must be assigned before the view is measured or drawn.
 */
package com.mitetec.trevorpage;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import svg.SvgDocument;

public class SVGView extends View {

    public SvgDocument svgDocument;
    public final Paint paint = new Paint();
    public Bitmap bitmap = null;
    /**
     * This class sets it only when it makes a new bitmap, so changing fill, orientation or subtree
     * does not by itself redraw the cached bitmap.
     */
    public boolean needsRedraw = false;
    public String subtree = null;
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * True scales by the larger ratio, so the document covers the view and overflows one side.
     * False takes the smaller ratio, so the whole document fits.
     */
    public boolean fill=false;


    public boolean getFill() {
        return fill;
    }
    public void setFill(boolean fill) {
        this.fill=fill;

    }

    public int getOrientation() {
        return orientation;
    }
    public void setOrientation(int orientation) {
        this.orientation=orientation;
    }


    public void setSubtree(String subtree) {

        this.subtree=subtree;
    }

	public SVGView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initView(context);
	}

    public SVGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context){
        setDrawingCacheEnabled(false);
        paint.setAntiAlias(false);
        paint.setFilterBitmap(true);
        paint.setDither(false);
        // Configuration orientation constants are not degree values, so this starting value
        // selects no rotation in onDraw. Only 90, 180 and 270 rotate.
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            // Sized from the measured size. Bitmap.createBitmap throws if either dimension is
            // zero, so this needs a laid-out view.
            bitmap = Bitmap.createBitmap(getMeasuredWidth(),
                    getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            needsRedraw = true;
            Canvas localCanvas = new Canvas(this.bitmap);
        }
        if (this.needsRedraw) {
            this.needsRedraw = false;
            bitmap.eraseColor(0);
            Canvas canvas2 = new Canvas(this.bitmap);
            int width = getWidth();
            int height = getHeight();
            canvas2.save();
            // rotated orientations swap the available width and height
            if (orientation == 90 || orientation == 270) {
                int swap = height;
                height = width;
                width = swap;
            }
            float scale;
            if (fill) {
                // Example: a view of 800x1200 and a document of 400x400 give ratios 2 and 3; fill
                // takes 3 and fit takes 2.
                scale = Math.max(width / svgDocument.width, height / svgDocument.height);
            } else {
                scale = Math.min(width / svgDocument.width, height / svgDocument.height);
            }
            // Leftover space in document units, passed on to draw. With scale 2 this is 1200 / 2 -
            // 400 = 200 vertically and 0 horizontally; with scale 3 the horizontal value is about
            // -133.
            float offsetY = height / scale - svgDocument.height;
            float offsetX = width / scale - svgDocument.width;
            canvas2.scale(scale, scale);
            if (orientation == 90) {
                // Rotating about the origin moves the drawing out of the visible area, and the
                // translate after it moves the drawing back in.
                canvas2.rotate(90.0F, 0.0F, 0.0F);
                canvas2.translate(0.0F, -svgDocument.height - offsetY);
            } else if (orientation == 180) {
                canvas2.rotate(180.0F, 0.0F, 0.0F);
                canvas2.translate(-svgDocument.width - offsetX, -svgDocument.height - offsetY);
            } else if (orientation == 270) {
                canvas2.rotate(270.0F, 0.0F, 0.0F);
                canvas2.translate(-svgDocument.width - offsetX, 0.0F);
            }
            svgDocument.draw(canvas2, subtree, offsetX, offsetY, orientation, false);
            canvas2.restore();
        }
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width is fixed and height is capped, so height follows the aspect ratio: width 600 with
        // a 300x400 document gives a height of 800.
        if (mode2 == MeasureSpec.AT_MOST && mode == MeasureSpec.EXACTLY) {
            height = (int) (((float) width) / ((float) this.svgDocument.getPixelWidth()) * ((float) this.svgDocument.getPixelHeight()));

        } else if (mode2 == MeasureSpec.EXACTLY && mode == MeasureSpec.AT_MOST) {
            //use the exactly height
            width = (int) (((float) height) / ((float) this.svgDocument.getPixelHeight()) * ((float) this.svgDocument.getPixelWidth()));

        } else if (mode2 == MeasureSpec.AT_MOST && mode == MeasureSpec.AT_MOST) {
            // Both sizes are capped, so the document is scaled by the smaller ratio: bounds of
            // 1000x1000 and an 800-high document 400 wide give ratios 2.5 and 1.25, so the result
            // is 500x1000.
            float ratioMax = ((float) width) / this.svgDocument.getPixelWidth();
            float ratioMax2 = ((float) height) / this.svgDocument.getPixelHeight();
            float ratioMin = (float) Math.min(ratioMax, ratioMax2);
            width = (int) (((float) this.svgDocument.getPixelWidth()) * ratioMin);
            height = (int) (((float) this.svgDocument.getPixelHeight()) * ratioMin);

        } else if ((mode2 == MeasureSpec.UNSPECIFIED) == (mode == MeasureSpec.UNSPECIFIED)) {
            // unconstrained dimensions fall back to the document size
            int documentWidth = this.svgDocument.getPixelWidth();
            // Reached with both modes EXACTLY, which keeps both sizes, or with both modes
            // UNSPECIFIED, which takes the document's pixel size.
            if (mode != MeasureSpec.AT_MOST && mode != MeasureSpec.EXACTLY) {
                width = documentWidth;
            }
            int documentHeight = this.svgDocument.getPixelHeight();
            if (mode2 != MeasureSpec.AT_MOST && mode2 != MeasureSpec.EXACTLY) {
                height = documentHeight;
            }

        } else if (mode2 == MeasureSpec.UNSPECIFIED) {
            // From here exactly one dimension is unspecified, and it is derived from the other one
            // by the aspect ratio.
            height = (int) (((float) width) / ((float) this.svgDocument.getPixelWidth()) * ((float) this.svgDocument.getPixelHeight()));

        } else {
            width = (int) (((float) height) / ((float) this.svgDocument.getPixelHeight()) * ((float) this.svgDocument.getPixelWidth()));
        }

        this.setMeasuredDimension(width, height);
    }

    private int getPreferredSize() {
        return 270;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Dropped so that the next onDraw makes a bitmap at the new size and redraws the document
        // into it.
        bitmap = null;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
