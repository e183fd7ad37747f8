/*
 * Shows a bottom sheet of share targets for one expert profile. It sends that expert's page to a
 * WeChat chat, WeChat Moments, QQ, Qzone, or an in-app timeline post. setExpert must be called
 * before share, because every send path dereferences the expert. Each WeChat or QQ send first
 * opens a progress dialog, which is closed by posting message 1 to the handler. That happens at
 * once when there is no login, after the QQ request is handed to the SDK, or after the WeChat
 * request is sent from the background task's onPostExecute. Titles are cut to 512 bytes and
 * descriptions to 1000 bytes before either send.
 */
package com.torderio.cn.productzone.faq;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.ViewUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.base.listener.FaqSearchListener;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ExpertSharePresenter extends BaseViewModel implements FaqSearchListener {

	private ExpertsDetailResponse expert;
	private Handler handler;
	public PopBottomDialog shareDialog;
	private Tencent tencent;
	/**
	 * 弹窗
	 */
	private ProgressLoadingDialog loadingDialog;

	protected ProfileBean profile5;
	public ExpertSharePresenter(Context context) {
		super(context);
		new HashMap<>();
		new ArrayList<>();
		// Message 1 closes the loading dialog. The handler binds to the Looper of the thread that
		// builds the presenter, so the constructor must run on a Looper thread such as the main
		// thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					loadingDialog.cancel();
					break;
				default:
					break;
				}
			}
		};
		profile5 = MainApplication.getInstance().getProfile2();

	}


	/**
	 * 分享
	 */
	public void share() {
		// Always opens the dialog with type 1, the only type for which the WeChat and QQ buttons
		// act.
		showShareOptions(1);
	}

	/**
	 * 分享
	 */
	private void showShareOptions(int isExpert){
		isExpert=0;
		showShareDialog(isExpert, 1);
	}

	public void setExpert(ExpertsDetailResponse response){
		this.expert=response;
	}

	/**
	 * A new dialog is built on each call and stored in shareDialog so the click handlers can close
	 * it; every target button closes the dialog before starting its share.
	 */
	private void showShareDialog(final int isExpert,final int type) {
		shareDialog = new PopBottomDialog(context);

		View view =   LayoutInflater.from(context).inflate(R.layout.dialog_timeline_options,null,false);
		// 隐藏
		view.findViewById(R.id.view_line).setVisibility(View.GONE);
		view.findViewById(R.id.linOut_options).setVisibility(View.GONE);
		view.findViewById(R.id.space_view).setVisibility(View.VISIBLE);

		ViewUtil.adjustLayout((LinearLayout)view.findViewById(R.id.ll_share));
		final TextView txt = (TextView) view.findViewById(R.id.txt_cancel);
		txt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareDialog.cancel();
			}
		});

		final TextView txtSharedWeChat = (TextView) view.findViewById(R.id.txt_shared_weChat);
		// The two flags of shareViaWeChat pick the target: (true,true) is a WeChat chat,
		// (false,true) is Moments, (true,false) is QQ and (false,false) is Qzone.
		txtSharedWeChat.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareDialog.cancel();
				if (type == 1) {
					// 微信好友
					shareViaWeChat(true,true);
				}
			}
		});

		TextView txtSharedWeChatMoments = (TextView) view.findViewById(R.id.txt_shared_weChat_Moments);
		txtSharedWeChatMoments.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareDialog.cancel();
				if (type == 1) {
					// 微信朋友圈
					shareViaWeChat(false,true);
				}
			}
		});

		final TextView txtSharedWeChats = (TextView) view.findViewById(R.id.txt_shared_qq);
		txtSharedWeChats.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareDialog.cancel();
				if (type == 1) {
					// QQ好友
					shareViaWeChat(true,false);
				}

			}
		});

		TextView txtSharedWeChatMae = (TextView) view.findViewById(R.id.txt_shared_qZone);
		txtSharedWeChatMae.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareDialog.cancel();
				if (type == 1) {
					// QQ空间
					shareViaWeChat(false,false);
				}

			}
		});

		TextView huaYangMoments = (TextView) view.findViewById(R.id.txt_shared_huaYang);
		huaYangMoments.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareDialog.cancel();
				// Posts to the in-app timeline with the expert's image, nickname and ID. This path
				// checks neither type nor login, and needs the expert to be set.
				accountStore.openTimeLinePostWithArticle(expert.getExpert().getImgUrl(),expert.getExpert().getNickName(),expert.getExpert().getId(),4);

			}
		});

		shareDialog.setContentView(view);
		shareDialog.show();
	}

	/**
	 * 分享到微信或QQ
	 */
	private void shareViaWeChat(final boolean toFriend,boolean isWechat) {
		// The dialog is shown before the login check, so the early return must still post message
		// 1 to close it.
		loadingDialog = new ProgressLoadingDialog(context);
		loadingDialog.show();

		if (MainApplication.getInstance().getLoginResponse() == null) {
			handler.sendEmptyMessage(1);
			return;
		}

		// A false isWechat hands off to QQ, which closes the dialog itself at its end.
		if (!isWechat){
			shareViaQq(toFriend);
			return;
		}

		WXWebpageObject urlSender = new WXWebpageObject();

		BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
		String id = null;
		if (bcProfile != null) {
			String directSellerID = bcProfile.getDirectSellerID();
			id = CodeStringUtils.encodeString(directSellerID);
		}
		String imageUrl = "";
		// If imageUrl stays empty, the background task sets no thumbnail.
		if (expert != null && expert.getExpert() != null) {
			imageUrl = expert.getExpert().getShareImgUrl();
		}

		// The shared link is the expert page URL with the expert ID as the id query parameter.
		urlSender.webpageUrl = ApiConfig.expertUrl+"?id="+expert.getExpert().getId();

		WXMediaMessage msg = new WXMediaMessage(urlSender);

		String title = "问答 | " + expert.getExpert().getNickName();

		// 验证Title的长度
		if (StringUtils2.byteLength(title) > 512) {
			// If truncation throws, the untruncated title is kept; the same applies to the
			// description below.
			try {
				title = StringUtils2.truncateBytes(title, 512);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		msg.title = title;

		String describe = expert.getExpert().getDescribe();

		// 验证微信描述
		if (StringUtils2.byteLength(describe) > 1000) {
			try {
				describe = StringUtils2.truncateBytes(describe, 1000);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		msg.description = describe;

		// The thumbnail download runs off the main thread. The trailing null argument is ignored,
		// since doInBackground reads only messages[0].
		new WeChatShareTask(imageUrl, toFriend).execute(msg, null);


	}

	/**
	 * 分享到qq
	 */
	private void shareViaQq(final boolean toFriend){
		// The QQ client comes from MainApplication. The context must be an Activity, because both
		// share calls below cast it.
		tencent = MainApplication.getTencentApi(context);

		BCProfileBean bcProfile = MainApplication.getInstance().getLoginResponse().getBCProfile();
		String id = null;
		if (bcProfile != null) {
			String directSellerID = bcProfile.getDirectSellerID();
			id = CodeStringUtils.encodeString(directSellerID);
		}
		String imageUrl = "";
		if (expert != null && expert.getExpert() != null) {
			imageUrl = expert.getExpert().getShareImgUrl();
		}
		String title = "问答 | " + expert.getExpert().getNickName();

		// 验证Title的长度
		if (StringUtils2.byteLength(title) > 512) {
			try {
				title = StringUtils2.truncateBytes(title, 512);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		String describe = expert.getExpert().getDescribe();

		if (StringUtils2.byteLength(describe) > 1000) {
			try {
				describe = StringUtils2.truncateBytes(describe, 1000);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		Bundle bundle =new Bundle();
		//分享的标题
		bundle.putString("title", title);
		//分享的消息摘要
		bundle.putString("summary", describe);
		//这条分享消息被好友点击后的跳转URL
		bundle.putString("targetUrl", ApiConfig.expertUrl+"?id="+expert.getExpert().getId());

		if (toFriend){
			// Tracking is reported before the share call, so it is counted whatever outcome the
			// listener later receives.
			TrackReporter.getInstance().shareExpertHomePageQq(expert.getExpert().getId());
			//分享类型
			bundle.putInt("req_type", 1);
			//分享的图片URL

			bundle.putString("imageUrl", imageUrl);
			// The listener only logs the outcome; nothing else depends on it.
			tencent.shareToQQ((Activity)context,bundle,new IUiListener() {
				@Override
				public void onComplete(Object o) {
					Log.d("QQShare", "onComplete");
				}

				@Override
				public void onError(UiError uiError) {
					Log.d("QQShare", "onError");
				}

				@Override
				public void onCancel() {
					Log.d("QQShare", "onCancel");
				}
			});

		}else{
			TrackReporter.getInstance().shareExpertHomePageQzone(expert.getExpert().getId());
			// Qzone分享的图片URL为ArrayList<String>
			ArrayList<String> imgUrl=new ArrayList<>();
			imgUrl.add(imageUrl);
			//分享的图片URL和分享类型
			bundle.putStringArrayList("imageUrl",imgUrl);
			bundle.putInt("req_type",1);


			tencent.shareToQzone((Activity) context,bundle,new IUiListener() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onComplete(Object response) {
				}
				@Override
				public void onError(UiError e) {
				}

			});
		}

	// Closes the loading dialog once the request is handed to the SDK, not when sharing finishes.
	handler.sendEmptyMessage(1);

	}



	@Override
	public void onItemSelected(int position) {

	}

	@Override
	public void onItemHidden(int position) {

	}

	@Override
	public void onItemShown(int position) {

	}

	@Override
	public void onItemDeleted(int position) {

	}

	@Override
	public void onItemClick(int position) {

	}


	/**
	 * 微信分享
	 */
	@NBSInstrumented
	public class WeChatShareTask extends AsyncTask<WXMediaMessage, Void, WXMediaMessage> {

		/**
		 * Image to thumbnail and the target: a true toFriend sends to a chat session, and false
		 * sends to the timeline.
		 */
		String imageUrl = "";
		boolean toFriend = false;

		public WeChatShareTask(String imageUrl, boolean toFriend) {
			this.imageUrl = imageUrl;
			this.toFriend = toFriend;
		}

		@Override
		protected WXMediaMessage doInBackground(WXMediaMessage... messages){
			WXMediaMessage msg = messages[0];

			// The downloaded image is scaled by thumbnail with the arguments 100, 100 and 32. If
			// the download or the scaling returns null, the app icon is used instead. With no
			// image URL, thumbData is left unset.
			if (!TextUtils.isEmpty(imageUrl)) {
				Bitmap bmp = StorageUtil.downloadBitmap(imageUrl);
				if (bmp != null) {
					Bitmap thumbBmp = BitmapUtil.thumbnail(bmp, 100, 100, 32);
					if (thumbBmp != null) {
						msg.thumbData = BitmapUtil.toThumbData(thumbBmp, true);
					} else {
						msg.thumbData = BitmapUtil.toThumbData(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
					}
				} else {
					msg.thumbData = BitmapUtil.toThumbData(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.app_icon), true);
				}
			}

			// mediaObject is the WXWebpageObject built in shareViaWeChat, so this cast holds. A
			// non-empty short link replaces the long URL in that same object, and an error or
			// empty reply leaves the long URL.
			final WXWebpageObject webpage = (WXWebpageObject) msg.mediaObject;
			ShortUrlService.getInstance().shortenUrl(webpage.webpageUrl).subscribe(new ApiSubscriber<ShortUrlResponse>() {

				@Override
				public void onNext(ShortUrlResponse shortUrlResponse) {
					if (shortUrlResponse != null && StringUtils2.isNotEmpty(shortUrlResponse.getShortX())) {
						webpage.webpageUrl = shortUrlResponse.getShortX();
					}
				}

				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
				}
			});

			return msg;
		}

		@Override
		protected void onPostExecute(WXMediaMessage msg) {
			super.onPostExecute(msg);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds tags this request as its transaction.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = this.toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

			MainApplication.getInstance().getWxApi().sendReq(req);

			// Closes the loading dialog opened in shareViaWeChat; onPostExecute runs on the main
			// thread.
			handler.sendEmptyMessage(1);

			// The tracking event follows the same chat-or-timeline choice as the scene above.
			if (this.toFriend) {
				TrackReporter.getInstance().shareExpertHomePageAppMessage(expert.getExpert().getId());
			} else {
				TrackReporter.getInstance().shareExpertHomePageTimeline(expert.getExpert().getId());
			}

		}
	}
}
