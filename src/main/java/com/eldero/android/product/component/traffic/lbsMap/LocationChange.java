package com.eldero.android.product.component.traffic.lbsMap;

/**
 * 坐标转换：转换结果由 LocationChange$1 写入 longitude、latitude 偏好
 */
public class LocationChange {
}
