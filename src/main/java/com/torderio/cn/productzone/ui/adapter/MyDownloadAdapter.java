/*
 * Shows cached sport videos grouped by download status, with status 1 meaning a finished download.
 * onBindViewHolder maps each status to a set of visible controls, shows a group header on the
 * first row of each group and hides the overlay on a group's last row. An edit mode toggled by
 * setEditDelete shows a select box on each row. Taps go only to ItemStateListener with the inverse
 * of the current checked flag; the adapter never changes the cache entries itself.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CheckableCardBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.ItemStateListener;
import com.torderio.cn.productzone.util.StorageUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class MyDownloadAdapter extends RecyclerView.Adapter {
    private ItemStateListener mDownloadClickListener;
    private List<SportVideoCache> list;
    private Context context;
    /**
     * Controls whether rows show a select box. Only setEditDelete flips it.
     */
    private boolean isEdit = false;

    public MyDownloadAdapter(Context context, List<SportVideoCache> list, ItemStateListener mDownloadClickListener) {
        this.context = context;
        this.list = list;
        this.mDownloadClickListener = mDownloadClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_download, parent, false);
        return new CommonViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CheckableCardBinding checkableCardBinding = ((CheckableCardBinding) ((CommonViewHolder) holder).getBinding());
        final SportVideoCache sportVideoCache = list.get(position);
        checkableCardBinding.timeText.setText(sportVideoCache.getCategoryName() + "·" + sportVideoCache.getVideoName());
        String total = StorageUtil.formatFileSize(sportVideoCache.getTotal());
        String download = StorageUtil.formatFileSize(sportVideoCache.getDownload());
        // Any status other than 1 is unfinished. Only position 0 gets the header text, so
        // unfinished items are expected at the start of the list.
        if (sportVideoCache.getStatus() != 1) {
            if (position == 0) {
                checkableCardBinding.actionText.setText("正在下载");
                checkableCardBinding.actionText.setVisibility(View.VISIBLE);
            } else {
                checkableCardBinding.actionText.setVisibility(View.GONE);
            }
            // Integer percent of downloaded over total bytes. Example: 30 MB of 120 MB gives 0.25,
            // so 25. The division is done in doubles, so a total of 0 gives infinity or NaN
            // instead of throwing.
            int progress = (int) (((double) sportVideoCache.getDownload() / sportVideoCache.getTotal()) * 100);
            checkableCardBinding.progressBar.setProgress(progress);
            // Statuses 2, 3 and 4 each show a different mix of status icon, content block, title,
            // byte count and progress bar.
            if (sportVideoCache.getStatus() == 2) {
                checkableCardBinding.statusIcon.setImageResource(R.mipmap.icon_stop_download);
                checkableCardBinding.contentLayout.setVisibility(View.VISIBLE);
                checkableCardBinding.titleText.setVisibility(View.GONE);
                checkableCardBinding.countText.setVisibility(View.VISIBLE);
                checkableCardBinding.progressBar.setVisibility(View.VISIBLE);
            } else if (sportVideoCache.getStatus() == 3) {
                checkableCardBinding.contentLayout.setVisibility(View.GONE);
                checkableCardBinding.titleText.setVisibility(View.GONE);
                checkableCardBinding.countText.setVisibility(View.VISIBLE);
                checkableCardBinding.progressBar.setVisibility(View.VISIBLE);
            } else if (sportVideoCache.getStatus() == 4) {
                checkableCardBinding.contentLayout.setVisibility(View.VISIBLE);
                checkableCardBinding.statusIcon.setImageResource(R.mipmap.icon_load_cloud);
                checkableCardBinding.titleText.setVisibility(View.VISIBLE);
                checkableCardBinding.countText.setVisibility(View.GONE);
                checkableCardBinding.progressBar.setVisibility(View.GONE);
            }
            checkableCardBinding.subtitleText.setVisibility(View.GONE);
        } else {//下载完成
            // p is the previous row's index, kept at 0 for the first row. A finished row gets the
            // separator and header if it starts the list or the row above has a different status,
            // so only the first finished row is labelled.
            int p = position == 0 ? 0 : position - 1;
            if (position == 0 || sportVideoCache.getStatus() != list.get(p).getStatus()) {
                checkableCardBinding.separator.setVisibility(View.VISIBLE);
                checkableCardBinding.actionText.setText("已下载");
                checkableCardBinding.actionText.setVisibility(View.VISIBLE);
            } else {
                checkableCardBinding.separator.setVisibility(View.GONE);
                checkableCardBinding.actionText.setVisibility(View.GONE);
            }
            checkableCardBinding.contentLayout.setVisibility(View.GONE);
            checkableCardBinding.titleText.setVisibility(View.GONE);
            checkableCardBinding.countText.setVisibility(View.GONE);
            checkableCardBinding.subtitleText.setVisibility(View.VISIBLE);
            checkableCardBinding.progressBar.setVisibility(View.GONE);
        }
        // The overlay is hidden when the next row has a different status and shown otherwise,
        // including on the last row. Example: statuses 2, 3, 1, 1 hide it on rows 0 and 1 and show
        // it on rows 2 and 3.
        if ((position + 1) < list.size() && null != list.get(position + 1) && sportVideoCache.getStatus() != list.get(position + 1).getStatus()) {//每个状态的最后一个
            checkableCardBinding.overlay.setVisibility(View.GONE);
        } else {
            checkableCardBinding.overlay.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadImage(sportVideoCache.getCover(), checkableCardBinding.avatarIcon);
        // Finished rows show the total size in the subtitle. Unfinished rows show downloaded/total
        // in countText.
        checkableCardBinding.subtitleText.setText(total);
        checkableCardBinding.countText.setText(download + "/" + total);
        checkableCardBinding.statusText.setText(sportVideoCache.getDuration());
        if (isEdit) {
            checkableCardBinding.selectBox.setVisibility(View.VISIBLE);
        } else {
            checkableCardBinding.selectBox.setVisibility(View.GONE);
        }
        // The box shows the stored isCheck flag. A tap sends the inverse to the listener, which
        // must update the entry and trigger the rebind.
        checkableCardBinding.selectBox.setChecked(sportVideoCache.isCheck());

        checkableCardBinding.selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mDownloadClickListener != null) {
                    mDownloadClickListener.onItemSelected(position, !sportVideoCache.isCheck());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((CommonViewHolder) holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A row tap also sends the inverse of isCheck, here to onItemExpanded.
                if (mDownloadClickListener != null) {
                    mDownloadClickListener.onItemExpanded(position, !sportVideoCache.isCheck());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must not be null.
        return list.size();
    }

    /**
     * 切换编辑删除状态，返回切换后的状态
     */
    public boolean setEditDelete() {
        // Only the flag changes. Rows show the new mode when the caller refreshes them.
        isEdit = !isEdit;
        return isEdit;
    }
}
