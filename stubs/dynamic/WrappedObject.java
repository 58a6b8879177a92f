// Stands for Google Play services' ObjectWrapper (IObjectWrapper): a binder that carries an object
// between the client and the map service in the same process.
package dynamic;

import android.os.Binder;

public final class WrappedObject extends Binder {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
