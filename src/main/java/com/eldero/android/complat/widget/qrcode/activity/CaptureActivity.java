/*
 * Asks the system camera for a photo, decodes a barcode from the bitmap returned in the "data"
 * extra and then finishes. RESULT_OK with the text under RESULT is set only when decoding
 * succeeds; a cancelled photo or a failed decode finishes without setting a result, so the caller
 * gets RESULT_CANCELED.
 */
package com.eldero.android.complat.widget.qrcode.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码：调用相机拍下二维码，识别后以 RESULT_OK 返回，内容在 "result" 中
 */
public class CaptureActivity extends Activity {

    public static final String RESULT = "result";
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after a recreate the camera request is already outstanding,
        // and starting it again would open the camera twice.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output URI set, ACTION_IMAGE_CAPTURE returns a small thumbnail bitmap in "data";
        // a cancel or a missing extra leaves bitmap null, and then no toast is shown.
        Bitmap bitmap = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        String text = bitmap == null ? null : decode(bitmap);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
        } else if (bitmap != null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * Copies every pixel row by row, with the width as stride, into a luminance source that
     * MultiFormatReader binarizes and decodes; a 100x80 bitmap fills an 8000-int array, and
     * NotFoundException becomes null.
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
