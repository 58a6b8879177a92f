/*
 * Routes drawer selections to the activity. Each selection is passed on as its menu item id, and
 * the listener returns true so the drawer marks the item as chosen. The kind value is stored but
 * never read here.
 */
package menu;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.mitetec.activty.MainActivity;

/**
 * Drawer item listener: every chosen item goes to MainActivity.navigateTo.
 */
public final class MenuListener implements NavigationView.OnNavigationItemSelectedListener {

    public final int kind;
    public final MainActivity activity;

    public MenuListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        activity.navigateTo(item.getItemId());
        return true;
    }
}
