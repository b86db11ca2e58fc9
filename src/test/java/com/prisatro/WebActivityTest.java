package com.prisatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prisatro.android.activity.BaikeActivity;
import com.prisatro.android.activity.HuodongTuijianActivity;
import com.prisatro.android.activity.R;
import com.prisatro.android.activity.SearchActivity;
import com.prisatro.android.activity.WebActivity;
import com.prisatro.android.activity.ZhutileyuanActivity;
import com.prisatro.jsutil.ZhaoleyaunApp;
import com.prisatro.widget.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	static WebActivity open(String url, String title, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("url", url).putExtra("title", title).putExtra("type", type);
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	static WebView webView(WebActivity web) {
		return ((PullToRefreshWebView) web.findViewById(R.id.web_wv)).getRefreshableView();
	}

	@Test
	public void relativeUrlLoadsUnderSiteAndBackReturnsToSearch() {
		WebActivity web = open("park/1.html", null, 100);
		assertEquals("搜索", ((TextView) web.findViewById(R.id.action_center_tv)).getText().toString());
		assertEquals("http://leisure-site.example:90/park/1.html", shadowOf(webView(web)).getLastLoadedUrl());
		web.findViewById(R.id.action_left_iv).performClick();
		AppTestSupport.follow(web, SearchActivity.class);
		web.onBackPressed();
		AppTestSupport.follow(web, SearchActivity.class);
	}

	@Test
	public void absoluteUrlLoadsAsIsAndBackCloses() {
		WebActivity web = open("http://portal.example:90/news/2.html", "新闻", 0);
		assertEquals("新闻", ((TextView) web.findViewById(R.id.action_center_tv)).getText().toString());
		assertEquals("http://portal.example:90/news/2.html", shadowOf(webView(web)).getLastLoadedUrl());
		web.onBackPressed();
		assertTrue(web.isFinishing());
	}

	@Test
	public void bridgeOpensEachKindOfPage() {
		WebActivity web = open("a.html", "A", 0);
		ZhaoleyaunApp bridge = (ZhaoleyaunApp) shadowOf(webView(web)).getJavascriptInterface("PrisatroApp");
		Class<?>[] pages = { WebActivity.class, ZhutileyuanActivity.class, HuodongTuijianActivity.class,
				BaikeActivity.class, BaikeActivity.class };
		for (int type = 0; type < pages.length; type++) {
			bridge.startNewPage("T", "p.html", type);
			Intent next = shadowOf(web).getNextStartedActivity();
			assertEquals(pages[type].getName(), next.getComponent().getClassName());
			assertEquals("p.html", next.getStringExtra("url"));
			if (type >= 3) {
				assertEquals(type + 1, next.getIntExtra("type", 0));
			}
		}
		bridge.startNewPage("T", "http://leisure-site.example:90/", -1);
		Intent view = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://leisure-site.example:90/"), view.getData());
	}

	@Test
	public void linksStayAndLoadErrorsCanBeRetried() {
		WebActivity web = open("a.html", "A", 0);
		WebView webView = webView(web);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://leisure-site.example:90/b.html"));
		assertEquals("http://leisure-site.example:90/b.html", shadowOf(webView).getLastLoadedUrl());

		client.onReceivedError(webView, -2, "host lookup", "http://leisure-site.example:90/b.html");
		assertEquals(View.GONE, webView.getVisibility());
		View retry = web.findViewById(R.id.online_error_btn_retry);
		assertTrue(retry.isShown());
		retry.performClick();
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertTrue(!retry.isShown());
		assertEquals("http://leisure-site.example:90/b.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void pullingDownReloadsThePage() {
		WebActivity web = open("a.html", "A", 0);
		PullToRefreshWebView pull = web.findViewById(R.id.web_wv);
		webView(web).loadUrl("http://leisure-site.example:90/other.html");
		AppTestSupport.drag(pull, 40);
		assertEquals("http://leisure-site.example:90/other.html", shadowOf(webView(web)).getLastLoadedUrl());
		AppTestSupport.drag(pull, 300);
		assertEquals("http://leisure-site.example:90/a.html", shadowOf(webView(web)).getLastLoadedUrl());
		String header = ((TextView) pull.getChildAt(0)).getText().toString();
		assertTrue(header, header.contains(new SimpleDateFormat("MM-dd HH:mm").format(new Date())));
	}
}
