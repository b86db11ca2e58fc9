/*
 * Shows a filterable page of recommended activities inside a pull-to-refresh WebView, with four
 * bottom-sheet pickers for type, region, month and status, plus sharing of the current page to
 * WeChat, Weibo and QQ Zone. startInvoke loads the initial page and fetches the picker option
 * lists in the background. Tapping a filter label opens a picker; pressing the dialog's finish
 * button updates that label and sends all four chosen values to a search call. The search call
 * returns a new page URL, which is loaded and kept in mWebUrl, so the refresh and share actions
 * use it.
 */
package com.prisatro.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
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
import com.prisatro.entity.HuodongLeixingBean;
import com.prisatro.entity.ItemInfo;
import com.prisatro.entity.SearchResultBean;
import com.prisatro.jsutil.MyWebViewClient;
import com.prisatro.jsutil.ZhaoleyaunApp;
import com.prisatro.net.AsHttpClient;
import com.prisatro.net.HttpAPI;
import com.prisatro.net.ParseJson;
import com.prisatro.share.Util;
import com.prisatro.util.Constants;
import com.prisatro.widget.CustomNumberPicker;
import com.prisatro.widget.PullToRefreshBase;
import com.prisatro.widget.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuodongTuijianActivity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response {

	private PullToRefreshWebView mPullWebView;
	private WebView webView;
	
	TextView dialogTitleTextView;	//dialog's title
	TextView dialogFinish;			//dialog's complete button
	/**
	 * Rebuilt by each showDialog call; its index is the position in whichever option list
	 * selectType points at.
	 */
	CustomNumberPicker items = null;					//select item dialog's items
	private Dialog dialog;
	/**
	 * Each list stays null until getLeixingData gets a successful response, and the filter clicks
	 * do nothing while it is null.
	 */
	private List<ItemInfo> typeList;
	private List<ItemInfo> cityList;
	private List<ItemInfo> monthList;
	private List<ItemInfo> statusList;
	String typeString = "";
	String cityString = "";
	String monthString = "";
	String statusString = "";
	/**
	 * Which picker is open: 1 type, 2 region, 3 month, 4 status, 0 before any picker. The
	 * value-change listener and changeTextView both switch on it.
	 */
	int selectType = 0;
	
	/**
	 * Selected option values sent to tuijianSearch. They are kept between dialogs, so each search
	 * combines the latest choice for all four filters, or 0 where none was made.
	 */
	int type = 0;
	int city = 0;
	int month = 0;
	int status = 0;
	
	private TextView hdtjTypeTextView;	//活动推荐的活动类型选择
	private TextView hdtjDiquTextView;	//活动推荐的活动地区选择
	private TextView hdtjMonthsTextView;	//活动推荐的月份选择
	private TextView hdtjStateTextView;		//活动推荐的状态选择
	
	/**
	 * URL of the page now shown. Pull-to-refresh reloads it and every share target links to it.
	 */
	private String mWebUrl = "";
	private String mTitle = "爱乐园";
	private String mContent = "上海迪士尼乐园开始了";
	private String mImageUrl = "http://images.example/share/0";
	
	private Dialog shareDialog;
	private IWXAPI mwxAPI;
	private IWeiboShareAPI  mWeiboShareAPI = null;
	
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_activitytuijian);
	}

	@Override
	public void initWidget() {
		layoutBack = (ImageView) this.findViewById(R.id.action_left_iv);
		layoutShare = (ImageView) this.findViewById(R.id.action_right_iv);
		layoutTitle = (TextView) this.findViewById(R.id.action_center_tv);
		
		hdtjTypeTextView = (TextView) this.findViewById(R.id.hdtj_select_type_tv);
		hdtjDiquTextView = (TextView) this.findViewById(R.id.hdtj_select_diqu_tv);
		hdtjMonthsTextView = (TextView) this.findViewById(R.id.hdtj_select_months_tv);
		hdtjStateTextView = (TextView) this.findViewById(R.id.hdtj_select_state_tv);
		 
		mPullWebView = (PullToRefreshWebView) this.findViewById(R.id.hdtj_web_wv);
	}

	@Override
	public void startInvoke() {
		layoutBack.setOnClickListener(this);
		layoutShare.setOnClickListener(this);
		layoutTitle.setText("活动推荐");
		
		hdtjDiquTextView.setOnClickListener(this);
		hdtjMonthsTextView.setOnClickListener(this);
		hdtjStateTextView.setOnClickListener(this);
		hdtjTypeTextView.setOnClickListener(this);
		
		//获取类型和地区
		getLeixingData();
		
		// Relative path from the launching intent, appended to the portal host further down.
		String urlString = getIntent().getStringExtra("url"); 
		mPullWebView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<WebView> refreshView) {
				// This runs only on a pull, after webView has been assigned below, so the field is
				// already set by then.
				webView.loadUrl(mWebUrl);
				mPullWebView.onPullDownRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
			}

		});
		
		webView = mPullWebView.getRefreshableView();
	    WebSettings ws = webView.getSettings();
	    ws.setJavaScriptEnabled(true);
	    ws.setDomStorageEnabled(true);
	    
	    // 8 MB, that is 8 × 1024 × 1024 = 8388608 bytes of application cache.
	    ws.setAppCacheMaxSize(1024*1024*8);
	    String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();  
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);  
        ws.setAppCacheEnabled(true);
        
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        
        webView.setSaveEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new MyWebViewClient(HuodongTuijianActivity.this));
        // Pages loaded here can call the ZhaoleyaunApp methods through the JavaScript name
        // PrisatroApp.
        webView.addJavascriptInterface(new ZhaoleyaunApp(HuodongTuijianActivity.this), "PrisatroApp");
		
        mWebUrl = "http://portal.example:90/"+urlString;
        webView.loadUrl(mWebUrl);
        
        setLastUpdateTime();
	}

	@Override
	public void onClick(View v) {
		// Up arrow shown while a picker is open. changeTextView swaps it back to the down arrow
		// when the choice is confirmed.
		Drawable nav_up=getResources().getDrawable(R.drawable.hdtj_sanjiao_up_icon);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		switch (v.getId()) {
		case R.id.action_left_iv:
			finish();
			break;
			
		case R.id.action_right_iv:
			showShareDialog();
			break;
			
		// Before the picker opens, the first option is preselected. NumberPicker only reports
		// changes, so pressing finish without scrolling confirms index 0.
		case R.id.hdtj_select_type_tv:
			if (typeList != null) {
				type = typeList.get(0).getValue();
				typeString = typeList.get(0).getName();
				selectType = 1;
				
				hdtjTypeTextView.setTextColor(Color.parseColor("#F88000"));
				hdtjTypeTextView.setCompoundDrawables(null, null, nav_up, null);
				
				showDialog("请选择类型", listToArray(typeList));
			}
			break;
			
		case R.id.hdtj_select_diqu_tv:
			if ( cityList != null) {
				city = cityList.get(0).getValue();
				cityString = cityList.get(0).getName();
				selectType = 2;
				
				hdtjDiquTextView.setTextColor(Color.parseColor("#F88000"));
				hdtjDiquTextView.setCompoundDrawables(null, null, nav_up, null);
				showDialog("请选择地区", listToArray(cityList));
			}
			break;
			
		case R.id.hdtj_select_months_tv:
			if (monthList != null) {
				month = monthList.get(0).getValue();
				monthString = monthList.get(0).getName();
				selectType = 3;
				
				hdtjMonthsTextView.setTextColor(Color.parseColor("#F88000"));
				hdtjMonthsTextView.setCompoundDrawables(null, null, nav_up, null);
				showDialog("请选择月份", listToArray(monthList));
			}
			break;
			
		case R.id.hdtj_select_state_tv:
			if (statusList != null) {
				status = statusList.get(0).getValue();
				statusString = statusList.get(0).getName();
				selectType = 4;
				
				hdtjStateTextView.setTextColor(Color.parseColor("#F88000"));
				hdtjStateTextView.setCompoundDrawables(null, null, nav_up, null);
				showDialog("请选择活动状态", listToArray(statusList));
			}
			break;
			
		// Finish button of the picker dialog. It writes the chosen label to its TextView, then
		// searches using all four current values.
		case R.id.select_item_dialog_close_tv:
			if (dialog != null) {
				dialog.dismiss();
			}
			changeTextView();
			tuijianSearch();
			break;
		
		// The share buttons dismiss the dialog before sharing. Handler 0 targets a WeChat chat and
		// 1 targets Moments, as mapped in shareWeiXin.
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
		}
	}
	
	
	/**
	 * 点击dialog的完成按钮后改变TextView上待显示的文字
	 */
	public void changeTextView(){
		// Down arrow and grey text mark a filter as not being edited. Only the label named by
		// selectType is updated.
		Drawable nav_up=getResources().getDrawable(R.drawable.hdtj_sanjiao_down_icon);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		switch (selectType) {
		case 1:
			hdtjTypeTextView.setTextColor(Color.parseColor("#999999"));
			hdtjTypeTextView.setCompoundDrawables(null, null, nav_up, null);
			hdtjTypeTextView.setText(typeString);
			break;
		case 2:
			hdtjDiquTextView.setTextColor(Color.parseColor("#999999"));
			hdtjDiquTextView.setCompoundDrawables(null, null, nav_up, null);
			hdtjDiquTextView.setText(cityString);
			break;
		case 3:
			hdtjMonthsTextView.setTextColor(Color.parseColor("#999999"));
			hdtjMonthsTextView.setCompoundDrawables(null, null, nav_up, null);
			hdtjMonthsTextView.setText(monthString);
			break;
		case 4:
			hdtjStateTextView.setTextColor(Color.parseColor("#999999"));
			hdtjStateTextView.setCompoundDrawables(null, null, nav_up, null);
			hdtjStateTextView.setText(statusString);
			break;
		}
	}
	
	/**
	 * 获取活动推荐的活动类型（包括地区，月份，状态）
	 */
	private void getLeixingData() {
		// The four lists are replaced only when the HTTP status is 200 and the body reports
		// success. Any other status shows a network-error toast and leaves the lists as they were.
		HttpAPI.getHuodongTuiJianType(new AsHttpClient.AsHttpClientInterface() {
			
			@Override
			public void onResponse(int httpCode, String responseValue) {
				if (httpCode == 200) {
					if (responseValue != null) {
						HuodongLeixingBean entity = ParseJson.json2Beans(responseValue, HuodongLeixingBean.class);
						if (entity.isIsSuccess()) {
							typeList = entity.getData().getType();
							cityList = entity.getData().getCity();
							monthList = entity.getData().getMonth();
							statusList = entity.getData().getStatus();
						}
					}
				} else {
					toastPrintShort("网络异常");
				}
			}
		});
	}

	/**
	 * Maps each option to its display name in order, so array index i matches list index i used by
	 * the picker listener. Returns null for a null list.
	 */
	private String[] listToArray(List<ItemInfo> list){
		if (list != null) {
			String[] s = new String[list.size()];
			for (int i = 0; i < list.size();i++) {
				s[i] = list.get(i).getName();
			}
			
			return s;
		}
		return null;
	}
	/**
	 * 活动推荐按照条件搜索
	 */
	private void tuijianSearch(){
		// On a successful 200 response, the data field is taken as a page URL. It is loaded, then
		// stored in mWebUrl for refresh and sharing. Failures are ignored silently.
		HttpAPI.tuijianSearch(type, city, month, status, new AsHttpClient.AsHttpClientInterface() {
			
			@Override
			public void onResponse(int httpCode, String responseValue) {
				if (httpCode == 200) {
					if (responseValue != null) {
						SearchResultBean entity = ParseJson.json2Beans(responseValue, SearchResultBean.class);
						if (entity.isIsSuccess()) {
							String url = entity.getData();
							webView.loadUrl(url);
							mWebUrl = url;
							Log.i("search", url+"///");
						}
					}
				} 
			}
		});
	}
	
	/**
	 * Builds a new dialog on each call, so the picker always starts at index 0, matching the
	 * preselection done in onClick.
	 */
	public void showDialog(final String title,String[] itemArray) {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	LayoutInflater inflater = LayoutInflater.from(this);
    	View view = inflater.inflate(R.layout.dialog_hdtuj,null);
    	
    	items = (CustomNumberPicker)view.findViewById(R.id.select_item_dialog_content_np);
    	dialogTitleTextView = (TextView) view.findViewById(R.id.select_item_dialog_title_tv);
    	dialogFinish = (TextView) view.findViewById(R.id.select_item_dialog_close_tv);
    	dialogFinish.setOnClickListener(this);
    	
    	dialogTitleTextView.setText(title);
    	items.setDisplayedValues(itemArray);
    	// Indices run from 0 to length−1. For example, three names give a range of 0..2, and a
    	// single name gives 0..0.
    	items.setMaxValue(itemArray.length-1);
    	items.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Copies both the label and the value of the newly selected index into the fields
				// of the active filter, as chosen by selectType.
				switch (selectType) {
				case 1:
					typeString = typeList.get(newVal).getName();
					type = typeList.get(newVal).getValue();
					break;
				case 2:
					cityString = cityList.get(newVal).getName();
					city = cityList.get(newVal).getValue();
					break;
				case 3:
					monthString = monthList.get(newVal).getName();
					month = monthList.get(newVal).getValue();
					break;
				case 4:
					statusString = statusList.get(newVal).getName();
					status = statusList.get(newVal).getValue();
					break;
				}
			}
		});
    	dialog.setContentView(view); 
    	dialog.getWindow().setGravity(Gravity.BOTTOM);
    	WindowManager m =  getWindowManager();
    	Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
    	WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值  
    	p.width = d.getWidth();    //宽度设置为屏幕  
    	// The sheet fills the screen width and 30% of its height. For example, a 1920-pixel-tall
    	// display gives (int)(1920 × 0.3) = 576.
    	p.height = (int)(d.getHeight() * 0.3);
    	dialog.getWindow().setAttributes(p);     //设置生效
    	// The dialog can only be left through its finish button, which guarantees the label update
    	// and the search run.
    	dialog.setCanceledOnTouchOutside(false);
    	dialog.show();
    }
	
	/**
	 * 显示分享弹出
	 */
	private void showShareDialog() {
		// Built once, then reused. Its platform buttons route to this activity's onClick, and the
		// close button only dismisses it.
		if (shareDialog == null) {
			shareDialog = new Dialog(this);
			shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			shareDialog.setContentView(R.layout.share_dialog_layout);
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
	    	WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值  
	    	p.width = d.getWidth();    //宽度设置为屏幕  
	    	shareDialog.getWindow().setAttributes(p);     //设置生效
	    	shareDialog.findViewById(R.id.share_dialog_weixin_btn).setOnClickListener(this);
	    	shareDialog.findViewById(R.id.share_dialog_pengyouquan_btn).setOnClickListener(this);
	    	shareDialog.findViewById(R.id.share_dialog_sina_btn).setOnClickListener(this);
	    	shareDialog.findViewById(R.id.share_dialog_qq_btn).setOnClickListener(this);
	    	shareDialog.findViewById(R.id.share_dialog_close_btn).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareDialog.dismiss();
				}
			});
		}
		
		shareDialog.show();
	}
	
	/**
	 * 分享到QQ空间
	 */
	private void shareQQZone() {
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		Bundle params = new Bundle();
		// The Bundle carries the share type, title, summary, target URL and a one-item image URL
		// list. The listener turns the outcome into a toast.
		params.putInt("req_type", 1);
		params.putString("title", mTitle);//必填
		params.putString("summary", mContent);//选填
		params.putString("targetUrl", mWebUrl);//必填
		ArrayList<String> imgList = new ArrayList<String>();
		imgList.add(mImageUrl);
		params.putStringArrayList("imageUrl", imgList);
		mTencent.shareToQzone(this, params, new IUiListener() {
			
			@Override
			public void onError(UiError e) {
				toastPrintShort("分享失败");
				System.out.println("onError: " + e.errorMessage);
			}
			
			@Override
			public void onComplete(Object response) {
				toastPrintShort("分享完成");
			}
			
			@Override
			public void onCancel() {
				toastPrintShort("取消分享");
			}
		});
	}
	
	/**
	 * 分享到微信好友或朋友圈
	 * 0微信，1朋友圈
	 */
	private void shareWeiXin(int flag){
		// Checks first that the WeChat package is installed. If it is not, only a toast is shown
		// and nothing is sent.
		if (!Constants.isInstallPackage(HuodongTuijianActivity.this, "com.tencent.mm")) {
			toastPrintShort("微信未安装");
		} else {
			mwxAPI = WXAPIFactory.createWXAPI(HuodongTuijianActivity.this, "YOUR_WX_APP_ID", false);
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = mWebUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = mTitle;
			msg.description = mContent;
			Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
			// The bundled logo is always used as the thumbnail. The network image in mImageUrl is
			// not used for WeChat.
			msg.thumbData = Util.bmpToByteArray(thumb, true);
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Timestamp-based transaction ID, so successive requests carry different identifiers.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = msg;
			// Any flag other than 0 selects the Moments timeline.
			req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			mwxAPI.sendReq(req);
		}
	}
	
	/**
	 * 分享到新浪微博
	 */
	private void shareSina() {
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(HuodongTuijianActivity.this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		if (mWeiboShareAPI.isWeiboAppInstalled()) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			TextObject textObject = new TextObject();
			textObject.title = mTitle;
			// The page URL is appended to the text, so the post carries a link even though the
			// message has no webpage object.
			textObject.description = mContent+mWebUrl;
			textObject.text = mContent+mWebUrl;
			weiboMessage.textObject = textObject;
			
			ImageObject imageObject = new ImageObject();
			// Loading is asynchronous, so the request is sent only from the completion callback,
			// once the image is ready.
			ImageLoader.getInstance().loadImage(mImageUrl, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// A failed load is handled as a completion with a null bitmap, which falls
					// back to the bundled logo below.
					onLoadingComplete(imageUri, view, null);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
					}
					imageObject.setImageObject(bitmap);
					weiboMessage.imageObject = imageObject;
			
					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.multiMessage = weiboMessage;
					boolean is = mWeiboShareAPI.sendRequest(HuodongTuijianActivity.this, request);
					System.out.println("weibo send : "+is);
				}
			});
		} else {
			toastPrintShort("未安装微博");
		}
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 未分享过微博时尚未创建
        if (mWeiboShareAPI != null) {
            // The Weibo SDK delivers its share result through this intent. handleWeiboResponse
            // passes it to onResponse below.
            mWeiboShareAPI.handleWeiboResponse(intent, this);
        }
    }

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 show success, cancel and failure toasts. The failure toast appends the
		// SDK's error message. Any other code shows nothing.
		switch (baseResp.errCode) {
        case 0:
        	toastPrintShort(R.string.weibosdk_demo_toast_share_success);
            break;
        case 1:
        	toastPrintShort(R.string.weibosdk_demo_toast_share_canceled);
            break;
        case 2:
        	toastPrintShort(getString(R.string.weibosdk_demo_toast_share_failed)
                    + "Error Message: " + baseResp.errMsg);
            break;
    }
	}
	
	private void setLastUpdateTime() {
		// Records when the page was first loaded as the refresh header's "last updated" label.
		// Pulling to refresh does not update it.
		String text = formatDateTime(System.currentTimeMillis());
		mPullWebView.setLastUpdatedLabel(text);
	}

	private String formatDateTime(long time) {
		// A time of 0 gives an empty label. Otherwise the pattern yields month-day hour:minute in
		// 24-hour form, for example 03-15 14:05.
		if (0 == time) {
			return "";
		}
		return mDateFormat.format(new Date(time));
	}
	
	@Override
	public void onBackPressed() {
		// Going back inside the WebView resets all four labels to their default captions. The
		// stored filter values stay unchanged, so the next search still uses them.
		if (webView.canGoBack()) {
			webView.goBack();
			hdtjTypeTextView.setText("类型");
			hdtjDiquTextView.setText("地区");
			hdtjMonthsTextView.setText("月份");
			hdtjStateTextView.setText("活动状态");
		} else {
			finish();
		}
	}
}
