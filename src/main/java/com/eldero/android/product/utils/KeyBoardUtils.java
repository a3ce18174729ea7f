/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, either for a
 * given EditText or for whichever view holds focus in an Activity.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

	/**
	 * 打开软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 * @param mContext
	 *            上下文
	 */
	public static void openKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED requests the keyboard even when the request does not come from a user
		// action; the toggle below always runs after it.
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

		// 切换输入法 一直切换 是打开着 不是关闭状态
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 关闭软键盘
	 * 
	 * @param mEditText
	 *            输入框
	 * @param mContext
	 *            上下文
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive guards the hide, so nothing is requested when no view is active in the input
		// method.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		}
	}

	// 关闭软键盘
	public static void closeKeybord(Activity mcontext) {
		// If there is no decor view, the input method is inactive, no view has focus, or there is
		// no window token, the call silently does nothing.
		if (mcontext.getWindow().peekDecorView() != null) {
			InputMethodManager imm = (InputMethodManager) mcontext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				View focusView = mcontext.getCurrentFocus();
				if (focusView != null) {
					IBinder token = focusView.getWindowToken();
					if (token != null) {
						imm.hideSoftInputFromWindow(token, 0);
					}
				}
			}
		}
	}
}
