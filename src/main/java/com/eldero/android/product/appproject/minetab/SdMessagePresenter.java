/*
 * Serves the SdMessqgeContract view: it reads and clears the user session, loads a paged message
 * list and marks a message as read, all through UserModel. requestMyMessageListUrl passes the
 * reply to parserInfo and shows the list when it holds at least one InfoListEntity. Otherwise it
 * shows the empty state, which a failed request also shows. changeMyMessageReadState looks only at
 * the reply's "result" field and calls showUpdate when it is the string "true". parserMessageList
 * reads a different layout, the titles under the first resource entry, into MessageEntity objects.
 */
package com.eldero.android.product.appproject.minetab;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdMessagePresenter
        extends BasePresenter<SdMessqgeContract.View, ActivityEvent>
        implements SdMessqgeContract.Presenter {

    /**
     * mUserModel backs the session and both requests; mSubscribeModel is only touched by loginout.
     */
    private UserModel mUserModel = new UserModel();

    private SubscribeModel mSubscribeModel = new SubscribeModel();

    @Override
    public void queryUserInfo() {
        UserInfoBean mUserInfo = mUserModel.getUserInfo();
        // The model's user info goes straight to getView(), so a view must be attached when this
        // is called.
        getView().setUserInfo(mUserInfo);
    }

    @Override
    public void loginout(String basephone, String phone) {
        // Logout goes to the user model first, then the stored subscriptions are cleared.
        mUserModel.loginout(basephone, phone);
        mSubscribeModel.clearMySubscribes();
    }

    @Override
    public void requestMyMessageListUrl(String orgcode, String token, String pageNum) {
        // Bound to the activity lifecycle up to ActivityEvent.DESTROY.
        mUserModel.requestMyMessageListUrl(orgcode, token, pageNum)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<InfoListEntity> resultList = parserInfo(result);
                        // parserInfo never returns null, so a size check is enough. An empty list
                        // covers several cases: a non-null "modecode", a missing or empty
                        // "resource" array, or an exception before the first entity was finished.
                        if (resultList.size() > 0) {
                            getView().showMessageList(resultList);
                        } else {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed request is shown the same way as an empty result.
                        getView().showEmpty();
                    }
                });
    }

    @Override
    public void changeMyMessageReadState(String appcode, String readid) {
        mUserModel.changeMyMessageReadState(appcode, readid)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String state = jsonObject.optString("result");
                            // Only the exact string "true" counts as success. Any other value,
                            // including a missing field for which optString gives "", shows the
                            // failure message.
                            if ("true".equals(state)) {
                                getView().showUpdate();
                            } else {
                                getView().showMessage("获取消息内容失败");
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is logged and reported to the view.
                            e.printStackTrace();
                            getView().showMessage("获取消息内容失败");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // If the read-state update fails, the loaded list stays and a message is shown.
                        getView().showMessage("获取消息内容失败");
                    }
                });
    }

    /**
     * Walks resource[0].resourcetitle. A missing "resource" array or a null first entry throws
     * inside the try, and the method returns an empty list. A null item later on returns only the
     * entries parsed before it.
     */
    public ArrayList<MessageEntity> parserMessageList(String result) {
        ArrayList<MessageEntity> messageList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray arrayAll = object.optJSONArray("resource");
            JSONObject less = arrayAll.optJSONObject(0);
            JSONArray detail = less.optJSONArray("resourcetitle");
            if (detail != null && detail.length() > 0) {
                for (int i = 0, lenght = detail.length(); i < lenght; i++) {
                    MessageEntity entity = new MessageEntity();
                    JSONObject info = detail.optJSONObject(i);
                    // optString without a fallback yields "" for absent keys, so every field is
                    // set even when the reply omits it.
                    entity.setContent(info.optString("content"));
                    entity.setMsgid(info.optString("msgid"));
                    entity.setMsgtype(info.optString("msgtype"));
                    entity.setReadstate(info.optString("readstate"));
                    entity.setReadtime(info.optString("readtime"));
                    entity.setTitle(info.optString("title"));
                    entity.setSummary(info.optString("abstract"));
                    messageList.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    /**
     * Turns each element of "resource" into one InfoListEntity whose info list holds one InfoBean
     * per "resourcetitle" entry. For example, two resources with three titles each give two
     * entities of three beans. Any exception returns only the entities completed before it.
     */
    public List<InfoListEntity> parserInfo(String result) {
        List<InfoListEntity> infoEntity = new ArrayList<InfoListEntity>(); // 定义一个返回对象
        try {
            JSONObject jsonObject = new JSONObject(result);
            // isNull is true when "modecode" is absent or JSON null. Only then is the payload read
            // as a resource list; otherwise an empty list comes back.
            if (jsonObject.isNull("modecode")) {
                JSONArray jsonArray = jsonObject.optJSONArray("resource");
                for (int i = 0; i < jsonArray.length(); i++) {
                    InfoListEntity infolist = new InfoListEntity();
                    List<InfoBean> InfoBeans = new ArrayList<InfoBean>();
                    // Each element is re-parsed from its text into a fresh JSONObject; a
                    // non-object element throws and ends parsing.
                    JSONObject json1 = new JSONObject(jsonArray.get(i).toString());
                    String resourceid = json1.optString("resourceid", "");
                    String resname = json1.optString("resname", "");
                    String createtime = json1.optString("createtime", "");
                    // The flag is read from the top-level object, so every entity in one reply
                    // gets the same value.
                    infolist.setFlag(jsonObject.optString("flag", ""));
                    infolist.setInfonum(json1.optString("infonum", ""));
                    JSONArray millArray = json1.optJSONArray("resourcetitle");
                    for (int b = 0; b < millArray.length(); b++) {
                        InfoBean information = new InfoBean();
                        JSONObject theme = new JSONObject(millArray.get(b)
                                .toString());
                        // Every bean carries the mark "m" and its parent resource's id and name.
                        information.setMark("m");
                        information.setResourceId(resourceid);
                        information.setResName(resname);
                        information.setInfoId(theme.optString("titleid", ""));
                        information.setInfotitle(theme.optString("titletext", ""));
                        // All spaces are removed, so "a b c" becomes "abc".
                        information.setTitleSubtext(theme.optString("titlesubtext", "").replaceAll(" ", ""));
                        information.setTime(theme.optString("time", ""));
                        information.setSource(theme.optString("source", ""));
                        information.setOrderId(theme.optInt("orderid", 0));
                        // Each "_source" in the image URL becomes "_middle", e.g. img_source.jpg
                        // becomes img_middle.jpg. The pattern has no regex metacharacters, so
                        // replaceAll acts as a plain substitution.
                        information.setImageurl(theme.optString("imageurl", "").replaceAll("_source", "_middle"));
                        information.setUrl(theme.optString("url", ""));
                        information.setTopId(theme.optInt("topid", 0));
                        information.setPoiLocation(theme.optString("poilocation", ""));
                        information.setPoitype(theme.optString("poitype", ""));
                        information.setAddress(theme.optString("address", ""));
                        information.setInfoType(theme.optString("infotype", ""));
                        information.setListType(theme.optString("listtype", ""));
                        information.setZtid(theme.optString("ztid", ""));
                        information.setZname(theme.optString("zname", ""));
                        information.setCommentcount(theme.optInt("commentcount", 0));
                        // Missing numeric fields default to 0, except iscomment, which defaults to
                        // 1.
                        information.setIscomment(theme.optInt("iscomment", 1));
                        information.setAudiotime(theme.optString("audiotime", ""));
                        information.setAudiourl(theme.optString("audiourl", ""));
                        information.setTagname(theme.optString("tagname", ""));
                        information.setTagcolor(theme.optString("tagcolor", ""));
                        information.setSummary(theme.optString("abstract",""));
                        InfoBeans.add(information);
                    }
                    infolist.setInfo(InfoBeans);
                    infoEntity.add(infolist);
                }
            } else {
                return infoEntity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoEntity;
    }


}
