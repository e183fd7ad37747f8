/*
 * Loads the signed-in user's counselors through three chained network steps and keeps the results
 * for a screen to read. loadCounselors fetches counselor contact ids for the logged-in customer.
 * loadProfiles turns those ids into MyCounselorInfo entries, stored both in counselorList (display
 * order) and in counselorInfos (keyed by customer id). loadRelationships then attaches each
 * relationship through that map. Each step starts only from the success callback of the one
 * before, so the listener fires only after all three return non-empty data, and errors end the
 * chain without notifying it.
 */
package com.torderio.cn.productzone.mine;

import com.torderio.cn.productzone.api.ApiSubscriber;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CounselorClient;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.myv2.ConsultantsBean;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.myv2.MyCounselorsResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.UserProfileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CounselorListPresenter implements Serializable {

    /**
     * Index of the same objects held in counselorList, keyed by profile customer id, so
     * relationship results can be matched back. It is never cleared, so an id from an earlier load
     * keeps its entry until the same id is loaded again and replaced.
     */
    public Map<String, MyCounselorInfo> counselorInfos = new HashMap<>();
    /**
     * Counselors in the order the profile service returned them, rebuilt on each non-empty profile
     * reply.
     */
    public List<MyCounselorInfo> counselorList = new ArrayList<>();

    /**
     * Notified once the relationships are attached; may be null, which is checked before the call.
     */
    CounselorLoadListener loadCallback;

    public CounselorListPresenter(CounselorLoadListener callback) {
        this.loadCallback = callback;
    }

    public void loadCounselors() {
        // Assumes a login response with a profile is present; its customer id selects whose
        // counselors are fetched.
        ProfileBean profileBean = MainApplication.getInstance().getLoginResponse().getProfile();

        CacheHelper.getInstance().subscribeWithRetry(CounselorClient.getInstance().getMyCounselors(profileBean.getCustomerId()), new ApiSubscriber<MyCounselorsResponse>() {
            @Override
            public void onNext(MyCounselorsResponse myCounselorsResponse) {
                LogUtil.logVerbose("onNext", "coinrecords onNext" + myCounselorsResponse.toString());
                // A null consultant list ends the chain here with no callback.
                if (myCounselorsResponse.getConsultants() != null) {
                    List<ConsultantsBean> consultantsBeans = myCounselorsResponse.getConsultants();
                    List<String> customerIds = new ArrayList<>();

                    for (ConsultantsBean bean : consultantsBeans) {
                        // Contact ids are turned into strings, and these become the customer ids
                        // sent to the profile lookup.
                        customerIds.add(String.valueOf(bean.getContact_id()));
                    }

                    // Skipping the profile request for an empty list means a user with no
                    // counselors never reaches onLoad.
                    if (customerIds.size() > 0) {
                        loadProfiles(customerIds);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged and the listener is not told, so the screen keeps
                // whatever data it had.
                LogUtil.logVerbose("onError", "coinrecords 获取失败");
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    /**
     * Fetches relationship records for the given ids and attaches each one to the matching entry
     * in counselorInfos; records with no matching entry are ignored.
     */
    public void loadRelationships(List<String> customerIds) {
        UserListRelationShipRequest request = new UserListRelationShipRequest();
        request.setUserIdCollection(customerIds);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUsersRelationShip(request), new ApiSubscriber<UserListRelationShipResponse>() {

            @Override
            public void onNext(UserListRelationShipResponse userListRelationShipResponse) {
                if (userListRelationShipResponse != null) {
                    List<RelationShip> relationShips = userListRelationShipResponse.getRealtionShip_list();
                    // Only a non-empty list reaches the listener, so an empty relationship reply
                    // leaves the screen without an onLoad call.
                    if (relationShips != null && relationShips.size() > 0) {

                        for (RelationShip relationShip : relationShips) {
                            MyCounselorInfo customerInfo = counselorInfos.get(relationShip.getCustomerId());
                            if (customerInfo != null) {
                                customerInfo.setRelationShip(relationShip);
                            }
                        }

                        if (loadCallback != null) {
                            loadCallback.onLoad();
                        }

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

    /**
     * Requests profiles for the ids as one comma-joined string, asking for seller id, invite code,
     * remark name and consultant level; the share helper later reads the invitation code and
     * direct seller id from these profiles.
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
                        // The list is cleared only when a non-empty profile set arrives, so an
                        // empty reply keeps the previous counselors.
                        counselorList.clear();
                        for (CusProfile cusProfile : cusProfiles) {
                            customerIds.add(cusProfile.getCustomerId());
                            MyCounselorInfo counselorInfo = new MyCounselorInfo();
                            counselorList.add(counselorInfo);
                            counselorInfo.setProfile(cusProfile);
                            // The same object goes into the list and the map, so relationships set
                            // through the map show up in the list.
                            counselorInfos.put(cusProfile.getCustomerId(), counselorInfo);
                        }

                        // Relationships are looked up by the ids the profile service returned, not
                        // the ids first requested, so only counselors with a profile are matched.
                        loadRelationships(customerIds);
                    }
                }
            }
        });
    }

    /**
     * Raised when counselors, profiles and relationships have all been loaded.
     */
    public interface CounselorLoadListener {
        void onLoad();
    }

}
