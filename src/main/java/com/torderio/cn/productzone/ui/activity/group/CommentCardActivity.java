/*
 * Shows one check card for review and lets the user write a comment on it with up to three local
 * pictures, which the presenter then publishes. The card comes in as a serializable intent extra
 * and a Messenger as a parcelable extra, and both go to the presenter before the views are built.
 * The card's own images and a one-line summary of its content fill the top. The attached pictures
 * are held in mResources, and the right-hand thumbnail strip is rebuilt from that list after every
 * add, delete or replacement. Picked photos come back through onActivityResult from the
 * SelectedItems singleton. editImageFinish swaps in a new picture at the index that
 * showPreviewDialog last recorded.
 */
package com.torderio.cn.productzone.ui.activity.group;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.customer.group.GroupCommentPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ProductEditBinding;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.util.ViewStringUtil;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.image.ImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CommentCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Trace handle for the performance instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private Context mContext;
    private LayoutInflater mInflater;

    private ProductEditBinding mBinding;
    private GroupCommentPresenter mViewModel;
    /**
     * Local pictures attached to the comment, in display order. It is the only source
     * updateResourcesUI draws from, and it is passed whole to publishComment.
     */
    private List<Resource> mResources;

    private ActivityNavigator mAppNavigator;
    /**
     * Target width and height given to the image loader for each attachment thumbnail.
     */
    private int PREVIEW_SIZE = 240;
    /**
     * Index in mResources of the attachment last opened in preview. editImageFinish removes and
     * reinserts at this index, so it must still be in range when that call arrives.
     */
    private int mEditPosition;

    private Messenger mMessenger;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CommentCardActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;

        // The binding must exist before the presenter is created and linked to it, because
        // setBinding and every later view access go through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment_card);
        mViewModel = new GroupCommentPresenter(this);

        mBinding.setItem(mViewModel);
        mViewModel.setBinding(mBinding);

        // initData must run before initView, because it creates mResources and mInflater, which
        // the thumbnail rebuilds use, and hands the Messenger to the presenter.
        initData();
        initTopBar();
        initView();
        collectPage("Group: Reviews Page", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        mResources = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        mAppNavigator = new ActivityNavigator(this);

        // Null when the caller sent no "group_handler" extra; it is passed to the presenter as is.
        mMessenger = getIntent().getParcelableExtra("group_handler");

        mViewModel.setMessenger(mMessenger);
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.group_comment_card));
        setLeftButton1(getResources().getDrawable(R.mipmap.icon_nav_cancel), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The keyboard is hidden from editText before finishing, so the soft input does
                // not stay open over the previous screen.
                hideKeyboard(mBinding.editText);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        // The "group_check_card" extra is required: card is dereferenced below without a null
        // check.
        CheckCard card = (CheckCard) getIntent().getSerializableExtra("group_check_card");
        mViewModel.setCard(card);

        // One params object is shared by every card image: a square of group_comment_item_img_size
        // with a right margin of margin_5 between images.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.group_comment_item_img_size), (int) getResources().getDimension(R.dimen.group_comment_item_img_size));
        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.margin_5), 0);

        // Clearing first keeps repeated calls from stacking duplicate images in the strip.
        mBinding.leftBox.removeAllViews();

        for (int i = 0; i < card.getCardResources().size(); i++) {
            String resource = card.getCardResources().get(i);
            final SquareImageView imageView = new SquareImageView(mContext);

            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(layoutParams);
            GlideUtil.loadImage(resource, R.drawable.default_placeholder, imageView);
            mBinding.leftBox.addView(imageView);
            // This is a final copy of the loop index for the listener. Each image opens the
            // preview at its own position over the card's URL list, and the Resource list argument
            // is null.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    navToPreviewPostPhoto(position, null, card.getCardResources());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // This must follow the image loop, because the expand/collapse decision counts the
        // children of leftBox.
        openOrCloseContent(card);

        mBinding.iconImage.setOnClickListener(this);
        mBinding.squareImage.setOnClickListener(this);
        mBinding.actionText.setOnClickListener(this);

        // Publish starts disabled for empty text. The watcher keeps this state in step afterwards.
        if (TextUtils.isEmpty(mBinding.editText.getText().toString())){
            mBinding.actionText.setEnabled(false);
        }else {
            mBinding.actionText.setEnabled(true);
        }
        mBinding.editText.addTextChangedListener(watcher);
    }

    /**
     * Builds the summary text. Raw card content has each newline turned into " | " and the
     * **NOCHOICE** marker turned into 未选择, so "A\nB" becomes "A | B". Without raw content, the
     * JSON format field is rendered through parseComment. The expand toggle is wired only when
     * needed.
     */
    private void openOrCloseContent(CheckCard card) {
        String cardContent = "";
        if (!StringUtils2.isEmpty(card.getCardContent())){
            cardContent = card.getCardContent().replace("\n", " | ").replace("**NOCHOICE**","未选择");
        }else {
            cardContent = parseComment(card.getCardContentFormat());
        }

        mBinding.titleText.setText("#" + ShareUtil.getCardType(card.getCardType()) + "#");
        // Available text width is the screen width minus two margin_15 paddings. For example, 1080
        // minus 2×45 gives 990.
        int maxWidth = ScreenUtils.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.margin_15) * 2;
        // The expand/collapse toggle is only needed when the text is truncated or there are card images
        boolean toggleable = ViewStringUtil.getSubString(1.8f, mBinding.subtitleText, cardContent, maxWidth, "")
                || mBinding.leftBox.getChildCount() > 0;

        // The toggle label is hidden by default and shown only when there is something to expand.
        mBinding.priceText.setVisibility(View.GONE);
        mBinding.subtitleText.setText(cardContent);
        if (toggleable) {
            mBinding.priceText.setVisibility(View.VISIBLE);
            final String content = cardContent;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    int resId;
                    // The visibility of leftBox is the expanded state. When it is visible, the
                    // click cuts the text back at 1.9 of the current width, labels the toggle 展开
                    // and hides the images. Otherwise it restores the full text, labels it 收回 and
                    // shows the images.
                    if (mBinding.leftBox.getVisibility() == View.VISIBLE) {
                        ViewStringUtil.getSubString(1.9f, mBinding.subtitleText, content, mBinding.subtitleText.getWidth(), "");
                        mBinding.priceText.setText("展开");
                        resId = R.mipmap.icon_group_content_down;
                        mBinding.leftBox.setVisibility(View.GONE);
                    } else {
                        mBinding.subtitleText.setText(content);
                        mBinding.priceText.setText("收回");
                        resId = R.mipmap.icon_group_content_up;
                        mBinding.leftBox.setVisibility(View.VISIBLE);
                    }
                    Drawable icon = mContext.getResources().getDrawable(resId);
                    // setCompoundDrawables draws nothing for a drawable without bounds, unlike the
                    // WithIntrinsicBounds variant, so the bounds are set from the minimum size
                    // first.
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    mBinding.priceText.setCompoundDrawables(null, null, icon, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            // The same listener is set on the text and on its label, so tapping either one
            // toggles.
            mBinding.subtitleText.setOnClickListener(listener);
            mBinding.priceText.setOnClickListener(listener);
        }
    }

    /**
     * Turns the JSON format into "蔬菜：… | 蛋白质：… | 主食：… | 调养品：…". Gson gives null for null or empty
     * input, and a parse exception is swallowed. In both cases defaults are used: 未填写 for the
     * three food fields and 未选择 for products. A parsed object only has the **NOCHOICE** marker in
     * products replaced.
     */
    private String parseComment(String cardContentFormat) {
        CheckCard.CardCommentFormat commentFormat = null;
        try {
            commentFormat = NBSGsonInstrumentation.fromJson(new Gson(), cardContentFormat, CheckCard.CardCommentFormat.class);
        } catch (Exception e) {
            // unparsable format falls back to the defaults below
        }
        if (commentFormat ==null) {
            commentFormat = new CheckCard.CardCommentFormat();
            commentFormat.setVegetables("未填写");
            commentFormat.setProtein("未填写");
            commentFormat.setStapleFood("未填写");
            commentFormat.setProducts("未选择");
        }else {
            if (!StringUtils2.isEmpty(commentFormat.getProducts())){
                commentFormat.setProducts(commentFormat.getProducts().replace("**NOCHOICE**","未选择"));
            }

        }
        return "蔬菜：" + commentFormat.getVegetables() + " | 蛋白质：" + commentFormat.getProtein() + " | 主食：" + commentFormat.getStapleFood() + " | 调养品：" + commentFormat.getProducts();
    }

    /**
     * Rebuilds the attachment strip from mResources. Each item opens the preview at its index, and
     * its delete button removes that Resource and rebuilds the strip again. The full rebuild
     * renumbers the indices held by every item's click listener.
     */
    private void updateResourcesUI() {
        mBinding.rightBox.removeAllViews();

        for (int i = 0; i < mResources.size(); i++) {
            final Resource resource = mResources.get(i);
            // The item is inflated with attachToRoot false so it picks up layout params from
            // rightBox. Then it is added explicitly.
            LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.item_comment_card_resource, mBinding.rightBox, false);
            final SquareImageView imageView = (SquareImageView) linearLayout.findViewById(R.id.img_resource);
            mBinding.rightBox.addView(linearLayout);
            final int index = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showPreviewDialog(index);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Long images go through the large-image loader using the URI string. Other images
            // load from a File with an extra argument of 2.
            if (ImageUtils.isLongImage(resource.getUrl())) {
                GlideUtil.loadLargeImage(resource.getURI(), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, imageView);
            } else {
                GlideUtil.loadImage(new File(resource.getURI()), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, 2, imageView);
            }
            ImageView deleteBtn = (ImageView) linearLayout.findViewById(R.id.btn_delete);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // remove(Object) drops the first element equal to this resource, not an index,
                    // so a stale position cannot remove the wrong item.
                    mResources.remove(resource);
                    updateResourcesUI();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // With three or more thumbnails, both add buttons are hidden. Together with the 3 - size
        // limit passed to the selector in onClick, this caps attachments at three.
        if (mBinding.rightBox.getChildCount() >= 3) {
            mBinding.iconImage.setVisibility(View.GONE);
            mBinding.squareImage.setVisibility(View.GONE);
        } else {
            mBinding.iconImage.setVisibility(View.VISIBLE);
            mBinding.squareImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills in upload metadata for a local file: its SHA-256, its byte length as a string, its
     * MIME type, and its file name as the object key. If hashing throws, the method returns with
     * none of the four fields set, and callers still add the resource.
     */
    public void addS3Information(Resource resource) {
        String sha256;
        File file = new File(resource.getURI());
        try {
            sha256 = FileHasher.sha256(file.getAbsolutePath());
        } catch (Exception e) {
            return;
        }

        resource.setContentHash(sha256);
        // File.length() is 0 when the file does not exist.
        resource.setContentLength(String.valueOf(file.length()));
        resource.setContentType(MimeTypeResolver.getMimeType(file));
        resource.setObjectKey(file.getName());
    }

    /**
     * Replaces the attachment at mEditPosition with a Picture built from the photo's path.
     * Removing and then inserting at the same index keeps the order: [a,b,c] with position 1
     * becomes [a,new,c].
     */
    public void editImageFinish(PhotoEntity item) {
        Resource resource = new Resource();
        mResources.remove(mEditPosition);
        resource.setType("Picture");
        resource.setURI(item.getPath());
        // Height and width are read from the image file at that path.
        MediaModel mediaModel = BitmapUtil.getMediaModel(item.getPath());

        resource.setHeight(mediaModel.getHeight());
        resource.setWidth(mediaModel.getWidth());

        addS3Information(resource);
        mResources.add(mEditPosition, resource);
        updateResourcesUI();
    }

    /**
     * Opens the photo preview. Local attachments go under "post_photo" and remote URLs under
     * "post_photo_url". The start index is always included. Each cast succeeds only when the
     * concrete List implements Serializable, as ArrayList does.
     */
    public void navToPreviewPostPhoto(int position, List<Resource> resources, List<String> resourceNames) {
        Bundle bundle = new Bundle();
        if (resources != null) {
            bundle.putSerializable("post_photo", (Serializable) resources);
        }

        if (resourceNames != null) {
            bundle.putSerializable("post_photo_url", (Serializable) resourceNames);
        }
        bundle.putInt("post_photo_index", position);
        mAppNavigator.openPreviewPostPhoto(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. The picked photos are read from the SelectedItems
        // singleton, and data is only checked for being non-null.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        List<PhotoEntity> list = SelectedItems.getInstance().getItems();
                        if (list == null) {
                            return;
                        }

                        // Each picked path becomes a Picture resource with its dimensions and
                        // upload metadata, appended after the existing attachments.
                        for (PhotoEntity item : list) {
                            String url = item.getPath();
                            Resource resource = new Resource();
                            resource.setType("Picture");
                            resource.setURI(url);
                            MediaModel mediaModel = BitmapUtil.getMediaModel(resource.getURI());
                            resource.setHeight(mediaModel.getHeight());
                            resource.setWidth(mediaModel.getWidth());

                            addS3Information(resource);
                            mResources.add(resource);
                        }
                        updateResourcesUI();
                        // The selection list is cleared after the strip is rebuilt.
                        list.clear();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_add:
                // The selector is limited to the remaining slots. With one picture attached, 3 - 1
                // lets the user pick up to 2 more. The camera id below opens the same selector.
                mAppNavigator.openImageSelector(3 - mResources.size(), 1);
                break;
            case R.id.btn_publish:
                // The current attachments and raw text go to the presenter as they stand.
                mViewModel.publishComment(mResources, mBinding.editText.getText().toString());
                break;
            case R.id.btn_camera:
                mAppNavigator.openImageSelector(3 - mResources.size(), 1);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * These lifecycle overrides only bracket the super calls with instrumentation hooks.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CommentCardActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The index is recorded first so that editImageFinish can later replace this same entry. Then
     * the preview opens over the local attachments.
     */
    public void showPreviewDialog(int position) {
        mEditPosition = position;
        navToPreviewPostPhoto(position, mResources, null);
    }

    private void openFilterActivity(PhotoEntity photoEntity) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CommentCardActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CommentCardActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CommentCardActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CommentCardActivity.class.getName());
        super.onStop();
    }

    /**
     * Keeps publish enabled only while editText has text, and writes its character count into
     * countText after each change.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(mBinding.editText.getText().toString())){
                mBinding.actionText.setEnabled(false);
            }else {
                mBinding.actionText.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            mBinding.countText.setText(mBinding.editText.length()+"");
        }
    };

}
