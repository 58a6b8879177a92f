package app.altitude;

import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.ClipboardManager;
import android.view.View;

import androidx.fragment.app.u_2;
import androidx.fragment.app.v_2;

import com.mitetec.altitude.R;
import com.mitetec.fragment.Altitude;

import data.DatabaseHelper;

import maps.descriptor.MarkerDelegateProxy;

/**
 * マーカー操作のクリックリスナー
 */
public final class LocationItemClickListener implements View.OnClickListener {

    public final int actionId;
    public final AltitudeDismissAction host;
    public final l4.a_2 item;

    /**
     * 構築
     *
     * @param host_ 保有者
     * @param item_ アイテム
     * @param actionId_ アクションID
     */
    public LocationItemClickListener(AltitudeDismissAction host_, l4.a_2 item_, final int actionId_) {
        actionId = actionId_;
        host = host_;
        item = item_;
    }

    @Override
    public final void onClick(View view) {

        // Action 0 makes one marker call, action 1 shares the item, and any other id makes two
        // marker calls and passes the returned id to the helper.
        switch (actionId) {
            case 0: {
                try {
                    e4.a_2 markerDelegate = (MarkerDelegateProxy) item.a;
                    // RemoteException is rethrown unchecked as u_2, as in every marker call below.
                    markerDelegate.f(markerDelegate.d(), 12);
                } catch (RemoteException remoteException) {
                    throw new u_2(remoteException);
                }
                break;
            }

            case 1: {
                final v_2 fragment = host.altitude;
                // The share text is item.b() and item.a() on separate lines. The same text goes to
                // the clipboard and to the SEND intent.
                final String share = item.b() + "\n" + item.a();

                ((ClipboardManager) fragment.j().getSystemService("clipboard")).setText(share);

                final Intent intent_ = new Intent("android.intent.action.SEND");
                intent_.setType("text/plain");
                intent_.putExtra("android.intent.extra.SUBJECT", fragment.o().getString(R.string.rakim));
                intent_.putExtra("android.intent.extra.TEXT", share);
                fragment.a0(Intent.createChooser(intent_, fragment.o().getString(R.string.menu_paylas)));
                break;
            }

            default: {
                final h4.a_2 delegate = item.a;

                try {
                    e4.a_2 markerDelegate = (MarkerDelegateProxy) delegate;
                    markerDelegate.f(markerDelegate.d(), 1);
                } catch (RemoteException remoteException) {
                    throw new u_2(remoteException);
                }
                String markerId;
                try {
                    e4.a_2 markerDelegate = (MarkerDelegateProxy) delegate;
                    // The reply carries a string and is recycled right after it is read.
                    Parcel reply = markerDelegate.c(markerDelegate.d(), 2);
                    markerId = reply.readString();
                    reply.recycle();
                } catch (RemoteException remoteException2) {
                    throw new u_2(remoteException2);
                }
                // A null reply string becomes the literal text "null".
                final String id = String.valueOf(markerId);

                final Altitude altitude = host.altitude;

                // Helper failures are swallowed, matching DialogActionListener.
                try {
                    altitude.mapHelper.Z();
                    altitude.mapHelper.w(id);
                    ((DatabaseHelper) altitude.mapHelper.k).close();
                } catch (Exception exception) {
                    // 失敗は無視する
                }
            }
            break;
        }
    }
}
