/*
 * Screen for posting a question or writing or editing an answer to one, with the mode taken from a
 * byte read from the launching intent. onCreate builds the presenter and toast helper. initData
 * then reads intent extras into faqAddQuestionLocal and settles the mode. initTopBar and initView
 * set up the title, hint, quoted question and any existing answer text and pictures. Picked or
 * edited pictures are kept in mResources, with upload metadata added before the row is redrawn;
 * publishing copies the input into faqAddQuestionLocal and hands it, with mResources and coinNum,
 * to FaqPublishPresenter, while back navigation asks for confirmation first.
 */
package com.torderio.cn.productzone.ui.activity.faqv2;

import com.bumptech.glide.DrawableRequestBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ContactItemBinding;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.faq.dialog.FaqPublishPresenter;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.faq.FAQResource;
import com.torderio.cn.productzone.model.faqv2.FAQAddQuestionLocal;
import com.torderio.cn.productzone.model.faqv2.QuestionAnswerV2;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.faqv3.ResourcesBean;
import com.torderio.cn.productzone.ui.dialog.FaqEditBackDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.ListUtils;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.image.ImageUtils;
import com.teltator.photoselector.model.PhotoEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布问题或回答问题
 */
@NBSInstrumented
public class FAQReleaseAndAnswerActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityNavigator mAppNavigator;
    private LayoutInflater mInflater;
    private List<Resource> mResources;
    /**
     * Index of the picture last opened through showPreviewDialog; editImageFinish replaces the
     * entry at this index, so it must still be inside mResources when that runs.
     */
    private int mEditPosition;
    private Messenger mMessenger;
    private Context mContext;
    /**
     * 1、4→提问；2、5→回答；3→修改回答；0→无效
     */
    private byte type = 0;
    private ContactItemBinding mBinding;
    private ToastHelper toastPresenter;
    private QuestionV2 questionV2;
    /**
     * Width and height passed to GlideUtil.loadLargeImage when updateResourcesUI treats a picture
     * as a long image.
     */
    private int PREVIEW_SIZE = 240;
    private String questionCategoryId;
    private FaqPublishPresenter mViewModel;
    /**
     * Second optional messenger from the intent, given to the presenter as its callback messenger,
     * while mMessenger is given as its reply messenger.
     */
    private Messenger noAnswerMessenger;

    /**
     * Request data built up across the screen: reset in initBaseFAQQuestion, given question,
     * answer and category ids during setup, the anonymity flag from the checkbox, and the comment
     * text at publish time.
     */
    private FAQAddQuestionLocal faqAddQuestionLocal = new FAQAddQuestionLocal();
    private int coinNum;// 提交时附带的币数量
    /**
     * Receives the question's line count (what 0, arg1 = lines) from initLineShowAll. Above two
     * lines it shows the toggle and calls setLineMax once; since isMaxLine starts false, that call
     * shows the full text. Example: 5 lines gives all 5 shown and a collapse label, and one tap
     * cuts the text to 2 lines with an ellipsis. Two or fewer lines hide the toggle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                final int maxLine = msg.arg1;
                // The listener is replaced on each message and keeps the line count from that
                // message, so every tap toggles between 2 lines and that count.
                mBinding.subtitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        setLineMax(maxLine);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                if (msg.arg1 > 2) {
                    mBinding.subtitleView.setVisibility(View.VISIBLE);
                    setLineMax(maxLine);
                } else {
                    mBinding.subtitleView.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * True while the question text shows all its lines; flipped by each setLineMax call.
     */
    private boolean isMaxLine = false;

    /**
     * Must run after mViewModel and toastPresenter exist and before initTopBar and initView, which
     * branch on the type settled here.
     */
    private void initData() {
        initBaseFAQQuestion();
        mResources = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        mAppNavigator = new ActivityNavigator(this);
        // Both messengers are optional extras; a missing one reaches the presenter as null.
        mMessenger = getIntent().getParcelableExtra("group_handler");
        noAnswerMessenger = getIntent().getParcelableExtra("faq_noanswer_handler");
        mViewModel.setReplyMessenger(mMessenger);
        mViewModel.setCallbackMessenger(noAnswerMessenger);

        type = getIntent().getByteExtra("faq_add_type", (byte) 0);
        coinNum = getIntent().getIntExtra("coinNum", 0);
        questionCategoryId = getIntent().getStringExtra("questionCategoryId");

        // A non-empty category id forces question mode 1 unless the caller already chose 4,
        // whatever the extra said; for example, type 2 with a category id becomes 1.
        if (4 != type && StringUtils2.isNotEmpty((CharSequence) questionCategoryId)) {
            type = 1;
            faqAddQuestionLocal.setQuestionCategoryId(questionCategoryId);
        }

        // finish() only schedules the close, so onCreate still goes on to initTopBar and initView
        // with type 0, which leave the title and checkbox label empty.
        if (type == 0) {
            finish();
            toastPresenter.showShortTextToast("获取问题失败");
        }
        // The presenter receives the final mode, after the category-id override.
        mViewModel.setSubmitType(type);
    }

    /**
     * Defaults: not anonymous, no answer id and an empty comment; an answer id is set later only
     * when the loaded question already carries an answer.
     */
    private void initBaseFAQQuestion() {
        faqAddQuestionLocal.setAnsmous(false);
        faqAddQuestionLocal.setAnswerId(null);
        faqAddQuestionLocal.setComment("");
    }

    /**
     * Question modes (1, 4) get a cancel icon and answer modes (2, 5, 3) a back arrow. Either
     * button opens the same discard dialog as onBackPressed, and only a tap on txt_yes finishes.
     */
    private void initTopBar() {
        String title = "";
        Drawable logo = null;
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        if (type == 1 || type == 4) {
            title = getString(R.string.faq_question);
            logo = getResources().getDrawable(R.mipmap.icon_nav_cancel);
        } else if (type == 2 || type == 5) {
            title = getString(R.string.faq_answer);
            logo = getResources().getDrawable(R.mipmap.topbar_back_white);
        } else if (type == 3) {
            title = getString(R.string.faq_answer_modify);
            logo = getResources().getDrawable(R.mipmap.topbar_back_white);
        }
        setPageTitle(title);
        setLeftButton1(logo, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new FaqEditBackDialog.Builder(FAQReleaseAndAnswerActivity.this).create(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (v.getId() == R.id.txt_yes) {
                            finish();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Question modes hide the quoted-question area and divider. Answer modes show them and fill in
     * the question, and mode 3 also preloads the existing answer. For any other mode the checkbox
     * label stays empty and the visibility of those areas is left unchanged.
     */
    private void initView() {
        String content = "";
        if (type == 1 || type == 4) {
            mBinding.rightContainer.setVisibility(View.GONE);
            mBinding.inputField.setHint(getResources().getString(R.string.faq_question_hint));
            content = "匿名发布";
            mBinding.divider.setVisibility(View.GONE);
        } else if (type == 2 || type == 3 || type == 5) {
            mBinding.rightContainer.setVisibility(View.VISIBLE);
            mBinding.divider.setVisibility(View.VISIBLE);
            initTopQuestionView();
            if (type == 3) {
                initAnswerView();
            }
            content = "不公开";
        }
        initClickView();
        initCheckView();
        mBinding.checkBox.setText(content);
    }

    /**
     * Registers this activity as the click handler for three views, and onClick dispatches by id.
     * titleView starts enabled only if the input already has text; in mode 3 initAnswerView runs
     * first, so a preloaded answer enables it.
     */
    private void initClickView() {
        mBinding.avatarView.setOnClickListener(this);
        mBinding.iconView.setOnClickListener(this);
        mBinding.titleView.setOnClickListener(this);
        if (TextUtils.isEmpty(mBinding.inputField.getText().toString())) {
            mBinding.titleView.setEnabled(false);
        } else {
            mBinding.titleView.setEnabled(true);
        }
        mBinding.inputField.addTextChangedListener(watcher);
    }

    /**
     * Each toggle overwrites the anonymity flag in faqAddQuestionLocal, so publishing sends
     * whatever the box last reported.
     */
    private void initCheckView() {
        mBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                faqAddQuestionLocal.setAnsmous(isChecked);
            }
        });
    }

    /**
     * Keeps titleView enabled exactly while the input holds any text, checked again on every
     * change.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(mBinding.inputField.getText().toString())) {
                mBinding.titleView.setEnabled(false);
            } else {
                mBinding.titleView.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Reads the QUESTION_V2 extra and toasts and finishes when it is missing. Mode 5 takes the
     * question id from getId. The other answer modes take it from getQuestionId, bind the question
     * to the presenter and carry over an existing answer's id. Both paths then show the question
     * text and a row of square thumbnails.
     */
    private void initTopQuestionView() {
        int VIEW_WH = (int) getResources().getDimension(R.dimen.faq_img_question);
        int RIGHT_MARGIN = (int) getResources().getDimension(R.dimen.margin_9);
        if (type == 5) {
            questionV2 = (QuestionV2) getIntent().getSerializableExtra("QUESTION_V2");
            if (type == 5 && questionV2 == null) {
                toastPresenter.showShortTextToast("获取问题信息失败");
                finish();
                return;
            }
            faqAddQuestionLocal.setQuestionId(questionV2.getId());
            if (StringUtils2.isNotEmpty((CharSequence) questionV2.getQuestionContent())) {
                mBinding.statusView.setText(questionV2.getQuestionContent());
            }
            initLineShowAll();
            // One LayoutParams instance, square with side VIEW_WH and a right margin, is shared by
            // every thumbnail in the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(VIEW_WH, VIEW_WH);
            layoutParams.setMargins(0, 0, RIGHT_MARGIN, 0);
            mBinding.middleContainer.removeAllViews();
            if (questionV2.getResources() != null) {
                for (int i = 0; i < questionV2.getResources().size(); ++i) {
                    final FAQResource faqResource = questionV2.getResources().get(i);
                    // Captured per loop pass so each thumbnail opens the preview at its own
                    // position in the URL list.
                    final int index = i;
                    ImageView resourceView = new SquareImageView(mContext);
                    resourceView.setAdjustViewBounds(true);
                    resourceView.setLayoutParams(layoutParams);
                    GlideUtil.loadImage(faqResource.getUri(), R.drawable.default_placeholder, resourceView);
                    mBinding.middleContainer.addView(resourceView);
                    resourceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Passes URL strings and no Resource list, unlike showPreviewDialog,
                            // which passes mResources.
                            navToPreviewPostPhoto(index, null, getRecources2Strings(questionV2.getResources()));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        } else {
            questionV2 = (QuestionV2) getIntent().getSerializableExtra("QUESTION_V2");
            if (questionV2 == null) {
                toastPresenter.showShortTextToast("获取问题信息失败");
                finish();
                return;
            }
            mViewModel.bindQuestion(questionV2);
            if (questionV2 != null && questionV2.getAnswer() != null) {
                faqAddQuestionLocal.setAnswerId(questionV2.getAnswer().getAnswerId());
            }
            faqAddQuestionLocal.setQuestionId(questionV2.getQuestionId());
            if (StringUtils2.isNotEmpty((CharSequence) questionV2.getQuestionContent())) {
                mBinding.statusView.setText(questionV2.getQuestionContent());
            }
            initLineShowAll();
            // Same thumbnail layout as the mode 5 branch.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(VIEW_WH, VIEW_WH);
            layoutParams.setMargins(0, 0, RIGHT_MARGIN, 0);
            mBinding.middleContainer.removeAllViews();
            if (questionV2.getResources() != null) {
                for (int i = 0; i < questionV2.getResources().size(); ++i) {
                    final FAQResource faqResource = questionV2.getResources().get(i);
                    final int index = i;
                    ImageView resourceView = new SquareImageView(mContext);
                    resourceView.setAdjustViewBounds(true);
                    resourceView.setLayoutParams(layoutParams);
                    GlideUtil.loadImage(faqResource.getUri(), R.drawable.default_placeholder, resourceView);
                    mBinding.middleContainer.addView(resourceView);
                    resourceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            navToPreviewPostPhoto(index, null, getRecources2Strings(questionV2.getResources()));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs only in mode 3, after initTopQuestionView has loaded questionV2. Existing answer
     * pictures become Resource entries in mResources, so they are shown and removed the same way
     * as newly picked ones.
     */
    private void initAnswerView() {
        if (questionV2 != null && questionV2.getAnswer() != null) {
            QuestionAnswerV2 answer = questionV2.getAnswer();
            String content = answer.getAnswerContent();
            if (StringUtils2.isNotEmpty((CharSequence) content)) {
                mBinding.inputField.setText(content);
                // Puts the caret after the preloaded text.
                mBinding.inputField.setSelection(content.length());
            }
            // The privacy flag is read from the question, not the answer. initCheckView attaches
            // the listener later in initView, so this preset is copied to faqAddQuestionLocal
            // here as well.
            final boolean ansmons = questionV2.isPrivacy();
            mBinding.checkBox.setChecked(ansmons);
            faqAddQuestionLocal.setAnsmous(ansmons);
            if (!ListUtils.isEmpty(answer.getResources())) {
                for (FAQResource resource : answer.getResources()) {
                    String url = resource.getUri();
                    Resource pictureResource = new Resource();
                    pictureResource.setType("Picture");
                    pictureResource.setURI(url);
                    // The id is turned into a string by concatenation.
                    pictureResource.setId(resource.getId() + "");
                    MediaModel mediaModel = BitmapUtil.getMediaModel(pictureResource.getURI());
                    pictureResource.setHeight(mediaModel.getHeight());
                    pictureResource.setWidth(mediaModel.getWidth());
                    // addS3Information reads the URI as a local file path; if hashing fails it
                    // returns, leaving hash, length, type and key unset.
                    addS3Information(pictureResource);
                    mResources.add(pictureResource);
                }
                updateResourcesUI();
            }
        }
    }

    /**
     * getLineCount is only meaningful after layout, so it is read in a runnable posted to the view
     * and then forwarded to handler as a message.
     */
    private void initLineShowAll() {
        mBinding.statusView.post(new Runnable() {
            @Override
            public void run() {
                int line = mBinding.statusView.getLineCount();
                Message message = handler.obtainMessage();
                message.arg1 = line;
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Order matters: the binding, presenter and toast helper are used by initData, which sets type
     * before initTopBar and initView read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQReleaseAndAnswerActivity.class.getName());
        super.onCreate(savedInstanceState);

        mContext = this;
        mBinding = DataBindingUtil
                .setContentView(this, R.layout.activity_faq_release_answer);
        mViewModel = new FaqPublishPresenter(this);
        toastPresenter = new ToastHelper(this);
        initData();
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.btn_camera:
                // Asks the selector for the slots left out of three, with request code 1, which
                // onActivityResult checks; for example, with 1 picture held it allows 2 more.
                mAppNavigator.openImageSelector(3 - mResources.size() , 1);
                break;
            case R.id.btn_publish:
                // Text and category id are copied when tapped, so edits made after setup are
                // included; the category id can be null when no extra was given.
                faqAddQuestionLocal.setComment(mBinding.inputField.getText().toString());
                faqAddQuestionLocal.setQuestionCategoryId(questionCategoryId);
                // The presenter receives the live mResources list together with the coin count
                // read from the intent.
                mViewModel.submit(mResources, faqAddQuestionLocal, coinNum);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Maps each FAQResource to its URI, keeping the order; a null list gives an empty list.
     */
    private List<String> getRecources2Strings(List<FAQResource> fAQResources) {
        List<String> strings = new ArrayList<>();
        if (fAQResources != null) {
            for (int i = 0; i < fAQResources.size(); ++i) {
                strings.add(fAQResources.get(i).getUri());
            }
        }
        return strings;
    }

    /**
     * Same mapping for ResourcesBean items; a null list gives an empty list.
     */
    private List<String> getRecourcesStrings(List<ResourcesBean> fAQResources) {
        List<String> strings = new ArrayList<>();
        if (fAQResources != null) {
            for (int i = 0; i < fAQResources.size(); ++i) {
                strings.add(fAQResources.get(i).getUri());
            }
        }
        return strings;
    }

    /**
     * Switches between collapsed (exactly 2 lines, ellipsis at the end, "展开" label with a down
     * arrow) and expanded (maxLines lines, "收起" label with the pull icon). The ellipsize set on
     * collapse is left in place on expand.
     */
    private void setLineMax(int maxLines) {
        if (isMaxLine) {
            isMaxLine = false;
            mBinding.statusView.setLines(2);
            mBinding.subtitleView.setText("展开");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_down);
            mBinding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mBinding.statusView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            isMaxLine = true;
            mBinding.subtitleView.setText("收起");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_pull);
            mBinding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mBinding.statusView.setLines(maxLines);
        }
    }

    private void openFilterActivity(PhotoEntity photoEntity) {
    }


    /**
     * Records the position for editImageFinish and opens the preview on the full mResources list
     * at that position.
     */
    public void showPreviewDialog(int position) {

        Resource resource = mResources.get(position);

        mEditPosition = position;
        navToPreviewPostPhoto(position, mResources, null);
    }

    /**
     * Rebuilds the picture row from mResources and must be called after every change to that list.
     * Each delete button removes its Resource by equality and rebuilds the row. With three or more
     * rows both add controls are hidden; with fewer they are shown again.
     */
    private void updateResourcesUI() {
        mBinding.leftContainer.removeAllViews();
        for (int i = 0; i < mResources.size(); i++) {
            final Resource resource = mResources.get(i);
            final int index = i;
            LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.item_faq_comment_resource,
                    mBinding.leftContainer, false);
            SquareImageView img_resource = (SquareImageView) view.findViewById(R.id.img_resource);
            mBinding.leftContainer.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showPreviewDialog(index);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Long images load scaled to a PREVIEW_SIZE square; others load straight through Glide
            // with the placeholder used both while loading and on error.
            if (ImageUtils.isLongImage(resource.getUrl())) {
                GlideUtil.loadLargeImage(resource.getURI(), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder,
                        img_resource);
            } else {
                DrawableRequestBuilder request = com.bumptech.glide.Glide.with(this).load(resource.getURI());
                request.error(R.drawable.default_placeholder);
                request.placeholder(R.drawable.default_placeholder);
                request.into(img_resource);
            }
            ((ImageView) view.findViewById(R.id.btn_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mResources.remove(resource);
                    updateResourcesUI();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (mBinding.leftContainer.getChildCount() >= 3) {
            mBinding.avatarView.setVisibility(View.GONE);
            mBinding.iconView.setVisibility(View.GONE);
        } else {
            mBinding.avatarView.setVisibility(View.VISIBLE);
            mBinding.iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles only request code 1 with RESULT_OK and non-null data. The photos come from the
     * SelectedItems singleton, not from the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && requestCode == 1 && data != null) {
            List<PhotoEntity> selectPhotos = SelectedItems.getInstance().getItems();
            if (selectPhotos == null) {
                return;
            }

            for (PhotoEntity photoEntity : selectPhotos) {
                String url = photoEntity.getPath();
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
            // Clearing the shared selection after use keeps the next pick from adding the same
            // photos again.
            selectPhotos.clear();
        }
    }

    /**
     * Puts the Resource list and the URL list into the bundle only when each is non-null, plus the
     * start index, then opens the preview screen.
     */
    public void navToPreviewPostPhoto(int index, List<Resource> photos, List<String> urlStrings) {
        Bundle bundle = new Bundle();
        if (photos != null) {
            bundle.putSerializable("post_photo", (Serializable) photos);
        }
        if(urlStrings != null){
            bundle.putSerializable("post_photo_url", (Serializable) urlStrings);
        }
        bundle.putInt("post_photo_index", index);
        mAppNavigator.openPreviewPostPhoto(bundle);
    }

    /**
     * Fills upload metadata from the local file at the resource's URI: SHA-256 hash, byte length
     * as a decimal string, MIME type and the bare file name as object key. A null resource is
     * ignored, and if hashing throws it returns before setting any field.
     */
    public void addS3Information(Resource resource) {
        if (resource == null) {
            return;
        }

        File file = new File(resource.getURI());

        String hash;
        try {
            hash = FileHasher.sha256(file.getAbsolutePath());
        } catch (Exception e) {
            return;
        }
        resource.setContentHash(hash);

        // File.length() reports 0 for a file that does not exist.
        resource.setContentLength("" + file.length());

        resource.setContentType(MimeTypeResolver.getMimeType(file));

        resource.setObjectKey(file.getName());
    }

    /**
     * Replaces the entry at mEditPosition with a new Resource built from the edited photo's path,
     * keeping its place; for example, editing the second of three pictures removes index 1 and
     * inserts the new one at index 1.
     */
    public void editImageFinish(PhotoEntity entity) {
        Resource resource = new Resource();
        mResources.remove(mEditPosition);
        resource.setType("Picture");
        resource.setURI(entity.getPath());
        MediaModel mediaModel = BitmapUtil.getMediaModel(entity.getPath());
        resource.setHeight(mediaModel.getHeight());
        resource.setWidth(mediaModel.getWidth());
        addS3Information(resource);
        mResources.add(mEditPosition, resource);
        updateResourcesUI();
    }

    /**
     * Does not call super, so back leaves only through the confirmation dialog's txt_yes button.
     */
    @Override
    public void onBackPressed() {
        new FaqEditBackDialog.Builder(this).create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (v.getId() == R.id.txt_yes) {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * This and the lifecycle overrides below only wrap the superclass calls with instrumentation
     * hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQReleaseAndAnswerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQReleaseAndAnswerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQReleaseAndAnswerActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQReleaseAndAnswerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQReleaseAndAnswerActivity.class.getName());
        super.onStop();
    }
}
