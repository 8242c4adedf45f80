/*
 * Callback for a banner tap, giving the view, its position and its item.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;

public interface OnBannerClickListener {

    void onBannerClick(View view, int position, TCaseBanner item);

}
