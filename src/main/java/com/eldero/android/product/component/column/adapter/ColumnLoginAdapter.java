/*
 * Supplies one greeting row to a vlayout DelegateAdapter: a bold time text and a user name taken
 * from the current UserInfoBean, or a fixed placeholder text when there is no user. The host
 * passes in its LayoutHelper, which is returned as is, and later pushes new time and user data
 * through notify, which redraws the row. Each bind picks the name to show and attaches a click
 * handler that hands the current user bean to the registered listener, if there is one.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;

public class ColumnLoginAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Constant view type that getItemViewType reports for every position.
     */
    private final int LOGINTITLE = 22;
    protected LayoutHelper mLayoutHelper;
    private String time;
    private UserInfoBean userInfoBean;
    private String name;
    private Activity activity;
    /**
     * Null until setOnItemClickListener is called; taps on the name are ignored while it is null.
     */
    protected OnItemClickListener mOnItemClickListener = null;

    public ColumnLoginAdapter(Activity activity, LayoutHelper mLayoutHelper, String time, UserInfoBean userInfoBean) {
        this.mLayoutHelper = mLayoutHelper;
        this.activity = activity;
        this.time = time;
        this.userInfoBean = userInfoBean;
    }

    /**
     * Replaces both values and calls notifyDataSetChanged so the single row is rebound; passing a
     * null user switches the row to the placeholder text.
     */
    public void notify(String time, UserInfoBean userInfoBean) {
        this.time = time;
        this.userInfoBean = userInfoBean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout, since the adapter only ever has one row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_login_title_item, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // With no user the placeholder text is shown and no name lookup happens.
            if (userInfoBean != null) {
                // A null or empty real name falls back to the login name.
                if (userInfoBean.getRealname() == null || "".equals(userInfoBean.getRealname())) {
                    ((TitleHolder) holder).setData(time, userInfoBean.getLoginname());
                } else {
                    // A real name containing the fixed marker text is shown unmasked; any other
                    // real name goes through changeName, so "Alice" is shown as "＊lice".
                    if (userInfoBean.getRealname().contains("匿名用户")) {
                        ((TitleHolder) holder).setData(time, userInfoBean.getRealname());
                    } else {
                        ((TitleHolder) holder).setData(time, changeName(userInfoBean.getRealname()));
                    }
                }
            } else {
                ((TitleHolder) holder).setData(time, "请登录");
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Exactly one row whatever the data, so position is never consulted when binding.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return LOGINTITLE;
    }

    /**
     * Inner, non-static class so its click handler can read the adapter's current listener and
     * user.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_time_tv)
        TextView column_time_tv;

        @BindView(R.id.ll_parent)
        RelativeLayout parent;

        @BindView(R.id.tv_home_name)
        TextView tv_home_name;

        public TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Runs on every bind; it sets a new click listener on the name view, which replaces the
         * one left from an earlier bind of a recycled holder.
         */
        public void setData(String time, String name) {
            column_time_tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_home_name.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            column_time_tv.setText(time);
            tv_home_name.setText(name);
            tv_home_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // userInfoBean is read at click time rather than bind time, so this
                        // reports the user from the latest notify call, which may be null.
                        mOnItemClickListener.onItemClick(userInfoBean);
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserInfoBean userInfoBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the first character with a full-width asterisk unless it already is one: "Bob"
     * becomes "＊ob", "A" becomes "＊", and "＊ob" is returned unchanged. The name must be non-empty,
     * because substring(0, 1) throws on an empty string; onBindViewHolder only calls this for
     * non-empty names.
     */
    public String changeName(String realname) {
        String name = realname.substring(0, 1);
        if (!"＊".equals(name)) {
            realname = "＊" + realname.substring(1);
        }
        return realname;
    }
}
