package app.altitude;

import android.view.View;

import ui.BaseViewHolder;

public final class AltitudeViewHolder extends BaseViewHolder {

    /**
     * 位置
     */
    public final int position;

    /**
     * The position is fixed at construction and never updated.
     */
    public AltitudeViewHolder(View view, int i) {
        super(view);
        position = i;
    }
}
