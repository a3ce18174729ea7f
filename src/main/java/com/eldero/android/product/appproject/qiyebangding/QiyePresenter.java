/*
 * Turns each view request into a call on QiyeModel and parses the JSON string reply into entities
 * or messages for QiyeContract.View. Every reply is read as an object whose "result" field must be
 * the string "true"; any other value toasts the reply's "msg", or a fixed fallback text when "msg"
 * is absent. The user's uuid and token are read from UserModel when each request is made.
 * requestqyjbxx chains two requests: the second starts only after the first succeeds, and merges
 * its matching row into the entity built from the first reply. Transport failures go to
 * showMoreError, and parse errors are printed and dropped.
 */
package com.eldero.android.product.appproject.qiyebangding;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no per-request state; the models below are created with the presenter and used by all its
 * methods.
 */
public class QiyePresenter extends BasePresenter<QiyeContract.View, ActivityEvent> implements QiyeContract.Presenter {

    /**
     * Supplies the logged-in user's uuid and token, read each time a request is built.
     */
    private UserModel mUserModel = new UserModel();
    /**
     * Builds the enterprise requests; each one only runs once execute is called on it.
     */
    private QiyeModel mqiyeModel = new QiyeModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();

    /**
     * Loads the enterprises bound to the current user, authenticating with the uuid and token
     * stored in UserModel.
     */
    @Override
    public void requestqygl( String uuid) {
        // Hands the lifecycle and ActivityEvent.DESTROY to the request so its result is tied to
        // the activity until it is destroyed; the same pattern is used by every request in this
        // class.
        mqiyeModel.requestqygl(mUserModel.getUserInfo().getUuid(),mUserModel.getUserInfo().getToken())
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            // A missing "result" reads as "" and so counts as failure, like any
                            // value other than exactly "true"; a JSON boolean true also reads as
                            // "true" through optString, while "TRUE" would fail.
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                // getJSONArray throws if "data" is absent or not an array; the
                                // catch below then only prints it, and the view gets no callback
                                // at all.
                                JSONArray jsonArray = userobj.getJSONArray("data");
                                // An empty array only produces a toast, and showQygl is not called
                                // in that case.
                                if(jsonArray.length()==0){
                                    if(getView()!=null){
                                        getView().toastMessage("暂无数据");
                                    }
                                }else{
                                    List<QyglEntity> entityList = new ArrayList<>();
                                    // Each element is copied field by field; optString gives ""
                                    // for an absent key and the text "null" for a JSON null, so no
                                    // entity field is left null.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String corname = object.optString("corname");
                                        String corcodetype = object.optString("corcodetype");
                                        String creditcode = object.optString("creditcode");
                                        String realname = object.optString("realname");
                                        String iid = object.optString("iid");
                                        String role = object.optString("role");
                                        String review = object.optString("review");
                                        QyglEntity qyglEntity = new QyglEntity();
                                        qyglEntity.setCorname(corname);
                                        qyglEntity.setCorcodetype(corcodetype);
                                        qyglEntity.setCreditcode(creditcode);
                                        qyglEntity.setRealname(realname);
                                        qyglEntity.setIid(iid);
                                        qyglEntity.setRole(role);
                                        qyglEntity.setReview(review);
                                        entityList.add(qyglEntity);
                                    }
                                    // The list keeps the order the server returned.
                                    getView().showQygl(entityList);
                                }
                            } else {
                                // Used when result is not "true"; the reply's own msg wins, and
                                // the fixed text only covers a reply without one.
                                String msg = userobj.optString("msg", "获取失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure ends here, so the view receives neither data nor a
                            // message.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        // Failures that never produce a reply body come here, whatever the
                        // errorCode.
                        getView().showMoreError();
                    }
                });
    }

    //一键提交法人资料
    @Override
    public void submitqyfr(String role, String corName, String corType, String corCodeType, String creditCode, String corRealName,String cardType,String corCardId, String timeRight, String uuid) {

        // Sends the legal-representative form values in the order the view passed them, including
        // the caller's uuid rather than the one in UserModel; success goes to submitsuccess
        // instead of a toast.
        mqiyeModel.submitqyfr(role, corName,corType,corCodeType,creditCode,corRealName,cardType,corCardId,timeRight,uuid)
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                getView().submitsuccess();
                            } else {
                                String msg = userobj.optString("msg", "提交失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });



    }

    /**
     * Builds one enterprise's details from two requests: the first returns the enterprise for
     * corId, the second returns all of the user's enterprise rows, and only the row with the same
     * corId is merged in before showQyxx.
     */
    @Override
    public void requestqyjbxx(String corId, String cormiadmin) {

        mqiyeModel.requestqyjbxx(mUserModel.getUserInfo().getUuid(),corId)
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                // optJSONObject returns null when "data" is absent or not an
                                // object; the next line then throws, and the catch only prints it.
                                JSONObject jsonObject1 = userobj.optJSONObject("data");
                                String isFr = jsonObject1.optString("isFr");
                                String creditCode = jsonObject1.optString("creditCode");
                                String corCodeType = jsonObject1.optString("corCodeType");
                                // This local corId, taken from the reply, hides the method
                                // parameter; it is the value the second request's rows are matched
                                // against.
                                String corId = jsonObject1.optString("corId");
                                String corName = jsonObject1.optString("corName");
                                String corType = jsonObject1.optString("corType");
                                String realName = jsonObject1.optString("realName");

                                // Created before the second request and captured by its callback,
                                // so the values set here survive unless a matching row overwrites
                                // them.
                                QyxxEntity qyxxEntity = new QyxxEntity();
                                qyxxEntity.setIsFr(isFr);
                                qyxxEntity.setCreditCode(creditCode);
                                qyxxEntity.setCorCodeType(corCodeType);
                                qyxxEntity.setCorId(corId);
                                qyxxEntity.setCorName(corName);
                                qyxxEntity.setCorType(corType);
                                qyxxEntity.setRealName(realName);

                                // Runs only after the first reply parsed with result "true"; if
                                // the first request fails, no second request is made.
                                mqiyeModel.requestqyjbxx2(mUserModel.getUserInfo().getUuid())
                                        .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                                            @Override
                                            public void onSuccess(String data) {
                                                try {
                                                    JSONObject userobj = new JSONObject(data);
                                                    String result = userobj.optString("result", "");
                                                    if ("true".equals(result)) {
                                                        // As in the first step, a missing or non-array
                                                        // "data" throws and is only printed.
                                                        JSONArray jsonArray = userobj.getJSONArray("data");
                                                        if(jsonArray.length()==0){
                                                            if(getView()!=null){
                                                                getView().toastMessage("暂无数据");
                                                            }
                                                        }else{
                                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                                JSONObject object = jsonArray.getJSONObject(i);
                                                                String checkcorId = object.optString("corId");
                                                                // Matching is by exact string. With rows for corIds
                                                                // "A" and "B" and a first reply of "B", only the
                                                                // second row is merged and showQyxx runs once; with
                                                                // no match it never runs, and with several matches
                                                                // the same entity is updated and shown once for
                                                                // each.
                                                                if(corId.equals(checkcorId)){

                                                                    String realName = object.optString("realName");
                                                                    String creditCode = object.optString("creditCode");
                                                                    String istrue = object.optString("istrue");
                                                                    String regAddress = object.optString("regAddress");
                                                                    String regTime = object.optString("regTime");
                                                                    String linkTel = object.optString("linkTel");
                                                                    String pgName = object.optString("pgName");
                                                                    String corCardId = object.optString("corCardId");
                                                                    String corCodeType = object.optString("corCodeType");
                                                                    String isDefault = object.optString("isDefault");

                                                                    // realName, creditCode and corCodeType from this row
                                                                    // replace the first reply's values, even when the
                                                                    // row lacks them and optString yields "".
                                                                    qyxxEntity.setRealName(realName);
                                                                    qyxxEntity.setCreditCode(creditCode);
                                                                    qyxxEntity.setIstrue(istrue);
                                                                    qyxxEntity.setRegAddress(regAddress);
                                                                    qyxxEntity.setRegTime(regTime);
                                                                    qyxxEntity.setLinkTel(linkTel);
                                                                    qyxxEntity.setPgName(pgName);
                                                                    qyxxEntity.setCorCardId(corCardId);
                                                                    qyxxEntity.setCorCodeType(corCodeType);
                                                                    qyxxEntity.setIsDefault(isDefault);

                                                                    // Called for each matching row inside the loop.
                                                                    getView().showQyxx(qyxxEntity);
                                                                }
                                                            }

                                                        }
                                                    } else {
                                                        String msg = userobj.optString("msg", "获取失败");
                                                        if(getView()!=null){
                                                            getView().toastMessage(msg);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void onFail(int errorCode, String e) {
                                                getView().showMoreError();
                                            }
                                        });
                            } else {
                                // Failure text for the first request; the second request is never
                                // started on this path.
                                String msg = userobj.optString("msg", "获取失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });




    }

    @Override
    public void deletebangding(String iid, String corid) {

        // Removes the binding identified by iid for the current user; success reaches the view
        // only as the fixed text "解绑成功" through toastMessage.
        mqiyeModel.deletebangding(mUserModel.getUserInfo().getUuid(),iid)
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                // No data callback follows a successful unbind, so any list
                                // refresh is left to the view.
                                getView().toastMessage("解绑成功");
                            } else {
                                String msg = userobj.optString("msg", "解绑失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });




    }

    @Override
    public void setmoren(String iid, String corid) {

        // Marks the binding iid as the user's default, using the same result/msg handling; success
        // is reported only as the fixed toast text.
        mqiyeModel.setmoren(mUserModel.getUserInfo().getUuid(),iid)
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                getView().toastMessage("设置成功");
                            } else {
                                String msg = userobj.optString("msg", "设置失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });




    }

    @Override
    public void requestsqgl(String corId, String corid, String page) {

        // The two id arguments are sent first and second, followed by the current user's uuid.
        mqiyeModel.requestsqgl(corId,corid , mUserModel.getUserInfo().getUuid())
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                // A missing or non-array "data" throws and is only printed, as in
                                // the other list requests.
                                JSONArray jsonArray = userobj.getJSONArray("data");
                                // An empty list only toasts, and showQysqgl is not called.
                                if(jsonArray.length()==0){
                                    if(getView()!=null){
                                        getView().toastMessage("暂无数据");
                                    }
                                }else{
                                    List<QysqglEntity> entityList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String review = object.optString("review");
                                        String authEndTime = object.optString("authEndTime");
                                        String userId = object.optString("userId");
                                        String authStartTime = object.optString("authStartTime");
                                        String authUserName = object.optString("authUserName");
                                        // The reply key "name" is stored through setName.
                                        String realname = object.optString("name");
                                        String mobile = object.optString("mobile");
                                        String corporationId = object.optString("corporationId");
                                        String role = object.optString("role");
                                        String uuid = object.optString("uuid");

                                        QysqglEntity qysqglEntity = new QysqglEntity();
                                        qysqglEntity.setReview(review);
                                        qysqglEntity.setAuthEndTime(authEndTime);
                                        qysqglEntity.setUserId(userId);
                                        qysqglEntity.setAuthStartTime(authStartTime);
                                        qysqglEntity.setAuthUserName(authUserName);
                                        qysqglEntity.setName(realname);
                                        qysqglEntity.setMobile(mobile);
                                        qysqglEntity.setCorporationId(corporationId);
                                        qysqglEntity.setRole(role);
                                        qysqglEntity.setUuid(uuid);

                                        entityList.add(qysqglEntity);
                                    }
                                    // Rows are shown in reply order.
                                    getView().showQysqgl(entityList);
                                }
                            } else {
                                String msg = userobj.optString("msg", "获取失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });
    }

    @Override
    public void deletesqgl(String corId, String uid) {
        // Deletes the authorization for corId under the current user; the result comes back only
        // as a toast text.
        mqiyeModel.deletesqgl(mUserModel.getUserInfo().getUuid(),corId)
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                getView().toastMessage("删除成功");
                            } else {
                                String msg = userobj.optString("msg", "删除失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });

    }

    @Override
    public void addUser(String corId, String role, String name,  String cardId, String timeNum, String uuid) {


        // Every value, including uuid, comes from the caller. Success is signalled only as the
        // fixed text "添加成功" through toastMessage, which QyaddsqActivity compares against to decide
        // whether to close.
        mqiyeModel.addUser(corId, role, name,   cardId, timeNum, uuid)
                .execute(getLifecycle(),ActivityEvent.DESTROY,new RequestCallBack<String>(){

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject userobj = new JSONObject(data);
                            String result = userobj.optString("result", "");
                            if ("true".equals(result)) {
                                getView().toastMessage("添加成功");
                            } else {
                                String msg = userobj.optString("msg", "添加失败");
                                if(getView()!=null){
                                    getView().toastMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String e) {
                        getView().showMoreError();
                    }
                });


    }

}
