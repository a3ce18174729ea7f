// Stand-in for the Weex SDK's container of a nested page (com.taobao.weex.ui.component.NestedContainer).
package com.taobao.weex.ui.component;

public interface NestedContainer {
}
