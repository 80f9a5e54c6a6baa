/*
 * Spaces grid items by splitting the column spacing among the cells of a row so that every gap
 * between cells is equal, and by adding row spacing above every item outside the first row.
 */
package zalvolio.vsajz8.lly.core.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局RecyclerView分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mRowSpacing;
    private int mColumnSpacing;

    public GridItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);
        int column = pos % mSpanCount;
        // Example with spanCount 3 and columnSpacing 30: column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, and column 2 gets 20 and 0. Each inner gap is therefore 30, and the
        // outer edges get 0.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // Positions below spanCount make up the first row, so they get no top offset.
        if (pos >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
