/*
 * Runs the searches for one search screen and turns each server reply into beans for the view.
 * Each public method starts one request through the search model or the favorite model, binds it
 * to the activity lifecycle until DESTROY, and hands the parsed result to one view method. Every
 * callback checks getView() for null before each call, so a reply that arrives after the view is
 * gone is dropped. Most search sections report empty replies, missing keys, malformed JSON and
 * network failures alike as an empty list, while the refresh path reports both an empty result and
 * a failure as an error.
 */
package com.eldero.android.product.sdzw.search.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.SearchParser;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter side of SdSearchContract; each of the three model fields below is
 * created once per presenter and reused for every request it makes.
 */
public class SdSearchPresenter extends BasePresenter<SdSearchContract.View, ActivityEvent> implements SdSearchContract.Presenter {

    /**
     * Read only by requestInfo, to get the current user's uuid for the service search.
     */
    private UserModel mUserModel;

    /**
     * Issues the paged search, service, news and guide requests; its replies are raw JSON strings
     * that this class parses.
     */
    private SdSearchModel mSearchModel;

    /**
     * Used for the favorites query, keyword exchange and hot search; requestCollectionList makes
     * its own FavoriteModel instead of using this one.
     */
    private FavoriteModel mFavoriteModel;

    /**
     * All models are built here, so every request method can be called as soon as the presenter
     * exists.
     */
    public SdSearchPresenter() {
        mUserModel = new UserModel();
        mSearchModel = new SdSearchModel();
        mFavoriteModel = new FavoriteModel();
    }

    @Override
    public void requestRefresh(String keyWord, String resourceId) {
        // The page index is fixed at "1", so a refresh always reloads the first page no matter how
        // far the user has paged.
        mSearchModel.requestInfoList(keyWord, resourceId, "1")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<InfoBean> infoList = new SearchParser().parseSearchResult(result);
                        // A null or empty parse result goes to showRefreshError, the same call a
                        // network failure makes, so the view cannot tell "no matches" from a
                        // failed request.
                        if (infoList != null && infoList.size() > 0) {
                            if (getView() != null) {
                                getView().showRefreshList(infoList);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showRefreshError();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            getView().showRefreshError();
                        }
                    }
                });
    }

    @Override
    public void requestMore(String keyWord, String resourceId, final String pageindex) {
        mSearchModel.requestInfoList(keyWord, resourceId, pageindex)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Unlike requestRefresh, the parsed list is passed on without any null or
                        // empty check, so the view's showMoreInfoList must handle an empty or null
                        // list as the end of the results.
                        ArrayList<InfoBean> infoList = new SearchParser().parseSearchResult(result);
                        if (getView() != null) {
                            getView().showMoreInfoList(infoList);
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            getView().showMoreError();
                        }
                    }
                });
    }

    @Override
    public void requestInfo(String keyWord, String siteId, String num) {
        // The uuid goes into the service search; it stays an empty string when no user info is
        // stored or the stored uuid is empty.
        UserInfoBean userInfo = mUserModel.getUserInfo();
        String uuid = "";
        if (userInfo != null && !"".equals(userInfo.getUuid())) {
            uuid = userInfo.getUuid();
        }
        mSearchModel.requestInfo(keyWord, siteId, num, uuid)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<LightAppBean> appslist = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optJSONArray gives null both when the key is missing and when its
                            // value is not an array; either case, like an empty array, ends in
                            // showInfo with an empty list.
                            JSONArray appArrays = jsonObject.optJSONArray("服务");
                            if (appArrays != null && appArrays.length() > 0) {
                                for (int i = 0; i < appArrays.length(); i++) {
                                    // An empty string is passed as orderType, so every bean built
                                    // here has an empty resourceid.
                                    appslist.add(parserApps(appArrays.optJSONObject(i), ""));
                                }
                                if (getView() != null) {
                                    getView().showInfo(appslist);
                                }
                            } else {
                                //服务数据为空
                                if (getView() != null) {
                                    getView().showInfo(appslist);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ArrayList<LightAppBean> appslists = new ArrayList<>();
                            if (getView() != null) {
                                getView().showInfo(appslists);
                            }
                        }
                    }

                    // A network failure is reported the same way, as an empty service list.
                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            ArrayList<LightAppBean> appslists = new ArrayList<>();
                            if (getView() != null) {
                                getView().showInfo(appslists);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestZixun(String keyWord, String siteId, String num) {
        // Same flow as requestInfo, but it reads the array under the key 资讯 and builds InfoBean
        // items with parserZixun, delivering them through showZixun.
        mSearchModel.requestZixun(keyWord, siteId, num)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            List<InfoBean> zixunlist = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray zixunArrays = jsonObject.optJSONArray("资讯");
                            // A missing key, a non-array value and an empty array all lead to
                            // showZixun with an empty list.
                            if (zixunArrays != null && zixunArrays.length() > 0) {
                                for (int i = 0; i < zixunArrays.length(); i++) {
                                    zixunlist.add(parserZixun(zixunArrays.optJSONObject(i), ""));
                                }
                                if (getView() != null) {
                                    getView().showZixun(zixunlist);
                                }
                            } else {
                                //资讯数据为空
                                if (getView() != null) {
                                    getView().showZixun(zixunlist);
                                }
                            }
                        } catch (JSONException e) {
                            // On a parse error, and on a network failure below, showZixun still
                            // gets a fresh empty list, so the news section never receives an error
                            // state.
                            e.printStackTrace();
                            ArrayList<InfoBean> zixunlists = new ArrayList<>();
                            if (getView() != null) {
                                getView().showZixun(zixunlists);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        ArrayList<InfoBean> zixunlists = new ArrayList<>();
                        if (getView() != null) {
                            getView().showZixun(zixunlists);
                        }
                    }
                });
    }

    @Override
    public void requestZhinan(String keyWord, String siteId, String num) {
        // Same flow again for the guide section: the array under the key 指南 becomes
        // ServiceListEntity items through parserZhinan and goes to showZhinan.
        mSearchModel.requestZhinan(keyWord, siteId, num)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            List<ServiceListEntity> zhinanlist = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray zixunArrays = jsonObject.optJSONArray("指南");
                            if (zixunArrays != null && zixunArrays.length() > 0) {
                                for (int i = 0; i < zixunArrays.length(); i++) {
                                    zhinanlist.add(parserZhinan(zixunArrays.optJSONObject(i), ""));
                                }
                                if (getView() != null) {
                                    getView().showZhinan(zhinanlist);
                                }
                            } else {
                                //指南数据为空
                                if (getView() != null) {
                                    getView().showZhinan(zhinanlist);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ArrayList<ServiceListEntity> zhinanlists = new ArrayList<>();
                            if (getView() != null) {
                                getView().showZhinan(zhinanlists);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        ArrayList<ServiceListEntity> zhinanlists = new ArrayList<>();
                        if (getView() != null) {
                            getView().showZhinan(zhinanlists);
                        }
                    }
                });
    }

    @Override
    public void queryList() {
        // Reads the stored favorites as an RxJava stream rather than through a RequestCallBack;
        // bindUntilEvent ends the subscription when the activity reaches DESTROY.
        mFavoriteModel.queryInfoList()
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    // A non-empty list goes to showShoucang, while a null or empty one goes to
                    // showEmptyView.
                    if (list != null && list.size() > 0) {
                        if (getView() != null) {
                            getView().showShoucang(list);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void exchangeKeyword(String nodeid) {
        // Asks the server to resolve a node id to a keyword and passes that keyword to the view's
        // search_txtClick.
        mFavoriteModel.exchangeKeyword(nodeid).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives "" for a missing key, so a reply without "result" takes the
                    // else branch and toasts its "msg" value, which may itself be empty.
                    if (jsonObject.optString("result").equals("true")) {
                        String keyword = jsonObject.optString("keyword");
                        if (getView() != null) {
                            getView().search_txtClick(keyword);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON toasts a fixed failure text instead of the
                    // server message.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("搜索失败");
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if (getView() != null) {
                    getView().showMoreError();
                    getView().toastMessage("搜索失败 , 请检查网络");
                }
            }
        });
    }

    @Override
    public void requestCollectionList(String userid, String type) {
        // A new FavoriteModel is created for this call, and the callback captures it to use its
        // parserApps and parserInfo methods.
        FavoriteModel favoriteModel = new FavoriteModel();
        favoriteModel.requestCollectionList(userid, type)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Only a type of exactly "1" parses the resources as LightAppBean; any
                        // other value, null included since "1".equals(null) is false, parses them
                        // as InfoBean.
                        if ("1".equals(type)) {
                            try {
                                List<LightAppBean> appslist = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray resourceArray = jsonObject.optJSONArray("resources");
                                // The null check sits in the loop condition, so a reply without a
                                // "resources" array shows an empty list instead of failing.
                                for (int i = 0; resourceArray != null && i < resourceArray.length(); i++) {
                                    appslist.add(favoriteModel.parserApps(resourceArray.optJSONObject(i)));
                                }
                                if (getView() != null) {
                                    getView().showCollectionList(appslist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showCollectFail("获取失败");
                                }
                            }
                        } else {
                            try {
                                List<InfoBean> infoslist = new ArrayList<>();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray resourceArray = jsonObject.optJSONArray("resources");
                                for (int i = 0; resourceArray != null && i < resourceArray.length(); i++) {
                                    infoslist.add(favoriteModel.parserInfo(resourceArray.optJSONObject(i)));
                                }
                                if (getView() != null) {
                                    getView().showCollectionInfoList(infoslist);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    getView().showCollectFail("获取失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        if (getView() != null) {
                            getView().showMoreError();
                        }
                    }
                });
    }

    @Override
    public void requestHotSearch(String flag) {
        // Both flag branches read the same reply shape, a "result" of "true" plus a "data" array
        // of objects with "searchname"; flag "1" fills setHotSearch and any other flag, null
        // included, fills setRecommend.
        mFavoriteModel.requestHotSearch(flag).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if ("1".equals(flag)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        List<String> hotlist = new ArrayList<>();
                        if (json.optString("result").equals("true")) {
                            JSONArray array = json.optJSONArray("data");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                // optString gives "" for an object without "searchname", so blank
                                // entries can end up in the list.
                                String name = array.optJSONObject(i).optString("searchname");
                                hotlist.add(name);
                            }
                            if (getView() != null) {
                                getView().setHotSearch(hotlist);
                            }
                        } else {
                            if (getView() != null) {
                                getView().toastMessage(json.optString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().toastMessage("获取失败");
                        }
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(result);
                        List<String> hotlist = new ArrayList<>();
                        if (json.optString("result").equals("true")) {
                            JSONArray array = json.optJSONArray("data");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                String name = array.optJSONObject(i).optString("searchname");
                                hotlist.add(name);
                            }
                            if (getView() != null) {
                                getView().setRecommend(hotlist);
                            }
                        } else {
                            if (getView() != null) {
                                getView().toastMessage(json.optString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().toastMessage("获取失败");
                        }
                    }
                }
            }

            // A network failure for either flag calls showMoreError and delivers no list.
            @Override
            public void onFail(int errorNo, String strMsg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    /**
     * Maps one service object to a LightAppBean; orderType is stored as the resourceid and every
     * bean gets the mark "c".
     */
    private LightAppBean parserApps(JSONObject jsonObject, String orderType) {
        LightAppBean bean = new LightAppBean();
        bean.setResourceid(orderType);
        bean.setMark("c");
        bean.setAppid(jsonObject.optString("appid"));
        bean.setAppname(jsonObject.optString("appname"));
        bean.setUrl(jsonObject.optString("url"));
        bean.setIconpath(jsonObject.optString("iconpath"));
        bean.setLightapptype(jsonObject.optString("lightapptype"));
        bean.setHudongtype(jsonObject.optString("hudongtype"));
        bean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        bean.setIsopen(jsonObject.optString("isopen"));
        bean.setServerDepartment(jsonObject.optString("serverDepartment"));
        bean.setRecommendLevel(jsonObject.optString("recommendLevel"));

        bean.setIsCollect(jsonObject.optString("iscollect"));

        bean.setApplevel(jsonObject.optString("appLevel"));
        // count, isHot and isNew are read as ints and stored as strings; a missing or non-numeric
        // value becomes "0", while a numeric string such as "1" is converted by optInt and stored
        // as "1".
        bean.setCount(String.valueOf(jsonObject.optInt("count")));
        bean.setApplicableRegion(jsonObject.optString("applicableRegion"));
        bean.setIsHot(String.valueOf(jsonObject.optInt("isHot")));
        bean.setIsNew(String.valueOf(jsonObject.optInt("isNew")));

        // anything other than "2" is treated as "1"
        String nature = "2".equals(jsonObject.optString("lightNature")) ? "2" : "1";
        bean.setLightNature(nature);
        return bean;
    }

    /**
     * Maps one news object to an InfoBean; every field has an explicit fallback, so a missing key
     * never leaves a null in the bean.
     */
    private InfoBean parserZixun(JSONObject jsonObject, String orderType) {
        InfoBean bean = new InfoBean();
        bean.setMark("c");
        bean.setResourceId(orderType);
        bean.setInfoId(jsonObject.optString("titleid", ""));
        bean.setInfotitle(jsonObject.optString("titletext", ""));
        bean.setTitleSubtext(jsonObject.optString("titlesubtext", ""));
        bean.setTime(jsonObject.optString("time", ""));
        bean.setSource(jsonObject.optString("source", ""));
        bean.setOrderId(jsonObject.optInt("orderid", 0));
        // replaceAll treats "_source" as a regex with no special characters and swaps every match,
        // so "pic_source.jpg" becomes "pic_middle.jpg".
        bean.setImageurl(jsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        bean.setUrl(jsonObject.optString("url", ""));
        bean.setTopId(jsonObject.optInt("topid", 0));
        bean.setPoiLocation(jsonObject.optString("poilocation", ""));
        bean.setPoitype(jsonObject.optString("poitype", ""));
        bean.setAddress(jsonObject.optString("address", ""));
        bean.setInfoType(jsonObject.optString("infotype", ""));
        bean.setListType(jsonObject.optString("listtype", ""));
        bean.setZtid(jsonObject.optString("ztid", ""));
        bean.setZname(jsonObject.optString("zname", ""));
        bean.setCommentcount(jsonObject.optInt("commentcount", 0));
        // iscomment falls back to 1 when absent, unlike the other int fields here, which fall back
        // to 0.
        bean.setIscomment(jsonObject.optInt("iscomment", 1));
        bean.setAudiotime(jsonObject.optString("audiotime", ""));
        bean.setAudiourl(jsonObject.optString("audiourl", ""));
        bean.setTagname(jsonObject.optString("tagname", ""));
        bean.setTagcolor(jsonObject.optString("tagcolor", ""));
        return bean;
    }

    /**
     * Maps one guide object to a ServiceListEntity by copying eight string fields; optString turns
     * any missing key into "".
     */
    private ServiceListEntity parserZhinan(JSONObject jsonObject, String orderType) {
        ServiceListEntity bean = new ServiceListEntity();
        bean.setIsbm(jsonObject.optString("isbm"));
        bean.setItemcode(jsonObject.optString("itemcode"));
        bean.setPublishtime(jsonObject.optString("publishtime"));
        bean.setRowguid(jsonObject.optString("rowguid"));
        bean.setTitleid(jsonObject.optString("titleid"));
        bean.setTitletext(jsonObject.optString("titletext"));
        bean.setTitletype(jsonObject.optString("titletype"));
        bean.setWebapplyurl(jsonObject.optString("webapplyurl"));
        return bean;
    }
}
