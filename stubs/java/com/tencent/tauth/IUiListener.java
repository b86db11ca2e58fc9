/*
 * Stand-in for the QQ SDK, which no registry serves: QQ itself is not here, so a share goes on as
 * an Intent to the QQ package, carrying the Bundle it was given.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
