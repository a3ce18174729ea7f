/*
 * Sends two multipart POST requests through xUtils, a comment submission and a submitWaiji
 * registration carrying three image files. Each reports its outcome to the Handler given at
 * construction as a Message whose what is RESULT_COMMENT_SUCCESS or RESULT_COMMENT_FAIL and whose
 * obj is a Bundle with a "message" string. A response that can't be parsed as JSON and a network
 * error both map to failure with message "500". Cancellation sends nothing.
 */
package com.eldero.android.product.component.lightapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.eldero.android.product.sdzw.myutils.AESUtilnew;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentBlf {

	/**
	 * Values placed in Message.what; both submit methods report only with the first two.
	 */
	public static final int RESULT_COMMENT_SUCCESS = 1;// 评论成功
	public static final int RESULT_COMMENT_FAIL = 0;// 评论失败
	public static final int RESULT_COMMENT_LIST_SUCCESS = 200;// 评论列表成功数据
	public static final int RESULT_COMMENT_LIST_FAIL = 404;
	// 构造时传入
	private Context context;
	// 通知主线程去处理接收到的数据
	private Handler handler;

	/**
	 * Results are delivered only through this handler, so it must not be null.
	 */
	public CommentBlf(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 提交评论
	 * @param userid
	 * @param lgname
	 * @param ename
	 * @param level
	 * @param context
	 * @param list
	 * @param phone
	 */
	public void submitComment(final String userid, final String lgname,
			final String ename, final String level, String context,
			ArrayList<File> list, String phone) {
		// Builds the form with a fixed clienttype and a siteid read from stored preferences,
		// defaulting to "1", then attaches files as picfile1 to picfile4.
		RequestParams requestParams = new RequestParams("https://portal.example/sdappcs/interfaces/commentadd.do");
		Date now = new Date();
		String uuid = BaseConfig.getUUID();
		requestParams.addBodyParameter("siteid",
				SPUtils.init().getString("sitid","1"));
		requestParams.addBodyParameter("clienttype", "3");
		requestParams.addBodyParameter("userid", userid);
		requestParams.addBodyParameter("lgname", lgname);
		requestParams.addBodyParameter("ename", ename);
		requestParams.addBodyParameter("level", level);
		requestParams.addBodyParameter("context", context);
		requestParams.addBodyParameter("contact", phone);
		// Each slot is checked by its own index, so a null entry skips only that slot: files [a,
		// null, b] send picfile1 and picfile3, and any file past the fourth is ignored.
		if (list != null && list.size() > 0 && list.get(0) != null) {
			File file1 = list.get(0);
			requestParams.addBodyParameter("picfile1", file1);
		}
		if (list != null && list.size() > 1 && list.get(1) != null) {
			File file2 = list.get(1);
			requestParams.addBodyParameter("picfile2", file2);
		}
		if (list != null && list.size() > 2 && list.get(2) != null) {
			File file3 = list.get(2);
			requestParams.addBodyParameter("picfile3", file3);
		}
		if (list != null && list.size() > 3 && list.get(3) != null) {
			File file4 = list.get(3);
			requestParams.addBodyParameter("picfile4", file4);
		}
		// One Message and Bundle per request, captured by the callback; each reporting path fills
		// and sends them once.
		final Message message = new Message();
		final Bundle msgBundle = new Bundle();
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					// Success only when result is exactly the string "true"; any other or missing
					// value counts as failure, and the server's message is passed on either way.
					String result1 = jsonObject.optString("result");
					String message1 = jsonObject.optString("message");
					msgBundle.putString("message", message1);
					message.obj = msgBundle;
					if ("true".equals(result1)) {
						message.what = RESULT_COMMENT_SUCCESS;
						handler.sendMessage(message);
					} else {
						message.what = RESULT_COMMENT_FAIL;
						handler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// "500" is the message used for every failure that did not come from the
					// server's own message field.
					msgBundle.putString("message", "500");
					message.obj = msgBundle;
					message.what = RESULT_COMMENT_FAIL;
					handler.sendMessage(message);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Shows a toast, then reports failure with message "500", just as a parse error
				// does, so the handler sees the two cases alike.
				ToastUtils.showShort("服务器出错");
				msgBundle.putString("message", "500");
				message.obj = msgBundle;
				message.what = RESULT_COMMENT_FAIL;
				handler.sendMessage(message);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}


	//外籍人士登记提交
	public void submitWaiji(final String papertype, String loginname, String nationality, String papernumber,
							 ArrayList<File> list, String filetype) {
		// Serialises the five fields to JSON, encrypts that with AESUtilnew and sends it as params
		// alongside appmark, time and a sign computed from appmark, the key and time.
		RequestParams requestParams = new RequestParams(BaseConfig.submitwaiji());

		Map map = new HashMap();
		map.put("loginname",loginname);
		map.put("papernumber",papernumber);
		map.put("nationality",nationality);
		map.put("papertype",papertype);
		map.put("filetype",filetype);
		Gson gson = new Gson();
		// 追加参数
		long cutime = System.currentTimeMillis();
		// The same time string goes into both the time field and the sign, so both must come from
		// this one value.
		String time = TimeUtils.formatDate5(cutime);
		String pureText = AESUtilnew.encrypt(gson.toJson(map), "YOUR_APP_SECRET");
		String sign = MD5.md5("YOUR_APP_MARK"+"YOUR_APP_SECRET"+time);

		requestParams.addBodyParameter("appmark", "YOUR_APP_MARK");
		requestParams.addBodyParameter("time", time);
		requestParams.addBodyParameter("sign", sign);
		requestParams.addBodyParameter("params", pureText);


		// The list must hold at least three files: indices 0 to 2 are read without checks, and a
		// shorter list throws IndexOutOfBoundsException before any request is sent.
		requestParams.addBodyParameter("hold", list.get(0));
		requestParams.addBodyParameter("positive", list.get(1));
		requestParams.addBodyParameter("opposite", list.get(2));
		final Message message = new Message();
		final Bundle msgBundle = new Bundle();
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					String retcode = jsonObject.optString("retcode");
					String msg = jsonObject.optString("msg");
					msgBundle.putString("message", msg);
					message.obj = msgBundle;
					// Success only when retcode equals this exact string; msg is passed on in both
					// cases.
					if ("000000".equals(retcode)) {
						message.what = RESULT_COMMENT_SUCCESS;
						handler.sendMessage(message);
					} else {
						message.what = RESULT_COMMENT_FAIL;
						handler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					msgBundle.putString("message", "500");
					message.obj = msgBundle;
					message.what = RESULT_COMMENT_FAIL;
					handler.sendMessage(message);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Same failure report as a parse error: a toast plus message "500".
				ToastUtils.showShort("服务器出错");
				msgBundle.putString("message", "500");
				message.obj = msgBundle;
				message.what = RESULT_COMMENT_FAIL;
				handler.sendMessage(message);
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
