package com.prisatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisatro.android.activity.BaikeActivity;
import com.prisatro.android.activity.HuodongTuijianActivity;
import com.prisatro.android.activity.R;
import com.prisatro.android.activity.WebActivity;
import com.prisatro.android.activity.ZhutileyuanActivity;
import com.prisatro.widget.PullToRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static final String SITE = "http://leisure-site.example:90/";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.serve(true);
	}

	static <T extends Activity> T open(Class<T> screen, String url, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url)
				.putExtra("type", type);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static WebView page(Activity screen, int id) {
		return ((PullToRefreshWebView) screen.findViewById(id)).getRefreshableView();
	}

	/** The engine recording each page it shows, which Robolectric's WebView leaves to the test. */
	static void visited(WebView page, String... urls) {
		for (String url : urls) {
			shadowOf(page).pushEntryToHistory(url);
		}
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static void imeSearch(Activity screen, EditText field, String word) {
		shadowOf(screen).setCurrentFocus(field);
		field.setText(word);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	static PopupWindow openFilter(ZhutileyuanActivity parks) {
		parks.findViewById(R.id.ztly_select_result_tv).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void themeParksFilterAndSearch() throws Exception {
		final ZhutileyuanActivity parks = open(ZhutileyuanActivity.class, "park/index.html", 0);
		assertEquals("主题乐园", text(parks, R.id.action_center_tv));
		WebView page = page(parks, R.id.webleyuan_wv);
		assertEquals("http://park-portal.example:90/park/index.html", shadowOf(page).getLastLoadedUrl());
		final Field areas = ZhutileyuanActivity.class.getDeclaredField("areaList");
		areas.setAccessible(true);
		AppTestSupport.waitFor(() -> areas.get(parks) != null);
		assertEquals(7, ((List<?>) areas.get(parks)).size());

		PopupWindow popup = openFilter(parks);
		assertTrue(popup.isShowing());
		View filter = popup.getContentView();
		filter.findViewById(R.id.search_ztly_yz_rb).performClick();
		filter.findViewById(R.id.search_ztly_dsnjt_rb).performClick();
		filter.findViewById(R.id.ztly_confirm_search_btn).performClick();
		assertEquals("亚洲/迪士尼集团", text(parks, R.id.ztly_select_result_tv));
		AppTestSupport.waitFor(() -> (SITE + "park/list?area=1&brand=3").equals(shadowOf(page).getLastLoadedUrl()));

		EditText keyword = openFilter(parks).getContentView().findViewById(R.id.ztly_search_edt);
		imeSearch(parks, keyword, "");
		assertEquals("请输入搜索的内容！", ShadowToast.getTextOfLatestToast());
		imeSearch(parks, keyword, "长隆");
		AppTestSupport.waitFor(() -> shadowOf(parks).peekNextStartedActivity() != null);
		Intent results = shadowOf(parks).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(SITE + "park/search?key=%E9%95%BF%E9%9A%86", results.getStringExtra("url"));

		visited(page, "http://park-portal.example:90/park/index.html", SITE + "park/list?area=1&brand=3");
		parks.onBackPressed();
		assertEquals("区域/知名品牌", text(parks, R.id.ztly_select_result_tv));
		assertEquals("http://park-portal.example:90/park/index.html", page.getUrl());
	}

	@Test
	public void activityFiltersPickAndSearch() throws Exception {
		HuodongTuijianActivity activities = open(HuodongTuijianActivity.class, "act/index.html", 0);
		assertEquals("活动推荐", text(activities, R.id.action_center_tv));
		WebView page = page(activities, R.id.hdtj_web_wv);
		assertEquals("http://portal.example:90/act/index.html", shadowOf(page).getLastLoadedUrl());

		TextView city = activities.findViewById(R.id.hdtj_select_diqu_tv);
		AppTestSupport.waitFor(() -> {
			city.performClick();
			return ShadowDialog.getLatestDialog() != null;
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请选择地区", ((TextView) dialog.findViewById(R.id.select_item_dialog_title_tv)).getText());
		NumberPicker picker = dialog.findViewById(R.id.select_item_dialog_content_np);
		assertArrayEquals(new String[] { "全部", "北京", "上海", "广州", "深圳" }, picker.getDisplayedValues());
		Method spin = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		spin.setAccessible(true);
		spin.invoke(picker, 2, true);
		dialog.findViewById(R.id.select_item_dialog_close_tv).performClick();
		assertTrue(!dialog.isShowing());
		assertEquals("上海", city.getText().toString());
		AppTestSupport.waitFor(() -> (SITE + "activity/list?type=0&city=2&month=0&status=0")
				.equals(shadowOf(page).getLastLoadedUrl()));

		visited(page, "http://portal.example:90/act/index.html", SITE + "activity/list?type=0&city=2&month=0&status=0");
		activities.onBackPressed();
		assertEquals("地区", city.getText().toString());
		assertEquals("http://portal.example:90/act/index.html", page.getUrl());
	}

	@Test
	public void activityListsNeedTheServer() throws Exception {
		AppTestSupport.serve(false);
		open(HuodongTuijianActivity.class, "act/index.html", 0);
		AppTestSupport.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void encyclopediaSearchesByItsType() throws Exception {
		assertEquals("乐园百科", text(open(BaikeActivity.class, "baike/index.html", 5), R.id.action_center_tv));
		BaikeActivity research = open(BaikeActivity.class, "baike/index.html", 4);
		assertEquals("行业研究", text(research, R.id.action_center_tv));
		WebView page = page(research, R.id.baike_web_wv);
		assertEquals("http://park-portal.example:90/baike/index.html", shadowOf(page).getLastLoadedUrl());
		EditText keyword = research.findViewById(R.id.baike_search_content_edt);
		imeSearch(research, keyword, "  ");
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		imeSearch(research, keyword, "客流");
		AppTestSupport.waitFor(() -> (SITE + "research/search?key=%E5%AE%A2%E6%B5%81")
				.equals(shadowOf(page).getLastLoadedUrl()));

		visited(page, "http://park-portal.example:90/baike/index.html", SITE + "research/search?key=%E5%AE%A2%E6%B5%81");
		research.onBackPressed();
		assertEquals("", keyword.getText().toString());
		assertEquals("http://park-portal.example:90/baike/index.html", page.getUrl());
		research.onBackPressed();
		assertTrue(research.isFinishing());
	}
}
