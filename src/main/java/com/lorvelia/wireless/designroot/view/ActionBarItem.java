/*
 * A MenuItem standing for one view of the custom action bar (back, title, confirm), so that its
 * clicks reach onOptionsItemSelected like real menu items. Title, icon, visibility and enabled
 * state go to the bound view.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Every setter returns this so calls can be chained. The group id and order are always 0, there is
 * never a submenu, and the action-view and provider calls have no effect.
 */
public class ActionBarItem implements MenuItem {

    /**
     * Null until bind runs. setVisible, setEnabled and the setters that take a resource id use it
     * directly, so they need the item to be bound first.
     */
    private View view;
    private int itemId;
    private CharSequence title;
    private CharSequence titleCondensed;
    private Drawable icon;
    private Intent intent;
    private char numericShortcut;
    private char alphabeticShortcut;
    private boolean checkable;
    private boolean checked;
    private OnMenuItemClickListener clickListener;

    /**
     * If the view is a TextView, its current text becomes the title; any other view leaves the
     * title unchanged, which is null for a new item.
     */
    public void bind(View view, int id) {
        this.view = view;
        this.itemId = id;
        if (view instanceof TextView) {
            title = ((TextView) view).getText();
        }
    }

    public View getView() {
        return view;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        this.title = title;
        // Only a TextView displays the title; for other views the title is only stored and
        // returned by getTitle.
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        // Resolves the string through the bound view's context, then goes through
        // setTitle(CharSequence).
        return setTitle(view.getContext().getText(title));
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title has been set.
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        // Only an ImageView displays the icon; for other views the icon is only stored.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(icon);
        }
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // Loads the drawable with the theme-less Resources.getDrawable(int) and passes it to
        // setIcon(Drawable).
        return setIcon(view.getContext().getResources().getDrawable(iconRes));
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        // The shortcut, checkable and checked values are only stored; this class never acts on
        // them.
        numericShortcut = numericChar;
        alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        numericShortcut = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        alphabeticShortcut = alphaChar;
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        // Hiding uses GONE, so the view also gives up its space in the parent's layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public boolean isVisible() {
        // Returns false before bind, and returns false for both INVISIBLE and GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        view.setEnabled(enabled);
        return this;
    }

    @Override
    public boolean isEnabled() {
        // Returns false when no view has been bound.
        return view != null && view.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        // The argument is discarded, so getActionView still returns the bound view.
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        return this;
    }

    @Override
    public View getActionView() {
        // This is the view given to bind, not anything passed to setActionView.
        return view;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        // Expanding and collapsing are not supported: both calls return false, and the expand
        // listener passed below is not kept.
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return this;
    }
}
