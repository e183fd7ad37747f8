/*
 * Shows one folder row with its cover thumbnail, name, item count and checked icon, inflated from
 * a layout into this view. bind fills the row from a Folder and keeps its position and listener.
 * After that, a click anywhere on the row reports that folder and position to the listener.
 * setSelected writes the checked state into the Folder object itself and refreshes the icon, so
 * the state is still there when the row is bound again. Covers are loaded with Glide, and the row
 * background is chosen from the folder's selected flag at bind time.
 */
package com.teltator.photoselector.view;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.photoselector.R;
import com.teltator.photoselector.model.Folder;

@NBSInstrumented
public class FolderItemView extends LinearLayout implements View.OnClickListener {


    private Folder folder;

    private ImageView folderImage;
    private TextView titleView;
    private TextView countView;
    private ImageView checkBox;
    private RelativeLayout container;
    private OnFolderClickListener listener;

    private int position;

    public FolderItemView(Context ctx) {
        super(ctx);


        // inflate attaches the layout's views as children of this view, so the findViewById
        // lookups below search this row only.
        LinearLayout.inflate(ctx, R.layout.folder_item, this);
        folderImage = (ImageView) findViewById(R.id.folder_image_iv);
        titleView = (TextView)findViewById(R.id.folder_title_tv);
        countView = (TextView)findViewById(R.id.folder_count_tv);
        checkBox = (ImageView)findViewById(R.id.folder_cb);
        container = (RelativeLayout)findViewById(R.id.layout_container);

        // The listener is set on the row itself, so a tap anywhere on it counts as a folder click.
        setOnClickListener(this);

    }

    /**
     * Call bind before clicks or setSelected have any effect. folder and its coverPath must be
     * non-null, because showCover calls toLowerCase on the path.
     */
    public void bind(Folder folder, int pos, int model, OnFolderClickListener listener) {
        this.folder = folder;
        this.position = pos;
        this.listener = listener;

        showCover(folder.coverPath);

        titleView.setText(folder.name);
        // For either value of model, the count is shown as its decimal text, e.g. 12 becomes "12".
        if (model == 2) {
            countView.setText(""+folder.count);
        } else {
            countView.setText(""+folder.count);
        }

        updateCheckBox(checkBox, folder.selected);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // If bind has not run yet, there is no listener and the click is ignored.
        if (listener != null) {
            listener.onFolderClick(folder, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    public interface OnFolderClickListener {
        void onFolderClick(Folder folder, int position);
    }


    @Override
    public void setSelected(boolean isSelected) {
        // This override does not call the superclass, so the View's own selected state never
        // changes. Before bind there is no folder to update.
        if (folder == null) {
            return;
        }
        folder.selected = isSelected;
        updateCheckBox(checkBox, isSelected);
    }

    private void showCover(String coverImage) {

        // The suffix match ignores case, so "/dcim/A.GIF" takes the GIF branch and is loaded as an
        // animated GIF. The source data is cached on disk.
        if (coverImage.toLowerCase().endsWith("gif")) {
            GifTypeRequest<String> builder = Glide.with(getContext()).load("file://" + coverImage).asGif();
            builder.placeholder(R.drawable.icon_photo_default);// default
            builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE); // cache source
            // override size
            builder.override((int) getResources().getDimension(R.dimen.folder_item_image_size),
                    (int) getResources().getDimension(R.dimen.folder_item_image_size));
            builder.centerCrop();
            builder.into(folderImage);
        } else {
            DrawableRequestBuilder builder = Glide.with(getContext()).load("file://" + coverImage);
            builder.placeholder(R.drawable.icon_photo_default);// default
            // override size
            builder.override((int) getResources().getDimension(R.dimen.folder_item_image_size),
                    (int) getResources().getDimension(R.dimen.folder_item_image_size));
            // centerCrop fills the square override size and trims whichever side is longer.
            builder.centerCrop();
            builder.into(folderImage);
        }
        // The background is set only here, during bind. setSelected updates just the icon, so the
        // background reflects a new state on the next bind.
        if (folder.selected) {
            container.setBackgroundColor(getResources().getColor(R.color.folder_selected_bg));
        } else {
            container.setBackgroundColor(getResources().getColor(R.color.folder_select_bg));
        }
    }

    private void updateCheckBox(ImageView checkBox, boolean isSlected) {
        // Returns early if the checkbox view is null, e.g. when the inflated layout has no view
        // with that id.
        if (checkBox == null) {
            return;
        }
        checkBox.setImageResource(isSlected ? R.drawable.icon_checked : R.drawable.icon_unchecked);
    }

}
