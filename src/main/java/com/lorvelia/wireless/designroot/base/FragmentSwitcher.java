/*
 * Switches which of several fragments is shown inside one container view. It hides the current
 * fragment and then adds or shows the newly selected one. Subclasses supply the fragments through
 * createFragment and the count through getCount. setCurrentIndex drives the flow through
 * hideCurrentFragment and showCurrentFragment, and each of these commits its own transaction.
 * Fragments stay added and are only hidden, so their views and state survive a switch, and the
 * selection listener hears the new index after every switch.
 */
package com.lorvelia.wireless.designroot.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * A Fragment switcher, for simplify the fragment switching.
 */
public abstract class FragmentSwitcher {

    /**
     * Manager from which every transaction is begun; supplied by the constructor.
     */
    private FragmentManager fragmentManager;

    /**
     * The container id, for add Fragment to the container view
     */
    private int containerId = 0;

    /**
     * The current selected fragment index
     */
    private int currentIndex = 0;

    /**
     * The listener when one Fragment selected
     */
    private OnFragmentSelectedListener selectListener;
    /**
     * Pending transaction; each hide or show commits it and sets it back to null, so the next step
     * begins a fresh one.
     */
    private FragmentTransaction transaction;

    /**
     * Create the Fragment Switcher.
     * <p/>
     * Similar as FragmentTabHost, but it does not has a FragmentTabHost's TabWidget and
     * FragmentTabHost's TabContentFactory
     * <p/>
     * The FragmentSwitcher does not has it's own container view, example:
     * <p/>
     * <ui>
     * <p/>
     * <FrameLayout
     * android:layout_width="match_parent"
     * android:layout_height="match_parent"
     * android:layout_marginBottom="50dp"
     * android:layout_weight="1"
     * android:id="@+id/tab_content"/>
     * <p/>
     * <RadioGroup
     * android:id="@+id/radioGroup"
     * android:layout_width="match_parent"
     * android:layout_height="49dp"
     * android:layout_marginBottom="1dp"
     * android:background="#e5e5e5"
     * android:orientation="horizontal"
     * android:weightSum="3">
     * <p/>
     * <RadioButton
     * style="@style/tab_radio_button"
     * android:drawableTop="@drawable/color_home_selector"
     * android:text="@string/main_tab_name_home"
     * android:textColor="@color/tab_text_color_selector" />
     * <p/>
     * <RadioButton
     * style="@style/tab_radio_button"
     * android:drawableTop="@drawable/color_article_selector"
     * android:text="@string/main_tab_name_article"
     * android:textColor="@color/tab_text_color_selector" />
     * <p/>
     * <RadioButton
     * style="@style/tab_radio_button"
     * android:drawableTop="@drawable/color_class_selector"
     * android:text="@string/main_tab_name_class"
     * android:textColor="@color/tab_text_color_selector" />
     * <p/>
     * </RadioGroup>
     * <p/>
     * </ui>
     * The FragmentSwitcher's container view id is R.id.tab_content, and
     * use the FragmentSwitcher like this:
     * <p/>
     * <pre>
     * <code>
     * <p/>
     * fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.tab_content) {
     *
     * private Fragment home = new TFHome();
     * private Fragment article = new TFArticle();
     * private Fragment classify = new TFClass();
     *
     * public Fragment createFragment(int position) {
     * Fragment[] fragments = new Fragment[]{home, article, classify};
     * return fragments[position];
     * }
     *
     * @Override public int getCount() {
     * return 3;
     * }
     * };
     *
     * fragmentSwitcher.setOnFragmentSelectedListener(new OnFragmentSelectedListener() {
     * @Override public void onFragmentSelected(int position) {
     * switch (position) {
     * case 0:
     * radioGroup.check(R.id.rb_home);
     * break;
     * case 1:
     * radioGroup.check(R.id.rb_article);
     * break;
     * case 2:
     * radioGroup.check(R.id.rb_classify);
     * break;
     * }
     * }
     * });
     * </code>
     * </pre>
     */
    public FragmentSwitcher(FragmentManager supportFragmentManager, int containerId) {
        this.fragmentManager = supportFragmentManager;
        this.containerId = containerId;

        // The field is null during construction, so a transaction is begun here, and the first
        // hide or show reuses it instead of beginning another.
        if (transaction == null)
            this.transaction = fragmentManager.beginTransaction();
    }


    /**
     * Hide the current Fragment
     */
    private void hideCurrentFragment() {
        // Relies on createFragment returning the same instance for a position, as in the example;
        // a new instance would not be added, so nothing would be hidden.
        Fragment current = createFragment(currentIndex);
        // A fragment that was never added or is already hidden needs no transaction, e.g. on the
        // first call when position 0 has not been added yet.
        if (current.isAdded() && !current.isHidden()) {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            transaction.hide(current)
                    .commit();
            transaction = null;
        }
    }

    /**
     * To Show the Current Fragment
     */
    private void showCurrentFragment() {
        Fragment current = createFragment(currentIndex);
        // The first visit to a position adds the fragment to the container; later visits only show
        // the hidden instance again.
        if (!current.isAdded()) {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            transaction
                    .add(containerId, current)
                    .commit();
            transaction = null;
            if (addListener != null) {
                // Reported only on the first add of this position.
                addListener.onFragmentAdded(currentIndex);
            }
        } else {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            transaction
                    .show(current)
                    .commit();
            transaction = null;
        }
        // Fires on every switch, including reselecting the same index.
        if (selectListener != null) selectListener.onFragmentSelected(currentIndex);
    }

    /**
     * Get the current selected fragment index
     *
     * @return the current selected fragment index
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Set the current selected fragment index
     *
     * @param currentIndex the current selected fragment index
     */
    public void setCurrentIndex(int currentIndex) {
        // Order matters: hide works on the old index and show on the new one. E.g. going from 0 to
        // 2 hides fragment 0, then adds fragment 2 on its first visit or shows it after that. The
        // index goes to createFragment unchecked, so callers keep it within 0 to getCount()-1.
        hideCurrentFragment();
        this.currentIndex = currentIndex;
        showCurrentFragment();
    }


    /**
     * 切换到指定位置, 同 setCurrentIndex
     */
    public void switchTo(int index) {
        setCurrentIndex(index);
    }

    /**
     * Set the FragmentSelectListener
     */
    public void setOnFragmentSelectedListener(OnFragmentSelectedListener selectListener) {
        // Passing null stops notifications, since showCurrentFragment checks for null.
        this.selectListener = selectListener;
    }

    /**
     * Used to create Fragment
     *
     * @param position fragment position
     * @return the Fragment need to show
     */
    public abstract <T extends Fragment> T createFragment(int position);

    /**
     * Get the fragments count
     */
    public abstract int getCount();

    /**
     * Told the index of a fragment when it is first added; showCurrentFragment calls it only when
     * it is non-null.
     */
    private OnFragmentAddedListener addListener;
}
