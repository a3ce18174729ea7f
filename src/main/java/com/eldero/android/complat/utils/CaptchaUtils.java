package com.eldero.android.complat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
 * 图形验证码：随机 4 位字符画到位图上，以 PNG 的 Base64 返回；getCode 取最近一次的字符。
 */
public final class CaptchaUtils {

    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final CaptchaUtils INSTANCE = new CaptchaUtils();
    private final Random random = new Random();
    private String code = "";

    private CaptchaUtils() {
    }

    public static CaptchaUtils getInstance() {
        return INSTANCE;
    }

    public String getCode() {
        return code;
    }

    public Bitmap createBitmap(int width, int height) {
        // Sizes of zero or less fall back to 200 by 80.
        int w = width > 0 ? width : 200;
        int h = height > 0 ? height : 80;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Each color channel stays below 150, so characters stay dark against the white
            // background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters start at x = w/10 + i·w/5, so at width 200 they sit at 20, 60, 100 and
            // 140. The baseline is at 70% of the height and the text is 60% of the height.
            canvas.drawText(String.valueOf(code.charAt(i)), w / 10f + i * w / 5f, h * 0.7f, paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h), paint);
        }
        return bitmap;
    }

    public String createCaptcha(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        createBitmap(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public String bitmapToBase64(int width, int height) {
        return createCaptcha(width, height);
    }
}
