/*
 * Backs the micro-class list screen. It fetches the category list into the hosting
 * MicroClassListActivity's header, pages through the current category's micro classes into the
 * list and adapter handed over by setDataSource, and opens a detail screen for each row action.
 * Each detail launch carries a Messenger whose handler receives a MicroClass with what 0 and
 * copies its completion state onto the matching list entry. setDataSource has to run before any
 * load, click or message, because adapter and microClasses are null until then. The context must
 * be a MicroClassListActivity for the category callbacks' casts.
 */
package com.torderio.cn.productzone.microclass.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.MicroClassApi;
import com.torderio.cn.productzone.databinding.ActivityMicroClassListBinding;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroClassCategory;
import com.torderio.cn.productzone.model.microclass.MicroClassCategoryListResponse;
import com.torderio.cn.productzone.model.microclass.MicroClassCategoryResponse;
import com.torderio.cn.productzone.ui.activity.MicroClassListActivity;
import com.torderio.cn.productzone.ui.adapter.MicroClassListAdapter;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

public class MicroClassPresenter extends BaseViewModel implements MicroClassListAdapter.MicroClassListClickListener {
    private HeaderFooterRecyclerAdapter adapter;
    private List<MicroClass> microClasses;
    /**
     * Category key sent with every list request. setCategory doesn't reset pageIndex, so only a
     * refresh restarts the new category at page 1.
     */
    private String category = "all";
    private Handler handler;
    private Messenger messenger;
    /**
     * 当前页码
     */
    private int pageIndex = 1;
    /**
     * A page that comes back with 5 or more items is taken to mean another page may exist.
     */
    private int pageSize = 5;
    private ActivityMicroClassListBinding binding;

    public MicroClassPresenter(Context context, ActivityMicroClassListBinding binding) {
        super(context);
        this.binding = binding;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 is handled. Its obj is cast to MicroClass, so any other object type
                // there throws ClassCastException.
                if (msg.what == 0) {
                    MicroClass microClass = (MicroClass) msg.obj;
                    if (microClass != null) {
                        // Matched by id; only the first entry with that id gets the new completion
                        // state.
                        for (MicroClass listed : microClasses) {
                            if (listed.getId().equals(microClass.getId())) {
                                listed.setComplete(microClass.getComplete());
                                break;
                            }
                        }
                        // The whole adapter is redrawn because the matching row position isn't
                        // tracked.
                        adapter.notifyDataSetChanged();
                    }

                }

                return false;
            }
        });
        messenger = new Messenger(handler);
    }

    @Override
    public void onContinue(int index) {
        // The four row actions differ only in the action string sent with the detail launch:
        // CONTINUE here, null for a plain click, and RESET and START below. index must be a valid
        // position in microClasses.
        accountStore.openMicroClassDetail(microClasses.get(index), messenger, "MICRO_CLASS_CONTINUE");

    }

    @Override
    public void onItemClick(int index) {
        accountStore.openMicroClassDetail(microClasses.get(index), messenger, null);
    }

    @Override
    public void onReset(int index) {
        accountStore.openMicroClassDetail(microClasses.get(index), messenger, "MICRO_CLASS_RESET");
    }

    @Override
    public void start(int index) {
        accountStore.openMicroClassDetail(microClasses.get(index), messenger, "MICRO_CLASS_START");
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void loadCategories() {
        CacheHelper.getInstance().subscribe(MicroClassApi.getInstance().getMicroClassCategories(), new ApiSubscriber<MicroClassCategoryResponse>() {
            @Override
            public void onCompleted() {
            }

            // On failure the header is still built, from whatever activitiesList already held.
            @Override
            public void onError(Throwable e) {
                ((MicroClassListActivity) context).initHeaderView();
            }

            @Override
            public void onNext(MicroClassCategoryResponse response) {
                ((MicroClassListActivity) context).activitiesList.clear();
                List<MicroClassCategory> list = response.getList();
                ((MicroClassListActivity) context).activitiesList.addAll(list);

                if (ListUtils.isNotEmpty(list)) {
                    // Marks the category at the activity's clickPosition as selected;
                    // clickPosition must be below list.size() or get throws. This local category
                    // shadows the field, which stays unchanged.
                    MicroClassCategory category = list.get(((MicroClassListActivity) context).clickPosition);
                    category.setClickEd(true);
                    list.set(((MicroClassListActivity) context).clickPosition, category);
                }

                ((MicroClassListActivity) context).initHeaderView();

            }
        });
    }

    public void setDataSource(HeaderFooterRecyclerAdapter adapter, List<MicroClass> microClasses) {
        this.adapter = adapter;
        this.microClasses = microClasses;
    }

    /**
     * Worked example: a refresh resets pageIndex to 1, and a full page of 5 moves it to 2 with
     * hasMore true. A following load-more that returns 3 items requests page 2, moves pageIndex to
     * 3 and reports hasMore false.
     */
    public void loadMicroClasses(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(MicroClassApi.getInstance().getMicroClassCategoryList(category, pageIndex, pageSize), new ApiSubscriber<MicroClassCategoryListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishLoading(isRefresh, false);
            }

            @Override
            public void onNext(MicroClassCategoryListResponse response) {
                if (response != null && response.getList() != null && response.getList().size() != 0) {
                    if (isRefresh) {
                        // The old rows are cleared only once a non-empty page has arrived, so a
                        // failed refresh keeps them.
                        microClasses.clear();
                    }
                    boolean hasMore = false;
                    if (response.getList().size() >= pageSize) {
                        hasMore = true;
                    }
                    // pageIndex advances only after a non-empty page, so an empty or failed page
                    // is requested again next time.
                    pageIndex++;
                    microClasses.addAll(response.getList());
                    finishLoading(isRefresh, hasMore);
                } else {
                    finishLoading(isRefresh, false);
                    // An empty refresh result empties the list; an empty load-more keeps the
                    // existing rows.
                    if (isRefresh) {
                        microClasses.clear();
                    }
                    finishLoading(isRefresh, false);

                }
            }
        });
    }

    /**
     * Redraws the adapter and, on a refresh, stops the pull-to-refresh indicator. In both cases it
     * sets whether load-more stays enabled.
     */
    private void finishLoading(boolean isRefresh, boolean hasMore) {
        adapter.notifyDataSetChanged();
        if (isRefresh) {
            binding.listView.setRefreshCompleted();
            binding.listView.setLoadMoreCompleted(hasMore);
        } else {
            binding.listView.setLoadMoreCompleted(hasMore);
        }
    }


}
