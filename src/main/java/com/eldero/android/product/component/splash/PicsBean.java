/*
 * Rows of this entity are replaced as a batch by SplashModel.requestSplashPics and read back by
 * cachedPic, whose first row's pic becomes the splash background; the no-argument constructor and
 * setters allow field-by-field filling.
 */
package com.eldero.android.product.component.splash;

/**
 * 启动页的一张图片：图片地址、文字与点击链接，greenDAO 实体，存于 splashpics 表。
 */
public class PicsBean {

    private Long id;
    private String pic;
    private String text;
    private String link;

    public PicsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

}
