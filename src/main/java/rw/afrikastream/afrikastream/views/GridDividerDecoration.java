/*
 * Reserves a strip to the right of and below each grid cell and paints the theme's listDivider
 * drawable into both strips. The strip width, size, comes from the drawable's intrinsic height and
 * is at least one pixel. getItemOffsets and onDraw both use size, so the paint fills exactly the
 * space that was reserved.
 */
package rw.afrikastream.afrikastream.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider below and to the right of every cell of a grid.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public GridDividerDecoration(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
        // getIntrinsicHeight returns -1 for a drawable with no height, and max lifts that to 1.
        // With no divider at all, a 1px gap is still reserved but left unpainted.
        size = divider == null ? 1 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the cell's right edge so that it fills the
            // corner where it meets the right strip.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
