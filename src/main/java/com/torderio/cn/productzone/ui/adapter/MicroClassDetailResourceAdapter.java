/*
 * Renders a micro class's ordered task list as RecyclerView rows. It picks one of three layouts
 * from each task's type, then wires that row's views by hand on every bind. Types 1 and 6 use the
 * text layout with a collapsible body, type 2 uses the image layout, and types 3, 4 and 5 use the
 * article layout with a title and an icon. Each bind compares the task's sort order with the
 * shared completion threshold to choose completed or pending styling. Every button hands the task
 * bean to a ClassTaskClickListener supplied by the host.
 */
package com.torderio.cn.productzone.ui.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemMicroClassResourceTextBinding;
import com.torderio.cn.productzone.databinding.MicroClassBinding;
import com.torderio.cn.productzone.databinding.ItemMicroClassResourceArticleBinding;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ViewStringUtil;
import com.torderio.cn.productzone.ui.widget.largeimage.factory.FileBitmapDecoderFactory;
import com.torderio.cn.productzone.ui.widget.largeimage.glide.ProgressTarget;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.teltator.photoselector.image.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * The adapter is declared with a raw type, so onBindViewHolder receives the base ViewHolder and
 * casts it to BindingHolder. That cast holds because onCreateViewHolder only ever returns
 * BindingHolder.
 */
public class MicroClassDetailResourceAdapter extends RecyclerView.Adapter {

    /**
     * Kept for the dp conversion in the constructor, the Glide.with call and the new ImageView
     * instances built in image rows.
     */
    private Context mContext;

    /**
     * Maximum display width in pixels for image rows. It is set from 270dp in the constructor, so
     * its value depends on screen density.
     */
    private int imgWidth = 0;

    /**
     * Completion threshold: a task whose sort order is less than or equal to this value gets
     * completed styling. With a value of 3, sort orders 1 to 3 are completed and 4 onward are
     * pending; a value of 0 leaves every task with a positive sort order pending.
     */
    private int mComplete;

    /**
     * Receives every button action from the rows. It may be null, and each click handler checks
     * for that before calling it.
     */
    ClassTaskClickListener mClickListener;

    /**
     * This is the caller's list itself, not a copy. Row count and types are read from it on each
     * call, so any change to it needs a matching notify call on the adapter.
     */
    List<MicroClass.ClassTasksBean> mClassTasksBeanList;

    /**
     * Available text width in pixels (270dp), handed to ViewStringUtil when text rows draw their
     * two-line form.
     */
    float tvWidth;


    /**
     * Only stores the new threshold. Rows already on screen keep their old styling until they are
     * rebound, for example after notifyDataSetChanged.
     */
    public void setCompelte(int grant){
        mComplete = grant;
    }

    /**
     * The list is kept by reference and may be null, which getItemCount treats as empty. The
     * complete argument seeds the threshold that setCompelte can change later.
     */
    public MicroClassDetailResourceAdapter(List<MicroClass.ClassTasksBean> mClasses , Context context , int complete,ClassTaskClickListener listener){
        this.mClickListener = listener;
        this.mClassTasksBeanList = mClasses;
        this.mContext = context;
        // Both widths come from the same 270dp value: one is kept as a float for text measurement
        // and one as an int for image sizing.
        tvWidth = DensityUtil.dp2px(mContext, 270.0F);
        imgWidth = DensityUtil.dp2px(mContext, 270.0F);
        mComplete = complete;
    }

    @Override
    public int getItemCount() {
        return mClassTasksBeanList == null ? 0 : mClassTasksBeanList.size();
    }



    /**
     * Returns the task's type without mapping, so it must match the values onCreateViewHolder and
     * the bind switch use. A type outside 1 to 6 gets the article layout but no per-type setup.
     */
    @Override
    public int getItemViewType(int position) {
        return mClassTasksBeanList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holds because onCreateViewHolder only returns BindingHolder instances.
        BindingHolder bindingHolder = (BindingHolder) holder;
        final ViewDataBinding binding = bindingHolder.getBinding();

        final MicroClass.ClassTasksBean classTasksBean = mClassTasksBeanList.get(position);

        // The generic data variable is set for every type before the layout-specific setup below.
        binding.setVariable(BR.data, classTasksBean);

        switch (getItemViewType(position)) {
            //复制文本类型
            case 1:
                // Types 1 and 6 share this binding class because both inflate the text layout.
                final ItemMicroClassResourceTextBinding textBinding = (ItemMicroClassResourceTextBinding) binding;
                String rawContent = classTasksBean.getContent();
                // Angle brackets become HTML entities before the text is measured and shown, so
                // a<b> becomes a&lt;b&gt;. Null or empty content is passed on unchanged.
                final String content = !TextUtils.isEmpty(rawContent)
                        ? rawContent.replace("<", "&lt;").replace(">", "&gt;") : rawContent;
                // The sort order is shown as the step number in the footer.
                textBinding.footerBar.label.setText(classTasksBean.getSortOrder() + "");
                textBinding.titleBar.textOne.setText("复制到粘贴板");
                textBinding.titleBar.textOne.setBackgroundResource(R.drawable.bg_rect_blue_big_corner);
                String txtColor;
                // Completed and pending styling differ in icon, body text color, dashed line color
                // and the color string given to ViewStringUtil. That string has no leading #,
                // unlike the values passed to Color.parseColor.
                if (classTasksBean.getSortOrder() <= mComplete) {
                    textBinding.footerBar.imageView.setImageResource(R.mipmap.icon_circle_gray);
                    textBinding.statusView.setTextColor(Color.parseColor("#aaaaaa"));
                    textBinding.footerBar.lineDashCircle.setLineColor("#aaaaaa");
                    txtColor = "aaaaaa";
                } else {
                    textBinding.footerBar.imageView.setImageResource(R.mipmap.icon_circle_purpel);
                    textBinding.statusView.setTextColor(Color.parseColor("#333333"));
                    textBinding.footerBar.lineDashCircle.setLineColor("#a498f5");
                    txtColor = "847acc";
                }

                // Cleared first because row views are recycled. Without this, a row whose new text
                // gets a false result below would keep the toggle listener of the task it showed
                // before.
                textBinding.statusView.setOnClickListener(null);
                // Draws the two-line form with the [展开] marker. A toggle listener is attached only
                // when this call returns true; on false the body has no click action.
                if (ViewStringUtil.getSubString(2, textBinding.statusView, content, tvWidth, "[展开]", txtColor)) {
                    // Copied into a final local so the anonymous listener can capture it.
                    final String finalTxtColor = txtColor;
                    textBinding.statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click handler in this adapter places its work between
                            // onClickEventEnter and onClickEventExit.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The expanded state is kept on the bean rather than the view, so it
                            // follows the task and not the recycled row. Each click flips it and
                            // redraws either the two-line form or the full text with the [收回]
                            // marker.
                            if(classTasksBean.isShow()){
                                ViewStringUtil.getSubString(2, textBinding.statusView, content, tvWidth, "[展开]", finalTxtColor);
                                classTasksBean.setShow(false);
                            }else{
                                ViewStringUtil.getSubString(textBinding.statusView, content,"[收回]",finalTxtColor);
                                classTasksBean.setShow(true);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }

                // textTwo shares the task, and textOne, relabeled above, copies it to the
                // clipboard through the listener.
                textBinding.titleBar.textTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.share(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                textBinding.titleBar.textOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.copyClipBoard(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                break;
            //图片类型
            case 2:
                final MicroClassBinding imgBinding = (MicroClassBinding) binding;
                // The tag holds the Glide target from this view's previous bind. Clearing it
                // cancels that download, so a late result cannot draw another task's image into
                // this recycled view.
                if (imgBinding.coverImage.getTag() instanceof ProgressTarget) {
                    Glide.clear((ProgressTarget) imgBinding.coverImage.getTag());
                    imgBinding.coverImage.setTag(null);
                }
                imgBinding.shareBinding.label.setText(classTasksBean.getSortOrder() + "");

                // In image rows the first title button is relabeled for downloading, and its click
                // goes to downloadPicture.
                imgBinding.tagsBinding.textOne.setText("下载到本地");
                imgBinding.tagsBinding.textOne.setBackgroundResource(R.drawable.bg_rect_purpel_big_corner);

                imgBinding.tagsBinding.textTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.share(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                imgBinding.tagsBinding.textOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.downloadPicture(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Both the container and the cover image open the preview, because only one of
                // them is visible after a given bind.
                imgBinding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.previewPicture(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                imgBinding.coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.previewPicture(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });


                // For image rows, completion changes only the footer icon and the dashed line
                // color.
                if (classTasksBean.getSortOrder() <= mComplete) {
                    imgBinding.shareBinding.imageView.setImageResource(R.mipmap.icon_circle_gray);
                    imgBinding.shareBinding.lineDashCircle.setLineColor("#aaaaaa");
                } else {
                    imgBinding.shareBinding.imageView.setImageResource(R.mipmap.icon_circle_purpel);
                    imgBinding.shareBinding.lineDashCircle.setLineColor("#a498f5");
                }

                // The dimensions come from the task data, not the downloaded file, so the row can
                // be sized before the image arrives.
                int width = classTasksBean.getImgWidth();
                int height = classTasksBean.getImgHeight();


                int desImgWidth;
                int desImgHeight;

                // Images narrower than imgWidth keep their own size; wider ones are scaled down to
                // imgWidth with the aspect ratio kept. With imgWidth 810 and a 1080 by 2400 image,
                // the result is 810 by 810 * 2400 / 1080 = 1800. Multiplying before dividing
                // limits integer rounding to one step.
                if (width < imgWidth) {
                    desImgWidth = width;
                    desImgHeight = height;
                } else {
                    desImgWidth = imgWidth;
                    desImgHeight = imgWidth * height / width;
                }

                // When ImageUtils.isMoreThanTriple returns true for these dimensions, the image is
                // downloaded to a file and shown by coverImage. Otherwise a plain ImageView is
                // built inside container. Only the view for the chosen path is made visible, since
                // a recycled row may have used the other one.
                if (ImageUtils.isMoreThanTriple(width, height)) {
                    LinearLayout.LayoutParams fileLayoutParams = new LinearLayout.LayoutParams(desImgWidth, desImgHeight);
                    imgBinding.coverImage.setVisibility(View.VISIBLE);
                    imgBinding.container.setVisibility(View.GONE);
                    imgBinding.coverImage.setLayoutParams(fileLayoutParams);
                    // downloadOnly fetches a file rather than a bitmap. The returned target is
                    // stored in the tag so the next bind of this view can clear it.
                    imgBinding.coverImage.setTag(Glide.with(mContext).load(classTasksBean.getContent()).downloadOnly(new ProgressTarget<String, File>(classTasksBean.getContent(),null) {
                        @Override
                        public void onResourceReady(File file, GlideAnimation<? super File> transition) {
                            super.onResourceReady(file, transition);
                            // coverImage decodes from the downloaded file through
                            // FileBitmapDecoderFactory rather than receiving a decoded bitmap.
                            imgBinding.coverImage.setImage(new FileBitmapDecoderFactory(file));
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);

                        }

                        @Override
                        public void onProgress(long progress, long total) {

                        }

                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            // load at the original size
                            cb.onSizeReady(Integer.MIN_VALUE,Integer.MIN_VALUE);
                        }
                    }));
                } else {
                    LinearLayout.LayoutParams fileLayoutParams = new LinearLayout.LayoutParams(desImgWidth, desImgHeight);
                    imgBinding.coverImage.setVisibility(View.GONE);
                    imgBinding.container.setVisibility(View.VISIBLE);
                    // Removes the ImageView added by the previous bind of this row, so the
                    // container holds at most one.
                    imgBinding.container.removeAllViews();

                    // A new ImageView is built on each bind, sized to the computed dimensions and
                    // stretched with FIT_XY to fill them.
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imgBinding.container.addView(imageView, fileLayoutParams);
                    // The container gets the same fixed size as its only child.
                    imgBinding.container.setLayoutParams(fileLayoutParams);

                    // The task content is used as the image address, with default_placeholder
                    // passed as the placeholder resource.
                    GlideUtil.loadImage(classTasksBean.getContent(), R.drawable.default_placeholder, imageView);
                }
                break;
            //看视频类型
            case 4:
                // Types 3, 4 and 5 share the article layout. Each hides the first title button,
                // leaving only the share button.
                final ItemMicroClassResourceArticleBinding videoBinding = (ItemMicroClassResourceArticleBinding) binding;
                videoBinding.secondInclude.label.setText(classTasksBean.getSortOrder() + "");
                videoBinding.firstInclude.textOne.setVisibility(View.GONE);
                // The title is set on every path, to an empty string when there is no article, so
                // a recycled row never shows the previous task's title.
                if(classTasksBean.getArticle() != null){
                    videoBinding.titleText.setText(classTasksBean.getArticle().getTitle());
                }else{
                    videoBinding.titleText.setText("");
                }
                //开视频
                videoBinding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.showArticle(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                //转发
                videoBinding.firstInclude.textTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.share(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Completed rows also switch to the plain video icon, and pending ones to the
                // pressed variant.
                if (classTasksBean.getSortOrder() <= mComplete) {
                    videoBinding.secondInclude.imageView.setImageResource(R.mipmap.icon_circle_gray);
                    videoBinding.secondInclude.lineDashCircle.setLineColor("#aaaaaa");
                    videoBinding.titleText.setTextColor(Color.parseColor("#aaaaaa"));
                    videoBinding.iconImage.setImageResource(R.mipmap.icon_video);
                } else {
                    videoBinding.secondInclude.imageView.setImageResource(R.mipmap.icon_circle_purpel);
                    videoBinding.secondInclude.lineDashCircle.setLineColor("#a498f5");
                    videoBinding.titleText.setTextColor(Color.parseColor("#333333"));
                    videoBinding.iconImage.setImageResource(R.mipmap.icon_video_pressed);
                }

                break;
            //听音频类型
            case 5:
                final ItemMicroClassResourceArticleBinding voiceBinding = (ItemMicroClassResourceArticleBinding) binding;
                voiceBinding.secondInclude.label.setText(classTasksBean.getSortOrder() + "");
                voiceBinding.firstInclude.textOne.setVisibility(View.GONE);
                // This icon is always replaced by the completion branch below, which sets one of
                // the two music icons.
                voiceBinding.iconImage.setImageResource(R.mipmap.icon_music_pressed);

                if(classTasksBean.getArticle() != null){
                    voiceBinding.titleText.setText(classTasksBean.getArticle().getTitle());
                }else{
                    voiceBinding.titleText.setText("");
                }


                //开音频
                voiceBinding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.showArticle(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                //转发
                voiceBinding.firstInclude.textTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.share(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                if (classTasksBean.getSortOrder() <= mComplete) {
                    voiceBinding.secondInclude.imageView.setImageResource(R.mipmap.icon_circle_gray);
                    voiceBinding.secondInclude.lineDashCircle.setLineColor("#aaaaaa");
                    voiceBinding.titleText.setTextColor(Color.parseColor("#aaaaaa"));
                    voiceBinding.iconImage.setImageResource(R.mipmap.icon_music);
                } else {
                    voiceBinding.secondInclude.imageView.setImageResource(R.mipmap.icon_circle_purpel);
                    voiceBinding.secondInclude.lineDashCircle.setLineColor("#a498f5");
                    voiceBinding.titleText.setTextColor(Color.parseColor("#333333"));
                    voiceBinding.iconImage.setImageResource(R.mipmap.icon_music_pressed);
                }
                break;
            //看文章类型
            case 3:
                final ItemMicroClassResourceArticleBinding readBinding = (ItemMicroClassResourceArticleBinding) binding;
                readBinding.secondInclude.label.setText(classTasksBean.getSortOrder() + "");
                readBinding.firstInclude.textOne.setVisibility(View.GONE);

                if(classTasksBean.getArticle() != null){
                    readBinding.titleText.setText(classTasksBean.getArticle().getTitle());
                }else{
                    readBinding.titleText.setText("");
                }
                // Only article rows cap the title at two lines. Holders are pooled per view type,
                // so the setting never carries into video or audio rows.
                readBinding.titleText.setMaxLines(2);

                //开文章
                readBinding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.showArticle(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                //转发
                readBinding.firstInclude.textTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if(mClickListener != null){
                            mClickListener.share(classTasksBean);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                if (classTasksBean.getSortOrder() <= mComplete) {
                    readBinding.secondInclude.imageView.setImageResource(R.mipmap.icon_circle_gray);
                    readBinding.secondInclude.lineDashCircle.setLineColor("#aaaaaa");
                    readBinding.titleText.setTextColor(Color.parseColor("#aaaaaa"));
                    readBinding.iconImage.setImageResource(R.mipmap.icon_article);
                } else {
                    readBinding.secondInclude.imageView.setImageResource(R.mipmap.icon_circle_purpel);
                    readBinding.secondInclude.lineDashCircle.setLineColor("#a498f5");
                    readBinding.titleText.setTextColor(Color.parseColor("#333333"));
                    readBinding.iconImage.setImageResource(R.mipmap.icon_article_pressed);
                }

                break;
            //纯文本类型
            case 6:
                // Type 6 inflates the same text layout as type 1 but hides the whole title bar, so
                // it has no copy or share buttons. Holders are pooled per view type, so a type 6
                // holder with its bar hidden is never rebound as type 1.
                final ItemMicroClassResourceTextBinding experienceBinding = (ItemMicroClassResourceTextBinding) binding;
                // Unlike type 1, the content is used as-is, with no entity escaping.
                final String experienceContent = classTasksBean.getContent();
                experienceBinding.footerBar.label.setText(classTasksBean.getSortOrder() + "");
                experienceBinding.titleBar.layoutRoot.setVisibility(View.GONE);
                String experienceTxtColor;
                if (classTasksBean.getSortOrder() <= mComplete) {
                    experienceBinding.footerBar.imageView.setImageResource(R.mipmap.icon_circle_gray);
                    experienceBinding.statusView.setTextColor(Color.parseColor("#aaaaaa"));
                    experienceBinding.footerBar.lineDashCircle.setLineColor("#aaaaaa");
                    experienceTxtColor = "aaaaaa";
                } else {
                    experienceBinding.footerBar.imageView.setImageResource(R.mipmap.icon_circle_purpel);
                    experienceBinding.statusView.setTextColor(Color.parseColor("#333333"));
                    experienceBinding.footerBar.lineDashCircle.setLineColor("#a498f5");
                    experienceTxtColor = "847acc";
                }

                // Cleared for the same recycling reason as in type 1.
                experienceBinding.statusView.setOnClickListener(null);
                if (ViewStringUtil.getSubString(2, experienceBinding.statusView, experienceContent, tvWidth, "[展开]", experienceTxtColor)) {
                    final String finalTxtColor = experienceTxtColor;
                    experienceBinding.statusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if(classTasksBean.isShow()){
                                ViewStringUtil.getSubString(2, experienceBinding.statusView, experienceContent, tvWidth, "[展开]", finalTxtColor);
                                classTasksBean.setShow(false);
                            }else{
                                ViewStringUtil.getSubString(experienceBinding.statusView, experienceContent,"[收回]",finalTxtColor);
                                classTasksBean.setShow(true);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                break;
        }
        // Applies the data variable set above to the views now rather than on the next frame, so
        // the row is complete before it is measured.
        binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 1 and 6 share the text layout and type 2 uses the image layout. Every other value,
        // including 3, 4 and 5, gets the article layout.
        if(viewType == 1 || viewType == 6){
            // Inflating with a null parent drops the layout's own root parameters, which is why
            // explicit RecyclerView parameters are set below.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class_resource_text, null);
        }else if(viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class_resource_img, null);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class_resource_article, null);
        }

        // Rows fill the list width and wrap their content height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        return new BindingHolder(view);
    }

    /**
     * Host callbacks for row actions, each given the task bean of the clicked row. share is
     * reachable from types 1 to 5, copyClipBoard only from type 1, downloadPicture and
     * previewPicture only from type 2, and showArticle from types 3, 4 and 5.
     */
    public interface ClassTaskClickListener{
        void share(MicroClass.ClassTasksBean classTasksBean);

        void copyClipBoard(MicroClass.ClassTasksBean classTasksBean);

        void downloadPicture(MicroClass.ClassTasksBean classTasksBean);

        void previewPicture(MicroClass.ClassTasksBean classTasksBean);

        void showArticle(MicroClass.ClassTasksBean classTasksBean);
    }

    /**
     * Keeps the binding created for a row so onBindViewHolder can reach it without binding again.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        ViewDataBinding mBinding;

        View mView;

        public BindingHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches a binding to the already inflated view. The generated
            // class depends on which layout was inflated, and onBindViewHolder relies on that when
            // it casts.
            mBinding = DataBindingUtil.bind(itemView);
            mView = itemView;
        }

        public ViewDataBinding getBinding(){
            return mBinding;
        }

        /**
         * Attaches a listener to the whole row view rather than to one of its children.
         */
        public void setOnClickListener(View.OnClickListener listener){
            mView.setOnClickListener(listener);
        }
    }
}
