/*
 * Supplies the sticker strip to a RecyclerView. Each row is a square ImageView built in code and
 * bound to its sticker's image resource. A tap reports that sticker through StickerListener, which
 * may be null, and then taps do nothing.
 */
package com.teltator.photoselector.stickers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The row of stickers; a tap tells the listener which one to put on the photo.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    public interface StickerListener {
        void onStickerSelected(Sticker sticker);
    }

    private final Context context;
    private final List<Sticker> stickers;
    private final StickerListener listener;

    public StickerAdapter(Context context, List<Sticker> stickers, StickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp converted to pixels, so the square has the same physical size at any density; at
        // density 2 it is 128 px, with 16 px padding from size / 8 below.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics());
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = size / 8;
        image.setPadding(padding, padding, padding, padding);
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(final StickerHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(stickers.get(position).getResId());
        // The listener is set on every bind because recycled rows are rebound to other stickers.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from onBindViewHolder, because the
                // holder may have moved since binding; NO_POSITION means the row is no longer
                // bound to data, so the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && listener != null) {
                    listener.onStickerSelected(stickers.get(adapterPosition));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return stickers == null ? 0 : stickers.size();
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        StickerHolder(View itemView) {
            super(itemView);
        }
    }
}
