/*
 * Loads a drawable resource and sets its bounds from a size given in dp, choosing the getDrawable
 * overload by API level.
 */
package com.eldero.android.product.app;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.eldero.android.complat.utils.DensityUtils;

public class DrawableUtils {

    //解决getDrawable不建议使用的问题
    // 传入图片id和dp值，方便适配
    public static Drawable getSizedDrawable(Resources resources,int drawableId,int width,int height){
        Drawable drawable=null;
        // API 21 added the overload that takes a theme; passing null loads the drawable without
        // one.
        if (Build.VERSION.SDK_INT >= 21){
            drawable=resources.getDrawable(drawableId,null);
        }else {
            drawable=resources.getDrawable(drawableId);
        }
        if (drawable!=null){
            // Bounds start empty and a drawable draws only inside them; width and height are dp
            // values converted by DensityUtils.dp2px.
            drawable.setBounds(0,0,DensityUtils.dp2px(width),DensityUtils.dp2px(height));
        }
        return drawable;
    }


}
