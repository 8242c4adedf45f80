/*
 * Opens a user's profile screen, picking the activity from the user's identity. One intent carries
 * the uid as a string. Home owners go to the common user info screen and designers to the designer
 * detail screen.
 */
package com.lorvelia.wireless.designroot.comm;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.user.TCommUserInfoActivity;
import com.lorvelia.wireless.designroot.utils.TLog;

/**
 * 根据用户的身份进行分发
 */
public class IdentityNavigator {
    /**
     * A null identity makes the enum switch throw NullPointerException before any activity starts.
     */
    public static void startByIdentity(Context context, Identity identity, int uid){
        Intent intent = new Intent();
        intent.putExtra("uid",uid+"");
        // Both enum constants are handled, so for any non-null identity the intent has a target
        // class by the time it is started.
        switch (identity){
            case COMMENUSER:
                //业主
                TLog.e("dev--> "+"业主 identity = "+identity+" ,uid = "+uid);
                intent.setClass(context, TCommUserInfoActivity.class);
                break;
            case DESIGNER:
                //设计师
                TLog.e("dev--> "+"设计师 identity = "+identity+" ,uid = "+uid);
                intent.setClass(context,TDesignerDetailActivity.class);
                break;
        }
        context.startActivity(intent);
    }
}
