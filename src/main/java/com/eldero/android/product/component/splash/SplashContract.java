/*
 * Defines the splash screen's contract. View lists the callbacks the presenter uses to start the
 * app and to show the background, privacy policy and pictures.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;

public class SplashContract {

    interface Preserent {

    }

    interface View extends BaseView {

        void startApp();

        void showBackgroundImage(String s);

        void showPrivacyPolicy(PrivacyPolicy s);

        void showSplashPics(SplashEntity splashEntity);
    }

}
