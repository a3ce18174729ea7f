/*
 * Lays CredentialBean entries out three to a row in a vertical list, reusing existing rows and
 * inflating new ones when needed. Each cell shows a Glide-loaded image, the type name and a
 * subscribe toggle icon. Taps are reported through the default EventBus instead of changing state
 * here. A toggle tap posts the bean stamped with the caller's position, and a cell tap posts an
 * EliName with the name and image URL. The bean's isSubscribe flag is not changed in this class.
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
import com.pelnora.sdk.bean.EliName;
import com.pelnora.sdk.util.ButtonUtils;
import com.pelnora.sdk.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SuscribeIconLayout extends LinearLayout
{

    int drawableId;

    private int mVertical;

    /**
     * Kept for inflating rows and loading images with Glide.
     */
    private Context mContext;


    /**
     * Only this constructor sets vertical orientation; the XML constructor takes orientation from
     * the layout attributes.
     */
    public SuscribeIconLayout(Context context) {
        super(context);
        mContext =context;
        setOrientation(VERTICAL);
    }

    public SuscribeIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =context;

    }


    /**
     * position plays no part in the layout. It is copied into a bean when that bean's toggle is
     * tapped, so the posted bean carries it.
     */
    public void setIconsInfo(List<CredentialBean> data,int position)
    {
        ViewGroup Vll = null;
        int index = 0;
        for (CredentialBean bean : data)
        {
            // Bean i goes to row i / 3, column i % 3. With seven beans, rows 0 and 1 are full and
            // bean 6 sits in column 0 of row 2.
            int child = index % 3;
            if (child == 0)
            {
                // An existing row is reused and shown; otherwise a new row is inflated and
                // appended, and its icons_item container is taken from the last child.
                if (index / 3 < getChildCount())
                {
                    View vall = getChildAt(index / 3);
                    vall.setVisibility(VISIBLE);
                    Vll= (LinearLayout) vall;
                }
                else
                {
                    inflate(mContext, R.layout.home_icons_subscribe, this);
                    Vll = (LinearLayout) (getChildAt(getChildCount() - 1).findViewById(R.id.icons_item));
                }

                // Only the first row loses its top margin, so the grid starts flush with the top;
                // requestLayout applies the changed params.
                if (index == 0)
                {
                   MarginLayoutParams mp = (MarginLayoutParams) ((LinearLayout) Vll).getLayoutParams();
                    mp.topMargin = 0;
                    Vll.requestLayout();
                }

            }

            // Child views are found by position: image, name and toggle icon in that order inside
            // the cell's first child, with the content text second.
            LinearLayout item = (LinearLayout) ((LinearLayout) Vll).getChildAt(child);

            RelativeLayout layout = (RelativeLayout) item.getChildAt(0);
            ImageView imageIcon = (ImageView) layout.getChildAt(0);

            TextView typeName = (TextView) layout.getChildAt(1);
            Glide.with(mContext).load(bean.imgUrl).into(imageIcon);

            TextView typeContent = (TextView) item.getChildAt(1);

            ImageView subscribeIcon =  (ImageView) layout.getChildAt(2);
            LogUtil.i("azxc",bean.typeName);
            typeName.setText(bean.typeName);
            typeContent.setText(bean.typeName);
            item.setVisibility(VISIBLE);
            // The icon reflects the bean's current flag: the right drawable when subscribed, the
            // add drawable otherwise.
            subscribeIcon.setImageResource(bean.isSubscribe?R.drawable.icon_subscribe_right:R.drawable.icon_subscribe_add);
            subscribeIcon.setOnClickListener(view -> {
                // Passes this view's id to ButtonUtils; a tap it reports as a fast double click
                // posts nothing.
                if (!ButtonUtils.isFastDoubleClick(view.getId()))
                {
                    bean.position =position;
                    // isSubscribe is left unchanged here, so the next setIconsInfo draws the icon
                    // from whatever the flag holds by then.
                    EventBus.getDefault().post(bean);
                    // show the state the subscription is switching to
                    subscribeIcon.setImageResource(!bean.isSubscribe?R.drawable.icon_subscribe_right:R.drawable.icon_subscribe_add);
                }
            });

            item.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    {
                        // Each cell tap posts a new EliName, independent of the toggle icon; the
                        // bean's name goes into typeNmae.
                        EliName name = new EliName();
                        name.typeNmae=bean.typeName;
                        name.imgUrl=bean.imgUrl;
                        EventBus.getDefault().post(name);
                    }
                }
            });

            index++;
        }
    }
}
