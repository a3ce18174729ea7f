/*
 * Supplies grid cells, each showing one HomeGridEntity's resource name and category image. getView
 * reuses the cell it is handed, so every call resets both the title's visibility and the image. An
 * empty name hides the title and an empty image URL shows the default icon. Otherwise the URL goes
 * to h.a with a listener that sets the placeholder, the bitmap or the fallback icon, and each
 * image change replays the pic_in animation.
 */
package com.eldero.android.product.components.shandong.hometab.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eldero.android.R;
import com.eldero.android.platform.a.h;
import com.eldero.android.platform.a.p;
import com.eldero.android.product.components.shandong.hometab.entity.HomeGridEntity;

import java.util.ArrayList;

public class HomeGridAdapter extends BaseAdapter{

    private ArrayList<HomeGridEntity> homeList = new ArrayList<HomeGridEntity>();
    Context context;

    /**
     * The given list is kept as the data source, and getCount and getView read it on every call,
     * so it must not be null.
     */
    public HomeGridAdapter(ArrayList<HomeGridEntity> homeList, Context context) {
        this.homeList = homeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return homeList.size();
    }

    @Override
    public Object getItem(int i) {
        return homeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        HomeGridEntity entity = homeList.get(position);
        
        // A recycled cell still holds the previous entry's title and image, which is why both are
        // set again below on every call.
        if(view==null){
        	view = LayoutInflater.from(context).inflate(
        			R.layout.product_tab_left_item, null);
        }
        ImageView channelImg = (ImageView) p.a(view, R.id.channel_img);
        TextView channelTitle = (TextView) p.a(view, R.id.channel_title);
        String name = entity.getResourcename();
        if(TextUtils.isEmpty(name))
        {
        	channelTitle.setVisibility(View.GONE);
        }else{
        	channelTitle.setText(name);
        	// Visibility is set back to VISIBLE because an earlier entry with no name may have
        	// hidden the title in this recycled cell.
        	channelTitle.setVisibility(View.VISIBLE);
        }
        String image = entity.getCateimgurl();
        if(TextUtils.isEmpty(image)){
        	channelImg.setImageResource(R.drawable.sd_default_iloading_icon);
            channelImg.setAnimation(AnimationUtils.loadAnimation(context,R.anim.pic_in));
        }else {
        	h.a(image, channelImg, new SimpleImageLoadingListener() {
	        	@Override
	        	public void onLoadingStarted(String imageUri, View view) {
	        		super.onLoadingStarted(imageUri, view);
	        		((ImageView) view).setImageResource(R.drawable.sd_default_iloading_icon);
	        		view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pic_in));

	        	}
	        	
	        	@Override
	        	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	        		super.onLoadingComplete(imageUri, view, loadedImage);
	        		((ImageView) view).setImageBitmap(loadedImage);
	        		view.setAnimation(AnimationUtils.loadAnimation(context,R.anim.pic_in));
	        	}
	        	
	        	@Override
	        	public void onLoadingFailed(String imageUri, View view,
        				FailReason failReason) {
	        		super.onLoadingFailed(imageUri, view, failReason);
	        		((ImageView) view).setImageResource(R.drawable.sd_default_iloading_icon);
	        		view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.pic_in));
	        	}
	        });
        }

        return view;
    }


}
