package com.eldero.android.utils;

import com.eldero.android.complat.util.DeviceUtils;

/**
 * JPaaS 网关的地址与应用标识。
 */
public class ConstantNew {

    /**
     * 网关根地址：createsign.do 与 gateway.do 在其下。请求由 RetrofitClient 的 Backend 拦截器在发出时
     * 映射到本机（在发出时映射，backend.url 设定得晚也不会用到旧地址）。
     */
    public static final String JPAAS_URL = "https://isdapp.shandong.gov.cn/jpaas-jags-server/interface/";
    /** 网关请求接口 */
    public static final String GATEWAY_URL = "gateway.do";
    /** 统计、校验所用的应用与接口 */
    public static final String APP_ID = "jmubanjzk";
    public static final String APP_SECRET_ID = "jdaascollect";
    public static final String APP_VALID_ID = "jdaasvalidate";
    /** 设备标识，随每个网关请求发出 */
    public static String MOBILEID = DeviceUtils.getUniqueId();
}
