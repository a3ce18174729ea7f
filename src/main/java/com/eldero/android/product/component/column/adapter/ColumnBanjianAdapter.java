/*
 * Supplies one search-form row to a vlayout DelegateAdapter, with two modes chosen by tapping
 * rl_banjian1 or rl_banjian2 and held in flag. In mode 0 both edit texts take typed input, and the
 * search button passes their text to mOnItemClickListener. In mode 1 the fields act as pickers.
 * Tapping edt_number opens a popup over mjglist whose pick sets deptid and area and reports the
 * code to mOnItemChangeListener. Tapping edt_password opens a popup over the shared application
 * map's values whose pick sets itemid. The search button then passes deptid, area and itemid to
 * mOnItemClickListener2.
 */
package com.eldero.android.product.component.column.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;
import com.eldero.android.product.appproject.qiyebangding.PopAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnBanjianAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private boolean isTitleShow = true;
    /**
     * Receives the typed number and password from a mode 0 search; it is called without a null
     * check, so it must be set before searching in that mode.
     */
    protected OnItemClickListener mOnItemClickListener = null;
    /**
     * Receives deptid, area and itemid from a mode 1 search; it likewise must be set before
     * searching in mode 1.
     */
    protected OnItemClickListener2 mOnItemClickListener2 = null;
    /**
     * Given the resource code of each department picked in the first popup; it must be set before
     * a department is picked.
     */
    protected OnItemChangeListener mOnItemChangeListener = null;
    protected LayoutHelper mLayoutHelper;
    private String title;
    /**
     * Used to inflate both popups and to load the picker arrow drawable.
     */
    private Activity mactivity;
    /**
     * Departments offered by the edt_number popup; it is read when the popup opens, so a list
     * passed to notify is used by the next popup.
     */
    private List<MoreServiceJGEntity> mjglist;
    /**
     * 0 means typed number and password search and 1 means department and item picking; it is
     * shared by every listener on the row and starts at 0.
     */
    private int flag = 0;
    /**
     * Set by the popup picks in mode 1 and passed as they are to mOnItemClickListener2. Switching
     * to mode 1 resets itemid; the others are not reset.
     */
    private String deptid, area, itemid;

    public ColumnBanjianAdapter(Activity activity, LayoutHelper layoutHelper, String title,
                                List<MoreServiceJGEntity> mjglist) {
        this.mactivity = activity;
        this.mLayoutHelper = layoutHelper;
        this.title = title;
        this.mjglist = mjglist;
    }
    /**
     * Replaces only the reference and triggers no rebind; the department popup reads mjglist each
     * time it opens.
     */
    public void notify(List<MoreServiceJGEntity> mjglist) {
        this.mjglist = mjglist;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.column_banjian_item, parent, false);
        return new TitleHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                 int position) {
        TitleHolder titleHolder=(TitleHolder)holder;
        titleHolder.setData(title);
        titleHolder.rl_banjian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 clears both fields, makes them focusable again and removes the picker
                // arrow, undoing mode 1. The underline views swap colours to mark the chosen tab.
                // Focus ends on edt_password because its requestFocus runs last.
                flag = 0;
                ((TitleHolder) holder).v_1.setBackgroundResource(R.color.app_theme_color);
                ((TitleHolder) holder).v_2.setBackgroundResource(R.color.white);
                ((TitleHolder) holder).edt_number.setText("");
                ((TitleHolder) holder).edt_password.setText("");
                ((TitleHolder) holder).edt_number.setFocusableInTouchMode(true);
                ((TitleHolder) holder).edt_number.setFocusable(true);
                ((TitleHolder) holder).edt_number.requestFocus();
                ((TitleHolder) holder).edt_password.setFocusableInTouchMode(true);
                ((TitleHolder) holder).edt_password.setFocusable(true);
                ((TitleHolder) holder).edt_password.requestFocus();
                ((TitleHolder) holder).edt_number.setHint("请输入办件编号");
                ((TitleHolder)holder).edt_number.setCompoundDrawables(null, null, null, null);
                ((TitleHolder) holder).edt_password.setHint("请输入办件密码");
            }
        });
        titleHolder.rl_banjian2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 makes both fields non-focusable, so a tap reaches their click listeners
                // below instead of starting text entry.
                flag = 1;
                itemid = null;
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds of
                // 37 by 27 dp, converted to pixels, are set first.
                Drawable nav_up = mactivity.getResources().getDrawable(R.drawable.arrow_bottom);
                nav_up.setBounds(0, 0, DensityUtils.dp2px(37), DensityUtils.dp2px(27));
                ((TitleHolder)holder).edt_number.setCompoundDrawables(null, null, nav_up, null);
                ((TitleHolder) holder).v_2.setBackgroundResource(R.color.app_theme_color);
                ((TitleHolder) holder).v_1.setBackgroundResource(R.color.white);
                ((TitleHolder) holder).edt_number.setText("");
                ((TitleHolder) holder).edt_password.setText("");
                ((TitleHolder) holder).edt_number.setFocusable(false);
                ((TitleHolder) holder).edt_number.setFocusableInTouchMode(false);
                ((TitleHolder) holder).edt_password.setFocusableInTouchMode(false);
                ((TitleHolder) holder).edt_password.setFocusable(false);
                ((TitleHolder) holder).edt_number.setHint("请选择部门");
                ((TitleHolder) holder).edt_password.setHint("请输入事项名称");
            }
        });
        titleHolder.edt_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mode 1 opens the department popup, sized to the field's width; in mode 0 a
                // tap just edits the text.
                if (flag == 1) {
                    showPopwindow(((TitleHolder) holder).edt_number,((TitleHolder) holder).edt_number.getWidth(), mjglist, 1);
                }
            }
        });
        titleHolder.edt_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    // Emptied on every mode 1 tap before the popup opens, so closing the popup
                    // without a pick leaves itemid empty instead of at an older key.
                    itemid = "";
                    // With no map entries there is nothing to pick, so the field becomes focusable
                    // for typing instead, and itemid stays empty for the search.
                    if (JmportalApplication.map != null && JmportalApplication.map.size() != 0) {
                        List<String> list = new ArrayList<String>();
                        // Values are listed in key-set order; the key is recovered later by
                        // matching the picked value.
                        for (String key : JmportalApplication.map.keySet()) {
                            list.add(JmportalApplication.map.get(key));
                        }
                        showPopwindow2(((TitleHolder) holder).edt_password, ((TitleHolder) holder).edt_password.getWidth(), list, 2);
                    } else {
                        ((TitleHolder) holder).edt_password.setFocusableInTouchMode(true);
                        ((TitleHolder) holder).edt_password.setFocusable(true);
                        ((TitleHolder) holder).edt_password.requestFocus();
                    }
                }
            }
        });
        titleHolder.bt_banjian_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number=((TitleHolder)holder).edt_number.getText().toString();
                String password=((TitleHolder)holder).edt_password.getText().toString();
                // Mode 0 requires both fields to be non-empty. For example, number A1 with an
                // empty password shows the second toast and calls no listener. In mode 1,
                // edt_number can only be filled by a popup pick, so non-empty text means deptid
                // and area were set since switching modes.
                if (flag == 0) {
                    if ("".equals(number)) {
                        ToastUtils.showShort("办件编号不能为空");
                    } else if ("".equals(password)) {
                        ToastUtils.showShort("查询密码不能为空");
                    } else {
                        //查询办件
                        mOnItemClickListener.onItemClick(number,password);
                    }
                }else {
                    if ("".equals(number)) {
                        ToastUtils.showShort("请选择部门");
                    } else {
                        //查询我的事项
                        mOnItemClickListener2.onItemClick(deptid,area,itemid);
                    }
                }
            }
        });
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_parent)
        LinearLayout parent;
        @BindView(R.id.rl_banjian1)
        RelativeLayout rl_banjian1;
        @BindView(R.id.rl_banjian2)
        RelativeLayout rl_banjian2;
        @BindView(R.id.v_1)
        View v_1;
        @BindView(R.id.v_2)
        View v_2;
        @BindView(R.id.edt_number)
        EditText edt_number;
        @BindView(R.id.edt_password)
        EditText edt_password;
        @BindView(R.id.bt_banjian_search)
        Button bt_banjian_search;
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(String title) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.mOnItemClickListener2 = onItemClickListener2;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.mOnItemChangeListener = onItemChangeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String bianhao, String key);
    }
    public interface OnItemClickListener2 {
        void onItemClick(String bumen, String area,String item);
    }

    public interface OnItemChangeListener {
        void onItemClick(String area);
    }
    /**
     * Shows a focusable popup as wide as width, offset 5 px right of and below edit, listing each
     * entity's resource name at the same index, so pos indexes both lists. Only position 1 acts on
     * a pick; any other value leaves a popup that stays open until touched outside.
     */
    public void showPopwindow(final EditText edit, int width, final List<MoreServiceJGEntity> list, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mactivity);
        View view = inflater.inflate(R.layout.popwindow, null, false);
        ListView listView = (ListView) view.findViewById(R.id.popwindow_list);
        final PopupWindow window = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background, combined with outside-touchable, lets a touch outside
        // the popup dismiss it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(edit, 5, 5);
        final List<String> names = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            names.add(list.get(i).getResourcename());
        }
        listView.setAdapter(new PopAdapter(mactivity, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (position == 1) {
                    edit.setText(names.get(pos));
                    window.dismiss();
                    deptid = list.get(pos).getResourcecode();
                    area=list.get(pos).getResourcename();
                    mOnItemChangeListener.onItemClick(list.get(pos).getResourcecode());
                }
            }
        });
    }

    /**
     * Works like showPopwindow but over plain strings; a pick fills edit, closes the popup and
     * maps the picked string back to its key in the shared map.
     */
    public void showPopwindow2(final EditText edit, int width, final List<String> list, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mactivity);
        View view = inflater.inflate(R.layout.popwindow, null, false);
        ListView listView = (ListView) view.findViewById(R.id.popwindow_list);
        final PopupWindow window = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(edit, 5, 5);
        listView.setAdapter(new PopAdapter(mactivity, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                edit.setText(list.get(pos));
                window.dismiss();
                // Scans every key without stopping, so if several keys share the picked value,
                // itemid ends as the last match; for example, keys a and b with equal values give
                // b when b is iterated last.
                for (String key : JmportalApplication.map.keySet()) {
                    if (JmportalApplication.map.get(key).equals(list.get(pos))) {
                        itemid = key;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
