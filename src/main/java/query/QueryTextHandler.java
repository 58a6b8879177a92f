/*
 * Keeps Help's visible list in step with the search box. On every keystroke it rebuilds the list
 * from Help.allItems and hands the result to Help.listAdapter. Submitting a query does nothing
 * extra.
 */
package query;

import androidx.appcompat.widget.SearchView;

import com.mitetec.fragment.Help;

import model.HelpItem;

import java.util.ArrayList;

/**
 * Search box listener; kind 3 (the only one) filters Help's list: the items whose question or
 * answer contains the typed text, whatever the case. An empty text shows them all.
 */
public final class QueryTextHandler implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Help target;

    public QueryTextHandler(int kind, Help target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // The query is lowercased once here, and each field is lowercased in the loop, so that
        // "ALT" and "alt" both match an answer containing "Altitude".
        String text = newText.toLowerCase();
        ArrayList<HelpItem> list = new ArrayList<>();
        for (Object o : Help.allItems) {
            HelpItem item = (HelpItem) o;
            if (item.question.toLowerCase().contains(text) || item.answer.toLowerCase().contains(text))
                list.add(item);
        }
        // The whole adapter list is replaced each time, never narrowed in place, so deleting
        // characters brings items back.
        Help.listAdapter.setItems(list);
        return true;
    }
}
