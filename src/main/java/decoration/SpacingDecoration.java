/*
 * Gives every list item an equal inset on all four sides, in pixels computed once from dp.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same space (in dp) around every list item.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingDecoration(Context context, int spacingDp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 px and becomes 8, where
        // truncation would give 7.
        spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Two neighbours each contribute spacing, so the gap between them is twice its value.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
