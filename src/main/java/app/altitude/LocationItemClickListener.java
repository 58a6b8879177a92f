/*
 * Carries out a balloon button press on one marker, with actionId chosen by the button's holder
 * position. Id 0 sends one-way call 12 to the marker's remote delegate. Id 1 copies the marker's
 * title and snippet to the clipboard and offers them through a share chooser. Any other id sends
 * call 1, reads the marker's id back with call 2, and deletes the saved row under that id through
 * the fragment's map helper. Remote failures are rethrown as RuntimeRemoteException, while
 * database failures in the delete are ignored.
 */
package app.altitude;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.ClipboardManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.mitetec.altitude.R;
import com.mitetec.fragment.Altitude;

import ipc.binder.RemoteProxy;

import maps.descriptor.MarkerDelegateProxy;
import maps.descriptor.IMarkerDelegate;

import marker.MapMarker;

/**
 * マーカー操作のクリックリスナー
 */
public final class LocationItemClickListener implements View.OnClickListener {

    public final int actionId;
    public final AltitudeDismissAction host;
    public final MapMarker item;

    /**
     * 構築
     *
     * @param host_ 保有者
     * @param item_ アイテム
     * @param actionId_ アクションID
     */
    public LocationItemClickListener(AltitudeDismissAction host_, MapMarker item_, final int actionId_) {
        actionId = actionId_;
        host = host_;
        item = item_;
    }

    @Override
    public final void onClick(View view) {

        switch (actionId) {
            case 0: {
                try {
                    // The cast assumes the marker's delegate is a MarkerDelegateProxy. Any other
                    // IMarkerDelegate throws ClassCastException here.
                    RemoteProxy markerDelegate = (MarkerDelegateProxy) item.delegate;
                    // RemoteException is rethrown unchecked as RuntimeRemoteException, as in every
                    // marker call below.
                    markerDelegate.transactOneWay(markerDelegate.newRequestParcel(), 12);
                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }
                break;
            }

            case 1: {
                final Fragment fragment = host.altitude;
                // The share text is the title and the snippet on separate lines. The same text goes
                // to the clipboard and to the SEND intent.
                final String share = item.getTitle() + "\n" + item.getSnippet();

                ((ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(share);

                final Intent intent_ = new Intent(Intent.ACTION_SEND);
                intent_.setType("text/plain");
                intent_.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.rakim));
                intent_.putExtra(Intent.EXTRA_TEXT, share);
                // The chooser title and the subject both come from string resources, and the
                // activity is started from the fragment.
                fragment.startActivity(Intent.createChooser(intent_, fragment.getResources().getString(R.string.menu_paylas)));
                break;
            }

            default: {
                final IMarkerDelegate delegate = item.delegate;

                try {
                    RemoteProxy markerDelegate = (MarkerDelegateProxy) delegate;
                    // This call is sent before the id is read, so the marker-side call happens
                    // even if the later lookup or delete fails.
                    markerDelegate.transactOneWay(markerDelegate.newRequestParcel(), 1);
                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }
                String markerId;
                try {
                    RemoteProxy markerDelegate = (MarkerDelegateProxy) delegate;
                    Parcel reply = markerDelegate.transactAndRead(markerDelegate.newRequestParcel(), 2);
                    // The id is read from the reply before the parcel is recycled; the parcel must
                    // not be read after recycle.
                    markerId = reply.readString();
                    reply.recycle();
                } catch (RemoteException remoteException2) {
                    throw new RuntimeRemoteException(remoteException2);
                }
                // String.valueOf turns a null reply string into the text "null", so delete always
                // receives a non-null argument.
                final String id = String.valueOf(markerId);

                final Altitude altitude = host.altitude;

                try {
                    altitude.mapHelper.open();
                    // Rows are stored under the marker's id: save in AltitudeDismissAction and
                    // setKod in LocationAsyncTask both use it. This delete therefore targets that
                    // marker's row.
                    altitude.mapHelper.delete(id);
                    altitude.mapHelper.helper.close();
                } catch (Exception exception) {
                    // 失敗は無視する
                }
            }
            break;
        }
    }
}
