/*
 * Exposes startNewPage to page JavaScript, which opens a screen chosen by a numeric type and
 * passes the url along as an extra.
 */
package com.prisatro.jsutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.prisatro.android.activity.BaikeActivity;
import com.prisatro.android.activity.HuodongTuijianActivity;
import com.prisatro.android.activity.WebActivity;
import com.prisatro.android.activity.ZhutileyuanActivity;

/**
 * js调用安卓
 * ZhaoleyaunApp是提供给h5页面调用的安卓接口
 * 
 */
public class ZhaoleyaunApp {
	private Context context;

	public ZhaoleyaunApp(Context c) {
		context = c;
	}

	/**
	 * type : 0 webview 1 逐乐园 2 促销活动 3、4 百科列表 -1 浏览器打开
	 */
	@JavascriptInterface
	public void startNewPage(String title, String url, int type) {
		// Mapping: 0 opens WebActivity with title and url, 1 opens ZhutileyuanActivity, and 2
		// opens HuodongTuijianActivity. Types 3 and 4 both open BaikeActivity, with type extra 4
		// and 5 respectively. Type -1 hands the url to an ACTION_VIEW intent, and any other type
		// does nothing. Only type 0 passes title on.
		switch (type) {
		case 0:// 打开网页详情
		{
			Intent intent = new Intent(context, WebActivity.class);
			Log.i("JS", title + url + "///");
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
			break;
		case 1:// 逐乐园
		{
			Intent intent = new Intent(context, ZhutileyuanActivity.class);
			Log.i("JS", title + url + "///");
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
			break;
		case 2:// 促销
		{
			Intent intent = new Intent(context, HuodongTuijianActivity.class);
			Log.i("JS", title + url + "///");
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
			break;
		case 3: // 百科 列表
		{
			Intent intent = new Intent(context, BaikeActivity.class);
			Log.i("JS", title + url + "///");
			intent.putExtra("url", url);
			intent.putExtra("type", 4);
			context.startActivity(intent);
		}
			break;
		case 4: // 百科 列表
		{
			Intent intent = new Intent(context, BaikeActivity.class);
			Log.i("JS", title + url + "///");
			intent.putExtra("url", url);
			intent.putExtra("type", 5);
			context.startActivity(intent);
		}
			break;
		
		case -1:// 浏览器
		{
			// Uri.parse does not check the url; if no app can handle the intent, startActivity
			// throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		}
			break;
		default:
			
			break;

		}
	}

}
