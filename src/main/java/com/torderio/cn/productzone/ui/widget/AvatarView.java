/*
 * Shows a user's round avatar with a badge for the user's type, and opens that user's home screen
 * when the image is tapped. The view inflates a layout with the circular image and a badge image.
 * setCustomerID builds the image URL through UserApi, loads it through GlideUtil, and then
 * refreshes the badge through setShowVIP, which asks AppHelper for the user type. The customer ID,
 * image URL and username kept in fields are what the tap handler later puts into the Bundle it
 * hands to ActivityNavigator. Nothing is loaded until a customer ID is set, either from the XML
 * attributes at construction or by a later call.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.UserType;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.AppHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;

/**
 * 用户头像框
 */
public class AvatarView extends LinearLayout {

    /**
     * Serve both as the fields' initial values and as fallbacks when the XML attributes are
     * absent.
     */
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    /**
     * Created on the first handled tap and reused for later taps.
     */
    private ActivityNavigator mAppNavigator;
    private Context mContext;
    private RelativeLayout mRootView;
    private CircleImageView mImgAvatar;
    private ImageView mImgVip;

    /**
     * customerID
     */
    private String mCustomerID;
    /**
     * customerImgURL
     */
    private String mImgURL;
    /**
     * customerName
     */
    private String mUsername;

    /**
     * 是否显示VIP
     */
    private boolean mShowVIP = true;
    /**
     * 是否可以响应点击事件
     */
    private boolean mClickable = true;


    //边框color,默认黑色
    private int mBorderColor = DEFAULT_BORDER_COLOR;
    //边框宽度，默认为0
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and the tap handler installed whatever
     * way the view is created.
     */
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 检测是否特殊用户
     *
     * @param customerID 用户ID
     */
    private boolean checkVIP(String customerID) {
        return AppHelper.isSpecialUser(customerID);
    }

    /**
     * 获取用户类型
     *
     * @param customerID 用户ID
     */
    private UserType getUserType(String customerID) {
        return AppHelper.getUserType(customerID);
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, and addView then gives it
     * this LinearLayout's default params; setAvatarSize relies on that when it casts mRootView's
     * params to LinearLayout.LayoutParams.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_avatar, null);
        mRootView = (RelativeLayout) view.findViewById(R.id.layout_avatar);
        mImgAvatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        mImgVip = (ImageView) view.findViewById(R.id.img_vip);
        addView(view);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AvatarView, defStyleAttr, 0);
            mCustomerID = a.getString(R.styleable.AvatarView_customerID);
            mUsername = a.getString(R.styleable.AvatarView_username);
            mShowVIP = a.getBoolean(R.styleable.AvatarView_showVIP, true);
            mClickable = a.getBoolean(R.styleable.AvatarView_avatarClickable, true);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.AvatarView_avatarBorderWidth, DEFAULT_BORDER_WIDTH);
            mBorderColor = a.getColor(R.styleable.AvatarView_avatarBorderColor, DEFAULT_BORDER_COLOR);
            a.recycle();
            // The border is applied before setCustomerID, and mShowVIP has already been read, so
            // the first load and badge refresh use the XML values; without attrs nothing is loaded
            // here.
            setBorderWidth(mBorderWidth);
            setBorderColor(mBorderColor);
            setCustomerID(mCustomerID);
        }

        // The handler sits on the image rather than on this layout, and the overridden
        // setOnClickListener replaces it entirely, which removes the navigation to the user's
        // home.
        mImgAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps do nothing while clicking is turned off through setClickable(false) or no
                // customer ID is set.
                if (mClickable && !TextUtils.isEmpty(mCustomerID)) {
                    if (mAppNavigator == null) {
                        mAppNavigator = new ActivityNavigator(mContext);
                    }
                    //Bundle传入参数， 点击后进入客户主页
                    Bundle bundle = new Bundle();
                    //目标用户的Id
                    bundle.putString("friend_id", mCustomerID);
                    //这里是传入这个人的头像URL
                    bundle.putString("friend_avatar_url", mImgURL);
                    if (!TextUtils.isEmpty(mUsername)) {
                        //这里是传入这个人的姓名
                        bundle.putString("friend_nickname", mUsername);
                    }
                    mAppNavigator.openUserHome(bundle);
                    // onClickEventExit is called on both paths, so each onClickEventEnter is
                    // paired with one exit.
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sets a local resource directly; the customer ID, URL and badge are left as they are.
     */
    public void loadDefaultImage(int resource) {
        mImgAvatar.setImageResource(resource);
    }

    /**
     * 加载图片
     *
     * @param url 图片地址
     */
    public void loadDefaultImage(String url) {
        // Loads any URL with the default avatar as placeholder; mImgURL is not updated, so a tap
        // still sends the URL from setCustomerID.
        GlideUtil.loadImage(url, R.mipmap.default_avatar, mImgAvatar);
    }

    /**
     * 设置view大小
     *
     * @param viewSize 大小
     */
    public void setAvatarSize(int viewSize) {
        // The wrapper and the image get the same square size, in pixels as layout params use; the
        // casts assume the wrapper sits in this LinearLayout and the image in a RelativeLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        params.height = viewSize;
        params.width = viewSize;
        mRootView.setLayoutParams(params);
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) mImgAvatar.getLayoutParams();
        imgParams.height = viewSize;
        imgParams.width = viewSize;
        mImgAvatar.setLayoutParams(imgParams);
    }

    /**
     * 设置外部边框颜色
     *
     * @param borderColor 边框颜色
     */
    public void setBorderColor(int borderColor) {
        mImgAvatar.setBorderColor(borderColor);
    }

    /**
     * 设置外部边框宽度
     *
     * @param borderWidth 边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        mImgAvatar.setBorderWidth(borderWidth);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only toggles the navigation flag; super is not called, so View's own clickable state is
        // untouched.
        mClickable = clickable;
    }

    /**
     * 设置用户头像
     *
     * @param customerID 用户ID
     */
    public void setCustomerID(String customerID) {
        // "80x80" is passed on both to the URL builder and to the circle loader.
        setCustomerID(customerID, "80x80");
    }

    /**
     * 设置用户头像
     *
     * @param customerID 用户ID
     * @param imgSize    头像size
     */
    public void setCustomerID(String customerID, String imgSize) {
        // The ID is stored before the checks, so an empty ID also clears the tap target; the badge
        // and image keep their previous state in that case.
        mCustomerID = customerID;
        if (TextUtils.isEmpty(customerID)) {
            return;
        }
        // With no signed-in profile nothing is loaded and the badge is left unchanged.
        if (MainApplication.getInstance().getProfile2() == null) {
            return;
        }

        // The signed-in user's own avatar is always fetched at "326x326" through loadMyAvatar,
        // whatever imgSize was given. For another user, setCustomerID("42") calls
        // getAvatarUrl("42", "80x80").
        if (mCustomerID.equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
            // 显示自己的头像
            mImgURL = UserApi.getInstance().getAvatarUrl(mCustomerID, "326x326");
            GlideUtil.loadMyAvatar(mImgURL, R.mipmap.default_avatar, mImgAvatar);
        } else {
            mImgURL = UserApi.getInstance().getAvatarUrl(mCustomerID, imgSize);
            GlideUtil.loadCircleImage(mImgURL, R.mipmap.default_avatar, mImgAvatar, imgSize);
        }

        // The badge is refreshed last, using the stored mShowVIP.
        setShowVIP(mShowVIP);
    }

    /**
     * 设置用户头像
     *
     * @param customerID      用户ID
     * @param imgSize         头像size
     * @param defaultImageRes 默认本地图片
     */
    public void setCustomerID(String customerID, String imgSize, int
            defaultImageRes) {
        // Same flow as the two-argument overload; only the placeholder changes to defaultImageRes.
        mCustomerID = customerID;
        if (TextUtils.isEmpty(customerID)) {
            return;
        }
        if (MainApplication.getInstance().getProfile2() == null) {
            return;
        }

        if (mCustomerID.equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
            // 显示自己的头像
            mImgURL = UserApi.getInstance().getAvatarUrl(mCustomerID, "326x326");
            GlideUtil.loadMyAvatar(mImgURL, defaultImageRes, mImgAvatar);
        } else {
            mImgURL = UserApi.getInstance().getAvatarUrl(mCustomerID, imgSize);
            GlideUtil.loadCircleImage(mImgURL, defaultImageRes, mImgAvatar, imgSize);
        }

        setShowVIP(mShowVIP);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mImgAvatar.setOnClickListener(l);
    }

    /**
     * 设置是否显示VIP
     *
     * @param showVIP true为显示，false为不显示
     */
    public void setShowVIP(boolean showVIP) {
        // The flag is stored even with no ID, so a later setCustomerID applies it.
        mShowVIP = showVIP;
        if (TextUtils.isEmpty(mCustomerID)) {
            return;
        }
        UserType userType = getUserType(mCustomerID);
        if (userType == null || !mShowVIP) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            mImgVip.setVisibility(View.INVISIBLE);
        } else {
            mImgVip.setVisibility(VISIBLE);
            switch (userType) {
                case SpecialUser:
                    mImgVip.setImageResource(R.mipmap.icon_vip);
                    break;
                case SuperStar:
                    mImgVip.setImageResource(R.mipmap.icon_super);
                    break;
                case JuniorStar:
                    mImgVip.setImageResource(R.mipmap.icon_junior);
                    break;
                // Any other type shows the badge with whatever icon it had before.
                default:
                    break;
            }
        }
    }

    public void setUsername(String username) {
        // Only read at tap time; an empty name is left out of the Bundle.
        mUsername = username;
    }

    public void updateMyAvatar(File file) {
        // Loads the local file into the image; mImgURL keeps the last URL from setCustomerID.
        GlideUtil.updateMyAvatar(file, R.mipmap.default_avatar, mImgAvatar);
    }
}
