/*
 * Handles the server's check of the verification code, which is the second registration step. On
 * success it moves the pager to page index 2 and sets a "(3/3)" title. On failure it asks the user
 * to enter the correct code.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;

class RegisterStepThreeResponse extends TSimpleResponse {
    final RegisterActivity registerActivity;

    RegisterStepThreeResponse(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(TBaseResult response) {
        // Passing false switches pages without the scroll animation.
        registerActivity.viewpager.setCurrentItem(2, false);
        // A registerid of "0" selects the owner (业主) title; any other value, including null,
        // selects the designer title.
        if ("0".equals(registerActivity.registerid)) {
            registerActivity.actionBar.setTitle("业主注册(3/3)");
        } else {
            registerActivity.actionBar.setTitle("设计师注册(3/3)");
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        registerActivity.showToast("请输入正确的验证码!");
    }
}
