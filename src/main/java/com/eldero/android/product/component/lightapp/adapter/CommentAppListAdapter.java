/*
 * Shows a list of comment entities through a plain BaseAdapter. getView inflates
 * js_appdetail_comment_item when no view is supplied, fetches each child view with ViewHolder.get,
 * and fills it from the entity at that position. The binding rules match CommentAppAdapter: the
 * reviewer name is masked, the level drives the rating bar, times are formatted and cut after the
 * last '年', and each reply block appears only when its reply text exists. notifyChange swaps in a
 * new list and asks the list view to redraw, so getCount, getItem and getView read the latest
 * list.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.CommentAppListEntity;
import com.eldero.android.product.utils.ViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;

/**
 * 评论列表
 *
 */
public class CommentAppListAdapter extends BaseAdapter {
    /**
     * The list passed in is kept by reference, not copied, so changes the caller makes to it show
     * up on the next redraw.
     */
    private ArrayList<CommentAppListEntity> list = new ArrayList<CommentAppListEntity>();
    private Context mContext;
    private int poi;

    @SuppressLint("HandlerLeak")
    public CommentAppListAdapter(Context context, ArrayList<CommentAppListEntity> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Takes the new list by reference and calls notifyDataSetChanged, so the visible rows are
     * rebound from it.
     */
    public void notifyChange(ArrayList<CommentAppListEntity> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay with an item when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommentAppListEntity commentAppListEntity = list.get(position);
        String lgname = commentAppListEntity.getLgname();//评论人名字
        String createtime = commentAppListEntity.getCreatetime();
        String officialreplytime = commentAppListEntity.getOfficialreplytime();
        String replytime = commentAppListEntity.getReplytime();
        // A recycled view is reused as is. Every field below is rewritten or hidden so it does not
        // show the previous item, except the reply dates, which are set only when a time exists.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.js_appdetail_comment_item, null);
        }
        SimpleRatingBar rating = ViewHolder.get(view, R.id.js_appdetail_comment_item_ratingbar);
        TextView lgnameTv = ViewHolder.get(view, R.id.js_appdetail_comment_item_name);
        ImageView imghot = ViewHolder.get(view, R.id.js_appdetail_comment_item_imghot);
        TextView createtimeTv = ViewHolder.get(view, R.id.js_appdetail_comment_item_date);
        TextView commentcontent = ViewHolder.get(view, R.id.js_appdetail_comment_item_content);
        TextView replyname1 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replyname1);
        TextView replydate1 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replydate1);
        TextView replycontent1 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replycontent1);
        TextView replyname2 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replyname2);
        TextView replydate2 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replydate2);
        TextView replycontent2 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replycontent2);
        LinearLayout replyll1 = ViewHolder.get(view, R.id.js_appdetail_comment_item_replyll1);
        LinearLayout replyll2= ViewHolder.get(view, R.id.js_appdetail_comment_item_replyll2);
        if (!TextUtils.isEmpty(lgname)) {
            // Replaces the first character with '*', so 'abc' becomes '*bc'.
            lgname = "*" + lgname.substring(1);
            lgnameTv.setText(lgname);
        } else {
            lgnameTv.setText("");
        }
        // The icon is hidden when istop is '1' or empty, and visible for any other value.
        if ("1".equals(commentAppListEntity.getIstop()) || TextUtils.isEmpty(commentAppListEntity.getIstop())) {
            imghot.setVisibility(View.GONE);
        } else {
            imghot.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(commentAppListEntity.getLevel())) {
            rating.setRating(Float.parseFloat(commentAppListEntity.getLevel()));
        } else {
            rating.setRating(0f);
        }
        // A time that fails to parse is logged and kept raw. The text after the last '年' is shown,
        // or the whole string if '年' is absent.
        if (!TextUtils.isEmpty(createtime)) {
            try {
                createtime = TimeUtils.formatDate3(Long
                        .parseLong(createtime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int y = createtime.lastIndexOf("年");
            createtime = createtime.substring(y + 1);
            createtimeTv.setText(createtime);
        } else {
            createtimeTv.setText("");
        }
        commentcontent.setText(commentAppListEntity.getContext());
        if (!TextUtils.isEmpty(commentAppListEntity.getOfficialreply())) {
            // Block 1 carries the official reply, headed by the replying department.
            replyname1.setText(commentAppListEntity.getReplydepartment());
            if (!TextUtils.isEmpty(officialreplytime)) {
                try {
                    officialreplytime = TimeUtils.formatDate3(Long
                            .parseLong(officialreplytime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int y = officialreplytime.lastIndexOf("年");
                officialreplytime = officialreplytime.substring(y + 1);
                replydate1.setText(officialreplytime);
            }
            replycontent1.setText(commentAppListEntity.getOfficialreply());
            replyll1.setVisibility(LinearLayout.VISIBLE);
        } else {
            replyll1.setVisibility(LinearLayout.GONE);
        }
        if (!TextUtils.isEmpty(commentAppListEntity.getServicedepartmentreply())) {
            // Block 2 carries the service department reply, headed by the department name with
            // '回复' appended.
            replyname2.setText(commentAppListEntity.getServicedepartment() + "回复");
            if (!TextUtils.isEmpty(replytime)) {
                try {
                    replytime = TimeUtils.formatDate3(Long
                            .parseLong(replytime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int y = replytime.lastIndexOf("年");
                replytime = replytime.substring(y + 1);
                replydate2.setText(replytime);
            }
            replycontent2.setText(commentAppListEntity.getServicedepartmentreply());
            replyll2.setVisibility(LinearLayout.VISIBLE);
        } else {
            replyll2.setVisibility(LinearLayout.GONE);
        }
        // The same view object is returned whether it was inflated or recycled.
        return view;

    }

}
