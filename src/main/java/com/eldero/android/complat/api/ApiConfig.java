/*
 * Holds constants shared by requests. The site id takes its value from AppConfig.DEFAULT_SITE_ID.
 * The private constructor blocks instances.
 */
package com.eldero.android.complat.api;

import com.eldero.android.complat.config.AppConfig;

/**
 * 接口公用参数。
 */
public final class ApiConfig {

    /** 默认站点 */
    public static final String SITE_ID = AppConfig.DEFAULT_SITE_ID;

    private ApiConfig() {
    }
}
