/*
 * Drives the splash screen through SplashModel and calls the view only while getView() is
 * non-null. The privacy policy comes from the server, or else from the stored copy; the background
 * comes from the cached image, and fresh launch images reach the view only on success. requestSite
 * acts only after onLocated and while no SITEID is stored, matching city then province against
 * local site names.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyHolder;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.component.site.bean.Site;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * 启动页：首次启动取隐私政策，之后取启动图；定位成功后按所在城市选定站点
 */
public class SplashPresenter extends BasePresenter<SplashContract.View, ActivityEvent> {

    private final SplashModel model = new SplashModel();
    /**
     * Set by onLocated and never reset here; until then requestSite returns at once.
     */
    private boolean located;

    public void requestPrivacyPolicy() {
        model.requestPrivacyPolicy(new Callback2<PrivacyPolicy>() {
            @Override
            public void onSuccess(PrivacyPolicy policy) {
                if (getView() != null) {
                    getView().showPrivacyPolicy(policy);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Without the server's text the stored copy is shown; without either the limit view stays.
                List<PrivacyPolicy> stored = DaoManager.getInstance().getPrivacyPolicyDao().loadAll();
                if (stored != null && !stored.isEmpty()) {
                    PrivacyPolicyHolder.policy = stored.get(0);
                    if (getView() != null) {
                        getView().showPrivacyPolicy(stored.get(0));
                    }
                } else if (getView() != null) {
                    getView().showMessage(errorMsg);
                }
            }
        });
    }

    /**
     * 背景用上次缓存的启动图，没有时用默认背景
     */
    public void requestBackground() {
        PicsBean pic = model.cachedPic();
        if (getView() != null) {
            // With no cached image the view gets an empty string, which the view treats as its
            // default background.
            getView().showBackgroundImage(pic == null ? "" : pic.getPic());
        }
    }

    public void requestSplashPics() {
        model.requestSplashPics(new Callback2<SplashEntity>() {
            @Override
            public void onSuccess(SplashEntity entity) {
                if (getView() != null) {
                    getView().showSplashPics(entity);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    public void onLocated() {
        located = true;
    }

    /**
     * 用户还没选过站点时，按定位到的城市（其次省份）在本地站点表中找站点并选定
     */
    public void requestSite(String province, String city) {
        // A stored SITEID means a site was already chosen, for example in SiteSelectActivity, so
        // location never overrides it; an empty string counts as none chosen.
        if (!located || !SPUtils.getInstance().getString("SITEID", "").isEmpty()) {
            return;
        }
        List<Site> sites = DaoManager.getInstance().getSiteDao().loadAll();
        // The city is tried first and the province only when no city match is found.
        Site match = find(sites, city);
        if (match == null) {
            match = find(sites, province);
        }
        if (match != null) {
            // Stores the match under the same three keys SiteSelectActivity.saveSite uses, then
            // initSite so the in-memory site agrees.
            SPUtils.getInstance().put("SITESORTID", match.getSiteSortId());
            SPUtils.getInstance().put("SITEID", match.getIid());
            SPUtils.getInstance().put("SITENAME", match.getName());
            AppConfig.initSite(match.getSiteSortId(), match.getIid(), match.getName());
        }
    }

    private static Site find(List<Site> sites, String place) {
        // A null list or a null or empty place gives null, so a missing city falls through to the
        // province lookup.
        if (sites == null || place == null || place.isEmpty()) {
            return null;
        }
        for (Site site : sites) {
            // Matches by substring in either direction and returns the first hit in loadAll order:
            // a site named Lakeside matches city Lakeside City, and province Lake matches it too.
            // Empty names are skipped because every string contains the empty string.
            if (site.getName() != null && !site.getName().isEmpty()
                    && (place.contains(site.getName()) || site.getName().contains(place))) {
                return site;
            }
        }
        return null;
    }
}
