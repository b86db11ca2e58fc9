/*
 * Wraps the shared image loader to display URLs in image views, filling in default options and the
 * sample_bg placeholder.
 */
package com.prisatro.net;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prisatro.android.activity.R;

public class ImageLoad {

	public static DisplayImageOptions getDefaultOptions() {
		// A new options object is built per call: the placeholder shows while loading and on
		// failure, and images are cached in memory and on disk.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.sample_bg)
				.showImageOnFail(R.drawable.sample_bg).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public static void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, getDefaultOptions(), null);
	}

	public static void loadImage(String url, ImageView imageView,
			DisplayImageOptions defaultOptions) {
		loadImage(url, imageView, defaultOptions, null);
	}

	public static void loadImage(String url, ImageView imageView,
			ImageLoadingListener imageLoadingListener) {
		loadImage(url, imageView, getDefaultOptions(), imageLoadingListener);
	}

	public static void loadImage(String url, ImageView imageView,
			DisplayImageOptions defaultOptions,
			ImageLoadingListener imageLoadingListener) {
		if (TextUtils.isEmpty(url)) {
			url = "drawable://" + R.drawable.sample_bg;
		}
		// Picks the overload without a listener when none is given.
		if (imageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					defaultOptions);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					defaultOptions, imageLoadingListener);
		}
	}
}
