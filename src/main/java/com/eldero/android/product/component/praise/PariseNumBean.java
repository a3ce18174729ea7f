/*
 * Holds the count response's result and comment count, both kept as strings and read through
 * getters.
 */
package com.eldero.android.product.component.praise;

/**
 * 资讯计数（jmportalnzjk/infocount）的返回：评论数
 */
public class PariseNumBean {
    private String result;
    private String commentnum;

    public String getResult() {
        return result;
    }

    public String getCommentnum() {
        return commentnum;
    }
}
