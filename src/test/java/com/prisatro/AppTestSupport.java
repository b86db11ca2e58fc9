package com.prisatro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.prisatro.android.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import leisure.LeisureServer;

/** Starts the app as Android does, and the back end's replacement. */
public class AppTestSupport {
	private static HttpServer server;

	/** The manifest's launcher activity, found through the PackageManager. */
	public static MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Starts the activity that the other one asked for, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("started " + next, next != null
				&& expected.getName().equals(next.getComponent().getClassName()));
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	public static void serve(boolean on) throws Exception {
		if (on && server == null) {
			server = LeisureServer.start();
		} else if (!on && server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Runs the main looper until the condition holds, as the async client answers. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** A finger dragging the view down by that distance. */
	static void drag(View view, int distance) {
		int[] ys = { 10, 10 + distance / 2, 10 + distance };
		for (int i = 0; i < 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(0, i, action, 50, ys[Math.min(i, 2)], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
