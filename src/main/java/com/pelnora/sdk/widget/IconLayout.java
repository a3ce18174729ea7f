/*
 * Lays out icons in rows of three inside a vertical LinearLayout. setIconsInfo walks the list,
 * puts each item in a row cell, reuses rows left by earlier calls and inflates new rows as needed.
 * Each cell shows an image loaded with Glide and the item's type name, and a click posts an
 * EliName event. After the loop, unused cells in the last row become invisible and unused rows
 * become gone, so the same view can be refilled with a shorter list.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.EliName;
import com.pelnora.sdk.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class IconLayout extends LinearLayout {

    /**
     * Kept for inflating rows and for Glide loads.
     */
    private Context mContext;
    private int mVertical;
    int drawableId;

    public IconLayout(Context context) {
        super(context);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Orientation is not set here, so it comes from the XML attributes.
     */
    public IconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setIconsInfo(List<CredentialBean> list) {
        LinearLayout linearLayout = null;
        int childCount = 0;
        // The list must not be null, because the for-each loop reads it directly.
        for (final CredentialBean appClassInfo : list) {
            // For example, the seventh item has childCount 6, so it goes to row 2, column 0.
            int childStart = childCount % 3;
            if (childStart == 0) {
                // each row holds three icons
                int row = childCount / 3;
                // Rows from an earlier call are made visible again and reused.
                if (row < getChildCount()) {
                    View view = getChildAt(row);
                    view.setVisibility(View.VISIBLE);
                    linearLayout = (LinearLayout) view;
                } else {
                    // Inflating with this view as the root adds the new row as the last child, and
                    // the row's cell container is then found by id.
                    inflate(mContext, R.layout.home_icons_item, IconLayout.this);
                    linearLayout = (LinearLayout) getChildAt(getChildCount() - 1).findViewById(R.id
                            .icons_item);
                }
                // Only the first row loses its top margin, so the grid starts flush with the top.
                if (childCount == 0) {
                    MarginLayoutParams layoutParams = (MarginLayoutParams) linearLayout.getLayoutParams();
                    layoutParams.topMargin = 0;
                    linearLayout.requestLayout();
                }
            }
            // Each cell is a LinearLayout whose child 0 is a RelativeLayout holding an image and a
            // label, and whose child 1 is a second label.
            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(childStart);
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout1.getChildAt(0);
            ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
            TextView textView = (TextView) relativeLayout.getChildAt(1);
            // Glide loads the image asynchronously into the reused ImageView.
            Glide.with(mContext).load(appClassInfo.imgUrl).into(imageView);
            TextView textView1 = (TextView) linearLayout1.getChildAt(1);
            LogUtil.i("azxc",appClassInfo.typeName);
            textView.setText(appClassInfo.typeName);
            textView1.setText(appClassInfo.typeName);
            linearLayout1.setVisibility(View.VISIBLE);
            // A new listener replaces the one left on a reused cell, so clicks always report the
            // current item.
            linearLayout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EliName eliName = new EliName();
                    eliName.typeNmae = appClassInfo.typeName;
                    eliName.imgUrl = appClassInfo.imgUrl;
                    EventBus.getDefault().post(eliName);
                }
            });
            childCount++;
        }
        // Cells and rows left over from a longer earlier list are hidden.
        if (linearLayout != null) {
            // With 7 items, i runs from 1 to 2 and hides the last two columns. INVISIBLE keeps
            // their space, so the remaining icons keep their column width. When the count is a
            // multiple of three, the loop does not run.
            for (int i = childCount % 3; i > 0 && i < 3; i++) {
                linearLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        // (childCount + 2) / 3 rounds the row count up: 7 items need 3 rows, so rows from index 3
        // on are removed from layout. An empty list hides every row.
        for (int row = (childCount + 2) / 3; row < getChildCount(); row++) {
            getChildAt(row).setVisibility(View.GONE);
        }
    }
}
