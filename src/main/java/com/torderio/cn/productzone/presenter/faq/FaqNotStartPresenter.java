/*
 * Tracks the time left until a question event starts and runs an Android CountDownTimer that keeps
 * that value current. The start time comes either from setQuestionEvent or from loadQuestionEvent,
 * which fetches it by id. Both paths clamp the result so it is never negative. resume and a
 * successful load start the timer unless the presenter is paused. Set the event id before loading
 * or calling setNotice, and set the binding before calling setNotice, because setNotice writes to
 * the binding's layouts.
 */
package com.torderio.cn.productzone.presenter.faq;

import android.os.CountDownTimer;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.databinding.ActivityFaqNotStartBinding;
import com.torderio.cn.productzone.model.faq.QuestionEvent;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.ui.activity.FAQNotStartActivity;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

/**
 * Presenter of a question event that has not started yet: it keeps the time left until the start
 * and stores the user's wish to be told when the event starts.
 */
public class FaqNotStartPresenter extends BaseViewModel {

    /**
     * This must be set before setNotice runs, since that method changes these layouts' visibility.
     */
    private ActivityFaqNotStartBinding binding;

    /**
     * The presenter stores the event, but only its start time is used here.
     */
    private QuestionEvent questionEvent;

    /**
     * This id is both the query for loadQuestionEvent and part of the preference key written by
     * setNotice.
     */
    private String questionEventId;

    /**
     * Milliseconds until the event starts; 0 once it has started.
     */
    private long remainingTime;

    /**
     * There is at most one live timer at a time; the field is null when none is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * This flag decides whether a fresh start time from the server starts the timer. It does not
     * cancel a timer that is already running.
     */
    private boolean paused;

    public FaqNotStartPresenter(FAQNotStartActivity activity) {
        super(activity);
    }

    public void setBinding(ActivityFaqNotStartBinding binding) {
        this.binding = binding;
    }

    public void setQuestionEventId(String questionEventId) {
        this.questionEventId = questionEventId;
    }

    public void setQuestionEvent(QuestionEvent questionEvent) {
        this.questionEvent = questionEvent;
        // A start time 10 000 ms from now gives 10 000. A start time already passed gives a
        // negative value, which setRemainingTime turns into 0.
        setRemainingTime(questionEvent.getStartTime() - System.currentTimeMillis());
    }

    public void setRemainingTime(long remainingTime) {
        // A result of -3 000 becomes 0, so the rest of the class can treat 0 as "already started".
        this.remainingTime = remainingTime > 0 ? remainingTime : 0L;
    }

    /**
     * Reads the event's start time by its id.
     */
    public void loadQuestionEvent() {
        // Failures are only printed, so on error remainingTime keeps whatever value it had before.
        CacheHelper.getInstance().subscribe(FaqV2Client.getInstance().getQuestionMain(questionEventId),
                new rx.Observer<QuestionMain>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(QuestionMain questionMain) {
                        // A null result is ignored, leaving the previous time and timer untouched.
                        if (questionMain != null) {
                            setRemainingTime(questionMain.getStartTime() - System.currentTimeMillis());
                            // While paused, the new time is only stored; the next resume starts
                            // the timer from it.
                            if (!paused) {
                                startUpdates();
                            }
                        }
                    }
                });
    }

    /**
     * Remembers the notice under "<customerId>_<eventId>", the key the screen reads.
     */
    public void setNotice() {
        // If questionEventId is still null, the key ends in "_null", so the id must be set first.
        PreferenceUtil2.saveBoolean(MainApplication.getInstance().getProfile2().getCustomerId() + "_" + questionEventId, true);
        // The "set" layout is shown and the "not set" layout is hidden, so the screen reflects the
        // saved choice at once.
        binding.layoutSetNotice.setVisibility(View.VISIBLE);
        binding.layoutNoSetNotice.setVisibility(View.GONE);
    }

    public void resume() {
        paused = false;
        // The timer restarts from the current remainingTime, not from the original span, because
        // onTick keeps that field up to date.
        startUpdates();
    }

    public void pause() {
        // Only the flag is set here; a running timer keeps counting until stopUpdates is called.
        paused = true;
    }

    public void stopUpdates() {
        // With no timer this does nothing. Nulling the field afterwards lets startUpdates and
        // later calls see that no timer is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startUpdates() {
        // The old timer is cancelled before a new one is built, so repeated loads or resumes never
        // leave two timers writing remainingTime.
        stopUpdates();
        // A value of 0 means the event has started, so no timer is needed.
        if (remainingTime <= 0) {
            return;
        }
        // The timer ticks about every 1000 ms; for example, 5 500 ms left yields ticks counting
        // down by roughly a second each time until it finishes.
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the value on each tick means a later restart continues from what is
                // left.
                remainingTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                // Setting exactly 0 here makes any later startUpdates return at once instead of
                // creating a new timer.
                remainingTime = 0L;
            }
        };
        countDownTimer.start();
    }
}
