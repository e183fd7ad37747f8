/*
 * Base screen for the selector. onCreate inflates the subclass layout from getLayoutId, builds the
 * Crouton style used for tips, and then looks up the shared toolbar and bottom-bar views. A tap on
 * the left button goes back by default, and a tap on the select-count view goes to onRightClick;
 * both are wrapped in click instrumentation enter and exit calls. onResume and onPause call empty
 * collect hooks that subclasses may fill, and onDestroy clears any pending Croutons for this
 * activity.
 */
package com.teltator.photoselector.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.teltator.photoselector.R;

import java.util.Map;

public abstract class PSBaseActivity extends FragmentActivity {


	protected RelativeLayout toolbarLayout;
	protected RelativeLayout bottomBarLayout;

	protected TextView leftButton;
	protected TextView rightButton;
	protected TextView titleView;
	protected TextView selectCountView;

	protected Style tipStyle;

	protected abstract int getLayoutId();

	protected void onRightClick() {
		
	}
	
	/**
	 * Runs on each onCreate before initViews, so tipStyle is ready before any subclass shows a
	 * Crouton with it.
	 */
	private void setupToast() {
		Style.Builder builder = new Style.Builder();
		builder.setHeightDimensionResId(R.dimen.toast_bar_height);
		builder.setTextSize(16);
		builder.setPaddingDimensionResId(R.dimen.toast_padding);
		builder.setTextColor(android.R.color.white);
		builder.setBackgroundColor(R.color.color_toast_bg);
		tipStyle = builder.build();
	}
	
	/**
	 * Writes the activity class name, the page name and the data map to the error log.
	 */
	public void collectPage(String pageName , Map<String, Object> m){

		Log.e("test", "mk_test class name = " + this.getClass().getSimpleName());
		Log.e("test", "mk_test page name = " + pageName);
		Log.e("test", "mk_test data = " + m);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		setupToast();
		initViews();
	}

	/**
	 * Views are found by id, so a subclass can override this to find more views after calling
	 * super. Only btn_left is null-checked, so each layout must contain txt_select_count.
	 */
	protected void initViews() {
		selectCountView = (TextView) findViewById(R.id.txt_select_count);

		// 左边按钮
		leftButton = (TextView) findViewById(R.id.btn_left);
		if(leftButton != null) {
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					onLeftClick();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

		// 右边按钮
		rightButton = (TextView) findViewById(R.id.btn_right);

		// The listener that calls onRightClick goes on the select-count view, not on rightButton.
		selectCountView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				onRightClick();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		titleView = (TextView) findViewById(R.id.txt_title);

		toolbarLayout = (RelativeLayout) findViewById(R.id.include_toolbar);
		bottomBarLayout = (RelativeLayout) findViewById(R.id.layout_bottom_bar);
	}

	protected void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		collectLifeStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		collectLifeStop();

	}

	public void collectLifeStart() {
	}

	public void collectLifeStop() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Crouton.clearCroutonsForActivity(this);
	}
}
