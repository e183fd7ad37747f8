/*
 * Binds a list of CheckCard records into RecyclerView rows that are all inflated from one
 * data-bound layout and then reshaped by card type. onBindViewHolder drives each row: initHeader
 * fills the poster area, the LayoutParams built in the constructor are applied, type 5 goes to
 * initWeightCard and every other type to initFoodCard (which passes types other than 4 on to
 * initSanCanCard), and initComment sets up the comment controls last. The showHeader flag is fixed
 * at construction and picks both margins and which header or tag views appear. isCommentIng and
 * isTodayType, set through setters, only change how header times and sort labels show on the next
 * bind. Row, header and comment taps reach the OnItemClickListener as adapter positions, while
 * photo taps open a preview through ActivityNavigator.
 */
package com.torderio.cn.productzone.ui.adapter;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.UserProfileBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ShareUtil;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.List;

/**
 * 通过DataBinding的Adapter
 */
@NBSInstrumented
public class GroupCardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be an Activity whenever a row shows a phone number, because the dial and SMS click
     * handlers in initHeader cast it to Activity.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so getItemCount, getItemViewType and every bind read the
     * caller's list directly.
     */
    private List<CheckCard> mDatas;
    /**
     * Set only in the constructor; it decides the margins built into the LayoutParams below and
     * which header, tag and divider views each init method shows.
     */
    private boolean showHeader = false;
    /**
     * One instance of each LayoutParams field is shared by the matching view in every row, so
     * changing one of them after construction affects all rows at their next layout.
     */
    private LinearLayout.LayoutParams txtParams;
    private LinearLayout.LayoutParams cardContentParams;
    private LinearLayout.LayoutParams imgParams;
    private LinearLayout.LayoutParams foodCardPicParams;
    private LinearLayout.LayoutParams weightCardParams;
    private LinearLayout.LayoutParams cardTypeParams;

    private OnItemClickListener mListener;
    private ActivityNavigator mAppNavigator;
    /**
     * Read only by initHeader while isCommentIng is true: true shows time of day plus the sort
     * number, false shows the month-day time with the sort label hidden.
     */
    private boolean isTodayType = true;
    /**
     * When false the header shows the card's created time; when true it shows the updated time,
     * formatted according to isTodayType.
     */
    private boolean isCommentIng;

    /**
     * Profile taken once, at construction, from the application's login response, so a login
     * response must already exist when the adapter is built.
     */
    BCProfileBean mBCProfileBean;

    /**
     * @param mContext   上下文
     * @param mDatas     列表数据
     * @param mListener  Item点击监听器
     * @param showHeader 是否显示头部
     */
    public GroupCardRecyclerAdapter(Context mContext, List<CheckCard> mDatas, OnItemClickListener mListener,
                                    boolean showHeader) {
        super();
        this.mContext = mContext;
        this.showHeader = showHeader;
        this.mDatas = mDatas;
        this.mListener = mListener;
        // Init Layout Params
        imgParams = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(
                R.dimen.group_item_img_size),
                (int) mContext.getResources().getDimension(R.dimen.group_item_img_size));
        // getDimension returns a pixel value as a float, and each int cast drops the fraction, for
        // example 27.5 becomes 27.
        imgParams.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen.margin_9), 0);
        cardContentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        weightCardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cardTypeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        foodCardPicParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.group_item_img_size));

        // With a header, the content, photo strip, weight bar, text and type tag all start
        // margin_54 from the left to clear the avatar column; without it they start at margin_35,
        // except the type tag, which uses margin_15.
        if (showHeader) {
            cardContentParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_54),
                    (int) mContext.getResources().getDimension(R.dimen.margin_10),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15), 0);
            foodCardPicParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_54),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15));
            weightCardParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_54),
                    (int) mContext.getResources().getDimension(R.dimen.margin_1),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15));
            cardTypeParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_54),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_16));
            txtParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_54), 0,
                    (int) mContext.getResources().getDimension(R.dimen.margin_15), 0);
        } else {
            cardContentParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_35), 0,
                    (int) mContext.getResources().getDimension(R.dimen.margin_15), 0);
            foodCardPicParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_35),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15));
            weightCardParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_35),
                    (int) mContext.getResources().getDimension(R.dimen.margin_7),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15));
            txtParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_35), 0,
                    (int) mContext.getResources().getDimension(R.dimen.margin_15), 0);
            cardTypeParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_15),
                    (int) mContext.getResources().getDimension(R.dimen.margin_16));
        }

        // Navigator used by navToPreviewPostPhoto; it is built from the same context the adapter
        // was given.
        mAppNavigator = new ActivityNavigator(mContext);
        mBCProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
    }

    /**
     * Chooses one of three comment states: a card with a commenter shows the name and optional
     * follow-up, a type 4 card shows only the name, and any other card shows the title that starts
     * a comment. Every view the other branches touch is set again here, so a recycled row keeps
     * nothing from its previous card.
     */
    private void initComment(UserProfileBinding itemBinding, final CheckCard model, final int position) {

        if (!TextUtils.isEmpty(model.getCommentBy())) {
            itemBinding.statFourText.setVisibility(View.VISIBLE);
            itemBinding.nameText.setVisibility(View.VISIBLE);
            itemBinding.titleText.setVisibility(View.GONE);
            // Like the other click handlers in this adapter, the body is wrapped in
            // NBSActionInstrumentation enter and exit calls, and the position is the one captured
            // at this bind.
            itemBinding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mListener != null) {
                        mListener.onShareClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The follow-up control appears only for cards with a follow-up question whose ignore
            // flag is not "2"; getIsIgnoreComment must be non-null here because equals is called
            // on it.
            if (model.getFollowQuestion()) {
                if (model.getIsIgnoreComment().equals("2")) {
                    itemBinding.subtitleText.setVisibility(View.GONE);
                } else {
                    itemBinding.subtitleText.setVisibility(View.VISIBLE);
                    itemBinding.subtitleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (mListener != null) {
                                mListener.onSubQuestionClick(position);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            } else {
                itemBinding.subtitleText.setVisibility(View.GONE);
            }
        } else if (model.getCardType() == 4) {
            itemBinding.titleText.setVisibility(View.GONE);
            itemBinding.statFourText.setVisibility(View.GONE);
            itemBinding.subtitleText.setVisibility(View.GONE);
            itemBinding.nameText.setVisibility(View.VISIBLE);
            itemBinding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mListener != null) {
                        mListener.onShareClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            itemBinding.subtitleText.setVisibility(View.GONE);
            itemBinding.statFourText.setVisibility(View.GONE);
            itemBinding.titleText.setVisibility(View.VISIBLE);
            itemBinding.nameText.setVisibility(View.GONE);
            itemBinding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mListener != null) {
                        mListener.onCommentClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    /**
     * Fills the photo strip for every non-weight card, then styles the body: types other than 4
     * get the food layout through initSanCanCard, and type 4 shows its plain content text with a
     * fixed picture.
     */
    private void initFoodCard(final UserProfileBinding itemBinding, final CheckCard model, String cardType, final int position) {
        String cardContent = model.getCardContent();
        itemBinding.footerDivider.setVisibility(View.GONE);
        // A fresh, empty format object is passed in, and initSanCanCard replaces it with parsed
        // values; if JSON parsing throws, this empty object is what gets displayed.
        CheckCard.CardCommentFormat comment = new CheckCard.CardCommentFormat();

        // 显示图片
        itemBinding.statsLayout.setVisibility(View.VISIBLE);
        itemBinding.bottomBar.setVisibility(View.GONE);
        // Rows are recycled, so the old images must be removed first, or each rebind would add
        // another set of thumbnails.
        itemBinding.likeLayout.removeAllViews();
        // getCardResources must be non-null here because size() is called on it; an empty list
        // leaves the strip visible but empty.
        for (int i = 0; i < model.getCardResources().size(); i++) {
            // A copy of the loop index is kept so that each image's click handler opens the
            // preview at its own photo, for example the third thumbnail opens at index 2.
            final int index = i;
            String resourceUrl = model.getCardResources().get(i);
            ImageView imageView = new SquareImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(imgParams);
            GlideUtil.loadImage(resourceUrl, R.drawable.default_placeholder, imageView);
            itemBinding.likeLayout.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    navToPreviewPostPhoto(index, model.getCardResources());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The separator is only shown for type 4 cards when a header is present, so it is hidden
        // here for every other type.
        if (model.getCardType() != 4) {
            itemBinding.separatorView.setVisibility(View.GONE);
            initSanCanCard(itemBinding, model, cardType, comment);
        } else {
            itemBinding.avatarImage.setImageResource(R.mipmap.bg_pic_sports);
            itemBinding.actionsLayout.setVisibility(View.VISIBLE);
            itemBinding.followLayout.setVisibility(View.GONE);
            itemBinding.statNineText.setText("");
            // Cleared before the check, so an empty content leaves no text from the previous card
            // in this recycled row.
            if (!StringUtils2.isEmpty(cardContent)) {
                itemBinding.statNineText.setVisibility(View.VISIBLE);
                itemBinding.statNineText.setText(cardContent);
            } else {
                itemBinding.statNineText.setVisibility(View.GONE);
            }
            // With a header, the avatar picture stands in for the "#type#" tag; without one, the
            // tag is shown and the picture is hidden.
            if (showHeader) {
                itemBinding.separatorView.setVisibility(View.VISIBLE);
                itemBinding.statSixText.setVisibility(View.GONE);
                itemBinding.infoLayout.setVisibility(View.GONE);
                itemBinding.avatarImage.setVisibility(View.VISIBLE);
            } else {
                itemBinding.infoLayout.setVisibility(View.VISIBLE);
                itemBinding.statSixText.setText("#" + cardType + "#");
                // Format Info
                itemBinding.statSixText.setVisibility(View.VISIBLE);
                itemBinding.avatarImage.setVisibility(View.GONE);
                itemBinding.separatorView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Turns every food-related view off and the bottom bar on, then spreads the card content over
     * four text fields. The footer divider is shown only when a header is present.
     */
    private void initWeightCard(UserProfileBinding itemBinding, final CheckCard model, String cardType) {
        itemBinding.statSixText.setVisibility(View.VISIBLE);
        itemBinding.actionsLayout.setVisibility(View.GONE);
        itemBinding.infoLayout.setVisibility(View.VISIBLE);
        itemBinding.separatorView.setVisibility(View.GONE);
        itemBinding.statSixText.setText("#" + cardType + "#");
        itemBinding.statNineText.setVisibility(View.GONE);
        if (showHeader) {
            itemBinding.footerDivider.setVisibility(View.VISIBLE);
        } else {
            itemBinding.footerDivider.setVisibility(View.GONE);
        }
        itemBinding.followLayout.setVisibility(View.GONE);
        itemBinding.avatarImage.setVisibility(View.GONE);
        itemBinding.statsLayout.setVisibility(View.GONE);
        itemBinding.bottomBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(model.getCardContent())) {
            String weightInfo = model.getCardContent();
            // 体重卡内容由 "/" 分隔为四段
            String strs[] = weightInfo.split("/");
            // Only an exact four-part split is shown; "a/b/c/d" fills extraText, statTenText,
            // statFiveText and statThirteenText in that order, while any other count, or empty
            // content, leaves those four texts and the round avatar as they were.
            if (strs.length == 4) {
                itemBinding.extraText.setText(strs[0]);
                itemBinding.statTenText.setText(strs[1]);
                itemBinding.statFiveText.setText(strs[2]);
                itemBinding.statThirteenText.setText(strs[3]);
                // Unlike initFoodCard, this checks the resources list for null; only its first
                // entry is loaded, and a tap previews the whole list starting at index 0.
                if (model.getCardResources() != null && model.getCardResources().size() > 0) {
                    itemBinding.roundAvatar.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(model.getCardResources().get(0), R.drawable.default_placeholder, itemBinding.roundAvatar);
                    itemBinding.roundAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            navToPreviewPostPhoto(0, model.getCardResources());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    itemBinding.roundAvatar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the poster area when showHeader is set, choosing the time text from isCommentIng and
     * isTodayType; without a header it hides that area and shows a relative "time ago" of the
     * created time instead.
     */
    private void initHeader(UserProfileBinding itemBinding, CheckCard model, final int position) {

        if (showHeader) {
            itemBinding.fansLayout.setVisibility(View.VISIBLE);
            itemBinding.statEightText.setVisibility(View.GONE);
            if (isCommentIng) {
                if (isTodayType) {
                    itemBinding.statSevenText.setText(DateTimeUtils.formatTimeOfDay(model
                            .getUpdateTime()));
                    itemBinding.statElevenText.setVisibility(View.VISIBLE);
                    itemBinding.statElevenText.setText("序号：" + model.getCardSort());
                    // The avatar must sit inside a RelativeLayout for this cast to work; the
                    // existing params are changed in place, with the top margin set to margin_50
                    // when the sort number line is visible and margin_35 when it is not.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemBinding.avatarImage
                            .getLayoutParams();
                    lp.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.margin_50),
                            lp.rightMargin, 0);
                    itemBinding.avatarImage.setLayoutParams(lp);

                } else {
                    itemBinding.statSevenText.setText(DateTimeUtils.formatMonthDayTime(model
                            .getUpdateTime()));
                    itemBinding.statElevenText.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemBinding.avatarImage
                            .getLayoutParams();
                    lp.setMargins(0, (int) mContext.getResources().getDimension(R.dimen.margin_35),
                            lp.rightMargin, 0);
                    itemBinding.avatarImage.setLayoutParams(lp);
                }
            } else {
                itemBinding.statSevenText.setText(DateTimeUtils.formatMonthDayTime(model
                        .getCreatedTime()));
                itemBinding.statElevenText.setVisibility(View.GONE);
            }

            final GroupUser user = model.getCreateUser();
            if (user != null) {
                GlideUtil.loadImage(user.getAvatar(), R.mipmap.default_avatar,
                        itemBinding.circleAvatar);
                final String phone = user.getPhoneNumber();
                if (!StringUtils2.isEmpty(phone)) {
                    // An 11-digit number such as "13812345678" is shown as "138-1234-5678"; a
                    // shorter one makes substring throw, and the catch then shows the raw number.
                    try {
                        itemBinding.statTwelveText.setText(phone.substring(0, 3) + "-"
                                + phone.substring(3, 7) + "-" + phone.substring(7, 11));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        itemBinding.statTwelveText.setText(phone);
                    }
                    // The call and SMS buttons capture this row's number; the giftLayout holding
                    // them is made INVISIBLE rather than GONE when there is no number, so the
                    // header keeps its size.
                    itemBinding.levelImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppHelper.dialPhone((Activity) mContext, phone);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    itemBinding.badgeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AppHelper.sendSms((Activity) mContext, phone, "");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    itemBinding.giftLayout.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.statTwelveText.setText("");
                    itemBinding.giftLayout.setVisibility(View.INVISIBLE);
                }
                String nick = user.getName();
                itemBinding.marqueeText.setText(nick);

            } else {
                itemBinding.giftLayout.setVisibility(View.INVISIBLE);
                // An empty URL is passed so the loader shows the default avatar rather than the
                // previous card's image in this recycled row.
                GlideUtil.loadImage("", R.mipmap.default_avatar, itemBinding.circleAvatar);
                itemBinding.marqueeText.setText("");
                itemBinding.statTwelveText.setText("");
            }

            // Tapping anywhere in the header reports the position to onHeadClick whether or not
            // the card has a creator.
            itemBinding.fansLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mListener != null) {
                        mListener.onHeadClick(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            itemBinding.fansLayout.setVisibility(View.GONE);
            itemBinding.statEightText.setVisibility(View.VISIBLE);
            itemBinding.statEightText.setText(DateTimeUtils.formatTimeAgoDetailed(model
                    .getCreatedTime(), true));
        }
    }

    /**
     * Fills the four food fields and the fruit tag from either the structured JSON format or, when
     * that string is empty, from parsing the plain content text. It then sets tag, follow and
     * avatar visibility from showHeader and picks the avatar picture by card type.
     */
    private void initSanCanCard(UserProfileBinding itemBinding, CheckCard model, String cardType,
                                CheckCard.CardCommentFormat format) {

        String cardContent = model.getCardContent();
        // The structured JSON takes priority; the format parameter is simply reassigned, so the
        // caller's object is only used if fromJson throws.
        if (!StringUtils2.isEmpty(model.getCardContentFormat())) {
            try {
                Gson gson = new Gson();
                format = NBSGsonInstrumentation.fromJson(gson, model.getCardContentFormat(),
                        CheckCard.CardCommentFormat.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result falls back to the placeholder values for every field; otherwise only
            // products has the "**NOCHOICE**" marker replaced with "未选择".
            if (format == null) {
                format = new CheckCard.CardCommentFormat();
                format.setVegetables("未填写");
                format.setProtein("未填写");
                format.setFruit("未填写");
                format.setStapleFood("未填写");
                format.setProducts("未选择");
            } else {
                if (!StringUtils2.isEmpty(format.getProducts())) {
                    format.setProducts(format.getProducts().replace("**NOCHOICE**", "未选择"));
                }
            }
        } else {
            // Plain-text path: the card content must be non-null here because replace is called on
            // it, and the marker is replaced before parsing so products never shows it.
            format = parseComment(cardContent.replace("**NOCHOICE**", "未选择"));
        }

        // FooterText (vegetable_content) 蔬菜
        itemBinding.footerText.setText(format.getVegetables());
        // StatTwo 蛋白质
        itemBinding.statTwoText.setText(format.getProtein());
        // StatThree 主食
        itemBinding.statThreeText.setText(format.getStapleFood());
        // StatOne (product_content) 调养品
        itemBinding.statOneText.setText(format.getProducts());

        // The fruit tag is the only food field that is hidden when empty; the other four are shown
        // even when blank.
        if (StringUtils2.isNotEmpty(format.getFruit())) {
            itemBinding.tagLayout.setVisibility(View.VISIBLE);
            itemBinding.countText.setText(format.getFruit());
        } else {
            itemBinding.tagLayout.setVisibility(View.GONE);
        }
        // Follow Layout
        itemBinding.followLayout.setVisibility(View.VISIBLE);
        itemBinding.statNineText.setVisibility(View.GONE);

        if (showHeader) {
            itemBinding.statSixText.setVisibility(View.GONE);
            itemBinding.infoLayout.setVisibility(View.GONE);
        } else {
            itemBinding.infoLayout.setVisibility(View.VISIBLE);
            itemBinding.statSixText.setText("#" + cardType + "#");
            // Format Info
            itemBinding.statSixText.setVisibility(View.VISIBLE);
        }
        // Actions Layout
        itemBinding.actionsLayout.setVisibility(View.VISIBLE);
        // Card types 1 to 4 each map to a fixed picture resource; any other type hides the avatar
        // even though a header is present.
        if (showHeader) {
            itemBinding.avatarImage.setVisibility(View.VISIBLE);
            switch (model.getCardType()) {
                case 1:
                    itemBinding.avatarImage.setImageResource(R.mipmap.bg_pic_breakfast);
                    break;
                case 2:
                    itemBinding.avatarImage.setImageResource(R.mipmap.bg_pic_lunch);
                    break;
                case 3:
                    itemBinding.avatarImage.setImageResource(R.mipmap.bg_pic_dinner);
                    break;
                case 4:
                    itemBinding.avatarImage.setImageResource(R.mipmap.bg_pic_sports);
                    break;
                default:
                    itemBinding.avatarImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            itemBinding.avatarImage.setVisibility(View.GONE);
        }
    }


    /**
     * Cuts the plain content into five fields using the labels as boundaries, in the order 蔬菜, 水果,
     * 蛋白质, 主食, 调养品. For "蔬菜：A水果：B蛋白质：C主食：D调养品：E", the offsets of 3 or 4 skip each label and its
     * colon, giving A, B, C, D and E. A label that is missing gives an index of -1, which usually
     * makes substring throw, and the field then keeps its placeholder.
     */
    private CheckCard.CardCommentFormat parseComment(String comment) {
        CheckCard.CardCommentFormat format = new CheckCard.CardCommentFormat();
        int vII = comment.indexOf("蔬菜：");
        int pII = comment.indexOf("蛋白质：");
        int sII = comment.indexOf("主食：");
        int prII = comment.indexOf("调养品：");
        int fII = comment.indexOf("水果：");

        String vStr = "未填写";
        String fStr = "未填写";
        String pStr = "未填写";
        String sStr = "未填写";
        String prStr = "未选择";
        // Each field is cut inside its own try block, so one bad boundary only resets that field
        // and the others are still filled.
        try {
            vStr = comment.substring(vII + 3, fII);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            fStr = comment.substring(fII + 3, pII);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            pStr = comment.substring(pII + 4, sII);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            sStr = comment.substring(sII + 3, prII);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Products runs to the end of the text and is read only when its label is found after
        // position 0, so content without that label stays "未选择".
        if (prII > 0) {
            try {
                prStr = comment.substring(prII + 4);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        format.setVegetables(vStr);
        format.setProtein(pStr);
        format.setStapleFood(sStr);
        format.setProducts(prStr);
        format.setFruit(fStr);
        return format;
    }

    /**
     * Every card type uses the same layout; viewType is ignored, and binding later hides or shows
     * parts per card type.
     */
    @Override
    public BindingHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_group_check_card, parent, false);
        return new BindingHolder(item);
    }

    /**
     * Returning the card type keeps recycled rows in separate pools per type, so a row is rebound
     * only with cards of the type it last showed.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getCardType();
    }

    /**
     * The list is cast to Serializable for the Bundle, so the caller's list must be a Serializable
     * implementation such as ArrayList, or the cast throws.
     */
    public void navToPreviewPostPhoto(int position, List<String> cameraFullPaths) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("post_photo_url", (Serializable) cameraFullPaths);
        bundle.putInt("post_photo_index", position);
        mAppNavigator.openPreviewPostPhoto(bundle);
    }

    /**
     * Order matters: the header goes first, the shared LayoutParams are applied before any body
     * method changes visibility, the body is chosen by card type, comments come last, and
     * executePendingBindings applies the data-bound activityInfo at once so the row does not
     * briefly show the last card's values.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingHolder dataBindingHolder = (BindingHolder) holder;
        final CheckCard checkCard = mDatas.get(position);
        dataBindingHolder.getBinding().setVariable(BR.activityInfo, checkCard);
        // A tap on the row reaches onItemClick only for card types other than 4 and 5; those two
        // types only react to their own photo and name controls.
        dataBindingHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                //判断体重类型
                if (mListener != null && checkCard.getCardType() != 4 && checkCard.getCardType() != 5) {
                    mListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The cast assumes the inflated layout's binding class is UserProfileBinding.
        UserProfileBinding itemBinding = (UserProfileBinding) dataBindingHolder.getBinding();

        // Init Header
        initHeader(itemBinding, checkCard, position);

        // Init Layout Params
        itemBinding.followLayout.setLayoutParams(cardContentParams);
        itemBinding.statsLayout.setLayoutParams(foodCardPicParams);
        itemBinding.statNineText.setLayoutParams(txtParams);
        itemBinding.infoLayout.setLayoutParams(cardTypeParams);
        itemBinding.bottomBar.setLayoutParams(weightCardParams);

        // rootLayout and topDivider are mutually exclusive: a header row shows the root area, and
        // a row without a header shows only a top divider.
        if (showHeader) {
            itemBinding.rootLayout.setVisibility(View.VISIBLE);
            itemBinding.topDivider.setVisibility(View.GONE);
        } else {
            itemBinding.rootLayout.setVisibility(View.GONE);
            itemBinding.topDivider.setVisibility(View.VISIBLE);
        }

        // The label text comes from ShareUtil and is used only in the "#type#" tag.
        String cardType = ShareUtil.getCardType(checkCard.getCardType());

        // Type 5 is the only card that skips the photo strip and the food fields.
        if (checkCard.getCardType() != 5) {
            initFoodCard(itemBinding, checkCard, cardType, position);
        } else {
            // Weigh Card
            initWeightCard(itemBinding, checkCard, cardType);
        }

        // Comment
        initComment(itemBinding, checkCard, position);

        // Applies the pending data-binding changes now instead of on the next frame.
        dataBindingHolder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Changing this does not refresh existing rows; the new header style appears only when rows
     * are bound again.
     */
    public void setIsCommentIng(boolean state) {
        isCommentIng = state;
    }

    /**
     * Like setIsCommentIng, this takes effect only on the next bind, and it matters only while
     * isCommentIng is true.
     */
    public void setType(boolean isTodayType) {
        this.isTodayType = isTodayType;
    }

    /**
     * Every callback receives the adapter position captured when the row was last bound, not the
     * position looked up at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onHeadClick(int position);

        void onCommentClick(int position);

        void onSubQuestionClick(int position);

        void onShareClick(int position);
    }

    /**
     * Holds the data binding for one inflated row, and its own click listener goes on that row's
     * root view.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View rowView) {
            super(rowView);
            // Binds to the view that onCreateViewHolder already inflated, so the row is not
            // inflated a second time.
            binding = android.databinding.DataBindingUtil.bind(rowView);
            this.view = rowView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        /**
         * Setting a listener replaces any earlier one on the root view, which is why each bind can
         * safely install a new row click handler.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            this.view.setOnClickListener(listener);
        }
    }
}
