/*
 * Stand-in for the WeChat SDK, which no registry serves: WeChat itself is not here, so a message
 * goes on as an Intent to the WeChat package, carrying its fields.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
