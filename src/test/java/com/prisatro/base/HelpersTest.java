package com.prisatro.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisatro.AppTestSupport;
import com.prisatro.android.activity.MainActivity;
import com.prisatro.android.activity.R;
import com.prisatro.entity.SearchItem;
import com.prisatro.net.AsHttpClient;
import com.prisatro.net.ImageLoad;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void progressDialogAndErrorToasts() {
		MainActivity main = AppTestSupport.launch();
		main.showProgressDialog();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.please_wait), shadowOf(dialog).getMessage());
		main.dismissProgressDialog();
		assertFalse(dialog.isShowing());

		main.httpError(0);
		assertEquals(main.getString(R.string.network_time_out), ShadowToast.getTextOfLatestToast());
		main.httpError(500);
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		main.apiError("1", "参数错误");
		assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
		main.msgError();
		assertEquals("", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imagesLoadWithTheSampleForNoUrl() throws Exception {
		MainActivity main = AppTestSupport.launch();
		final String[] loaded = new String[2];
		final ImageView empty = new ImageView(main);
		ImageLoad.loadImage("", empty, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap image) {
				loaded[0] = imageUri + " " + image.getWidth();
			}
		});
		ImageView logo = new ImageView(main);
		ImageLoad.loadImage("drawable://" + R.drawable.logo, logo);
		AppTestSupport.waitFor(() -> loaded[0] != null && logo.getDrawable() != null
				&& logo.getDrawable().getIntrinsicWidth() == 48);
		assertEquals("drawable://" + R.drawable.sample_bg + " 64", loaded[0]);
		assertTrue(empty.getDrawable() != null);
	}

	@Test
	public void jsonPostAnswersWithTheBodyOrNothing() throws Exception {
		AppTestSupport.serve(true);
		AppTestSupport.launch();
		final String[] answers = new String[2];
		new AsHttpClient().httpPost("http://leisure.example:90/include/park.ashx?action=typelist", "{\"a\":1}",
				(code, body) -> answers[0] = code + " " + body);
		new AsHttpClient().httpPost("http://leisure.example:91/include/park.ashx", "{}",
				(code, body) -> answers[1] = code + " " + body);
		AppTestSupport.waitFor(() -> answers[0] != null && answers[1] != null);
		assertTrue(answers[0], answers[0].startsWith("200 {\"IsSuccess\":true,\"Data\":{\"area\":[{\"name\":\"全部\""));
		assertEquals("0 ", answers[1]);

		final String[] received = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = new byte[64];
			int length = exchange.getRequestBody().read(body);
			received[0] = exchange.getRequestHeaders().getFirst("Content-Type") + " "
					+ new String(body, 0, length, StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		new AsHttpClient().httpPost("http://leisure.example:" + server.getAddress().getPort() + "/",
				"{\"key\":\"乐园\"}", (code, body) -> answers[0] = null);
		AppTestSupport.waitFor(() -> answers[0] == null);
		server.stop(0);
		assertEquals("application/json; charset=UTF-8 {\"key\":\"乐园\"}", received[0]);
	}

	@Test
	public void searchHistoryIsStoredInOrder() {
		FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "prisatro.db", true);
		assertTrue(db.findAll(SearchItem.class).isEmpty());
		for (String word : new String[] { "旅游", "迪士尼" }) {
			SearchItem item = new SearchItem();
			item.setItem(word);
			db.save(item);
		}
		List<SearchItem> items = FinalDb.create(RuntimeEnvironment.getApplication(), "prisatro.db", true)
				.findAll(SearchItem.class);
		assertArrayEquals(new String[] { "旅游", "迪士尼" },
				new String[] { items.get(0).getItem(), items.get(1).getItem() });
		assertEquals(2, items.get(1).getId());
	}
}
