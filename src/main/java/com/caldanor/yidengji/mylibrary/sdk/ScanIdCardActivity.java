/*
 * Runs a full-screen back-camera preview that feeds frames to an OCR decoder and returns the
 * recognised ID-card name and number to the calling activity. onCreate wires the surface callback,
 * builds the result handler and initialises the OCR library. surfaceCreated opens the camera and
 * starts an NV21 preview, and surfaceChanged attaches the display and starts a repeating autofocus
 * timer. Each focus completion passes the latest frame and the scanFrame bounds to the decoder,
 * whose result arrives on resultHandler; releaseCamera tears everything down and sets decodeClosed
 * so the next surface reopens the decoder.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import com.caldanor.yidengji.mylibrary.sdk.util.CameraUtil;
import com.msd.ocr.idcard.LibraryInitOCR;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanIdCardActivity extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback{

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    /**
     * Overwritten by every preview callback; it stays null until the first frame arrives, and the
     * focus callback skips decoding while it is null.
     */
    private byte[] previewFrame;

    Handler resultHandler;
    /**
     * The timer thread and the UI thread both use this field, so releaseCamera and the focus task
     * each lock the activity before touching it.
     */
    Camera camera;

    /**
     * Its layout bounds, in view coordinates, become the region passed to the decoder.
     */
    ImageView scanFrame;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        surfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        scanFrame = (ImageView) findViewById(R.id.view2);
        //始终保持亮屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The handler must exist before initDecode below receives it.
        initHandler();
        // 执行初始化
        LibraryInitOCR.initOCR(this);
        LibraryInitOCR.initDecode(this,resultHandler,true);

        CameraUtil.init(this);

    }

    /**
     * Only messages with what 2 are handled; any other code is ignored. msg.obj is an Intent whose
     * "OCRResult" extra holds JSON, and its "num" and "name" fields are reformatted into a
     * two-line string returned with RESULT_OK.
     */
    void initHandler() {
        resultHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:
                        String result = ((Intent) msg.obj).getStringExtra("OCRResult");
                        try {
                            // Malformed JSON is only logged, so the activity stays open and keeps
                            // scanning. optString yields an empty string for a missing field.
                            JSONObject jsonObject = new JSONObject(result);
                            String num = jsonObject.optString("num");
                            String name = jsonObject.optString("name");
                            Intent intent = new Intent();
                            intent.putExtra("OCRResult","姓名："+name+"\n身份证号:"+num+"\n");
                            setResult(RESULT_OK,intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }


    void startPreview() {
        try {
            camera.setPreviewCallback(this);
            Camera.Parameters mParameters = camera.getParameters();
            mParameters.setPreviewFormat(ImageFormat.NV21);
            // The picture size is set to the same resolution as the preview. Any parameter error
            // is logged and the preview stays off.
            Camera.Size rs = CameraUtil.findBestPreviewResolution(camera);
            mParameters.setPreviewSize(rs.width, rs.height);
            mParameters.setPictureSize(rs.width, rs.height);
            camera.setParameters(mParameters);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The timer is cancelled first so no new focus task starts against a camera being released.
     * Setting decodeClosed lets surfaceCreated reinitialise the decoder later. Exceptions are
     * swallowed, so teardown never throws.
     */
    void releaseCamera() {
        try {
            if(focusTimer != null) {
                focusTimer.cancel();
                focusTimer = null;
            }
            synchronized (this) {
                if (null != camera) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
            LibraryInitOCR.closeDecode();
            decodeClosed = true;
        } catch (Exception e) {

        }
    }
    @Override
    public void finish() {
        super.finish();
        // This runs in addition to surfaceDestroyed. The null checks make a second call a no-op
        // for the timer and camera, but closeDecode runs again.
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // This is only true after a release, because onCreate already initialised the decoder for
        // the first surface.
        if (decodeClosed) {
            LibraryInitOCR.initDecode(this, resultHandler, true);
            decodeClosed = false;
        }
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            startAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        previewFrame = bytes;
    }
    Timer focusTimer;
    boolean decodeClosed;

    /**
     * The task runs immediately and then every 600 ms. The null check stops repeated
     * surfaceChanged calls from stacking timers.
     */
    void startAutoFocus() {
        if(focusTimer == null) {
            focusTimer = new Timer();
            focusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (ScanIdCardActivity.this) {
                    if (null == camera)
                        return;
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                            // The focus-success flag is ignored. For example, a 1280x720 preview
                            // sends 1280, 720, the scanFrame rectangle and the newest frame.
                            if (null != previewFrame) {
                                Camera.Size rs = ScanIdCardActivity.this.camera.getParameters().getPreviewSize();
                                Rect decodeRect = new Rect();
                                decodeRect.top = scanFrame.getTop();
                                decodeRect.right = scanFrame.getRight();
                                decodeRect.left = scanFrame.getLeft();
                                decodeRect.bottom = scanFrame.getBottom();
                                LibraryInitOCR.decode(decodeRect, rs.width, rs.height, previewFrame);
                                // The field is checked again because releaseCamera may have
                                // cleared it since the focus request.
                                if (null != ScanIdCardActivity.this.camera)
                                    ScanIdCardActivity.this.camera.cancelAutoFocus();
                            }
                        }
                    });
                    }
                }
            }, 0, 600);
        }
    }
}
