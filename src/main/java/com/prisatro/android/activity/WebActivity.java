/*
 * Shows a web page in a pull-to-refresh WebView and lets the user share it. The intent gives a url
 * (relative or absolute), an optional title and a type. startInvoke turns the url into mWebUrl.
 * Pull-down reload and all four share targets reuse mWebUrl with the fixed title, summary and
 * image fields. initWidget must look up the views before startInvoke uses them. The share dialog
 * is built once; its buttons call back into onClick, which closes the dialog and calls the WeChat
 * chat or timeline, Weibo or QQ Zone sender. Weibo replies come back through onNewIntent and
 * onResponse. Type 100 marks a page opened from search, and for such a page both back actions
 * start SearchActivity.
 */
package com.prisatro.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.prisatro.base.BaseActivity;
import com.prisatro.jsutil.MyWebViewClient;
import com.prisatro.jsutil.ZhaoleyaunApp;
import com.prisatro.share.Util;
import com.prisatro.util.Constants;
import com.prisatro.widget.PullToRefreshBase;
import com.prisatro.widget.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WebActivity extends BaseActivity implements View.OnClickListener,
		IWeiboHandler.Response {

	private PullToRefreshWebView mPullWebView;

	private WebView webView;
	// 判断是由主页来的还是搜索结果
	private int type = 0;

	protected float mLastY = -1;

	/** 新浪接口 */
	private IWeiboShareAPI mWeiboShareAPI;

	/** 微信，微信朋友圈接口 */
	private IWXAPI mwxAPI;

	/** 加载地址 */
	private String mWebUrl = "";

	/**
	 * No shown code changes these three fields, so every share sends the same title, summary and
	 * image whatever page is loaded.
	 */
	private String mTitle = "爱乐园";
	private String mContent = "上海迪士尼乐园开始了";
	private String mImageUrl = "http://tp3.sinaimg.cn/1000000000/180/1000000000/0";

	/**
	 * Stays null until the first tap on the share icon. The dialog button cases in onClick only
	 * work after that, since those buttons exist only inside this dialog.
	 */
	private Dialog shareDialog;

	/**
	 * Two-digit month-day and 24-hour hour:minute, used only for the refresh label.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initWidget() {

		mPullWebView = (PullToRefreshWebView) findViewById(R.id.web_wv);

		// These views are held in fields inherited from BaseActivity.
		layoutBack = (ImageView) findViewById(R.id.action_left_iv);
		layoutShare = (ImageView) findViewById(R.id.action_right_iv);
		layoutTitle = (TextView) findViewById(R.id.action_center_tv);
	}

	@Override
	public void startInvoke() {
		// 标题
		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		// A missing type extra gives 0, so back just finishes.
		type = getIntent().getIntExtra("type", 0);
		// SearchActivity sends no title, so search results show this fallback label.
		if (title == null) {
			title = "搜索";
		}
		layoutTitle.setText(title);

		// Pull-down reloads mWebUrl, not the current page, so after following links a refresh goes
		// back to the first page. It is marked complete right after loadUrl, without waiting for
		// the load to finish. webView is set below, before any pull can happen.
		mPullWebView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<WebView> refreshView) {
						webView.loadUrl(mWebUrl);
						mPullWebView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<WebView> refreshView) {

					}
				});

		webView = mPullWebView.getRefreshableView();

		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		// 8 × 1024 × 1024 = 8,388,608 bytes of application cache.
		ws.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		ws.setAppCachePath(appCachePath);
		ws.setAllowFileAccess(true);
		ws.setAppCacheEnabled(true);
		ws.setLoadWithOverviewMode(true);
		ws.setUseWideViewPort(true);
		// The WebView's state is not saved or restored with the activity.
		webView.setSaveEnabled(false);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new MyWebViewClient(this));
		// Page scripts can reach the ZhaoleyaunApp object under the global name PrisatroApp.
		webView.addJavascriptInterface(new ZhaoleyaunApp(this),
				"PrisatroApp");

		// Needs the url extra, since indexOf is called on it directly. Any url that contains "//"
		// is used as it is. For example, "news/1.html" has no "//", so it is appended to the site
		// root.
		int index = url.indexOf("//");

		// 相对地址拼接到站点根地址
		if (index < 0) {

			mWebUrl = new StringBuilder("http://leisure-site.example:90/")
					.append(url).toString();
		} else {
			mWebUrl = url;
		}

		webView.loadUrl(mWebUrl);

		layoutBack.setOnClickListener(this);
		layoutTitle.setOnClickListener(this);
		layoutShare.setOnClickListener(this);

		// The label records when the page was first loaded; pull-down refresh does not update it.
		setLastUpdateTime();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.action_left_iv:
			// The search screen finished itself, so a new one is started; this page stays below it
			// on the stack.
			if (type == 100) {
				Intent intent = new Intent(this, SearchActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
			break;
		case R.id.action_right_iv:
			showShareDialog();
			break;
		// Each share button closes the dialog before calling its sender.
		case R.id.share_dialog_weixin_btn:
			shareDialog.dismiss();
			shareWeiXin(0);
			break;
		case R.id.share_dialog_pengyouquan_btn:
			shareDialog.dismiss();
			shareWeiXin(1);
			break;
		case R.id.share_dialog_sina_btn:
			shareDialog.dismiss();
			shareSina();
			break;
		case R.id.share_dialog_qq_btn:
			shareDialog.dismiss();
			shareQQZone();
			break;

		default:
			break;
		}

	}

	/** 显示分享对话框 */
	private void showShareDialog() {
		// Built once and reused. It is anchored at the bottom and made as wide as the display in
		// pixels.
		if (shareDialog == null) {
			shareDialog = new Dialog(this);
			shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			shareDialog.setContentView(R.layout.share_dialog_layout);

			android.view.Window window = shareDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
			lp.width = display.getWidth(); // 设置宽度
			shareDialog.getWindow().setAttributes(lp);

			shareDialog.findViewById(R.id.share_dialog_weixin_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_pengyouquan_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_sina_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_qq_btn)
					.setOnClickListener(this);
			// Close only dismisses the dialog and does not go through onClick.
			shareDialog.findViewById(R.id.share_dialog_close_btn)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							shareDialog.dismiss();
						}
					});

		}
		shareDialog.show();
	}

	/** 分享qq空间 */
	private void shareQQZone() {
		// A new Tencent instance is made for each share. The result is only shown as a toast.
		Tencent mTencent = Tencent.createInstance(
				"YOUR_QQ_APP_ID", this);
		final Bundle params = new Bundle();
		// 图文分享
		params.putInt("req_type", 1);
		// 标题
		params.putString("title", mTitle);
		// 内容
		params.putString("summary", mContent);
		params.putString("targetUrl", mWebUrl);

		ArrayList<String> imgList = new ArrayList<String>();
		imgList.add(mImageUrl);
		// The image list holds just the single mImageUrl.
		params.putStringArrayList("imageUrl", imgList);

		mTencent.shareToQzone(this, params, new IUiListener() {

			@Override
			public void onCancel() {
				toastPrintShort("取消分享");
			}

			@Override
			public void onComplete(Object response) {

				toastPrintShort("分享完成");

			}

			@Override
			public void onError(UiError e) {
				toastPrintShort("分享失败");
				System.out.println("onError: " + e.errorMessage);
			}
		});

	}

	/** 分享微信 */
	private void shareWeiXin(int flag) {

		// The installed-package check runs before any message is built, so without the app only a
		// toast appears.
		if (!Constants.isInstallPackage(this, "com.tencent.mm")) {
			toastPrintShort("微信未安装");
		} else {

			mwxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
					false);

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = mWebUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = mTitle;
			msg.description = mContent;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.logo);
			msg.thumbData = Util.bmpToByteArray(thumb, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Adding the current millisecond time makes each transaction id different.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// 0 selects a chat session; any other flag posts to the timeline.
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			mwxAPI.sendReq(req);
		}
	}

	/** 分享新浪 */
	private void shareSina() {

		// Created and registered on every share. The field is also used by onNewIntent to take the
		// reply.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();

		if (mWeiboShareAPI.isWeiboAppInstalled()) {

			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

			TextObject textObject = new TextObject();
			textObject.title = mTitle;
			// The page url is joined straight after the summary with no separator, in both
			// description and text.
			textObject.description = new StringBuilder(mContent).append(mWebUrl)
					.toString();
			textObject.text = new StringBuilder(mContent).append(mWebUrl)
					.toString();

			weiboMessage.textObject = textObject;

			ImageObject imageObject = new ImageObject();
			// The image loads asynchronously, so the request is sent only from the callback, after
			// loading ends. On failure the callback passes a null bitmap, and the logo resource is
			// used instead.
			ImageLoader.getInstance().loadImage(mImageUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					onLoadingComplete(imageUri, view, null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if (bitmap == null)
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.logo);
			
					imageObject.setImageObject(bitmap);
					weiboMessage.imageObject = imageObject;

					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMessage;

					boolean is = mWeiboShareAPI.sendRequest(WebActivity.this, request);
					System.out.println("weibo send : " + is);
				}
			});
		} else {
			toastPrintShort("未安装微博");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands the returned intent to the Weibo API, which reports through onResponse. This needs
		// mWeiboShareAPI to have been created by shareSina.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	// 新浪接口回调
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only codes 0, 1 and 2 show a toast; any other code does nothing.
		switch (baseResp.errCode) {
		case 0: // 成功
			toastPrintShort(R.string.weibosdk_demo_toast_share_success);
			break;
		case 1: // 取消
			toastPrintShort(R.string.weibosdk_demo_toast_share_canceled);
			break;
		case 2: // 失败
			toastPrintShort(new StringBuilder(
					getString(R.string.weibosdk_demo_toast_share_failed))
					.append("Error Message: ").append(baseResp.errMsg)
					.toString());
			break;
		}
	}

	@Override
	public void onBackPressed() {

		// Uses the same rule as the back icon in onClick.
		if (type == 100) {
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
		} else {
			finish();
		}
	}

	// 设置提示当前的更新时间
	private void setLastUpdateTime() {

		String text = formatDateTime(System.currentTimeMillis());

		mPullWebView.setLastUpdatedLabel(text);
	}

	// 转换时间戳
	private String formatDateTime(long time) {
		// A zero time gives an empty label; the only caller passes the current time.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}
}
