/*
 * Base screen that hides the action bar, runs the three abstract setup hooks in a fixed order,
 * registers itself with ZLYApplication on create and unregisters on destroy. Subclasses share a
 * progress dialog that is built lazily and short toast helpers, which the error handlers httpError
 * and apiError also use to show their messages.
 */
package com.prisatro.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.android.activity.R;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends Activity {
	/**
	 * Built on first show and reused afterward; it is null until then, which dismissProgressDialog
	 * checks.
	 */
	protected ProgressDialog progressDialog;
	private ActionBar mActionBar;
	protected ImageView layoutBack, layoutShare;
	protected TextView layoutTitle;
	protected int mPageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mActionBar = getActionBar();
		if(mActionBar != null){
			mActionBar.hide();
		}
		
		// The hooks run in this order, so initWidget can use the layout from setContentView and
		// startInvoke can use both.
		setContentView();
		
		initWidget();
		
		startInvoke();
		
		// Paired with finishActivity in onDestroy.
		ZLYApplication.getInstance().addActivity(this);
	}
	
	/**
	 * 初始化布局View
	 */
	public abstract void setContentView();
	
	/**
	 * 初始化控件
	 */
	public abstract void initWidget();
	
	/**
	 * 数据操作，展示
	 */
	public abstract void startInvoke();
	
	/**
	 * 显示ProgressDialog
	 */
	protected void showProgressDialog(){
		showProgressDialog(getString(R.string.please_wait));
	}
	
	/**
	 * 显示ProgressDialog
	 */
	protected void showProgressDialog(int resid){
		showProgressDialog(getString(resid));
	}
	
	/**
	 * 显示ProgressDialog
	 */
	protected void showProgressDialog(String tips){
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setTitle(null);
		progressDialog.setMessage(tips);
		// The user cannot dismiss the dialog, so each show must be matched by a call to
		// dismissProgressDialog.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * 关闭ProgressDialog
	 */
	protected void dismissProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	/***
	 * 网络错误时提示内容
	 */
	public void httpError(int httpCode) {
		String errorTips = getString(R.string.network_error);
		switch (httpCode) {
		// Code 0 shows the timeout text; every other code, for example 404, keeps the generic
		// network error text.
		case 0:
			errorTips = getString(R.string.network_time_out);
			break;

		default:
			break;
		}

		toastPrintShort(this, errorTips);
	}
	
	/**
	 * 错误提示
	 * statuscode 不Right
	 */
	public void apiError(String statuscode, String tips) {
		// statuscode is not used; only tips is shown.
		toastPrintShort(this, tips);

	}
	
	public void msgError() {
		String reason = "";
		toastPrintShort(this, reason);
	}
	
	/**
	 * Toast显示信息
	 */
	protected void toastPrintShort(int resid){
		toastPrintShort(this, getString(resid));
	}
	
	/**
	 * Toast显示信息
	 */
	protected void toastPrintShort(String information){
		toastPrintShort(this, information);
	}
	/**
	 * 显示信息
	 */
	protected void toastPrintShort(Context context, String information){
		Toast.makeText(context, information, Toast.LENGTH_SHORT).show();
	}
	
	protected void toastPrintShort(Context context, int info){
		toastPrintShort(context, getString(info));
	}
	

	@Override
	protected void onDestroy() {
		// Dismissed before the window goes away so that a showing dialog is not leaked.
		dismissProgressDialog();
		super.onDestroy();
		ZLYApplication.getInstance().finishActivity(this);
	}
}
