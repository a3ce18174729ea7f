/*
 * SplashModel treats null or empty pics as no launch image and leaves its cache unchanged.
 */
package com.eldero.android.product.component.splash;

import java.util.List;

/**
 * 启动页图片接口的返回：当前站点的启动图
 */
public class SplashEntity {

    private List<PicsBean> pics;

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }
}
