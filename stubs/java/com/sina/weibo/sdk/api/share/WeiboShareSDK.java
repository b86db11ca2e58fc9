/*
 * Stand-in for the Weibo share SDK, which no registry serves: Weibo itself is not here, so a
 * message goes on as an Intent to the Weibo package, and its answer is read off the Intent it
 * returns with.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WeiboShareSDK {
	private static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return isWeiboAppInstalled();
			}

			@Override
			public boolean isWeiboAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
						.putExtra("appKey", appKey)
						.putExtra("transaction", request.transaction)
						.putExtra("title", request.multiMessage.textObject.title)
						.putExtra("description", request.multiMessage.textObject.description)
						.putExtra("text", request.multiMessage.textObject.text)
						.putExtra("imageData", request.multiMessage.imageObject.imageData);
				try {
					activity.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				BaseResponse baseResp = new BaseResponse();
				baseResp.errCode = intent.getIntExtra("errCode", 0);
				baseResp.errMsg = intent.getStringExtra("errMsg");
				response.onResponse(baseResp);
				return true;
			}
		};
	}
}
