/*
 * Builds a multipart POST from an ordered list of parts, each a plain form field or a file, and
 * sends it with uploadMultipart. The String response goes to a Callback2 on the main thread after
 * the call runs on the io scheduler. Every add method skips null input and returns this, so calls
 * chain, and parts are sent in the order they were added.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.api.ApiService;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.util.StringUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadRequest extends BaseRequest {

    /**
     * A list rather than a map, so repeating a key adds another part with that name instead of
     * replacing the first.
     */
    protected List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequest(String baseUrl) {
        super(baseUrl);
    }

    protected <T> Observable<String> buildCall() {
        return create(ApiService.class).uploadMultipart(baseUrl, parts);

    }

    /**
     * 添加图片
     *
     * @param key  键
     * @param file 文件
     * @return UploadRequest
     */
    public UploadRequest addImage(String key, File file) {
        if (key != null && file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            parts.add(body);
        }
        return this;
    }



    public void execute(Callback2<String> callback) {
        buildCall().compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }

    public <E> void execute(com.trello.rxlifecycle2.LifecycleProvider<E> lifecycleProvider, E event, Callback2<String> callback) {
        buildCall().compose(lifecycleProvider.bindUntilEvent(event))
                .compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));
    }


    /**
     * 添加参数
     *
     * @param key   键
     * @param value 值
     * @return UploadRequest
     */
    public UploadRequest addField(String key, String value) {
        if (key != null && value != null) {
            parts.add(MultipartBody.Part.createFormData(key, value));
        }
        return this;
    }

    public UploadRequest addParam(String key, String value) {
        return addField(key, value);
    }

    /**
     * 添加文件
     *
     * @param fileName 键
     * @param files    文件
     * @return UploadRequest
     */
    public UploadRequest addFiles(String fileName, ArrayList<File> files) {
        // A blank field name skips the whole list, while null entries in the list are skipped one
        // by one by addFile.
        if (fileName != null && files != null && !StringUtils.isBlank(fileName)) {
            for (File file : files) {
                addFile(fileName, file);
            }
        }
        return this;
    }

    /**
     * 添加文件
     *
     * @param files 文件
     * @return UploadRequest
     */
    public UploadRequest addFiles(Map<String, File> files) {
        if (files == null) {
            return this;
        }
        Set<Map.Entry<String, File>> entries = files.entrySet();
        // Each entry becomes one file part, so a map carries only one file per key; null keys or
        // files are skipped by addFile.
        for (Map.Entry<String, File> entry : entries) {
            addFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * 添加文件
     *
     * @param key  键
     * @param file 文件
     * @return UploadRequest
     */
    public UploadRequest addFile(String key, File file) {
        if (key != null && file != null) {
            // Unlike addImage, files are typed application/octet-stream. addFile checks only for
            // null, so an empty key is still added.
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
            parts.add(body);
        }
        return this;
    }
}
