package maps.descriptor;

import android.os.IBinder;

import maps.descriptor.e_2;

public final class BitmapDescriptorFactoryProxy extends e4.a_2 implements e_2 {

    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        // Remote calls go out under the IBitmapDescriptorFactoryDelegate interface descriptor.
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
    }
}
