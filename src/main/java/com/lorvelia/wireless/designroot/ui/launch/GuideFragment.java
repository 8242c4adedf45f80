/*
 * Shows one full-page guide image: the pager adapter passes a drawable id under the "resId"
 * argument, and onCreateView reads it and sets it on the page's ImageView.
 */
package com.lorvelia.wireless.designroot.ui.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;

public class GuideFragment extends Fragment {

    private int resourceId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resourceId = getArguments().getInt("resId");
        // Inflated with a null parent, so the layout root is not given layout params from the
        // container.
        View view = inflater.inflate(R.layout.pager_guide_layout, null);
        ((ImageView) view.findViewById(R.id.iv_guide_page)).setImageResource(resourceId);
        return view;
    }
}
