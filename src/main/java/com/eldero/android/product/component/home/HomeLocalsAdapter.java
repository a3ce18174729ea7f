/*
 * Shows one text cell per ResourceBean. A cell whose spec gives a non-zero count is drawn in the
 * normal style with its count and can be tapped. Any other cell is greyed out and disabled. A tap
 * stores the bean's name in the shared JmportalApplication.city and then opens
 * HomeWrapFragmentActivity for that bean. Cells are reused through the holder in the view's tag,
 * so each bind sets text, colour, background and enabled state again.
 */
package com.eldero.android.product.component.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.home.HomeWrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeLocalsAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, so a null list makes getCount
     * throw.
     */
    private List<ResourceBean> hotColumns = new ArrayList<>();
    private Activity mactivity;
    private int mWidth;

    public HomeLocalsAdapter(List<ResourceBean> hotColumns, Activity mactivity, int mWidth) {
        this.hotColumns = hotColumns;
        this.mactivity = mactivity;
        this.mWidth = mWidth;
    }

    /**
     * Keeps the caller's list by reference and redraws every visible cell from it.
     */
    public void notifyRefresh(List<ResourceBean> hotColumns) {
        this.hotColumns = hotColumns;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return hotColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResourceBean entity = hotColumns.get(position);
        ViewHolder holder = null;
        View view = null;
        // A cell is inflated only when none can be reused. Its holder is stored as the tag for
        // later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mactivity).inflate(R.layout.home_locals, null);
            holder.rl_item = (RelativeLayout)view.findViewById(R.id.rl_item);
            // The layout was inflated without a parent, so fresh params make the cell fill the
            // width at its natural height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rl_item.setLayoutParams(params);
            holder.tv_locals = (TextView) view.findViewById(R.id.tv_locals);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The spec is compared with the text "null" and with "0", and either marks the cell as
        // having nothing. A real Java null also marks the cell as having nothing.
        if (entity.getSpec() != null && !"null".equals(entity.getSpec()) ){
            // A spec of "12" gives "Name(12个)" in the normal colour with the normal background. A
            // spec of "0" shows only the name in the greyed style.
            if(!"0".equals(entity.getSpec())){
                holder.tv_locals.setText(entity.getResourceName()+"("+entity.getSpec()+"个)");
                holder.tv_locals.setTextColor(mactivity.getResources().getColor(R.color.list_title_color));
                holder.rl_item.setBackgroundResource(R.drawable.circlecorner_appline);
                // Clickable and enabled are set in both branches because a reused cell may come
                // from the other state.
                view.setClickable(true);
                view.setEnabled(true);
            }else{
                holder.tv_locals.setText(entity.getResourceName());
                holder.tv_locals.setTextColor(mactivity.getResources().getColor(R.color.list_title_isread));
                holder.rl_item.setBackgroundResource(R.drawable.circlecorner_collect_solid);
                view.setClickable(false);
                view.setEnabled(false);
            }
        }else{
            holder.tv_locals.setText(entity.getResourceName());
            holder.tv_locals.setTextColor(mactivity.getResources().getColor(R.color.list_title_isread));
            holder.rl_item.setBackgroundResource(R.drawable.circlecorner_collect_solid);
            view.setClickable(false);
            view.setEnabled(false);
        }

        // setOnClickListener makes the view clickable again, so for greyed cells it is
        // setEnabled(false) that keeps taps from reaching this listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city is stored before the activity is launched.
                JmportalApplication.city = entity.getResourceName();
                HomeWrapFragmentActivity.intent(mactivity, entity);
            }
        });


        return view;
    }

    class ViewHolder {
        TextView tv_locals;
        private RelativeLayout rl_item;
    }
}
