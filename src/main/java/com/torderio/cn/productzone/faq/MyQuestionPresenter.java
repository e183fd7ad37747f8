/*
 * Loads the user's own questions page by page into a list owned by the screen, and tracks which
 * page to request. Refresh starts again at page 1, load more moves forward one page, and a failed
 * load more steps back. After questions arrive, it collects customer ids and fetches their
 * profiles into profileMap, then redraws the shared adapter. setBinding and setListData must be
 * called before loading, because the callbacks use both.
 */
package com.torderio.cn.productzone.faq;

import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyRequestV2;
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyResponseV2;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionPresenter extends BaseViewModel {


    private List<QuestionV2> myQuestions;
    private ActivityFaqMainv3Binding binding;
    protected int pageSize = 10;
    protected int pageNum = 1;// 页码，默认第1页
    /**
     * Kept across loads and never cleared; the contains check stops any id from being added twice.
     */
    protected List<String> customerIds = new ArrayList<>();
    /**
     * Customer id to profile, filled by loadUserProfiles. A later profile with the same id
     * replaces the earlier one.
     */
    private Map<String, CusProfile> profileMap = new HashMap<>();
    com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter refreshAdapter;

    public MyQuestionPresenter(Context context) {
        super(context);
    }

    public void setBinding(ActivityFaqMainv3Binding binding) {
        this.binding = binding;
    }

    public void setListData(com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter refreshAdapter, List<QuestionV2> myQuestions) {
        this.refreshAdapter = refreshAdapter;
        this.myQuestions = myQuestions;
    }

    /**
     * 我的问题部分加载数据
     *
     * @param isRefresh 是否下拉
     */
    public void loadMyQuestions(final boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, a load more asks for page 3, while a refresh
        // asks for page 1 again.
        if (isRefresh) {
            pageNum = 1;// 从第一页开始加载
        } else {
            pageNum++;// load more
        }

        GetQuestionsMyRequestV2 params = new GetQuestionsMyRequestV2();
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);

        CacheHelper.getInstance().<GetQuestionsMyResponseV2>subscribe(FaqV2Client.getInstance().getMyQuestions(params), new rx.Observer<GetQuestionsMyResponseV2>() {

            @Override
            public void onNext(GetQuestionsMyResponseV2 response) {
                if (response != null) {
                    List<QuestionV2> questions = response.getMyQuestions();
                    if (questions != null && questions.size() > 0) {
                        for (QuestionV2 question : questions) {
                            // The id added is the signed-in profile's customer id, read once per
                            // question but stored only once.
                            String cidStr = MainApplication.getInstance().getProfile2().getCustomerId();
                            if ( ! customerIds.contains(cidStr)) customerIds.add(cidStr);
                        }
                        // On refresh the old items are cleared only after new data arrives, so the
                        // list does not flash empty while waiting.
                        if (isRefresh == true) {
                            myQuestions.clear();
                        }

                        myQuestions.addAll(questions);
                        loadUserProfiles(customerIds);

                        // A full page suggests more data. With pageSize 10, a reply of 10
                        // questions keeps load more on, and a reply of 7 turns it off.
                        refreshCompleteState(isRefresh, questions.size() >= pageSize);

                    } else {
                        // 没有数据了
                        if (isRefresh == true) {
                            myQuestions.clear();
                        }
                        refreshCompleteState(isRefresh, false);
                    }
                } else {
                    refreshCompleteState(isRefresh, false);
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed load more undoes its pageNum increment so the next attempt asks for the
                // same page. For example, a failed request for page 3 sets pageNum back to 2.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                refreshCompleteState(isRefresh, false);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 加载用户资料
     */
    public void loadUserProfiles(List<String> customerIds) {
        // 加载用户cus

        UsersProfileRequest param = new UsersProfileRequest();
        // The ids are sent as one comma-separated string along with the device id.
        param.setCustomerIds(StringUtils2.join(customerIds, ","));
        param.setDeviceID(MainApplication.getInstance().getDeviceID());

        CacheHelper.getInstance().<UsersProfileResponse>subscribe(UserApi.getInstance().fetchUsersProfiles(param), new rx.Observer<UsersProfileResponse>() {
            @Override
            public void onNext(final UsersProfileResponse response) {

                if (null == response || null == response.getProfiles()) {
                    return;
                }
                // 刷新UI

                for (CusProfile profile : response.getProfiles()) {
                    profileMap.put(profile.getCustomerId(), profile);
                }
                // Redraws the list so rows can pick up the newly stored profiles.
                refreshAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.logException(MainApplication.appName,
                        "getUserDetail : " + t.getMessage(), t);
            }

            @Override
            public void onCompleted() {
            }

        });
    }

    /**
     * 加载数据完成更新UI状态
     *
     * @param isRefresh       是否刷新
     * @param hasLoadMoreData 是否显示“加载更多”
     */
    private void refreshCompleteState(boolean isRefresh, boolean hasLoadMoreData) {
        // Both paths end load-more with the given flag; only a refresh also stops the
        // pull-to-refresh indicator.
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasLoadMoreData);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasLoadMoreData);
        }
    }

}
