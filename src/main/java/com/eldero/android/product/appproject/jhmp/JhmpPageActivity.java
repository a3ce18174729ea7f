/*
 * Hosts Weex mini-pages. A caller packs the bundle URL, title, icon and any extra keys into JSON,
 * which travels as the Intent's data. Each arrival with a non-empty bundle URL adds a
 * JhmpPageFragment to the container, and the first fragment routes its loading and error states to
 * this activity's full-screen loading panel. At startup the activity posts the bundle URL to fetch
 * a key, secret and app info, then requests permissions and starts location; results return
 * through JhmpPageHandler, which reports use statistics via JhmpCountModel. On destroy the handler
 * is detached, which reports exit statistics measured from startup.
 */
package com.eldero.android.product.appproject.jhmp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.jssdklib.intent.AbsWeexActivity;
import com.eldero.android.product.R;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JPaaSRequest;
import com.taobao.weex.WXSDKInstance;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JhmpPageActivity extends AbsWeexActivity implements JhmpPageContract.View {
   private Disposable mDisposable;
   /**
    * Title, ename, icon URL and app id are static, so every instance shares them and sees whatever
    * the latest parsed intent or response wrote.
    */
   private static String mTitle;
   private static String mEnmae;
   private static String mIconUrl;
   private static final String WEEXBUNDLE = "WeexBundle";
   private static final String WEEXTITLE = "WeexTitle";
   private static final String ICONURL = "ICONURL";
   /**
    * Bundle URL from the latest intent; initData also sends it as appUrl in the secret request.
    */
   private String url = "";
   private String loginname = "";
   private ImageView mLoadingIv;
   private LinearLayout mLoadingLl;
   private TextView mLoadingTv;
   private JhmpCountModel mCountModel;
   /**
    * The intent's "WeexAnalyze" object, or null when the intent lacks it; passed to both analytics
    * calls.
    */
   private JSONObject analyticsInfo;
   /**
    * Key and secret stay null until the secret request succeeds; every count call receives them.
    */
   private String jssdkkey;
   private String jssdksercret;
   private String net;
   private String providersnet;
   private AMapLocationUtils getLocationUtil;
   private JhmpPageHandler mHandler;
   private static String mAppId;
   /**
    * Wall-clock milliseconds taken in initData; it is the start time for both the use and the exit
    * reports.
    */
   private long startthetimes;

   /**
    * Passes the static mIconUrl, which is the icon parsed most recently by any instance, or null
    * if no intent has been parsed yet.
    */
   public static void intentActivity(Activity from, String jhmpName, String title) {
      intentActivity(from, jhmpName, title, mIconUrl, null);
   }

   public static void intentActivity(Activity from, String jhmpName, String title, String iconUrl) {
      intentActivity(from, jhmpName, title, iconUrl, null);
   }

   /**
    * Example: ("a", "b", null, null) yields {"WeexBundle":"a","WeexTitle":"b"}, because org.json
    * drops a key put with a null value; commitFragment then reads ICONURL as "". Map entries that
    * reuse one of the three keys overwrite it.
    */
   public static void intentActivity(Activity from, String jhmpName, String title, String iconUrl, Map<String, Object> map) {
      try {
         JSONObject json = new JSONObject();
         json.put("WeexBundle", jhmpName);
         json.put("WeexTitle", title);
         json.put("ICONURL", iconUrl);
         if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
               json.put(entry.getKey(), entry.getValue());
            }
         }

         Intent intent = new Intent(from, JhmpPageActivity.class);
         // The JSON text is stored as the data Uri; commitFragment turns it back into JSON with
         // uri.toString().
         intent.setData(Uri.parse(json.toString()));
         from.startActivity(intent);
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // initView must run before initData, which writes into the loading views that initView looks
      // up.
      this.setContentView(R.layout.activity_jhmp_page);
      BarUtils.setStatusBarColor(this, -1, true);
      this.initView();
      this.initData();
   }

   private void initView() {
      ImageView jhpm_more_tv = (ImageView)this.findViewById(R.id.jhpm_more_tv);
      ImageView jhpm_close_tv = (ImageView)this.findViewById(R.id.jhpm_close_tv);
      this.mLoadingLl = (LinearLayout)this.findViewById(R.id.jhmp_loading);
      this.mLoadingIv = (ImageView)this.findViewById(R.id.jhmp_loading_iv);
      this.mLoadingTv = (TextView)this.findViewById(R.id.jhmp_loading_tv);
      jhpm_more_tv.setOnClickListener((v) -> {
         this.onMoreOption();
      });
      jhpm_close_tv.setOnClickListener((v) -> {
         this.onBackPressed();
      });
   }

   private void initData() {
      // Must come first: it sets url, mTitle and mIconUrl, which the loading panel and the secret
      // request read below.
      this.commitFragment(this.getIntent(), true);
      this.mLoadingTv.setText(mTitle);
      (new LoaderUtils.Builder()).load(mIconUrl).into(this.mLoadingIv).show();
      this.loginname = ElderoJSSDKUtil.getLoginName();
      this.startthetimes = System.currentTimeMillis();
      this.net = NetworkUtils.getNetworkType();
      this.providersnet = PhoneUtils.getSimOperatorCode();
      this.mCountModel = new JhmpCountModel();
      // Created before getAppSecretNew because location() later hands this handler to
      // AMapLocationUtils.
      this.mHandler = new JhmpPageHandler(this);
      this.getAppSecretNew();
   }

   /**
    * A later intent adds another fragment with isFirst false, so that fragment shows a back icon
    * and uses its own loading dialog.
    */
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.commitFragment(intent, false);
   }

   public void romevFragment() {
      // Removes the fragment that findFragmentById reports for the container.
      this.romevFragment(this.getSupportFragmentManager().findFragmentById(R.id.container));
   }

   public void romevFragment(Fragment fragment) {
      this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
   }

   /**
    * Parses the JSON carried in the Intent data and, when it names a bundle, adds a fragment for
    * it; isFirst is true only for the launch intent.
    */
   private void commitFragment(Intent intent, boolean isFirst) {
      Uri uri = intent.getData();
      if (uri == null) {
         // With no data, "{}" parses to an empty object, so the url, title and icon become "" and
         // no fragment is added.
         uri = Uri.parse("{}");
      }

      try {
         JSONObject json = new JSONObject(uri.toString());
         this.url = json.optString("WeexBundle", "");
         mTitle = json.optString("WeexTitle", "");
         mIconUrl = json.optString("ICONURL", "");
         this.analyticsInfo = json.optJSONObject("WeexAnalyze");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      if (!StringUtils.isEmpty(this.url)) {
         // The URL is parsed and printed back, so the fragment gets the same text.
         JhmpPageFragment fragment = JhmpPageFragment.newInstance(Uri.parse(this.url).toString(), mTitle, isFirst);
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
      }

   }

   public void onMoreOption() {
      (new JhmpOptionDialog.Builder(this)).setTitle(mTitle).setAppId(mAppId).setEnmae(mEnmae).setIconUrl(mIconUrl).create().show();
   }

   /**
    * Disposes the permission request and destroys location before detaching the handler; detaching
    * reports exit statistics, and it happens before super.onDestroy.
    */
   public void onDestroy() {
      if (this.mDisposable != null) {
         this.mDisposable.dispose();
      }

      if (this.getLocationUtil != null) {
         this.getLocationUtil.destroyLocation();
      }

      if (this.mHandler != null) {
         this.mHandler.detachView();
      }

      super.onDestroy();
   }

   /**
    * Called by the first fragment only, to show the full-screen panel with title and icon.
    */
   protected void preRenderPage() {
      this.mLoadingLl.setVisibility(View.VISIBLE);
   }

   public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
      this.mLoadingLl.setVisibility(View.GONE);
   }

   public void onException(WXSDKInstance instance, String errCode, String msg) {
      this.mLoadingLl.setVisibility(View.GONE);
      // Render failures of the first fragment are reported with the current time; the key and
      // secret may still be null if the secret request has not returned.
      this.mCountModel.countErrorInfo(this.jssdkkey, this.jssdksercret, "", "0", 1, (new Date()).getTime(), "url报错404");
   }

   /**
    * Posts the bundle URL and stores the returned key, secret, app id and ename; only a successful
    * response leads on to location().
    */
   private void getAppSecretNew() {
      Map<String, String> map = new HashMap();
      map.put("appUrl", this.url);
      JPaaSRequest.post("jmopennzjk", ConstantNew.APP_SECRET_ID, map, new RequestCallBack<String>() {
         public void onSuccess(String response) {
            try {
               JSONObject jsonObject = new JSONObject(response);
               JSONObject datainfo = jsonObject.optJSONObject("data");
               // If "data" is absent, datainfo is null and the exception thrown on it is caught
               // below, so location() never starts.
               JSONObject appinfo = datainfo.optJSONObject("appIssueInfo");
               JhmpPageActivity.this.jssdkkey = datainfo.optString("key", "");
               JhmpPageActivity.this.jssdksercret = datainfo.optString("secret", "");
               if (appinfo != null) {
                  JhmpPageActivity.mAppId = appinfo.optString("iid");
                  JhmpPageActivity.mEnmae = appinfo.optString("ename");
               }

               // The response can arrive after the activity closed; returning here skips the
               // permission request.
               if (JhmpPageActivity.this.isFinishing() || JhmpPageActivity.this.isDestroyed()) {
                  return;
               }

               JhmpPageActivity.this.location();
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         // A failed request neither starts location nor reports use.
         public void onFail(int error, String msg) {
         }
      });
   }

   private void location() {
      // RxPermissions emits one boolean per request, true only when both permissions are granted.
      this.mDisposable = (new RxPermissions(this)).request(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION"}).subscribe((granted) -> {
         if (granted) {
            if (StringUtils.isEmpty(this.loginname)) {
               // Without a login name, the device UUID identifies the user in the reports.
               this.loginname = PhoneUtils.getUUID();
            }

            // Location results arrive as messages on mHandler, which stops location and calls
            // countUseInfo.
            this.getLocationUtil = new AMapLocationUtils(this.mHandler);
            this.getLocationUtil.startLocation();
         } else {
            // When permission is denied, use is still reported, with an empty province and city.
            this.countUseInfo("", "");
         }

      });
   }

   public void stopLocation() {
      if (this.getLocationUtil != null) {
         this.getLocationUtil.stopLocation();
      }

   }

   public void countUseInfo(String provincename, String cityname) {
      // Records use from the start time together with network type, operator and location, then
      // sends the analytics event built from analyticsInfo.
      this.mCountModel.countUseInfo(this.jssdkkey, this.jssdksercret, this.loginname, provincename, cityname, this.net, this.providersnet, "0", this.startthetimes);
      this.mCountModel.analyticsUseInfo(this.analyticsInfo, this.jssdkkey, this.jssdksercret, cityname);
   }

   public void countExitInfo() {
      // Exit reports carry both the start time and the current time, so the session length is
      // their difference.
      this.mCountModel.countExitInfo(this.jssdkkey, this.jssdksercret, this.loginname, "0", 0, this.startthetimes, (new Date()).getTime());
      this.mCountModel.analyticsExitInfo(this.analyticsInfo, this.jssdkkey, this.jssdksercret, this.startthetimes, (new Date()).getTime());
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only the fragment that findFragmentById reports for the container receives the result, and
      // only if it is a JhmpPageFragment.
      Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
      if (fragment instanceof JhmpPageFragment) {
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }
}
