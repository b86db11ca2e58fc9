/*
 * Hosts a WebView that shows the portal page and lets the user share a fixed title, summary, link
 * and image to WeChat chat or timeline, Weibo, or QQ Zone. The views looked up in initWidget must
 * be set before startInvoke wires their listeners and loads the page. One click handler serves
 * both the toolbar icons and the buttons of a share dialog that is built on first use. Weibo
 * results come back through onNewIntent into onResponse. Leaving for the home screen takes two
 * back presses within two seconds.
 */
package com.prisatro.android.activity;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;

public class MainActivity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response {
    private WebView webView;
    /**
     * One Intent instance is reused for every trip to SearchActivity.
     */
    Intent intent = new Intent();

    /**
     * This URL is the page loaded at start and also the link attached to every share; the title,
     * content and image URL below feed all three share targets.
     */
    private String mWebUrl = "http://portal.example:90/";
    private String mTitle = "爱乐园";
    private String mContent = "上海迪士尼乐园开始了";
    private String mImageUrl = "http://images.example/share/0";
    /**
     * Recreated on each WeChat share rather than once per activity.
     */
    private IWXAPI mwxAPI;
    /**
     * Null until showShareDialog first builds it; after that the same instance is shown again.
     */
    private Dialog shareDialog;
    /**
     * Assigned only in shareSina, and also read by onNewIntent when Weibo hands control back.
     */
    private IWeiboShareAPI  mWeiboShareAPI;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initWidget() {
        webView = (WebView) findViewById(R.id.webView);
        layoutBack = (ImageView) findViewById(R.id.action_left_iv);
        layoutShare = (ImageView) findViewById(R.id.action_right_iv);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void startInvoke() {
        loadWebView();
        layoutBack.setOnClickListener(this);
        layoutShare.setOnClickListener(this);

        FinalDb.create(this, "prisatro.db", true);
    }

    /**
     * Configures the WebView before loading mWebUrl, so the page's scripts have JavaScript, DOM
     * storage and the PrisatroApp bridge from the first load.
     */
    public void loadWebView() {
        WebSettings ws = webView.getSettings();
        // 启用JavaScript
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);

        // Set cache size to 8 mb
        ws.setAppCacheMaxSize(1024 * 1024 * 8);

        // The app cache goes in the app's private cache directory, capped at 1024 * 1024 * 8 =
        // 8,388,608 bytes.
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        // Overview mode with a wide viewport opens the page zoomed out to fit the screen width.
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        webView.setSaveEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);// 设置webView背景色为透明
        webView.setWebViewClient(new MyWebViewClient(this));
        // 添加js交互接口类，并起别名 PrisatroApp
        webView.addJavascriptInterface(new ZhaoleyaunApp(this), "PrisatroApp");
        // Loading comes last so the settings, the client and the bridge already apply to this
        // first page.
        webView.loadUrl(mWebUrl);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.action_right_iv:
                showShareDialog();
                break;
            case R.id.share_dialog_weixin_btn:
                shareDialog.dismiss();
                // 0 picks the chat session; 1 on the next case picks the timeline.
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
     * Built once with no title bar, anchored to the bottom and stretched to the full display
     * width. The close button has its own listener, so it never reaches onClick.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new Dialog(this);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.setContentView(R.layout.share_dialog_layout);
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager windowManager = this.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
            lp.width = display.getWidth();
            shareDialog.getWindow().setAttributes(lp);
            shareDialog.findViewById(R.id.share_dialog_weixin_btn).setOnClickListener(this);
            shareDialog.findViewById(R.id.share_dialog_pengyouquan_btn).setOnClickListener(this);
            shareDialog.findViewById(R.id.share_dialog_sina_btn).setOnClickListener(this);
            shareDialog.findViewById(R.id.share_dialog_qq_btn).setOnClickListener(this);
            shareDialog.findViewById(R.id.share_dialog_close_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                }
            });
        }
        shareDialog.show();
    }
    /**
     * A new Tencent instance per call sends req_type 1 with a one-element image list holding
     * mImageUrl. Success, failure and cancel each only show a toast; the error text also goes to
     * standard output.
     */
    private void shareQQZone() {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle);
        params.putString("summary", mContent);
        params.putString("targetUrl", mWebUrl);
        ArrayList<String> imgList = new ArrayList<String>();
        imgList.add(mImageUrl);
        params.putStringArrayList("imageUrl", imgList);
        mTencent.shareToQzone(MainActivity.this, params, new IUiListener() {
            @Override
            public void onError(UiError error) {
                toastPrintShort("分享失败");
                System.out.println("onError: " + error.errorMessage);
            }

            @Override
            public void onComplete(Object obj) {
                toastPrintShort("分享完成");
            }

            @Override
            public void onCancel() {
                toastPrintShort("取消分享");
            }
        });
    }
    private void shareWeiXin(int flag) {
        // If the package is missing, nothing is sent and only a toast is shown.
        if (!Constants.isInstallPackage(this, "com.tencent.mm")) {
            toastPrintShort("微信未安装");
        } else {
            mwxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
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
            // The current time in milliseconds makes the transaction id differ between shares.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            // For example, flag 0 gives WXSceneSession, while 1 or any other value gives
            // WXSceneTimeline.
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            mwxAPI.sendReq(req);
        }
    }
    private void shareSina() {
        // The app is registered before the install check. The text is the content followed
        // directly by the link, with no separator.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        if(mWeiboShareAPI.isWeiboAppInstalled()){
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            textObject.title = mTitle;
            textObject.description = mContent + mWebUrl;
            textObject.text = mContent + mWebUrl;
            weiboMessage.textObject = textObject;
            ImageObject imageObject = new ImageObject();
            // The image loads asynchronously, so the request is built and sent only from the
            // callback, and nothing reaches Weibo until the load ends.
            ImageLoader.getInstance().loadImage(mImageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load reuses the completion path with a null bitmap, so it falls
                    // back to the logo below and the share still goes out.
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

                    // This flag only reports whether the request was dispatched; the share result
                    // arrives later through onResponse.
                    boolean is = mWeiboShareAPI.sendRequest(MainActivity.this, request);
                    System.out.println("weibo send : "+is);
                }
            });
        }else{
            toastPrintShort("未安装微博");
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从当前应用唤起微博并进行分享后，返回到当前应用时，在此处接收微博客户端返回的数据
        mWeiboShareAPI.handleWeiboResponse(intent, this);

    }
    @Override
    public void onResponse(BaseResponse baseResp) {
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                toastPrintShort(R.string.weibosdk_demo_toast_share_success);
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                toastPrintShort(R.string.weibosdk_demo_toast_share_canceled);
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                toastPrintShort(getString(R.string.weibosdk_demo_toast_share_failed)+ "Error Message: " + baseResp.errMsg);
                break;
        }
    }
    // 快速点击2次退出应用程序
    long waitTime = 2000;
    /**
     * Time of the last back press that showed the prompt. Because it starts at 0, the first press
     * always prompts.
     */
    long touchTime = 0;

    /**
     * For example, a prompt at 10,000 ms followed by a press at 11,500 gives 1,500 < 2,000 and
     * opens the home screen. A press at 12,500 instead gives 2,500, which prompts again and resets
     * touchTime. The home intent sends the user to the launcher without finishing this activity.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - touchTime) >= waitTime) {
            toastPrintShort(this, R.string.main_activity_back_exit_text);
            touchTime = currentTime;
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

}
