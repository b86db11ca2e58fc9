package com.prisatro;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.prisatro.android.activity.MainActivity;

import org.robolectric.Robolectric;

/** Starts the app as Android does. */
public class AppTestSupport {

	/** The manifest's launcher activity, found through the PackageManager. */
	static MainActivity launch() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}
}
