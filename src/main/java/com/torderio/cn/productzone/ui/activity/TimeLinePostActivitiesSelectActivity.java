/*
 * Lets the user pick one activity from a list passed in the launch intent, shows each entry as a
 * "#name#" tag, and returns the pick as soon as a tag is tapped. initData reads the list and the
 * id of any preselected entry; initView then builds one TextView per entry, gives it half or full
 * row width based on the measured text, and re-selects the entry whose id matches.
 * mCurrentActivity holds the single current choice. close() returns it under "select_activity"
 * with RESULT_CODE, and a tag tap, the back key and the title bar's left button all reach close().
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发布Activity页面
 *
 */
@NBSInstrumented
public class TimeLinePostActivitiesSelectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The caller starts this screen with REQUEST_CODE; close() always answers with RESULT_CODE,
     * even when nothing is selected.
     */
    public static int REQUEST_CODE = 3578;
    public static int RESULT_CODE = 3579;

    public NBSTraceUnit _nbs_trace;

    private MyTagView mMyTagView;

    private List<ActivityInfo> mActivityInfoList;
    /**
     * Current choice, compared by object identity in tagSelected, so tapping the same list entry
     * twice clears it.
     */
    private ActivityInfo mCurrentActivity;
    /**
     * Id of the entry selected when the screen opened; initView matches it with equals against
     * each entry's id.
     */
    private String mSelectedAID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(TimeLinePostActivitiesSelectActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_post_activities_select);

        // initData must run before initView, because initView iterates mActivityInfoList and reads
        // mSelectedAID.
        initTitleBar();
        initData();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getResources().getString(R.string.all_activities));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white),"",  this);
    }

    public void initData() {
        // A missing extra becomes an empty list, so initView then adds no tags and close() can
        // only return null.
        mActivityInfoList = (List<ActivityInfo>) this.getIntent().getSerializableExtra("activity_list");
        if (mActivityInfoList == null) {
            mActivityInfoList = new ArrayList<>();
        }
        // Only the id is kept; the selection itself is rebuilt in initView from the matching list
        // entry.
        ActivityInfo activity = (ActivityInfo) this.getIntent().getSerializableExtra("activity_selected");
        if (activity != null) {
            mSelectedAID = activity.getId();
        }
    }

    public void initView() {

        mMyTagView = (MyTagView)findViewById(R.id.tag_activity);
        mMyTagView.setHorizontalSpace(20);

        int margin = (int)getResources().getDimension(R.dimen.margin_10);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        final int halfWidth = (screenWidth - 2 *margin) /2;

        // Room for the label inside a half-width tag. Example: screenWidth 1080 and margin 30 give
        // halfWidth (1080 - 60) / 2 = 510, realHalfWidth 510 - 60 = 450, and a full row of 1020.
        final int realHalfWidth = halfWidth - margin*2;

        // One params object is shared by every half-width tag and the other by every full-width
        // tag.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(halfWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ViewGroup.LayoutParams paramsALl = new ViewGroup.LayoutParams(screenWidth - 2 *margin, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (final ActivityInfo activityInfo: mActivityInfoList) {

            final TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_tag, null, false);
            String tag = "#" + activityInfo.getName()+"#";

            // Measured with the inflated view's own paint, so the text size set in layout_tag is
            // taken into account. A 480px label exceeds 450 and takes the full row; a 300px label
            // gets half.
            float lableSize = textView.getPaint().measureText(tag);
            if (lableSize > realHalfWidth) {
                textView.setLayoutParams(paramsALl);
            } else {
                textView.setLayoutParams(params);
            }

            textView.setText(tag);
            // A tap toggles the selection and closes at once. Tapping the already-selected tag
            // clears the choice, so null is returned.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    tagClicked(activityInfo , textView);
                    close();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            mMyTagView.addView(textView);

            // Preselection runs after addView and goes through the same toggle, so the matching
            // tag is highlighted and becomes mCurrentActivity.
            if (!TextUtils.isEmpty(mSelectedAID) && mSelectedAID.equals(activityInfo.getId())) {
                tagClicked(activityInfo , textView);
            }
        }

    }

    /**
     * isSelected is read before tagSelected changes mCurrentActivity. A tag that was not current
     * becomes current and highlighted; the current tag is cleared and un-highlighted.
     */
    private void tagClicked(ActivityInfo activityInfo , TextView textView) {
        boolean isSelected = mCurrentActivity != activityInfo;
        tagSelected(activityInfo);
        textView.setSelected(isSelected);
    }

    /**
     * super is not called; close() finishes with a result instead, so the back key also returns
     * the current choice.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    public void close() {
        Intent data = new Intent();
        // Null when no tag is selected; the caller still receives RESULT_CODE.
        data.putExtra("select_activity", mCurrentActivity);
        setResult(RESULT_CODE, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();

        if (id == R.id.btn_left_1) {
            close();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * activity选中
     */
    public void tagSelected(ActivityInfo activityInfo) {
        // resetTags runs before the toggle, and tagClicked sets the tapped view's state
        // afterwards, so the tapped tag's highlight is decided last.
        mMyTagView.resetTags();
        if (mCurrentActivity != activityInfo) {
            mCurrentActivity = activityInfo;
        } else {
            mCurrentActivity = null;
        }

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TimeLinePostActivitiesSelectActivity.class.getName());
        super.onResume();

        // Reports a page view under this fixed name each time the screen resumes.
        collectPage("Publish:More Activity Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TimeLinePostActivitiesSelectActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TimeLinePostActivitiesSelectActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TimeLinePostActivitiesSelectActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TimeLinePostActivitiesSelectActivity.class.getName());
        super.onStop();
    }
}
