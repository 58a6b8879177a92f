// Stands for the Google Maps service behind the map client's binder calls, one per map fragment:
// local binders answer the map fragment, map, UI settings, marker and projection calls and keep the
// map's state (type, controls, markers, camera, listeners, shown info window). The finger methods
// at the end play the user's touches on the map, reaching the listeners the app registered.
package mapservice;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import dynamic.ObjectWrappers;
import ipc.binder.RemoteProxy;
import ipc.binder.RemoteStub;
import proxy.ParcelWriter;

public final class MapService {

    /**
     * The info window's bottom is drawn this far above its marker's point: the default marker's
     * height (39 dp) and a gap (20 dp).
     */
    public static final int INFO_WINDOW_LIFT_DP = 59;

    /**
     * The service of the map fragment created last.
     */
    public static MapService current;

    public final Context context;
    public final Handler main = new Handler(Looper.getMainLooper());
    public View view;
    public int mapType = 1;
    public boolean myLocationEnabled, zoomControlsEnabled = true, myLocationButtonEnabled;
    public final List<Marker> markers = new ArrayList<>();
    public int markerCount;
    public LatLng target = new LatLng(0, 0);
    public float zoom = 2;
    public IBinder cameraIdleListener, cameraMoveListener, mapClickListener, infoWindowClickListener, infoWindowAdapter;
    public Marker shownMarker;
    public View shownWindow;

    public MapService(Context context) {
        this.context = context;
        current = this;
    }

    public final RemoteStub fragment = new RemoteStub("com.google.android.gms.maps.internal.IMapFragmentDelegate", 0) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            switch (code) {
                case 4: // onCreateView
                    view = new View(context);
                    view.setBackgroundColor(0xFFAED581);
                    reply.writeStrongBinder(ObjectWrappers.wrap(view));
                    return true;
                case 12: // getMapAsync: the callback gets the map once the caller's step is done
                    IBinder callback = data.readStrongBinder();
                    main.post(() -> call(callback, 1, p -> p.writeStrongBinder(map)));
                    return true;
                default:
                    return false;
            }
        }
    };

    public final RemoteStub map = new RemoteStub("com.google.android.gms.maps.internal.IGoogleMapDelegate", 0) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            switch (code) {
                case 1: // getCameraPosition
                    target.writeToParcel(reply, 0);
                    reply.writeFloat(zoom);
                    return true;
                case 4: // moveCamera, then the camera comes to rest
                    CameraPosition position = (CameraPosition) ObjectWrappers.unwrap(ObjectWrappers.asWrapper(data.readStrongBinder()));
                    target = position.target;
                    zoom = position.zoom;
                    main.post(MapService.this::cameraMoved);
                    return true;
                case 11: // addMarker
                    Marker marker = new Marker("m" + markerCount++, data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null,
                            data.readString(), data.readString());
                    markers.add(marker);
                    reply.writeStrongBinder(marker);
                    return true;
                case 14: // clear
                    markers.clear();
                    shownMarker = null;
                    shownWindow = null;
                    return true;
                case 16: // setMapType
                    mapType = data.readInt();
                    return true;
                case 22: // setMyLocationEnabled
                    myLocationEnabled = data.readInt() != 0;
                    return true;
                case 25: // getUiSettings
                    reply.writeStrongBinder(uiSettings);
                    return true;
                case 26: // getProjection
                    reply.writeStrongBinder(projection);
                    return true;
                case 27:
                    cameraIdleListener = data.readStrongBinder();
                    return true;
                case 28:
                    infoWindowAdapter = data.readStrongBinder();
                    return true;
                case 29:
                    mapClickListener = data.readStrongBinder();
                    return true;
                case 32:
                    cameraMoveListener = data.readStrongBinder();
                    return true;
                case 33:
                    infoWindowClickListener = data.readStrongBinder();
                    return true;
                default:
                    return false;
            }
        }
    };

    public final RemoteStub uiSettings = new RemoteStub("com.google.android.gms.maps.internal.IUiSettingsDelegate", 0) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            switch (code) {
                case 1: // setZoomControlsEnabled
                    zoomControlsEnabled = data.readInt() != 0;
                    return true;
                case 3: // setMyLocationButtonEnabled
                    myLocationButtonEnabled = data.readInt() != 0;
                    return true;
                default:
                    return false;
            }
        }
    };

    public final RemoteStub projection = new RemoteStub("com.google.android.gms.maps.internal.IProjectionDelegate", 0) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            if (code != 2) { // toScreenLocation
                return false;
            }
            LatLng point = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
            reply.writeStrongBinder(ObjectWrappers.wrap(toScreenLocation(point)));
            return true;
        }
    };

    public final class Marker extends RemoteStub {
        public final String id;
        public final LatLng position;
        public final String title, snippet;

        Marker(String id, LatLng position, String title, String snippet) {
            super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
            this.id = id;
            this.position = position;
            this.title = title;
            this.snippet = snippet;
        }

        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            switch (code) {
                case 1: // remove
                    markers.remove(this);
                    if (shownMarker == this) {
                        shownMarker = null;
                        shownWindow = null;
                    }
                    return true;
                case 2: // getId
                    reply.writeString(id);
                    return true;
                case 4: // getPosition
                    ParcelWriter.writeParcelable(reply, position);
                    return true;
                case 6: // getTitle
                    reply.writeString(title);
                    return true;
                case 8: // getSnippet
                    reply.writeString(snippet);
                    return true;
                case 11: // showInfoWindow
                    showInfoWindow(this);
                    return true;
                case 12: // hideInfoWindow
                    if (shownMarker == this) {
                        shownMarker = null;
                        shownWindow = null;
                    }
                    return true;
                case 13: // isInfoWindowShown
                    reply.writeInt(shownMarker == this ? 1 : 0);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Web Mercator: 256 dp of world at zoom 0, doubling each zoom step, centred on the camera.
     */
    public Point toScreenLocation(LatLng point) {
        double world = 256 * Math.pow(2, zoom) * context.getResources().getDisplayMetrics().density;
        return new Point((int) Math.round((mercatorX(point) - mercatorX(target)) * world + view.getWidth() / 2.0),
                (int) Math.round((mercatorY(point) - mercatorY(target)) * world + view.getHeight() / 2.0));
    }

    static double mercatorX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * Shows a marker's info window: the adapter's view, measured and laid out at its own size.
     */
    void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        shownMarker = marker;
        shownWindow = null;
        // Only one adapter call is made, and with no adapter or a null view no window is drawn;
        // Google Maps instead falls back to getInfoContents and then to its default window showing
        // the title and snippet.
        if (infoWindowAdapter != null) {
            Parcel reply = call(infoWindowAdapter, 1, p -> p.writeStrongBinder(marker));
            shownWindow = (View) ObjectWrappers.unwrap(ObjectWrappers.asWrapper(reply.readStrongBinder()));
            reply.recycle();
        }
        if (shownWindow != null) {
            shownWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            shownWindow.layout(0, 0, shownWindow.getMeasuredWidth(), shownWindow.getMeasuredHeight());
        }
    }

    /**
     * A map that is off screen reports no camera events.
     */
    void cameraMoved() {
        if (view.isAttachedToWindow()) {
            call(cameraMoveListener, 1, p -> { }).recycle();
            call(cameraIdleListener, 1, p -> { }).recycle();
        }
    }

    /**
     * One call to a binder the app handed over; args writes the arguments. Returns the reply.
     */
    static Parcel call(IBinder binder, int code, Consumer<Parcel> args) {
        if (binder == null) {
            return Parcel.obtain();
        }
        try {
            RemoteProxy proxy = new RemoteProxy(binder, binder.getInterfaceDescriptor(), 0) {
            };
            Parcel data = proxy.newRequestParcel();
            args.accept(data);
            return proxy.transactAndRead(data, code);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    // ---- the user's finger ----

    /**
     * A tap on the map at a point.
     */
    public void tap(LatLng point) {
        // Only the listener hears the tap, and any shown info window stays open, unlike Google
        // Maps, which closes the info window when the user taps elsewhere on the map.
        call(mapClickListener, 1, p -> ParcelWriter.writeParcelable(p, point)).recycle();
    }

    /**
     * A tap on a marker: the map shows its info window.
     */
    public void tapMarker(Marker marker) {
        // No marker click listener is asked and the camera stays put, unlike Google Maps, which by
        // default moves the camera to a tapped marker as well as opening its info window.
        showInfoWindow(marker);
    }

    /**
     * The user drags and zooms the map; the camera comes to rest there.
     */
    public void dragCamera(LatLng newTarget, float newZoom) {
        target = newTarget;
        zoom = newZoom;
        cameraMoved();
    }

    /**
     * A click on the shown info window.
     */
    public void clickInfoWindow() {
        call(infoWindowClickListener, 1, p -> p.writeStrongBinder(shownMarker)).recycle();
    }

    /**
     * A press and release on the middle of a view inside the shown info window, sent to the
     * activity's window where the map draws that view.
     */
    public void press(int viewId) {
        View child = shownWindow.findViewById(viewId);
        Point anchor = toScreenLocation(shownMarker.position);
        int lift = (int) (INFO_WINDOW_LIFT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        float x = anchor.x - shownWindow.getWidth() / 2 + child.getWidth() / 2f;
        float y = anchor.y - lift - shownWindow.getHeight() + child.getHeight() / 2f;
        for (View v = child; v != shownWindow; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x + origin[0], y + origin[1], 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
