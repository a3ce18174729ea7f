/*
 * Holds status codes. ERR_DIALOG and ERR_TICKET_DISABLED are not final, so other code can reassign
 * them at run time.
 */
package com.pelnora.sdk.config;

/**
 * http请求服务端时返回的状态码
 * 值均为标准值
 * 0代表成功
 */
public class LwCode {

	public static final int SUCCESS = 0;
	
	public static int ERR_DIALOG = 10010;
    public static final int ERR_TYPE_BASE64 = 0x02;        //编码格式为base64
    
    public static final int ERR_TOKEN_DISABLED = 540; //token过期
    public static int ERR_TICKET_DISABLED = 100003;		//ticket过期
}
