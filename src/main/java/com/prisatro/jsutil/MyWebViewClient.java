/*
 * Keeps link navigation inside the WebView. When loading fails, it hides the WebView and shows an
 * inflated error page in its parent LinearLayout. The error page's retry button removes that page,
 * shows the WebView again with a new client, and reloads the URL that first failed.
 */
package com.prisatro.jsutil;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.android.activity.R;

public class MyWebViewClient  extends WebViewClient {

	private WebView mWebView;
	private String url = "";
	private Context context;
	private View mErrorView;

	public MyWebViewClient(Context context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView the load was handled here.
		return true;
	}

	

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only the first failure is recorded, so retry returns to that URL rather than a later
		// one.
		if("".equals(url)){
			url = failingUrl;
		}
		if(mWebView == null){
			mWebView = view;
		}
		view.clearCache(true);
		view.clearHistory();
   		String data = "";  
		view.loadUrl("javascript:document.body.innerHTML=\"" + data + "\"");  
		view.setVisibility(View.GONE);
		showErrorPage();
		mErrorView.setVisibility(View.VISIBLE);
	}

	protected void showErrorPage() {
		if(mErrorView == null){
			// mWebView is set in onReceivedError before this runs; the parent must be a
			// LinearLayout or the cast throws.
			LinearLayout webParentView = (LinearLayout)mWebView.getParent();
			initErrorPage();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			webParentView.addView(mErrorView, lp);
		}
	}
	
	protected void initErrorPage() {
		if(mErrorView == null){
			mErrorView = View.inflate(context, R.layout.online_error, null);
			TextView textView = (TextView)mErrorView.findViewById(R.id.online_error_btn_retry);  
			textView.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) {  
					((LinearLayout) mErrorView.getParent()).removeView(mErrorView);
					mWebView.setVisibility(View.VISIBLE);
					// A fresh client starts with no recorded URL and no error view.
					mWebView.setWebViewClient(new MyWebViewClient(context));
					mWebView.loadUrl(url);
				}  
			});
		}
	}
}
