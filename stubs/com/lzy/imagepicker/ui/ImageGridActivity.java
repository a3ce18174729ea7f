// Stand-in for lzy imagepicker 0.6 (com.lzy.imagepicker.ui.ImageGridActivity): picks up to the picker's select
// limit with Android's picker, or takes a photo with Android's camera when started with "TAKE", and returns
// the images as ImageItems with result code 1004. The picking itself is PictureSelector's stand-in screen.
package com.lzy.imagepicker.ui;

import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends PictureSelectorActivity {

    @Override
    protected boolean camera() {
        return getIntent().getBooleanExtra("TAKE", false);
    }

    @Override
    protected int maxCount() {
        return ImagePicker.getInstance().getSelectLimit();
    }

    @Override
    protected int minCount() {
        return 0;
    }

    @Override
    protected void deliver(ArrayList<LocalMedia> picked) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (LocalMedia media : picked) {
            File file = new File(media.getPath());
            ImageItem item = new ImageItem();
            item.path = media.getPath();
            item.name = file.getName();
            item.size = file.length();
            item.mimeType = media.getPictureType();
            item.addTime = file.lastModified();
            items.add(item);
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
    }
}
