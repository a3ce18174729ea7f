/*
 * Picks up to a set number of gallery images. onCreate builds the top bar, a three-column grid and
 * a done button in code, then loads image paths from MediaStore on a background thread and hands
 * them to the grid on the UI thread. Tapping a cell toggles its path in the selected list, within
 * the limit; the done button returns that list in tap order under EXTRA_RESULT with RESULT_OK.
 * images and selected are read by the adapter and changed only on the UI thread.
 */
package com.eldero.android.widget.choose_image;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.widget.choose_image.view.SquaredImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册多选：列出手机里的图片，最多选 max_select_count 张，点“完成”后以 select_result（路径列表）返回
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    private final List<String> images = new ArrayList<>();
    /**
     * ArrayList, not List, because putStringArrayListExtra needs one; the order is the order of
     * taps.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private Button doneBtn;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 9 when the caller passes no limit.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        JmTopBar topBar = new JmTopBar(this);
        topBar.setTitle("选择图片");
        // Closing with the bar's back button sets no result, so the caller gets RESULT_CANCELED.
        topBar.setOnLeftClickListener(this::finish);
        content.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.base_ui_top_bar_height)));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Created before updateDone is called below, because updateDone refreshes it.
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        // Height 0 with weight 1 lets the grid take all the room between the bar and the button.
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        doneBtn = new Button(this);
        doneBtn.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
            finish();
        });
        content.addView(doneBtn);
        setContentView(content);
        // Shows "完成(0/9)" disabled with the default limit before anything is picked; doneBtn and
        // adapter must both exist by now.
        updateDone();
        // The MediaStore query runs off the main thread so the screen can open without waiting for
        // it.
        new Thread(this::loadImages).start();
    }

    private void loadImages() {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with no path or whose file is gone, so only files that exist reach
                // the grid.
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // A failed query just leaves the list empty (or partly filled); the screen still
            // opens.
            e.printStackTrace();
        }
        // The list the adapter reads is swapped only on the UI thread.
        runOnUiThread(() -> {
            images.clear();
            images.addAll(paths);
            adapter.notifyDataSetChanged();
        });
    }

    private void toggle(String path) {
        // remove returns true when the path was already picked, so a second tap deselects it.
        if (selected.remove(path)) {
            updateDone();
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            updateDone();
        }
    }

    private void updateDone() {
        doneBtn.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // Disabled when nothing is picked, so the result list is never empty.
        doneBtn.setEnabled(!selected.isEmpty());
        // Redraws the grid so the picked frames match the selection.
        adapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when it is a SquaredImageView, otherwise makes a new one.
            SquaredImageView imageView = convertView instanceof SquaredImageView
                    ? (SquaredImageView) convertView : new SquaredImageView(parent.getContext());
            imageView.setScaleType(SquaredImageView.ScaleType.CENTER_CROP);
            String path = images.get(position);
            boolean checked = selected.contains(path);
            // A picked image gets an 8-pixel padding, letting the theme-coloured background show
            // as a frame.
            int pad = checked ? 8 : 0;
            imageView.setPadding(pad, pad, pad, pad);
            imageView.setBackgroundResource(checked ? R.color.app_theme_color : android.R.color.transparent);
            Glide.with(imageView).load(new File(path)).into(imageView);
            return imageView;
        }
    }
}
