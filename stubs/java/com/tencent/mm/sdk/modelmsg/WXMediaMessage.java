/*
 * Stand-in for the WeChat SDK, which no registry serves: WeChat itself is not here, so a message
 * goes on as an Intent to the WeChat package, carrying its fields.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
