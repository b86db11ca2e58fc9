/*
 * Stand-in for the WeChat SDK, which no registry serves: WeChat itself is not here, so a message
 * goes on as an Intent to the WeChat package, carrying its fields.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
