package com.lorvelia.wireless.designroot.base;

/**
 * ViewPager 标签页中的 Fragment
 */
public abstract class TabFragment extends BaseFragment {
}
