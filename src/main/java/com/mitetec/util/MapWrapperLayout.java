/*
 * Forwards touches to an infoWindow view that is positioned relative to a map marker. For each
 * touch, dispatchTouchEvent uses binder transactions to ask the marker whether its window is
 * shown, then obtains the map's projection and the marker's position and converts that position to
 * a screen point. It shifts a copy of the event into the window's coordinates and dispatches it to
 * infoWindow. If the window consumes the event, this layout's children never see it; otherwise
 * normal dispatch runs. map, marker, infoWindow and offsetPixels are not assigned in this class.
 */
package com.mitetec.util;

import android.content.Context;
import android.graphics.Point;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import common.Checks;

import delegates.MapDelegateProxy;
import delegates.ProjectionDelegateProxy;

import dynamic.ObjectWrappers;
import dynamic.WrappedObject;

import marker.MapMarker;

import maps.descriptor.MarkerDelegateProxy;
import proxy.ParcelWriter;

public class MapWrapperLayout extends RelativeLayout {
    /**
     * Gap in pixels between the marker's screen point and the window's bottom edge, used in the
     * offset below.
     */
    public int offsetPixels;
    public MapMarker marker;
    public View infoWindow;
    public GoogleMap map;

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;

        if (this.marker != null) {
            boolean infoWindowShown;
            // ask the marker whether its info window is showing
            try {
                MarkerDelegateProxy markerProxy = (MarkerDelegateProxy) this.marker.delegate;
                Parcel shownReply = markerProxy.transactAndReadChecked(markerProxy.newRequestParcel(), 13);
                infoWindowShown = shownReply.readInt() != 0;
                // The reply parcel is recycled only after its value has been read, which returns
                // it to the pool.
                shownReply.recycle();
            } catch (RemoteException e) {
                // dispatchTouchEvent cannot throw a checked exception, so binder failures are
                // rethrown as an unchecked exception.
                throw new RuntimeRemoteException(e);
            }

            // Touches are redirected only while a window is shown and both the map and the view
            // are set.
            if (infoWindowShown && (map != null) && (infoWindow != null)) {
                MapDelegateProxy mapProxy = map.delegate;
                ProjectionDelegateProxy projectionDelegate = null;

                try {
                    // projection of the map
                    Parcel request = mapProxy.newRequestParcel();
                    Parcel reply = mapProxy.transactAndReadChecked(request, 26);
                    IBinder binder = reply.readStrongBinder();
                    if (binder != null) {
                        // A binder from the same process returns its local object; otherwise a
                        // proxy is built around the remote binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                        if (localInterface instanceof ProjectionDelegateProxy) {
                            projectionDelegate = (ProjectionDelegateProxy) localInterface;
                        } else {
                            projectionDelegate = new ProjectionDelegateProxy(binder);
                        }
                    }

                    reply.recycle();

                    // position of the marker
                    MarkerDelegateProxy markerProxy = (MarkerDelegateProxy) this.marker.delegate;
                    Parcel positionReply = markerProxy.transactAndReadChecked(markerProxy.newRequestParcel(), 4);
                    // A non-zero int flag comes before the LatLng in the reply, and zero means
                    // there is no position.
                    LatLng position = positionReply.readInt() != 0
                            ? LatLng.CREATOR.createFromParcel(positionReply) : null;
                    positionReply.recycle();
                    Checks.notNull(position);

                    // screen location of the marker
                    Parcel pointRequest = projectionDelegate.newRequestParcel();
                    ParcelWriter.writeParcelable(pointRequest, position);
                    Parcel pointReply = projectionDelegate.transactAndReadChecked(pointRequest, 2);
                    // The reply holds a wrapped object, and its unwrapped value is the marker's
                    // screen point.
                    WrappedObject wrappedPoint = ObjectWrappers.asWrapper(pointReply.readStrongBinder());
                    pointReply.recycle();
                    Point pixel = (Point) ObjectWrappers.unwrap(wrappedPoint);

                    // The shift is applied to a copy so the original event keeps its coordinates
                    // in case it is passed to super when unhandled. The copy is recycled after
                    // use.
                    MotionEvent e = MotionEvent.obtain(event);
                    // Converts screen coordinates to window-local ones. This assumes the window is
                    // centred over the marker, with its bottom offsetPixels above the marker.
                    // Marker (500,800), window 200x100, offsetPixels 40: a touch at (450,700)
                    // becomes (50,40).
                    e.offsetLocation(-pixel.x + infoWindow.getWidth() / 2,
                            -pixel.y + infoWindow.getHeight() + offsetPixels);

                    handled = infoWindow.dispatchTouchEvent(e);
                    e.recycle();

                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        }

        // A consumed event stops here; otherwise the layout dispatches the original event to its
        // children as usual.
        return handled ? true : super.dispatchTouchEvent(event);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
