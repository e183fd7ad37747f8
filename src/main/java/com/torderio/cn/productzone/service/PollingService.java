/*
 * A started service that polls the home timeline and a follow-timeline check, and broadcasts
 * MAIN_TIMELINE_ACTION when either one reports new content. onStartCommand sends the first
 * timeline request. Its callbacks schedule a five-minute delay on the handler, and the handler's
 * handleMessage runs requestTimeline and checkFollowTimeline again while stopped is false.
 * onDestroy sets stopped and clears queued messages, which ends the loop. The last check time and
 * the last seen article id are kept through PreferenceUtil2.
 */
package com.torderio.cn.productzone.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleBgcService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.model.OnlyResultResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import rx.Observer;

import java.util.List;

public class PollingService extends Service {

    private Handler handler;
    /**
     * Set only in onDestroy. handleMessage checks it, so a message that arrives after destruction
     * starts no new requests.
     */
    private boolean stopped = false;

    /**
     * Left empty because the handler is already built in the instance initializer when the object
     * is constructed. It binds to the Looper of the thread that constructs the service.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        stopped = true;
        // Passing null removes every pending callback and message, which cancels the next
        // scheduled poll.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestTimeline();
        // Each start issues one more request. START_NOT_STICKY means the system does not recreate
        // the service to resume polling if the process is killed.
        return START_NOT_STICKY;
    }

    private void checkFollowTimeline() {
        long lastChooseTime = PreferenceUtil2.getLong2("last_timeline_chosen_time");

        // Zero means no time is stored yet. The current time is saved as the starting point, so
        // the first check covers only the span after it.
        if (lastChooseTime == 0) {
            lastChooseTime = System.currentTimeMillis();
            PreferenceUtil2.saveLong("last_timeline_chosen_time",
                    lastChooseTime);
        }
        //以本地时间为准
        final long now = System.currentTimeMillis();

        // now is captured before the request and saved only on a positive result, so the stored
        // time marks when the question was asked. A failed or negative check leaves the stored
        // time unchanged, so the next check covers the same span again.
        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance()
                .getOnlyResult(lastChooseTime), new Observer<OnlyResultResponse>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored here and no poll is scheduled from this method; the repeat comes
            // only from requestTimeline's callbacks.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OnlyResultResponse response) {
                if (response != null && response.isResult()) {
                    PreferenceUtil2.saveLong("last_timeline_chosen_time", now);
                    Intent intent = new Intent();
                    intent.setAction("MAIN_TIMELINE_ACTION");
                    intent.putExtra("show_timeline_new", true);
                    sendBroadcast(intent);
                }
            }
        });
    }

    public void requestTimeline() {
        final long currentTime = System.currentTimeMillis();
        CacheHelper.getInstance().subscribe(TimeLineClient.getInstance()
                .getHomeTimeLine(1, 0, currentTime), new Observer<TimeLineResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestTimeLineHome  =====  " +
                        "onError::" + e.getMessage(), e);
                // A failed request still schedules the next poll after 5 * 60 * 1000 = 300000 ms,
                // which is five minutes.
                handler.postDelayed(null, 5 * 60 * 1000);
            }

            @Override
            public void onNext(TimeLineResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestTimeLineHome  =====  resp::" + response);

                if (response != null) {
                    final List<String> idList = response.getArticleIds();
                    if (idList == null) {
                        // Schedules the next poll and returns, so a null id list does not end the
                        // polling.
                        handler.postDelayed(null, 5 * 60 * 1000);
                        return;
                    }

                    if (idList.size() > 0) {
                        // Only the first id is compared with the one stored under last_timeline_id
                        // for this customer. A different value sends a broadcast flagging both the
                        // timeline and the follow timeline as new.
                        String id = idList.get(0);
                        ProfileBean bean = MainApplication.getInstance().getProfile2();
                        // Without a profile no comparison is made, but the next poll is still
                        // scheduled below.
                        if (bean != null) {
                            String lastId = PreferenceUtil2.getPrefixedString("last_timeline_id", bean.getCustomerId());
                            if (!lastId.equals(id)) {
                                Intent intent = new Intent();
                                intent.setAction("MAIN_TIMELINE_ACTION");
                                intent.putExtra("show_timeline_new", true);
                                intent.putExtra("show_follow_timeline_new", true);
                                sendBroadcast(intent);
                            }
                        }
                    }
                }
                // Reached for a null response, an empty list, or after the comparison. Only the
                // null-list branch schedules early and returns, so each response schedules exactly
                // one next poll.
                handler.postDelayed(null, 5 * 60 * 1000);
            }

        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //创建Handler

    {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each delayed message re-runs both checks, and each requestTimeline schedules the
                // following delay, which keeps the loop going until stopped is set.
                if (!stopped) {

                    requestTimeline();
                    checkFollowTimeline();
                }

            }

        };
    }


}
