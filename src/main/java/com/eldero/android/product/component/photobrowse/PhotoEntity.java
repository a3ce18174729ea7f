/*
 * Holds one gallery response with getters only; the view's showPictures takes it alongside a
 * separate list of URL strings, and commentnum stays a string, as showCommentNum expects.
 */
package com.eldero.android.product.component.photobrowse;

import java.util.List;

/**
 * 图集接口(pic)的返回：标题、评论数与图片列表(每张图片的地址与说明)
 */
public class PhotoEntity {
    private String title;
    private String commentnum;
    private List<PicsBean> pics;

    public String getTitle() {
        return title;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public static class PicsBean {
        private String picUrl;
        private String text;

        public String getPicUrl() {
            return picUrl;
        }

        public String getText() {
            return text;
        }
    }
}
