/*
 * Prepares what an article screen needs from the server and renders the article as a
 * self-contained HTML page. buildRequestParams builds the signed fetch parameters and also stores
 * the InfoBean it is given. buildArticleHtml later reads that stored bean for the layout type and
 * a fallback source name, so calling the two in that order makes the page match the requested
 * item. The HTML carries JavaScript hooks for font size, colours and image taps, and escapeHtml
 * protects the title, source and visit count placed in markup. buildPointParams is independent and
 * packages a reading-time report.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ArticleModel {

    /**
     * Shared between buildRequestParams, which replaces it, and buildArticleHtml, which reads it.
     * It starts as an empty InfoBean, so buildArticleHtml has a non-null bean even if no request
     * was built first.
     */
    private InfoBean mInfoEntity;

    public ArticleModel() {
        this.mInfoEntity = new InfoBean();
    }

    /**
     * 构造请求参数
     */
    public Map<String, String> buildRequestParams(InfoBean infoEntity) {
        // infoEntity must be non-null, because it is dereferenced below and kept for
        // buildArticleHtml.
        mInfoEntity = infoEntity;
        // The time is read once so that uniquecode and the token below are built from the same
        // millisecond value.
        Date d = new Date();
        String deviceId = AppConstants.getDeviceId();
        Map<String, String> params = new HashMap<>();
        // A null or empty site id on the item falls back to the app-wide AppConfig.siteId.
        params.put("siteid", StringUtils.isEmpty(mInfoEntity.getSiteid()) ? AppConfig.siteId : mInfoEntity.getSiteid());
        // version and clienttype are fixed strings sent with every request.
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", deviceId);
        params.put("uniquecode", d.getTime() + "");
        // The token is CryptoUtil.encrypt over the timestamp, a fixed literal and the device id,
        // concatenated in that order. Changing any part or the order changes the token.
        params.put("tokenuuid", CryptoUtil.encrypt(d.getTime() + "318qwe" + deviceId));
        // resourceid and titleid are copied as they are, so null values from the bean go into the
        // map as null.
        params.put("resourceid", mInfoEntity.getResourceId());
        params.put("titleid", mInfoEntity.getInfoId());
        return params;
    }

    /**
     * Packages a reading report for one article: who read it (userid as account, mobile, name),
     * which article (titleid as textid) and the reading window. Both times are written as decimal
     * strings, and uniquecode repeats endtime, so two reports with the same endtime carry the same
     * uniquecode. pointtype is always the same fixed label, and no instance state is read.
     */
    public Map<String,String> buildPointParams(String userid, String mobile, String name, String titleid,
                                               long starttime, long endtime){
        Map<String,String> params = new HashMap<>();
        params.put("account", userid);
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("pointtype", "阅读资讯");
        params.put("textid", titleid);
        params.put("starttime", starttime+"");
        params.put("endtime", endtime+"");
        params.put("uniquecode", endtime+"");
        return params;
    }

    /**
     * 内容标题拼接
     */
    public String buildArticleHtml(String text, ArticleEntity articleEntity) {
        // Reads the bean stored by the last buildRequestParams call. A null or empty type is
        // treated as "1", so an item with no type gets the first layout.
        String titleType = mInfoEntity.getInfoType();
        if (titleType == null || "".equals(titleType)) {
            titleType = "1";
        }
        String text_title = "";
        String text_left = "";
        String title = "";
        buildIdTitleKey(articleEntity);
        // The title, the source and later the visit count are escaped because they are placed in
        // element text of the page.
        title = escapeHtml(articleEntity.getTitle());
        String source = escapeHtml(articleEntity.getSource());
        // A non-empty time must be a decimal long, or Long.parseLong throws NumberFormatException
        // out of this method. A null or empty time leaves date empty.
        String timeSt = articleEntity.getTime();
        String date = "";
        if (timeSt != null && !"".equals(timeSt)) {
            date = TimeUtils.formatDate(Long.parseLong(timeSt));
        }
        // The body text is inserted into every layout without escaping, so any markup it contains
        // renders as HTML.
        String newsContent = text;

        text_title = text_title
                + "<!DOCTYPE  html>"
                + "<head>"
                + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>"
                + "<meta charset=\"utf-8\">"
                + "<script type=\"text/javascript\">"
                + "function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}"
                + "function doColor(bgColorStr, txtColorStr) {var par = document.getElementById('par');par.style.backgroundColor = bgColorStr;var divNode = document.getElementById('zoom');"
                + "var title = document.getElementById('title');var time = document.getElementById('time');divNode.style.color = txtColorStr;title.style.color = txtColorStr;time.style.color = txtColorStr;}"
                + "</script>"
                + "<style type=\"text/css\">"
                + "body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}"
                + "@font-face {       font-family: KannadaSangamMN;      src:url(file:///android_asset/fonts/fzltzh.ttf);  }"
                + "img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}"
                + "a {text-decoration: none;}" + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
                + "</style>" + "</head>";

        String content = newsContent;
        // Picks the layout by type: "1" is a title row with a theme-colour side stripe, "2" a
        // primary-colour banner with a source name, "3" a randomly coloured header block, and
        // anything else the default. The default branch sits before case "2" but still runs only
        // when no case matches, for example for type "7".
        switch (titleType) {
            case "1":
                String source1 = "";
                // A null or empty source becomes an empty string, so the text null never appears
                // after the date.
                if (source == null || "".equals(source)) {
                    source1 = "";
                } else {
                    source1 = source;
                }
                // Type 1 is a two-row table. A 4-pixel theme-colour cell sits beside the title,
                // and below it come the date, the source, an inline icon and the visit count,
                // followed by the body text in the zoom div.
                text_left = text_title
                        + "<body id=\"par\">"
                        + "<br>"
                        + "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                        + "<tr>"
                        + "<td width=\"4\" valign=\"middle\" bgcolor=\""
                        + AppConstants.themeColor
                        + "\"></td>"
                        + "<td valign=\"middle\">"
                        + "<div id='title' style=\"padding-left:"
                        + AppConstants.articlePadding
                        + ";"
                        + "padding-right:"
                        + AppConstants.articlePadding
                        + ";"
                        + "font-size: "
                        + AppConstants.textSizeTitle
                        + ";"
                        + "color: #333333;"
                        + "font-weight:bold;line-height:34px;"
                        + "\">"
                        + title
                        + "</div>"
                        + "</td>"
                        + "</tr>"
                        + "<tr>"
                        + "<td width=\"4\"></td>"
                        + "<td valign=\"middle\">"
                        + "<div id='time' style=\"padding:"
                        + AppConstants.articlePadding
                        + ";"
                        + "font-size: "
                        + AppConstants.textSizeSmall
                        + ";"
                        + "color: #808080;display: inline-block;\">"
                        + date
                        + "&nbsp&nbsp"
                        + source1
                        + "</div>"
                        + "<img style=\"height: "
                        + AppConstants.articleIconHeight
                        + ";border: none\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGYAAABACAMAAADf9PJ7AAAAgVBMVEUAAACampqZmZmampqZmZmZmZmZmZmYmJiYmJiZmZmZmZmdnZ2Xl5eYmJiZmZmampqZmZmZmZmZmZmZmZmZmZmcnJyZmZmZmZmYmJiYmJiZmZmbm5uZmZmZmZmYmJiYmJiampqZmZmZmZmZmZmZmZmZmZmbm5uampqZmZmZmZmZmZm8WqpIAAAAKnRSTlMAwfDUnvZiQB6GzwaArKU3xrBJunwT57QrDvoy4JhbUTow23ZvaCVVj42nYMm/AAAC5ElEQVRYw9WZbbdyUBCGBzsVJam8nUgU5f//wGetpwwyzKbWOp3rW4mxZ+552TuQJ/AdfSV2mqpqXrTX57kJH+e81MoOynUBH2SDNrqWLj58hJ+VUQ6i7H/gXRJRSiASeIe5VUpizWEqzrrztFmqWPe7paSzzqW1M20l27JFuC78AyAHv7BebG0nrGhfNlHXOpEl5kmoZZP9WAnvWq8ZH3pzNm4tereBEWRNd4g5413RDF4mnylew1u3M7Ccbw3feZJZpNf3hCvJarJYhfWb6SDBshGTzYhoNmK05F+rzpXjFUZxPdY5tGDCWdevaHT1XUR4szEoGx0V5p6AxNfvnsicHoGfXFTcQIBWddUl9eUI9It9z0nNKXWAeCsioILcrqNuRqarqL3OWdkPXkbsZLhKWUBwQ7fGQOCVBBcgiEPMVOiwRmckdDaRbEghqBhieAFLZUrqWC9pjqTkflBwO2hhoeBN8j587qo4m4u5jr8XQGGiIu+kSxQgiTBsnTt68suuruuAXHAtAEOLsZspj9/RYAJh7y6qb7ThahqarTR63pQM20GZJDPGCmj4XkSCZMDYUfP/q085K/6z7MILD91ugbNjHwDMXWWlt9+fniKDFwyMJ01Q2fFMDL+W9zcS9Fmb7SOdoZdDZSerlKf57CwV0MoIoZ/ceD6dN4N67/xCPCIsY0bGaTEmGhXiVMZpMhJweuqKi/nJSoAXNCp3lpDKWEoIWi49b1RdMZ+3OXx6ShYbB7tY9yluwBYb2dIJu66dCKPLlU75RhDj9VPQnucMk2sETFujm2sZ2jehHPGjzrW1UU0ajiWJAKZJMyMHIWoCD5iRY/QABduulSswA9SEcRCiWduIUQAzDk4abiFfNiJkX4EbbkeP6kixNtxQTe3lBoAd1advPBB+4/H726jPbQq/Y4v7kQ37Nx0/vHmY8n1HQ5MPur712G7CIeR3H6mOOSD+G8fdEof3f+2viPf/WPkHLDQ6/Y14yUAAAAAASUVORK5CYII=\"/>"
                        + "<div style=\"margin-left:4px;font-size: "
                        + AppConstants.textSizeSmall
                        + ";"
                        + "color: #808080;display: inline-block\">"
                        + escapeHtml(articleEntity.getVisitcount())
                        + "</div>"
                        + "</td>" + "</tr>" + "</table>"
                        + "<div id='zoom' style='color: #333333;position: relative;line-height:27px;width: inherit;font-size: "
                        + AppConstants.articleTextSizeMedium + "; padding-right:" + AppConstants.articlePadding + "; "
                        + "padding-left: " + AppConstants.articlePadding + "; position: relative;  width: inherit;'><p>" + content
                        + "</p> </div>" + "</body>" + "</html>";
                text = text_left;
                break;
            // Uses the same header as type 1, but the title has no fixed line height and a line
            // image from the app assets separates header and body. The source is null-checked
            // inline.
            default:

                text_left = text_title
                        + "<body id=\"par\">"
                        + "<br>"
                        + "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                        + "<tr>"
                        + "<td width=\"4\" valign=\"middle\" bgcolor=\""
                        + AppConstants.themeColor
                        + "\"></td>"
                        + "<td valign=\"middle\">"
                        + "<div id='title' style=\"padding-left:"
                        + AppConstants.articlePadding
                        + ";"
                        + "padding-right:"
                        + AppConstants.articlePadding
                        + ";"
                        + "font-size: "
                        + AppConstants.textSizeTitle
                        + ";"
                        + "color: #333333;"
                        + "font-weight:bold;"
                        + "\">"
                        + title
                        + "</div>"
                        + "</td>"
                        + "</tr>"
                        + "<tr>"
                        + "<td width=\"4\"></td>"
                        + "<td valign=\"middle\">"
                        + "<div id='time' style=\"padding:"
                        + AppConstants.articlePadding
                        + ";"
                        + "font-size: "
                        + AppConstants.textSizeSmall
                        + ";"
                        + "color: #808080;display: inline-block;\">"
                        + date
                        + "&nbsp&nbsp"
                        + (source == null ? "" : source)
                        + "</div>"
                        + "<img style=\"height: "
                        + AppConstants.articleIconHeight
                        + ";border: none\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGYAAABACAMAAADf9PJ7AAAAgVBMVEUAAACampqZmZmampqZmZmZmZmZmZmYmJiYmJiZmZmZmZmdnZ2Xl5eYmJiZmZmampqZmZmZmZmZmZmZmZmZmZmcnJyZmZmZmZmYmJiYmJiZmZmbm5uZmZmZmZmYmJiYmJiampqZmZmZmZmZmZmZmZmZmZmbm5uampqZmZmZmZmZmZm8WqpIAAAAKnRSTlMAwfDUnvZiQB6GzwaArKU3xrBJunwT57QrDvoy4JhbUTow23ZvaCVVj42nYMm/AAAC5ElEQVRYw9WZbbdyUBCGBzsVJam8nUgU5f//wGetpwwyzKbWOp3rW4mxZ+552TuQJ/AdfSV2mqpqXrTX57kJH+e81MoOynUBH2SDNrqWLj58hJ+VUQ6i7H/gXRJRSiASeIe5VUpizWEqzrrztFmqWPe7paSzzqW1M20l27JFuC78AyAHv7BebG0nrGhfNlHXOpEl5kmoZZP9WAnvWq8ZH3pzNm4tereBEWRNd4g5413RDF4mnylew1u3M7Ccbw3feZJZpNf3hCvJarJYhfWb6SDBshGTzYhoNmK05F+rzpXjFUZxPdY5tGDCWdevaHT1XUR4szEoGx0V5p6AxNfvnsicHoGfXFTcQIBWddUl9eUI9It9z0nNKXWAeCsioILcrqNuRqarqL3OWdkPXkbsZLhKWUBwQ7fGQOCVBBcgiEPMVOiwRmckdDaRbEghqBhieAFLZUrqWC9pjqTkflBwO2hhoeBN8j587qo4m4u5jr8XQGGiIu+kSxQgiTBsnTt68suuruuAXHAtAEOLsZspj9/RYAJh7y6qb7ThahqarTR63pQM20GZJDPGCmj4XkSCZMDYUfP/q085K/6z7MILD91ugbNjHwDMXWWlt9+fniKDFwyMJ01Q2fFMDL+W9zcS9Fmb7SOdoZdDZSerlKf57CwV0MoIoZ/ceD6dN4N67/xCPCIsY0bGaTEmGhXiVMZpMhJweuqKi/nJSoAXNCp3lpDKWEoIWi49b1RdMZ+3OXx6ShYbB7tY9yluwBYb2dIJu66dCKPLlU75RhDj9VPQnucMk2sETFujm2sZ2jehHPGjzrW1UU0ajiWJAKZJMyMHIWoCD5iRY/QABduulSswA9SEcRCiWduIUQAzDk4abiFfNiJkX4EbbkeP6kixNtxQTe3lBoAd1advPBB+4/H726jPbQq/Y4v7kQ37Nx0/vHmY8n1HQ5MPur712G7CIeR3H6mOOSD+G8fdEof3f+2viPf/WPkHLDQ6/Y14yUAAAAAASUVORK5CYII=\"/>"
                        + "<div style=\"margin-left:4px;font-size: "
                        + AppConstants.textSizeSmall
                        + ";"
                        + "color: #808080;display: inline-block\">"
                        + escapeHtml(articleEntity.getVisitcount())
                        + "</div>"
                        + "</td>" + "</tr>" + "</table>"
                        + "<center style='padding-right: "
                + AppConstants.articlePadding + "; padding-left: " + AppConstants.articlePadding + ";'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; "
                        + "BORDER-LEFT: 0px;BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>"
                        + "<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: "
                        + AppConstants.articleTextSizeMedium + "; padding-right:" + AppConstants.articlePadding + "; "
                        + "padding-left: " + AppConstants.articlePadding + "; position: relative;  width: inherit;'><p>" + content
                        + "</p></div>" + "</body>" + "</html>";
                text = text_left;
                break;
            case "2":

                String source2 = "";
                if (source == null || "".equals(source)) {
                    // Type 2 always shows a name in the banner. When the article has no source, it
                    // falls back to the stored bean's resource name, which is also escaped.
                    source2 = escapeHtml(mInfoEntity.getResName());
                } else {
                    source2 = source;
                }
                // The banner and date are absolutely positioned, so the title and body are pushed
                // down with top:45px to clear them.
                text_left = text_title
                        + "<body id=\"par\">"
                        + "<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='" +
                        AppConstants.primaryColor +
                        "'>" +
                        "<tr><td bgcolor='" +
                        AppConstants.primaryColor +
                        "'></td></tr></table>"
                        + "<div style='background-color:"
                        + AppConstants.primaryColor
                        + ";"
                        + "position:absolute; left:"
                        + AppConstants.articlePadding
                        + "; "
                        + "width:inherit; height:30px'>"
                        + "<font style='padding:5px 10px; text-align:center;line-height:27px;font-size: "
                        + AppConstants.textSizeSmall
                        + ";'"
                        + " color='#fff'>"
                        + source2
                        + "</font>"
                        + "</div>"
                        // 显示发布时间
                        + "<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'>"
                        + "<font id='time' align='right' style='line-height:27px;font-size: "
                        + AppConstants.textSizeSmall + ";" + "color: #808080;'>" + date + "</font></div>"
                        // 标题
                        + "<div id='title' align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: "
                        + AppConstants.textSizeTitle + "; padding-right: " + AppConstants.articlePadding + "; "
                        + "padding-left: " + AppConstants.articlePadding + ";top:45px; position: relative;  width: inherit;'>"
                        + title
                        + "</div>"
                        + "<div id='zoom' style='color: #333333;line-height:27px;font-size: "
                        + AppConstants.articleTextSizeMedium + "; padding-right: " + AppConstants.articlePadding + "; "
                        + "padding-left: " + AppConstants.articlePadding + ";" + "top:45px; position: relative;  width: inherit;'><p>"
                        + content + "</p></div></body>" + "</html>";
                text = text_left;
                break;
            case "3":
                // nextInt(5) returns 0 to 4, so colorPalette must hold at least five entries. Each
                // call picks a new colour, so the same article can get a different header colour
                // each time it is rendered.
                int colorIndex = (new Random()).nextInt(5);
                String source4 = "";
                if (source == null || "".equals(source)) {
                    source4 = "";
                } else {
                    source4 = source;
                }
                // Type 3 shows the title, date and source in white on that colour and justifies
                // the body text.
                text_left = text_title
                        + "<body id=\"par\">"
                        + "<div  style='background-color:"
                        + AppConstants.colorPalette[colorIndex] + ";"
                        + "padding-top:35px;padding-bottom:30px;"
                        + "padding-left:" + AppConstants.articlePadding + ";"
                        + "padding-right:" + AppConstants.articlePadding + ";color:white'>"
                        + "<div style='font-size: " + AppConstants.textSizeTitle + ";"
                        + "font-weight:bold;line-height:34px;'>"
                        + title
                        + "</div>"
                        + "<div><span style='font-size: "
                        + AppConstants.textSizeSmall + ";color:white;'>"
                        + date
                        + "</span>"
                        + "<span>&nbsp;&nbsp;&nbsp;&nbsp;</span>"
                        + "<span style='font-size:" + AppConstants.textSizeSmall + ";color:white;'>"
                        + source4 + "</span>"
                        + "</div>"
                        + "</div>"
                        + "<div id='zoom' style='line-height:27px;font-size: "
                        + AppConstants.articleTextSizeMedium + "; "
                        + "padding-right:" + AppConstants.articlePadding + "; "
                        + "padding-left: " + AppConstants.articlePadding + ";"
                        + "position: relative;width: inherit;'>"
                        + "<p style='text-align:justify;text-justify:inter-ideograph;'>" + content + "</p></div>"
                        + "</body>" + "</html>";
                text = text_left;
                break;
        }

        // the title is placed inside a single-quoted JS string literal
        String rawTitle = articleEntity.getTitle();
        // Backslashes are doubled first so the escapes added afterwards are not doubled again.
        // Quotes and line breaks are escaped so the literal cannot end early, and < becomes \x3c
        // so a title containing </script> cannot close the element. For example, O'Neil becomes
        // O\'Neil. A null title is concatenated as the text null.
        String jsTitle = rawTitle == null ? null : rawTitle.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("<", "\\x3c");
        String script = "<script type=\"text/javascript\">var picBrowseNeed = "
                + "'"
                + jsTitle
                + "'"
                + ";\n"
                + "\tvar list = '';\n"
                + "\tvar images = document.getElementsByTagName(\"img\");\n"
                + "\tc();\n"
                + "\tfunction c() {\n"
                + "\t\tfor(var j = 0; j < images.length; j++) {\n"
                + "\t\t\timages[j].onclick = function test() {\n"
                + "\t\t\t\tlist = '';\n"
                + "for(var k = 0; k < images.length; k++) {\n"
                + "\t\t\t\t\tif(images[k].width > 200 && images[k].height > 10) {\n"
                + "\t\t\t\t\t\tlist = list + images[k].src + ';';\n" + "\t\t\t\t\t}\n"
                + "\t\t\t\t}\n"
                + "\t\t\t\tdocument.location = 'js://webview?arg1=' + list + '&arg2=' + this.src + '&arg3=' + picBrowseNeed;\n"
                + "\t\t\t}\n" + "\t\t}\n" + "\t}" + "</script>";
        // Every branch of the switch, including the default, replaced text with a full page, so
        // the script always follows a complete layout.
        text = text + script;
        return text;
    }

    /**
     * Replaces the five HTML-significant characters with entities, so the text can sit in element
     * content or in a single- or double-quoted attribute without ending it. Null passes through as
     * null. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        // The input length is only a starting capacity; entities make the output longer, and the
        // builder grows as needed.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the title sub-text and the title with ';', so "12" and "Flood update" give "12;Flood
     * update". A null part is appended as the text null. The method only reads the entity and
     * changes no state.
     */
    private String buildIdTitleKey(ArticleEntity articleEntity) {
        StringBuffer buffer = new StringBuffer();
        final String titleId = articleEntity.getTitleSubText();
        String title = articleEntity.getTitle();
        buffer.append(titleId).append(";").append(title);
        return String.valueOf(buffer);
    }

}
