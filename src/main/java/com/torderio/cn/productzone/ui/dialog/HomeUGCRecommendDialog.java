/*
 * Builds a popup that presents one user-generated article: the publisher's avatar and name,
 * shortened text, an optional video cover, an image strip, a rolling list of comments and favors,
 * and an interaction count. The Builder holds the context, the host fragment, the article and a
 * presenter, and create() inflates dialog_ugc_recommend and binds the article into it. Taps on the
 * text, video, images or join button open the article detail through the host fragment, a tap on
 * the author area opens the profile through the presenter, and the close image cancels. The
 * Builder keeps the rolling view so stopTimer can halt it later, and refreshArticleUGCRecommend
 * swaps in the article for the next create().
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.friendsearch.UGCRecommendPresenter;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.UGCRecommendCommentAndFavor;
import com.torderio.cn.productzone.ui.adapter.UGCRecommendAutoRollAdapter;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.autorollview.AutoRollView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeUGCRecommendDialog extends Dialog {
    private View v;

    public HomeUGCRecommendDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Host fragment handed to every openTimeLineDetailForResult call made from this dialog.
         */
        private BaseFragment baseFragment;
        public ActivityNavigator mAppNavigator;
        private AutoRollView autoRollView;
        private UGCRecommendPresenter ugcRecommendViewModel;
        private Article articleUGCRecommend;

        /**
         * The article may be null, in which case create() returns a dialog with nothing bound. The
         * presenter opens the author profile and lays out the images.
         */
        public Builder(Context context, BaseFragment baseFragment, Article articleUGCRecommend, UGCRecommendPresenter ugcRecommendViewModel) {
            this.context = context;
            this.articleUGCRecommend = articleUGCRecommend;
            this.baseFragment = baseFragment;
            mAppNavigator = new ActivityNavigator(context);
            this.ugcRecommendViewModel = ugcRecommendViewModel;
        }

        public HomeUGCRecommendDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final HomeUGCRecommendDialog dialog = new HomeUGCRecommendDialog(context, R.style.HomeRecommendDialog);
            View layout = inflater.inflate(R.layout.dialog_ugc_recommend, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            // The layout is attached before any binding, so the early return below still yields a
            // dialog holding the unfilled layout, with no listeners set.
            dialog.addContentView(layout, params);
            // autoRollView is only assigned past this point, so stopTimer does nothing unless
            // create() had an article.
            if(articleUGCRecommend == null){
                return dialog;
            }

            // 头像
            AvatarView avatarView = layout.findViewById(R.id.av_publisher);
            avatarView.setCustomerID(articleUGCRecommend.getCreatedBy());
            // 买家蜜语名称
            TextView tvName = layout.findViewById(R.id.tv_nick_name);
            tvName.setText(articleUGCRecommend.getDisplayName());

            // 点击购买人头像和购买人姓名信息时，跳转到购买人的个人中心页
            RelativeLayout relAuthorInfo = layout.findViewById(R.id.rel_author_info);
            relAuthorInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Profile navigation goes through the presenter, while every other tap in this
                    // dialog goes through mAppNavigator.
                    ugcRecommendViewModel.openUserProfile(articleUGCRecommend.getCreatedBy());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // 文字内容
            TextView tvContent = layout.findViewById(R.id.tv_content);
            String textContent = articleUGCRecommend.getTextContent();
            if (StringUtils2.isNotEmpty(textContent)) {
                tvContent.setVisibility(View.VISIBLE);
                // Appending an empty SpannableString adds no characters. Because append never
                // clears, the article text goes after whatever tv_content already holds.
                tvContent.append(new SpannableString(""));

                SpannableString spanStr;
                // For example, a 50-character text shows its first 35 characters followed by "...
                // ", while a text of exactly 35 characters is shown whole followed by four spaces.
                if (textContent.length() > 35) {
                    tvContent.append(textContent.substring(0, 35));      // 超过35个字符，就做截取操作
                    spanStr = new SpannableString("...    ");
                } else {
                    tvContent.append(textContent);
                    spanStr = new SpannableString("    ");
                }

                tvContent.append(spanStr);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // The listener is set even when the view is GONE, but a gone view receives no touches,
            // so the tap only works when there is text.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mAppNavigator.openTimeLineDetailForResult(baseFragment, articleUGCRecommend);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            ImageView imgVideoShowCover = layout.findViewById(R.id.img_recommend_video);
            RelativeLayout layoutUGCRecommendVideo = layout.findViewById(R.id.rel_ugc_recommend_video);
            MediaModel mediaModelVideo = articleUGCRecommend.getVideo();
            // The video area is visible only when the article has a video with a non-empty cover
            // URL. Both other cases hide it.
            if (mediaModelVideo != null) {
                String videoCoverUrl = mediaModelVideo.getCover();
                if (!TextUtils.isEmpty(videoCoverUrl)) {
                    layoutUGCRecommendVideo.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(videoCoverUrl, imgVideoShowCover);
                } else {
                    layoutUGCRecommendVideo.setVisibility(View.GONE);
                }
            } else {
                layoutUGCRecommendVideo.setVisibility(View.GONE);
            }
            layoutUGCRecommendVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mAppNavigator.openTimeLineDetailForResult(baseFragment, articleUGCRecommend);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            List<Resource> imgList = articleUGCRecommend.getImgList();
            LinearLayout layoutImages = (LinearLayout) layout.findViewById(R.id.layout_ugc_images);
            // With a non-empty image list, the presenter fills layout_ugc_images with the images;
            // otherwise the container is hidden.
            if (!ListUtils.isEmpty(imgList)) {
                layoutImages.setVisibility(View.VISIBLE);
                ugcRecommendViewModel.showImages(imgList, layoutImages);
            } else {
                layoutImages.setVisibility(View.GONE);
            }
            layoutImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mAppNavigator.openTimeLineDetailForResult(baseFragment, articleUGCRecommend);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // autoRollView is assigned here whether or not there are comments. stopTimer therefore
            // calls stop() even on a roll that was never started.
            autoRollView = (AutoRollView) layout.findViewById(R.id.autoview_all);
            RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.rel_roll);
            List<UGCRecommendCommentAndFavor> listComments = articleUGCRecommend.getCommentAndFavor();
            if (ListUtils.isEmpty(listComments)) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
                UGCRecommendAutoRollAdapter adapter = new UGCRecommendAutoRollAdapter(context, listComments);
                autoRollView.setAdapter(adapter);
                // Each rolling row is 40dp high, converted to pixels for the current screen
                // density.
                autoRollView.setItemHeight(DensityUtil.dip2px(context,40.0F));
                autoRollView.start(autoRollView);
            }

            TextView tvUGCRecommendPartNumber1 = (TextView) layout.findViewById(R.id.tv_ugc_recommend_part_number1);
            // If both counts are numeric, Java adds them before appending the fixed suffix; for
            // example, 3 favorites and 5 comments give 8 followed by the suffix.
            String partyString = articleUGCRecommend.getFavoriteCount() + articleUGCRecommend.getCommentCount() + "位花粉正在互动";
            tvUGCRecommendPartNumber1.setText(partyString);
            final Button mBtnPart = (Button) layout.findViewById(R.id.btn_part);
            mBtnPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.cancel();    // 点击参与互动后，在跳转时，需要让当前dialog消失
                    // Per tap the order is: cancel the dialog, report the tracking event tagged
                    // "homepage", then open the article detail through the host fragment.
                    TrackReporter.getInstance().trackUgcRecommend(articleUGCRecommend, "homepage");
                    mAppNavigator.openTimeLineDetailForResult(baseFragment, articleUGCRecommend);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            ImageView mImgCancel = (ImageView) layout.findViewById(R.id.img_cancel);
            mImgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Dialog.cancel fires any OnCancelListener and then dismisses, unlike a plain
                    // dismiss.
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The layout is stored in the dialog's private field, and setContentView then installs
            // the same layout as the window content.
            dialog.setDialogView(layout);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * This only replaces the stored article. A dialog already built keeps its old content
         * until create() runs again.
         */
        public void refreshArticleUGCRecommend(Article articleUGCRecommend) {
            this.articleUGCRecommend = articleUGCRecommend;
        }

        /**
         * Stops the comment roll of the most recent create(). Each create() overwrites
         * autoRollView, so only the last dialog's roll can be reached here.
         */
        public void stopTimer() {
            if (autoRollView != null) {
                autoRollView.stop();
            }
        }
    }

    private void cancelDialog() {
        super.cancel();
    }

    /**
     * This method is private, but the nested Builder can still call it because nested classes
     * share access to the outer class's private members.
     */
    private void setDialogView(View v) {
        this.v = v;
    }
}
