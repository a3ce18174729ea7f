/*
 * Receives push callbacks from the XG push SDK. An unregister result is relayed over RxBus under
 * the "push" tag. A clicked notification with action type 0 opens the URL from its custom content
 * in WebviewActivity. The text-message and shown-notification callbacks only keep the context, and
 * only when the stored push-open setting is on. requestReceipt separately posts a read receipt for
 * a message id, identifying the device by IMEI or by Android ID.
 */
package com.eldero.android.product.appproject.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.RxBus;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
	Context mContext;
	private Boolean ispushopen;

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// The SDK can deliver this callback without a context; in that case nothing is posted.
		if (context == null) {
			return;
		}
		JLog.v("===onUnregisterResult===" + errorCode);
		// An error code of 0 means the unregister succeeded, so subscribers to "push" get true;
		// any other code sends false.
		if (errorCode == 0) {
			RxBus.getInstace().post("push", true);
		} else {
			RxBus.getInstace().post("push", false);
		}
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode,
			String tagName) {
	}

	@SuppressLint("HardwareIds")
	public void requestReceipt(String infoid) {
		String phoneIMEI = PhoneUtils.getPhoneIMEI();
		// When PhoneUtils returns an empty IMEI, the secure ANDROID_ID is used instead, so the
		// receipt always has some device identifier.
		String uuid = StringUtils.isEmpty(phoneIMEI) ? Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID) : phoneIMEI;
		UserInfoBean userInfo = new UserModel().getUserInfo();
		// With no logged-in user no receipt is sent, since the uname field is taken from the user
		// info.
		if (userInfo == null) return;
		// client_type and state are always sent as "1". Both the success and the failure response
		// are ignored, so a failed receipt is not retried.
		HttpUtils.post("http://192.168.88.60:8080/isms3.0.0/interfaces/info/receipt.do")
				.upForms("client_type", "1")
				.upForms("uname", userInfo.getName())
				.upForms("state", "1")
				.upForms("uuid", uuid)
				.upForms("infoid", infoid)
				.execute(new RequestCallBack<String>() {
					@Override
					public void onSuccess(String data) {
					}

					@Override
					public void onFail(int statusCode, String data) {
					}
				});
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// The setting defaults to true when it was never saved, so pushes count as enabled until
		// the user turns them off.
		ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
		if (ispushopen) {
			mContext = context;
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		mContext = context;
		// Only action type 0 is handled; other action types return without doing anything.
		if (message.getActionType() == 0L) {
			String customContent = message.getCustomContent();
			JLog.v("==" + customContent);
			try {
				// If the custom content is not valid JSON, the exception is printed and no
				// activity starts. A missing "url" key becomes an empty string.
				JSONObject jsonObject = new JSONObject(customContent);
				String id = jsonObject.optString("id", "");
				String url = jsonObject.optString("url", "");
				Intent intent = new Intent();
				intent.putExtra("URL", url);
				intent.putExtra("TITLE", "");
				intent.putExtra("ISGOBACK", "0");
				intent.putExtra("TOP_TYOE", "0");
				intent.setClass(context, WebviewActivity.class);
				// NEW_TASK is needed because the context here is a receiver's, not an Activity's.
				// CLEAR_TOP brings an existing WebviewActivity forward by removing the activities
				// above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
		ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
		if (ispushopen) {
			mContext = context;
		}
	}
}
