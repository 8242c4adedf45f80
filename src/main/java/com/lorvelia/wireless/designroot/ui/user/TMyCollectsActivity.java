/*
 * Shows the user's collections behind a two-tab bar, switching `content_fragment` between the
 * image-group page and the case page through `FragmentSwitcher`. The menu's create item is visible
 * only on the image tab. Its clicks, and the home button on that tab, are forwarded to whichever
 * `OnAddImageGroupListener` last registered through `setOnAddImageGroup`.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.view.TTab;
import com.lorvelia.wireless.designroot.view.TabItemClickListener;

public class TMyCollectsActivity extends TBaseActivity implements TabItemClickListener {

    private TTab mTab;
    private MyCollectPagerAdapter mFragmentHelper;

    private OnAddImageGroupListener mOnAddImageGroup;

    private MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collects);

        setTitle(getResources().getString(R.string.mycollect));
    }

    @Override
    public void initView() {

        String[] title = {"图库", "案例"};
        mTab = (TTab) findView(R.id.id_collects_tab);
        mTab.setTitle(title);
        mTab.setOnItemClickListener(this);

        mFragmentHelper = new MyCollectPagerAdapter(getSupportFragmentManager(), R.id.content_fragment);

    }

    @Override
    public void initData() {

    }



    @Override
    public void onItemClick(View view, int position) {

        // Tab positions match `PIC` and `CASE`. Leaving for the case tab hides the create item and
        // closes any keyboard, using the decor view's window token.
        switch (position) {

            case PIC:
                mFragmentHelper.switchTo(PIC);
                menuItem.setVisible(true);

                break;
            case CASE:
                mFragmentHelper.switchTo(CASE);
                menuItem.setVisible(false);
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;


        }

    }




    private static final int PIC = 0;
    private static final int CASE = 1;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_collect, menu);
        // Kept so tab clicks can show or hide the create item.
        menuItem =  menu.findItem(R.id.action_creategroupimg);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed = true;

        if (item.getItemId() == R.id.action_creategroupimg) {

            if (mOnAddImageGroup != null) {
                mOnAddImageGroup.onAddImageGroupClick();
            }
        }

        if (item.getItemId() == android.R.id.home) {

            // On the image tab, home is handed to the listener's `onBackToGroups` instead of
            // closing the screen; `consumed` stays true either way.
            if (mFragmentHelper.getCurrentIndex() == PIC) {
                mOnAddImageGroup.onBackToGroups();

            } else {
                finish();
            }


        } else {
            consumed = super.onOptionsItemSelected(item);
        }


        return consumed;

    }


    /**
     * 给activity添加点击事件
     */
    public interface OnAddImageGroupListener {
        void onAddImageGroupClick();

        void onBackToGroups();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnAddImageGroup(OnAddImageGroupListener listener) {
        mOnAddImageGroup = listener;
    }

}
