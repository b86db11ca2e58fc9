/*
 * Stand-in for the QQ SDK, which no registry serves: QQ itself is not here, so a share goes on as
 * an Intent to the QQ package, carrying the Bundle it was given.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq")
				.putExtra("appId", appId).putExtras(params);
		try {
			activity.startActivity(intent);
			listener.onComplete(null);
		} catch (ActivityNotFoundException e) {
			listener.onError(new UiError(e.getMessage()));
		}
	}
}
