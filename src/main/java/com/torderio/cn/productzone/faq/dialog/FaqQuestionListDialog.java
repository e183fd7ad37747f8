/*
 * Loads a paged list of FAQ questions or answers under one parent question and handles actions on
 * its rows: opening detail pages, moving a question to another category, and discarding it with a
 * reason. Every action reads and changes the shared questions list, then refreshes the adapter.
 * The constructor starts loading the category list used by the move dialog, but the rows are only
 * loaded when shareEventToQQ is called. Other pages talk back through two Messengers:
 * replyMessenger receives removal requests, and remoteMessenger is told about each successful
 * discard.
 */
package com.torderio.cn.productzone.faq.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.databinding.ButtonScrollBinding;
import com.torderio.cn.productzone.databinding.OptionGroupBinding;
import com.torderio.cn.productzone.databinding.PullRecyclerBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.faqv2.FAQListResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionMainListResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.StringUtils2;

import rx.Observable;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class FaqQuestionListDialog extends QuestionSharePresenter {
    /**
     * Pull-to-refresh recycler; updateListState ends its refresh and load-more spinners.
     */
    private PullRecyclerBinding binding;

    /**
     * 1: question list, otherwise answer list
     */
    private int listType;
    /**
     * Next page to request. It starts at 1, a refresh resets it, and each reply that reaches
     * onNext advances it, even an empty or null one.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size with every request, and also the threshold that decides whether
     * load-more stays enabled.
     */
    private int listPageSize = 10;

    /**
     * Stays null until a non-empty category list arrives. After that it holds every category
     * except the current question's own.
     */
    List<QuestionMain> categories;
    /**
     * Shown while submitQuestionAction's request runs, and dismissed on error or completion.
     */
    ProgressLoadingDialog actionLoadingDialog;

    private Messenger replyMessenger;//handed to the detail page, removes items on message 0
    private Messenger remoteMessenger;//notified after a question is discarded

    /**
     * Message code 0 removes the row whose id equals arg1, and other codes are ignored. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    Handler callbackHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {//移除 删除数据
                int removeId = msg.arg1;
                // Only the first matching row is removed, and the break stops the loop before a
                // shifted index is read. Example: ids [5, 8, 9] with arg1 8 removes index 1 and
                // refreshes the adapter.
                for (int i = 0; i < questions.size(); i++) {
                    if (questions.get(i).getId() == removeId) {
                        questions.remove(i);
                        adapter.refreshData();
                        break;
                    }
                }
            }
            return false;
        }
    });

    public FaqQuestionListDialog(Context context, PullRecyclerBinding binding, int listType) {
        super(context);
        this.binding = binding;
        this.listType = listType;
        actionLoadingDialog = new ProgressLoadingDialog(this.context);
        // Wraps callbackHandler so that the detail and release pages can send messages back to
        // this list.
        replyMessenger = new Messenger(callbackHandler);
        loadCategories();

    }

    private void loadCategories() {
        // Errors are ignored, so categories stays null and onItemHidden only shows the toast.
        CacheHelper.getInstance().subscribe(
                FaqV2Client.getInstance().getMainQuestionList()
                , new ApiSubscriber<QuestionMainListResponse>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QuestionMainListResponse response) {
                        // A null or empty reply leaves categories as it was.
                        if (response != null && response.getCategories() != null && response.getCategories().size() > 0) {
                            categories = response.getCategories();
                            //去除自己
                            for (int i = 0; i < categories.size(); i++) {
                                // Drops only the first category whose id matches the current
                                // question's id.
                                if (categories.get(i).getId().equals(question.getId())) {
                                    categories.remove(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onItemHidden(final int position) {
        // The superclass handler runs first, then this row's question is looked up.
        super.onItemHidden(position);
        final QuestionV2 nestedQuestion = questions.get(position);
        // A null value means categories were not loaded or came back empty. An empty list left
        // after removing the own category also only shows the toast.
        if (categories == null || categories.isEmpty()) {
            toaster.showToast("暂没有其它版块可以选择哦");
        } else {
            showMoveDialog(nestedQuestion);
        }
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        QuestionV2 question = questions.get(position);
        // The detail page gets replyMessenger, so it can remove this row by sending code 0 with
        // the row id.
        new ActivityNavigator(context).openFaqDetailWithHandler(question, replyMessenger);
    }

    private void updateListState(boolean hasNextPage) {
        // Notifies the adapter of a full data change, closes the refresh spinner, and sets whether
        // load-more stays available.
        adapter.notifyDataSetChanged();
        binding.recyclerView.setRefreshCompleted();
        binding.recyclerView.setLoadMoreCompleted(hasNextPage);
    }

    @Override
    public void onItemSelected(final int position) {
        super.onItemSelected(position);
        final QuestionV2 nestedQuestion = questions.get(position);
        showThrowDialog(nestedQuestion);
    }

    /**
     * Optional. Until it is set, a successful discard only updates this list.
     */
    public void setRemoteMessenger(Messenger remoteMessenger) {
        this.remoteMessenger = remoteMessenger;
    }

    /**
     * Loads one page for the current question and appends it to the questions list, or replaces
     * the list when isRefresh is true.
     */
    public void shareEventToQQ(final boolean isRefresh) {
        if (isRefresh) {
            // The list itself is cleared only once the reply arrives, so old rows stay visible
            // meanwhile and remain if the request fails.
            pageNum = 1;
        }
        Observable<FAQListResponse> api;
        // listType 1 requests questions, and any other value requests answers. Both use the same
        // id, page and size.
        if (listType == 1) {
            api = FaqV2Client.getInstance().
                    getQuestionList(question.getId(),
                            pageNum,
                            listPageSize);
        } else {
            api = FaqV2Client.getInstance().getAnswerList(question.getId(), pageNum, listPageSize);
        }

        CacheHelper.getInstance().subscribe(api, new ApiSubscriber<FAQListResponse>() {
            @Override
            public void onError(Throwable e) {
                // Any failure ends the spinners and turns load-more off. pageNum is not advanced.
                updateListState(false);
            }

            @Override
            public void onNext(FAQListResponse response) {
                if (isRefresh) {
                    questions.clear();
                }
                // Advanced before the reply is checked. Example: page 1 answered with 10 rows sets
                // pageNum to 2, so the next load-more asks for page 2.
                pageNum++;
                if (response != null) {
                    List<QuestionV2> arrayList = response.getQuestions();
                    if (arrayList != null && arrayList.size() > 0) {
                        questions.addAll(arrayList);
                        // A full page means more may follow. With listPageSize = 10, a reply of 10
                        // rows keeps load-more on, and 7 rows ends it.
                        boolean hasNextPage = arrayList.size() >= listPageSize;
                        updateListState(hasNextPage);
                    } else {
                        updateListState(false);
                    }

                } else {
                    updateListState(false);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onItemShown(int position) {
        super.onItemShown(position);
        QuestionV2 question = questions.get(position);
        // Opens the detail page scrolled to the bottom. No messenger is passed, so removals from
        // that page do not reach this list.
        new ActivityNavigator(context).openFaqDetailScrollBottom(question);
    }

    //选择丢弃原因
    private void showThrowDialog(final QuestionV2 nestedQuestion) {
        // Builds the discard dialog. Tapping the title closes it without action, and the submit
        // button reads the checked option.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_faq_throw, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        final OptionGroupBinding optionBinding = DataBindingUtil.bind(view);
        optionBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        optionBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = null;
                // Maps the checked radio id to its option's text. With nothing checked, or an id
                // not listed, reason stays null.
                switch (optionBinding.optionGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_throw_1:
                        reason = optionBinding.option1.getText().toString();
                        break;
                    case R.id.rb_throw_2:
                        reason = optionBinding.option2.getText().toString();
                        break;
                    case R.id.rb_throw_3:
                        reason = optionBinding.option3.getText().toString();
                        break;
                    case R.id.rb_throw_4:
                        reason = optionBinding.option4.getText().toString();
                        break;
                    case R.id.rb_throw_5:
                        reason = optionBinding.option5.getText().toString();
                        break;
                    default:
                        break;

                }

                // A null or empty reason keeps the dialog open and shows a prompt.
                if (!StringUtils2.isEmpty((CharSequence) reason)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "discard");
                    params.put("discardReason", reason);
                    // The reason and the current user's nickname and id are stored on the row
                    // object itself, which is later sent as message.obj to remoteMessenger.
                    nestedQuestion.setDiscardReason(reason);
                    nestedQuestion.setDiscardUserNickname(profile4.getNickName());
                    nestedQuestion.setDiscardUserId(profile4.getCustomerId());
                    // Type 1 marks a discard, so success is forwarded to remoteMessenger.
                    submitQuestionAction(nestedQuestion, params, 1);
                    dialog.dismiss();
                } else {
                    toaster.showToast("请选择丢弃原因");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onItemDeleted(int position) {
        super.onItemDeleted(position);
        QuestionV2 question = questions.get(position);
        // Passes (byte) 2 as the page mode, plus replyMessenger so that page can remove this row.
        new ActivityNavigator(context).openFaqReleaseWithHandler(question, (byte) 2, replyMessenger);
    }

    private void showMoveDialog(final QuestionV2 nestedQuestion) {
        // The category choices are separate inflated item views rather than one RadioGroup, so
        // single selection is enforced by hand through the click listeners below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_faq_move, null);
        // With more than three categories the scroll view height is fixed at 200 dp converted to
        // pixels. Three or fewer keep the layout's own height.
        if (categories.size() > 3) {
            ScrollView scrollView = view.findViewById(R.id.scroll_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(context, 200.0F);
            scrollView.setLayoutParams(layoutParams);
        }
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        final ButtonScrollBinding binding = DataBindingUtil.bind(view);
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final List<RadioButton> radioButtons = new ArrayList<>();
        // Holder that the click listeners fill in. While its id is empty, no category has been
        // chosen.
        final QuestionMain selectedCategory = new QuestionMain();
        // tag counts only the categories that are shown
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            final QuestionMain category = categories.get(i);
            // Skips the current question's own category even if it is still in the list.
            if (category.getId().equals(question.getId()))
                continue;
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_faq_move, null);
            final RadioButton radioButton = itemView.findViewById(R.id.rb_throw);
            // The tag is the position among shown buttons only, which is why index advances only
            // for added rows.
            radioButton.setTag(index);
            radioButton.setText(category.getName());
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategory.setId(category.getId());
                    selectedCategory.setName(category.getName());
                    radioButton.setChecked(true);
                    // Unchecks every other button by comparing tags, so only the clicked one stays
                    // checked.
                    for (int j = 0; j < radioButtons.size(); j++) {
                        RadioButton button = radioButtons.get(j);
                        if (((Integer) button.getTag()).intValue() != ((Integer) radioButton.getTag()).intValue()) {
                            button.setChecked(false);
                        }
                    }
                }
            });

            radioButtons.add(radioButton);
            binding.content.addView(itemView);
            index++;
        }
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes and the request goes out only when a category was chosen.
                if (!StringUtils2.isEmpty((CharSequence) selectedCategory.getId())) {
                    dialog.dismiss();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "updateQuestionCategory");
                    params.put("questionCategoryId", selectedCategory.getId());
                    submitQuestionAction(nestedQuestion, params, 0);
                } else {
                    toaster.showToast("请选择需要转到的板块");
                }
            }
        });
        dialog.show();
    }

    //提交请求 丢弃 或者 移动
    // type 1:丢弃 0:move
    private void submitQuestionAction(final QuestionV2 nestedQuestion, HashMap params, final int type) {
        actionLoadingDialog.setMessage("");
        actionLoadingDialog.show();
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getQuestionMetaData(nestedQuestion.getQuestionId(), params)
                , new ApiSubscriber<BaseMetaDataResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        actionLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseMetaDataResponse response) {
                        if (response != null && response.getResponseStatus() == null) {//成功
                            // Removes the row object itself, so its position at submit time does
                            // not matter.
                            questions.remove(nestedQuestion);
                            adapter.refreshData();
                            // Moves (type 0) are not forwarded, and neither are discards while
                            // remoteMessenger is null.
                            if (type == 1 && remoteMessenger != null) {
                                // Code 1 with the discarded question as obj is what the receiving
                                // side gets.
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = nestedQuestion;

                                try {
                                    remoteMessenger.send(message);
                                } catch (RemoteException e) {
                                    // The send fails when the target Handler's process is gone,
                                    // and this is only logged.
                                    e.printStackTrace();
                                }
                            }
                        } else if (response != null && response.getResponseStatus() != null) {
                            // A server status shows its message, and the row stays in the list.
                            toaster.showToast(response.getResponseStatus().message);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // In RxJava, onCompleted does not follow onError, so onError must also
                        // dismiss the loading dialog.
                        actionLoadingDialog.dismiss();
                    }
                });
    }

}
