/*
 * Exposes app data and actions to Lua scripts: the access token with its refresh, friend ids and
 * profiles, today's step count, and the user and BC profiles. It also opens article and topic
 * screens, changes the title bar and drives a live player. Profile beans become Lua-friendly maps
 * by serializing them with Gson and converting the JSON through JSONUtil. The LuaState stored by
 * setCurrentState is what dismiss and the open methods use to reach the global sandbox, so it must
 * be set before they are called. UI changes are posted through CAPManager.runOnUiThread, and the
 * live player is created lazily by liveShow.
 */
package com.torderio.cap.service;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.IService;
import com.hp.eos.android.utils.JSONUtil;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;
import com.torderio.cn.productzone.api.TokenAuthenticator;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.StepsApiClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.friends.LuaCusProfile;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.model.walking.PostStepRequest;
import com.torderio.cn.productzone.model.walking.PostStepResponse;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.TopicActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.FollowHelper;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.videolive.LivePlayerService;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


@NBSInstrumented
public class LUA_MKCommunityService extends AbstractLuaTableCompatible implements LuaTableCompatibleState, IService {
    /**
     * Written by the refresh subscriber and read right after subscribe returns in
     * _COROUTINE_getAccessToken; reset to null once used.
     */
    ReLoginResponse reLoginResponseResponse;
    /**
     * Kept only when TokenAuthenticator.isReLoginUnanswered accepts the error; cleared when the
     * token method reads it.
     */
    Throwable reLoginError;
    private LuaState luaState;
    private LivePlayerService livePlayerService;

    /**
     * Written by the step request subscriber; reset to 0 at the start of each
     * _COROUTINE_getStepCountToday call.
     */
    int stepToday = 0;


    /**
     * Roles are stored as JSON under "user_roles" plus the customer id, so each customer has their
     * own entry; an empty or missing entry yields null rather than an empty list.
     */
    private List<String> getRoles() {
        String roles = PreferenceUtil2.getString2("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId());
        if (StringUtils2.isEmpty((CharSequence) roles))
            return null;
        UserRolesResponse res = NBSGsonInstrumentation.fromJson(new Gson(), roles, UserRolesResponse.class);
        return res.getRoles();
    }

    @Override
    public boolean singleton() {
        return true;
    }

    /**
     * Returns "" when there is no login response, and the stored token while it is still valid.
     * Otherwise it refreshes with the device id and refresh token and returns the new token, or ""
     * when the refresh fails.
     */
    public String _COROUTINE_getAccessToken() {

        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse == null) {
            return "";
        }
        // The update time is in milliseconds and expires_in in seconds; for example, an update at
        // 1,000,000 ms with expires_in 3600 expires at 4,600,000 ms.
        long exprie = loginResponse.getAccess_token_update_time() + loginResponse.getExpires_in() * 1000;
        if (exprie > System.currentTimeMillis()) {
            return MainApplication.getInstance().getAccessToken();
        }

        String refresh_token = ApiConfig.getRefreshToken();
        ReLoginRequest reLoginRequest = new ReLoginRequest();
        reLoginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        reLoginRequest.setRefresh_token(refresh_token);
        // retry(3L) resubscribes up to three more times after an error before onError is reached.
        // The result fields are read right after subscribe returns, so only a response or error
        // delivered during the subscribe call is seen below.
        UserApi.getInstance()
                .reLogin(reLoginRequest)
                .retry(3L)
                .subscribe(new Subscriber<ReLoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TokenAuthenticator.isReLoginUnanswered(e))
                            reLoginError = e;
                    }

                    @Override
                    public void onNext(ReLoginResponse response) {
                        reLoginResponseResponse = response;
                    }
                });


        // A response counts as success only when its response status is null. The new token goes
        // into ApiConfig and the saved login response, with a fresh update time so the next call
        // finds it unexpired. The field is then cleared so a later call cannot reuse it.
        if (reLoginResponseResponse != null && reLoginResponseResponse.getResponseStatus() == null) {
            String accessToken = reLoginResponseResponse.getAccess_token();
            ApiConfig.setAccessToken(accessToken);
            LoginResponse loginResponse1 = MainApplication.getInstance().getLoginResponse();
            if (loginResponse1 != null) {
                loginResponse1.setAccess_token(accessToken);
                loginResponse1.setBCProfile(reLoginResponseResponse.getBCProfile());
                loginResponse1.setProfile(reLoginResponseResponse.getProfile());
                loginResponse1.setAccess_token_update_time(System.currentTimeMillis());
                loginResponse1.save();
            }
            reLoginResponseResponse = null;
            return loginResponse1.getAccess_token();
        } else if (reLoginError != null) {
            // A network or server failure is no expired session: no token, and the login stays.
            reLoginError = null;
            return "";
        } else {
            // Refresh failed: tell the user the session expired and go back to login
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName()))
                        Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                    ActivityNavigator activityNavigator = new ActivityNavigator(MainApplication.getInstance());
                    activityNavigator.openLogin();

                }
            });
            return "";
        }
    }


    /**
     * Returns null when FollowHelper throws; the exception is only printed.
     */
    public List<String> _COROUTINE_getFriendsFromLocal() {
        List<String> friends = null;

        try {
            friends = FollowHelper.getFilteredEachOtherUserIds();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return friends;
    }


    /**
     * Same contract as the local variant: the ids come from
     * FollowHelper.fetchEachOtherUserIds(true), and any exception yields null.
     */
    public List<String> _COROUTINE_getFriendsFromRemote() {
        List<String> friends = null;

        try {
            friends = FollowHelper.fetchEachOtherUserIds(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return friends;
    }

    /**
     * Each cached profile is serialized to JSON and turned into a map. A null profile list or any
     * exception gives null, while an empty list gives an empty result.
     */
    public List<Map<String, Object>> _COROUTINE_getProfilesFromIds(List<String> ids) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        Gson gson = new Gson();  //新建Java转json的类
        try {
            List<LuaCusProfile> profiles = FollowHelper.getCachedProfiles(ids).getLuaCusProfiles();
            if (profiles == null)
                return null;
            for (LuaCusProfile p : profiles) {
                String profilejson = NBSGsonInstrumentation.toJson(gson, p, LuaCusProfile.class);
                JSONObject object = new JSONObject(profilejson);
                mapList.add(JSONUtil.toHashMap(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mapList;
    }

    /**
     * The returned value reflects only a response delivered while subscribe runs; otherwise, and
     * on error, the result stays 0. The request is sent with device type "Android".
     */
    public int _COROUTINE_getStepCountToday() {

        this.stepToday = 0;
        PostStepRequest postStepRequest = new PostStepRequest();
        postStepRequest.setDeviceType("Android");
        StepsApiClient.getInstance()
                .postSteps(postStepRequest)
                .subscribe(new Subscriber<PostStepResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(PostStepResponse response) {

                        try {
                            stepToday = response.getSteps();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        return stepToday;
    }

    public List<Map<String, Integer>> _COROUTINE_getStepCountDays(int days) {
        return null;
    }

    /**
     * Returns null when the application instance is not available.
     */
    public String getDeviceId() {
        if (MainApplication.getInstance() == null)
            return null;

        return MainApplication.getInstance().getDeviceID();
    }

    public String _LUA_getEnv() {
        return ApiConfig.environment.toUpperCase();
    }

    /**
     * Sets the stored roles on the bean returned by getProfile2 before converting it, so the map
     * includes userRoles; null on a JSON conversion failure.
     */
    public Map<String, Object> getProfile() {
        Gson gson = new Gson();
        ProfileBean profile = MainApplication.getInstance().getProfile2();
        profile.setUserRoles(getRoles());
        String profilejson = NBSGsonInstrumentation.toJson(gson, profile, ProfileBean.class);
        try {
            JSONObject object = new JSONObject(profilejson);
            return JSONUtil.toHashMap(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the BC profile from the saved login response and converts it the same way; null on a
     * JSON conversion failure.
     */
    public Map<String, Object> getBcProfile() {
        Gson gson = new Gson();
        BCProfileBean profilefromlocal = MainApplication.getInstance().getLoginResponse().getBCProfile();
        String pufilejson = NBSGsonInstrumentation.toJson(gson, profilefromlocal, BCProfileBean.class);
        try {
            JSONObject object = new JSONObject(pufilejson);
            return JSONUtil.toHashMap(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Converts the followed users from FollowHelper.getFollowUsers(true) into maps, in the same
     * way as _COROUTINE_getProfilesFromIds, with null on a null list or any exception.
     */
    public ArrayList<Map<String, Object>> change(){

        ArrayList<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        Gson gson = new Gson();  //新建Java转json的类
        try{
            List<LuaCusProfile> profiles = FollowHelper.getFollowUsers(true).getLuaCusProfiles();
            if (profiles==null){
                return null;
            }
            for (LuaCusProfile p:profiles){
                String profilejson = NBSGsonInstrumentation.toJson(gson, p, LuaCusProfile.class);
                JSONObject object = new JSONObject(profilejson);
                mapList.add(JSONUtil.toHashMap(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mapList;
    }

    /**
     * Finishes the sandbox's activity first and then destroys the sandbox, using the state set by
     * setCurrentState.
     */
    public void dismiss() {
        final GlobalSandbox globalSandbox = OSUtils.getSandbox(luaState).getGlobalSandbox();
        Activity activity = (Activity) globalSandbox.getContext();
        activity.finish();
        globalSandbox.destroy();
    }

    /**
     * Despite the parameter name, true hides the title bar (GONE) and false shows it. After the
     * change, the last sandbox's page container reloads its rect so it picks up the new space.
     */
    public void setNavHidden(final boolean show) {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = CAPManager.getCurrentActivity();
                if (activity != null) {
                    View titleBarView = activity.findViewById(R.id.layout_action_bar);
                    if (titleBarView != null) {
                        titleBarView.setVisibility(show ? View.GONE : View.VISIBLE);
                        GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
                        globalSandbox.pageContainer.reLoadRect();
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread and leaves the title unchanged when there is no current activity or
     * title view.
     */
    public void setNavTitle(final String title) {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = CAPManager.getCurrentActivity();
                if (activity != null) {
                    TextView titleView = (TextView) activity.findViewById(R.id.txt_title);
                    if (titleView != null)
                        titleView.setText(title);
                }
            }
        });
    }

    /**
     * The stored state is how dismiss, openBGCArticle and openArticleList find their global
     * sandbox.
     */
    @Override
    public void setCurrentState(final LuaState luaState) {
        this.luaState = luaState;
    }

    /**
     * A null or empty id returns without navigating; the id is passed to ArticleDetailActivity as
     * the serializable extra "articleID".
     */
    public void openBGCArticle(String articleId) {
        GlobalSandbox globalSandbox = OSUtils.getSandbox(this.luaState).getGlobalSandbox();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleID", articleId);
        Intent intent = new Intent(globalSandbox.getContext(), ArticleDetailActivity.class);
        intent.putExtras(bundle);
        globalSandbox.getContext().startActivity(intent);
    }

    /**
     * A null or empty topic id does nothing; otherwise TopicActivity gets type 3002 with the topic
     * name and id as extras.
     */
    public void openArticleList(String topicId, String topicName) {
        GlobalSandbox globalSandbox = OSUtils.getSandbox(this.luaState).getGlobalSandbox();
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", topicName);
        bundle.putString("group_topic_id", topicId);
        Intent intent = new Intent(globalSandbox.getContext(), TopicActivity.class);
        intent.putExtras(bundle);
        globalSandbox.getContext().startActivity(intent);
    }

    /**
     * A null map does nothing. For content, activityId and activityName, a missing or null value
     * becomes "" and any other value goes through String.valueOf, so 42 becomes "42". imgPaths is
     * cast to ArrayList<String>, so a value of another type throws ClassCastException.
     */
    public void publish(HashMap<String, Object> objectHashMap) {
        TimeLineOutSideModel timeLineOutSideModel = new TimeLineOutSideModel();
        if (objectHashMap != null) {

            if (objectHashMap.get("content") == null) {
                timeLineOutSideModel.setContent("");
            } else {
                timeLineOutSideModel.setContent(String.valueOf(objectHashMap.get("content")));
            }

            if (objectHashMap.get("activityId") == null) {
                timeLineOutSideModel.setActivityId("");
            } else {
                timeLineOutSideModel.setActivityId(String.valueOf(objectHashMap.get("activityId")));
            }

            if (objectHashMap.get("activityName") == null) {
                timeLineOutSideModel.setActivityName("");
            } else {
                timeLineOutSideModel.setActivityName(String.valueOf(objectHashMap.get("activityName")));
            }

            timeLineOutSideModel.setLocalImageURI((ArrayList<String>) objectHashMap.get("imgPaths"));
            new ActivityNavigator(CAPManager.getCurrentActivity()).openTimeLinePostFromWalk(timeLineOutSideModel);
        }

    }

    /**
     * Boolean.valueOf gives true only for "true" in any case; any other string, including null,
     * pauses nothing and sets false. Calls before liveShow has created the player are ignored.
     */
    public void liveShowPause(final String isPause) {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (livePlayerService == null) {
                    return;
                }
                livePlayerService.setPause(Boolean.valueOf(isPause));
            }
        });
    }


    /**
     * Ignored until liveShow has created the player; the info string is passed on unchanged.
     */
    public void liveShowInfo(final String info) {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (livePlayerService == null) {
                    return;
                }
                livePlayerService.setInfo(info);
            }
        });
    }


    /**
     * The flag is passed on as a string, unparsed, and ignored before the player exists.
     */
    public void progressChangeDisabled(final String isDisabled) {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (livePlayerService == null) {
                    return;
                }
                livePlayerService.setProgressChangeDisabled(isDisabled);
            }
        });
    }
    public void  oncomplete(String message){
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (livePlayerService==null){
                    return;
                }
            }
        });
    }
    /**
     * The player is created with the current activity on the first call and reused afterwards.
     * Every shown access to livePlayerService runs through runOnUiThread, so the field is only
     * touched on the UI thread.
     */
    public void liveShow(final HashMap params) {
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (livePlayerService == null) {
                    livePlayerService = new LivePlayerService(CAPManager.getCurrentActivity());
                }
                livePlayerService.luashow(params);
            }
        });
    }

}
