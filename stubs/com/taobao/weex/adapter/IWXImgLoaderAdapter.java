// Stand-in for the Weex SDK's image loader slot (com.taobao.weex.adapter.IWXImgLoaderAdapter). The
// stand-in engine draws no images, so it asks nothing of the adapter.
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
