package com.eldero.android.product.component.singleinfo;

import android.text.TextUtils;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.component.article.ArticleEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class SingleInfoModel   {

    /**
     * The date is read once, so uniquecode and the value hashed into tokenuuid share the same
     * millisecond. tokenuuid encrypts that time followed by a fixed string and the device id, so
     * both the time and the device id must match for it to line up.
     */
    public Map<String, String> buildRequestParams(String resourceId) {
        Date date = new Date();
        String uuidStr = AppConstants.getDeviceId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", AppConfig.SITE_ID);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", uuidStr);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CryptoUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuidStr));
        params.put("resourceid", resourceId);
        return params;
    }

    public String buildArticleHtml(String content, ArticleEntity articleInfo) {
        // Escaped for a single-quoted JavaScript literal. For example, subtext "A's" and title "T"
        // give "A\'s;T".
        String picBrowseNeed = escapeJsString(buildSourceText(articleInfo));
        // String.valueOf turns a null title into "null" before HTML-encoding. The content, by
        // contrast, is placed into the page later as markup, without encoding.
        String title = TextUtils.htmlEncode(String.valueOf(articleInfo.getTitle()));

        String htmlHeader = ""
                + "<!DOCTYPE  html><head><meta name='viewport' content='width=device-width,initial-scale=1, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'>"
                + "<meta charset=\"utf-8\">"
                + "<script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');"
                + "divNode.style.fontSize=fontSize;"
                + "divNode.style.lineHeight=lineHeight;}</script>"
                + "<style type=\"text/css\">"
                + "body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;"
                + "word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}"
                + "@font-face {" +
                "       font-family: KannadaSangamMN;" +
                "      src:url(file:///android_asset/fonts/fzltzh.ttf);" +
                "  }" +
                "img {"
                + "border:1px solid #eee;height:auto;max-width: 100%;"
                + "width:expression(this.width > 100% ? '100%' : this.width+'px');}" + "a {text-decoration: none;}"
                + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}" + "</style>"

                + "</head>";

        // The title size is fixed. The 'zoom' div starts at the medium text size until the
        // fragment calls doZoom, and its id must match the getElementById call in the header
        // script.
        String htmlMiddle = "<body><br>"
                + "<div style='padding-left:" + AppConstants.articlePadding + ";padding-right:" + AppConstants.articlePadding + ";font-size: " + AppConstants.textSizeTitle + ";"
                + "color: #333333;font-weight:bold;font-weight:bold;line-height:34px;'>"
                + title + "</div>"
                + "<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + AppConstants.articleTextSizeMedium + "; " +
                "padding-right:" + AppConstants.articlePadding + "; padding-left: " + AppConstants.articlePadding + "; position: relative;  width: inherit;'>"
                + "<p>" + content + "</p> </div></body></html>";

        String bodyHtml = htmlHeader + htmlMiddle;

        String jsString = "<script type=\"text/javascript\">"
                + "var picBrowseNeed = '" + picBrowseNeed + "';"
                + "var list = '';"
                + "var images = document.getElementsByTagName(\"img\");"
                + "for (var k = 0; k < images.length; k++){"
                + "list = list + images[k].src+';';}"
                + "c();"
                + "function c(){"
                + "for (var j = 0; j < images.length; j++){"
                + "images[j].onclick = function test() {"
                + "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;}}}</script>";
        bodyHtml = bodyHtml + jsString;
        return bodyHtml;
    }

    /**
     * StringBuffer.append writes a null subtext or title as "null". The result is never null,
     * which escapeJsString relies on.
     */
    private String buildSourceText(ArticleEntity articleInfo) {
        StringBuffer sourceText = new StringBuffer();
        String title = articleInfo.getTitle();
        return sourceText.append(articleInfo.getTitleSubText()).append(";").append(title).toString();
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '&': sb.append("\\u0026"); break;
                case (char) 0x2028: sb.append("\\u2028"); break;
                case (char) 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
