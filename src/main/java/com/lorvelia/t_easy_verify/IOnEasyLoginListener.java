/*
 * Callback for the tip dialog's agree button; it receives that dialog.
 */
package com.lorvelia.t_easy_verify;

import android.app.Dialog;

public interface IOnEasyLoginListener{
    //同意协议并登录
     void onAgreeClicked(Dialog dialog);

}
