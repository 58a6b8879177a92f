/*
 * Abstract local side of the bitmap descriptor factory interface. It passes RemoteStub a null
 * descriptor, and DEFAULT_FLAGS stays zero.
 */
package maps.descriptor;

import ipc.binder.RemoteStub;

import maps.descriptor.IBitmapDescriptorFactoryDelegate;

public abstract class BitmapDescriptorFactoryStub extends RemoteStub implements IBitmapDescriptorFactoryDelegate {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BitmapDescriptorFactoryStub() {
        super(null, 0);
    }
}
