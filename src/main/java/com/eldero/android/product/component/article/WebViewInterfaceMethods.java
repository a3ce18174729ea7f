package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * 文章页 js:// 链接的本地处理：点击正文图片时页面脚本跳转到
 * js://webview?arg1=图片地址列表(以;分隔)&arg2=点击的图片地址&arg3=标题
 */
public class WebViewInterfaceMethods {

    private Activity mActivity;

    public WebViewInterfaceMethods(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 浏览正文图片，从点击的那张开始
     */
    public void browseImages(String imageList, String currentImage, String title) {
        // Nothing opens when there is no activity or when the image list is empty.
        if (mActivity == null || StringUtils.isEmpty(imageList)) {
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        // Empty pieces, such as the one left by a trailing ";", are dropped. For example,
        // "a.jpg;;b.jpg;" gives [a.jpg, b.jpg].
        for (String image : imageList.split(";")) {
            if (!StringUtils.isEmpty(image)) {
                images.add(image);
            }
        }
        // indexOf returns -1 when the tapped address is not in the list, and that is clamped to 0,
        // so browsing then starts at the first image.
        int position = Math.max(images.indexOf(currentImage), 0);
        PhotoBrowseActivity.intent(mActivity, images, title, "", position, 1);
    }
}
