/*
 * Lists matters found by a search. Each row shows name, applicable region and serving department
 * from a LightAppBean, and a tap opens MatterWebviewActivity for that item. Unlike the app
 * adapter, it has no fast-click guard and no login check. setMatters swaps the list and redraws
 * the rows.
 */
package com.eldero.android.product.appproject.sdzwfw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.matter.MatterWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class SearchMatterAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * May be null; getCount then reports zero rows.
     */
    protected List<LightAppBean> matters;

    public SearchMatterAdapter(Activity activity, List<LightAppBean> matters) {
        this.activity = activity;
        this.matters=matters;
    }

    /**
     * The new list takes effect at the redraw that notifyDataSetChanged triggers.
     */
    public void setMatters(List<LightAppBean> matters) {
        this.matters = matters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matters != null && matters.size() >= 0 ? matters.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return matters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call rather than reusing the given view.
        view = LayoutInflater.from(activity).inflate(R.layout.search_matter, viewGroup, false);
        TextView matterName = view.findViewById(R.id.tv_app_name);
        TextView matterTheme = view.findViewById(R.id.tv_theme);
        TextView matterDepartment = view.findViewById(R.id.tv_department);
        matterName.setText(matters.get(i).getAppname());
        // The theme view shows the applicable region field.
        matterTheme.setText(matters.get(i).getApplicableRegion());
        matterDepartment.setText(matters.get(i).getServerDepartment());
        // The lambda captures position i and reads matters at click time, so after setMatters the
        // tap uses the new list. A null entry is ignored.
        view.setOnClickListener(view1 -> {
            LightAppBean matter = matters.get(i);
            if (matter == null) return;
            MatterWebviewActivity.start(activity, matter);
        });
        return view;
    }
}
