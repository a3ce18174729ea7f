// Stand-in for PictureSelector 2.2's picker screens (com.luck.picture.lib.PictureSelectorActivity): picks
// images with Android's picker or takes one with Android's camera, copies them into the app's files and
// returns them as LocalMedia; also shows a picked image or plays a picked video or audio file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MODE = "mode";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_PATHS = "paths";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_RESULT = "extra_result_media";
    static final String MODE_GALLERY = "gallery";
    static final String MODE_CAMERA = "camera";
    static final String MODE_PREVIEW = "preview";
    static final String MODE_PLAY = "play";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mode = getIntent().getStringExtra(EXTRA_MODE);
        List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (MODE_PREVIEW.equals(mode) && paths != null && !paths.isEmpty()) {
            ImageView image = new ImageView(this);
            image.setOnClickListener(v -> finish());
            setContentView(image);
            int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), paths.size() - 1));
            Glide.with(this).load(new File(paths.get(position))).into(image);
        } else if (MODE_PLAY.equals(mode) && paths != null && !paths.isEmpty()) {
            VideoView video = new VideoView(this);
            setContentView(video);
            video.setMediaController(new MediaController(this));
            video.setVideoPath(paths.get(0));
            video.start();
        } else if (savedInstanceState == null && camera()) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
            startActivityForResult(pick, 1);
        }
    }

    protected boolean camera() {
        return MODE_CAMERA.equals(getIntent().getStringExtra(EXTRA_MODE));
    }

    protected int maxCount() {
        return getIntent().getIntExtra(EXTRA_MAX, 1);
    }

    protected int minCount() {
        return getIntent().getIntExtra(EXTRA_MIN, 0);
    }

    /** Hands the picked media back to the caller; none picked answers RESULT_CANCELED. */
    protected void deliver(ArrayList<LocalMedia> picked) {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, picked));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == 2) {
                    Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                    if (photo != null) {
                        File file = newFile("jpg");
                        try (OutputStream out = new FileOutputStream(file)) {
                            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        picked.add(new LocalMedia(file.getAbsolutePath(), "image/jpeg"));
                    }
                } else {
                    for (Uri uri : uris(data)) {
                        if (picked.size() < maxCount()) {
                            picked.add(copy(uri));
                        }
                    }
                }
            } catch (IOException e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                picked.clear();
            }
        }
        int min = minCount();
        if (!picked.isEmpty() && picked.size() < min) {
            Toast.makeText(this, "最少选择" + min + "张图片", Toast.LENGTH_SHORT).show();
            picked.clear();
        }
        deliver(picked);
        finish();
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private LocalMedia copy(Uri uri) throws IOException {
        String mime = getContentResolver().getType(uri);
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File file = newFile(ext == null ? "jpg" : ext);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return new LocalMedia(file.getAbsolutePath(), mime == null ? "image/jpeg" : mime);
    }

    private File newFile(String ext) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + dir.list().length + "." + ext);
    }
}
