/*
 * Shows a theme-park portal page in a pull-to-refresh WebView, lets the user narrow it by region
 * and brand or search it by keyword, and shares the current page to WeChat, QQ Zone or Weibo. The
 * page address lives in mWebUrl: startInvoke builds it from the intent's "url" extra, leyuanSearch
 * replaces it with the URL the server returns, a pull-down reloads it, and each of the three share
 * methods sends it. The filter popup writes its choices into area, brand and their labels through
 * onCheckedChanged, and its confirm button sends those codes to the server. Clicks from the title
 * bar, the popup and the share dialog all land in the single onClick switch, keyed by view ID, and
 * Weibo's reply comes back through onNewIntent into onResponse.
 */
package com.prisatro.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.prisatro.base.BaseActivity;
import com.prisatro.entity.HuodongLeixingBean;
import com.prisatro.entity.ItemInfo;
import com.prisatro.entity.SearchResultBean;
import com.prisatro.jsutil.MyWebViewClient;
import com.prisatro.jsutil.ZhaoleyaunApp;
import com.prisatro.net.AsHttpClient.AsHttpClientInterface;
import com.prisatro.net.HttpAPI;
import com.prisatro.net.ParseJson;
import com.prisatro.share.Util;
import com.prisatro.util.Constants;
import com.prisatro.widget.MyRadioGroup;
import com.prisatro.widget.PullToRefreshBase;
import com.prisatro.widget.PullToRefreshBase.OnRefreshListener;
import com.prisatro.widget.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主题乐园
 */
public class ZhutileyuanActivity extends BaseActivity implements
		OnClickListener, RadioGroup.OnCheckedChangeListener,
		IWeiboHandler.Response {

	private ImageView ztlySwitchIv;
	private PopupWindow pop;
	private TextView ztlySelectResultTv;
	private MyRadioGroup areaGroup, brandGroup;
	private EditText ztlySearchEditText;
	/**
	 * Wraps the WebView; leyuanWebView below is the view it hosts, fetched in startInvoke.
	 */
	private PullToRefreshWebView mPullWebView;
	private WebView leyuanWebView;
	/**
	 * Path read from the intent's "url" extra in initWidget and appended to the portal base
	 * address in startInvoke.
	 */
	String urlString = "";

	String searchStr = "";

	/**
	 * Region code sent to leyuanSearch; 0 is what the "all regions" button sets, 1 to 6 are the
	 * continents, assigned in onCheckedChanged.
	 */
	private int area = 0;
	/**
	 * Brand code sent to leyuanSearch; 0 is "all brands", and the other codes are the
	 * non-contiguous values assigned in onCheckedChanged.
	 */
	private int brand = 0;
	/**
	 * Labels for the chosen region and brand, joined as "region/brand" on the selection text view
	 * when a search is confirmed.
	 */
	private String areaString = "全部";

	private String brandString = "全部";
	/**
	 * Filled by getDiquData when the region-and-brand request succeeds.
	 */
	private List<ItemInfo> areaList;
	private List<ItemInfo> brandList;

	private Dialog shareDialog;
	private IWeiboShareAPI mWeiboShareAPI;
	private IWXAPI mwxAPI;
	/**
	 * URL of the page currently shown; pull-to-refresh reloads it and every share method sends it,
	 * so it must be updated whenever a different page is loaded.
	 */
	private String mWebUrl = "";
	/**
	 * Title, summary and remote image used in every share message.
	 */
	private String mTitle = "爱乐园";
	private String mContent = "上海迪士尼乐园开始了";
	private String mImageUrl = "http://img.example/share_logo.png";
	/**
	 * Formats the pull-to-refresh "last updated" label as two-digit month-day and hour:minute.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_leyuan);
	}

	@Override
	public void initWidget() {
		layoutBack = (ImageView) findViewById(R.id.action_left_iv);
		layoutShare = (ImageView) findViewById(R.id.action_right_iv);
		layoutTitle = (TextView) findViewById(R.id.action_center_tv);
		mPullWebView = (PullToRefreshWebView) findViewById(R.id.webleyuan_wv);
		urlString = getIntent().getStringExtra("url");

		ztlySwitchIv = (ImageView) findViewById(R.id.ztly_switch_img);
		ztlySelectResultTv = (TextView) findViewById(R.id.ztly_select_result_tv);

	}

	/**
	 * Uses the views found in initWidget, so it relies on initWidget having run first.
	 */
	@Override
	public void startInvoke() {
		layoutBack.setOnClickListener(this);
		layoutShare.setOnClickListener(this);
		layoutTitle.setText("主题乐园");
		getDiquData();
		
		// The refresh callback reads the leyuanWebView field at pull time; that is after it is
		// assigned further down, so the order here does not matter.
		mPullWebView
				.setOnRefreshListener(new OnRefreshListener<WebView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<WebView> refreshView) {
						// Reloads mWebUrl, not the WebView's own current URL, so pages reached by
						// links inside the page are not what gets refreshed; the refresh indicator
						// is closed straight after the load is started, not when it finishes.
						leyuanWebView.loadUrl(mWebUrl);
						mPullWebView.onPullDownRefreshComplete();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<WebView> refreshView) {

					}
				});

		leyuanWebView = mPullWebView.getRefreshableView();
		WebSettings ws = leyuanWebView.getSettings();
		ws.setJavaScriptEnabled(true);

		// HTML5 localStorage 功能支持
		ws.setDomStorageEnabled(true);

		// 设置应用缓存参数
		ws.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir()
				.getAbsolutePath();
		ws.setAppCachePath(appCachePath);
		ws.setAllowFileAccess(true);
		ws.setAppCacheEnabled(true);

		ws.setLoadWithOverviewMode(true);
		ws.setUseWideViewPort(true);

		// The framework will not save or restore this view's state, so a recreated activity loads
		// the page again from mWebUrl.
		leyuanWebView.setSaveEnabled(false);

		leyuanWebView.setBackgroundColor(Color.TRANSPARENT);
		leyuanWebView.setWebViewClient(new MyWebViewClient(this));
		// Page JavaScript can call the ZhaoleyaunApp object under the global name "PrisatroApp".
		leyuanWebView.addJavascriptInterface(new ZhaoleyaunApp(this),
				"PrisatroApp");

		mWebUrl = "http://park-portal.example:90/" + urlString;
		leyuanWebView.loadUrl(mWebUrl);
		Log.i("zhuti", "http://park-portal.example:90/" + urlString);
		ztlySelectResultTv.setOnClickListener(this);

		setLastUpdateTime();
	}

	/**
	 * Requests the region and brand lists; only a 200 reply with a body and a success flag fills
	 * areaList and brandList, and any other HTTP code shows a network-error toast.
	 */
	private void getDiquData() {
		HttpAPI.getDiquAndPinpai(new AsHttpClientInterface() {

			@Override
			public void onResponse(int httpCode, String responseValue) {
				if (httpCode == 200) {
					if (responseValue != null) {
						HuodongLeixingBean entity = ParseJson
								.json2Beans(responseValue, HuodongLeixingBean.class);
						if(entity.isIsSuccess()){
							areaList = entity.getData().getArea();
							brandList = entity.getData().getBrand();
						}
						
					}
				}else{
					toastPrintShort("网络异常");
				}

			}
		});

	}
	
	/**
	 * Returns the item names in list order; an empty list gives an empty array and a null list
	 * gives null.
	 */
	private String[] listToArray(List<ItemInfo> list){
		if(list != null){
			String[] ss = new String[list.size()];
			for(int i=0;i<list.size();i++){
				ss[i] = list.get(i).getName();
			}
			return ss;
		}
		return null;
	}

	/**
	 * 乐园搜索
	 * 
	 */
	private void leyuanSearch() {
		// Sends the current area and brand codes; on success loads the returned URL and stores it
		// in mWebUrl so later refreshes and shares use it. Replies other than 200 are dropped
		// without a message.
		HttpAPI.leyuanSearch(area, brand, new AsHttpClientInterface() {

			@Override
			public void onResponse(int httpCode, String responseValue) {
				if (httpCode == 200) {
					if (responseValue != null) {
						SearchResultBean entity = ParseJson.json2Beans(
								responseValue, SearchResultBean.class);
						if(entity.isIsSuccess()){
							String url = entity.getData();
							leyuanWebView.loadUrl(url);
							mWebUrl = url;
							Log.i("search", url + "///");
						}
						
					}
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_left_iv:
			// The popup is dismissed before finishing so it is not left attached to a closing
			// window.
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
			}
			finish();
			break;
		case R.id.action_right_iv:
			showShareDialog();
			break;
		case R.id.ztly_select_result_tv:// 地区、品牌
			showPopupWindow();
			break;
		// The four share buttons close the dialog first, then share; WeChat flag 0 means a chat, 1
		// the timeline.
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
		// Searches with whatever area and brand the radio groups last set, then shows them as, for
		// example, "欧洲/全部" after picking Europe with no brand.
		case R.id.ztly_confirm_search_btn:
			leyuanSearch();
			if (pop.isShowing()) {
				pop.dismiss();
			}
			ztlySelectResultTv
					.setText(areaString + "/" + brandString);
			break;

		default:
			break;
		}

	}

	/**
	 * Hides the keyboard, then reads the text; empty text only shows a toast. Otherwise searches
	 * with category 2 and opens WebActivity on the returned URL, passed as the "url" extra.
	 */
	private void keywordSearch() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ztlySearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		searchStr = ztlySearchEditText.getEditableText().toString();
		if (searchStr != null && !"".equals(searchStr)) {
			HttpAPI.search(2, searchStr, new AsHttpClientInterface() {

				@Override
				public void onResponse(int httpCode, String responseValue) {
					if (httpCode == 200) {
						if (responseValue != null) {
							SearchResultBean entity = ParseJson.json2Beans(
									responseValue, SearchResultBean.class);
							if(entity.isIsSuccess()){
								String url = entity.getData();
								Intent intent = new Intent();
								intent.setClass(ZhutileyuanActivity.this,
										WebActivity.class);
								intent.putExtra("url", url);
								startActivity(intent);

								Log.i("search", url + "///");
							}
							
						}
					}

				}
			});
			// The popup closes as soon as the request is sent, without waiting for the reply.
			pop.dismiss();
		} else {
			toastPrintShort("请输入搜索的内容！");
		}
	}

	/**
	 * 分享对话框
	 * 
	 */
	private void showShareDialog() {
		// Built once and reused; later calls just show the same dialog.
		if (shareDialog == null) {
			shareDialog = new Dialog(this);
			shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			shareDialog.setContentView(R.layout.share_dialog_layout);
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = shareDialog.getWindow()
					.getAttributes();
			// Stretches the bottom-anchored dialog to the full display width.
			lp.width = display.getWidth(); // 设置宽度
			shareDialog.getWindow().setAttributes(lp);

			// These four buttons route to this activity's onClick, which dismisses the dialog
			// before sharing.
			shareDialog.findViewById(R.id.share_dialog_weixin_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_pengyouquan_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_sina_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_qq_btn)
					.setOnClickListener(this);
			shareDialog.findViewById(R.id.share_dialog_close_btn)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							shareDialog.dismiss();
						}
					});
		}
		shareDialog.show();
	}

	/**
	 * 乐园搜索PopWindow
	 */
	private void showPopupWindow() {

		// Each call inflates a fresh view and creates a new PopupWindow, replacing the previous
		// pop reference.
		View view = LayoutInflater.from(this).inflate(
				R.layout.sliding_drawer_search, null);
		Button confirmBtn = (Button) view
				.findViewById(R.id.ztly_confirm_search_btn);
		confirmBtn.setOnClickListener(this);
		areaGroup = (MyRadioGroup) view.findViewById(R.id.search_area_rg);
		brandGroup = (MyRadioGroup) view.findViewById(R.id.search_brand_rg);

		areaGroup.setOnCheckedChangeListener(this);
		brandGroup.setOnCheckedChangeListener(this);
		// The listeners are set before these check calls, so checking the "all" buttons runs
		// onCheckedChanged and resets area and brand to 0 and both labels to "全部" each time the
		// popup opens.
		areaGroup.check(R.id.search_ztly_qb_rb);
		brandGroup.check(R.id.search_ztly_qbbrand_rb);

		ztlySearchEditText = (EditText) view.findViewById(R.id.ztly_search_edt);
		ztlySearchEditText
				.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean flag = false;
						// Only the keyboard's search action triggers a search; returning true
						// marks the action as consumed.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							InputMethodManager imm = (InputMethodManager) ztlySearchEditText
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							keywordSearch();
							flag = true;
						}

						return flag;
					}
				});

		// Focusable so the text field can take input; the PaintDrawable background together with
		// outside touches lets a tap outside close it.
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		// Lets the soft keyboard show and resizes the popup instead of covering the search field.
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		pop.setBackgroundDrawable(new PaintDrawable());
		pop.setOutsideTouchable(true);
		pop.showAsDropDown(layoutTitle);
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Back inside the popup closes it and clears pop, so the activity's own back
				// handling does not run for that press.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					pop.dismiss();
					pop = null;
					return true;
				}
				return false;
			}

		});

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.search_ztly_yz_rb:
			area = 1;
			areaString = "亚洲";
			break;
		case R.id.search_ztly_oz_rb:
			areaString = "欧洲";
			area = 2;
			break;
		case R.id.search_ztly_dyz_rb:
			areaString = "大洋洲";
			area = 3;
			break;
		case R.id.search_ztly_bmz_rb:
			areaString = "北美洲";
			area = 4;
			break;
		case R.id.search_ztly_nmz_rb:
			areaString = "南美洲";
			area = 5;
			break;
		case R.id.search_ztly_fz_rb:
			areaString = "非洲";
			area = 6;
			break;
		case R.id.search_ztly_qb_rb:
			areaString = "全部";
			area = 0;
			break;
		case R.id.search_ztly_hqyc_rb:
			brandString = "环球影城";
			brand = 1;
			break;
		case R.id.search_ztly_dsnjt_rb:
			brandString = "迪士尼集团";
			brand = 3;
			break;
		case R.id.search_ztly_cljt_rb:
			brandString = "长隆集团";
			brand = 4;
			break;
		case R.id.search_ztly_hqc_rb:
			brandString = "华侨城";
			brand = 5;
			break;
		case R.id.search_ztly_lqjt_rb:
			brandString = "六旗集团";
			brand = 11;
			break;
		case R.id.search_ztly_tyyl_rb:
			brandString = "团圆娱乐";
			brand = 12;
			break;
		case R.id.search_ztly_bxyl_rb:
			brandString = "布希娱乐";
			brand = 13;
			break;
		case R.id.search_ztly_hsjtyl_rb:
			brandString = "贺森家庭娱乐";
			brand = 14;
			break;
		case R.id.search_ztly_qt_rb:
			brandString = "其他";
			brand = 6;
			break;
		case R.id.search_ztly_qbbrand_rb:
			brandString = "全部";
			brand = 0;
			break;
		default:
			break;
		}

	}

	/**
	 * Shares mWebUrl to QQ Zone with title, summary and one image URL; the listener only reports
	 * cancel, completion or failure with a toast.
	 */
	private void shareQQZone() {
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
				this);
		Bundle params = new Bundle();
		// Share type 1 is passed to the Qzone share type key.
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 1);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, mTitle);
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, mContent);
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, mWebUrl);
		ArrayList<String> imgList = new ArrayList<String>();
		imgList.add(mImageUrl);
		params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgList);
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

	private void shareWeiXin(int flag) {
		// Stops with a toast when the WeChat package is not installed.
		if (!Constants.isInstallPackage(this, "com.tencent.mm")) {
			toastPrintShort("微信未安装");
			return;
		}
		mwxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mWebUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);

		msg.title = mTitle;
		msg.description = mContent;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.logo);
		// The thumbnail comes from the bundled logo, not from mImageUrl.
		msg.thumbData = Util.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A millisecond timestamp keeps each request's transaction string distinct.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// Flag 0 sends to a single chat; any other value sends to the timeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		mwxAPI.sendReq(req);
	}

	/**
	 * Creates and registers the Weibo API on each call, and that instance is the one onNewIntent
	 * later uses to read the reply.
	 */
	private void shareSina() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
				"YOUR_SINA_APP_KEY");
		mWeiboShareAPI.registerApp();

		if (mWeiboShareAPI.isWeiboAppInstalled()) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

			TextObject textObject = new TextObject();
			textObject.title = mTitle;
			// The page URL is appended directly after the summary with no separator.
			textObject.description = mContent + mWebUrl;
			textObject.text = mContent + mWebUrl;
			weiboMessage.textObject = textObject;

			ImageObject imageObject = new ImageObject();
			// The request is only sent from this callback, after the remote image has finished
			// loading or failed.
			ImageLoader.getInstance().loadImage(mImageUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A failed load goes through the completion path with a null bitmap, so it
					// falls back to the logo below.
					onLoadingComplete(imageUri, view, null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(getResources(),
								R.drawable.logo);
					}
					imageObject.setImageObject(bitmap);
					weiboMessage.imageObject = imageObject;

					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMessage;

					boolean is = mWeiboShareAPI.sendRequest(ZhutileyuanActivity.this, request);
					System.out.println("weibo send : " + is);
				}
			});
		} else {
			toastPrintShort("未安装微博");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Weibo returns to this activity with a new intent; handleWeiboResponse reads it and calls
		// onResponse on this activity.
		super.onNewIntent(intent);

		// 从微博分享返回时，在此接收微博客户端返回的数据，结果回调到 onResponse
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Success, cancel and failure each show a toast, failure with the SDK's error message;
		// other codes are ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			toastPrintShort(R.string.weibosdk_demo_toast_share_success);
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			toastPrintShort(R.string.weibosdk_demo_toast_share_canceled);
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			toastPrintShort(getString(R.string.weibosdk_demo_toast_share_failed)
					+ "Error Message: " + baseResp.errMsg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps back through the WebView's history and resets the selection text to its
		// placeholder; area and brand keep their values. With no history left the activity
		// finishes.
		if (leyuanWebView.canGoBack()) {
			leyuanWebView.goBack();
			ztlySelectResultTv.setText("区域/知名品牌");
		} else {
			finish();
		}
	}
	
	/**
	 * Called once in startInvoke, so the label shows when the page was first loaded.
	 */
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullWebView.setLastUpdatedLabel(text);
	}
	private String formatDateTime(long time) {

		// A time of 0 gives an empty label instead of a formatted date.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}

}
