/*
 * Loads an expert's rating summary and paged comment list and writes them into a header view, a
 * shared list and a pull-to-refresh list. The summary fills four rating buckets with counts and
 * proportional bars, shows a favorable-rate percentage and builds clickable label tags. Clicking a
 * tag reloads page one of the comments filtered by that tag's id. The adapter, its rates list, the
 * binding and the header view must be supplied through the setters before the matching load
 * methods run, since the callbacks use them directly.
 */
package com.torderio.cn.productzone.faq;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
import com.torderio.cn.productzone.model.faqv3.DelRatesResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertCommentCountResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertCommentsResponse;
import com.torderio.cn.productzone.model.faqv3.LabelsBean;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.ui.widget.FlowLayoutView;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps paging state and the currently selected tag across requests; the rates list is owned by
 * the caller and changed in place so the adapter sees every change.
 */
public class FaqCommentPresenter extends BaseViewModel {
    private List<RatesBean> rates;

    private HeaderFooterRecyclerAdapter listAdapter;
    public String expertId;

    private View commentHeaderView;

    protected int pageSize = 10;

    private int pageIndex = 1;

    private ActivityFaqMainv3Binding binding;

    public TextView selectedTag;

    LabelsBean allLabel = null;

    /**
     * Display names keyed by rate type 1 to 4; showCommentCounts uses this to label each bucket.
     */
    HashMap<Integer, String> rateTypeNames = new HashMap<>();

    public FaqCommentPresenter(Context context) {
        super(context);

        rateTypeNames.put(4, "超赞");
        rateTypeNames.put(3, "满意");
        rateTypeNames.put(2, "一般");
        rateTypeNames.put(1, "失望");

        // Fills the profile field inherited from BaseViewModel from the application's current
        // profile.
        this.profile = MainApplication.getInstance().getProfile2();
    }

    public void setCommentView(View headerView) {
        this.commentHeaderView = headerView;
    }

    /**
     * Stores the expert id so later tag clicks can reload comments for the same expert.
     */
    public void loadCommentCount(String expertId) {
        this.expertId = expertId;
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getExpertCommentCount(expertId), new ApiSubscriber<ExpertCommentCountResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ExpertCommentCountResponse commentCountResponse) {
                LogUtil.logVerbose(MainApplication.appName, "===== queryRecommendSearchTerm ===== 获取成功 = " + commentCountResponse.toString());
                showCommentCounts(commentCountResponse);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "queryRecommendSearchTerm onError : " + e, e);
            }
        });
    }

    /**
     * Only an error code of 0 changes the list; on other codes or on failure the rates stay as
     * they were.
     */
    public void deleteRate(final String rateId) {
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getDelRates(rateId), new ApiSubscriber<DelRatesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(DelRatesResponse apiResponse) {
                if (apiResponse.getErrorCode() == 0) {
                    RatesBean removeBean = null;
                    for (RatesBean bean : rates) {
                        // Ids are compared in string form, so a numeric id 42 matches the argument
                        // "42"; only the first match is removed.
                        if (String.valueOf(bean.getId()).equals(rateId)) {
                            removeBean = bean;
                            break;
                        }
                    }
                    if (removeBean != null) {
                        rates.remove(removeBean);
                    }
                    listAdapter.notifyDataChanged();
                }

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "queryRecommendSearchTerm onError : " + e, e);
            }
        });
    }

    public void setAdapterAndRates(HeaderFooterRecyclerAdapter listAdapter, List<RatesBean> rates) {
        this.listAdapter = listAdapter;
        this.rates = rates;
    }

    /**
     * A rateType of 0 is the only case that updates the screen title with the total count.
     */
    public void loadComments(boolean isRefresh, String expertId, int rateType) {
        if (isRefresh) {
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(ExpertFaqClient.getInstance().getExpertComments(expertId, pageIndex, pageSize, rateType), new ApiSubscriber<ExpertCommentsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ExpertCommentsResponse expertCommentsResponse) {
                // The list is cleared when the response arrives, not before the request, so old
                // rows stay visible until the response arrives.
                if (isRefresh) {
                    rates.clear();
                }

                if (expertCommentsResponse != null && expertCommentsResponse.getRates() != null && expertCommentsResponse.getRates().size() > 0) {
                    List<RatesBean> newlist = expertCommentsResponse.getRates();

                    TextView textView = (TextView)((Activity)context).findViewById(R.id.txt_title);
                    if (textView != null && rateType == 0) {
                        textView.setText(context.getResources().getString(R.string.faq_comment_title) + "(" + expertCommentsResponse.getMetaData().getTotal() + ")");
                    }

                    rates.addAll(newlist);
                    // More pages are reported while fewer rows are held than the server total:
                    // with a total of 25 and a page size of 10, 20 rows after two pages gives
                    // true, and 25 after the third gives false.
                    finishRefresh(isRefresh, rates.size() < expertCommentsResponse.getMetaData().getTotal());
                } else {
                    finishRefresh(isRefresh, false);
                }
                // The page index advances after every response, including an empty one.
                pageIndex++;
            }

            @Override
            public void onError(Throwable e) {
                finishRefresh(isRefresh, false);
            }
        });

    }

    /**
     * Both branches refresh the adapter and set the load-more state; only a refresh also ends the
     * pull-down indicator.
     */
    private void finishRefresh(boolean isRefresh, boolean showHasMore) {
        if (isRefresh) {
            listAdapter.notifyDataSetChanged();
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(showHasMore);
        } else {
            listAdapter.notifyDataSetChanged();
            binding.recyclerView.setLoadMoreCompleted(showHasMore);
        }
    }

    public void setBinding(ActivityFaqMainv3Binding binding) {
        this.binding = binding;
    }

    /**
     * A click on the tag that is already selected does nothing; otherwise the selection moves to
     * the clicked view and page one is reloaded.
     */
    View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (selectedTag != v) {
                if (selectedTag != null) {
                    selectedTag.setSelected(false);
                }

                selectedTag = (TextView) v;
                selectedTag.setSelected(true);
                // The view tag holds the label id set in showCommentCounts and is cast to int, so
                // that id must be an Integer; it is passed as the rate type filter.
                int tagId = (int) selectedTag.getTag();

                loadComments(true, expertId, tagId);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };


    /**
     * Every bucket is reset first so that buckets missing from the response show zero and an empty
     * bar.
     */
    private void showCommentCounts(ExpertCommentCountResponse commentCountResponse) {
        List<ExpertCommentCountResponse.RateTypeCount> rateCounts = commentCountResponse.getRateTypeCounts();
        // Reset all four rating buckets before filling them from the response
        for (int j = 1; j <= 4; j++) {
            TextView commentCount = (TextView) commentHeaderView.findViewWithTag("comment_number_" + j);
            commentCount.setText(String.valueOf(0));
            ImageView commentProgress = (ImageView) commentHeaderView.findViewWithTag("comment_progress_" + j);
            // Top padding equal to the full height pushes the bar's image out of view, which
            // leaves the bar empty.
            int paddingBottom = commentProgress.getHeight();
            commentProgress.setPadding(0, paddingBottom, 0, 0);
        }
        // Response entries fill slots 4, 3, 2, 1 in the order received; any entries after the
        // fourth are ignored.
        int i = 4;
        for (ExpertCommentCountResponse.RateTypeCount rtc : rateCounts) {
            if (i == 0) {
                break;
            }
            View content = commentHeaderView.findViewWithTag("layout_content_" + i);
            content.setVisibility(View.VISIBLE);
            TextView commentCount = (TextView) commentHeaderView.findViewWithTag("comment_number_" + i);
            TextView commentName = (TextView) commentHeaderView.findViewWithTag("comment_name_" + i);
            commentName.setText(rateTypeNames.get(rtc.getRateType()));
            int count = rtc.getCount();
            if (count <= 999) {
                commentCount.setText(String.valueOf(count));
            } else {
                commentCount.setText("999+");
            }


            ImageView commentProgress = (ImageView) commentHeaderView.findViewWithTag("comment_progress_" + i);
            // The bar is drawn by padding away the unfilled part: a 100 px bar with a percent of
            // 0.3 gets 70 px of top padding, leaving 30 px visible.
            int paddingBottom = (int) (commentProgress.getHeight() * (1.0 - rtc.getPercent()));
            commentProgress.setPadding(0, paddingBottom, 0, 0);
            i--;
        }
        commentHeaderView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) commentHeaderView.findViewById(R.id.faq_comment_favorable_rate);
        // The fraction is truncated, not rounded: 0.875 becomes 87, shown as "87%".
        textView.setText((int) (commentCountResponse.getPraisePercent() * 100.0) + "%");
        final FlowLayoutView headerContent = (FlowLayoutView) commentHeaderView.findViewById(R.id.header_faq_content);
        final ImageView loadMoreIcon = (ImageView) commentHeaderView.findViewById(R.id.header_load_more);
        final View headerLoadLine = commentHeaderView.findViewById(R.id.header_load_line);
        headerContent.removeAllViews();

        List<LabelsBean> labels = commentCountResponse.getLabels();
        // With no labels the method returns here, so the tag area stays empty and the expand icon
        // gets no click handler.
        if (labels == null || labels.size() == 0) {
            return;
        }
        // The label with this fixed title is moved to the front of the list and starts out
        // selected.
        for (LabelsBean label : labels) {
            if ("全部".equals(label.getTitle())) {
                this.allLabel = label;
            }
        }
        if (allLabel != null) {
            labels.remove(allLabel);
            labels.add(0, allLabel);
        }
        for (LabelsBean faqLabel : labels) {
            // Each tag is inflated from its own layout without a parent, and wrap-content margin
            // params are attached so the flow layout can measure it.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_faq_comment_tag, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            tv.setText(faqLabel.getTitle() + " (" + faqLabel.getCount() + ")");
            tv.setTag(faqLabel.getId());
            tv.setOnClickListener(tagClickListener);
            tv.setLayoutParams(params);

            headerContent.addView(tv, params);
            if (allLabel == faqLabel) {
                selectedTag = tv;
                selectedTag.setSelected(true);
            }
        }
        headerContent.setVisibility(View.VISIBLE);

        // Collapse the tag list to two rows once it has been laid out
        headerContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the row check runs only on the first
                // layout after the tags are added.
                headerContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Beyond two rows the list is capped at two and the expand icon is shown with no
                // top margin on the line; otherwise the icon is hidden and the line gets a 12 dp
                // margin.
                if (headerContent.getRow() > 2) {
                    loadMoreIcon.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLoadLine.getLayoutParams();
                    params.topMargin = DensityUtil.dpToPx(context, 0);
                    headerContent.setMaxRows(2);
                    headerContent.requestLayout();
                } else {
                    loadMoreIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerLoadLine.getLayoutParams();
                    params.topMargin = DensityUtil.dpToPx(context, 12);
                }
            }
        });

        loadMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Toggles between the two-row cap and an effectively unlimited 1000 rows, swapping
                // the arrow image to match.
                if (headerContent.getMaxRows() == 2) {
                    headerContent.setMaxRows(1000);
                    loadMoreIcon.setImageResource(R.mipmap.icon_up);
                } else {
                    headerContent.setMaxRows(2);
                    loadMoreIcon.setImageResource(R.mipmap.icon_pulldown_faq);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
