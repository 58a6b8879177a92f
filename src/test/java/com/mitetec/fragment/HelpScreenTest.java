/*
 * Opens the help screen from MainActivity and checks its question list and the toolbar search
 * filter. The list is filled asynchronously, so the test polls the looper until the recycler view
 * has an adapter, then checks the twelve entries, that the last answer is the one HelpTexts
 * builds, and how the search view narrows the adapter's items.
 */
package com.mitetec.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HelpListAdapter;
import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;
import common.HelpTexts;
import model.HelpItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    /** Help from the drawer lists twelve questions with answers; the search box filters them. */
    @Test
    public void helpListsAndSearchFilters() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigateTo(R.id.nav_help);
        RecyclerView list = null;
        // Up to 100 rounds of idling and 100 ms sleeps, about 10 s, before the adapter cast below
        // would fail on a missing list.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.recycler_view);
            Thread.sleep(100);
        }
        HelpListAdapter adapter = (HelpListAdapter) list.getAdapter();
        assertEquals(12, adapter.getItemCount());
        for (HelpItem item : adapter.items)
            assertTrue(item.question.length() > 0 && item.answer.length() > 0);
        // The twelfth item, index 11, carries an answer built at runtime from the activity, and it
        // must contain "1.0.0".
        String about = adapter.items.get(11).answer;
        assertEquals(HelpTexts.buildAnswer(activity), about);
        assertTrue(about, about.contains("1.0.0"));
        // The first visible row must show the first item's question.
        TextView question = list.getChildAt(0).findViewById(R.id.question);
        assertEquals(adapter.items.get(0).question, question.getText().toString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // An upper-case query still finds two items, so matching ignores case; each match is
        // rechecked in lower case.
        search.setQuery("YEDEK", false);
        assertEquals(2, adapter.getItemCount());
        for (HelpItem item : adapter.items)
            assertTrue((item.question + item.answer).toLowerCase().contains("yedek"));
        search.setQuery("xyzzy", false);
        assertEquals(0, adapter.getItemCount());
        // Clearing the query brings all twelve items back.
        search.setQuery("", false);
        assertEquals(12, adapter.getItemCount());
    }
}
