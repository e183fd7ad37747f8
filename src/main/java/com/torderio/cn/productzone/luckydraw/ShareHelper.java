/*
 * Builds and sends a share of the lucky-draw page to QQ, Qzone, WeChat chat or WeChat Timeline.
 * The public entry points route through share, which picks the WeChat path (built on a background
 * AsyncTask and sent through the app's WeChat API) or the QQ path (built in an Rx callback and
 * sent through the Tencent API). Both paths cap the title at 512 bytes, strip HTML from the
 * description and cap it at 1000 bytes, build the page URL for the current platform, and use a
 * shortened URL when the shortener returns one. The fixed title, description and icon held in
 * shareParams are the share content.
 */
package com.torderio.cn.productzone.luckydraw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.CheckBoxItemBinding;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareHelper extends BaseViewModel {

	Tencent tencent;
	/**
	 * Default share content read by both paths through the keys "title", "description" and "icon";
	 * filled once in the constructor.
	 */
	JSONObject shareParams;

	public ShareHelper(Context context) {
		super(context);
		Handler handler = new Handler();
		ProgressLoadingDialog progressLoadingDialog = new ProgressLoadingDialog(
				context);
		shareParams = new JSONObject();
		try {
			shareParams.put("title", "幸运大转盘");
			shareParams.put("description", "花氧抽奖大转盘，中奖率超高，一起来试试手气吧!");
			shareParams.put(
					"icon",
					"https://community-s3.example/PROD/Community_Article/image/CMS/resources/3450b3eb-f825-4814-9a37-32d77b2e3dbd.png");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * all true shares to a QQ chat and is tracked as "QQ"; false shares to Qzone and is tracked as
	 * "QQZone". Tracking runs right after the share starts, not after it succeeds.
	 */
	public void shareToQQ(boolean all) {
		share(false, all, shareParams);
		String type = all ? "QQ" : "QQZone";
		TrackReporter.getInstance().trackLuckyDrawShare(type);
	}

	private void sendQQMessage(final boolean all, final JSONObject message) {
		tencent = MainApplication.getTencentApi(context);
		final Bundle params = new Bundle();
		String title = message.optString("title", "");
		// If truncateBytes throws, the untruncated title is kept.
		if (StringUtils2.getByteLength(title) > 512) {
			try {
				title = StringUtils2.truncateBytes(title, 512);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		String description = message.optString("description", "");
		// HTML is stripped before measuring, so the 1000-byte cap applies to the visible text
		// only.
		description = stripHtml(description);
		if (StringUtils2.getByteLength(description) > 1000) {
			try {
				description = StringUtils2.truncateBytes(description, 1000);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		params.putString("title", title);
		params.putString("summary", description);

		String platform = PreferenceUtil2.getString2("PLATFORM");
		// A "prod" platform adds no prefix; any other value, for example "test", becomes "test-"
		// and is inserted into luckyDrawUrl by the format call below.
		String envStr = "prod".equals(platform) ? "" : platform + "-";

		final String url = String
				.format(ApiConfig.luckyDrawUrl, envStr);
		CacheHelper
				.getInstance()
				.subscribe(
						ShortUrlService.getInstance().shortenUrl(url),
						new rx.Observer<ShortUrlResponse>() {

							@Override
							public void onNext(ShortUrlResponse shortUrlResponse) {
								if (shortUrlResponse != null && StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
									putQQParams(params, all, message, url, shortUrlResponse.getShortX());
								} else {
									putQQParams(params, all, message, url, null);
								}
							}

							@Override
							public void onCompleted() {
							}

							@Override
							public void onError(Throwable e) {
								putQQParams(params, all, message, url, null);
							}

						});

	}

	public void shareToWeChat(boolean friend) {
		share(true, friend, shareParams);

		String type = friend ? "AppMessage" : "Timeline";
		TrackReporter.getInstance().trackLuckyDrawShare(type);
	}

	/**
	 * isWX picks the platform. isF is passed on as the "all" flag: a QQ chat versus Qzone, or a
	 * WeChat chat versus Timeline.
	 */
	public void share(boolean isWX, boolean isF, JSONObject message) {
		if (isWX)
			sendWeChatMessage(isF, message);
		else
			sendQQMessage(isF, message);
	}

	private void sendWeChatMessage(final boolean all, final JSONObject message) {
		// Without a login response nothing is sent and no error is shown; the caller still records
		// the share in tracking.
		if (MainApplication.getInstance().getLoginResponse() == null) {
			return;
		}

		// The message is assembled in doInBackground, so downloading and scaling the icon happen
		// off the UI thread.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				WXWebpageObject webpage = new WXWebpageObject();
				String platform = PreferenceUtil2.getString2("PLATFORM");
				String envStr = "prod".equals(platform) ? "" : platform + "-";

				final String url = String
						.format(ApiConfig.luckyDrawUrl, envStr);

				// Starts as the full URL. It is replaced below only when the shortener's onNext
				// gives a non-empty short value; errors leave it unchanged.
				webpage.webpageUrl = url;

				ShortUrlService.getInstance().shortenUrl(url).subscribe(new rx.Observer<ShortUrlResponse>() {

					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable e) {}

					@Override
					public void onNext(ShortUrlResponse shortUrlResponse) {
						if (shortUrlResponse != null && StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
							webpage.webpageUrl = shortUrlResponse.getShortX();
						}
					}
				});
				WXMediaMessage msg = new WXMediaMessage(webpage);
				String title = message.optString("title", "");
				if (StringUtils2.getByteLength(title) > 512) {
					try {
						title = StringUtils2.truncateBytes(title, 512);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				msg.title = title;

				String description = message.optString("description", "");
				description = stripHtml(description);
				if (StringUtils2.getByteLength(description) > 1000) {
					try {
						description = StringUtils2.truncateBytes(description, 1000);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				msg.description = description;

				String iconUrl = message.optString("icon");
				// If the icon cannot be downloaded, the app's launcher icon is used as the
				// thumbnail instead, so thumbData is always set.
				Bitmap bmp = StorageUtil.downloadBitmap(iconUrl);
				if (bmp != null) {
					Bitmap thumb = BitmapUtil.scaleBitmap(bmp, 100, 100, 32);
					msg.thumbData = BitmapUtil.compressToBytes(thumb, true);
				} else {
					bmp = NBSBitmapFactoryInstrumentation.decodeResource(
							context.getResources(), R.mipmap.app_icon);
					msg.thumbData = BitmapUtil.compressToBytes(bmp, true);
				}

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The current time in milliseconds gives each request its own transaction id.
				req.transaction = String.valueOf(System.currentTimeMillis());

				req.message = msg;
				// all true sends to a WeChat chat (session); false posts to Timeline.
				req.scene = (all ? SendMessageToWX.Req.WXSceneSession
						: SendMessageToWX.Req.WXSceneTimeline);

				MainApplication.getInstance().getWxApi().sendReq(req);

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
			}

		}.execute(null, null);

	}

	public void onEvent(CheckBoxItemBinding event) {

	}

	/**
	 * Finishes the QQ bundle and hands it to doQQShare; it is called exactly once per
	 * sendQQMessage.
	 */
	private void putQQParams(Bundle params, boolean all, JSONObject message,
			String url, String shortUrl) {
		String str = shortUrl;
		if (!StringUtils2.isNotEmpty(str)) {
			str = url;
		}

		params.putString("targetUrl", str);

		String icon = message.optString("icon");
		// For a QQ chat this string value stays. For Qzone it is replaced below by a one-item
		// string list under the same key.
		params.putString("imageUrl", icon);

		if (all) {
			params.putInt("req_type", 1);
			params.putString("imageUrl", icon);
		} else {
			ArrayList<String> imageUrlList = new ArrayList<>();
			imageUrlList.add(icon);
			params.putStringArrayList("imageUrl",
					imageUrlList);
			params.putInt("req_type", 1);
		}

		doQQShare(params, all);
	}

	/**
	 * context must be an Activity, because it is cast for both Tencent share calls.
	 */
	private void doQQShare(Bundle params, boolean all) {
		tencent = MainApplication.getTencentApi(context);
		if (all) {
			tencent.shareToQQ((Activity) context, params,
					new IUiListener() {
						@Override
						public void onCancel() {
							Log.d("QQShare", "onCancel");
						}

						@Override
						public void onComplete(Object arg0) {
							Log.d("QQShare", "onComplete");
						}

						@Override
						public void onError(UiError arg0) {
							Log.d("QQShare", "onError");
						}
					});
		} else {
			tencent.shareToQzone((Activity) context, params, new IUiListener() {

						@Override
						public void onCancel() {
						}

						@Override
						public void onComplete(Object arg0) {
						}

						@Override
						public void onError(UiError arg0) {
						}

					});
		}
	}

	/**
	 * Removes script and style blocks together with their content, then any remaining tags, and
	 * trims the result; flag 2 is Pattern.CASE_INSENSITIVE. Example: "<p>Hi
	 * <b>there</b></p><script>x()</script>" becomes "Hi there".
	 */
	public static String stripHtml(String content) {
		String str = content;
		Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>", 2);
		Matcher m_script = p_script.matcher(str);
		str = m_script.replaceAll("");
		Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>", 2);
		Matcher m_style = p_style.matcher(str);
		str = m_style.replaceAll("");
		Pattern p_html = Pattern.compile("<[^>]+>", 2);
		Matcher m_html = p_html.matcher(str);
		str = m_html.replaceAll("");
		return str.trim();
	}
}
