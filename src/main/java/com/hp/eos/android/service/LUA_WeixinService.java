/*
 * Bridges Lua scripts to the WeChat open SDK through one IWXAPI client that is created and
 * registered with the app id when the service is constructed. auth, pay and share each turn a Lua
 * parameter map into an SDK request, store that map in last and send the request. When the SDK
 * later delivers a response to onResp, the map's onResp Lua function is called with a result map
 * and last is cleared. Only the map of the most recent of those calls receives an answer. share
 * also needs the Lua state given by setCurrentState to resolve sandbox file paths for media.
 */
package com.hp.eos.android.service;

import android.content.Context;

import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public class LUA_WeixinService extends AbstractLuaTableCompatible implements
		LuaTableCompatibleState, IService, IWXAPIEventHandler {

	/**
	 * App id; it is used both to register with the SDK and as the appId of payment requests.
	 */
	private final String wxid;
	/**
	 * Parameter map of the latest auth, pay or share call; onResp reads and clears it, and it is
	 * null when no response is pending.
	 */
	private Map<?, ?> last;
	public final IWXAPI api;
	/**
	 * Lua state from setCurrentState; share resolves thumbnail and media paths through its
	 * sandbox, so it must be set before media is shared.
	 */
	private LuaState L;

	public LUA_WeixinService(Context context, String wxid) {
		this.wxid = wxid;
		api = WXAPIFactory.createWXAPI(context, wxid);
		// Registration happens once here, before any sendReq call on the client.
		api.registerApp(wxid);
	}

	/**
	 * Appends the current millisecond clock to the type, so "pay" at 123 ms gives "pay123"; a null
	 * type yields just "123".
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Sends a login request with state and scope taken from the map, and scope falls back to
	 * snsapi_userinfo. params must be non-null here because there is no guard. The result is
	 * whether the SDK accepted the request.
	 */
	public boolean auth(Map<?, ?> params) {
		final SendAuth.Req req = new SendAuth.Req();
		req.state = (String) params.get("state");
		req.scope = (String) params.get("scope");

		if (req.scope == null) {
			req.scope = "snsapi_userinfo";
		}

		// Recorded before sending, so a response arriving at any point after the call finds the
		// callback map.
		this.last = params;

		return api.sendReq(req);
	}

	/**
	 * True while an auth, pay or share request is still waiting for onResp.
	 */
	public boolean canHandleResponse() {
		return last != null;
	}

	public boolean getInstalled() {
		return api.isWXAppInstalled();
	}

	@Override
	public void onReq(BaseReq req) {
		System.out.println("onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		// With no pending map or no onResp entry, no callback runs, but last is still cleared at
		// the end.
		final Map<?, ?> last = this.last;
		LuaFunction callBack = null;
		if (last != null) {
			callBack = (LuaFunction) last.get("onResp");
		}

		if (callBack != null) {
			final Map<String, Object> result = new HashMap<String, Object>();
			result.put("errCode", resp.errCode);
			result.put("errStr", resp.errStr);
			result.put("type", resp.getType());
			result.put("openId", resp.openId);
			result.put("transaction", resp.transaction);

			// Adds fields by response type: returnKey for payments, and code, country, lang, state
			// and url for logins. Share responses carry only the common fields.
			if (resp instanceof PayResp) {
				result.put("returnKey", ((PayResp) resp).returnKey);
			} else if (resp instanceof SendMessageToWX.Resp) {

			} else if (resp instanceof SendAuth.Resp) {
				result.put("code", ((SendAuth.Resp) resp).code);
				result.put("country", ((SendAuth.Resp) resp).country);
				result.put("lang", ((SendAuth.Resp) resp).lang);
				result.put("state", ((SendAuth.Resp) resp).state);
				result.put("url", ((SendAuth.Resp) resp).url);
			}

			callBack.executeWithoutReturnValue(result);
		}

		// Clearing ends the pending state, so canHandleResponse returns false until the next auth,
		// pay or share call.
		this.last = null;
	}

	/**
	 * Opens a mini program by its original id and optional page path, always as the release build.
	 * It does not set last, so its response reaches no Lua callback.
	 */
	public boolean openminiprogram(Map<?, ?> params) {
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = (String) params.get("originId"); // 填小程序原始id
		req.path = (String) params.get("path"); // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开
                                                                              // 开发版，体验版和正式版

		return api.sendReq(req);
	}

	/**
	 * A null map returns false without sending anything. Each value read below must be a String,
	 * or the cast throws.
	 */
	public boolean pay(Map<?, ?> params) {
		if (params == null) {
			return false;
		}

		final PayReq req = new PayReq();
		req.transaction = buildTransaction("pay");
		req.appId = wxid;
		req.packageValue = (String) params.get("package");
		req.nonceStr = (String) params.get("nonceStr");
		req.partnerId = (String) params.get("partnerId");
		req.prepayId = (String) params.get("prepayId");
		req.sign = (String) params.get("sign");
		req.timeStamp = (String) params.get("timeStamp");

		this.last = params;

		return api.sendReq(req);
	}

	public void setCurrentState(LuaState L) {
		this.L = L;
	}

	/**
	 * Builds a text or media message from the map, picks the target scene and sends the request. A
	 * null map returns false.
	 */
	@SuppressWarnings("deprecation")
	public boolean share(Map<?, ?> params) {
		if (params == null) {
			return false;
		}

		final SendMessageToWX.Req req = new SendMessageToWX.Req();
		// String.valueOf turns a missing kind into "null", which matches neither branch.
		final String kind = String.valueOf(params.get("kind"));

		if ("text".equalsIgnoreCase(kind)) {
			final String text = String.valueOf(params.get("text"));

			final WXMediaMessage msg = new WXMediaMessage();

			// Text
			final WXTextObject textv = new WXTextObject();
			textv.text = text;
			msg.mediaObject = textv;
			msg.description = text;

			req.message = msg;
			// For text, the transaction prefix is the kind itself, so it looks like "text123".
			req.transaction = buildTransaction(kind);
		} else if ("media".equalsIgnoreCase(kind)) {
			final String medianew = String.valueOf(params.get("mediatype"));
			final String url = (String) params.get("url");

			// For media, the prefix is the media subtype, so it looks like "image123".
			req.transaction = buildTransaction(medianew);

			final WXMediaMessage msg = new WXMediaMessage();
			msg.title = (String) params.get("title");
			msg.description = (String) params.get("description");
			req.message = msg;

			// sandbox
			final AppSandbox sandbox = OSUtils.getSandbox(L);

			// The thumbnail is optional and is read from a sandbox path. If the read fails, the
			// error is printed and the message is sent without thumbnail data.
			if (params.get("thumbnail") instanceof String) {
				final File file = sandbox.resolveFile((String) params.get("thumbnail"));
				try {
					msg.thumbData = FileUtils.readFileToByteArray(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if ("image".equalsIgnoreCase(medianew)) {
				final WXImageObject image = new WXImageObject();

				// URLs starting with "http" are passed unchanged; any other value is treated as a
				// sandbox path and resolved to an absolute file path.
				if (url.startsWith("http")) {
					image.imagePath = url;
				} else {
					image.imagePath = sandbox.resolveFile(url).getAbsolutePath();
				}

				msg.mediaObject = image;
			} else if ("emoticon".equalsIgnoreCase(medianew)) {
				final WXEmojiObject emoji = new WXEmojiObject();
				try {
					// If the canonical path cannot be resolved, emojiPath stays unset but the
					// emoji object is still attached.
					emoji.emojiPath = sandbox.resolveFile(url).getCanonicalPath();
				} catch (IOException e) {
					e.printStackTrace();
				}
				msg.mediaObject = emoji;
			} else if ("webpage".equalsIgnoreCase(medianew)) {
				final WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				msg.mediaObject = webpage;
			} else if ("program".equalsIgnoreCase(medianew)) {
                final WXMiniProgramObject minprogram = new WXMiniProgramObject();
			    minprogram.webpageUrl = (String) params.get("webpageurl");
				minprogram.path = (String) params.get("path");
				minprogram.userName = (String) params.get("username");
				msg.mediaObject = minprogram;
			}
		}

		// Scene names are matched case-sensitively, unlike kind. Any other value leaves the
		// request's default scene in place.
		final Object scene = params.get("scene");

		if ("session".equals(scene)) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if ("timeline".equals(scene)) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else if ("favorite".equals(scene)) {
			req.scene = SendMessageToWX.Req.WXSceneFavorite;
		}

		this.last = params;

		return api.sendReq(req);
	}

	/**
	 * Declares that a single instance of the service is shared.
	 */
	@Override
	public boolean singleton() {
		return true;
	}
}
