/*
 * Stand-in for the Weibo share SDK, which no registry serves: Weibo itself is not here, so a
 * message goes on as an Intent to the Weibo package, and its answer is read off the Intent it
 * returns with.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
	boolean registerApp();

	boolean isWeiboAppInstalled();

	boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
