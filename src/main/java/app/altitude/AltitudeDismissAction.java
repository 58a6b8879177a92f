package app.altitude;

import a2.n_2;

import com.mitetec.fragment.Altitude;

public final class AltitudeDismissAction implements n_2 {

    public final Altitude altitude;

    public AltitudeDismissAction(Altitude fragment) {
        altitude = fragment;
    }

    @Override
    public final void b() {
        // Shows the marker with the text "NaN", then closes the progress dialog opened when the
        // elevation request was queued.
        Altitude.showMarker(altitude, "NaN");
        altitude.progressDialog.dismiss();
    }
}
