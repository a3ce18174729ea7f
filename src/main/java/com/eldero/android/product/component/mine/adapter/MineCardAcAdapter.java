/*
 * A ListView adapter that turns each MineCardEntity into a card row showing a background image, an
 * icon, the department and card names, a dotted list of acts and a linked/unlinked label. getView
 * inflates a new row only when the list passes no recycled view. It caches that row's child views
 * in a ViewHolder stored as the view's tag, then rebinds every field from the entity at the
 * requested position. Both images load through Glide with center-crop plus 20-px rounded corners,
 * using the entity's URL or, when that URL is blank, its resource id.
 */
package com.eldero.android.product.component.mine.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;

import java.util.List;

public class MineCardAcAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Kept as the same list object passed to the constructor, so getCount and getItem always read
     * the caller's current list.
     */
    private List<MineCardEntity> cardList;

    public MineCardAcAdapter(Activity activity, List<MineCardEntity> cardList){
        this.activity = activity;
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are stable only while the list order does
        // not change.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The entity is read before the recycle branch because both the new-row and recycled-row
        // paths bind from it.
        final MineCardEntity cardEntity = cardList.get(position);
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to reuse; inflating with the parent but
        // attachToRoot false gives the row layout params, which the height line below depends on.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.mine_card_ac_item, parent, false);
            viewHolder.img_card_bg = convertView.findViewById(R.id.img_card_bg);
            viewHolder.img_card_ic = convertView.findViewById(R.id.img_card_ic);
            viewHolder.txt_card_dept = convertView.findViewById(R.id.txt_card_dept);
            viewHolder.txt_card_name = convertView.findViewById(R.id.txt_card_name);
            viewHolder.txt_card_acts = convertView.findViewById(R.id.txt_card_acts);
            viewHolder.txt_card_isrele = convertView.findViewById(R.id.txt_card_isrele);
            // Row height is a third of the screen width, e.g. 1080 px wide gives 360 px rows; it
            // is set only on new rows, and recycled rows keep it.
            int height = ScreenUtils.getScreenWidth()/3;
            convertView.getLayoutParams().height = height;
            // The holder travels with the view as its tag, so a recycled row skips every
            // findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The placeholder shows until the image arrives; DiskCacheStrategy.RESOURCE caches the
        // cropped, rounded result rather than the source.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .placeholder(R.drawable.general_default_imagebg2_1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The background comes from the URL unless StringUtils.isBlank rejects it, in which case
        // the entity's local resource id is loaded instead.
        if(StringUtils.isBlank(cardEntity.getCardBgImgUrl())){
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(activity)
                    .load(cardEntity.getCardBgImgId());
            request.apply(options);
            request.transition(new DrawableTransitionOptions().crossFade(400));
            request.into(viewHolder.img_card_bg);
        }else {
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(activity)
                    .load(cardEntity.getCardBgImgUrl());
            request.apply(options);
            request.transition(new DrawableTransitionOptions().crossFade(400));
            request.into(viewHolder.img_card_bg);
        }

        RequestOptions icOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .placeholder(R.drawable.lightapp_placeholder_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The icon follows the same URL-or-resource choice, with its own placeholder.
        if(StringUtils.isBlank(cardEntity.getCardImgUrl())){
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(activity)
                    .load(cardEntity.getCardImgId());
            request.apply(icOptions);
            request.transition(new DrawableTransitionOptions().crossFade(400));
            request.into(viewHolder.img_card_ic);
        }else {
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(activity)
                    .load(cardEntity.getCardImgUrl());
            request.apply(icOptions);
            request.transition(new DrawableTransitionOptions().crossFade(400));
            request.into(viewHolder.img_card_ic);
        }
        viewHolder.txt_card_dept.setText(cardEntity.getCardDeptName());
        viewHolder.txt_card_name.setText(cardEntity.getCardName());
        // Each act becomes "." + act + three spaces, and trim drops the trailing spaces, e.g.
        // ["A","B"] gives ".A   .B"; an empty list yields an empty string.
        StringBuilder builder = new StringBuilder();
        for(String act : cardEntity.getCardActs()){
            builder.append(".").append(act).append("   ");
        }
        String acts = builder.toString().trim();
        viewHolder.txt_card_acts.setText(acts);
        // Both branches set the text, so a recycled row never keeps the previous entity's label.
        if(cardEntity.isRele()){
            viewHolder.txt_card_isrele.setText("已关联");
        }else {
            viewHolder.txt_card_isrele.setText("未关联");
        }

        return convertView;
    }

    /**
     * Holds one row's child views so getView looks them up once per inflated row.
     */
    private static class ViewHolder{
        private ImageView img_card_bg;
        private ImageView img_card_ic;
        private TextView txt_card_dept;
        private TextView txt_card_name;
        private TextView txt_card_acts;
        private TextView txt_card_isrele;
    }
}
