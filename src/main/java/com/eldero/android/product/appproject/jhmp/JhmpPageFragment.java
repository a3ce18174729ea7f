/*
 * Renders one Weex bundle inside JhmpPageActivity's container, with a top bar titled from its
 * arguments and an error view whose refresh re-renders. The isFirst argument decides where load
 * state appears: the first fragment forwards pre-render, success and exception to the activity's
 * panel, while later ones show a LoadingUtils dialog and a back icon that removes them. RxBus
 * "login" and "toFreshJhmp" events trigger the same re-render, and permission results are
 * rebroadcast locally.
 */
package com.eldero.android.product.appproject.jhmp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.AbsWeexFragment;
import com.eldero.android.product.R;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.eldero.android.widget.audioRecoder.Player;
import com.eldero.android.widget.expection.LimitExpection;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class JhmpPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {
   private static final String WEEXBUNDLE = "WeexBundle";
   private static final String WEEXTITLE = "WeexTitle";
   private static final String FRAGFIRST = "FragFirst";
   private static final String TAG = "WXPageActivity";
   private JmTopBar mTopbar;
   private ImageView mImageLoading;
   private LimitExpection mLimitExpection;
   private String mUrl;
   private JhmpPageActivity mActivity;
   private boolean isFirst;
   private Disposable mDisposable;
   private Disposable mDisposable2;

   /**
    * Packs URL, title and isFirst into the arguments, which initData reads back under the same
    * keys.
    */
   public static JhmpPageFragment newInstance(String url, String title, boolean isFirst) {
      JhmpPageFragment fragment = new JhmpPageFragment();
      Bundle bundle = new Bundle();
      bundle.putString("WeexBundle", url);
      bundle.putString("WeexTitle", title);
      bundle.putBoolean("FragFirst", isFirst);
      fragment.setArguments(bundle);
      return fragment;
   }

   @Nullable
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_jhmp_page, container, false);
   }

   @SuppressLint({"CheckResult"})
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.initView(view);
      this.initData();
      // Both subscriptions share one listener type and are disposed in onDestroy.
      this.mDisposable = RxBus.getInstace().toObservable("login").subscribe(new RefreshListener(this));
      this.mDisposable2 = RxBus.getInstace().toObservable("toFreshJhmp").subscribe(new RefreshListener(this));
   }

   /**
    * Rebuilds the Weex instance through the base class, then renders again; used by the error
    * view's refresh and by RxBus events.
    */
   final void onRefresh() {
      this.createWeexInstance();
      this.renderPage();
   }

   public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
      Log.d("WXPageActivity", "Nested Instance created.");
   }

   protected void initView(View view) {
      this.mTopbar = (JmTopBar)view.findViewById(R.id.topbar);
      // Assigns the container field inherited from AbsWeexFragment.
      this.mContainer = (ViewGroup)view.findViewById(R.id.container);
      this.mLimitExpection = (LimitExpection)view.findViewById(R.id.expection_limit);
      this.mImageLoading = (ImageView)view.findViewById(R.id.image_loading);
      // The host is cast to JhmpPageActivity, so it must be that activity; the first-fragment
      // callbacks go through this reference.
      this.mActivity = (JhmpPageActivity)this.getActivity();
      this.mTopbar.setOnLeftClickListener(() -> {
         if (this.getActivity() instanceof JhmpPageActivity) {
            ((JhmpPageActivity)this.getActivity()).romevFragment(this);
         }

      });
      this.mLimitExpection.setOnRefreshListener(() -> {
         this.onRefresh();
      });
   }

   public void onPause() {
      super.onPause();
      // Stops playback only when this fragment is the one the user sees.
      if (this.getUserVisibleHint()) {
         this.onUserInvisible();
      }

   }

   public void onUserInvisible() {
      JZVideoPlayer.releaseAllVideos();
      // Resets the shared Player singleton's media player along with all JZ video players.
      Player.getInstance().mediaPlayer.reset();
   }

   protected void initData() {
      if (this.getArguments() != null) {
         // Missing arguments leave mUrl null, which the isEmpty check below skips.
         this.mUrl = this.getArguments().getString("WeexBundle", "");
         this.isFirst = this.getArguments().getBoolean("FragFirst", false);
         // Only fragments added by later intents get a back icon; the first keeps the default bar.
         if (!this.isFirst) {
            this.mTopbar.setLeftView(R.drawable.ic_back_blue);
         }

         this.mTopbar.setTitle(this.getArguments().getString("WeexTitle", ""));
      }

      // On an unsupported CPU the page is never loaded; only a toast is shown.
      if (!WXSoInstallMgrSdk.isCPUSupport()) {
         ToastUtils.showShort("只支持arm架构设备!");
      } else {
         if (!StringUtils.isEmpty(this.mUrl)) {
            this.loadUrl(Uri.parse(this.mUrl).toString());
         }

      }
   }

   protected void preRenderPage() {
      this.mLimitExpection.setVisibility(View.GONE);
      this.mImageLoading.setVisibility(View.VISIBLE);
      // The first fragment uses the activity's full-screen panel; others show a modal loading
      // dialog that onRenderSuccess or onException cancels.
      if (this.isFirst) {
         this.mActivity.preRenderPage();
      } else {
         LoadingUtils.show(this.getContext(), "加载中");
      }

   }

   /**
    * Rebroadcasts permission results under the "requestPermission" action so local receivers can
    * read the code, permissions and grant results.
    */
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (this.getActivity() != null) {
         Intent intent = new Intent("requestPermission");
         intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
         intent.putExtra("permissions", permissions);
         intent.putExtra("grantResults", grantResults);
         LocalBroadcastManager.getInstance(this.getActivity()).sendBroadcast(intent);
      }

   }

   public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
      this.mLimitExpection.setVisibility(View.GONE);
      this.mImageLoading.setVisibility(View.GONE);
      if (this.isFirst) {
         this.mActivity.onRenderSuccess(instance, width, height);
      } else {
         LoadingUtils.cancel();
      }

   }

   @SuppressLint({"SetTextI18n"})
   public void onException(WXSDKInstance instance, String errCode, String msg) {
      // Shows the error view whose refresh listener calls onRefresh.
      this.mLimitExpection.setVisibility(View.VISIBLE);
      this.mImageLoading.setVisibility(View.GONE);
      if (this.isFirst) {
         this.mActivity.onException(instance, errCode, msg);
      } else {
         LoadingUtils.cancel();
      }

   }

   public void onDestroy() {
      // Cancels any loading dialog this fragment left open, then drops both RxBus subscriptions so
      // no refresh runs after destruction.
      LoadingUtils.cancel();
      super.onDestroy();
      if (this.mDisposable != null) {
         this.mDisposable.dispose();
         this.mDisposable = null;
      }

      if (this.mDisposable2 != null) {
         this.mDisposable2.dispose();
         this.mDisposable2 = null;
      }

   }

   /**
    * Holds the fragment and re-renders it on each RxBus event it receives.
    */
   static class RefreshListener implements Consumer<RxEventMsg> {
      final JhmpPageFragment fragment;

      RefreshListener(JhmpPageFragment fragment) {
         this.fragment = fragment;
      }

      /**
       * "login" and "toFreshJhmp" events re-render the page on the UI thread. The event is skipped
       * once the fragment has no activity.
       */
      public void accept(RxEventMsg rxEventMsg) throws Exception {
         if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(() -> {
               this.fragment.onRefresh();
            });
         }

      }
   }
}
