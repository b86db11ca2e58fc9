/*
 * Stand-in for the Weibo share SDK, which no registry serves: Weibo itself is not here, so a
 * message goes on as an Intent to the Weibo package, and its answer is read off the Intent it
 * returns with.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
