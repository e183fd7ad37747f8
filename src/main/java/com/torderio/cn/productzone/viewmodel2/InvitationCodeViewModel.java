/*
 * Drives the invitation-code screen. It fetches the user's own code and paged lists of codes
 * through CacheHelper and UserApi, and tags each code with a display type. For every page it then
 * fetches the profiles of the customers named in those codes, appends the used codes to the shared
 * list and redraws the adapter. Paging state in pageIndex and the profileCache map persist across
 * calls. bindData and setBinding must run before loadCodes, because its callbacks use adapter,
 * codes and binding. It also builds share text with a download address chosen by the PLATFORM
 * preference, and opens a friend's home page.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityMyInvitationCodeBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.passport.MCodesBean;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.ui.activity.MyInvitationCodeActivity;
import com.torderio.cn.productzone.ui.adapter.InvitationCodeAdapter;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.ShareCodeDialog;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import rx.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationCodeViewModel extends BaseViewModel {
    private InvitationCodeAdapter adapter;
    /**
     * Same list instance the adapter draws, supplied by bindData; cleared on refresh and appended
     * to only after profiles arrive.
     */
    private List<MCodesBean> codes;
    /**
     * One-based page number sent with each page request; reset to 1 on refresh and advanced after
     * each page whose list arrived.
     */
    private int pageIndex = 1;
    /**
     * Also the page-full threshold: a page with 20 or more items sets hasNextPage, so a final page
     * of exactly 20 leads to one more request.
     */
    private int pageSize = 20;
    private Context mContext;
    private ActivityMyInvitationCodeBinding binding;
    /**
     * Profiles keyed by customer id, filled from every profile response and never cleared here, so
     * entries from earlier pages and refreshes stay available.
     */
    private Map<String, CusProfile> profileCache = new HashMap<>();

    public InvitationCodeViewModel(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 邀请好友
     * @param code
     */
    public void shareInvitationCode(String code) {
        // "prod" keeps the default address; dev, qa and uat each pick their own; any other value
        // also keeps the default.
        String platform = PreferenceUtil2.getString2("PLATFORM");
        boolean isPro = platform.equals("prod");
        String url = "https://pz.example";
        if (!isPro) {
            if (platform.equals("dev")) {
                url = "http://dev-pz.example/";
            } else if (platform.equals("qa")) {
                url = "http://qa-pz.example/";
            } else if (platform.equals("uat")) {
                url = "http://uat-pz.example/";
            }
        }
        //链接分享
        String shareContent ="亲爱的，这是我的花氧社区专属邀请码\uD83D\uDC49"+code+"\uD83D\uDC48，快来一起加入吧~（复制本条信息进入应用即可使用，APP下载地址："+ url+"）";
        // The text embeds both the code and the chosen address, and show2 presents it in the share
        // dialog.
        new ShareCodeDialog(mContext,shareContent).show2();
    }
    public void loadInvitationCode(){
        // Completion and errors are ignored; only a response carrying a non-null invitation code
        // changes the screen.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance().getDeviceID()), new Observer<MyMCodesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MyMCodesResponse response) {
                if(response!=null&&response.getInvitationCode()!=null){
                    ((MyInvitationCodeActivity)mContext).setCode(response.getInvitationCode());
                }
            }
        });
    }
    /**
     * Keeps the adapter and the list it displays, so that later loads add to the same list the
     * adapter is reading.
     */
    public void bindData(InvitationCodeAdapter adapter, List<MCodesBean> blockedCodes, List<MCodesBean> codes) {
        this.adapter = adapter;
        this.codes = codes;
    }

    /**
     * refresh true restarts from page 1 and replaces the list; false requests the page in
     * pageIndex and adds to the list.
     */
    public void loadCodes(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodesPage(true, pageIndex, pageSize, MainApplication.getInstance().getDeviceID()), new Observer<MyMCodesResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request reports no next page, so load-more stays off until the next
                // refresh.
                setLoadState(refresh, false);
            }

            @Override
            public void onNext(MyMCodesResponse response) {

                if (refresh) {
                    // The list is emptied and the adapter told at once, so the view never shows
                    // positions from a cleared list while the profile request is still pending.
                    codes.clear();
                    adapter.notifyDataSetChanged();
                }
                if (response != null && response.getMCodes() != null) {

                    // Advanced only when a page's list arrived, so after an error or empty
                    // response the same page is requested again.
                    pageIndex++;
                    // Example with pageSize 20: 20 items gives true, 13 items gives false.
                    boolean hasNexPage = response.getMCodes().size() >= pageSize;
                    for (MCodesBean codesBean : response.getMCodes()) {
                        // Status 0 maps to type 1 and any other status to type 0.
                        codesBean.setType(codesBean.getStatus() == 0 ? 1 : 0);
                    }
                    if (refresh&&response.getMCodes().size()!=0){

                        MCodesBean codesBean = new MCodesBean();
                        codesBean.setType(2);
                        codesBean.setCode(mContext.getString(R.string.invite_friends_success));
                    }
                    // Load state and adapter redraw are left to loadUserProfiles, which runs after
                    // the profiles return.
                    loadUserProfiles(refresh, hasNexPage, response.getMCodes());
                } else {
                    // A null response or null code list ends loading with no next page.
                    setLoadState(refresh, false);
                }
            }
        });
    }

    public void setBinding(ActivityMyInvitationCodeBinding binding) {
        this.binding = binding;
    }

    /**
     * Both branches set the load-more state; a refresh also ends the pull indicator. binding must
     * already be set.
     */
    private void setLoadState(boolean refresh, boolean hasNextPage) {
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasNextPage);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasNextPage);
        }
    }

    /**
     * Joins the updatedBy ids into one comma-separated string. Example: ids a and b build ",a,b",
     * and the leading comma is then stripped to give "a,b"; an empty list leaves "".
     */
    private void loadUserProfiles(final boolean refresh, final boolean hasNextPage, final List<MCodesBean> codesBeans) {
        String customerIds = "";
        for (MCodesBean codeBean : codesBeans) {
            customerIds +=","+codeBean.getUpdatedBy();
        }
        if(!TextUtils.isEmpty(customerIds)){
            customerIds = customerIds.substring(1,customerIds.length());
        }
        UsersProfileRequest profileRequest = new UsersProfileRequest();
        profileRequest.setCustomerIds(customerIds);
        profileRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(profileRequest), new Observer<UsersProfileResponse>() {
            @Override
            public void onNext(UsersProfileResponse response) {
                if (response != null) {
                    // Later responses overwrite earlier entries for the same customer id.
                    for (CusProfile cusProfile : response.getProfiles()) {
                        profileCache.put(cusProfile.getCustomerId(), cusProfile);
                    }
                    for (MCodesBean myInvitation : codesBeans) {
                        // Only status 1 codes are appended; given the mapping in loadCodes, every
                        // appended code carries type 0.
                        if (myInvitation.getStatus() == 1) {
                            //只有当邀请码已使用时才有邀请人
                            myInvitation.setCusProfile(profileCache.get(myInvitation.getUpdatedBy()));
                            codes.add(myInvitation);
                        }
                    }
                    setLoadState(refresh, hasNextPage);
                } else {
                    setLoadState(refresh, false);
                }
            }

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "getUsersProfile onCompleted::");
                // The adapter is redrawn here rather than in onNext, once all rows are appended;
                // an Rx error ends the stream without onCompleted, so no redraw happens then.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                setLoadState(refresh, false);
                LogUtil.logException(MainApplication.appName, "getUsersProfile onError::", e);
            }
        });
    }

    /**
     * A null profile shows the invalid-user toast and opens nothing.
     */
    public void openFriendProfile(CusProfile cp) {
        if (cp == null) {
            toaster.show(R.mipmap.toast_icon_reminder, mContext.getString(R.string.invalid_user));
            return;
        }
        try {
            // Id, avatar address and nickname are passed to accountStore.openUserHome under the
            // friend_ keys.
            Bundle bundle = new Bundle();
            bundle.putString("friend_id", cp.getCustomerId());
            bundle.putString("friend_avatar_url", cp.getAvatarUrlFromNet());
            bundle.putString("friend_nickname", cp.getNickName());
            accountStore.openUserHome(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
