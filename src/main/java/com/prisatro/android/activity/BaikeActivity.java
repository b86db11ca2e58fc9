/*
 * Shows a web page chosen by the launching intent, with a title of either industry research or
 * park encyclopedia, and lets the user search, refresh and share the page. startInvoke reads the
 * intent extras, configures the WebView and loads the first URL. A keyboard search then swaps the
 * page for the URL returned by the server. mWebUrl always holds the URL most recently loaded by
 * the code, and it is what pull-to-refresh reloads and what every share target links to. Sharing
 * goes through a bottom dialog whose buttons call back into the same onClick; Weibo results return
 * through onNewIntent to onResponse.
 */
package com.prisatro.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.prisatro.entity.SearchResultBean;
import com.prisatro.jsutil.MyWebViewClient;
import com.prisatro.jsutil.ZhaoleyaunApp;
import com.prisatro.net.AsHttpClient;
import com.prisatro.net.HttpAPI;
import com.prisatro.net.ParseJson;
import com.prisatro.share.Util;
import com.prisatro.util.Constants;
import com.prisatro.widget.PullToRefreshBase;
import com.prisatro.widget.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 乐园百科  行业研究
 * 
 */
public class BaikeActivity extends BaseActivity implements View.OnClickListener, IWeiboHandler.Response {

    /**
     * Search text box; it is cleared on back navigation so it does not show a query for a page the
     * user has left.
     */
    private EditText searchEditText;
    /**
     * Pull-to-refresh wrapper; the WebView it hosts is taken out as baikeWebView in startInvoke.
     */
    private PullToRefreshWebView mPullWebView;
    private WebView baikeWebView;
    /**
     * 4 为行业研究，其他为乐园百科
     */
    private int searchType = 4;
    /**
     * 分享界面
     */
    private Dialog shareDialog;

    /**
     * URL of the page currently shown. Set from the intent in startInvoke and replaced after each
     * successful search; read by refresh and by all three share methods.
     */
    private String mWebUrl = "";
    /**
     * Share title, summary and image URL are fixed values used by every share target regardless of
     * the page shown.
     */
    private String mTitle = "爱乐园";
    private String mContent = "上海迪士尼乐园开始了";
    private String mImageUrl = "http://image-host.example/avatar/0";
    /**
     * Assigned only inside shareSina, so it stays null until the user has started a Weibo share.
     */
    private IWeiboShareAPI mWeiboShareAPI; // 微博分享
    private IWXAPI mwxAPI; // 微信的分享
    /** 搜索内容 */
    private String searchStr;

    /**
     * 要用在刷新后的时间显示上，所以在这里定义该格式
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_baike_yanjiu);
    }

    @Override
    public void initWidget() {
        // layoutBack, layoutShare and layoutTitle come from BaseActivity; they must be bound here
        // before startInvoke attaches listeners and sets the title.
        layoutBack = (ImageView) findViewById(R.id.action_left_iv);
        layoutShare = (ImageView) findViewById(R.id.action_right_iv);
        layoutTitle = (TextView) findViewById(R.id.action_center_tv);
        searchEditText = (EditText) findViewById(R.id.baike_search_content_edt);
        mPullWebView = (PullToRefreshWebView) findViewById(R.id.baike_web_wv);
    }

    @Override
    public void startInvoke() {
        layoutBack.setOnClickListener(this);
        layoutShare.setOnClickListener(this);

        // A missing extra falls back to 4, so the default screen is industry research.
        searchType = getIntent().getIntExtra("type", 4);

        if (searchType == 4) {
            layoutTitle.setText("行业研究");
        } else {
            layoutTitle.setText("乐园百科");
        }

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索
                    InputMethodManager imm = (InputMethodManager) searchEditText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the request is sent, so the result page is not
                    // covered by it.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimming means input of only spaces counts as empty and produces the prompt
                    // toast instead of a request.
                    searchStr = searchEditText.getEditableText().toString().trim();
                    // 乐园百科    行业研究
                    baikeOrYanjiuSearch();
                    return true;
                }
                return false;
            }
        });

        mPullWebView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                        // Reloads mWebUrl, so after a search the refresh reloads the search result
                        // page, not the page opened by the intent.
                        baikeWebView.loadUrl(mWebUrl);
                        // The refresh header is closed right after loadUrl is called, without
                        // waiting for the page to finish loading.
                        mPullWebView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
                    }
                });
        // Assigned after the refresh listener is attached; this works because the listener only
        // reads baikeWebView when the user pulls, which cannot happen before startInvoke returns.
        baikeWebView = mPullWebView.getRefreshableView();// 获取WebView

        String urlString = getIntent().getStringExtra("url");
        WebSettings ws = baikeWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes for the application cache, stored in the app's private
        // cache directory set just below.
        ws.setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓冲大小，我设的是8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        baikeWebView.setSaveEnabled(false);
        baikeWebView.setBackgroundColor(Color.TRANSPARENT);
        baikeWebView.setWebViewClient(new MyWebViewClient(BaikeActivity.this));
        // Page scripts can call the methods of ZhaoleyaunApp through the global name PrisatroApp,
        // since JavaScript is enabled above.
        baikeWebView.addJavascriptInterface(
                new ZhaoleyaunApp(BaikeActivity.this), "PrisatroApp");
        // The path from the intent is appended to a fixed host; if the extra is absent, Java
        // string concatenation appends the text null.
        mWebUrl = "http://park-portal.example:90/" + urlString;
        baikeWebView.loadUrl(mWebUrl);

        // Sets the refresh header's time label once, when the screen opens.
        setLastUpdateTime();
    }

    /**
     * 搜索
     */
    private void baikeOrYanjiuSearch() {
        // Guards against an empty query so no request is sent for blank input.
        if (searchStr == null || searchStr.isEmpty()) {
            toastPrintShort("请输入搜索内容！");
        } else {
            HttpAPI.search(searchType, searchStr, new AsHttpClient.AsHttpClientInterface() {

                @Override
                public void onResponse(int httpCode, String responseValue) {
                    // Any status other than 200, or a null body, is ignored silently with no
                    // toast.
                    if (httpCode == 200) {
                        if (responseValue != null) {
                            SearchResultBean entity = ParseJson.json2Beans(responseValue,
                                    SearchResultBean.class);
                            // Only a success flag in the parsed response replaces the page; the
                            // data field is taken to be the URL to show.
                            if (entity.isIsSuccess()) {
                                String url = entity.getData();
                                // Storing the URL first lets later refresh and share actions use
                                // the search result.
                                mWebUrl = url;
                                baikeWebView.loadUrl(url);
                                Log.i("search", url + "///");
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Handles both the toolbar icons and the share dialog buttons, because showShareDialog
        // registers this activity as their listener.
        switch (v.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.action_right_iv:// 分享
                showShareDialog();
                break;

            // 分享
            case R.id.share_dialog_weixin_btn:
                // Each share button closes the dialog before starting its share, so the dialog is
                // not left open behind the target app.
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
     * 分享
     */
    private void showShareDialog() {
        // The dialog is built once on first use and reused; later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new Dialog(BaikeActivity.this);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.share_dialog_layout);
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);

            WindowManager wm = getWindowManager();
            Display display = wm.getDefaultDisplay();
            WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
            // Setting the window width to the display width, together with bottom gravity, makes
            // the dialog span the screen edge to edge at the bottom.
            lp.width = display.getWidth(); // 设置宽度
            shareDialog.getWindow().setAttributes(lp);

            shareDialog.findViewById(R.id.share_dialog_weixin_btn).setOnClickListener(this);// 微信
            shareDialog.findViewById(R.id.share_dialog_pengyouquan_btn).setOnClickListener(
                    this);// 朋友圈
            shareDialog.findViewById(R.id.share_dialog_sina_btn).setOnClickListener(this);// 新浪
            shareDialog.findViewById(R.id.share_dialog_qq_btn).setOnClickListener(this);// QQ
            // The close button has its own listener because it only dismisses and needs no case in
            // onClick.
            shareDialog.findViewById(R.id.share_dialog_close_btn).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
        }

        shareDialog.show();
    }

    /**
     * QQ空间的分享
     */
    private void shareQQZone() {
        // A new Tencent client is created on each share; results are reported only through the
        // IUiListener below.
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", BaikeActivity.this);

        Bundle params = new Bundle();
        // Image-and-text type, so the title, summary, target URL and a one-item image list are all
        // sent.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, mTitle);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, mContent);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, mWebUrl);
        ArrayList<String> imgList = new ArrayList<String>();
        imgList.add(mImageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgList);
        mTencent.shareToQzone(BaikeActivity.this, params, new IUiListener() {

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

    /**
     * 微信的分享
     * 
     * @param flag 0 为会话，其他为朋友圈
     */
    private void shareWeiXin(int flag) {
        // Checks for the WeChat package first so an absent app gives a toast instead of a failed
        // request.
        if (!Constants.isInstallPackage(BaikeActivity.this, "com.tencent.mm")) {
            toastPrintShort("微信未安装");
        } else {
            mwxAPI = WXAPIFactory.createWXAPI(BaikeActivity.this,
                    "YOUR_WEIXIN_APP_ID", false);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mWebUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = mTitle;
            msg.description = mContent;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                    R.drawable.logo);
            // The app logo, not mImageUrl, is used as the thumbnail, so WeChat shares never need a
            // network download.
            msg.thumbData = Util.bmpToByteArray(thumb, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds makes each transaction id distinct, for example
            // webpage followed by the millisecond count.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // flag 0 sends to a chat session; any other value, such as 1 from onClick, posts to
            // the timeline.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession // 会话
                    : SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
            mwxAPI.sendReq(req);
        }
    }

    /**
     * 新浪的分享
     */
    private void shareSina() {
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(BaikeActivity.this,
                "YOUR_SINA_APP_KEY");
        // registerApp is called before the install check, on every share, with a freshly created
        // API object.
        mWeiboShareAPI.registerApp();
        if (mWeiboShareAPI.isWeiboAppInstalled()) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            TextObject textObject = new TextObject();
            textObject.title = mTitle;
            // The content and URL are joined with no separator, so the link follows the summary
            // text directly.
            textObject.description = mContent + mWebUrl;
            textObject.text = mContent + mWebUrl;
            weiboMessage.textObject = textObject;

            ImageObject imageObject = new ImageObject();
            // The image is fetched asynchronously, so the Weibo request is built and sent only
            // inside the loading callbacks.
            ImageLoader.getInstance().loadImage(mImageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed download is routed to onLoadingComplete with a null bitmap, so the
                    // share still goes out using the logo.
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

                    // The boolean only reports whether the request was handed to Weibo; the actual
                    // outcome arrives later in onResponse.
                    boolean is = mWeiboShareAPI.sendRequest(BaikeActivity.this,
                            request);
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
        // Weibo returns to this activity with a new intent; handleWeiboResponse parses it and
        // calls onResponse below with the result.
        mWeiboShareAPI.handleWeiboResponse(intent, this); // 当前应用唤起微博分享后，返回当前应用
                                                          // 是BaikeActivity
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Only success, cancel and failure produce a toast; any other error code is ignored.
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                toastPrintShort(R.string.weibosdk_demo_toast_share_success);
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                toastPrintShort(R.string.weibosdk_demo_toast_share_canceled);
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                toastPrintShort(
                        getString(R.string.weibosdk_demo_toast_share_failed)
                                + "Error Message: " + baseResp.errMsg);
                break;
        }
    }

    /**
     * 更新刷新时间显示
     */
    private void setLastUpdateTime() {
        // Labels the refresh header with the current time as month-day hour:minute on a 24-hour
        // clock.
        String text = formatDateTime(System.currentTimeMillis());
        mPullWebView.setLastUpdatedLabel(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 yields an empty label instead of a formatted date.
        if (0 == time) {
            return "";
        }

        return mDateFormat.format(new Date(time));
    }

    /**
     * 回退键
     */
    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, clearing the search box at each step, and only
        // closes the screen once no earlier page remains.
        if (baikeWebView.canGoBack()) {
            searchEditText.setText("");
            baikeWebView.goBack();
        } else {
            finish();
        }
    }
}
