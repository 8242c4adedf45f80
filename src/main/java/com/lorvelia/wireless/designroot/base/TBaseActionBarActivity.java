/*
 * Replaces the support action bar with a custom inflated bar that sits above the activity content.
 * Its back and confirm taps go through onOptionsItemSelected, as if they were menu items.
 * initActionBar is called by the base class from setContentView. It hides the support bar and
 * wraps the existing content view in a vertical LinearLayout, with the custom bar placed first.
 * onCreateOptionsMenu then copies titles from menu items whose ids match the bar views and binds
 * ActionBarItem wrappers to those views. The setters work directly on the inflated views, so call
 * them only after initActionBar has run.
 */
package com.lorvelia.wireless.designroot.base;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.view.ActionBarItem;

public abstract class TBaseActionBarActivity extends TBaseActivity {
    private View mActionBar;
    private TextView mTitle;
    private ImageView mBackIcon;
    private View mBackBtn;
    private Button mConfirmBtn;

    /**
     * These are built in onCreateOptionsMenu. The click listeners read the fields at tap time, so
     * they use whatever instances were bound there most recently.
     */
    ActionBarItem mMenuItemBack, mMenuItemTitle, mMenuItemConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void initActionBar() {

        // Hides the platform-provided bar so that only the custom bar is shown.
        actionBar.hide();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with a null parent drops the layout_* attributes of the layout root, so
        // explicit LayoutParams are set next, with the height taken from the material default
        // action bar height.
        mActionBar = getLayoutInflater().inflate(R.layout.base_actionbar_layout, null);
        mActionBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.abc_action_bar_default_height_material))));
        // The content frame's first child is the view that setContentView installed, and it is
        // moved under the new LinearLayout.
        ViewGroup viewParent = (ViewGroup) findViewById(android.R.id.content);
        View cView = viewParent.getChildAt(0);
        // A view can have only one parent, so it must be removed here before being added to the
        // LinearLayout. Otherwise addView throws IllegalStateException.
        viewParent.removeView(cView);
        viewParent.addView(linearLayout);
        // Adding the bar before the content keeps the bar on top in the vertical layout.
        linearLayout.addView(mActionBar);
        linearLayout.addView(cView);

        mBackIcon = (ImageView) mActionBar.findViewById(R.id.id_actionBar_back_icon);
        mTitle = (TextView) mActionBar.findViewById(R.id.id_actionBar_title);
        mConfirmBtn = (Button) mActionBar.findViewById(R.id.id_actionBar_confirm);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(mMenuItemConfirm);
            }
        });
        mBackBtn = mActionBar.findViewById(R.id.id_actionBar_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(mMenuItemBack);
            }
        });
        // Starts from the activity title, which onCreateOptionsMenu may replace with a menu item
        // title.
        mTitle.setText(getTitle());

    }

    public View getActionBarCompat() {
        return mActionBar;
    }

    public TextView getActionBarCompatTextView() {
        return this.mTitle;
    }

    public Button getActionBarCompatConfirmBtn() {
        return mConfirmBtn;
    }

    public void setActionBarCompatBg(int bgId) {
        // The value goes to setBackgroundColor, so it is a colour value and not a resource id.
        mActionBar.setBackgroundColor(bgId);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setActionBarCompatBg(Drawable drawable) {
        // setBackground needs API 16 or later. @TargetApi only quiets lint, so callers must check
        // the version themselves.
        mActionBar.setBackground(drawable);
    }

    public void setActionBarCompatHide() {
        // GONE removes the bar from layout, so the content takes its height.
        this.mActionBar.setVisibility(View.GONE);
    }

    public void setActionBarCompatTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setActionBarCompatTitle(int title) {
        mTitle.setText(title);
    }

    public void setActionBarCompatTitleColor(@ColorInt int color) {
        mTitle.setTextColor(color);
    }

    public void setActionBarCompatTitleColor(ColorStateList colorStateList) {
        mTitle.setTextColor(colorStateList);
    }

    public void setActionBarCompatConfirmText(CharSequence title) {
        mConfirmBtn.setText(title);
    }

    public void setActionBarCompatConfirmText(int title) {
        mConfirmBtn.setText(title);
    }

    public void setActionBarCompatIcon(int iconResId) {
        mBackIcon.setImageResource(iconResId);
    }

    public void setActionBarCompatIcon(Drawable icon) {
        mBackIcon.setImageDrawable(icon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        // The back id finishes the activity and reports the event as handled. Every other id goes
        // to TBaseActivity, which finishes on android.R.id.home and otherwise defers to the
        // platform.
        switch (item.getItemId()) {
            case R.id.id_actionBar_back://左边按钮
                finish();
                b = true;
        	break;
            default:
                b = super.onOptionsItemSelected(item);
        	break;
        }
        return b;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A subclass menu can set the confirm and title text by defining items with these ids. If
        // an item is missing, the current text is kept.
        MenuItem confirm = menu.findItem(R.id.id_actionBar_confirm);
        if (null != confirm)
            setActionBarCompatConfirmText(confirm.getTitle());
        MenuItem title = menu.findItem(R.id.id_actionBar_title);
        if (null != title)
            setActionBarCompatTitle(title.getTitle());

        // The wrappers are rebuilt each time the options menu is created.
        mMenuItemBack = new ActionBarItem();
        mMenuItemBack.bind(mBackBtn, R.id.id_actionBar_back);
        mMenuItemTitle = new ActionBarItem();
        mMenuItemTitle.bind(mTitle, R.id.id_actionBar_title);
        mMenuItemConfirm = new ActionBarItem();
        mMenuItemConfirm.bind(mConfirmBtn, R.id.id_actionBar_confirm);

        return super.onCreateOptionsMenu(menu);
    }
}
