/*
 * Turns the raw touch stream forwarded to an info-window button into a click. The caller must set
 * marker before touches arrive, because marker is passed unchanged to onClickConfirmed.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

import marker.MapMarker;

/**
 * Touch listener of a button in a marker's info window. The map draws the window as a picture, so
 * the button gets its touches from MapWrapperLayout; a press and a release on it are its click,
 * which goes to onClickConfirmed with the marker whose window shows.
 */
public abstract class BaseViewHolder implements View.OnTouchListener {

    public final View view;
    public MapMarker marker;
    /**
     * Set on down and cleared on up or cancel, so an up with no down before it is not a click.
     */
    private boolean pressed;

    public BaseViewHolder(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                // The up must land inside the view's own bounds. A finger dragged off the button
                // and released cancels the click.
                if (pressed && event.getX() >= 0 && event.getX() <= view.getWidth()
                        && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                    onClickConfirmed(view, marker);
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
        }
        // Every event is consumed, so the map never sees touches meant for the button.
        return true;
    }

    protected abstract void onClickConfirmed(View v, MapMarker marker);
}
