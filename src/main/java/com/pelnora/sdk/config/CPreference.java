/*
 * Groups string key constants for stored settings. Each value is the lowercase snake-case form of
 * its constant name, so "lua_lib_v" pairs with LUA_LIB_V.
 */
package com.pelnora.sdk.config;

public class CPreference {

    public static final String OPEN_ID = "open_id";
    public static final String GUIDE = "guide";
    public static final String TICKET = "ticket";
    public static final String LOCATION_NAME = "location_name";
    public static final String LOCATION_CODE = "location_code";
    public static final String LUA_LIB_V = "lua_lib_v";
    public static final String LUA_KEY = "lua_key";
    public static final String LUA_SCRIPT = "lua_script";

    //是否需要更新内嵌包
    public static final String SD_INNER = "sd_inner";
}
