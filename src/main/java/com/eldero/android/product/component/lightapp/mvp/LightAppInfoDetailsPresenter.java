/*
 * Connects the contract's view to the model. Each request method runs a GET built by
 * LightAppInfoDetailsModel, parses the reply with LightAppDetailsParserUtils, and passes the
 * result to the view, or a fixed error text on failure. Every callback checks getView() first, so
 * the reply is dropped when it returns null.
 */
package com.eldero.android.product.component.lightapp.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.lightapp.CommentAppListEntity;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsParserUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class LightAppInfoDetailsPresenter extends BasePresenter<LightAppInfoDetailsConstract.View, FragmentEvent> implements LightAppInfoDetailsConstract.Presenter {


    private LightAppInfoDetailsModel mInfoListModel;

    public LightAppInfoDetailsPresenter() {

        mInfoListModel = new LightAppInfoDetailsModel();

    }

    @Override
    public void requestLightAppInfo(String appId) {

        mInfoListModel.requestAppInfoDetails(appId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                // The parser returns null when the server reports failure, and that null goes to
                // showLightAppInfo unchanged; only request failures reach onFail.
                LightAppDetailsBean model = LightAppDetailsParserUtils.parser(result);

                if (getView() != null) {
                    getView().showLightAppInfo(model);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    // The error code and message are dropped, so the view always gets the same
                    // fixed text.
                    getView().showError("服务器错误");
                }
            }

        });
    }

    @Override
    public void requestCommentInfolist(String appId, String lgName, String eName, int pageIndex, int pageNum) {

        mInfoListModel.getCommentList(appId,lgName,eName,pageIndex,pageNum).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The parser already catches its own exceptions, so anything reaching this catch
                // comes from the view call.
                try {

                    List<CommentAppListEntity> commentAppListEntities = LightAppDetailsParserUtils.parserAppCommentList(result);
                    // An empty list arrives here both for a page with no comments and for a reply
                    // that could not be parsed, so the view cannot tell the two apart.
                    if (getView() != null) {
                        getView().showCommentInfoList(commentAppListEntities);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showError("服务器错误");
                }
            }

        });

    }
}
