/*
 * Supplies RecyclerView rows, each a thumbnail above a label, built in code. Binding puts the
 * item's thumbnail in the row, gives it the item's style through a new EffectController with no
 * fade, and colours the selected row's label differently. A tap records the holder's current
 * position as selected, rebinds every row so the highlight moves, and passes that item's style to
 * the listener.
 */
package com.teltator.photoselector.filter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.photoselector.effect.EffectController;

import java.util.List;

/**
 * The row of filters, each shown on the thumbnail with its own effect; a tap tells the listener the style.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public interface FilterListener {
        void onFilterSelected(int style);
    }

    private final List<FilterItem> items;
    private final FilterListener listener;
    /**
     * Position of the highlighted row; 0 at start, so the first row shows as selected.
     */
    private int selected;

    public FilterAdapter(List<FilterItem> items, FilterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 4 dp converted to pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                parent.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(parent.getContext());
        layout.addView(image);
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        layout.addView(name);
        return new FilterHolder(layout, image, name);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        FilterItem item = items.get(position);
        holder.image.setImageBitmap(item.getThumbnail());
        // Duration stays 0, so apply sets the filter at once rather than fading each time a row is
        // rebound.
        EffectController effect = new EffectController.Builder(holder.image, item.getStyle()).build();
        effect.apply();
        holder.name.setText(item.getName());
        holder.name.setTextColor(position == selected ? Color.parseColor("#7b6ec6") : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than taken from position, since rows can move after
                // binding; NO_POSITION means the row has no current position, and the tap is
                // ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = adapterPosition;
                // Rebinds all rows so both the old and the new label change colour.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFilterSelected(items.get(adapterPosition).getStyle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the image and label so binding can reach them directly.
     */
    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        FilterHolder(View itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
