/*
 * Holds a script text and its lua_lib_v string, both printed verbatim by toString.
 */
package com.pelnora.sdk.bean;

public class LuaScriptBean {

    public String lua_script;
    public String lua_lib_v;

    @Override
    public String toString() {
        return "LuaScriptBean{" +
                "lua_script='" + lua_script + '\'' +
                ", lua_lib_v='" + lua_lib_v + '\'' +
                '}';
    }
}
