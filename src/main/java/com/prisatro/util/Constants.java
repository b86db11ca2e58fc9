package com.prisatro.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Constants {

	/** 是否安装了该应用 */
	public static boolean isInstallPackage(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
