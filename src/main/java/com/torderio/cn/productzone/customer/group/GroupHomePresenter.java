/*
 * Drives a group home screen: loadAll starts three separate requests, for the notice feed, the
 * dashboard counts and the group news, and each result is written into the data-binding views.
 * Dashboard counts are also stored in the database under the group and customer ids, so onLoad can
 * show them before the network answers, or shows a loading dialog when nothing is stored. Notices
 * and news each rotate through a Handler loop that re-posts itself: notices move every second
 * through three stacked slots, and news moves every five seconds in a marquee. setBinding must be
 * called before onLoad or loadAll, because the callbacks write to the binding, and onDestroy stops
 * both loops.
 */
package com.torderio.cn.productzone.customer.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.api.GroupUserClient;
import com.torderio.cn.productzone.databinding.ActivityCommunityGroupBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupNews;
import com.torderio.cn.productzone.model.group.GroupNewsResponse;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.dashboard.CountsBean;
import com.torderio.cn.productzone.model.group.dashboard.CountsBean_Table;
import com.torderio.cn.productzone.model.group.dashboard.GroupDashBoardResponse;
import com.torderio.cn.productzone.model.group.dashboard.GroupNotice;
import com.torderio.cn.productzone.model.group.dashboard.GroupNoticeResponse;
import com.torderio.cn.productzone.model.group.dashboard.LatestArticleBean_Table;
import com.torderio.cn.productzone.model.group.dashboard.TodayBean_Table;
import com.torderio.cn.productzone.model.group.dashboard.TotalBean_Table;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupHomePresenter extends BaseViewModel {
    private ActivityCommunityGroupBinding binding;
    private GroupActivityBean group;
    /**
     * Drives the notice rotation: each what == 0 message shows the next notice window, and
     * bindNotices posts the one after it, so a single pending message keeps the loop alive.
     */
    private Handler handler = null;
    /**
     * Position in groupNews, wrapped by its size when read; it keeps counting across reloads, so a
     * new list resumes at newsIndex % size instead of at zero.
     */
    private int newsIndex = 0;
    // Rotates the news marquee text every five seconds
    private Handler newsRotateHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message message) {
            GroupHomePresenter.this.newsIndex = GroupHomePresenter.this.newsIndex + 1;
            // newsIndex grows without bound and is wrapped here: with 3 news items, index 7 shows
            // item 1. The loop only starts when the list holds more than one item.
            GroupHomePresenter.this.binding.marqueeText.setText(GroupHomePresenter.this.groupNews.get(GroupHomePresenter.this.newsIndex % GroupHomePresenter.this.groupNews.size()).getContent());
            // Re-posting from inside the callback keeps the loop running until onDestroy removes
            // the pending message.
            GroupHomePresenter.this.newsRotateHandler.sendEmptyMessageDelayed(0, 5000);
            return false;
        }
    });
    private ProgressLoadingDialog loadingDialog;
    /**
     * Stays null until the first non-empty news response.
     */
    private List<GroupNews> groupNews;
    /**
     * The list being rotated, padded with null placeholders by scheduleNotices and replaced as a
     * whole by fetchNoticeUsers.
     */
    private List<GroupNotice> notices = new ArrayList<>();
    /**
     * Position in the cycle, running from 0 up to notices.size() + 2 and then back to 0.
     */
    private int noticeIndex = 0;

    public GroupHomePresenter(Context context, GroupActivityBean bean) {
        super(context);
        this.group = bean;
        Handler.Callback callback = new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    GroupHomePresenter.this.showNextNotice();
                }
                return false;
            }
        };
        this.handler = new Handler(callback);
        this.loadingDialog = new ProgressLoadingDialog(this.context);
    }

    // Pads the notice list to at least three entries before starting the rotation
    private void scheduleNotices() {
        // The null padding lets showNextNotice always read three slots, and bindNotices hides any
        // slot whose notice is null. Callers pass a non-empty list, because fetchNotices only goes
        // on when it got notices.
        if (this.notices.size() == 1) {
            this.notices.add(null);
            this.notices.add(null);
        } else if (this.notices.size() == 2) {
            this.notices.add(null);
        }
        // The first window appears after half a second; bindNotices posts the later ones.
        this.handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Shows a sliding window of up to three notices with the newest in the top slot, then moves
     * noticeIndex on. With notices a, b, c the windows are: a; b a; c b a; a c b; b a c; c b a.
     * noticeIndex then returns to 0 and the cycle restarts with a alone. Indices 0 and 1 leave the
     * lower slots empty, indices 2 to size - 1 use the general branch, and size to size + 2 wrap
     * around to the start of the list.
     */
    private void showNextNotice() {
        if (this.noticeIndex == 0) {
            bindNotices(this.notices.get(this.noticeIndex), null, null);
            this.noticeIndex = this.noticeIndex + 1;
        } else if (this.noticeIndex == 1) {
            bindNotices(this.notices.get(this.noticeIndex), this.notices.get(0), null);
            this.noticeIndex = this.noticeIndex + 1;
        } else if (this.noticeIndex - this.notices.size() == 0) {
            // Wrap-around: the first notice comes back to the top slot with the last two beneath
            // it.
            bindNotices(this.notices.get(0), this.notices.get(this.notices.size() - 1), this.notices.get(this.notices.size() - 2));
            this.noticeIndex = this.noticeIndex + 1;
        } else if (this.noticeIndex - this.notices.size() == 1) {
            bindNotices(this.notices.get(1), this.notices.get(0), this.notices.get(this.notices.size() - 1));
            this.noticeIndex = this.noticeIndex + 1;
        } else if (this.noticeIndex - this.notices.size() == 2) {
            bindNotices(this.notices.get(2), this.notices.get(1), this.notices.get(0));
            // This window matches the one shown at index 2, after which the cycle restarts from a
            // single notice.
            this.noticeIndex = 0;
        } else {
            bindNotices(this.notices.get(this.noticeIndex), this.notices.get(this.noticeIndex - 1), this.notices.get(this.noticeIndex - 2));
            this.noticeIndex = this.noticeIndex + 1;
        }
    }

    /**
     * Requests this group's dashboard counts from the start of today, replaces the stored copy and
     * binds the new numbers.
     */
    private void fetchDashboard() {
        long todayStart = DateTimeUtils.getTodayStartMillis();
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getDashboardCounts(this.group.getGroupId(), todayStart), new ApiSubscriber<GroupDashBoardResponse>() {
            public void onCompleted() {
                // Success and failure both close the loading dialog that onLoad opens when no
                // stored counts exist; a failed request leaves in place whatever onLoad bound.
                if (GroupHomePresenter.this.loadingDialog.isShowing()) {
                    GroupHomePresenter.this.loadingDialog.cancel();
                }
            }

            public void onError(Throwable throwable) {
                if (GroupHomePresenter.this.loadingDialog.isShowing()) {
                    GroupHomePresenter.this.loadingDialog.cancel();
                }
            }

            public void onNext(GroupDashBoardResponse dashBoardResponse) {
                if (dashBoardResponse != null && dashBoardResponse.getCounts() != null) {
                    // The four count tables are cleared before saving. deleteAll receives only the
                    // class, with no group or customer condition.
                    DbManager.getInstance().deleteAll(CountsBean.class);
                    DbManager.getInstance().deleteAll(CountsBean.LatestArticleBean.class);
                    DbManager.getInstance().deleteAll(CountsBean.TodayBean.class);
                    DbManager.getInstance().deleteAll(CountsBean.TotalBean.class);
                    CountsBean bean = dashBoardResponse.getCounts();
                    // Stamping the group and customer ids on the parent and on each child is what
                    // lets onLoad find these rows again with its groupId and CustomerId queries.
                    bean.setGroupId(GroupHomePresenter.this.group.getGroupId());
                    bean.setCustomerId(GroupHomePresenter.this.profile.getCustomerId());
                    if (bean.getLatestArticle() != null) {
                        bean.getLatestArticle().setGroupId(GroupHomePresenter.this.group.getGroupId());
                        bean.getLatestArticle().setCustomerId(GroupHomePresenter.this.profile.getCustomerId());
                        bean.getLatestArticle().save();
                    }
                    if (bean.getToday() != null) {
                        bean.getToday().setGroupId(GroupHomePresenter.this.group.getGroupId());
                        bean.getToday().setCustomerId(GroupHomePresenter.this.profile.getCustomerId());
                        bean.getToday().save();
                    }
                    if (bean.getTotal() != null) {
                        bean.getTotal().setGroupId(GroupHomePresenter.this.group.getGroupId());
                        bean.getTotal().setCustomerId(GroupHomePresenter.this.profile.getCustomerId());
                        bean.getTotal().save();
                    }
                    // The children were saved as rows of their own above; onLoad reattaches them
                    // by the same two keys.
                    bean.save();
                    GroupHomePresenter.this.bindCounts(bean);
                }
            }
        });
    }

    /**
     * Loads the group news for the footer marquee, keyed by group.getId() instead of getGroupId().
     * On failure or an empty list nothing changes, so the footer keeps its current visibility and
     * click handler.
     */
    private void fetchLatestNews() {
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getGroupNews("" + this.group.getId()), new ApiSubscriber<GroupNewsResponse>() {
            public void onCompleted() {
            }

            public void onError(Throwable throwable) {
            }

            public void onNext(final GroupNewsResponse newsResponse) {
                if (newsResponse.getList() != null && newsResponse.getList().size() > 0) {
                    GroupHomePresenter.this.binding.footerLayout.setVisibility(View.VISIBLE);
                    GroupHomePresenter.this.groupNews = newsResponse.getList();
                    // Shows the entry at the current rotation position at once, instead of waiting
                    // for the first tick.
                    GroupHomePresenter.this.binding.marqueeText.setText(GroupHomePresenter.this.groupNews.get(GroupHomePresenter.this.newsIndex % GroupHomePresenter.this.groupNews.size()).getContent());
                    // A single item is not rotated. removeMessages drops any pending tick first,
                    // so a repeated response cannot start a second loop. The first change comes
                    // after three seconds and the later ones every five.
                    if (GroupHomePresenter.this.groupNews.size() > 1) {
                        GroupHomePresenter.this.newsRotateHandler.removeMessages(0);
                        GroupHomePresenter.this.newsRotateHandler.sendEmptyMessageDelayed(0, 3000);
                    }
                    GroupHomePresenter.this.binding.footerLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            Article article = new Article();
                            // Uses the same newsIndex % size as the marquee, so a tap opens the
                            // article currently shown.
                            article.setId(newsResponse.getList().get(GroupHomePresenter.this.newsIndex % GroupHomePresenter.this.groupNews.size()).getArticleId());
                            // The extras carry the article id, the Article object and the access
                            // token. The context is cast to Activity to start the screen with
                            // request code 7654, so it must be one.
                            Intent intent = new Intent(GroupHomePresenter.this.context, ArticleDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("articleID", article.getId());
                            bundle.putSerializable("article", article);
                            bundle.putString("access_token", ApiConfig.getAccessToken());
                            intent.putExtras(bundle);
                            ((Activity) GroupHomePresenter.this.context).startActivityForResult(intent, 7654);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the group's notices and, if any come back, looks up their authors through
     * fetchNoticeUsers before the rotation starts. An empty or failed response leaves any running
     * rotation as it is.
     */
    private void fetchNotices() {
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getGroupNotice(this.group.getGroupId()), new ApiSubscriber<GroupNoticeResponse>() {
            public void onCompleted() {
            }

            public void onError(Throwable throwable) {
            }

            public void onNext(GroupNoticeResponse noticeResponse) {
                if (noticeResponse.getList() != null && noticeResponse.getList().size() > 0) {
                    // Comma-separated user ids of all notices
                    String userIds = "";
                    int i = 0;
                    // The last id gets no trailing comma, so ids u1, u2, u3 give u1,u2,u3.
                    // Repeated ids are kept as they appear.
                    while (i < noticeResponse.getList().size()) {
                        userIds = i == noticeResponse.getList().size() + -1 ? userIds + noticeResponse.getList().get(i).getUserId() : userIds + noticeResponse.getList().get(i).getUserId() + ",";
                        i++;
                    }
                    GroupHomePresenter.this.fetchNoticeUsers(userIds, noticeResponse.getList());
                }
            }
        });
    }

    /**
     * Binds the stored counts for this group and customer before any network call. If no parent
     * row exists, a loading dialog covers the screen until fetchDashboard finishes, and
     * bindCounts(null) leaves the views untouched.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        CountsBean bean = DbManager.getInstance().querySingleWithAnd(CountsBean.class, CountsBean_Table.groupId.eq(this.group.getGroupId()), CountsBean_Table.CustomerId.eq(this.profile.getCustomerId()));
        CountsBean.LatestArticleBean latestArticle = DbManager.getInstance().querySingleWithAnd(CountsBean.LatestArticleBean.class, LatestArticleBean_Table.groupId.eq(this.group.getGroupId()), LatestArticleBean_Table.CustomerId.eq(this.profile.getCustomerId()));
        CountsBean.TodayBean todayBean = DbManager.getInstance().querySingleWithAnd(CountsBean.TodayBean.class, TodayBean_Table.groupId.eq(this.group.getGroupId()), TodayBean_Table.CustomerId.eq(this.profile.getCustomerId()));
        CountsBean.TotalBean totalBean = DbManager.getInstance().querySingleWithAnd(CountsBean.TotalBean.class, TotalBean_Table.groupId.eq(this.group.getGroupId()), TotalBean_Table.CustomerId.eq(this.profile.getCustomerId()));
        if (bean != null) {
            // The children live in their own tables, so they are reattached here; any child that
            // was not stored stays null and bindCounts skips it.
            bean.setLatestArticle(latestArticle);
            bean.setToday(todayBean);
            bean.setTotal(totalBean);
        } else {
            this.loadingDialog.setMessage("数据加载中...");
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(true);
            this.loadingDialog.show();
        }
        bindCounts(bean);
    }

    /**
     * None of the three requests depends on another; each one updates its own part of the screen.
     */
    public void loadAll() {
        fetchNotices();
        fetchDashboard();
        fetchLatestNews();
    }

    public void setBinding(ActivityCommunityGroupBinding binding) {
        this.binding = binding;
    }

    /**
     * Stops the notice and news rotations when the screen is destroyed.
     */
    public void onDestroy() {
        // Both loops post their next message from their own callbacks, so removing the pending
        // message is what ends them.
        this.handler.removeMessages(0);
        this.newsRotateHandler.removeMessages(0);
    }

    /**
     * groupMember is the comma-separated id list from fetchNotices. The memo name wins over the
     * nickname, and notices whose user is not returned keep their own name and avatar. If this
     * request fails, the notices are shown with their own names.
     */
    private void fetchNoticeUsers(String groupMember, final List<GroupNotice> notices) {
        CacheHelper.getInstance().subscribe(GroupUserClient.getInstance().getUserProfiles(groupMember, this.group.getGroupId()), new ApiSubscriber<GetGroupUsersResponse>() {
            public void onCompleted() {
            }

            public void onError(Throwable throwable) {
                // A failed lookup is treated like an empty one, so the notices still rotate with
                // the names and avatars they came with.
                onNext(null);
            }

            public void onNext(GetGroupUsersResponse groupUsersResponse) {
                if (groupUsersResponse != null && groupUsersResponse.getList().size() > 0) {
                    // Users are indexed by id so that each notice finds its author in one lookup;
                    // if an id repeats in the response, the later entry wins.
                    HashMap<String, GroupUser> maps = new HashMap<>();
                    for (int i = 0; i < groupUsersResponse.getList().size(); i++) {
                        maps.put(groupUsersResponse.getList().get(i).getId(), groupUsersResponse.getList().get(i));
                    }
                    for (int i = 0; i < notices.size(); i++) {
                        GroupNotice notice = notices.get(i);
                        GroupUser groupUser = maps.get(notice.getUserId());
                        if (groupUser != null) {
                            if (!StringUtils2.isEmpty((CharSequence) groupUser.getMemoName())) {
                                notice.setUserName(groupUser.getMemoName());
                            } else {
                                notice.setUserName(groupUser.getNickName());
                            }
                            notice.setAvatar(groupUser.getAvatar());
                        }
                    }
                }
                // Cancels any pending tick and restarts at index 0 before the new list replaces
                // the old one, so a reload leaves neither two loops nor an index beyond the new
                // list.
                GroupHomePresenter.this.handler.removeMessages(0);
                GroupHomePresenter.this.noticeIndex = 0;
                GroupHomePresenter.this.notices = notices;
                GroupHomePresenter.this.scheduleNotices();
            }
        });
    }

    /**
     * Writes the dashboard numbers into the views. A null bean changes nothing, and a missing
     * today or total part leaves its views as they were.
     */
    @SuppressLint({"DefaultLocale"})
    private void bindCounts(CountsBean bean) {
        if (bean != null) {
            this.binding.footerText6.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getNoComment())}));
            this.binding.commentCount.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getArticles())}));
            if (bean.getToday() != null) {
                this.binding.readCount.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getToday().getJoin())}));
                this.binding.viewCount.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getToday().getWeight())}));
                this.binding.likeCount.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getToday().getCard())}));
            }
            if (bean.getTotal() != null) {
                // The joined total is capped for display: 1500 shows as 999 with joinOverflowMark
                // visible, while 999 shows as 999 with the mark hidden. The title below uses the
                // uncapped count.
                if (bean.getTotal().getJoin() > 999) {
                    this.binding.footerText4.setText(String.format("%d", new Object[]{999}));
                    this.binding.joinOverflowMark.setVisibility(View.VISIBLE);
                } else {
                    this.binding.footerText4.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getTotal().getJoin())}));
                    this.binding.joinOverflowMark.setVisibility(View.GONE);
                }
                this.binding.footerText5.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getTotal().getWeight())}));
                this.binding.footerText1.setText(String.format("%d", new Object[]{Integer.valueOf(bean.getTotal().getCard())}));
                this.binding.titleText.setText(this.context.getString(R.string.group_home_customer_count, new Object[]{Integer.valueOf(bean.getTotal().getJoin())}));
            }
            // The preference keys join a fixed prefix with the customer id and the group id, so
            // each customer and group pair tracks its own last seen article.
            String lastID = PreferenceUtil2.getString2("group_last_article_id" + MainApplication.getInstance().getProfile2().getCustomerId() + this.group.getGroupId());
            if (bean.getLatestArticle() != null) {
                // A new latest article shows likeIcon and resets the click flag to false. For an
                // article already seen, the icon stays visible while that flag is false, and
                // nothing in this class sets the flag to true.
                if (!bean.getLatestArticle().getId().equals(lastID)) {
                    this.binding.likeIcon.setVisibility(View.VISIBLE);
                    PreferenceUtil2.saveBoolean("group_last_article_id_click" + MainApplication.getInstance().getProfile2().getCustomerId() + this.group.getGroupId(), false);
                } else if (!PreferenceUtil2.getBoolean2("group_last_article_id_click" + MainApplication.getInstance().getProfile2().getCustomerId() + this.group.getGroupId())) {
                    this.binding.likeIcon.setVisibility(View.VISIBLE);
                } else {
                    this.binding.likeIcon.setVisibility(View.INVISIBLE);
                }
                // Stored after the comparison, so the next bind compares against this article.
                PreferenceUtil2.saveString("group_last_article_id" + MainApplication.getInstance().getProfile2().getCustomerId() + this.group.getGroupId(), bean.getLatestArticle().getId());
            } else {
                this.binding.likeIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the three stacked slots from top to bottom. A null notice hides its slot with
     * INVISIBLE, which keeps its space so the rows do not shift. Each slot shows the user name in
     * its Time view and the message in its Name view.
     */
    private void bindNotices(GroupNotice notice1, GroupNotice notice2, GroupNotice notice3) {
        if (notice1 == null) {
            this.binding.firstLayout.setVisibility(View.INVISIBLE);
        } else {
            this.binding.firstLayout.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(notice1.getAvatar(), this.binding.firstAvatar);
            this.binding.firstTime.setText(notice1.getUserName());
            this.binding.firstName.setText(notice1.getMsg());
        }
        if (notice2 == null) {
            this.binding.secondLayout.setVisibility(View.INVISIBLE);
        } else {
            this.binding.secondLayout.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(notice2.getAvatar(), this.binding.secondAvatar);
            this.binding.secondTime.setText(notice2.getUserName());
            this.binding.secondName.setText(notice2.getMsg());
        }
        if (notice3 == null) {
            this.binding.thirdLayout.setVisibility(View.INVISIBLE);
        } else {
            this.binding.thirdLayout.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(notice3.getAvatar(), this.binding.thirdAvatar);
            this.binding.thirdTime.setText(notice3.getUserName());
            this.binding.thirdName.setText(notice3.getMsg());
        }
        // Posting the next tick here keeps the notice rotation running, one window per second.
        this.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
