/*
 * Loads and shows a paged list of users for one article in a pull-to-refresh recycler view. The
 * list is filled either from the share-customers endpoint or from the favor-users endpoint, and
 * both write into the same favorUsers list that the adapter renders. The article, adapter and
 * binding must be injected before any load, because the callbacks and finishLoading use them
 * directly. Each response replaces the list on refresh or appends to it otherwise, advances
 * pageIndex, then calls finishLoading to redraw, end the indicators and show a placeholder when
 * empty. addCurrentUserToTop and removeCurrentUser edit the same list locally for the signed-in
 * profile, with no server call.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentLikeListLayoutBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SharingApi;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.bgcfavor.FavorBGCUser;
import com.torderio.cn.productzone.model.bgcfavor.GetFavorBGCUserListResponse;
import com.torderio.cn.productzone.model.share.GetShareCustomersResponse;
import com.torderio.cn.productzone.model.share.ShareCustomersBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.adapter.BgcFollowShareUserAdapter;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class ArticleFavorUserPresenter extends BaseViewModel {

    private BgcFollowShareUserAdapter adapter;
    private FragmentLikeListLayoutBinding binding;
    private Article article;
    /**
     * Replaced by the adapter's own list in setAdapterAndUsers, so changes made here appear on
     * screen after notifyDataSetChanged.
     */
    private List<FavorBGCUser> favorUsers = new ArrayList<>();
    /**
     * Used both as the request size and as the full-page threshold that decides hasMore.
     */
    protected int pageSize = 10;
    /**
     * Next page to request: zero-based in loadShareCustomers but one-based in loadFavorUsers,
     * since each path resets it differently on refresh.
     */
    protected int pageIndex = 1;
    protected int offset = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, and
     * addCurrentUserToTop's work runs there.
     */
    private Handler handler = new Handler();

    public ArticleFavorUserPresenter(Context context) {
        super(context);
    }

    /**
     * Acts only when the list is empty, showing an icon and a "none" text as the recycler footer;
     * a non-empty list leaves the footer as it is.
     */
    private void showEmptyView() {
        if (favorUsers.size() == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
            ImageView imageView = ((ImageView) view.findViewById(R.id.img_none_icon));
            imageView.setImageResource(R.mipmap.search_empty);
            TextView textView = ((TextView) view.findViewById(R.id.txt_none_content));
            textView.setText(R.string.none_comment);
            binding.recyclerView.showEmptyViewOnFooter(view);
        }
    }

    /**
     * Removes every entry whose id equals the profile's customer id; if no profile is available,
     * nothing changes and the adapter is not notified.
     */
    public void removeCurrentUser() {
        ProfileBean profileBean = MainApplication.getInstance().getProfile2();
        if (profileBean != null && favorUsers != null) {
            for (int i = 0; i < favorUsers.size(); i++) {
                if (favorUsers.get(i).getId().equals(profileBean.getCustomerId())) {
                    favorUsers.remove(i);
                    // Stepping back keeps the loop on the element that shifted into the removed
                    // slot, so adjacent matches are caught: with ids [A, me, me, B], i=1 removes
                    // one match, then i returns to 1 and removes the next.
                    i--;
                }
            }
            adapter.notifyDataSetChanged();
            showEmptyView();
        }
    }

    /**
     * Pages by offset: a refresh resets pageIndex to 0, so the first request uses offset 0, and
     * after two successful pages pageIndex is 2 and the offset is 20. A missing article or article
     * id ends loading with no more pages.
     */
    public void loadShareCustomers(final boolean refresh) {
        if (article == null) {
            finishLoading(refresh, false);
            return;
        }
        if (refresh) {
            pageIndex = 0;
        }
        offset = pageIndex * pageSize;
        if ((article.getId()) == null) {
            finishLoading(refresh, false);
            return;
        }

        CacheHelper.getInstance().subscribe(SharingApi.getInstance().
                getShareCustomers(article.getId(), pageSize, offset), new Observer<GetShareCustomersResponse>() {
            @Override
            public void onError(Throwable t) {
                finishLoading(refresh, false);
            }

            @Override
            public void onNext(GetShareCustomersResponse getShareCustomersResponse) {
                // Advances on every response, including an empty one.
                pageIndex++;
                if (refresh) {
                    // The list is cleared only once a response arrives, so an error during refresh
                    // keeps the old rows.
                    favorUsers.clear();
                }
                try {
                    // Pushes the server total to the hosting screen by casting context to
                    // ArticleDetailActivity; a failed cast or any other exception is printed, and
                    // the list update still runs.
                    if (context != null && getShareCustomersResponse != null
                            && getShareCustomersResponse.get_metaData() != null) {
                        ((ArticleDetailActivity) context).setShareCount(
                                getShareCustomersResponse.get_metaData().getTotal());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (getShareCustomersResponse != null && (getShareCustomersResponse.getShareCustomers()) != null
                        && getShareCustomersResponse.getShareCustomers().size() > 0) {
                    List<ShareCustomersBean> shareCustomers = getShareCustomersResponse.getShareCustomers();
                    if (shareCustomers != null) {
                        // A full page suggests more may exist: 10 rows with pageSize 10 gives
                        // true, and 7 rows gives false.
                        boolean hasMore = shareCustomers.size() >= pageSize;
                        for (int i = 0; i < shareCustomers.size(); i++) {
                            FavorBGCUser favorBGCUser = new FavorBGCUser();
                            favorBGCUser.setNickName(shareCustomers.get(i).getNickName());
                            favorBGCUser.setId(shareCustomers.get(i).getCustomerId());
                            // Builds the time from the first number found in createdDate;
                            // Long.parseLong throws if that text is not a decimal long, and this
                            // step is outside the try above.
                            favorBGCUser.setFavorTime(
                                    Long.parseLong(
                                            DateTimeUtils.extractFirstNumber(
                                                    shareCustomers.get(i).getCreatedDate())));
                            favorUsers.add(favorBGCUser);
                        }
                        finishLoading(refresh, hasMore);
                    } else {
                        finishLoading(refresh, false);
                    }

                } else {
                    finishLoading(refresh, false);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Runs later on the handler's thread and inserts the profile at index 0 with the current time.
     * An entry is added even if the profile is already listed; removeCurrentUser removes every
     * match.
     */
    public void addCurrentUserToTop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                if (profileBean == null) {
                    return;
                }
                FavorBGCUser favorBGCUser = new FavorBGCUser();
                favorBGCUser.setFavorTime(System.currentTimeMillis());

                favorBGCUser.setId(profileBean.getCustomerId());
                favorBGCUser.setNickName(profileBean.getNickName());
                if (favorUsers.size() == 0) {
                    // Replaces the "none" footer with a blank view, because showEmptyView never
                    // clears the footer itself.
                    binding.recyclerView.showEmptyViewOnFooter(new View(context));
                }
                favorUsers.add(0, favorBGCUser);
                adapter.notifyDataSetChanged();
            }
        });
    }


    public void setArticle(Article article) {
        this.article = article;
    }

    /**
     * Adopts the list by reference; it must be the same list the adapter renders.
     */
    public void setAdapterAndUsers(BgcFollowShareUserAdapter adapter, List<FavorBGCUser> favorUsers) {
        this.adapter = adapter;
        this.favorUsers = favorUsers;
    }

    public void setBinding(FragmentLikeListLayoutBinding binding) {
        this.binding = binding;
    }

    /**
     * Pages by one-based page number: a refresh resets pageIndex to 1, and that number is passed
     * straight to the API. setArticle must have been called first, because article is not
     * null-checked here.
     */
    public void loadFavorUsers(final boolean refresh) {

        if (refresh) {
            pageIndex = 1;
        }
        CacheHelper raClient = CacheHelper.getInstance();
        raClient.subscribe(UgcFavourApi.getInstance()
                .getFavorBgcUsers(article.getId(), pageIndex, pageSize), new Observer<GetFavorBGCUserListResponse>() {
            @Override
            public void onError(Throwable e) {

                finishLoading(refresh, false);
            }

            @Override
            public void onNext(GetFavorBGCUserListResponse getFavorBGCUserListResponse) {
                pageIndex++;
                if (refresh) {
                    favorUsers.clear();
                }

                if (getFavorBGCUserListResponse != null && getFavorBGCUserListResponse.getList() != null && getFavorBGCUserListResponse.getList()
                        .size() > 0) {
                    List<FavorBGCUser> favorBGCUsers = getFavorBGCUserListResponse.getList();
                    if (favorBGCUsers != null) {
                        boolean hasMore = favorBGCUsers.size() >= pageSize;
                        // Server entries are appended as returned, with no conversion.
                        favorUsers.addAll(favorBGCUsers);
                        finishLoading(refresh, hasMore);
                    } else {
                        finishLoading(refresh, false);
                    }

                } else {
                    finishLoading(refresh, false);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }


    /**
     * Notifies the adapter first, so success and error paths both redraw. A refresh also stops the
     * pull indicator, load-more state is set either way, and then the empty placeholder is
     * checked.
     */
    private void finishLoading(boolean refresh, boolean hasMore) {
        adapter.notifyDataSetChanged();
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
        showEmptyView();
    }
}
