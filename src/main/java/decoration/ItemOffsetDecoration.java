/*
 * Gives every RecyclerView item an equal inset on all four sides, converting the dp amount to
 * pixels once in the constructor.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space, given in dp, on every side of each item.
 */
public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public final int offset;

    public ItemOffsetDecoration(Context context, int offsetDp) {
        // The cast truncates: 5 dp at density 2.625 is 13.125 px and gives 13.
        offset = (int) (offsetDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbouring items each add the offset, so the gap between them is twice its value.
        outRect.set(offset, offset, offset, offset);
    }
}
