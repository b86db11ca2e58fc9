package com.prisatro.net;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prisatro.android.activity.R;

public class ImageLoad {

	public static DisplayImageOptions getDefaultOPtions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.sample_bg)
				.showImageOnFail(R.drawable.sample_bg).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public static void loadImage(String url, ImageView imageView) {
		loadImage(url, imageView, getDefaultOPtions(), null);
	}

	public static void loadImage(String url, ImageView imageView,
			DisplayImageOptions defaultOPtions) {
		loadImage(url, imageView, defaultOPtions, null);
	}

	public static void loadImage(String url, ImageView imageView,
			ImageLoadingListener imageLoadingListener) {
		loadImage(url, imageView, getDefaultOPtions(), imageLoadingListener);
	}

	public static void loadImage(String url, ImageView imageView,
			DisplayImageOptions defaultOPtions,
			ImageLoadingListener imageLoadingListener) {
		if (TextUtils.isEmpty(url)) {
			url = "drawable://" + R.drawable.sample_bg;
		}
		if (imageLoadingListener == null) {
			ImageLoader.getInstance().displayImage(url, imageView,
					defaultOPtions);
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					defaultOPtions, imageLoadingListener);
		}
	}
}
