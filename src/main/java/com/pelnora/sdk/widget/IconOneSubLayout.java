/*
 * Fills a vertical list with one inflated row per CredentialBean, reusing rows that already exist
 * and inflating more from a layout resource when the list outgrows them. Each row shows the bean's
 * image loaded through Glide, its type name twice, and a state label whose text and color follow
 * isSubscribe. Taps on that label go through a handler that checks isLoading and then isSubscribe
 * before choosing which subscription method to call. setIconsInfo is the only entry point and can
 * be called again with new data.
 */
package com.pelnora.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.util.LogUtil;

import java.util.List;

public class IconOneSubLayout extends LinearLayout
{

    int drawableId;

    private int mVertical;

    /**
     * Kept for inflating rows, loading images with Glide and reading color resources.
     */
    private Context mContext;


    /**
     * Only this constructor sets vertical orientation; the XML constructor takes orientation from
     * the layout attributes.
     */
    public IconOneSubLayout(Context context) {
        super(context);
        mContext =context;
        setOrientation(VERTICAL);
    }

    public IconOneSubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;

    }


    public void setIconsInfo(List<CredentialBean> data)
    {
        ViewGroup Vll = null;
        int index = 0;
        for (CredentialBean bean : data)
        {
            // Modulo one is zero for every index, so each bean starts a new row and fills column 0
            // of that row.
            int child = index % 1;
            if (child == 0)
            {
                // The row index equals the bean index here. A row from an earlier call is reused
                // and made visible; otherwise a new one is appended.
                if (index<getChildCount())
                {
                    View vall = getChildAt(index);
                    vall.setVisibility(VISIBLE);
                    Vll= (LinearLayout) vall;
                }
                else
                {
                    inflate(mContext, R.layout.home_icons_one_item, this);
                    // The freshly inflated row is the last child, so its icons_item container is
                    // looked up there.
                    Vll = (LinearLayout) (getChildAt(getChildCount() - 1).findViewById(R.id.icons_item));
                }

                // Only the first row loses its top margin, so the list starts flush with the top;
                // requestLayout applies the changed params.
                if (index == 0)
                {
                    MarginLayoutParams mp = (MarginLayoutParams) ((LinearLayout) Vll).getLayoutParams();
                    mp.topMargin = 0;
                    Vll.requestLayout();
                }

            }

            // Child views are found by position, so the row layout must keep the icon, name and
            // state label in that order inside the first child, with the content text as the
            // second child.
            LinearLayout item = (LinearLayout) ((LinearLayout) Vll).getChildAt(child);

            RelativeLayout layout = (RelativeLayout) item.getChildAt(0);
            ImageView imageIcon = (ImageView) layout.getChildAt(0);

            TextView typeName = (TextView) layout.getChildAt(1);

            TextView tvState = (TextView) layout.getChildAt(2);

            Glide.with(mContext).load(bean.imgUrl).into(imageIcon);

            TextView typeContent = (TextView) item.getChildAt(1);
            LogUtil.i("azxc",bean.typeName);
            typeName.setText(bean.typeName);
            typeContent.setText(bean.typeName);
            item.setVisibility(VISIBLE);

            // Runs before the listener is wired, so the label matches the current flag as soon as
            // it is shown.
            setSate(bean,tvState);
            tvState.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // While isLoading is true, taps are ignored. cancelSub sets it, so after one
                    // cancel tap further taps on that label do nothing.
                    if (!bean.isLoading)
                    {
                        if (!bean.isSubscribe)
                        {
                            addSub(bean,tvState);
                        }
                        else
                        {
                            cancelSub(bean,tvState);
                        }
                    }
                }
            });
            index++;
        }
    }

    /**
     * Marks the bean as loading, which stops the click handler from calling either method for it
     * again.
     */
    private void cancelSub(CredentialBean bean, TextView tv)
    {
        bean.isLoading = true;
    }

    private void addSub(CredentialBean bean, TextView tv)
    {
    }

    /**
     * Chooses one of two label texts and red or dark blue from isSubscribe. The tap handler does
     * not call it, so the label changes only on the next setIconsInfo.
     */
    private void setSate(CredentialBean bean, TextView tvState)
    {
        if (bean.isSubscribe)
        {
            tvState.setText("\u53d6\u6d88\u8ba2\u9605");
            tvState.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else
        {
            tvState.setText("\u8ba2\u9605");
            tvState.setTextColor(mContext.getResources().getColor(R.color.dark_blue));

        }
    }
}
