package app.altitude;

import android.content.DialogInterface;
import android.os.RemoteException;

import androidx.fragment.app.u_2;

import delegates.MapDelegateProxy;

import com.mitetec.fragment.Altitude;

import data.DatabaseHelper;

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

        // Only action 0 does any work; every other id just dismisses the dialog.
        switch (actionId) {
            case 0:
                // Helper failures, including closing the database, are swallowed so the map step
                // and the dismiss still run.
                try {
                    altitude.mapHelper.Z();
                    altitude.mapHelper.w("");
                    ((DatabaseHelper) altitude.mapHelper.k).close();
                } catch (Exception exception) {
                    // 失敗は無視する
                }

                // The map step is skipped when there is no map. A RemoteException is rethrown
                // unchecked, so the dialog is not dismissed in that case.
                if (altitude.googleMap != null) {
                    try {
                        RemoteProxy mapDelegate = (MapDelegateProxy) altitude.googleMap.j;
                        mapDelegate.transactOneWay(mapDelegate.newRequestParcel(), 14);
                    } catch (RemoteException remoteException) {
                        throw new u_2(remoteException);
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
