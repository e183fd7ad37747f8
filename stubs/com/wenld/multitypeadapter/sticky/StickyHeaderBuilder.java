// Stand-in for the multitype adapter library (com.wenld.multitypeadapter): sets up the decoration that draws the header row of
// the first visible row over the top of the list, pushed up by the next header as it arrives.
package com.wenld.multitypeadapter.sticky;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyHeaderBuilder {

    private StickyAnyAdapter adapter;
    private RecyclerView recyclerView;

    public StickyHeaderBuilder adapter(StickyAnyAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeaderBuilder recyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /** Adds the decoration to the recycler view. */
    public void build() {
        recyclerView.addItemDecoration(new HeaderDecoration(adapter));
    }

    private static final class HeaderDecoration extends RecyclerView.ItemDecoration {

        private final StickyAnyAdapter adapter;
        private RecyclerView.ViewHolder header;
        private int headerPosition = RecyclerView.NO_POSITION;

        HeaderDecoration(StickyAnyAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) {
                return;
            }
            int position = first;
            while (position >= 0 && !adapter.isHeader(position)) {
                position--;
            }
            if (position < 0) {
                return;
            }
            View view = headerView(parent, position);
            int offset = 0;
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);
                if (childPosition != RecyclerView.NO_POSITION && childPosition < adapter.getItemCount()
                        && adapter.isHeader(childPosition)) {
                    offset = Math.min(0, child.getTop() - view.getHeight());
                    break;
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), offset);
            view.draw(canvas);
            canvas.restore();
        }

        @SuppressWarnings("unchecked")
        private View headerView(RecyclerView parent, int position) {
            int viewType = adapter.getItemViewType(position);
            if (header == null || header.getItemViewType() != viewType) {
                header = adapter.onCreateViewHolder(parent, viewType);
                headerPosition = RecyclerView.NO_POSITION;
            }
            View view = header.itemView;
            if (headerPosition != position || view.isLayoutRequested()) {
                adapter.onBindViewHolder(header, position);
                headerPosition = position;
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            return view;
        }
    }
}
