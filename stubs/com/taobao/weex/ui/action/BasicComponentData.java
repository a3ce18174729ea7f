// Stand-in for the Weex SDK's component description (com.taobao.weex.ui.action.BasicComponentData).
package com.taobao.weex.ui.action;

public class BasicComponentData {
}
