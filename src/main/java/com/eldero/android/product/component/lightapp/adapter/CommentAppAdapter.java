/*
 * Fills one comment row for a BaseQuickAdapter list: convert is called by the base adapter for
 * each entity and writes the masked reviewer name, the star level, a trimmed creation time, the
 * text, the hot icon and up to two reply blocks into the row's views. Each of the three time
 * strings follows the same path: it is parsed as a long, formatted by TimeUtils.formatDate3, then
 * cut to the part after the last '年'. Rows are reused, so every branch that hides or empties a
 * view decides what the next item shows.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.CommentAppListEntity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

/**
 * Binds one comment row. The reviewer name, rating and date are cleared when their source is empty;
 * the hot icon and both reply blocks are always shown or hidden.
 */
public class CommentAppAdapter extends BaseQuickAdapter<CommentAppListEntity, BaseViewHolder> {

    /**
     * Passes the row layout and the initial data straight to BaseQuickAdapter; the raw List is
     * used as the list of CommentAppListEntity items.
     */
    public CommentAppAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentAppListEntity commentAppListEntity) {
        String lgname = commentAppListEntity.getLgname();//评论人名字
        String createtime = commentAppListEntity.getCreatetime();
        String officialreplytime = commentAppListEntity.getOfficialreplytime();
        String replytime = commentAppListEntity.getReplytime();
        if (!TextUtils.isEmpty(lgname)) {
            // Keeps the length but replaces the first character with '*', so 'abc' shows as '*bc'
            // and a one-character name shows as '*'.
            lgname = "*" + lgname.substring(1);
            baseViewHolder.setText(R.id.js_appdetail_comment_item_name, lgname);
        } else {
            baseViewHolder.setText(R.id.js_appdetail_comment_item_name, "");
        }
        SimpleRatingBar rating = baseViewHolder.getView(R.id.js_appdetail_comment_item_ratingbar);
        // An empty level clears the rating bar.
        if (!TextUtils.isEmpty(commentAppListEntity.getLevel())) {
            rating.setRating(Float.parseFloat(commentAppListEntity.getLevel()));
        } else {
            rating.setRating(0f);
        }
        if (!TextUtils.isEmpty(createtime)) {
            try {
                // If the time is not a number, parseLong throws and the catch only logs it, so the
                // raw string is still trimmed and shown below.
                createtime = TimeUtils.formatDate3(Long
                        .parseLong(createtime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // lastIndexOf returns -1 when '年' is absent, so substring(0) keeps the whole string;
            // for 'A年B' only 'B' is kept.
            int y = createtime.lastIndexOf("年");
            createtime = createtime.substring(y + 1);
            baseViewHolder.setText(R.id.js_appdetail_comment_item_date, createtime);
        } else {
            baseViewHolder.setText(R.id.js_appdetail_comment_item_date, "");
        }
        baseViewHolder.setText(R.id.js_appdetail_comment_item_content, commentAppListEntity.getContext());
        ImageView imghot = (ImageView) baseViewHolder.getView(R.id.js_appdetail_comment_item_imghot);
        // The hot icon shows only when istop is present and not '1'; a value of '0', for example,
        // shows it.
        if ("1".equals(commentAppListEntity.getIstop()) || TextUtils.isEmpty(commentAppListEntity.getIstop())) {
            imghot.setVisibility(View.GONE);
        } else {
            imghot.setVisibility(View.VISIBLE);
        }
        LinearLayout replyll1 = (LinearLayout) baseViewHolder.getView(R.id.js_appdetail_comment_item_replyll1);
        // The official reply block is shown only when reply text exists, and its heading comes
        // from getReplydepartment.
        if (!TextUtils.isEmpty(commentAppListEntity.getOfficialreply())) {
            baseViewHolder.setText(R.id.js_appdetail_comment_item_replyname1, commentAppListEntity.getReplydepartment());
            // The reply date is written only when a time exists; otherwise the date view keeps
            // whatever text it already had.
            if (!TextUtils.isEmpty(officialreplytime)) {
                try {
                    officialreplytime = TimeUtils.formatDate3(Long
                            .parseLong(officialreplytime));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                int y = officialreplytime.lastIndexOf("年");
                officialreplytime = officialreplytime.substring(y + 1);
                baseViewHolder.setText(R.id.js_appdetail_comment_item_replydate1, officialreplytime);
            }
            baseViewHolder.setText(R.id.js_appdetail_comment_item_replycontent1, commentAppListEntity.getOfficialreply());
            replyll1.setVisibility(LinearLayout.VISIBLE);
        } else {
            replyll1.setVisibility(LinearLayout.GONE);
        }

        LinearLayout replyll2= (LinearLayout) baseViewHolder.getView(R.id.js_appdetail_comment_item_replyll2);
        if (!TextUtils.isEmpty(commentAppListEntity.getServicedepartmentreply())){
            // The service department name is shown with '回复' appended to it.
            baseViewHolder.setText(R.id.js_appdetail_comment_item_replyname2, commentAppListEntity.getServicedepartment()+"回复");
            if (!TextUtils.isEmpty(replytime)) {
                try {
                    replytime = TimeUtils.formatDate3(Long
                            .parseLong(replytime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int y = replytime.lastIndexOf("年");
                replytime = replytime.substring(y + 1);
                baseViewHolder.setText(R.id.js_appdetail_comment_item_replydate2, replytime);
            }

            baseViewHolder.setText(R.id.js_appdetail_comment_item_replycontent2, commentAppListEntity.getServicedepartmentreply());
            replyll2.setVisibility(LinearLayout.VISIBLE);
        }else{
            replyll2.setVisibility(LinearLayout.GONE);
        }
    }
}
