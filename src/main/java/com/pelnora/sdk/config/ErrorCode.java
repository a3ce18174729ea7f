/*
 * Holds int error codes in several numbering ranges. These are one local code, -1 for a server
 * failure, decimal 6000-series codes for request and account outcomes, hex 0x5xxx system codes,
 * and 900000-range codes for car and user lock states. No two constants share a value, so a single
 * int identifies any one of them.
 */
package com.pelnora.sdk.config;

public class ErrorCode {
    public static final int ERR_VSIA = 100000;          //本地错误
    public static final int ERR_SERVER_ERROR = -1;   //服务器错误
    /**
     * The 6000-series codes run from 6000 to 6081 but are not listed in order and skip some
     * values, for example 6009 and 6012.
     */
    public static final int ERR_PARAMS_LACK = 6000;  //POST 请求缺少必须参数
    public static final int ERR_INVALID_USER_INFO = 6001;  //传入用户不存在或者密码错误
    public static final int  ERR_NOT_FIND= 6002;  //参数错误
    public static final int ERR_UNREGISTERED_USER = 6003;  //用户尚未注册
    public static final int ERR_INVALID_PHONE = 6004; //无效手机
    public static final int ERR_INVALID_VERIFY_CODE = 6005;  //无效验证码
    public static final int ERR_PHONE_HAS_USED = 6006;  //账号已被注册
    public static final int ERR_INVALID_KEY = 6007;
    public static final int ERR_MORE_TRY_KEY = 6008;
    public static final int ERR_USER_TOKEN_OUT_TIME = 6010;
    public static final int ERR_LOGIN_NEED_VERIFY = 6011;
    public static final int ERR_PHONE_NOT_BIND = 6013;
    public static final int ERR_INVITE_CODE_INVALID = 6014;
    public static final int ERR_USER_BEEN_LOGOUT = 6015;
    public static final int ERR_ID_CARD_CHECK_OUT_LIMIT = 6016;
    public static final int ERR_SMS_TOO_OFTEN = 6017;
    public static final int ERR_MOVE_CAR_TOO_OFTEN = 6021;
    public static final int ERR_ID_CARD_NUM_ERROR = 6022;
    public static final int ERR_MOVE_CAR_NUM_ERROR = 6023;
    public static final int ERR_3RD_LOGIN_NEW_USER = 6024;        //第3方登录会自动注册
    public static final int ERR_ADD_CAR_INFO_ONE_CAR_MORE_USER = 6026;
    public static final int ERR_ADD_CAR_INFO_ONE_USER_SAME_CAR = 6027;
    public static final int ERR_LAST_MOVE_CAR_TASK_NO_FINISH = 6028;
    public static final int ERR_USER_VERIFY_TOO_OFTEN = 6029;
    public static final int ERR_USER_VERIFY_HAD_VERIFY = 6030;
    public static final int ERR_MOVE_CAR_TALK_OUT_TIME = 6049;    //挪车通话超时
    public static final int ERR_LICENSE_MY_UNBIND = 6050;
    public static final int ERR_WZCX_RESULT_FAIL = 6038;
    public static final int ERR_WZCX_RESULT_CANCLE = 6040;
    public static final int ERR_NEED_VCODE = 6077;
    public static final int ERR_LUA_FAIL = 6081;
    public static final int ERR_MOT_CITY = 6075;

    //系统错误

    public static final int ERROR_CODE_FAILURE = 0x5002;  //数据处理失败
    public static final int ERR_DISKNOMEMORY = 0x5006;  //磁盘已满
    public static final int ERR_NETNOTREADY = 0x5005;  //网络不可用
    public static final int ERR_IOEXCEPTION = 0x5007;  //IO异常
    public static final int ERR_INVALIDDATA = 0x5009;  //数据无效
    public static final int ERR_UNKNOW = 0x500c;  //未知异常
    /**
     * 0xebf1 and 0xebf2 are 60401 and 60402 in decimal.
     */
    public static final int ERR_RESULT_NOT_READY = 0xebf1;
    public static final int ERR_RESULT_NOT_MATCH = 0xebf2;
    public static final int NETWORK_DISCONNECTED = 0x5004;  // 网络已断开

    //业务逻辑错误
    public static final int ERR_INVALEDPARAM = 0x500b;  //参数有误
    /**
     * Zero, the same value as LwCode.SUCCESS.
     */
    public static final int ERR_NOERROR = 0;  //没有错误
    /**
     * 0xe30e1 is 930017 in decimal, which places it beside the 900000-range car and user codes.
     */
    public static final int ERR_MOVECAR_CALL = 0xe30e1;

    /**
     * Equals LwCode.ERR_TYPE_BASE64; both are 2.
     */
    public static final int ERR_TYPE_BASE64 = 0x02;  //编码格式为base64

    public static final int VIO_BIND_ERROR_TOO_MANY = 6069; //非北京绑定车辆次数过多
    public static final int CAR_INFO_QUERY_TOO_MANY = 6070; //违章查询次数过多
    public static final int ERR_CAR_TRANS = 900904; //车辆过户
    public static final int ERR_CAR_LOCKED = 900005; //车辆冻结
    public static final int ERR_USER_LOCKED = 900006; //用户在其他地方登录

}
