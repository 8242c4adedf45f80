/*
 * Describes a picture's on-screen rectangle and aspect ratio against the usable screen, which is
 * screen height minus status bar, giving the centres and fit-to-screen size the zoom animation
 * moves and scales between.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

import android.content.Context;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.io.Serializable;
import java.util.Arrays;

public class TPicAnimInfo implements Serializable{
    /**
     * Left, top, width, height in screen pixels, in that order; setLocations replaces the array,
     * so the caller's array must use this layout.
     */
    private int[] locations = new int[4];
    private float picRatio;
    private int sw,sh;

    public TPicAnimInfo(Context context){
        int[] screenWH=ToolUtil.getScreenWH(context);
        sw=screenWH[0];
        sh=screenWH[1]-ToolUtil.getStatusBarHeight(context);
    }

    @Override
    public String toString() {
        return "TPicAnimInfo{" +
                "locations=" + Arrays.toString(locations) +
                ", picRatio=" + picRatio +
                ", sw=" + sw +
                ", sh=" + sh +
                '}';
    }

    public int getViewWidth(){
        return locations[2];
    }

    public int getViewHeight(){
        return locations[3];
    }

    public int getScreenTop(){
        return locations[1];
    }

    public int getScreenLeft(){
        return locations[0];
    }

    public float getPicRatio() {
        return picRatio;
    }

    public void setPicRatio(int picWidth, int picHeight) {
        // Width over height as a float, e.g. 800 by 600 gives 1.333; a zero height gives infinity,
        // or NaN if the width is also zero.
        this.picRatio = picWidth*1F/picHeight;
    }

    public void setLocations(int[] locations){
        this.locations=locations;
    }

    public int getSwCenter(){
        return sw>>1;
    }

    public int getShCenter(){
        return sh>>1;
    }

    public int getPwCenter(){
        return getScreenLeft() + (getViewWidth()>>1);
    }

    public int getPhCenter(){
        return getScreenTop() + (getViewHeight()>>1);
    }

    public int getRealWidth(){
        // Size of the picture fitted to the usable screen. E.g. a 1080 by 1800 screen has ratio
        // 0.6, so a 1.333 picture is landscape: width 1080, height (int)(1080/1.333) = 810.
        return isLandscape()?sw:(int)(sh*picRatio);
    }

    public int getRealHeight(){
        return isLandscape()?(int)(sw/picRatio):sh;
    }

    public boolean isLandscape(){
        return picRatio>=sw*1F/sh;
    }
}
