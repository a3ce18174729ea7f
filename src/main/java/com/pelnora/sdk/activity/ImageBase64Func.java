/*
 * Rx map step of the feedback upload: it ignores its input and returns ImageUtils.file2Base64
 * applied to the path list given at construction, running on whichever scheduler the chain sets.
 */
package com.pelnora.sdk.activity;

import com.pelnora.sdk.widget.idcardcamera.utils.ImageUtils;

import rx.functions.Func1;

import java.util.List;

class ImageBase64Func implements Func1<List<String>, List<String>> {
    final FeedBackActivity activity;
    final List listPaths;

    ImageBase64Func(FeedBackActivity activity, List listPaths) {
        this.activity = activity;
        this.listPaths = listPaths;
    }

    @Override
    public List<String> call(List<String> strings) {
        return ImageUtils.file2Base64(listPaths);
    }
}
