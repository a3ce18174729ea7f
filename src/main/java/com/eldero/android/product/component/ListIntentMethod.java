/*
 * Opens the screen that matches an info item's type code, passing the from tag on to the screens
 * that take it.
 */
package com.eldero.android.product.component;

import android.content.Context;

import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

public class ListIntentMethod {
    /** The older name of {@link #openInfo}: the older screens open an info item through it. */
    public static void intentActivity(Context mContext, InfoBean bean, String from) {
        openInfo(mContext, bean, from);
    }

    public static void openInfo(Context mContext, InfoBean bean,String from) {
        String infotype = bean.getInfoType();
        // Codes not listed, including unknown ones, open the plain article screen; a null type
        // code throws NullPointerException in the switch.
        switch (infotype) {
            case "4":
                PhotoBrowseActivity.start(mContext, bean,from);
                break;
            case "5":
                ArticleWebviewActivity.launch(mContext, bean);//图文链接
                break;
            case "6":
                ArticleActivity.startArticleWithVideo(mContext, bean, infotype, bean.getUrl(), bean.getImageurl(), from);//音视频
                break;
            case "7":
                String poitype = bean.getPoitype();
                String poilocation = bean.getPoiLocation();
                // A location counts only if it is non-empty and contains a comma; without one,
                // type 7 opens nothing.
                boolean isLocaion = poilocation != null && !"".equals(poilocation) && poilocation.contains(",");
                if ("3".equals(poitype) && isLocaion) {
                    // For example 117.0,36.6 with poitype 3 starts the street view with 117.0 and
                    // 36.6 as doubles, and a part that is not a number throws
                    // NumberFormatException. Other poitypes pass the two parts as strings to the
                    // map along with the address.
                    String[] xy = poilocation.split(",");
                    LBSStreetActivity.start(mContext,Double.parseDouble(xy[0]), Double.parseDouble(xy[1]),from);
                    //street
                } else if (isLocaion) {
                    LBSMapActivity.launch(mContext, poilocation.split(",")[0], poilocation.split(",")[1], bean.getAddress(),from);
                }
                break;
            case "8":// 专题链接
                // Codes 8 and 9 open a topic with type 2 and 1, which WrapFragmentActivity.loadZt
                // turns into an info list and a scrolling column page respectively.
                WrapFragmentActivity.startZt(mContext,bean.getZtid(), bean.getZname(), 2,from);
                break;
            case "9":// 专题
                WrapFragmentActivity.startZt(mContext,bean.getZtid(), bean.getZname(), 1,from);
                break;
            default:
                ArticleActivity.startArticle(mContext, bean,from);
                break;
        }
    }
}
