/*
 * Shows question-and-answer rows on the help screen. setItems swaps the whole list and redraws
 * every row. Binding and counting both read the current items, so they always use the same list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.altitude.R;

import model.HelpItem;

import java.util.ArrayList;

/**
 * Rows of the help list: each shows a question and its answer.
 */
public final class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.ViewHolder> {
    public ArrayList<HelpItem> items;

    public HelpListAdapter(ArrayList<HelpItem> items) {
        this.items = items;
    }

    /**
     * Shows the given items instead of the current ones (the search box's filter).
     */
    public final void setItems(ArrayList<HelpItem> items) {
        this.items = items;
        // Without this the RecyclerView keeps showing rows bound from the old list.
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.help_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // One HelpItem fills both text views of a row.
        HelpItem item = items.get(position);
        holder.question.setText(item.question);
        holder.answer.setText(item.answer);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView question;
        public final TextView answer;

        public ViewHolder(View view) {
            super(view);
            // The ids question and answer come from help_list_item, the layout inflated in
            // onCreateViewHolder.
            question = (TextView) view.findViewById(R.id.question);
            answer = (TextView) view.findViewById(R.id.answer);
        }
    }
}
