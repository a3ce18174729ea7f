/*
 * Turns a JSON article response into an ArticleEntity. Fields are filled only when modecode is
 * missing or JSON null; otherwise the entity is returned with no fields set. Missing keys default
 * to empty strings, and visitcount defaults to "0". Any parsing exception is printed and
 * swallowed, so callers always receive an entity, possibly empty or partly filled.
 */
package com.eldero.android.product.component.article;

import org.json.JSONObject;

public class ArticleParser {
    public ArticleEntity parseArticle(String jsonStr) {
        ArticleEntity articleEntity = new ArticleEntity();
        try {
            JSONObject object = new JSONObject(jsonStr);
            // isNull is true both for an absent key and for an explicit JSON null.
            if (object.isNull("modecode")) {
                articleEntity.setTitleId(object.optString("titleid", ""));
                articleEntity.setTitle(object.optString("titletext", ""));
                articleEntity.setSubtitle(object.optString("subtitle", ""));
                articleEntity.setTime(object.optString("time", ""));
                articleEntity.setSource(object.optString("source", ""));
                articleEntity.setContent(object.optString("titlecontent", ""));
                articleEntity.setTitleSubText(object.optString("titlesubtext", ""));
                articleEntity.setUrl(object.optString("url", ""));
                articleEntity.setDownUrl(object.optString("downurl", ""));
                articleEntity.setCommentnum(object.optString("commentnum", ""));
                articleEntity.setReadnum(object.optString("readnum", ""));
                articleEntity.setPoitype(object.optString("poitype", ""));
                articleEntity.setPoiLocation(object.optString("poilocation", ""));
                articleEntity.setAddress(object.optString("address", ""));
                // Defaults to "0" rather than empty, so a missing count still yields a number.
                articleEntity.setVisitcount(object.optString("visitcount", "0"));
            } else {
                object.optString("message", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return articleEntity;
    }
}
