/*
 * Activity that the WeChat SDK calls back into with requests and responses. When CAPManager has a
 * last global sandbox, intents are handled through that sandbox's "weixin" service's API and
 * results are forwarded to the service. Otherwise the activity creates and registers its own API,
 * then turns login results into "WX_LOGIN_RECEIVER" broadcasts and share results into
 * "WX_SHARE_SUCCESS" or "WX_LOGIN_RECEIVER" broadcasts, with toasts. onReq and onResp finish the
 * activity on each path, so it lives only for one callback. The NBS calls bracket lifecycle
 * methods for tracing.
 */
package com.torderio.cn.productzone.wxapi;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.LUA_WeixinService;
import com.torderio.cn.productzone.util.DebugLogger;
import com.torderio.cn.productzone.util.StringUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@NBSInstrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Assigned only on the path without a sandbox; the sandbox path uses the service's own API
	 * instead.
	 */
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate and ends after all handling, so the measured span
		// covers intent dispatch.
		NBSTraceEngine.startTracing(WXEntryActivity.class.getName());
		super.onCreate(savedInstanceState);
        GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
        if (globalSandbox != null) {
            OLDAPI(globalSandbox);
        } else {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // The SDK parses the launching intent and dispatches it to this activity's onReq or
            // onResp.
            api.handleIntent(getIntent(), this);
        }
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent inside OLDAPI return this new intent instead of the launching
		// one.
		setIntent(intent);
        GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
        // Without a sandbox a new intent is not handed to the SDK.
        if (globalSandbox != null) {
            OLDAPI(globalSandbox);
        }
	}

	@Override
	public void onReq(BaseReq req) {
		GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
		if (globalSandbox != null) {
			LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
			// When the service takes the request, this activity finishes and skips the local
			// handling below.
			if (service.canHandleResponse()) {
				service.onReq(req);
				finish();
				return;
			}
		}
		switch (req.getType()) {
		// A get-message request is not acted on; the activity simply finishes.
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			// Launches this app's own entry activity after optionally copying messageExt to the
			// clipboard.
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
			WXMediaMessage wxMsg = showReq.message;
			// The clipboard is written only when a message exists and its messageExt is non-empty.
			if (wxMsg != null && StringUtil.isNotEmpty((CharSequence) wxMsg.messageExt)) {
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cm.setText(showReq.message.messageExt);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		DebugLogger.logInfo("WXEntryActivity", "BaseResp:" + resp.errCode);
		GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
		// With a sandbox every response type goes to the service, whatever its command type.
		if (globalSandbox != null) {
			LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
			service.onResp(resp);
			finish();
		}
		else {
			switch (resp.getType()) {
			case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
				String result = ((WXLaunchMiniProgram.Resp) resp).extMsg;
				break;
			case ConstantsAPI.COMMAND_SENDAUTH:
				handleAuthResponse(resp);
				break;
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				handleShareResponse(resp);
				break;
			}
			finish();
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	private void handleAuthResponse(BaseResp resp) {
		Toast toast = null;
		// Each failure case broadcasts an empty WX_TOKEN so listeners still get a result; success
		// broadcasts the auth code instead.
		switch (resp.errCode) {
		case ErrCode.ERR_AUTH_DENIED:
			Bundle bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			sendBroadcast(new Intent("WX_LOGIN_RECEIVER").putExtras(bundle));
			toast = Toast.makeText(this, "登录失败", Toast.LENGTH_LONG);
			toast.show();
			break;
		case ErrCode.ERR_USER_CANCEL:
			bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			sendBroadcast(new Intent("WX_LOGIN_RECEIVER").putExtras(bundle));
			toast = Toast.makeText(this, "取消登录", Toast.LENGTH_LONG);
			toast.show();
			break;
		case ErrCode.ERR_OK:
			SendAuth.Resp sendResp = (SendAuth.Resp) resp;
			if (sendResp != null) {
				String code = sendResp.code;
				bundle = new Bundle();
				bundle.putString("WX_TOKEN", code);
				// setPackage limits delivery of the success broadcast to receivers in this app's
				// package.
				sendBroadcast(new Intent("WX_LOGIN_RECEIVER").setPackage(getPackageName()).putExtras(bundle));
			}
			break;
		default:
			bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			sendBroadcast(new Intent("WX_LOGIN_RECEIVER").putExtras(bundle));
			toast = Toast.makeText(this, "errcode_unknown", Toast.LENGTH_LONG);
			toast.show();
			break;
		}
	}

	/**
	 * Failures reuse the login action with an empty token; success sends WX_SHARE_SUCCESS carrying
	 * SHARE_STATUS 1.
	 */
	private void handleShareResponse(BaseResp resp) {
		Toast toast = null;
		switch (resp.errCode) {
		case ErrCode.ERR_AUTH_DENIED:
			toast = Toast.makeText(this, "认证失败", Toast.LENGTH_LONG);
			toast.show();
			Bundle bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			sendBroadcast(new Intent("WX_LOGIN_RECEIVER").putExtras(bundle));
			break;
		case ErrCode.ERR_USER_CANCEL:
			toast = Toast.makeText(this, "操作已取消", Toast.LENGTH_LONG);
			toast.show();
			bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			sendBroadcast(new Intent("WX_LOGIN_RECEIVER").putExtras(bundle));
			break;
		case ErrCode.ERR_OK:
			toast = Toast.makeText(this, "亲，分享成功了", Toast.LENGTH_LONG);
			toast.show();
			bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			bundle.putInt("SHARE_STATUS", 1);
			sendBroadcast(new Intent("WX_SHARE_SUCCESS").putExtras(bundle));
			break;
		default:
			bundle = new Bundle();
			bundle.putString("WX_TOKEN", "");
			sendBroadcast(new Intent("WX_LOGIN_RECEIVER").putExtras(bundle));
			toast = Toast.makeText(this, "errcode_unknown", Toast.LENGTH_LONG);
			toast.show();
			break;
		}
	}

	@Override
	public void onRestart() {
		// Begin and end instrumentation calls bracket super so the timing covers the framework's
		// work.
		NBSAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
		super.onStop();
	}

    /**
     * Routes the current intent through the sandbox service's API with this activity as handler,
     * so callbacks arrive here and are forwarded.
     */
    private void OLDAPI(GlobalSandbox globalSandbox) {
        LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
        service.api.handleIntent(getIntent(), this);
    }
}
