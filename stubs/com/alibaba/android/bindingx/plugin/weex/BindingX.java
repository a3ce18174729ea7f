// Stand-in for the BindingX Weex plugin (com.alibaba.android.bindingx.plugin.weex.BindingX). With no
// JS runtime there are no expression bindings to run, so registering adds nothing.
package com.alibaba.android.bindingx.plugin.weex;

public class BindingX {

    public static void register() {
    }
}
