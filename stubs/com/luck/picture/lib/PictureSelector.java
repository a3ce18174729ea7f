// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.PictureSelector): opens the picker or the camera for a
// result, shows picked media, and reads the picked LocalMedia back out of the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_GALLERY);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_CAMERA);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return list instanceof List ? (List<LocalMedia>) list : new ArrayList<>();
    }

    public void externalPicturePreview(int position, List<LocalMedia> media) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia item : media) {
            paths.add(item.getPath());
        }
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW)
                .putStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS, paths)
                .putExtra(PictureSelectorActivity.EXTRA_POSITION, position));
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PLAY)
                .putStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS, paths));
    }
}
