/*
 * Loads the customers related to the signed-in consultant and enriches each one with profile,
 * follow relationship and share count through a chain of requests. loadCustomers seeds
 * customerInfos keyed by customer id, and loadProfiles and loadRelationships attach data to those
 * entries. loadRelationships also sorts the entries into followers and nonFollowers before
 * notifying loadCallback. It then requests share counts in batches of twenty, and each batch that
 * returns data notifies loadListener separately. Every lookup goes through customerInfos, so only
 * ids seeded by loadCustomers receive data.
 */
package com.torderio.cn.productzone.mine;

import com.torderio.cn.productzone.api.ApiSubscriber;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CounselorClient;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.model.myv2.MyCustomerShareCountResponse;
import com.torderio.cn.productzone.model.myv2.RcCustomersResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.UserProfileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerListPresenter implements Serializable {

    /**
     * All customers keyed by customer id. Entries are added or replaced but never removed, and the
     * follower lists hold these same objects.
     */
    public Map<String, MyCustomerInfo> customerInfos = new HashMap<>();

    /**
     * Told once the relationship step has filled the follower lists; set through the constructor.
     */
    CustomerLoadListener loadCallback;
    /**
     * Told after each share-count batch that returns data, so it may fire several times per load;
     * set through setLoadListener.
     */
    CustomerLoadListener loadListener;
    /**
     * Held for other code through getChangeListener and setChangeListener.
     */
    CustomerChangeListener changeListener;

    /**
     * Customers whose follow status is 0; rebuilt together with followers on each non-empty
     * relationship reply.
     */
    public List<MyCustomerInfo> nonFollowers = new ArrayList<>();
    public List<MyCustomerInfo> followers = new ArrayList<>();

    public CustomerListPresenter(CustomerLoadListener callback) {
        this.loadCallback = callback;
    }

    public void loadCustomers() {

        // Without a BC profile the load stops before any request, so no listener is called.
        BCProfileBean bcProfileBean = MainApplication.getInstance().getLoginResponse().getBCProfile();
        if (bcProfileBean == null) {
            return;
        }
        CacheHelper.getInstance().subscribeWithRetry(CounselorClient.getInstance().getRelatedCustomers(bcProfileBean.getContactID()), new ApiSubscriber<RcCustomersResponse>() {
            @Override
            public void onNext(RcCustomersResponse rcCustomersResponse) {
                LogUtil.logVerbose("onNext", "coinrecords onNext" + rcCustomersResponse.toString());
                if (rcCustomersResponse.getCustomer_infos() != null) {
                    List<RcCustomersResponse.CustomerInfosBean> customerInfosBeans = rcCustomersResponse.getCustomer_infos();
                    List<String> customerIds = new ArrayList<>();

                    for (RcCustomersResponse.CustomerInfosBean bean : customerInfosBeans) {
                        customerIds.add(bean.getCustomer_id());
                        MyCustomerInfo customerInfo = new MyCustomerInfo();
                        customerInfo.setCustomerBuyInfoBean(bean);
                        // Each customer gets its entry here first, holding the buy info; later
                        // steps only attach data to existing entries.
                        customerInfos.put(bean.getCustomer_id(), customerInfo);
                    }

                    // With no customers no further request is made.
                    if (customerIds.size() > 0) {
                        loadProfiles(customerIds);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logVerbose("onError", "coinrecords 获取失败");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 加载一组顾客的互动消息条数
     *
     */
    public void loadShareCounts(List<String> customerIds) {

        // Sends the ids as one comma-joined string; replies are matched back through
        // customerInfos, and ids without an entry are skipped.
        CacheHelper.getInstance().subscribe(ShareApiClient.getInstance().getConsultantShareCount(
                        UserProfileHelper.joinUserIds(customerIds, ",")),
                new ApiSubscriber<MyCustomerShareCountResponse>() {
                    @Override
                    public void onNext(MyCustomerShareCountResponse response) {
                        if (response != null) {
                            List<MyCustomerShareCountResponse.ShareCountBean> shareCountBeans = response.getResult();

                            if (shareCountBeans != null && shareCountBeans.size() > 0) {
                                for (MyCustomerShareCountResponse.ShareCountBean bean : shareCountBeans) {
                                    MyCustomerInfo customerInfo = customerInfos.get(bean.getCustomerId());
                                    if (customerInfo != null) {
                                        customerInfo.setShareCountBean(bean);
                                    }
                                }
                                // Runs once per batch reply with a non-empty result, so with three
                                // batches the listener can be called up to three times.
                                if (loadListener != null) {
                                    loadListener.onLoad();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only prints the stack trace; other batches are unaffected.
                        e.printStackTrace();
                    }
                });
    }

    public void loadRelationships(List<String> customerIds) {
        UserListRelationShipRequest request = new UserListRelationShipRequest();
        request.setUserIdCollection(customerIds);
        // The relationship records for the given ids decide which list each customer goes into.
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUsersRelationShip(request), new ApiSubscriber<UserListRelationShipResponse>() {

            @Override
            public void onNext(UserListRelationShipResponse userListRelationShipResponse) {
                if (userListRelationShipResponse != null) {
                    List<RelationShip> relationShips = userListRelationShipResponse.getRealtionShip_list();
                    if (relationShips != null && relationShips.size() > 0) {

                        // Both lists are cleared only when a non-empty reply arrives, so a reply
                        // with no records keeps the previous split.
                        followers.clear();
                        nonFollowers.clear();

                        for (RelationShip relationShip : relationShips) {
                            MyCustomerInfo customerInfo = customerInfos.get(relationShip.getCustomerId());
                            if (customerInfo != null) {

                                // Status 0 counts as not following; any other value counts as
                                // following.
                                if (relationShip.getFollowsStatus() == 0) {
                                    nonFollowers.add(customerInfo);
                                } else {
                                    followers.add(customerInfo);
                                }

                                customerInfo.setRelationShip(relationShip);
                            }
                        }

                        if (loadCallback != null) {
                            loadCallback.onLoad();
                        }

                        // Share counts are fetched only after relationships succeed, using the
                        // same ids sent in this request, which came from the profile step.
                        loadShareCountsInBatches(customerIds);
                    }

                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    // 每组20个分批加载互动消息条数
    public void loadShareCountsInBatches(List<String> customerIds) {
        // This is ceiling division. 45 ids give 45 / 20 = 2, plus 1 for the remainder 5, so the
        // batches cover [0,20), [20,40) and [40,45). 40 ids give exactly 2 batches, and an empty
        // list gives none.
        int size = customerIds.size();
        int count = customerIds.size() / 20;
        if (size % 20 != 0) {
            count++;
        }

        for (int i = 0; i < count; i++) {
            if (i == (count - 1)) {
                // The last batch ends at the list size, so a short final batch is handled.
                loadShareCounts(customerIds.subList(i * 20, customerIds.size()));
            } else {
                loadShareCounts(customerIds.subList(i * 20, (i + 1) * 20));
            }
        }
    }


    public CustomerChangeListener getChangeListener() {
        return changeListener;
    }

    /**
     * Requests profiles for the ids with seller id, invite code, remark name and consultant level
     * included, then attaches each profile to its existing entry.
     */
    public void loadProfiles(List<String> customerIds) {
        UsersProfileRequest request = new UsersProfileRequest();
        request.setCustomerIds(UserProfileHelper.joinUserIds(customerIds, ","));
        request.setIncludeDirectSellerId(true);
        request.setIncludeInViteCode(true);
        request.setIncludeRemarkName(true);
        request.setIncludeConsultantLevel(true);
        UserProfileHelper.fetchUserProfiles(request, new UserProfileHelper.ProfilesCallback() {
            @Override
            public void onProfilesLoaded(List<CusProfile> cusProfiles) {
                if (cusProfiles != null) {
                    List<String> customerIds = new ArrayList<>();
                    if (cusProfiles != null && cusProfiles.size() > 0) {

                        for (CusProfile cusProfile : cusProfiles) {
                            customerIds.add(cusProfile.getCustomerId());

                            MyCustomerInfo customerInfo = customerInfos.get(cusProfile.getCustomerId());
                            if (customerInfo != null) {
                                customerInfo.setCusProfile(cusProfile);
                            }
                        }

                        // Relationships are requested for the ids the profile service returned, so
                        // customers without a profile go no further.
                        loadRelationships(customerIds);
                    }
                }
            }
        });
    }

    public void setChangeListener(CustomerChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setLoadListener(CustomerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface CustomerLoadListener {
        void onLoad();
    }

    public interface CustomerChangeListener {
        void onChange();
    }
}
