/*
 * Turns text into black-and-white Android bitmaps: a Code 128 barcode at a fixed 800 by 200 size,
 * a Code 128 barcode at a caller-chosen size with UTF-8 and margin hints, and a QR code at a
 * caller-chosen size with no margin. Each method asks a ZXing writer for a BitMatrix, maps set
 * modules to opaque black and clear ones to opaque white in a row-major int array, then copies
 * that array into a new ARGB_8888 bitmap. Failures are reported by returning null rather than
 * throwing.
 */
package com.pelnora.sdk.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {

    /**
     * Delegates unchanged to createQRCode, so it returns null in the same cases: empty text, a
     * non-positive size or an encoding error.
     */
    public static Bitmap getUserQRCode(String str, int QR_WIDTH, int QR_HEIGHT) {
        return createQRCode(str, QR_WIDTH, QR_HEIGHT);
    }

    /**
     * 生成条形码
     *
     * @param content 需要生成的内容
     * @return bitmap
     */
    public static Bitmap createBarCode(String content) {
        try {
            BitMatrix matrix = new MultiFormatWriter()
                    .encode(content, BarcodeFormat.CODE_128, 800, 200);

            int bitCount = matrix.getWidth();
            int lineCount = matrix.getHeight();

            // Row-major buffer: pixel (x, y) sits at y * bitCount + x, so on an 800-wide matrix
            // the pixel (5, 2) lands at index 1605.
            int[] pixels = new int[bitCount * lineCount];

            for (int y = 0; y < lineCount; y++) {
                for (int x = 0; x < bitCount; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * bitCount + x] = 0xff000000;
                    } else {
                        pixels[y * bitCount + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(bitCount, lineCount,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width, which matches the row-major layout built above.
            bitmap.setPixels(pixels, 0, bitCount, 0, 0, bitCount, lineCount);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQRBarCode(String text, int widthPix,
                                          int heightPix) {
        // Null or empty text and non-positive sizes return null before any encoding is tried.
        if (TextUtils.isEmpty(text) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, widthPix, heightPix, hints);

            // The buffer is sized from the requested dimensions, so the indexing below assumes the
            // writer returned a matrix of exactly widthPix by heightPix.
            int[] pixels = new int[widthPix * heightPix];
            for (int x = 0; x < widthPix; x++) {
                for (int y = 0; y < heightPix; y++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQRCode(String text, int widthPix, int heightPix) {
        if (TextUtils.isEmpty(text) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }

        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            // A zero margin removes the quiet-zone border ZXing otherwise adds, so the code fills
            // the bitmap edge to edge.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter()
                    .encode(text, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            int[] pixels = new int[widthPix * heightPix];
            // The loop walks columns first, but the index y * widthPix + x still writes in the
            // row-major order that setPixels expects.
            for (int x = 0; x < widthPix; x++) {
                for (int y = 0; y < heightPix; y++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

    }
}
