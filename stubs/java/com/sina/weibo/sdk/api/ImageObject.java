/*
 * Stand-in for the Weibo share SDK, which no registry serves: Weibo itself is not here, so a
 * message goes on as an Intent to the Weibo package, and its answer is read off the Intent it
 * returns with.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
	public byte[] imageData;

	public void setImageObject(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		imageData = output.toByteArray();
	}
}
