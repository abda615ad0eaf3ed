/*
 * Builds a GradientDrawable with the same radius on every corner, either filled with the colour or
 * left transparent and outlined in it.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class RadiusDrawableUtils {
    public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean isBg, int borderWidth) throws Exception{

        // Holds an x and a y radius for each of the four corners; radius 8 gives 8px arcs on all
        // of them.
        float[] rids = new float[8];
        for(int i =0 ; i<rids.length ; i++){
            rids[i] = radius;
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadii(rids);
        gd.setColor(isBg? color : Color.TRANSPARENT);
        gd.setStroke(isBg? 0:borderWidth, color);
        return gd;
    }



}
