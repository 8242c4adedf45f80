/*
 * Builds a PicDetailFragment for each pager page and passes it one int argument, "id". sourceType
 * picks which list supplies the ids and the page count: 0 uses picList, 1 detailList, 2
 * otherPicList. Fragments the pager currently holds are kept in a position-keyed map so callers
 * can reach a live page through getFragment; destroyItem removes them again.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.ui.pic.PicDetailFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片详情
 */
public class PicPagerAdapter extends FragmentStatePagerAdapter {
    private List<TPicData> picList;
    private List<TDetailItem> detailList;
    private List<TPicData> otherPicList;
    private int sourceType;
    /**
     * Holds only pages created by getItem and not yet destroyed; getFragment returns null for any
     * other position.
     */
    private Map<Integer, PicDetailFragment> fragments;
    /**
     * Cached by getCount. For a sourceType outside 0 to 2 it keeps its earlier value, which starts
     * at 0.
     */
    private int count;

    public PicPagerAdapter(FragmentManager fm, int sourceType, List<TPicData> picList, List<TDetailItem> detailList, List<TPicData> otherPicList) {
        super(fm);
        this.picList = picList;
        this.detailList = detailList;
        this.otherPicList = otherPicList;
        this.sourceType = sourceType;
        fragments = new HashMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        PicDetailFragment fragment = new PicDetailFragment();
        Bundle bundle = new Bundle();
        // For an unknown sourceType the bundle stays empty and the fragment gets no id.
        switch (sourceType) {
            case 0:
                bundle.putInt("id", picList.get(position).getId());
                break;
            case 1:
                bundle.putInt("id", detailList.get(position).getId());
                break;
            case 2:
                bundle.putInt("id", otherPicList.get(position).getId());
                break;
            default:
                break;
        }

        fragment.setArguments(bundle);
        // put replaces any fragment stored earlier for the same position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        switch (sourceType) {
            case 0:
                count = picList.size();
                break;
            case 1:
                count = detailList.size();
                break;
            case 2:
                count = otherPicList.size();
                break;
            default:
                break;
        }

        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class detaches the fragment first; then the map entry is dropped so it is not
        // handed out again.
        super.destroyItem(container, position, object);
        removeFragment(position);
    }

    public PicDetailFragment getFragment(int position) {
        return fragments.get(position);
    }

    public void removeFragment(int position) {
        // position is boxed to an Integer, so this removes by key and matches the keys used in
        // getItem.
        fragments.remove(position);
    }
}
