/*
 * List adapter for comment rows. It holds the comment list that the activity replaces or extends,
 * binds each CommentBean into a recycled row, and reports praise taps through OnPariseListener
 * along with the row position and whether the row is already praised. After a successful praise,
 * incrementPraiseCount updates the count and praised state locally.
 */
package com.eldero.android.product.component.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.app.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * The comment data the rows are drawn from. The activity reads it through getCommentList to
     * find the load-more cursor and to check for emptiness.
     */
    private List<CommentBean> list = new ArrayList<>();
    private Context mContext;
    private OnPariseListener mListener;

    @SuppressLint("HandlerLeak")
    public CommentListAdapter(Context context) {
        mContext = context;
    }

    public void addComments(List<CommentBean> comments) {
        list.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference instead of copying it, so a later addComments appends into the
     * caller's list.
     */
    public void setComments(List<CommentBean> comments) {
        this.list = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentBean commentBean = list.get(position);
        final String titleid = commentBean.getCommentid();
        final String nameimage = commentBean.getNameimage();
        String lgname = commentBean.getName();
        String ctime = commentBean.getInfotime();
        String address = commentBean.getAddress();
        String parise = commentBean.getGoodnum();
        String context = commentBean.getContext();
        String clienttype = commentBean.getClienttype();
        final String isgood = commentBean.getIsgood();
        // The position is copied into a final local so the click lambda reports the row it was
        // bound for, even after the view is recycled.
        final int i = position;
        // A recycled view is reused as is, so every field below is set on each bind to clear stale
        // values from the previous row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item, null);
        }
        ImageView headImg = (ImageView) ViewFinder.find(convertView, R.id.comment_item_head);
        TextView text1 = (TextView) ViewFinder.find(convertView, R.id.comment_item_name);
        TextView text2 = (TextView) ViewFinder.find(convertView, R.id.comment_item_time);
        TextView text3 = (TextView) ViewFinder.find(convertView, R.id.comment_item_address);
        TextView text4 = (TextView) ViewFinder.find(convertView, R.id.comment_item_parisenum);
        LinearLayout parise_click = (LinearLayout) ViewFinder.find(convertView, R.id.comment_item_parise);
        TextView text5 = (TextView) ViewFinder.find(convertView, R.id.comment_item_content);
        TextView text6 = (TextView) ViewFinder.find(convertView, R.id.comment_item_clienttype);
        ImageView parise_img = (ImageView) ViewFinder.find(convertView, R.id.comment_item_pariseimg);

        if (lgname != null && !"".equals(lgname)) {
            text1.setText(lgname);
        } else {
            text1.setText(R.string.comment_visitor);
        }
        // ctime must be a decimal number string, because it goes through Long.parseLong before
        // TimeUtils.formatTime. A null or empty time shows a blank.
        if (ctime != null && !"".equals(ctime)) {
            ctime = TimeUtils.formatTime(Long.parseLong(ctime));
            text2.setText(ctime);
        } else {
            text2.setText("");
        }
        text3.setText(address);
        // A missing praise count is shown as "0".
        if (parise != null && !"".equals(parise)) {
            text4.setText(parise);
        } else {
            text4.setText("0");
        }
        text5.setText(context);
        // Client type "2", "3" or "4" selects a platform label. Any other value, including null,
        // shows a blank.
        if ("2".equals(clienttype)) {
            text6.setText(R.string.comment_ios_client);
        } else if ("3".equals(clienttype)) {
            text6.setText(R.string.comment_android_client);
        } else if ("4".equals(clienttype)) {
            text6.setText(R.string.comment_ipad_client);
        } else {
            text6.setText("");
        }

        // Only the exact string "true" counts as praised. That shows the done icon and disables
        // the praise button.
        if ("true".equals(isgood)) {
            parise_img.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            parise_click.setEnabled(false);
        } else {
            parise_img.setBackgroundResource(R.drawable.comment_item_parise_support);
            parise_click.setEnabled(true);
        }
        loadAvatar(nameimage, headImg);
        parise_click.setOnClickListener(v -> {
            if (mListener != null) {
                if ("true".equals(isgood)) {
                    mListener.onPraiseClick(titleid, i, true);
                } else {
                    mListener.onPraiseClick(titleid, i, false);
                }
            }
        });
        return convertView;
    }

    public List<CommentBean> getCommentList() {
        return list;
    }

    /**
     * Raises the row's praise count by one and marks it praised, then redraws. For example, "4"
     * becomes "5", and a null or empty count becomes "1". Because isgood is now "true", a later
     * tap on that row reaches the activity as already praised.
     */
    public void incrementPraiseCount(int position) {
        int num;
        String c = list.get(position).getGoodnum();
        if (c != null && !"".equals(c)) {
            num = Integer.parseInt(c) + 1;
        } else {
            num = 1;
        }
        list.get(position).setGoodnum("" + num);
        list.get(position).setIsgood("true");
        notifyDataSetChanged();
    }

    public void setOnPariseListener(OnPariseListener listener) {
        mListener = listener;
    }

    public interface OnPariseListener {
        public void onPraiseClick(String id, int position, boolean isgood);
    }

    private void loadAvatar(String path, ImageView avatar) {
        ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
        options.setView(avatar);
        options.setUrl(path);
        options.setCircle(true);
        options.setPlaceholder(R.drawable.mine_user_avatar);
        options.setErrorImage(R.drawable.mine_user_avatar);
        options.display();
    }
}
