// Stands for Google Play services' LifecycleDelegate: the delegate a map fragment creates in
// onCreate, which gives the fragment its view.
package lifecycle;

import android.view.View;

public interface CreatedDelegate {
    View onCreateView();
}
