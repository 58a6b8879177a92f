package maps.descriptor;

import maps.descriptor.e_2;

/**
 * Base for local implementations; no binder or descriptor is passed upward.
 */
public abstract class BitmapDescriptorFactoryStub extends e4.b_2 implements e_2 {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BitmapDescriptorFactoryStub() {
        super(null, 0);
    }
}
