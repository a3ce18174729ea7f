/*
 * Keeps the share URL and app name as mutable statics with defaults; init replaces each only when
 * StringUtils.isEmpty rejects its argument.
 */
package com.eldero.android.product.appproject.jhmp;

import com.eldero.android.complat.util.StringUtils;

public class WeexConstants {
  public static String JHMP_SHARE_URL = "https://share-portal.example";
  public static String APP_NAME = "微门户";

  public static void init(String shareUrl, String appName) {
    if (!StringUtils.isEmpty(shareUrl)) {
      JHMP_SHARE_URL = shareUrl;
    }
    if (!StringUtils.isEmpty(appName)) {
      APP_NAME = appName;
    }
  }
}
