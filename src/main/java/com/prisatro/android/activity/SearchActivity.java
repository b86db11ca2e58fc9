/*
 * Runs a keyword search and opens the result page. A query starts in one of three ways: the
 * keyboard's search action, picking a past query from the autocomplete list, or checking one of
 * six radio buttons that each stand for a fixed keyword. Each path first sets the shared searchStr
 * field and then calls keywordSearch, which sends a page-1 request through HttpAPI and parses the
 * JSON reply into a SearchResultBean. On success it opens WebActivity with the returned url and
 * type 100, then finishes itself. Past queries live in a local FinalDb table of SearchItem rows,
 * and both cancel and back start MainActivity.
 */
package com.prisatro.android.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.entity.SearchItem;
import com.prisatro.entity.SearchResultBean;
import com.prisatro.net.AsHttpClient;
import com.prisatro.net.HttpAPI;
import com.prisatro.net.ParseJson;
import com.prisatro.widget.MyRadioGroup;

import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalDb;

public class SearchActivity extends FinalActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private Button searchCancelButton;
	// 搜索
	private AutoCompleteTextView searchAuto;

	private RadioButton ztlyRadioButton;
	private RadioButton rwftRadioButton;
	private RadioButton dsnRadioButton;
	private RadioButton hdtjRadioButton;
	private RadioButton ltRadioButton;
	private RadioButton hyyjRadioButton;

	private MyRadioGroup searchGroup;

	private ActionBar mActionBar;

	private String searchStr;
	// 搜索记录
	private FinalDb finalDb;
	/**
	 * A snapshot read once in onCreate, so queries saved later in this instance do not reach the
	 * suggestion list until the activity is created again.
	 */
	private List<SearchItem> itemList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActionBar = getActionBar();
		// hide action bar
		if (mActionBar != null) {
			mActionBar.hide();
		}

		setContentView(R.layout.activity_search);

		finalDb = FinalDb.create(this, "prisatro.db", true);
		itemList = finalDb.findAll(SearchItem.class);

		searchCancelButton = (Button) findViewById(R.id.search_cancle_btn);
		ztlyRadioButton = (RadioButton) findViewById(R.id.search_ztly_cb);
		rwftRadioButton = (RadioButton) findViewById(R.id.search_rwft_cb);
		dsnRadioButton = (RadioButton) findViewById(R.id.search_dsn_cb);
		hdtjRadioButton = (RadioButton) findViewById(R.id.search_hdtj_cb);
		ltRadioButton = (RadioButton) findViewById(R.id.search_lt_cb);
		hyyjRadioButton = (RadioButton) findViewById(R.id.search_hyyj_cb);
		searchGroup = (MyRadioGroup) findViewById(R.id.search_ztly_rg);
		searchAuto = (AutoCompleteTextView) findViewById(R.id.autocomplete_search);

		searchCancelButton.setOnClickListener(this);
		searchGroup.setOnCheckedChangeListener(this);

		// When findAll gives null, no adapter and no item-click handler are attached, so the field
		// offers no suggestions.
		if (itemList != null) {
			ArrayAdapter<String> ad = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line,
					listToArray(itemList));
			searchAuto.setAdapter(ad);
			searchAuto
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							// Closes the keyboard before searching. A query picked from the list
							// is not saved again; only the search-key path writes to the database.
							InputMethodManager imm = (InputMethodManager) searchAuto
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							searchStr = searchAuto.getEditableText().toString();
							keywordSearch();
						}
					});
		}
		searchAuto
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						// Only the keyboard's search action is consumed (true). Any other action
						// returns false, so the widget keeps its default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// 隐藏软键盘
							InputMethodManager imm = (InputMethodManager) searchAuto
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);

							// 记录查询信息
							searchStr = searchAuto.getEditableText().toString();
							SearchItem entity = new SearchItem();
							entity.setItem(searchStr);
							// Every non-empty query is saved, so repeating a query stores it again
							// and it shows twice in later suggestions. Empty text is not saved,
							// and keywordSearch then shows the prompt toast.
							if (!"".equals(searchStr)) {
								finalDb.save(entity);
							}

							keywordSearch();
							return true;
						}

						return false;
					}
				});
	}

	// 开始搜索
	private void keywordSearch() {
		// A null or empty searchStr sends no request and only shows a toast.
		if (searchStr != null && !"".equals(searchStr)) {
			// 请求网络
			HttpAPI.search(1, searchStr, new AsHttpClient.AsHttpClientInterface() {

				@Override
				public void onResponse(int httpCode, String responseValue) {

					// A non-200 code or a null body is ignored without a message, so the user
					// stays on this screen.
					if (httpCode == 200
							&& responseValue != null) {
						SearchResultBean entity = ParseJson.json2Beans(
								responseValue, SearchResultBean.class);
						if (entity.isIsSuccess()) {

							String url = entity.getData();

							// 启动新页面
							Intent intent = new Intent();
							intent.setClass(SearchActivity.this,
									WebActivity.class);
							intent.putExtra("url", url);
							// Type 100 tells WebActivity that its back actions should reopen
							// SearchActivity instead of just closing.
							intent.putExtra("type", 100);

							startActivity(intent);
							// Finishing drops this screen from the back stack, which is why
							// WebActivity starts a new SearchActivity when the user goes back.
							SearchActivity.this.finish();
							Log.i("search", new StringBuilder(String.valueOf(url))
									.append("///").toString());
						}
					}
				}
			});

		} else {

			Toast.makeText(this, "请输入搜索的内容！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.search_cancle_btn:
			Intent intent = new Intent(SearchActivity.this, MainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each button sets its own fixed keyword and searches at once. Unknown ids do nothing.
		switch (checkedId) {
		case R.id.search_ztly_cb:
			searchStr = "主题乐园";
			keywordSearch();
			break;
		case R.id.search_rwft_cb:
			searchStr = "旅游";
			keywordSearch();
			break;
		case R.id.search_dsn_cb:
			searchStr = "迪士尼";
			keywordSearch();
			break;
		case R.id.search_hdtj_cb:
			searchStr = "活动";
			keywordSearch();
			break;
		case R.id.search_lt_cb:
			searchStr = "论坛";
			keywordSearch();
			break;
		case R.id.search_hyyj_cb:
			searchStr = "行业";
			keywordSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps list order, so suggestions appear in the order findAll returned them. A null list
	 * gives null.
	 */
	private String[] listToArray(List<SearchItem> list) {

		if (list != null) {

			String[] array = new String[list.size()];

			for (int i = 0; i < list.size(); i++) {

				array[i] = list.get(i).getItem();
			}

			return array;
		}
		return null;
	}

	// 按下返回键
	@Override
	public void onBackPressed() {

		// super is not called, so back starts MainActivity on top and does not close this screen.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
}
