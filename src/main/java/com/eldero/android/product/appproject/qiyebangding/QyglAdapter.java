/*
 * Feeds bound-enterprise entries to a ListView, one row per entry, showing a masked person name,
 * the enterprise name, the role and the review state. Each row has a tv_chakan link that opens
 * QyjbxxActivity for that entry, and an unbind button that reports the entry to the listener set
 * by the hosting activity. The list can be replaced with notifyRefresh or extended with
 * notifyMore.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class QyglAdapter extends BaseAdapter {
    private Activity mactivity;
    /**
     * The constructor stores the caller's list reference without copying, so the adapter and its
     * caller share one list.
     */
    protected List<QyglEntity> mInfos = new ArrayList<QyglEntity>();
    protected OnItemClickListener mOnItemClickListener = null;

    public QyglAdapter(Activity activity, List<QyglEntity> infos) {
        this.mactivity = activity;
        this.mInfos = infos;
    }

    /**
     * 刷新
     *
     * @param infos
     */
    public void notifyRefresh(List<QyglEntity> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    /**
     * 更多
     *
     * @param infos
     */
    public void notifyMore(List<QyglEntity> infos) {
        // Appends into the current list object, which may be the caller's own list passed to the
        // constructor or to notifyRefresh.
        this.mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mInfos != null && mInfos.size() >= 0) {
            return mInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so rows are never recycled;
        // position is final so the click handlers can read it.
        convertView = LayoutInflater.from(mactivity).inflate(R.layout.qygl_item, parent, false);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_qy = (TextView) convertView.findViewById(R.id.tv_qy);
        TextView tv_js = (TextView) convertView.findViewById(R.id.tv_js);
        TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
        TextView tv_chakan = (TextView) convertView.findViewById(R.id.tv_chakan);
        Button bt_jiebang = (Button) convertView.findViewById(R.id.bt_jiebang);

        // The empty test runs before the null test, which still works because "".equals(null) is
        // false. The check also guarantees changeName at least one character.
        if (!"".equals(mInfos.get(position).getRealname()) && mInfos.get(position).getRealname() != null) {
            tv_name.setText(changeName(mInfos.get(position).getRealname()));
        } else {
            tv_name.setText("");
        }

        tv_qy.setText(mInfos.get(position).getCorname());
        // The detail link appears only for entries with a non-empty enterprise name.
        if (!"".equals(mInfos.get(position).getCorname()) && mInfos.get(position).getCorname() != null) {
            tv_chakan.setVisibility(View.VISIBLE);
        } else {
            tv_chakan.setVisibility(View.GONE);
        }

        // Review codes other than 1 (审核中, under review) and 2 (审核成功, approved) leave the text the
        // layout starts with.
        if ("1".equals(mInfos.get(position).getReview())) {
            tv_state.setText("审核中");
        } else if ("2".equals(mInfos.get(position).getReview())) {
            tv_state.setText("审核成功");
        }


        // Role 0 shows 经办人 (handling agent), 1 shows 法人 (legal person) and 2 shows 管理员
        // (administrator); any other code keeps the layout text.
        if ("0".equals(mInfos.get(position).getRole())) {
            tv_js.setText("经办人");
        } else if ("1".equals(mInfos.get(position).getRole())) {
            tv_js.setText("法人");
        } else if ("2".equals(mInfos.get(position).getRole())) {
            tv_js.setText("管理员");
        }

        tv_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mactivity, QyjbxxActivity.class);
                // The entry's iid is sent as the corId extra.
                intent.putExtra("corId", mInfos.get(position).getIid());
                mactivity.startActivity(intent);
            }
        });
        bt_jiebang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mInfos.size() > 0) {
                    // The entry is read from the current list when the button is tapped, not when
                    // the row was built.
                    mOnItemClickListener.onItemClick(mInfos.get(position), position);
                }
            }
        });
        return convertView;
    }

    public List<QyglEntity> getList() {
        return mInfos;
    }

    public interface OnItemClickListener {
        void onItemClick(QyglEntity info, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /*
    * 隐藏姓名的处理方法
    * */
    public String changeName(String realName) {
        String test = realName.substring(0, 1);
        if (!"*".equals(test)){
            realName = "*" + realName.substring(1);
        }
        return realName;
    }
}
