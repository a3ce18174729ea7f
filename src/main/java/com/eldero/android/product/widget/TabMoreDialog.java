/*
 * A full-width dialog anchored to the bottom of the screen that lists channels in a grid. Tapping
 * a cell opens that channel's page in WXPageActivity, using a URL built by FragmentFactory and the
 * "WeexHideBar" parameter. Each cell's icons are downloaded on a new background thread and
 * combined into a StateListDrawable. A per-view token ensures a finished download is applied only
 * if the cell has not been rebound since it started. The channel list supplied to the constructor
 * backs both the adapter and the click handler.
 */
package com.eldero.android.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.jssdklib.intent.WXPageActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabMoreDialog extends AlertDialog {
    private List<ChannelBean> channels;
    private Context context;
    /**
     * Pixel distance that the dialog is raised above the bottom edge, because onCreate sets the
     * gravity to BOTTOM.
     */
    private int offsetY;
    public TabMoreDialog(Context context, List<ChannelBean> channels, int offsetY) {
        super(context, R.style.MyDialogStyle);
        this.channels = channels;
        this.context = context;
        this.offsetY = offsetY;
    }


    /**
     * Must run after setContentView, because the grid comes from the dialog's layout; onCreate
     * calls it last for this reason.
     */
    private void initGridView() {
        GridView gridView = findViewById(R.id.dialog_more_gridview);
        ChannelAdapter adapter = new ChannelAdapter();
        if (gridView == null) {
            return;
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent1, view, position, id) -> {
            // The clicked position indexes the same channels list the adapter shows, so cells and
            // URLs stay aligned only while that list is unchanged.
            String url = FragmentFactory.buildWeexUrl(channels.get(position));
            Map<String, String> params = new HashMap<>();
            params.put("WeexHideBar", "true");
            // The stored context must be an Activity, because the cast fails for any other
            // Context.
            WXPageActivity.start((Activity) context, url, "", params);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_tabmore);
        // Tapping outside the window closes the dialog.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setBackgroundDrawableResource(android.R.color.white);
        WindowManager m =dialogWindow.getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(displayMetrics);
        // Takes the default display's full width so the sheet spans edge to edge.
        p.width = displayMetrics.widthPixels;
        p.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y is measured up from the bottom edge; for example 150 leaves a 150
        // px gap below the dialog.
        p.y = offsetY;
        dialogWindow.setWindowAnimations(R.style.GeneralDialogAnimation);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setAttributes(p);
        initGridView();
    }

    private class ChannelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, and each call starts a new icon load, so a
            // recycled view may have an earlier load still running.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, parent, false);
            ChannelBean channelBean = channels.get(position);
            ImageView tabImg = convertView.findViewById(R.id.tab_iv);
            TextView tabText = convertView.findViewById(R.id.tab_tv);
            // The first picture is used for the selected and pressed states, and the compound
            // picture is the default.
            loadTabIcon(tabImg, channelBean.getFirstpic(), channelBean.getCompoundPic());
            tabText.setText(channelBean.getName());
            return convertView;
        }
    }

    private void loadTabIcon(ImageView tabImgV, String selectPicUrl, String imgUrl) {
        // A StateListDrawable uses the first state set that matches. The empty set must therefore
        // come last to act as the fallback, or it would hide the selected and pressed images.
        int[][] tabStates = new int[3][];
        tabStates[0] = new int[]{android.R.attr.state_selected};
        tabStates[1] = new int[]{android.R.attr.state_pressed};
        tabStates[2] = new int[]{};
        // Each load tags the view with a new object. If the view is rebound, its tag changes, and
        // the older load's result is dropped at the check in the post callback below.
        Object loadToken = new Object();
        tabImgV.setTag(loadToken);
        Thread thread = new Thread(() -> {
            StateListDrawable tabDrawable = new StateListDrawable();
            Drawable selectPic = loadDrawable(selectPicUrl);
            tabDrawable.addState(tabStates[0], selectPic);
            tabDrawable.addState(tabStates[1], selectPic);
            Drawable tabPic = loadDrawable(imgUrl);
            tabDrawable.addState(tabStates[2], tabPic);
            // A drawable is made from the constant state, wrapped and mutated so this instance
            // keeps its own state instead of sharing it.
            Drawable.ConstantState constantState = tabDrawable.getConstantState();
            Drawable stateDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(constantState != null
                    ? constantState.newDrawable() : tabDrawable).mutate();
            // Views may only be changed on the UI thread, so the result is posted back from the
            // worker thread.
            tabImgV.post(() -> {
                if (tabImgV.getTag() == loadToken) {
                    tabImgV.setImageDrawable(stateDrawable);
                }
            });
        });
        thread.start();
    }

    private Drawable loadDrawable(String imgUrl) {
        // An empty URL gives null, so that state is added with no image.
        if (StringUtils.isEmpty(imgUrl))
            return null;
        try {
            // The text after the last slash becomes the drawable's source name; for example
            // "a/b/home.png" gives "home.png".
            String iconName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
            URL url = new URL(imgUrl);
            InputStream inputStream = url.openStream();
            Drawable image = Drawable.createFromStream(inputStream, iconName);
            inputStream.close();
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
