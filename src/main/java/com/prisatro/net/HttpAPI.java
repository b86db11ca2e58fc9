/*
 * Static request builders for the server's endpoints. Each one creates a RequestParams, sets an
 * action and filters, and sends a GET through a new AsHttpClient, so results arrive only through
 * the given callback.
 */
package com.prisatro.net;

import com.loopj.android.http.RequestParams;

public class HttpAPI {

	/**
	 * All endpoint URLs are built from this base.
	 */
	private static final String SERVER_HOST_URL = "http://leisure.example:90/include/";
	private static final String GET_TUIJIANLEIXING_URL = SERVER_HOST_URL + "activity.ashx";
	private static final String GET_DIQUPINPAI_URL = SERVER_HOST_URL + "park.ashx";
	private static final String SEARCH_URL = SERVER_HOST_URL + "getsearchurl.ashx";
	
	/**
	 * 获取活动推荐的类型
	 * @param callback
	 */
	public static void getHuodongTuiJianType(AsHttpClient.AsHttpClientInterface callback){
		RequestParams param = new RequestParams();
		param.put("action", "typelist");
		new AsHttpClient().httpGet(GET_TUIJIANLEIXING_URL, param , callback);
	}

	/**
	 * 获取地区品牌 列表
	 * @param callback
	 */
	public static void getDiquAndPinpai(AsHttpClient.AsHttpClientInterface callback){
		RequestParams param = new RequestParams();
		// Same action value as getHuodongTuiJianType; the two differ only in endpoint.
		param.put("action", "typelist");
		new AsHttpClient().httpGet(GET_DIQUPINPAI_URL, param , callback);
	}

	/**
	 * 首页搜索
	 * @param callback
	 */
	public static void search(int type,String keyword,AsHttpClient.AsHttpClientInterface callback){
		RequestParams param = new RequestParams();
		// Here action carries the search type. leyuanSearch and tuijianSearch instead send fixed
		// actions 2 and 3 to this same endpoint, with their own filters in place of key.
		param.put("action", type);
		param.put("key", keyword);
		new AsHttpClient().httpGet(SEARCH_URL, param , callback);
	}

	/**
	 * 逐乐园搜索
	 * @param callback
	 */
	public static void leyuanSearch(int diqu,int pinpai,AsHttpClient.AsHttpClientInterface callback){
		RequestParams param = new RequestParams();
		param.put("action", 2);
		// Ids are sent as given; no range check is done here.
		param.put("area", diqu);
		param.put("brand", pinpai);
		new AsHttpClient().httpGet(SEARCH_URL, param , callback);
	}

	/**
	 * 推荐乐园搜索
	 * @param callback
	 */
	public static void tuijianSearch(int typeId,int diquId,int month,int status,AsHttpClient.AsHttpClientInterface callback){
		RequestParams param = new RequestParams();
		param.put("action", 3);
		param.put("type", typeId);
		param.put("city", diquId);
		param.put("month", month);
		param.put("status", status);
		new AsHttpClient().httpGet(SEARCH_URL, param , callback);
	}
}
