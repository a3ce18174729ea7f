// Stand-in for the Weex SDK's network adapter slot (com.taobao.weex.adapter.IWXHttpAdapter). The
// stand-in engine fetches no bundles, so it asks nothing of the adapter.
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
