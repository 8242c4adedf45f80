/*
 * Shows two tabs, following and fans, swapping fragments in a single container and colouring the
 * selected tab's label. The "index" extra picks the starting tab by simulating a click: 0 or
 * absent opens following, any other value opens fans. The fans badge starts from the "newNumber"
 * extra and is refreshed by onChangeListener. Finishing the screen zeroes the user's new-fans
 * count and persists it.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.manager.UserChangeListener;
import com.lorvelia.wireless.designroot.manager.UserManager;

public class TMyFriendsActivity extends TBaseActivity implements View.OnClickListener, UserChangeListener {

    /**
     * Switches fragments inside R.id.myfrenidcontainer; index 0 is following and 1 is fans.
     */
    private FocusFansPagerAdapter friendsFragmentSwitcher;

    private TextView txtMyCare;
    private TextView txtMyFanse;

    private TextView txtFanceNumber;
    private TextView txtFouceNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfriends);
    }

    @Override
    public void initView() {
        findViewById(R.id.layout_mycare).setOnClickListener(this);
        findViewById(R.id.layout_myfans).setOnClickListener(this);

        txtFanceNumber = (TextView) findViewById(R.id.txt_myfanse_number);
        txtFouceNumber = (TextView) findViewById(R.id.txt_mycare_number);

        txtMyFanse = (TextView) findViewById(R.id.txt_myfans);
        txtMyCare = (TextView) findViewById(R.id.txt_mycare);
        // The badge is shown only for a positive count; otherwise it keeps its layout visibility.
        if (getIntent().getIntExtra("newNumber", 0) > 0) {
            txtFanceNumber.setText("" + getIntent().getIntExtra("newNumber", 0));
            txtFanceNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        friendsFragmentSwitcher = new FocusFansPagerAdapter(getSupportFragmentManager(), R.id.myfrenidcontainer);
        if (getIntent().getIntExtra("index", 0) == 0) {

            // performClick routes through onClick, so the first tab selection and later taps share
            // one path.
            findViewById(R.id.layout_mycare).performClick();
        } else {

            findViewById(R.id.layout_myfans).performClick();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_mycare) {

            friendsFragmentSwitcher.switchTo(0);
            // The selected label gets main_red_color and the other label gets main_color_2.
            txtMyCare.setTextColor(getResources().getColor(R.color.main_red_color));
            txtMyFanse.setTextColor(getResources().getColor(R.color.main_color_2));
        } else if (v.getId() == R.id.layout_myfans) {

            friendsFragmentSwitcher.switchTo(1);
            txtMyFanse.setTextColor(getResources().getColor(R.color.main_red_color));
            txtMyCare.setTextColor(getResources().getColor(R.color.main_color_2));
        }
    }

    @Override
    public void onChangeListener(TUser user) {
        // A null user or a count of zero hides the badge.
        if (user != null) {

            if (user.getNewFansNum() > 0) {
                // The badge shows the user's current getNewFansNum value.
                txtFanceNumber.setText("" + user.getNewFansNum());
                txtFanceNumber.setVisibility(View.VISIBLE);
            } else {
                txtFanceNumber.setVisibility(View.GONE);
            }
        } else {
            txtFanceNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The count is reset only when a user exists, and it is saved, then persisted.
        super.finish();
        TUser user = UserManager.getInstance().getUser();

        if (user != null) {

            user.setNewFansNum(0);
            UserManager.getInstance().saveUser(user);
            UserManager.getInstance().persist();
        }
    }

}
