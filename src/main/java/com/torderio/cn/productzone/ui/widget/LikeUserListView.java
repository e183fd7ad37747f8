/*
 * Builds a row of equal-width cells: one avatar cell for each user ID up to a cap, then cells
 * holding a default image until the cap is filled. The two shorter initLikeUserListView overloads
 * pass defaults to the three-argument one, which clears and rebuilds the row on every call. When
 * the caller passes a cache list, avatar cells tagged "1" are moved into it before clearing, and
 * they are reused before any new ones are inflated. A caller can therefore keep one list across
 * repeated calls to avoid inflating again.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;

import java.util.List;

/**
 * 喜欢人员列表
 *
 */
public class LikeUserListView extends LinearLayout {

    /**
     * 默认最多展示8个人
     */
    private static final int LIKE_AVATAR_COUNT = 8;

    /**
     * Saved at construction; initLikeUserListView uses it to read the cell dimension and to create
     * and inflate child views.
     */
    private Context mContext;

    public LikeUserListView(Context context) {
        this(context, null);
    }

    public LikeUserListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
    }

    /**
     * Caps the row at eight cells and passes no cache, so every avatar cell is newly inflated.
     */
    public void initLikeUserListView(List<String> dataList) {
        initLikeUserListView(dataList, LIKE_AVATAR_COUNT);
    }


    /**
     * 初始化喜欢的人
     *
     * @param dataList 用户ID
     * @param showSize 显示最大的数量
     */
    public void initLikeUserListView(List<String> dataList, int showSize) {
        initLikeUserListView(dataList, showSize, null);
    }


    /**
     * 初始化喜欢的人
     *
     * @param dataList 用户ID
     * @param showSize 显示最大的数量
     */
    public void initLikeUserListView(List<String> dataList, int showSize, List<View> cacheList) {
        // Avatar cells built by an earlier call carry tag "1" and are moved into the caller's
        // cache. Placeholder cells have no tag, so they are only discarded.
        if (cacheList != null) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                if (childView != null && "1".equals(childView.getTag())) {
                    cacheList.add(childView);
                    removeView(childView);
                }
            }
        }
        // Clears whatever children remain, so each call starts from an empty row.
        removeAllViews();

        int size = (int) mContext.getResources().getDimension(R.dimen.post_image_size);
        // A zero width with weight 1 gives every cell an equal share of the row. The second params
        // makes the avatar or placeholder itself a square of post_image_size.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
        LayoutParams params = new LayoutParams(size, size);
        int dSize = 0; //具体有数据的点赞头像的数量
        if (dataList != null && dataList.size() > 0) {
            dSize = dataList.size();
            // Limits the avatars to the cap. For example, 12 IDs with showSize 8 give dSize 8, and
            // 3 IDs give dSize 3.
            if (dSize >= showSize) {
                dSize = showSize;
            }
            for (int i = 0; i < dSize; i++) {
                View childView;
                if (cacheList != null && cacheList.size() > 0) {
                    // A reused cell keeps its inflated avatar and only gets the new customer ID.
                    // The cast expects the cache to hold only the LinearLayout rows built below.
                    childView = (LinearLayout) cacheList.remove(0);
                    AvatarView avatarView = (AvatarView) childView.findViewById(R.id.img_user_home_favourite_avatar);
                    avatarView.setCustomerID(dataList.get(i));
                } else {
                    LinearLayout rowView = new LinearLayout(mContext);
                    rowView.setGravity(Gravity.CENTER);
                    AvatarView avatarView = (AvatarView) LayoutInflater.from(mContext).inflate(R.layout.item_user_home_favourite_avatar, null);
                    avatarView.setCustomerID(dataList.get(i));
                    rowView.addView(avatarView, params);
                    // The tag marks this row as reusable, so a later call given a cache list can
                    // collect it.
                    rowView.setTag("1");
                    childView = rowView;
                }
                addView(childView, layoutParams);
            }
        }
        // Pads the row up to showSize. With 3 IDs and showSize 8, five default-image cells follow
        // the three avatars; these cells are untagged and never go into the cache.
        for (int j = 0; j < showSize - dSize; j++) {
            LinearLayout rowView = new LinearLayout(mContext);
            rowView.setGravity(Gravity.CENTER);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(R.mipmap.default_like);

            rowView.addView(imageView, params);
            addView(rowView, layoutParams);
        }

    }
}
