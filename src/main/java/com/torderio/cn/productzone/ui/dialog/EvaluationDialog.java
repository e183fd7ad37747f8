/*
 * A bottom-sheet dialog that lets a user rate an expert's answer, or shows an existing rating
 * read-only. The first constructor builds the interactive form: four rate-type rows, an icon pulse
 * animation, and then, once a row is tapped, that type's tags, a text box and a submit button that
 * sends the rating to the presenter. The second constructor fills the same layout from a saved
 * rating and shows it at once. Shared lists track which tags are picked, and showSuccessView
 * reuses them to redraw the form as a read-only summary once the rating has been submitted.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ProductDetailFormBinding;
import com.torderio.cn.productzone.faq.FAQDetailPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.faqv3.EvaluationsDetailsResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertsAllTagsResponse;
import com.torderio.cn.productzone.ui.widget.GradientIconView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EvaluationDialog implements View.OnClickListener {
    /**
     * Created anew by initDialog; every show, dismiss and cancel call goes through this instance.
     */
    private PopBottomDialog mDialog;
    private View mDialogView;
    private Context mContext;
    ProductDetailFormBinding binding;
    private List<GradientIconView> listView = new ArrayList<>();
    /**
     * Rate types in a fixed order. The click handler reads indices 0 to 3, so the interactive form
     * needs at least four entries.
     */
    private List<ExpertsAllTagsResponse.RateTypeLabelsBean> rateTypeLabels = new ArrayList<>();
    /**
     * Receives submitEvaluation from the confirm button. The read-only constructor never sets it.
     */
    private FAQDetailPresenter faqDetailViewModelV3;
    private ActivityNavigator mAppNavigator;
    private int width;
    private String expertCategoryId, questionId;
    private int height;
    /**
     * The hint text's drawable padding as the layout defines it, captured once so it can be
     * restored after it has been set to zero.
     */
    private int hintDrawablePadding;
    /**
     * Ids of the chosen tags, kept in the same order as selectedLables. changeTagBg removes
     * entries from both lists at the same index so the two lists stay aligned.
     */
    private List<Integer> lableIds = new ArrayList<>();
    private List<String> selectedLables = new ArrayList<>();
    /**
     * One flag per displayed tag, indexed by the tag's child position in tagView.
     */
    private List<Boolean> selectedList = new ArrayList<>();
    /**
     * Set when a rate-type row is clicked and sent unchanged on submit. It stays 0 until a row is
     * picked.
     */
    int rateType;
    private KeyTextWatcher keyTextWatcher = new KeyTextWatcher();
    private EvaluationsDetailsResponse.RateBean rate;

    /**
     * Screen size is read here and again in initDialog. initDialog must run before initView,
     * because initView uses binding and mDialog.
     */
    public EvaluationDialog( FAQDetailPresenter faqDetailViewModelV3, Context context,List<ExpertsAllTagsResponse.RateTypeLabelsBean> rateTypeLabels, String questionId, String expertCategoryId) {
        this.faqDetailViewModelV3 = faqDetailViewModelV3;
        this.mContext = context;
        mAppNavigator = new ActivityNavigator(mContext);
        this.rateTypeLabels = rateTypeLabels;
        this.questionId = questionId;
        this.expertCategoryId = expertCategoryId;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        initDialog();
        initView();
    }

    /**
     * Read-only path. initDialog supplies binding and height, and showEvaluationsView fills in the
     * saved rating and shows the dialog. Presenter, navigator and rate-type list are never set, so
     * the form's submit and rate-type actions are not wired for this use.
     */
    public EvaluationDialog(Context context,  EvaluationsDetailsResponse.RateBean rate) {
        this.mContext = context;
        this.rate = rate;
        initDialog();
        showEvaluationsView(rate.getRateType(),rate.getLabels(),rate.getRateTypeTitle(),rate.getContent());
    }


    /**
     * Schedules a single alpha change `duration` ms from now. new Handler() binds to the calling
     * thread's Looper, so this must be called from a thread that has one, such as the UI thread.
     */
    public void changeAlpha(final GradientIconView gradientIconView, final float alpha, long duration) {

        final Handler handler = new Handler();
        final Runnable setAlphaRunnable = new Runnable() {
            public void run() {
                gradientIconView.setIconAlpha(alpha);

            }
        };

        handler.postDelayed(setAlphaRunnable, duration);


    }


    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Inflates the layout, binds it, and registers this object as click listener for the rows,
     * arrow, avatar and submit button. Back and outside touches cannot close the dialog. The
     * content area starts at half the screen height.
     */
    public void initDialog() {
        mDialog = new PopBottomDialog(mContext);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_evalution_choose, null, false);
        binding = DataBindingUtil.bind(mDialogView);
        hintDrawablePadding = binding.hintText.getCompoundDrawablePadding();
        binding.avatarImage.setOnClickListener(this);
        binding.arrowImage.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.rowTwo.setOnClickListener(this);
        binding.rowFour.setOnClickListener(this);
        binding.rowSix.setOnClickListener(this);
        binding.rowThree.setOnClickListener(this);

        binding.inputEdit.addTextChangedListener(keyTextWatcher);
        binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checkbox label is tinted when checked and grey when unchecked.
                    binding.agreeCheckBox.setTextColor(Color.parseColor("#a498f5"));
                } else {
                    binding.agreeCheckBox.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // Integer division. A 1920 px tall screen gives a 960 px content area.
        binding.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 2));
    }

    public void initView() {

        // Titles are filled only when there are at least four rate types. With fewer, the rows
        // keep their layout text.
        if (rateTypeLabels != null &&rateTypeLabels.size()>=4) {
            binding.textTwo.setText(rateTypeLabels.get(0).getRateTypeTitle());
            binding.textFour.setText(rateTypeLabels.get(1).getRateTypeTitle());
            binding.textFive.setText(rateTypeLabels.get(2).getRateTypeTitle());
            binding.textThree.setText(rateTypeLabels.get(3).getRateTypeTitle());
        }


        // Back press is overridden with an empty body, so back does nothing while the dialog is
        // up.
        mDialog.setBackClickListener(new PopBottomBlurDialog.BackClickListener() {
            @Override
            public void onBackPressed() {

            }
        });
        mDialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Cleared first so that calling initView twice does not queue duplicate animations.
        listView.clear();
        listView.add(binding.iconOne);
        listView.add(binding.iconThree);
        listView.add(binding.iconFour);
        listView.add(binding.iconTwo);
        // duration is shared across both loops, so each step runs 50 ms after the one before. The
        // first icon fades in at 0.2, 0.4 … 1.0 at 550–750 ms, then the next icons follow up to
        // 1500 ms. The fade-outs run from 1550 ms to 2500 ms, 40 posts in all.
        long duration = 500;
        for ( GradientIconView gradientIconView : listView) {
            for (int i = 1; i < 6; i++) {
                duration += 50;
                float alpha = i * 0.2f;
                changeAlpha(gradientIconView, alpha, duration);

            }
        }
        for ( GradientIconView gradientIconView : listView) {
            for (int i = 1; i < 6; i++) {
                duration += 50;
                float alpha = 1f - i * 0.2f;

                changeAlpha(gradientIconView, alpha, duration);
            }
        }

    }

    /**
     * Rebuilds the tag area for a newly chosen rate type and clears every earlier selection. The
     * three tracking lists restart empty, and selectedList gets one false per label.
     */
    private void addTagList(final List<ExpertsAllTagsResponse.RateTypeLabelsBean.LabelsBean> labels) {
        binding.tagView.removeAllViews();
        lableIds.clear();
        selectedLables.clear();
        selectedList.clear();
        for (int i = 0; i < labels.size(); i++) {
            selectedList.add(false);
            final int labelIndex = i;
            View view =  LayoutInflater.from(mContext).inflate(R.layout.tag_evaluation_item, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // changeTagBg runs before the flag is toggled, so it sees the old state. A
                    // first tap on tag 2 finds false and adds its id and text, then the flag
                    // becomes true. A second tap finds true, removes them, and the flag returns to
                    // false.
                    changeTagBg(labelIndex, labels.size(), labels);
                    if (selectedList.get(labelIndex)) {
                        selectedList.set(labelIndex, false);
                    } else {
                        selectedList.set(labelIndex, true);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            TextView textView = view.findViewById(R.id.tag_title);
            textView.setText(labels.get(i).getContent());
            binding.tagView.addView(view);

        }

    }

    /**
     * Only the tag at labelIndex changes; the loop just locates it. At most one branch runs, because
     * the first branch does not touch selectedList.
     */
    private void changeTagBg(int labelIndex, int size, List<ExpertsAllTagsResponse.RateTypeLabelsBean.LabelsBean> labels) {
        for (int i = 0; i < size; i++) {
            if (selectedList.get(i) && labelIndex == i) {
                for (int idIndex=0;idIndex<lableIds.size();idIndex++){
                    if (lableIds.get(idIndex)==labels.get(i).getId()){
                        lableIds.remove(idIndex);
                        selectedLables.remove(idIndex);
                    }
                }

                ((TextView) binding.tagView.getChildAt(i).findViewById(R.id.tag_title)).setTextColor(mContext.getResources().getColor(R.color.color_666666));
                binding.tagView.getChildAt(i).findViewById(R.id.lin_tag).setBackground(mContext.getDrawable(R.drawable.evaluation_tag_default));
            }
            if (!selectedList.get(i) && labelIndex == i) {
                lableIds.add(labels.get(i).getId());
                selectedLables.add(labels.get(i).getContent());
                ((TextView) binding.tagView.getChildAt(i).findViewById(R.id.tag_title)).setTextColor(mContext.getResources().getColor(R.color.white));
                binding.tagView.getChildAt(i).findViewById(R.id.lin_tag).setBackground(mContext.getDrawable(R.drawable.evaluation_tag));
            }
        }

    }

    /**
     * Switches the dialog into form mode. It hides the row-five area, grows the content to four
     * fifths of the height (1920/5*4 = 1536 px), and shows the chosen emoji to the left of the
     * hint. It also reveals the count text, tags, input row, checkbox and submit button.
     */
    private void hideIconViews(int binaryState, String textString, String text) {
        binding.rowFive.setVisibility(View.GONE);
        binding.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 5 * 4));
        binding.arrowImage.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.VISIBLE);
        binding.hintText.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(binaryState),null,null,null);
        binding.hintText.setText(textString);
        // With no hint text the padding is set to zero, so the emoji is not pushed off center by
        // an empty gap.
        if (TextUtils.isEmpty(textString)) {
            binding.hintText.setCompoundDrawablePadding(0);
        } else {
            binding.hintText.setCompoundDrawablePadding(hintDrawablePadding);
        }
        binding.countText.setVisibility(View.VISIBLE);
        binding.countText.setText(text);
        binding.tagView.setVisibility(View.VISIBLE);
        binding.rowSeven.setVisibility(View.VISIBLE);
        binding.agreeCheckBox.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Returns to the first step. The content goes back to half height, the row-five area
            // reappears, and every form element is hidden again. The tag lists are not cleared
            // here.
            case R.id.img_back:

                binding.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 2));
                binding.rowFive.setVisibility(View.VISIBLE);
                binding.arrowImage.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.GONE);
                binding.countText.setVisibility(View.GONE);
                binding.tagView.setVisibility(View.GONE);
                binding.rowSeven.setVisibility(View.GONE);
                binding.agreeCheckBox.setVisibility(View.GONE);
                binding.submitButton.setVisibility(View.GONE);
                break;
            case R.id.button:
                mDialog.cancel();
                break;
            // Opens the timeline post screen with argument 3 and closes the dialog.
            case R.id.image_text:
                mAppNavigator.openTimeLinePost(3);
                mDialog.dismiss();
                break;
            case R.id.btn_confirm:
                // Submitting needs at least one selected tag and non-empty text, and a reminder
                // toast is shown for whichever check fails first. The dialog stays open after
                // submitEvaluation is called.
                if (lableIds!=null && lableIds.size()!=0){
                    if (TextUtils.isEmpty(binding.inputEdit.getText().toString())){
                        ToastHelper toastHelper = new ToastHelper(mContext);
                        toastHelper.buildImageToast(R.mipmap.toast_icon_reminder, "请输入评价内容");
                    }else {
                        faqDetailViewModelV3.submitEvaluation(expertCategoryId, questionId,binding.inputEdit.getText().toString(), binding.agreeCheckBox.isChecked() , rateType, lableIds);
                    }
                }else {
                    ToastHelper toastHelper = new ToastHelper(mContext);
                    toastHelper.buildImageToast(R.mipmap.toast_icon_reminder, "请选择标签栏");
                }
                break;

            // Each rate-type case draws that type's emoji and descriptions, rebuilds its tags and
            // records its rateType. The list indices used are: satisfied 2, disappointed 0,
            // general 1 and excellent 3.
            case R.id.lin_satisfied:
                hideIconViews(R.mipmap.emoji_satisfied_selected, rateTypeLabels.get(2).getRateTypeDesc1(), rateTypeLabels.get(2).getRateTypeDesc2());
                addTagList(rateTypeLabels.get(2).getLabels());
                rateType= rateTypeLabels.get(2).getRateType();
                break;
            case R.id.lin_disappointed:
                hideIconViews(R.mipmap.emoji_disappointed_selected, rateTypeLabels.get(0).getRateTypeDesc1(), rateTypeLabels.get(0).getRateTypeDesc2());
                addTagList(rateTypeLabels.get(0).getLabels());
                rateType= rateTypeLabels.get(0).getRateType();
                break;
            case R.id.lin_general:
                hideIconViews(R.mipmap.emoji_general_selected, rateTypeLabels.get(1).getRateTypeDesc1(), rateTypeLabels.get(1).getRateTypeDesc2());
                addTagList(rateTypeLabels.get(1).getLabels());
                rateType= rateTypeLabels.get(1).getRateType();
                break;
            case R.id.lin_excellent:
                hideIconViews(R.mipmap.emoji_excellent_selected, rateTypeLabels.get(3).getRateTypeDesc1(), rateTypeLabels.get(3).getRateTypeDesc2());
                addTagList(rateTypeLabels.get(3).getLabels());
                rateType= rateTypeLabels.get(3).getRateType();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Rate types 1 to 4 map to an emoji, and any other value leaves emoj at 0. An empty hint
     * string drops the drawable padding, and textString goes into the count text. The height is
     * then reset to two thirds (1920/3*2 = 1280 px), the input parts are hidden, and the saved
     * content shows in textOne.
     */
    public void showEvaluationsView(int binaryState,  List<EvaluationsDetailsResponse.RateBean.LabelsBean> labels,String textString, String text) {
        int  emoj =0;
        if (4==binaryState){
            emoj=R.mipmap.emoji_excellent_selected;
        }else if (3==binaryState){
            emoj=R.mipmap.emoji_satisfied_selected;
        }else if (2==binaryState){
            emoj=R.mipmap.emoji_general_selected;
        }else if (1==binaryState){
            emoj=R.mipmap.emoji_disappointed_selected;
        }
        hideIconViews(emoj,"",textString);
        binding.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 3 * 2));
        binding.rowSeven.setVisibility(View.GONE);
        binding.agreeCheckBox.setVisibility(View.GONE);
        binding.rowOne.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.arrowImage.setVisibility(View.GONE);
        binding.textOne.setVisibility(View.VISIBLE);
        binding.textOne.setText(text);
        showSelectedLable(labels);
        mDialog.show();
    }

    /**
     * Draws each saved tag in the selected style, centered and without click listeners, so the
     * tags cannot be changed.
     */
    private void showSelectedLable(List<EvaluationsDetailsResponse.RateBean.LabelsBean> labels) {
        binding.tagView.removeAllViews();
        binding.tagView.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < labels.size(); i++) {
            View view =  LayoutInflater.from(mContext).inflate(R.layout.tag_evaluation_item, null);
            TextView textView = view.findViewById(R.id.tag_title);
            textView.setText(labels.get(i).getContent());
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                view.findViewById(R.id.lin_tag).setBackground(mContext.getDrawable(R.drawable.evaluation_tag));
            binding.tagView.addView(view);

        }
    }



    /**
     * 手动显示成功页面
     */
    public void showSuccessView() {
        binding.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height / 3 * 2));
        binding.rowSeven.setBackground(null);
        binding.textOne.setVisibility(View.VISIBLE);
        binding.textOne.setText(binding.inputEdit.getText());
        binding.rowSeven.setVisibility(View.GONE);
        binding.agreeCheckBox.setVisibility(View.GONE);
        binding.rowOne.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.arrowImage.setVisibility(View.GONE);
        binding.rowSeven.setBackground(null);
        binding.hintText.setText("");
        binding.hintText.setCompoundDrawablePadding(0);
        showSelectedLables(selectedLables);
    }

    private void showSelectedLables(List<String> selectedLables) {
        binding.tagView.removeAllViews();
        binding.tagView.setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < selectedLables.size(); i++) {
            View view =  LayoutInflater.from(mContext).inflate(R.layout.tag_evaluation_item, null);
            TextView textView = view.findViewById(R.id.tag_title);
            textView.setText(selectedLables.get(i));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            view.findViewById(R.id.lin_tag).setBackground(mContext.getDrawable(R.drawable.evaluation_tag));
            binding.tagView.addView(view);

        }
    }


    /**
     * After every edit the label shows the current input length, for example "12" after twelve
     * characters.
     */
    private class KeyTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

            binding.labelText.setText("" + binding.inputEdit.length());

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

}
