/*
 * Shows a list of strings as padded text rows in a RecyclerView. addItems replaces the whole list
 * and refreshes every row, and each row is a TextView built in code and bound by position.
 */
package com.torderio.cn.productzone.ui.widget.hometab;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of text rows.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.TextHolder> {

    private final List<String> items = new ArrayList<>();

    /**
     * Clears before adding, so the list is replaced rather than extended, and an empty list
     * empties the view; notifyDataSetChanged rebinds every row because no per-item change is
     * known.
     */
    public void addItems(List<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 16 dp in pixels, truncated by the cast: a density of 2.0 gives 32 px, and 1.5 gives 24
        // px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TextHolder(textView);
    }

    @Override
    public void onBindViewHolder(TextHolder holder, int position) {
        // position stays within 0..getItemCount()-1, so the index is valid while items matches the
        // last notification.
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row's TextView typed, so binding needs no cast or lookup.
     */
    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        TextHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
