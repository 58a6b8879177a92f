/*
 * Forwards a confirmed click on a balloon button to LocationItemClickListener, using this holder's
 * position as the action id and the host and marker that getInfoWindow stored here.
 */
package app.altitude;

import android.view.View;

import marker.MapMarker;

import ui.BaseViewHolder;

public final class AltitudeViewHolder extends BaseViewHolder {

    /**
     * 位置
     */
    public final int position;
    public AltitudeDismissAction host;

    public AltitudeViewHolder(View view, int i) {
        super(view);
        position = i;
    }

    @Override
    protected void onClickConfirmed(View v, MapMarker marker) {
        new LocationItemClickListener(host, marker, position).onClick(v);
    }
}
