/*
 * Downloads a URL by streaming the response body into a file in a destination directory, then
 * hands the resulting File to a Callback2. download calls getStream, moves to an io thread, writes
 * the body through saveFile and delivers the result on the main thread. The lifecycle variant also
 * stops when the given event occurs. The setters ignore empty values and return this for chaining.
 */
package com.eldero.android.complat.http.request;

import android.os.Environment;
import android.text.TextUtils;

import com.eldero.android.complat.api.ApiService;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.util.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest {

    protected Map<String, String> params = new LinkedHashMap<>();
    /**
     * Also passed to the base constructor for progress; here it only receives onError when writing
     * the file fails.
     */
    private ProgressListener listener;
    private String destDir;
    private String fileName;

    public DownloadRequest(String baseUrl, ProgressListener listener) {
        super(baseUrl, listener);
        this.listener = listener;
        // The defaults are the downloads directory from FileUtils and a fixed file name, so two
        // downloads without setFileName write the same file.
        destDir = FileUtils.getDirPath(Environment.DIRECTORY_DOWNLOADS);
        fileName = "download_file.tmp";
    }

    protected <T> Observable<ResponseBody> buildCall() {
        return create(ApiService.class).getStream(baseUrl, params);
    }


    public void download(Callback2<File> callback) {
        // observeOn io keeps the file write off the main thread, and RxTransformers then runs the
        // call on io and delivers on the main thread. A failed write returns null from saveFile,
        // which RxJava 2's map turns into an error, so the callback gets onError rather than
        // onSuccess.
        buildCall().observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(body -> saveFile(body.byteStream(), destDir, fileName))
                .compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver<>(callback));

    }

    public void execute(Callback2<File> callback) {
        download(callback);
    }

    public <E> void execute(com.trello.rxlifecycle2.LifecycleProvider<E> lifecycleProvider, E e, Callback2<File> callback) {
        download(lifecycleProvider, e, callback);
    }

    /**
     * setDirName and setSaveDir both just call setDestDir.
     */
    public DownloadRequest setDirName(String destDir) {
        return setDestDir(destDir);
    }

    public DownloadRequest setSaveDir(String destDir) {
        return setDestDir(destDir);
    }

    public DownloadRequest setFileName(String fileName) {
        if(!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        return this;
    }

    public <E> void download(com.trello.rxlifecycle2.LifecycleProvider<E> lifecycleProvider, E e, Callback2<File> callback) {
        // Here the lifecycle binding is composed after the thread transformer, so the chain is
        // disposed when the given event is emitted and the callback stops receiving results.
        buildCall().observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(body -> saveFile(body.byteStream(), destDir, fileName))
                .compose(RxTransformers.getTransformer())
                .compose(lifecycleProvider.bindUntilEvent(e))
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 设置目标文件夹
     *
     * @param destDir 文件路径
     * @return DownloadRequest 当前类
     */
    public DownloadRequest setDestDir(String destDir) {
        if (!TextUtils.isEmpty(destDir)) {
            this.destDir = destDir;
        }
        return this;
    }

    /**
     * 将输入流写入目标文件夹下的文件，写入失败时返回 null
     */
    public File saveFile(InputStream is, String destDir, String fileName){
        FileOutputStream fos = null;
        try {
            byte[] buf = new byte[2048];
            int len = 0;
            File dir = new File(destDir);
            // Missing parent directories are created as well; if that fails, opening the stream
            // below throws and the method returns null.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            // Opening the stream truncates any existing file of the same name, so a repeated
            // download overwrites it.
            fos = new FileOutputStream(file);
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("IOException");
            }
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here whether the copy succeeds or fails; closing the input
            // stream releases the response body.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
