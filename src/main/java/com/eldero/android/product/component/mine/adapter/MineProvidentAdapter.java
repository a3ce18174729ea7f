/*
 * A one-row vlayout section with provident fund, social security and tax entries, each forwarding
 * its tap to OnItemClickListener and each with a status text. setLoggedIn and setCounts store
 * state in adapter fields and call notifyDataSetChanged. That re-runs onBindViewHolder, which has
 * MyHolder.updateTexts write the texts from the latest login flag and counts.
 */
package com.eldero.android.product.component.mine.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;

public class MineProvidentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mListener;
    /**
     * Defaults to false, so all three texts are blank until setLoggedIn(true) is called.
     */
    private boolean isLogin;
    /**
     * The three count strings are set together by setCounts and read on every bind.
     */
    private String gjjCount;
    private String sbCount;
    private String nsCount;

    @Override
    public LayoutHelper onCreateLayoutHelper () {
        MarginLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dip2px(8));
        return helper;
    }

    @Override
    public int getItemCount () {
        return 1;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Texts are rewritten on each bind, so state changes show only after a notify triggers a
        // rebind.
        myHolder.updateTexts();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_provident_item, parent, false);
        return new MyHolder(view);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itme_provident_ll)
        LinearLayout providentLl;
        @BindView(R.id.item_provident_money_tv)
        TextView providentMoneyTv;
        @BindView(R.id.itme_social_security_ll)
        LinearLayout socialSecurityLl;
        @BindView(R.id.item_social_security_mouth_tv)
        TextView socialSecurityMouthTv;
        @BindView(R.id.itme_tax_ll)
        LinearLayout taxLl;
        @BindView(R.id.item_tax_mouth_tv)
        TextView taxMouthTv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each handler reads mListener at tap time and does nothing while it is null.
            providentLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onProvidentClick();
                }
            });

            socialSecurityLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onSocialSecurityClick();
                }
            });

            taxLl.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onTaxClick();
                }
            });
        }
        @SuppressLint("SetTextI18n")
        public void updateTexts() {
            // When logged in, a text is written only if its count is non-empty, so a null or empty
            // count leaves what the view already showed; e.g. gjjCount "3" gives "最近应缴3月".
            if(isLogin){
                if (!StringUtils.isEmpty(gjjCount)) {
                    providentMoneyTv.setText("最近应缴" + gjjCount + "月");
                }
                if (!StringUtils.isEmpty(sbCount)) {
                    socialSecurityMouthTv.setText("最近应缴" + sbCount + "月");
                }
                if (!StringUtils.isEmpty(nsCount)) {
                    taxMouthTv.setText("");
                }
            }else {
                // When logged out, all three texts are cleared whatever the counts hold.
                providentMoneyTv.setText("");
                socialSecurityMouthTv.setText("");
                taxMouthTv.setText("");
            }
        }
    }

    public void setOnItemClickListener (OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Rebinds the row so the texts switch between count mode and blank at once.
     */
    public void setLoggedIn(boolean isLogin){
        this.isLogin = isLogin;
        notifyDataSetChanged();
    }

    /**
     * All three counts are replaced together, so pass the current values for any that should stay.
     */
    public void setCounts(String gjjCount, String sbCount, String nsCount){
        this.gjjCount = gjjCount;
        this.sbCount = sbCount;
        this.nsCount = nsCount;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onProvidentClick();
        void onTaxClick();
        void onSocialSecurityClick();
    }
}
