/*
 * Backs the photo-browsing screen: each public method sends one request, either through ApiClient
 * or as a DownloadRequest. Its callback then updates the view, but only while getView() still
 * returns one, or it shows a toast. The favorite calls need a logged-in user from UserModel and
 * take their parameters from FavoriteModel with the fixed type "2". The picture list is parsed
 * with Gson into a PhotoEntity plus a list of URLs, and the comment count uses PariseModel's
 * parameters. Downloads are written to external storage, and a saved picture is announced to the
 * media scanner.
 */
package com.eldero.android.product.component.photobrowse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.praise.PariseModel;
import com.eldero.android.product.component.praise.PariseNumBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPresenter extends BasePresenter<PhotoConstract.View, ActivityEvent> implements PhotoConstract.Presenter {

    /**
     * Each presenter owns its own model instances; none of them holds state that the methods below
     * depend on between calls.
     */
    private PhotoModel mPhotoModel = new PhotoModel();
    private FavoriteModel mFavoriteModel = new FavoriteModel();
    private PariseModel mPariseModel = new PariseModel();
    private UserModel userModel = new UserModel();


    public void addFavorite(InfoBean info) {
        UserInfoBean user = userModel.getUser();
        // A missing user or an empty uuid counts as logged out; the view is sent to login and no
        // request is made.
        if (user == null || StringUtils.isEmpty(user.getUuid())) {
            if(getView() != null){
                getView().toLogin();
            }
            return;
        }

        // The favorite record carries the user's identity, the info id and title, type "2" and the
        // info's own site id.
        ApiClient.request("your_app_mark", "collect",
                mFavoriteModel.buildFavoriteInfoParams(user.getUuid(),user.getLoginname(),user.getLoginname(),user.getMobile(),info.getInfoId(),info.getInfotitle(),"2",info.getSiteid()), new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing "result" falls back to "false", so only the exact string
                            // "true" counts as success.
                            String result = jsonObject.optString("result","false");
                            String message = jsonObject.optString("message","");
                            if ("true".equals(result)) {
                                // Replaces one word in the server's message before showing it, and
                                // marks the item as favorited.
                                ToastUtils.showShort(message.replace("添加","收藏"));
                                if(getView() != null) {
                                    getView().setFavorite(true);
                                }
                            } else {
                                // Uses a fixed failure text when the server sends no message.
                                message = StringUtils.isEmpty(message) ?"收藏失败":message;
                                ToastUtils.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("收藏失败");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Network or server errors show the given message as-is and leave the
                        // favorite indicator untouched.
                        ToastUtils.showShort(msg);
                    }
                });


    }

    public void removeFavorite(String infoId, String infoTitle) {
        UserInfoBean user = userModel.getUser();
        // Unlike addFavorite, a logged-out user gets no login prompt here; the call simply does
        // nothing.
        if (user == null || StringUtils.isEmpty(user.getUuid())) {
            return;
        }

        ApiClient.request("your_app_mark", "cancelCollect",
                mFavoriteModel.buildCancelFavoriteParams(user.getUuid(),infoId,"2",infoTitle), new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.optString("result","false");
                            String message = jsonObject.optString("message","");
                            if ("true".equals(result)) {
                                // On success the toast comes from a string resource, not from the
                                // server's message.
                                ToastUtils.showShort(R.string.favorite_cancle);
                                if(getView() != null) {
                                    getView().setFavorite(false);
                                }
                            } else {
                                message = StringUtils.isEmpty(message) ?"取消收藏失败":message;
                                ToastUtils.showShort(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("取消收藏失败");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });


    }

    public void checkFavorite(String infoId, String siteId) {
        UserInfoBean user = userModel.getUser();
        if (user == null || StringUtils.isEmpty(user.getUuid())) {
            return;
        }

        ApiClient.request("your_app_mark", "isCollected",
                mFavoriteModel.buildFavoriteParams(user.getUuid(),infoId,"2",siteId), new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.optString("result","false");
                            // Any result other than "true", including a missing field, marks the
                            // item as not favorited.
                            if ("true".equals(result)) {
                                if(getView() != null) {
                                    getView().setFavorite(true);
                                }
                            } else {
                                if(getView() != null) {
                                    getView().setFavorite(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored, so the indicator keeps whatever state it had before.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    public void loadPictures(String infoId, String resourceId) {

        ApiClient.request("your_app_mark", "pic",
                mPhotoModel.picturesParams(infoId, resourceId), new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        // Maps the whole response onto PhotoEntity; the view receives both the
                        // parsed bean and the URL list.
                        PhotoEntity bean = gson.fromJson(s, PhotoEntity.class);

                        // URLs are kept in the server's order, so index i in picUrls belongs to
                        // the i-th entry of getPics().
                        ArrayList<String> picUrls = new ArrayList<>();
                        for (PhotoEntity.PicsBean mBean : bean.getPics()) {
                            picUrls.add(mBean.getPicUrl());
                        }

                        if(getView() != null) {
                            getView().showPictures(bean,picUrls);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the view clears any results before the message is shown.
                        if(getView() != null) {
                            getView().resetResults();
                            getView().toastMessage(msg);
                        }
                    }
                });

    }


    public void loadCommentCount(String infoId, String resourceId, int type) {
        ApiClient.request("your_app_mark", "infocount",
                mPariseModel.praiseParams(infoId, resourceId,String.valueOf(type)), new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Gson gson = new Gson();
                        PariseNumBean bean = gson.fromJson(s, PariseNumBean.class);
                        String total = bean.getCommentnum();
                        // The count is shown only when it is non-empty and not "0"; for "" or "0"
                        // the view is left as it was.
                        if(!StringUtils.isEmpty(total) && !"0".equals(total)) {
                             if (getView() !=null) {
                                 getView().showCommentNum(total);
                             }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                });

    }

    public void sharePicture(String title,String url) {
        // Share copies go to <Pictures dir>/share/<title>.png, so one title maps to one file.
        String shotPath =  FileUtils.getExternalStoragePath(Environment.DIRECTORY_PICTURES)+"/share/";
        File tarGetFile = FileUtils.getFileByPath(shotPath + title + ".png");
        //判断文件是否存在
        if (FileUtils.isFileExists(tarGetFile)){

            return ;
        }


        DownloadRequest request =  ApiFactory.download(url);
        request.setSaveDir(shotPath);
        request.setFileName(title + ".png");
        // The callbacks do nothing; the only effect is the file written into shotPath.
        request.execute(new Callback2<File>() {

            @Override
            public void onSuccess(File file) {
                // 文件下载成功时运行此方法，file为下载的文件
            }

            @Override
            public void onError(int code, String msg) {
                // 文件下载失败时运行此方法

            }
        });
    }

    public void savePicture(String url) {

        // The name has one-second resolution, so two saves within the same second get the same
        // file name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String stamp = formatter.format(new Date());
        // fileUrl is the same string as the save dir plus the file name set below, so the scan
        // broadcast and the toast point at the downloaded file.
        String fileUrl = Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+AppHolder.getApp().getPackageName()+"/"+stamp+ ".jpg";


        DownloadRequest request = ApiFactory.download(url);
        request.setSaveDir(Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+ AppHolder.getApp().getPackageName()+"/");
        request.setFileName(stamp+".jpg");


        request.execute(new Callback2<File>() {
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onSuccess(File file) {

                try {
                    // From KITKAT on, a single-file scan is requested; older versions get a
                    // remount broadcast for the whole external storage.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(fileUrl));
                        intent.setData(uri);
                        AppHolder.getApp().sendBroadcast(intent);
                    } else {
                        AppHolder.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(getView() != null){
                    getView().toastMessage("保存路径为："+fileUrl);
                }

            }

            @Override
            public void onError(int i, String s) {
             // A download failure shows a fixed message and nothing is retried.
             if(getView() != null){
                getView().toastMessage("保存失败");
            }
            }
        });


    }

}
