package com.prisatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.prisatro.android.activity.MainActivity;
import com.prisatro.android.activity.R;
import com.prisatro.android.activity.SearchActivity;
import com.prisatro.android.activity.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private static final String RESULTS = "http://leisure-site.example:90/search?key=";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.serve(true);
	}

	private SearchActivity openSearch() {
		MainActivity main = AppTestSupport.launch();
		main.findViewById(R.id.action_left_iv).performClick();
		return AppTestSupport.follow(main, SearchActivity.class);
	}

	private static void type(SearchActivity search, String word) {
		AutoCompleteTextView field = search.findViewById(R.id.autocomplete_search);
		shadowOf(search).setCurrentFocus(field);
		field.setText(word);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Waits for the search to open its results page, and returns that page's start. */
	private static Intent results(final SearchActivity search) throws Exception {
		AppTestSupport.waitFor(() -> search.isFinishing());
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(100, next.getIntExtra("type", 0));
		return next;
	}

	@Test
	public void keywordIsSavedAndSearched() throws Exception {
		SearchActivity search = openSearch();
		type(search, "乐园");
		assertEquals(RESULTS + "%E4%B9%90%E5%9B%AD", results(search).getStringExtra("url"));

		SearchActivity again = openSearch();
		ListAdapter history = ((AutoCompleteTextView) again.findViewById(R.id.autocomplete_search)).getAdapter();
		assertEquals(1, history.getCount());
		assertEquals("乐园", history.getItem(0));
	}

	@Test
	public void pickingHistorySearchesIt() throws Exception {
		type(openSearch(), "迪士尼");
		SearchActivity search = openSearch();
		AutoCompleteTextView field = search.findViewById(R.id.autocomplete_search);
		shadowOf(search).setCurrentFocus(field);
		field.setText("迪");
		AppTestSupport.waitFor(() -> field.getAdapter().getCount() == 1);
		field.showDropDown();
		Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
		popup.setAccessible(true);
		((ListPopupWindow) popup.get(field)).performItemClick(0);
		assertEquals("迪士尼", field.getText().toString());
		assertEquals(RESULTS + "%E8%BF%AA%E5%A3%AB%E5%B0%BC", results(search).getStringExtra("url"));
	}

	@Test
	public void emptyWordIsRefused() {
		SearchActivity search = openSearch();
		type(search, "");
		assertEquals("请输入搜索的内容！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hotWordSearchesItsWord() throws Exception {
		SearchActivity search = openSearch();
		search.findViewById(R.id.search_hyyj_cb).performClick();
		assertEquals(RESULTS + "%E8%A1%8C%E4%B8%9A", results(search).getStringExtra("url"));
	}

	@Test
	public void cancelAndBackReturnToMain() {
		SearchActivity search = openSearch();
		search.findViewById(R.id.search_cancle_btn).performClick();
		AppTestSupport.follow(search, MainActivity.class);
		search.onBackPressed();
		AppTestSupport.follow(search, MainActivity.class);
	}
}
