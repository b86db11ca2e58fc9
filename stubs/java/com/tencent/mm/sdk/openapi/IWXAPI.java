/*
 * Stand-in for the WeChat SDK, which no registry serves: WeChat itself is not here, so a message
 * goes on as an Intent to the WeChat package, carrying its fields.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	boolean sendReq(SendMessageToWX.Req req);
}
