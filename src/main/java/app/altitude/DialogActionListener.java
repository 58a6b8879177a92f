/*
 * Handles the buttons of an Altitude dialog. Action id 0 opens the map helper, runs delete("") and
 * closes it, ignoring any failure there. It then sends one-way call 14 to the map delegate when a
 * map exists, and finally dismisses the dialog. Any other id only dismisses. A RemoteException
 * from the map call is rethrown unchecked as RuntimeRemoteException, so it is not swallowed like
 * the database failure.
 */
package app.altitude;

import android.content.DialogInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.mitetec.fragment.Altitude;

import ipc.binder.RemoteProxy;

/**
 * 海抜のダイアログのアクションリスナー
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int actionId;
    public final Altitude altitude;

    /**
     * 生成
     *
     * @param altitude_ 海抜
     * @param actionId_ アクションID
     */
    public DialogActionListener(Altitude altitude_, final int actionId_) {
        actionId = actionId_;
        altitude = altitude_;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, final int i) {

        switch (actionId) {
            case 0:
                try {
                    altitude.mapHelper.open();
                    altitude.mapHelper.delete("");
                    altitude.mapHelper.helper.close();
                } catch (Exception exception) {
                    // 失敗は無視する
                }

                // googleMap is null until the map is ready, so the remote call is skipped then,
                // but the saved rows are still cleared.
                if (altitude.googleMap != null) {
                    try {
                        RemoteProxy mapDelegate = altitude.googleMap.delegate;
                        mapDelegate.transactOneWay(mapDelegate.newRequestParcel(), 14);
                    } catch (RemoteException remoteException) {
                        throw new RuntimeRemoteException(remoteException);
                    }
                }

                dialogInterface.dismiss();
                break;

            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
