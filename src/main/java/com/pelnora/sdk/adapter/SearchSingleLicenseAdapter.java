/*
 * Shows single-license search results in the same item_search row layout as the subscribable
 * search list. The keyword is highlighted in blue within each typeName and the add icon is hidden,
 * so these rows offer no subscribe toggle. The keyword comes from setKeyWord and is read at each
 * bind.
 */
package com.pelnora.sdk.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ElSearchBean;
import com.pelnora.sdk.util.ToolKeyword;

public class SearchSingleLicenseAdapter extends BaseQuickAdapter<ElSearchBean, BaseViewHolder> {
    private String mKeyWord;
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }
    public SearchSingleLicenseAdapter() {
        super(R.layout.item_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ElSearchBean item) {
        SpannableString spannableString = ToolKeyword.matcherSearchTitle(Color.BLUE, item.typeName, mKeyWord);
        final TextView textView = (TextView) helper.getView(R.id.tv_left);
        textView.setText(spannableString);
        ImageView ivAdd = (ImageView) helper.getView(R.id.iv_add);

        // Hidden on every bind because the shared item_search layout contains the icon.
        ivAdd.setVisibility(View.GONE);




    }

}
