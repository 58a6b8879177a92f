// Stands for Google Play services' ObjectWrapper helpers: wrap an object into a binder, take the
// wrapper back from a binder and unwrap it.
package dynamic;

import android.os.IBinder;

public final class ObjectWrappers {

    public static WrappedObject wrap(Object value) {
        return new WrappedObject(value);
    }

    public static WrappedObject asWrapper(IBinder binder) {
        // This is a plain cast, so any other binder throws ClassCastException; Play services'
        // asInterface would wrap such a binder in a proxy.
        return (WrappedObject) binder;
    }

    public static Object unwrap(WrappedObject wrapper) {
        return wrapper.value;
    }
}
