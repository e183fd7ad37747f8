/*
 * Drives the detail screen for one group check-in card by loading the card, binding it into the
 * view binding and handling replies, follow questions and sharing. loadCard fetches the card and
 * stores it in the card field, which later calls reuse. It then runs updateCommentVisibility,
 * showFollowQuestionTitle, showMealType, bindDialButtons and bindCard in that order. setBinding
 * must be called before any server result arrives, since every callback writes through the
 * binding. Replies and ignores are posted through CacheHelper observers; on success they update
 * the adapters locally and send a message with what 1800 and the card through the optional
 * messenger.
 */
package com.torderio.cn.productzone.customer.group;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ActivityGroupCardDetailBinding;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupShareBean;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.group.CustomerCardRecordDetailActivity;
import com.torderio.cn.productzone.ui.adapter.CardDetailReCommentAdapter;
import com.torderio.cn.productzone.ui.adapter.CardDetailReaskAdapter;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import rx.Observer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardDetailPresenter extends BaseViewModel {

    /**
     * Set by setBinding; every bind and callback method reads views from it, so it must be set
     * before loadCard returns.
     */
    ActivityGroupCardDetailBinding binding;
    /**
     * The last card delivered by loadCard, which getCard, ignoreFollowQuestion and submitComment
     * read. It stays null until the first load succeeds.
     */
    private CheckCard card;
    /**
     * Optional; when it is null, ignore and reply results skip sending the 1800 message.
     */
    Messenger messenger;
    /**
     * Created once by the first non-empty showComments call and reused afterwards, so later lists
     * reach it only through notifyDataSetChanged.
     */
    private CardDetailReCommentAdapter commentAdapter;
    private CardDetailReaskAdapter reaskAdapter;
    private Context context;
    /**
     * Replaced on every showShareDialog call, so its cancel and share listeners always close the
     * newest sheet.
     */
    private PopBottomDialog bottomDialog;
    /**
     * Created with a publishing message here, which shareBean later replaces with the sharing
     * message before showing it.
     */
    private ProgressLoadingDialog loadingDialog ;

    public CardDetailPresenter(Context context) {
        super(context);
        this.context = context;
        // Runs the base class load hook before the loading dialog exists, so that hook cannot use
        // loadingDialog.
        this.onLoad();
        loadingDialog = new ProgressLoadingDialog(this.context);
        loadingDialog.setMessage(context.getString(R.string.group_comment_publishing));
    }

    /**
     * Clears the title, then appends the creator's nickname in bold dark gray followed by a gray
     * suffix. The bold span covers offsets 0 to the nickname's length, so a six-character name is
     * bolded over 0 to 6.
     */
    private void showFollowQuestionTitle(CheckCard card) {
        binding.titleText.setText("");

        SpannableString nameString = SpannableStringUtils.setColor(card.getCreatedByNickname(),
                context.getResources().getColor(R.color.dark_gray));
        SpannableString followQuestionString = SpannableStringUtils.setColor("  的追问",
                context.getResources().getColor(R.color.default_gray));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        nameString.setSpan(span, 0, card.getCreatedByNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.titleText.append(nameString);
        binding.titleText.append(followQuestionString);
    }

    public CheckCard getCard() {
        return card;
    }


    /**
     * Looks up the card creator's profile within the card's group. The result arrives later in
     * GroupUsersCallback, not in this method.
     */
    private void loadCreateUser(final CheckCard card) {
        CacheHelper.getInstance()
                .subscribe(GroupUserClient.getInstance().getUserProfiles
                        (card.getCreatedBy(), card.getGroupId()), new GroupUsersCallback(this, card));
    }

    /**
     * Handles the creator lookup. Only the first profile in a non-empty list is used, and only
     * then does the comment button get a click listener. A null or empty response leaves the
     * button without one, and errors are only logged.
     */
    class GroupUsersCallback implements Observer<GetGroupUsersResponse> {
        final CardDetailPresenter presenter;
        final CheckCard card;

        GroupUsersCallback(CardDetailPresenter presenter,  CheckCard card) {
            this.presenter = presenter;
            this.card = card;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogUtil.logException(MainApplication.appName, "===== getGroupUsers ===== onError = " + e.getMessage(), e);
        }

        @Override
        public void onNext(GetGroupUsersResponse resp) {
            if (resp != null &&
                    ListUtils.isNotEmpty(resp.getList()) ) {
                card.setCreateUser(resp.getList().get(0));
                presenter.binding.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the comment screen for this card and hands over the presenter's
                        // current messenger, which may be null.
                        presenter.accountStore.openCommentCard(card, presenter.messenger);
                    }
                });
            }
        }
    }

    /**
     * Maps card type to a meal title and sets the footer's meal image as a side effect. Types 1, 2
     * and 3 show a matching picture. Type 4 and any other value give an empty title and hide the
     * image. loadCard ignores the returned title, while shareCard uses it in the share title.
     */
    private String showMealType(CheckCard card) {
        String title;
        switch (card.getCardType()) {
            case 1:
                title = "早餐";
                binding.footer.mealTypeImage.setVisibility(View.VISIBLE);
                binding.footer.mealTypeImage.setImageResource(R.mipmap.bg_pic_breakfast);
                break;
            case 2:
                title = "午餐";
                binding.footer.mealTypeImage.setVisibility(View.VISIBLE);
                binding.footer.mealTypeImage.setImageResource(R.mipmap.bg_pic_lunch);
                break;
            case 3:
                title = "晚餐";
                binding.footer.mealTypeImage.setImageResource(R.mipmap.bg_pic_dinner);
                binding.footer.mealTypeImage.setVisibility(View.VISIBLE);
                break;
            case 4:
            default:
                title = "";
                binding.footer.mealTypeImage.setVisibility(View.GONE);
                break;
        }
        return title;
    }

    /**
     * Fills the toolbar with the commenter's avatar, name, relative time and text. The image row
     * is shown only for a non-empty resource list, because showImages iterates the list without a
     * null check.
     */
    private void bindComment(CheckCard cardData ) {
        com.bumptech.glide.DrawableRequestBuilder request = com.bumptech.glide.Glide.with(context).load(cardData.getCommentByUrl());
        request.placeholder(R.mipmap.default_avatar);
        request.into(binding.toolbar.avatarImage);
        binding.toolbar.nameText.setText(cardData.getCommentByNickname());

        String commentTime = DateTimeUtils.formatTimeAgoDetailed(cardData.getCommentTime(), true);
        binding.toolbar.timeText.setText(commentTime);
        binding.toolbar.contentText.setText(cardData.getCommentContent());

        if (ListUtils.isNotEmpty(cardData.getCommentResources())) {
            binding.toolbar.imageLayout.setVisibility(View.VISIBLE);
            showImages(cardData.getCommentResources(), binding.toolbar.imageLayout);
        } else {
            binding.toolbar.imageLayout.setVisibility(View.GONE);
        }
    }




    /**
     * 查看评论状态
     */
    private void updateCommentVisibility(CheckCard card) {
        // A null card changes nothing. isComment must be non-null, since equals is called on it,
        // and any value other than "1" or "2" leaves the views as they were.
        if (card != null) {
            String cardTypeIsComment = card.getIsComment();

            if (cardTypeIsComment.equals("1")) { // 无评论
                binding.button.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
                binding.footer.commentedLayout.setVisibility(View.GONE);
                binding.toolbar.commentLayout.setVisibility(View.GONE);
                binding.container.setVisibility(View.GONE);
                binding.header.container.setVisibility(View.GONE);
            } else if (cardTypeIsComment.equals("2")) { // 有评论
                binding.button.setVisibility(View.GONE);
                binding.footer.commentedLayout.setVisibility(View.VISIBLE);
                binding.toolbar.commentLayout.setVisibility(View.VISIBLE);

                if (ListUtils.isEmpty(card.getFollowComments())) {
                    binding.listView.setVisibility(View.GONE);
                    binding.toolbar.followCommentLabel.setVisibility(View.INVISIBLE);
                } else {
                    binding.listView.setVisibility(View.VISIBLE);
                    binding.toolbar.followCommentLabel.setVisibility(View.VISIBLE);
                }
                bindComment(card);
                showComments(card.getFollowComments());
                showReasks(card, card.getFollowQA());

                // The cast assumes context is CustomerCardRecordDetailActivity whenever the card
                // has comments, unlike loadCard, which checks instanceof first.
                if (((CustomerCardRecordDetailActivity) context).isNeedScrollToBottom) {
                    // The Handler binds to the current thread's looper. The scroll to the bottom
                    // runs 500 ms later, after the lists bound just above.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 500);
                }
                if (ListUtils.isEmpty(card.getFollowQA())) { // 无追问
                    binding.container.setVisibility(View.GONE);
                    binding.header.container.setVisibility(View.GONE);
                } else {
                    binding.container.setVisibility(View.VISIBLE);
                    binding.header.container.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fetches the card by id. Each success overwrites the card field and rebinds the whole screen.
     * A failure is logged and shows a toast, and the old card and views stay as they were.
     */
    public void loadCard(String cardId) {
        CacheHelper.getInstance()
                .subscribe(GroupService.getInstance()
                        .getCheckCard(cardId), new Observer<CheckCard>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "===== getCheckCard ===== onError = " + e.getMessage(), e);
                        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CheckCard checkCards) {
                        // Stored first because the later bind steps and click handlers read the
                        // card field.
                        CardDetailPresenter.this.card = checkCards;
                        boolean isShowShareButton ;
                        // 如果未评论 需要每一条record都需要 查询出一个 userId
                        if (checkCards.getIsComment().equals("1")) {
                            loadCreateUser(checkCards);
                            isShowShareButton = false;
                        } else {
                            isShowShareButton = true;
                        }
                        // The share button is toggled only when the host is the record detail
                        // activity. Other contexts skip it without an error.
                        if (context instanceof CustomerCardRecordDetailActivity ) {
                            CustomerCardRecordDetailActivity customerCardRecordDetailActivity =
                                    (CustomerCardRecordDetailActivity) context;
                            customerCardRecordDetailActivity.showShareButton(isShowShareButton, checkCards);
                        }

                        updateCommentVisibility(checkCards);
                        showFollowQuestionTitle(checkCards);
                        showMealType(checkCards);
                        bindDialButtons(checkCards.getCreatedByPhoneNumber());
                        // bindCard fills the creator's name only if createUser is already set. The
                        // lookup started above sets it later, and its callback only wires the
                        // button.
                        bindCard(checkCards);
                    }
                });
    }

    /**
     * Both listeners capture the number as it was at bind time and cast context to Activity, so
     * the host must be an Activity. A later loadCard rebinds them with the new number.
     */
    private void bindDialButtons(final String phoneNum) {
        binding.footer.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.dialPhone((Activity) context, phoneNum);
            }
        });
        binding.footer.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.sendSms((Activity) context, phoneNum, "");
            }
        });
    }

    /**
     * Builds a share entry for the card and opens the bottom share sheet. eCardKey stays null
     * without a BC profile, and string concatenation then writes the text null into the path.
     * Calling showMealType here also refreshes the footer meal image.
     */
    public void shareCard(CheckCard card) {
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        ProfileBean profileBean = MainApplication.getInstance().getProfile2();
        GroupShareBean shareBean = new GroupShareBean();

        String nickName = card.getCreatedByNickname();
        String eCardKey = null;
        if (bcProfileBean != null) {
            eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
        }
        // With card type 2 the meal part is the lunch title. With type 4 it is empty, so nothing
        // appears between the two fixed parts.
        shareBean.setTitle("快来围观下" + nickName + "的" + showMealType(card) + "打卡");
        shareBean.setDesc("快看看今天吃的是不是健康，下一餐是不是能改进一点点。每天学习一点点。离目标就更近一点点。");
        // The path carries the card id, the current customer id and the encoded key. The profile
        // from getProfile2 must be non-null here.
        shareBean.setPath("pages/routing/routing?page=shareComment&commentId=" + card.getId() + "&customerId=" + profileBean.getCustomerId() + "&eCardKey="+eCardKey);
        shareBean.setInviteType(0);
        shareBean.setIconRes(R.mipmap.group_share_comment);
        shareBean.setGroupID(card.getGroupId());
        shareBean.setWebPageUrl(AppUtil.getWeChatUpgradeUrl());
        showShareDialog(shareBean);
    }

    /**
     * Requires a loaded card, since its id is read at once. It is reached through the reask
     * adapter's ignore click, so reaskAdapter already exists when the error branch uses it.
     */
    public void ignoreFollowQuestion() {
        CacheHelper.getInstance()
                .subscribe(GroupService.getInstance().ignoreCard(card.getId()), new Observer<EmptyResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the adapter is marked with "1" and redrawn, then the view
                        // scrolls down after 500 ms.
                        reaskAdapter.setIsIgnoreComment("1");
                        reaskAdapter.notifyDataSetInvalidated();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        }, 500);
                    }

                    @Override
                    public void onNext(EmptyResponse response) {
                        // On success the card is updated on the Handler's thread, where it is
                        // marked as having no follow question and its ignore flag is set to "2".
                        // The 1800 message then carries the card to the messenger if one is set,
                        // and the view scrolls to the bottom.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                card.setFollowQuestion(false);
                                card.setIsIgnoreComment("2");
                                Message message = new Message();
                                message.obj = card;
                                message.what = 1800;
                                if (messenger != null) {
                                    try {
                                        messenger.send(message);
                                    } catch (RemoteException throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                });
    }

    /**
     * Must be called before loadCard results arrive.
     */
    public void setBinding(ActivityGroupCardDetailBinding binding) {
        this.binding = binding;
    }

    /**
     * May be set to null; send calls check for it.
     */
    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    /**
     * An empty or null list does nothing. The first non-empty list creates the adapter and
     * attaches it to listView. Later calls only notify, so a list shows its changes only if it is
     * the list the adapter already holds.
     */
    private void showComments(List<CheckCard.FollowCommentsBean> commentsList) {
        if (!ListUtils.isEmpty(commentsList)) {
            if (this.commentAdapter == null) {
                this.commentAdapter = new CardDetailReCommentAdapter(commentsList, context);
                binding.listView.setAdapter(this.commentAdapter);
            } else
                this.commentAdapter.notifyDataSetChanged();
        }
    }

    // 按字段标签从卡片文本中截取各项内容
    private CheckCard.CardCommentFormat parseCardFormat(String cardContentFormat) {
        // Each field is cut from just after its own label up to the next label. The labels are
        // expected in the order vegetables, fruit, protein, staple food and products, and an end
        // index before its start makes substring throw, which keeps the default. For example, in
        // 蔬菜：青菜水果：苹果蛋白质：鸡蛋主食：米饭调养品：无 the indexes are 0, 5, 10, 16 and 21, giving 青菜, 苹果, 鸡蛋, 米饭
        // and 无.
        int vegetablesAt = cardContentFormat.indexOf("蔬菜：");
        int proteinAt = cardContentFormat.indexOf("蛋白质：");
        int stapleFoodAt = cardContentFormat.indexOf("主食：");
        int productsAt = cardContentFormat.indexOf("调养品：");
        int fruitAt = cardContentFormat.indexOf("水果：");
        CheckCard.CardCommentFormat cardCommentFormat = new CheckCard.CardCommentFormat();

        String vegetables = "未填写";
        try {
            // Vegetables runs from after its label up to the 水果 label. When the end label is
            // absent, its index is -1, substring throws, and the default "未填写" stays.
            vegetables = cardContentFormat.substring(vegetablesAt + 3, fruitAt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String fruit = "未填写";
        try {
            // The fruit label is three characters long, so reading starts at fruitAt + 3. In the
            // example that is 8, and the field ends at proteinAt 10.
            fruit = cardContentFormat.substring(fruitAt + 3, proteinAt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String protein = "未填写";
        try {
            // The protein label is four characters long. In the example it reads from 14 to
            // stapleFoodAt 16.
            protein = cardContentFormat.substring(proteinAt + 4, stapleFoodAt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String stapleFood = "未填写";
        try {
            stapleFood = cardContentFormat.substring(stapleFoodAt + 3, productsAt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String products = "未选择";
        // Products is everything after the 调养品 label to the end of the text. It is only read when
        // that label is found after position 0, and otherwise stays "未选择".
        if (productsAt > 0)
            try {
                products = cardContentFormat.substring(productsAt + 4);
            } catch (Exception e) {
                e.printStackTrace();
            }

        cardCommentFormat.setVegetables(vegetables);
        cardCommentFormat.setProtein(protein);
        cardCommentFormat.setStapleFood(stapleFood);
        cardCommentFormat.setFruit(fruit);
        cardCommentFormat.setProducts(products);
        return cardCommentFormat;
    }

    /**
     * Works like showComments. The ignore flag from checkCard and the ignore click handler are set
     * only when the adapter is first created, so a later call's card is not read.
     */
    private void showReasks(CheckCard checkCard, List<CheckCard.FollowQABean> followQAList) {
        if (!ListUtils.isEmpty(followQAList)) {
            if (this.reaskAdapter == null) {
                this.reaskAdapter = new CardDetailReaskAdapter(followQAList,
                        R.layout.adapter_cardetail_reask_group, context);
                reaskAdapter.setIsIgnoreComment(checkCard.getIsIgnoreComment());
                reaskAdapter.setOnItemClickListener(new CardDetailReaskAdapter.OnItemClick() {
                    @Override
                    public void ignore() {
                        ignoreFollowQuestion();
                    }
                });
                binding.secondListView.setAdapter(this.reaskAdapter);
            } else
                this.reaskAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Inflates the share layout into a new bottom dialog each time. Cancel just closes it. The
     * share row calls shareBean with the given entry and then closes it.
     */
    private  void showShareDialog(final GroupShareBean shareBean) {
        bottomDialog = new PopBottomDialog(context);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.dialog_group_share, null,false);

        TextView cancel = (TextView) bottomView.findViewById(R.id.txt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bottomDialog.cancel();
            }
        });

        TextView shared = (TextView) bottomView.findViewById(R.id.txt_shared_weChat);
        shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBean(shareBean);
                bottomDialog.cancel();
            }
        });

        bottomDialog.setContentView(bottomView);
        bottomDialog.show();
    }


    /**
     * A null card is ignored. The card resource list must be non-null, because showImages reads
     * its size directly.
     */
    public void bindCard(CheckCard data) {
        if (data != null) {
            GlideUtil.loadImage(data.getCreatedByUrl(), R.mipmap.default_avatar, binding.footer.avatarImage);
            if (data.getCreateUser() != null) {
                String name;
                name = data.getCreateUser().getName();
                binding.footer.nameText.setText(name);
            }
            String phone = data.getCreatedByPhoneNumber();
            if (StringUtils2.isEmpty(phone)) {
                // INVISIBLE keeps the phone row's space in the layout when there is no number,
                // unlike GONE.
                binding.footer.phoneLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.footer.phoneLayout.setVisibility(View.VISIBLE);
                binding.footer.phoneText.setText(FormatUtils.formatPhoneNumber(phone));
            }
            long createdTime = data.getCreatedTime();
            String showTime = DateTimeUtils.formatTimeAgoDetailed(createdTime, true);
            binding.footer.timeText.setText(showTime);

            // An empty format object, passed in so bindFormat can replace it. For type 4 cards it
            // is never used and the format views keep their previous state.
            CheckCard.CardCommentFormat cardCommentFormat = new CheckCard.CardCommentFormat();

            if (data.getCardType() != 4) {
                bindFormat(binding, data, cardCommentFormat);
            }

            showImages(data.getCardResources(), binding.footer.imageLayout);
        }
    }

    /**
     * Prefers the structured JSON in cardContentFormat and falls back to parsing the plain text
     * when that is empty. In both paths the **NOCHOICE** marker becomes 未选择: only in the products
     * field for JSON, and across the whole text for the plain path.
     */
    private void bindFormat(ActivityGroupCardDetailBinding binding, CheckCard data, CheckCard.CardCommentFormat cardCommentFormat) {
        String cardContent = data.getCardContent();
        if (!StringUtils2.isEmpty(data.getCardContentFormat())) {
            try {
                // A parse exception is only printed and leaves the incoming object in place. The
                // defaults below apply only when Gson returns null.
                cardCommentFormat = NBSGsonInstrumentation.fromJson(new com.google.gson.Gson(), data.getCardContentFormat(), CheckCard.CardCommentFormat.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cardCommentFormat == null) {
                cardCommentFormat = new CheckCard.CardCommentFormat();
                cardCommentFormat.setVegetables("未填写");
                cardCommentFormat.setProtein("未填写");
                cardCommentFormat.setFruit("未填写");
                cardCommentFormat.setStapleFood("未填写");
                cardCommentFormat.setProducts("未选择");
            } else {
                if (!StringUtils2.isEmpty(cardCommentFormat.getProducts())) {
                    cardCommentFormat.setProducts(cardCommentFormat.getProducts().replace("**NOCHOICE**", "未选择"));
                }
            }
        } else {
            // The plain text must be non-null here, since replace is called on it before parsing.
            cardCommentFormat = parseCardFormat(cardContent.replace("**NOCHOICE**", "未选择"));
        }

        binding.footer.vegetablesText.setText(cardCommentFormat.getVegetables());
        binding.footer.proteinText.setText(cardCommentFormat.getProtein());
        // The fruit row is hidden rather than left blank when the field is empty. The other rows
        // are always set, even to null.
        if (StringUtils2.isNotEmpty(cardCommentFormat.getFruit())) {
            binding.footer.fruitText.setVisibility(View.VISIBLE);
            binding.footer.fruitText.setText(cardCommentFormat.getFruit());
        } else {
            binding.footer.fruitText.setVisibility(View.GONE);
        }
        binding.footer.stapleFoodText.setText(cardCommentFormat.getStapleFood());
        binding.footer.productsText.setText(cardCommentFormat.getProducts());

        // Shows the structured rows and hides the free-text content view whenever this method
        // runs.
        binding.footer.formatLayout.setVisibility(View.VISIBLE);
        binding.footer.contentText.setVisibility(View.GONE);
    }

    /**
     * Clears the row, then adds one square image per URL, each with a 5 corner radius. All of them
     * share one layout params object with the item size as width and height and a right margin.
     * Each click opens the viewer at that image's index, which the final copy of i captures.
     */
    private void showImages(final List<String> photoList, LinearLayout imgGroup) {
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.group_item_img_size),
                        (int) context.getResources().getDimension(R.dimen.group_item_img_size));
        lp.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.margin_9), 0);
        imgGroup.removeAllViews();
        for (int i = 0; i < photoList.size(); i++) {
            String imgItem = photoList.get(i);
            SquareImageView img = new SquareImageView(context);
            img.setCornerRadius(5);
            img.setAdjustViewBounds(true);
            img.setLayoutParams(lp);
            GlideUtil.loadImage(imgItem, R.mipmap.default_avatar, img);
            imgGroup.addView(img);
            final int updatedIndex = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhotoViewer(updatedIndex, photoList);
                }
            });
        }
    }


    /**
     * Passes the whole URL list and the tapped index through the base class store. The cast needs
     * a Serializable list implementation such as ArrayList, or it throws ClassCastException.
     */
    private void openPhotoViewer(final int position, final List<String> photoList) {
        Bundle b = new Bundle();
        b.putSerializable("post_photo_url", (Serializable) photoList);
        b.putInt("post_photo_index", position);
        accountStore.openPreviewPostPhoto(b);
    }

    /**
     * Posts a reply to the card with the given id, where type 1 is a follow comment and type 3
     * answers a follow question. On success the keyboard is hidden and the reply is added locally
     * with the user's name and avatar. Other types only hide the keyboard. A failure is logged and
     * shows a toast.
     */
    public void submitComment( final String id, final int type, final String content) {
        CacheHelper.getInstance()
                .subscribe(GroupService.getInstance().postCardReply(id, type, content), new Observer<CheckCard>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "===== postCardReply ===== onError = " + e.getMessage(), e);
                        Toast.makeText(context, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CheckCard replyCard) {
                        ProfileBean profile = MainApplication.getInstance().getProfile2();
                        BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
                        String nickname = "";
                        // A BC profile gives last name plus first name. Otherwise the nickname
                        // comes from getProfile2, which must then be non-null, as it also must be
                        // for the avatar below.
                        if(bcProfile!=null){
                            nickname = bcProfile.getLastName() + bcProfile.getFirstName();
                        }else{
                            nickname = profile.getNickName();
                        }
                        String avatar = profile.getAvatarUrl();

                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
                        }

                        if (type == 1) {
                            List<CheckCard.FollowCommentsBean> feedBackList = null;
                            if (commentAdapter != null)
                                feedBackList = commentAdapter.getListItem();

                            // With no existing comment list, the label and list are revealed and
                            // the card is reloaded, so the server's copy builds the adapter.
                            // Otherwise a local bean stamped with the current time is appended to
                            // the adapter's own list and shown.
                            if (ListUtils.isEmpty(feedBackList)) {
                                binding.toolbar.followCommentLabel.setVisibility(View.VISIBLE);
                                binding.listView.setVisibility(View.VISIBLE);
                                loadCard(id);
                            } else {
                                CheckCard.FollowCommentsBean commentsBean = new CheckCard.FollowCommentsBean();
                                commentsBean.setContent(content);
                                commentsBean.setCommentsType(1);
                                commentsBean.setNickname(nickname);
                                commentsBean.setUrl(avatar);
                                commentsBean.setCreatedTimeX(System.currentTimeMillis());
                                feedBackList.add(commentsBean);
                                showComments(feedBackList);
                            }
                            showCommentShareDialog(card, "追评成功！");
                        } else if (type == 3) {
                            // Type 3 reads reaskAdapter's list before any null check, so an
                            // adapter from a card with follow questions must already exist.
                            binding.header.input.setText("");

                            List<CheckCard.FollowQABean> cardReaskList = reaskAdapter.getListItem();
                            if (ListUtils.isEmpty(cardReaskList)) {
                                cardReaskList = new ArrayList<>();
                            }
                            CheckCard.FollowQABean followQABean = new CheckCard.FollowQABean();
                            followQABean.setContent(content);
                            followQABean.setCommentsType(3);
                            followQABean.setNickname(nickname);
                            followQABean.setUrl(avatar);
                            followQABean.setCreatedTimeX(System.currentTimeMillis());
                            cardReaskList.add(followQABean);
                            binding.secondListView.setVisibility(View.VISIBLE);
                            if (reaskAdapter != null) {
                                // Sets "2" on the existing adapter, matching the success path of
                                // ignoreFollowQuestion.
                                reaskAdapter.setIsIgnoreComment("2");
                            }

                            // Since the adapter already exists, this only notifies it. replyCard's
                            // ignore flag is not read here.
                            showReasks(replyCard, cardReaskList);

                            // Sends the same 1800 message as a successful ignore and then scrolls
                            // down, but this path does not change isIgnoreComment on the card.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    card.setFollowQuestion(false);
                                    Message message = new Message();
                                    message.obj = card;
                                    message.what = 1800;
                                    if (messenger != null) {
                                        try {
                                            messenger.send(message);
                                        } catch (RemoteException throwable) {
                                            throwable.printStackTrace();
                                        }
                                    }
                                    binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                            showCommentShareDialog(card, "回复追问成功！");
                        }
                    }
                });
    }

    /**
     * Shows a modal prompt that can't be dismissed by back or outside touch, with the creator's
     * avatar, name, a quoted name and the given title. Cancel closes it. Confirm closes it and
     * builds a share entry like shareCard but with a different title, then opens the share sheet.
     */
    private void showCommentShareDialog(final CheckCard card, final String title) {

        CommonDialog.AlertDialogBuilder alertDialogBuilder = new CommonDialog.AlertDialogBuilder(context);
        View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_group_commnet_share, null);
        final Dialog dialog = alertDialogBuilder.create(shareView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        CircleImageView icon = (CircleImageView) shareView.findViewById(R.id.img_avatar);
        GlideUtil.loadImage(card.getCreatedByUrl(), R.mipmap.default_avatar, icon);

        TextView name = (TextView) shareView.findViewById(R.id.txt_name);
        TextView commentTitleView = (TextView) shareView.findViewById(R.id.tv_comment_title);
        commentTitleView.setText(title);
        String nameStr = card.getCreatedByNickname();
        name.setText(nameStr);

        TextView conName = (TextView) shareView.findViewById(R.id.txt_con_name);
        conName.setText("\""+nameStr+"\"");

        ( shareView.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        ( shareView.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();


                BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
                ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                GroupShareBean shareBean = new GroupShareBean();

                String nickName = card.getCreatedByNickname();
                String eCardKey = null;
                // As in shareCard, a missing BC profile leaves the key null and it is written into
                // the path as the text null.
                if (bcProfileBean != null) {
                    eCardKey = CodeStringUtils.encodeString(bcProfileBean.getDirectSellerID());
                }
                shareBean.setTitle("导师点评了"+nickName+"的餐食");
                shareBean.setDesc("快看看今天吃的是不是健康，下一餐是不是能改进一点点。每天学习一点点。离目标就更近一点点。");
                shareBean.setPath("pages/routing/routing?page=shareComment&commentId=" + card.getId() + "&customerId=" + profileBean.getCustomerId() + "&eCardKey="+eCardKey);
                shareBean.setInviteType(0);
                shareBean.setIconRes(R.mipmap.group_share_comment);
                shareBean.setGroupID(card.getGroupId());
                shareBean.setWebPageUrl(AppUtil.getWeChatUpgradeUrl());
                showShareDialog(shareBean);
            }
        });



        dialog.show();
    }

    /**
     * Starts the share through ShareUtil. The loading dialog shows the sharing message while the
     * share is in progress and closes on either failure or success.
     */
    public void shareBean(GroupShareBean shareBean) {
        ShareUtil.share(context, shareBean,new ShareUtil.ShareListener() {
            @Override
            public void isSharing() {
                loadingDialog.setMessage(context.getString(R.string.is_sharing));
                loadingDialog.show();

            }

            @Override
            public void shareFailed() {
                loadingDialog.cancel();

            }

            @Override
            public void shareSuccess() {
                loadingDialog.cancel();

            }
        });
    }


}
