/*
 * Renders a list of light apps as a grid of icon-and-name cells for a vlayout DelegateAdapter, in
 * one of two cell styles chosen once per adapter by its type string. setData swaps in the list and
 * redraws; onCreateViewHolder inflates the layout for the view type and getHolder wraps it;
 * onBindViewHolder fills the cell and forwards taps to the optional listener. The two-column cell
 * also draws divider lines whose visibility and insets depend on the cell's position and the item
 * count.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class LightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(LightAppBean bean, int pos);
    }

    private LayoutHelper mLayoutHelper;
    /**
     * View-type codes that getItemViewType, getLayoutId and getHolder must agree on; an unknown
     * code falls back to the two-column style in the latter two.
     */
    private final int TWO_TYPE = 0;
    private final int FOUR_TYPE = 1;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Replaced by setData, which may set null; getItemCount guards against that.
     */
    private List<LightAppBean> mInfos = new ArrayList<>();
    /**
     * Fixed at construction: "1" selects the two-column cell, "2" the four-column cell, anything
     * else two-column.
     */
    private String type;

    public LightAppAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public RecyclerView.ViewHolder getHolder(View v, int viewType) {
        if (viewType == TWO_TYPE) {
            return new TwoGridHolder(v);
        } else if (viewType == FOUR_TYPE) {
            return new FourGridHolder(v);
        } else {
            return new TwoGridHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        if (mInfos == null) {
            return 0;
        }
        return mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, since the result depends only on the adapter's
        // type.
        if ("1".equals(type)) {
            return TWO_TYPE;
        } else if ("2".equals(type)) {
            return FOUR_TYPE;
        } else {
            return TWO_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).bind(mInfos.get(position), position);
        } else if (holder instanceof FourGridHolder) {
            ((FourGridHolder) holder).bind(mInfos.get(position), position);
        }

        // The listener captures the position at bind time and is set again on every bind because
        // holders are reused; the size check skips taps while the list is empty.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    /**
     * Keeps the caller's list object itself and redraws all cells.
     */
    public void setData(List<LightAppBean> datas) {
        this.mInfos = datas;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, which the delegate uses to lay out these
        // cells.
        return mLayoutHelper;
    }

    public int getLayoutId(int viewType) {
        if (viewType == TWO_TYPE) {
            return R.layout.lightapp_two_item;
        } else if (viewType == FOUR_TYPE) {
            return R.layout.lightapp_four_item;
        } else {
            return R.layout.lightapp_two_item;
        }
    }

    /**
     * Not static, so bind can call the adapter's getItemCount when hiding the last row's bottom
     * line.
     */
    class TwoGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        @BindView(R.id.top_line)
        View topLine;

        @BindView(R.id.right_line)
        View rightLine;

        @BindView(R.id.bottom_line)
        View bottomLine;

        public TwoGridHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(LightAppBean bean, int position) {
            titleTv.setText(bean.getAppname());

            String url = bean.getIconpath();
            // All options are set before show(), with the placeholder icon used both while loading
            // and on error.
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.load(url);
            options.into(mImageView);
            options.placeholder(R.drawable.lightapp_placeholder_icon);
            options.error(R.drawable.lightapp_placeholder_icon);
            options.setCircle(false);
            options.show();

            // Only the first row, positions 0 and 1, gets a top line, inset 12dp on the outer
            // side: left for the left cell, right for the right cell. The casts require these
            // lines to sit in a RelativeLayout.
            if (position == 0) {
                topLine.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) topLine.getLayoutParams()).setMargins(DensityUtils.dp2px(12.0F), 0, 0, 0);
            } else if (position == 1) {
                topLine.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) topLine.getLayoutParams()).setMargins(0, 0, DensityUtils.dp2px(12.0F), 0);
            } else {
                topLine.setVisibility(View.GONE);
            }

            // Hides the bottom line on the last row: with 6 items the last row is positions 4 and
            // 5, so both hide; with 5 items only position 4 hides and position 3 keeps its line.
            if (getItemCount() % 2 == 0) {
                if (position >= getItemCount() - 2) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == getItemCount() - 1) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }

            if (position % 2 == 0) {
                rightLine.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) bottomLine.getLayoutParams()).setMargins(DensityUtils.dp2px(12.0F), 0, 0, 0);
            } else {
                rightLine.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) bottomLine.getLayoutParams()).setMargins(0, 0, DensityUtils.dp2px(12.0F), 0);
            }
        }

    }

    /**
     * Static and without dividers: it only sets the title and icon.
     */
    static class FourGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;

        public FourGridHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(LightAppBean bean, int position) {
            titleTv.setText(bean.getAppname());

            String url = bean.getIconpath();
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.load(url);
            options.into(mImageView);
            options.placeholder(R.drawable.lightapp_placeholder_icon);
            options.error(R.drawable.lightapp_placeholder_icon);
            options.setCircle(false);
            options.show();
        }

    }

}
