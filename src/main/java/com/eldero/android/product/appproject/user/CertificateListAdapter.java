/*
 * Adapts a list of CertificateEntity to card rows in a ListView. Each row's icon, texts and
 * background are chosen only by the entity's type code, and each row's height is scaled to the
 * screen width. The adapter keeps the caller's list by reference: changes made to it show after
 * notifyDataSetChanged, and notify swaps in a new list and refreshes.
 */
package com.eldero.android.product.appproject.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CertificateListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The empty list is overwritten by the constructor; only the reference passed in is used after
     * that.
     */
    private List<CertificateEntity> list = new ArrayList<CertificateEntity>();

    public CertificateListAdapter(Activity activity, List<CertificateEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    public void notify(List<CertificateEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default getItemViewType gives every row type 0, so only one of these 17
        // recycle pools is used.
        return 17;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids follow the list order rather than the entity.
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The list only asks for positions below getCount, so the modulo leaves the position
        // unchanged; for example, position 1 with size 2 gives 1.
        CertificateEntity result = list.get(position % (list.size()));
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The recycled view passed in is ignored, so a new row is inflated on every call.
        RelativeLayout ryItem =
                (RelativeLayout) inflater.inflate( R.layout.banner_layout, viewGroup, false);
        ImageView im_bg = (ImageView)ryItem.findViewById(R.id.imageView);
        ImageView im_icon = (ImageView)ryItem.findViewById(R.id.im_icon);
        TextView tv_belong = (TextView)ryItem.findViewById(R.id.tv_belong);
        TextView tv_name = (TextView)ryItem.findViewById(R.id.tv_name);
        TextView tv_shuoming = (TextView)ryItem.findViewById(R.id.tv_shuoming);
        TextView tv_bd = (TextView)ryItem.findViewById(R.id.tv_bd);

        if (position < list.size()) {
            int itemType;
            // Switching on a String calls hashCode on it, so a null type throws
            // NullPointerException.
            switch (result.getType()) {
                case "0":   //社保卡
                    itemType = 0;
                    break;
                case "1": //公积金
                    itemType = 1;
                    break;
                case "2":
                    itemType = 2;
                    break;
                case "3":
                    itemType = 3;
                    break;
                case "4":
                    itemType = 4;
                    break;
                case "5":
                    itemType = 5;
                    break;
                // Unrecognised codes map to -1, and the row keeps whatever the layout file sets by
                // default.
                default:
                    itemType = -1;
            }

            // Each case writes fixed texts, even when the entity carries its own name, department
            // and description; for example, type "3" always shows the driver's licence texts and
            // the bg_jsz background.
            switch (itemType) {
                case 0:
                    im_icon.setImageResource(R.drawable.icon_sb);
                    tv_belong.setText("山东省人力资源社会保障厅");
                    tv_name.setText("社会保障卡");
                    tv_shuoming.setText("·社保查询 ·社保咨询");
                    // Each case sets the same "not linked" status; the entity has no say in it.
                    tv_bd.setText("未关联");
                    im_bg.setBackgroundResource(R.mipmap.bg_sb);
                    break;
                case 1:
                    im_icon.setImageResource(R.drawable.icon_gjj);
                    tv_belong.setText("山东省住房公积金管理中心");
                    tv_name.setText("住房公积金");
                    tv_shuoming.setText("·公积金查询");
                    tv_bd.setText("未关联");
                    im_bg.setBackgroundResource(R.mipmap.bg_gjj);
                    break;
                case 2:
                    im_icon.setImageResource(R.drawable.icon_sb);
                    tv_belong.setText("山东省公安厅");
                    tv_name.setText("电子身份证");
                    tv_shuoming.setText("·同名查询 ·身份证寄递查询");
                    tv_bd.setText("未关联");
                    im_bg.setBackgroundResource(R.mipmap.bg_icard);
                    break;
                case 3:
                    im_icon.setImageResource(R.drawable.icon_sb);
                    tv_belong.setText("山东省公安厅");
                    tv_name.setText("机动车驾驶证电子信息");
                    tv_shuoming.setText("驾驶证信息展示");
                    tv_bd.setText("未关联");
                    im_bg.setBackgroundResource(R.mipmap.bg_jsz);
                    break;
                case 4:
                    im_icon.setImageResource(R.drawable.icon_sb);
                    tv_belong.setText("山东省公安厅");
                    tv_name.setText("交通卡");
                    tv_shuoming.setText("·查询余额 ·乘车记录");
                    tv_bd.setText("未关联");
                    im_bg.setBackgroundResource(R.mipmap.bg_jtk);
                    break;
                case 5:
                    im_icon.setImageResource(R.drawable.icon_sb);
                    tv_belong.setText("山东省公安厅");
                    tv_name.setText("护照");
                    tv_shuoming.setText("·出入境预约 ·出入境办理进度查询");
                    tv_bd.setText("未关联");
                    im_bg.setBackgroundResource(R.mipmap.bg_jhz);
                    break;
                default:
                    break;
            }
        }

        //设置卡片的高度
        int marginWidth = 60;
        // For example, a 1080 px wide screen at density 3 gives dp2px(60) = 180, so (1080 − 180) ×
        // 2 / 5 = 360 px. Multiplying before dividing keeps integer rounding to a single step.
        int itemH = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(marginWidth)) * 2 / 5;

        // Inflating with the ListView as parent and attachToRoot false gives the row params from
        // the list, which are AbsListView.LayoutParams, so this cast holds.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) ryItem.getLayoutParams();
        params.height = itemH;
        ryItem.setLayoutParams(params);
        // This padding is in raw pixels, not dp, so it looks thinner on denser screens.
        ryItem.setPadding(20,20,20,20);

        return ryItem;
    }
}
