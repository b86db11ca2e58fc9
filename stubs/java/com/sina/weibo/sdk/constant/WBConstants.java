/*
 * Stand-in for the Weibo share SDK, which no registry serves: Weibo itself is not here, so a
 * message goes on as an Intent to the Weibo package, and its answer is read off the Intent it
 * returns with.
 */
package com.sina.weibo.sdk.constant;

public class WBConstants {

	public static class ErrorCode {
		public static final int ERR_OK = 0;
		public static final int ERR_CANCEL = 1;
		public static final int ERR_FAIL = 2;
	}
}
