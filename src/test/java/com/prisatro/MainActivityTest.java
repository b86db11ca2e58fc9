package com.prisatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prisatro.android.activity.MainActivity;
import com.prisatro.android.activity.R;
import com.prisatro.android.activity.SearchActivity;
import com.prisatro.base.ZLYApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsPortalWithBridge() throws Exception {
		MainActivity main = AppTestSupport.launch();
		assertFalse(main.getActionBar() != null && main.getActionBar().isShowing());
		WebView webView = main.findViewById(R.id.webView);
		assertEquals("http://portal.example:90/", shadowOf(webView).getLastLoadedUrl());
		assertNotNull(shadowOf(webView).getJavascriptInterface("PrisatroApp"));
		assertTrue(ImageLoader.getInstance().isInited());
		Field list = ZLYApplication.class.getDeclaredField("activityList");
		list.setAccessible(true);
		assertTrue(((List<?>) list.get(ZLYApplication.getInstance())).contains(main));
	}

	@Test
	public void leftIconOpensSearch() {
		MainActivity main = AppTestSupport.launch();
		main.findViewById(R.id.action_left_iv).performClick();
		AppTestSupport.follow(main, SearchActivity.class);
	}

	@Test
	public void backTwiceGoesHome() {
		MainActivity main = AppTestSupport.launch();
		main.onBackPressed();
		assertEquals(main.getString(R.string.main_activity_back_exit_text), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.onBackPressed();
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
