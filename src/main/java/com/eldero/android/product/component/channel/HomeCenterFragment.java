/*
 * Hosts the home screen: it asks the presenter for channels, turns them into bottom tabs and swaps
 * one lazily created child fragment per tab into a shared container. showChannels picks the layout
 * from the list size. buildTabs creates the tabs and reselects the one saved in preferences. The
 * tab listener hides every created child before showing or adding the chosen one. Channels past
 * the fourth go to a "more" tab that opens a dialog. It also handles push-message launch, a token
 * refresh on resume, and QR scanning started by an event-bus message.
 */
package com.eldero.android.product.component.channel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.widget.expection.LimitExpection;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.app.PermissionSettings;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.splash.SplashModel;
import com.eldero.android.product.widget.TabMoreDialog;
import com.eldero.android.weexlib.WeexInitializer;
import com.eldero.android.weexlib.intent.WeexFragment;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中心首页Fragment
 */

public class HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.View {

    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.home_limit)
    LimitExpection homeLimit;
    /**
     * Child fragments for tab tags 0 to 4. Each is created on first selection and afterwards only
     * hidden or shown, so its state survives tab switches.
     */
    private Fragment f1;
    private Fragment f2;
    private Fragment f3;
    private Fragment f4;
    private Fragment f5;
    /**
     * Channels that get their own tab, at most five. showChannels may replace it with the list it
     * was given rather than copying into it.
     */
    private List<ChannelBean> channelsList = new ArrayList<>();
    /**
     * Channels past the fourth when more than five arrive. Non-empty means tag 4 is the "more"
     * tab; empty means tag 4 is the fifth channel.
     */
    private final List<ChannelBean> moreChannelsList = new ArrayList<>();
    private RxPermissions rxPermissions;


    /**
     * Downloads an image synchronously on the calling thread, so it must not run on the main
     * thread. Returns null for an empty url or any IO failure. The last path segment becomes the
     * drawable's source name, e.g. .../icons/home.png gives home.png.
     */
    private Drawable loadDrawableFromUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        String path = url.substring(url.lastIndexOf("/") + 1);

        Drawable d = null;
        try {
            URL u = new URL(url);
            InputStream is = u.openStream();
            d = Drawable.createFromStream(is, path);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frament_home_center;
    }

    @Override
    public void createPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void initViews(View rootView) {
        EventBus.getDefault().register(this);
        // The tags set in buildTabs, not tab positions, drive this listener: 0 to 3 are channels,
        // and 4 is either the fifth channel or the "more" tab.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the "more" tab reopens its dialog, since TabLayout reports an
                // already selected tab through onTabReselected, not onTabSelected.
                if ((Integer) tab.getTag() == 4) {
                    if (moreChannelsList != null && moreChannelsList.size() > 0) {
                        TabMoreDialog tabMoreDialog = new TabMoreDialog(getActivity(), moreChannelsList, bottomLl.getHeight());
                        tabMoreDialog.show();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every child created so far is hidden first, so only the fragment chosen below
                // ends up visible in the container.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (f1 != null) {
                    ft.hide(f1);
                }
                if (f2 != null) {
                    ft.hide(f2);
                }
                if (f3 != null) {
                    ft.hide(f3);
                }
                if (f4 != null) {
                    ft.hide(f4);
                }
                if (f5 != null) {
                    ft.hide(f5);
                }
                // The chosen channel tag is stored so buildTabs can reselect it on the next channel load.
                if ((int) tab.getTag() < 4 || moreChannelsList.isEmpty()) {
                    // The "more" tab is not saved while overflow channels exist, so the stored
                    // index always names a real channel tab.
                    SPUtils.getInstance().putInt("curTabIndex", (int) tab.getTag());
                }
                // Each channel case logs a tracking event with the channel name, then adds the
                // fragment on first use or shows the existing one. commitAllowingStateLoss lets
                // the commit proceed even after the host state is saved.
                switch ((int) tab.getTag()) {
                    case 0:
                        new EventTracker().track("3", channelsList.get(0).getName());
                        if (null == f1) {
                            // Only the first channel sets the Weex offline URL, and only when its
                            // fragment is first built.
                            AppConfig.setWeexOfflineUrl(channelsList.get(0).getWeexOffline());
                            f1 = FragmentFactory.createFragment(channelsList.get(0));
                            ft.add(R.id.product_home_fl, f1, "1");
                        } else {
                            ft.show(f1);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 1:
                        new EventTracker().track("3", channelsList.get(1).getName());
                        if (null == f2) {
                            f2 = FragmentFactory.createFragment(channelsList.get(1));
                            ft.add(R.id.product_home_fl, f2, "2");
                        } else {
                            ft.show(f2);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 2:
                        new EventTracker().track("3", channelsList.get(2).getName());
                        if (null == f3) {
                            f3 = FragmentFactory.createFragment(channelsList.get(2));
                            ft.add(R.id.product_home_fl, f3, "3");
                        } else {
                            ft.show(f3);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 3:
                        new EventTracker().track("3", channelsList.get(3).getName());
                        if (null == f4) {
                            f4 = FragmentFactory.createFragment(channelsList.get(3));
                            ft.add(R.id.product_home_fl, f4, "4");
                        } else {
                            ft.show(f4);
                        }
                        ft.commitAllowingStateLoss();
                        break;
                    case 4:
                        // With overflow channels, tag 4 opens the selection dialog and never
                        // commits the hide steps, so the previous child stays visible. Otherwise
                        // it handles the fifth channel like the other cases.
                        if (moreChannelsList.size() > 0) {
                            TabMoreDialog tabMoreDialog = new TabMoreDialog(Objects.requireNonNull(getActivity()), moreChannelsList, bottomLl.getHeight());
                            tabMoreDialog.show();
                        } else {
                            if (null == f5) {
                                f5 = FragmentFactory.createFragment(channelsList.get(4));
                                ft.add(R.id.product_home_fl, f5, "5");
                            } else {
                                ft.show(f5);
                            }
                            ft.commitAllowingStateLoss();
                        }
                        break;
                    default:
                }
            }
        });

        // Retry from the error view hides it and reloads; the result comes back through
        // showChannels or showEmpty.
        homeLimit.setOnRefreshListener(() -> {
            homeLimit.setVisibility(View.GONE);
            presenter.loadChannels();
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void initData() {
        // When launched from an offline push message, this opens the message list if there is no
        // URL, or a web page for the URL. Channels are loaded in every case.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("OFFLINEMSG")) {
            String pushUrl = bundle.getString("URL", "");
            if (StringUtils.isEmpty(pushUrl)) {
                startActivity(new Intent(getContext(), MessageActivity.class));
            } else {
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("URL", pushUrl);
                intent.putExtra("TITLE", "");
                intent.putExtra("ISGOBACK", "");
                intent.putExtra("TOP_TYOE", "");
                startActivity(intent);
            }
        }

        presenter.loadChannels();
    }

    /**
     * Keeps channels already on screen when a reload fails. The error view and hidden bottom bar
     * appear only when nothing has been shown yet.
     */
    @Override
    public void showEmpty() {
        if (this.channelsList != null && this.channelsList.size() > 0) {
            homeLimit.setVisibility(View.GONE);
        } else {
            homeLimit.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * Layout depends on the count: one channel gets a single child with no tab bar, and two to
     * five become tabs directly. More than five keep the first four as tabs and move the rest to
     * the "more" list. For example, seven channels give tabs 0 to 3 plus a "more" tab holding
     * three. Null or empty input shows the error view.
     */
    @Override
    public void showChannels(List<ChannelBean> channels, boolean fromNetwork) {
        // Both lists are reset before refilling, so repeated loads do not accumulate channels.
        moreChannelsList.clear();
        channelsList.clear();
        // A network result drops the first child so it is rebuilt from the fresh channel data when
        // tab 0 is next selected. The other children are kept.
        if (fromNetwork && f1 != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(f1);
            ft.commitAllowingStateLoss();
            f1 = null;
        }
        if (channels != null && channels.size() > 0) {
            homeLimit.setVisibility(View.GONE);
            if (channels.size() > 1) {
                if (channels.size() > 5) {
                    for (int i = 0; i < channels.size(); i++) {
                        if (i >= 4) {
                            moreChannelsList.add(channels.get(i));
                        } else {
                            channelsList.add(channels.get(i));
                        }
                    }
                } else {
                    // Assigns the caller's list itself, so channelsList then shares that object.
                    channelsList = channels;
                }
                buildTabs();
            } else {
                channelsList = channels;
                bottomLl.setVisibility(View.GONE);
                // In the single-channel case the one child goes straight into the container, with
                // no tab and no tracking event.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (f1 != null) {
                    ft.hide(f1);
                }
                if (null == f1) {
                    f1 = FragmentFactory.createFragment(channelsList.get(0));
                    ft.add(R.id.product_home_fl, f1, "1");
                } else {
                    ft.show(f1);
                }
                ft.commitAllowingStateLoss();
            }
        } else {
            homeLimit.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部tab视图
     */
    private void buildTabs() {
        // Tabs are rebuilt from scratch on each call, and each gets its position as its tag. The
        // tab matching the saved curTabIndex is added selected, which fires onTabSelected to show
        // its fragment.
        bottomLl.setVisibility(View.VISIBLE);
        mTabLayout.removeAllTabs();
        for (int i = 0; i < channelsList.size(); i++) {
            ChannelBean channel = channelsList.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView tabIv = view.findViewById(R.id.tab_iv);
            TextView tabTv = view.findViewById(R.id.tab_tv);
            String selectUrl = channel.getFirstpic();
            String unSelectUrl = channel.getCompoundPic();
            // Icons are downloaded on a background thread and applied only after both downloads
            // have finished.
            setTabIcon(tabIv, selectUrl, unSelectUrl);
            tabTv.setText(channel.getName());
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            tab.setTag(i);
            mTabLayout.addTab(tab, i ==  SPUtils.getInstance().getInt("curTabIndex"));
        }

        // The "more" tab is tagged 4 to match the listener's overflow case. It is added unselected
        // because the four channel tabs already exist.
        if (moreChannelsList != null && moreChannelsList.size() > 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView tabIv = view.findViewById(R.id.tab_iv);
            TextView tabTv = view.findViewById(R.id.tab_tv);
            setMoreTabIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_tab_more), tabIv);
            tabTv.setText("更多");
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            tab.setTag(4);
            mTabLayout.addTab(tab);
        }
    }

    /**
     * 设置底部tab 图标
     */
    private void setTabIcon(ImageView imageView, String selectUrl, String unSelectUrl) {
        // States are listed most specific first because a StateListDrawable uses the first entry
        // that matches; the empty set at the end is the fallback for the normal state.
        final int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        // The downloads block, so they run on a new thread and the finished drawable is posted
        // back to the view's thread.
        Thread thread = new Thread(() -> {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // The selectUrl image serves the selected and pressed
            // states and the unSelectUrl image serves the default state. Either image is null if
            // loading fails.
            final Drawable selectDrawable = loadDrawableFromUrl(selectUrl);
            stateListDrawable.addState(states[0], selectDrawable);//选中状态
            stateListDrawable.addState(states[1], selectDrawable);//点击状态
            final Drawable normalDrawable = loadDrawableFromUrl(unSelectUrl);
            stateListDrawable.addState(states[2], normalDrawable);//普通状态
            Drawable.ConstantState drawableState = stateListDrawable.getConstantState();
            Drawable itemIcon;
            if (drawableState != null) {
                itemIcon = drawableState.newDrawable();
            } else {
                itemIcon = stateListDrawable;
            }
            // Wrapping and mutating gives this tab its own drawable instance.
            final Drawable tabIcon = DrawableCompat.wrap(itemIcon).mutate();
            imageView.post(() -> imageView.setImageDrawable(tabIcon));
        });
        thread.start();
    }

    /**
     * 设置“更多”tab 图标
     */
    private void setMoreTabIcon(Drawable drawable, ImageView imageView) {
        // The colors line up with the states below: theme color when selected or pressed, grey
        // otherwise.
        final int[] colors = {ContextCompat.getColor(getActivity(), R.color.app_theme_color),
                ContextCompat.getColor(getActivity(), R.color.app_theme_color),
                Color.parseColor("#A0998E")};
        final int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], drawable);//选中状态
        stateListDrawable.addState(states[1], drawable);//点击状态
        stateListDrawable.addState(states[2], drawable);//普通状态
        Drawable.ConstantState drawableState = stateListDrawable.getConstantState();
        Drawable itemIcon;
        if (drawableState != null) {
            itemIcon = drawableState.newDrawable();
        } else {
            itemIcon = stateListDrawable;
        }
        itemIcon = DrawableCompat.wrap(itemIcon).mutate();
        // One icon serves all three states; only the tint changes with state.
        DrawableCompat.setTintList(itemIcon, colorStateList);
        imageView.setImageDrawable(itemIcon);
    }

    /**
     * 跳转到首页对应位置Fragment
     */
    public void selectTab(int index) {
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getFragmentManager() != null) {
            List<Fragment> fragmentList = getFragmentManager().getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment instanceof WeexFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; the isRegistered check skips unregistering
        // when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When TimeUtils.isRecent reports false for a one-hour window (60 × 60 × 1000 = 3,600,000
        // ms), the token is refreshed. Failure logs the user out, and success reloads user info.
        if (!TimeUtils.isRecent(60 * 60 * 1000)) {
            WeexInitializer.refreshToken(isSuccess -> {
                if (!isSuccess) {
                    LoginHelper.logout();
                } else {
                    LoginHelper.refreshUserInfo();
                }
            });
        }
        // This applies only when the fourth tab's child is a Weex page. The needFresh flag is
        // cleared before refreshing, so one request causes one refresh.
        if (f4 instanceof WeexFragment) {
            if (SPUtils.getInstance().getBoolean("needFresh", false)) {
                SPUtils.getInstance().putBoolean("needFresh", false);
                ((WeexFragment) f4).refresh();
            }
        }
        // A new SplashModel prepares launch data on every resume.
        SplashModel splashModel = new SplashModel();
        splashModel.prepareLaunch();
    }

    /**
     * Runs on the main thread for any String posted to the default bus; only "qrcode" starts a
     * scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsgEvent(String event) {
        if (event.equals("qrcode")) {
            startScan(getActivity());
        }
    }

    private void startScan(Activity activity) {
        new EventTracker().track("3", "扫一扫");
        // From API 23, camera and storage permissions are requested first and the scan starts from
        // the permission callback. Older versions start the scan at once with request code 1.
        if (Build.VERSION.SDK_INT >= 23 ) {
            requestPermissions();
        } else {
            ScanUtil.startScan(getActivity(), 1, new HmsScanAnalyzerOptions.Creator().create());
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        rxPermissions = new RxPermissions(getActivity());
        // The CAMERA preference works as a pending flag: set true here, cleared only when the
        // camera grant arrives, and checked before scanning.
        SPUtils.getInstance().putBoolean(Manifest.permission.CAMERA, true);
        // requestEach emits one result per permission in the order requested, so the camera result
        // is handled before the storage one.
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // For each permission, a grant updates its flag and a denial with
                        // rationale shows a toast. A denial without rationale offers a dialog that
                        // leads to the app settings.
                        if (permission.name.equalsIgnoreCase("android.permission.CAMERA")) {
                            // 用户同意权限回调
                            if (permission.granted) {
                                SPUtils.getInstance().putBoolean(Manifest.permission.CAMERA, false);

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.show("权限申请失败");

                            } else {
                                AlertDialogs.AlertDialogBuilder dialogBuilder = new AlertDialogs.AlertDialogBuilder(getActivity());
                                dialogBuilder.setTitle("提示");
                                dialogBuilder.setMessage("我们需要相机权限为您提供服务，请在设置中开启");
                                dialogBuilder.setPositiveButton("去设置", (AlertDialogs.AlertDialogBuilder.PositiveListener) (dialog, which, position) -> {
                                    PermissionSettings permissionSettings = new PermissionSettings();
                                    permissionSettings.openAppSettings(getActivity());
                                });
                                dialogBuilder.setNegativeButton("取消", (AlertDialogs.AlertDialogBuilder.NegativeListener) (dialog, which, position) -> {
                                });
                                dialogBuilder.create().show();
                            }
                        } else if (permission.name.equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE")) {
                            if (permission.granted) {
                                SPUtils.getInstance().putBoolean(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                                // The scan starts only when storage is granted and the camera flag
                                // was cleared by a camera grant. If either permission is denied,
                                // nothing is scanned.
                                if (!SPUtils.getInstance().getBoolean(Manifest.permission.CAMERA, true)) {
                                    ScanUtil.startScan(getActivity(), 1, new HmsScanAnalyzerOptions.Creator().create());
                                }

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.show("权限申请失败");

                            } else {
                                AlertDialogs.AlertDialogBuilder dialogBuilder = new AlertDialogs.AlertDialogBuilder(getActivity());
                                dialogBuilder.setTitle("提示");
                                dialogBuilder.setMessage("我们需要读取手机储存权限为您提供服务，请在设置中开启");
                                dialogBuilder.setPositiveButton("去设置", (AlertDialogs.AlertDialogBuilder.PositiveListener) (dialog, which, position) -> {
                                    PermissionSettings permissionSettings = new PermissionSettings();
                                    permissionSettings.openAppSettings(getActivity());
                                });
                                dialogBuilder.setNegativeButton("取消", (AlertDialogs.AlertDialogBuilder.NegativeListener) (dialog, which, position) -> {
                                });
                                dialogBuilder.create().show();
                            }
                        }
                    }
                });
    }

}
