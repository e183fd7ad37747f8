/*
 * Hosts the page container in a full-screen activity: onCreate inflates the layout, finds the
 * PageContainerView and hands it a CAPContainerOption filled with fixed settings. Activity
 * results, configuration changes, permission results, resume, stop and destroy are forwarded to
 * CAPManager or to a sandbox's page controller. The back key goes through the page controller's
 * onKeyBack, and an unhandled press needs a second press within 3 seconds to tear the container
 * down.
 */
package com.hp.eos.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.hp.eos.android.R;
import com.hp.eos.android.conf.CAPContainerOption;
import com.hp.eos.android.conf.CAPManager;

import java.io.File;
import java.util.Date;

public class PageViewActivity extends FragmentActivity {
	PageContainerView pageContainerView;
	/**
	 * Time of the last back press that showed the exit toast; it starts at construction, so the
	 * 3-second window for the first press counts from then.
	 */
	private Date lastBackClickTime = new Date();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results go to the page controller of the sandbox CAPManager reports as last, which hands
		// them to its registered callback.
		if (CAPManager.getLastGlobalSandbox() != null) {
			CAPManager.getLastGlobalSandbox().pageContainer.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		CAPManager.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window feature and system UI flags are set before super.onCreate and setContentView, as
		// requestWindowFeature must come before content is added; the flags let the layout extend
		// under the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// 布局文件引用页面容器，页面容器默认填充整个屏幕
		setContentView((ViewGroup) LayoutInflater.from(this).inflate(R.layout.more_instance, null));
		// page1 must be a PageContainerView in that layout, or the cast fails.
		pageContainerView = (PageContainerView) this.findViewById(R.id.page1);
		// 设置启动CAP配置选项

		CAPContainerOption capConfig = new CAPContainerOption();
		// A unique identifier for the application environment[uat]
		// 应用运行的环境[uat]
		capConfig.env = "dev";
		// Name of the initial application module[“Bootstrap”]
		// 启动应用程序标识[Bootstrap]
		capConfig.app_bootstrap = "Bootstrap";
		// The currently running version of [1.0.0]
		// app应用版本号[1.0.0]
		capConfig.app_version = "3.6.0";
		// where the Application is to be stored on the Cap device
		// cap设备storage上存储app的类型[“SDCARD]
		capConfig.storage = "SDCARD";
		// The name of the application
		// app应用名称
		capConfig.app_name = "com.example.china.mobilityApp";
		// User agent specified for Http Service when requesting web service
		// Http Service为应用所配置的代理（可选）
		capConfig.http_userAgentSuffix = "ExampleMobility";
		// HTTP server address
		// Http Service所代理的host地址
		capConfig.http_serverAddress = "http://app.example/client/";
		// Sub-directory for the storage type
		// 指定应用所在的directory相对于storage的路径
		capConfig.storage_home = "SampleApp_preprod";

		// 运行时debug配置
		capConfig.runtime = "on";
		// Application preinstall directory
		// app自带的更新包所在路径
		File dir = new File(this.getFilesDir().getParentFile(), "lib");
		// The preinstalled package is expected as libapps.so in a lib folder beside the app's
		// files directory.
		capConfig.preInstallPackagePath = new File(dir, "libapps.so").getAbsolutePath();

		pageContainerView.setOption(capConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// pageContainerView is null after a double-back teardown, so destory is not called a
		// second time.
		if (pageContainerView != null) {
			pageContainerView.destory();
		}
		CAPManager.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first event of a held key is handled here; repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (pageContainerView == null) {
				System.gc();
				return true;
			}
			PageController _pageContainer = null;
			if (pageContainerView.globalSandbox != null) {
				_pageContainer = pageContainerView.globalSandbox.pageContainer;
			}
			// Stays 0 when there is no controller, so, as with a showing dialog, the press has no
			// effect.
			int keypagecontainer_back_block_op_id = 0;
			if (_pageContainer != null) {
				keypagecontainer_back_block_op_id = _pageContainer.onKeyBack();
			}

			// Code 1 means nothing handled the press: more than 3000 ms after the last recorded
			// press shows the exit toast and restarts the window, while a press within it destroys
			// and detaches the container; presses at 10 s and 11.5 s tear it down.
			if (keypagecontainer_back_block_op_id == 1) {
				// 如果什么也没有处理，则尝试退出CAP
				Date now = new Date();
				if (now.getTime() - lastBackClickTime.getTime() > 3000) {
					lastBackClickTime = now;
					Toast.makeText(this, CAPManager.getString("exit_toast"), Toast.LENGTH_SHORT).show();
				} else {
					pageContainerView.destory();
					ViewGroup parent = (ViewGroup) pageContainerView.getParent();
					if (parent != null) {
						parent.removeView(pageContainerView);
					}
					pageContainerView = null;
				}
			}
			// Every first back press is consumed, so the default back handling never finishes this
			// activity.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		CAPManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CAPManager.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CAPManager.onStop();
	}
}
