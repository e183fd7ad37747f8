/*
 * Activity for WeChat payment callbacks that depends entirely on the sandbox "weixin" service from
 * CAPManager. Intents are parsed by the service's API with this activity as handler, and requests
 * and responses are forwarded to the service. Without a last global sandbox nothing is handled,
 * and the activity finishes only in onResp when a sandbox exists.
 */
package com.torderio.cn.productzone.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.LUA_WeixinService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
        if(globalSandbox != null) {
            LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
            service.api.handleIntent(getIntent(), this);
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent for the SDK call below.
		setIntent(intent);
		GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
		if(globalSandbox != null) {
			LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
			service.api.handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
		if(globalSandbox != null) {
			LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
			// Unlike onResp, forwarding a request does not finish the activity.
			service.onReq(req);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		GlobalSandbox globalSandbox = CAPManager.getLastGlobalSandbox();
		if(globalSandbox != null) {
			LUA_WeixinService service = (LUA_WeixinService) globalSandbox.getESRegistry().getService("weixin");
			service.onResp(resp);
			finish();
		}
	}
}
