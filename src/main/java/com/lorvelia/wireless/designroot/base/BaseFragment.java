/*
 * Base fragment that caches three things when it is created: the host activity, that activity's
 * layout inflater and the AnalyticsTracker from ServiceManager. Subclasses can use them from
 * onCreate onward, and it also offers a typed lookup of child views.
 */
package com.lorvelia.wireless.designroot.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.wireless.designroot.analytics.AnalyticsTracker;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

/**
 * Fragment基类, 所有的fragment都应该继承此类
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public LayoutInflater layoutInflater;
    public AnalyticsTracker dataCenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, while the fragment is attached, so getActivity is not null
        // here.
        initFields();
    }

    private void initFields() {
        activity = getActivity();
        layoutInflater = activity.getLayoutInflater();
        dataCenter = ServiceManager.getInstance().getDataRepository();
    }

    public <T extends View> T findView(int id) {
        // Works only after onCreateView has produced a view, since getView is null before that;
        // the unchecked cast fails at the caller if the type is wrong.
        return (T) getView().findViewById(id);
    }
}
