/*
 * Sends GET requests or POST requests with a JSON body using the async HTTP library, and reports
 * every outcome through one callback. Success and failure both go through httpInvoke, which passes
 * the body only for a 200 response with content, so callers tell results apart by the code.
 */
package com.prisatro.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.prisatro.base.ZLYApplication;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

public class AsHttpClient {
	public interface AsHttpClientInterface {
		/**
		 * code is the HTTP status from the library; response is the decoded body or an empty
		 * string.
		 */
		void onResponse(int code, String response);
	}

	public void httpPost(String url, String paramsJson, final AsHttpClientInterface asHttpClientInterface) {
		
		System.out.println(url + " " + paramsJson);
		// A new client is built for each request.
		AsyncHttpClient client = new AsyncHttpClient();
		try {
			// If this throws, the error is printed and the callback is never called.
			StringEntity entity = new StringEntity(paramsJson, "UTF-8");
			entity.setContentType(new BasicHeader("Content-Type", "application/json; charset=UTF-8"));
			client.post(ZLYApplication.getInstance(), url, entity, "application/json; charset=UTF-8", new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int httpCode, Header[] header, byte[] responseBody) {
							httpInvoke(httpCode, responseBody,asHttpClientInterface);
						}
						@Override
						public void onFailure(int httpCode, Header[] header, byte[] responseBody, Throwable error) {
							httpInvoke(httpCode, responseBody,asHttpClientInterface);
						}
					});

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void httpGet(String url, RequestParams params, final AsHttpClientInterface asHttpClientInterface) {
		
		// params must not be null, since toString is called on it.
		System.out.println(url + " " + params.toString());
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(url, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int httpCode, Header[] header, byte[] responseBody) {
						httpInvoke(httpCode, responseBody,asHttpClientInterface);
					}
					@Override
					public void onFailure(int httpCode, Header[] header, byte[] responseBody, Throwable error) {
						httpInvoke(httpCode, responseBody,asHttpClientInterface);
					}
				});
	}

	private void httpInvoke(int httpCode, byte[] responseBody,AsHttpClientInterface asHttpClientInterface) {
		// Example: 200 with a body passes the text; 500, or 200 with a null body, passes an empty
		// string. The bytes are decoded with the platform default charset.
		if(httpCode == 200 && responseBody != null){
			asHttpClientInterface.onResponse(httpCode, new String(responseBody));
		}else{
			asHttpClientInterface.onResponse(httpCode, "");
		}
	}
}
