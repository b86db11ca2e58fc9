package com.prisatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.webkit.WebView;

import com.prisatro.android.activity.BaikeActivity;
import com.prisatro.android.activity.HuodongTuijianActivity;
import com.prisatro.android.activity.MainActivity;
import com.prisatro.android.activity.R;
import com.prisatro.android.activity.WebActivity;
import com.prisatro.android.activity.ZhutileyuanActivity;
import com.prisatro.widget.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static final Class<?>[] SCREENS = { MainActivity.class, WebActivity.class, ZhutileyuanActivity.class,
			HuodongTuijianActivity.class, BaikeActivity.class };
	/** The page each screen shows for the url "share.html", which its share hands on. */
	private static final String[] PAGES = { "http://portal.example:90/", "http://leisure-site.example:90/share.html",
			"http://park-portal.example:90/share.html", "http://portal.example:90/share.html",
			"http://park-portal.example:90/share.html" };

	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> start(Class<?> screen) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", "share.html");
		return Robolectric.buildActivity((Class<Activity>) screen, intent).setup();
	}

	/** Opens the share dialog with the right icon and taps one of its buttons. */
	private static Dialog share(Activity screen, int button) {
		screen.findViewById(R.id.action_right_iv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void withoutTheAppsEachScreenSaysSo() {
		for (Class<?> screen : SCREENS) {
			Activity activity = start(screen).get();
			share(activity, R.id.share_dialog_close_btn);
			share(activity, R.id.share_dialog_weixin_btn);
			assertEquals(screen.getSimpleName(), "微信未安装", ShadowToast.getTextOfLatestToast());
			share(activity, R.id.share_dialog_sina_btn);
			assertEquals(screen.getSimpleName(), "未安装微博", ShadowToast.getTextOfLatestToast());
			assertEquals(null, shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void eachScreenHandsItsPageToTheApps() throws Exception {
		install("com.tencent.mm");
		install("com.sina.weibo");
		for (int i = 0; i < SCREENS.length; i++) {
			Activity activity = start(SCREENS[i]).get();
			String url = PAGES[i];
			for (int scene = 0; scene < 2; scene++) {
				share(activity, scene == 0 ? R.id.share_dialog_weixin_btn : R.id.share_dialog_pengyouquan_btn);
				Intent wx = shadowOf(activity).getNextStartedActivity();
				assertEquals("com.tencent.mm", wx.getPackage());
				assertEquals(url, wx.getStringExtra("webpageUrl"));
				assertEquals("爱乐园", wx.getStringExtra("title"));
				assertEquals(scene, wx.getIntExtra("scene", -1));
				assertTrue(wx.getByteArrayExtra("thumbData").length > 0);
			}

			share(activity, R.id.share_dialog_sina_btn);
			AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent weibo = shadowOf(activity).getNextStartedActivity();
			assertEquals("com.sina.weibo", weibo.getPackage());
			assertEquals("上海迪士尼乐园开始了" + url, weibo.getStringExtra("text"));
			assertTrue(weibo.getByteArrayExtra("imageData").length > 0);

			share(activity, R.id.share_dialog_qq_btn);
			Intent qq = shadowOf(activity).getNextStartedActivity();
			assertEquals("com.tencent.mobileqq", qq.getPackage());
			assertEquals(1, qq.getIntExtra("req_type", 0));
			assertEquals(url, qq.getStringExtra("targetUrl"));
			assertEquals("上海迪士尼乐园开始了", qq.getStringExtra("summary"));
			assertEquals(1, qq.getStringArrayListExtra("imageUrl").size());
			assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
		}
	}

	/** A web view as the engine is while its first page loads: it tells no address yet. */
	@Implements(WebView.class)
	public static class PageStillLoading extends ShadowWebView {
		@Implementation
		protected String getUrl() {
			return null;
		}
	}

	@Test
	@Config(shadows = PageStillLoading.class)
	public void shareAndPullUseThePageBeforeItHasLoaded() {
		install("com.tencent.mm");
		int[] views = { 0, R.id.web_wv, R.id.webleyuan_wv, R.id.hdtj_web_wv, R.id.baike_web_wv };
		for (int i = 1; i < SCREENS.length; i++) {
			Activity activity = start(SCREENS[i]).get();
			share(activity, R.id.share_dialog_weixin_btn);
			assertEquals(PAGES[i], shadowOf(activity).getNextStartedActivity().getStringExtra("webpageUrl"));
			PullToRefreshWebView pull = activity.findViewById(views[i]);
			pull.getRefreshableView().loadUrl("about:blank");
			AppTestSupport.drag(pull, 300);
			assertEquals(PAGES[i], shadowOf(pull.getRefreshableView()).getLastLoadedUrl());
		}
	}

	@Test
	public void weiboResultIsToldOnReturn() {
		install("com.sina.weibo");
		for (Class<?> screen : SCREENS) {
			ActivityController<Activity> controller = start(screen);
			Activity activity = controller.get();
			share(activity, R.id.share_dialog_sina_btn);
			String[] told = new String[3];
			for (int code = 0; code < 3; code++) {
				controller.newIntent(new Intent().putExtra("errCode", code).putExtra("errMsg", "quota"));
				told[code] = ShadowToast.getTextOfLatestToast();
			}
			assertEquals(screen.getSimpleName(), Arrays.asList("分享成功", "取消分享", "分享失败Error Message: quota"),
					Arrays.asList(told));
		}
	}
}
