/*
 * Picture browsing page: a toggle switches between a home-picture and a public-picture child
 * fragment, and a header above them holds filter selectors and a filter grid. Tapping a selector
 * item sets a mode flag and copies the matching filter list into currentFilters, which the grid
 * adapter shows; a chosen value goes through applySelection, which stores it in PicSettings,
 * retitles the selector and refreshes the child fragment. Child scrolls slide the filter container
 * and are forwarded to the StateCallback. The selected child is saved under "TPicFragment" and
 * restored on the next creation.
 */
package com.lorvelia.wireless.designroot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.config.TFilterParameter;
import com.lorvelia.design.netsdk.entity.config.TFilterParameterCollection;
import com.lorvelia.wireless.designroot.adapter.PicFilterAdapter;
import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;
import com.lorvelia.wireless.designroot.slide.ScrollSlider;
import com.lorvelia.wireless.designroot.ui.pic.HomePicFragment;
import com.lorvelia.wireless.designroot.ui.pic.PicPagerAdapter;
import com.lorvelia.wireless.designroot.ui.pic.PicScrollCallback;
import com.lorvelia.wireless.designroot.ui.pic.PublicPicFragment;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.utils.TGloablConfig;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TFragmentToggle;
import com.lorvelia.wireless.designroot.view.TGridView;
import com.lorvelia.wireless.designroot.view.TItemSelectLayout;

import java.util.ArrayList;
import java.util.List;

public class PicFilterFragment extends BaseFragment implements View.OnClickListener,OnFragmentSelectedListener,PicScrollCallback {

    /**
     * spaceSelector serves home pictures with two titles (space, style); styleSelector serves
     * public pictures with the single space title.
     */
    private TItemSelectLayout spaceSelector, styleSelector;
    private PicPagerAdapter pagerHelper;
    private TFragmentToggle fragmentToggle;
    private ScrollSlider toolbarHelper;
    private float stickyHeight;
    private View filterContainer;
    private View resetButton;
    private TGridView gridView;
    private PicFilterAdapter gridAdapter;

    /**
     * Set by the selector listeners; applySelection and hideFilters test them in the order home
     * space, home style, public space, and only the first true one acts.
     */
    boolean homeSpaceMode = false;
    boolean homeStyleMode = false;
    boolean publicSpaceMode = false;

    private StateCallback listener;

    private int picType;
    private String[] spaceTitles, publicSpaceTitles;

    /**
     * currentFilters is the list held by the grid adapter; the apply methods refill it in place
     * rather than replace it.
     */
    private List<TFilterParameter> homeSpaceFilters, homeStyleFilters, publicSpaceFilters, currentFilters;

    private String selectedSpace, selectedStyle, selectedPublicSpace;

    /**
     * The last chosen position for each filter, so the grid highlight is restored when that filter
     * reopens.
     */
    private int homeSpaceIndex, homeStyleIndex, publicSpaceIndex;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pic_filter_list, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData must run before bindListeners, which hands currentFilters and the title arrays
        // to views that initFields has found.
        initData();
        initFields();
        bindListeners();
    }

    private void initData() {
        homeSpaceFilters = new ArrayList<>();
        homeStyleFilters = new ArrayList<>();
        publicSpaceFilters = new ArrayList<>();
        currentFilters = new ArrayList<>();
        spaceTitles = new String[]{ "全部空间", "全部风格"};
        publicSpaceTitles = new String[]{ "全部空间"};
        // The default key matches the default home child; switchFragment changes it.
        PicSettings.getInstance().setKey("home");

        // Filter choices are copied from the global configuration, so later changes to the local
        // lists do not touch it.
        TFilterParameterCollection collection = TGloablConfig.instance().getFilterCollection(getActivity());
        homeSpaceFilters.addAll(collection.getHomePicFilter().getSpaceType());
        homeStyleFilters.addAll(collection.getHomePicFilter().getStyle());


        publicSpaceFilters.addAll(collection.getPublicPicFilter().getSpaceType());


    }

    private void initFields() {
        filterContainer = findView(R.id.filter_container);
        fragmentToggle = (TFragmentToggle) findView(R.id.typeSwitch);
        spaceSelector = (TItemSelectLayout) findView(R.id.spaceLayout);
        styleSelector = (TItemSelectLayout) findView(R.id.styleLayout);
        pagerHelper = new PicPagerAdapter(getChildFragmentManager(), R.id.fragment_container);
        resetButton = findView(R.id.reset);
        gridView = (TGridView) findView(R.id.filterView);

        // The filter container's translation is kept between -stickyHeight and 0.
        stickyHeight = getResources().getDimension(R.dimen.home_bottom_bar_height);
        toolbarHelper = new ScrollSlider(getActivity(), filterContainer);
        picType = TSPUtil.getInt("TPic_type", 0);

    }

    private void bindListeners() {
        gridAdapter = new PicFilterAdapter(currentFilters, getActivity());
        fragmentToggle.setFragmentHelper(pagerHelper);
        spaceSelector.setTitle(spaceTitles);
        // styleSelector gets publicSpaceTitles, its single title.
        styleSelector.setTitle(publicSpaceTitles);

        // Restores the last selected child, defaulting to 0 (home).
        pagerHelper.setCurrentIndex(TSPUtil.getInt("TPicFragment", 0));
        switchFragment(pagerHelper.getCurrentIndex());

        fragmentToggle.setOnFragmentFetchListener(this);
        resetButton.setOnClickListener(this);
        // The casts require positions 0 and 1 of PicPagerAdapter to be the home and public
        // fragments.
        homePicFragment = (HomePicFragment) pagerHelper.createFragment(0);
        publicPicFragment = (PublicPicFragment) pagerHelper.createFragment(1);
        homePicFragment.setScrollCallback(this);
        publicPicFragment.setScrollCallback(this);
        gridView.setAdapter(gridAdapter);
        spaceSelector.setOnItemOnClickListener(new FilterChangeListener(this));
        styleSelector.setOnItemOnClickListener(new ToggleListener(this));
        gridAdapter.setListener(new ValueListener(this));
    }

    /**
     * 标题实际展示内容。
     */
    void applySelection(String value, int position) {
        // Example: with homeStyleMode true and selectorIndex 1, the position is stored through
        // setType, the title at index 1 is replaced, item 1 is deselected and the home list
        // refreshes.
        if (homeSpaceMode) {
            PicSettings.getInstance().setStatus(position);
            homeSpaceIndex = position;
            selectedSpace = value;
            spaceSelector.getTextView()[selectorIndex].setText(selectedSpace);
            spaceSelector.setItemSelected(selectorIndex, false);
            homePicFragment.startRefresh();
        } else if (homeStyleMode) {
            PicSettings.getInstance().setType(position);
            homeStyleIndex = position;
            selectedStyle = value;
            spaceSelector.getTextView()[selectorIndex].setText(selectedStyle);
            spaceSelector.setItemSelected(selectorIndex, false);
            homePicFragment.startRefresh();
        } else if (publicSpaceMode) {
            PicSettings.getInstance().setLevel(position);
            publicSpaceIndex = position;
            selectedPublicSpace = value;
            // The public selector has one item, so index 0 is fixed.
            styleSelector.getTextView()[0].setText(selectedPublicSpace);
            styleSelector.setItemSelected(0, false);
            publicPicFragment.startRefresh();
        }
    }

    /**
     * The reset button's visibility follows whether the selector item was opened, and the grid
     * highlights the stored style index.
     */
    void applyStyleFilter(boolean isVisible) {
        setResetVisible(isVisible);
        currentFilters.clear();
        currentFilters.addAll(homeStyleFilters);
        gridAdapter.setSelectedIndex(homeStyleIndex);
        gridAdapter.notifyDataSetChanged();

    }

    void applySpaceFilter(boolean isVisible) {
        setResetVisible(isVisible);
        currentFilters.clear();
        currentFilters.addAll(homeSpaceFilters);
        gridAdapter.setSelectedIndex(homeSpaceIndex);
        gridAdapter.notifyDataSetChanged();

    }


    final void applyPublicFilter(boolean isVisible) {
        setResetVisible(isVisible);
        currentFilters.clear();
        currentFilters.addAll(publicSpaceFilters);
        gridAdapter.setSelectedIndex(publicSpaceIndex);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset)
            hideFilters();

    }

    /**
     * The else branch covers public mode and also the case where no mode is set.
     */
    private void hideFilters() {
        if (homeSpaceMode) {
            resetButton.setVisibility(View.GONE);
            spaceSelector.setItemSelected(selectorIndex, false);
        } else if (homeStyleMode) {
            spaceSelector.setItemSelected(selectorIndex, false);
            resetButton.setVisibility(View.GONE);
        } else {
            styleSelector.setItemSelected(0, false);
            resetButton.setVisibility(View.GONE);
        }
    }

    public void setListener(StateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void scrollBy(int dy) {
        // Any child scroll first closes an open filter.
        hideFilters();
        // Example with stickyHeight 100: translation -20 and dy 30 give -50; dy 200 gives -220,
        // clamped to -100.
        float endVal = ToolUtil.clamp(ViewCompat.getTranslationY(filterContainer) - dy, -stickyHeight, 0f);
        ViewCompat.setTranslationY(filterContainer, endVal);
        if (listener != null)
            listener.onTabTranslate(dy);
    }

    @Override
    public void setAtTop(boolean isTop) {
        if (listener != null)
            listener.onTabStatueChange(isTop);
    }

    public void updateStickyState(boolean isShow, boolean refreshPosition) {
        // Acts only when the container is partly slid, neither 0 nor -stickyHeight.
        if (filterContainer != null && filterContainer
                .getTranslationY() != 0 && filterContainer
                .getTranslationY() != -stickyHeight) {
            if (!isShow && refreshPosition) {
                toolbarHelper.slide(true);
            } else {
                toolbarHelper.slideBack();
            }
        }
    }




    @Override
    public void onFragmentSelected(int position) {
        // Saved so bindListeners restores this child next time.
        TSPUtil.putInt("TPicFragment", position);
        switchFragment(position);
    }

    /**
     * Positions other than 0 and 1 leave visibility and the key unchanged.
     */
    private void switchFragment(int position) {
        switch (position) {
            case 0:
                spaceSelector.setVisibility(View.VISIBLE);
                styleSelector.setVisibility(View.INVISIBLE);
                PicSettings.getInstance().setKey("home");
                break;
            case 1:
                spaceSelector.setVisibility(View.INVISIBLE);
                styleSelector.setVisibility(View.VISIBLE);
                PicSettings.getInstance().setKey("public");
                break;
        }
    }


    private HomePicFragment homePicFragment;
    private PublicPicFragment publicPicFragment;

    private void setResetVisible(boolean isVisible) {
        if (isVisible) {
            resetButton.setVisibility(View.VISIBLE);
        } else {
            resetButton.setVisibility(View.GONE);
        }


    }

    /**
     * Index of the tapped home selector item, set by FilterChangeListener before the filter opens,
     * and read by applySelection and hideFilters.
     */
    int selectorIndex;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
