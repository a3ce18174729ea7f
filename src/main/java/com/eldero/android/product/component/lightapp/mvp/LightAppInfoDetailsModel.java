/*
 * Builds the GET requests for app details and for one page of comments from URLs made by
 * BaseConfig. It only creates the requests and leaves running and parsing them to the caller.
 */
package com.eldero.android.product.component.lightapp.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.config.BaseConfig;

public class LightAppInfoDetailsModel {




    //获取轻应用详情
    public GetRequest requestAppInfoDetails(String appID) {

        String lightAppInfoUrl = BaseConfig.getLightAppInfoDetails(appID);

        return HttpUtils.get(lightAppInfoUrl);
    }
    /**
     * Page index and page size go into the URL unchecked.
     */
    public GetRequest getCommentList(String lightappId,String lgname,String ename,int pageIndex,int pageNum) {

        String lightAppInfoUrl = BaseConfig.getCommentListUrl(lightappId,lgname,ename,pageIndex,pageNum);

        return HttpUtils.get(lightAppInfoUrl);
    }

}
