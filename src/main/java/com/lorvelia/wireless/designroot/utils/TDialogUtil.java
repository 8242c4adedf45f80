/*
 * Wraps Android progress and alert dialogs. The instance keeps two slots: one ProgressDialog,
 * which showLoadingDialog replaces and hideDialog closes, and one AlertDialog, which
 * showSelectDialog and showTipDialog both fill and dismissSelectDialog closes. The showDialog
 * overloads take their own Context and keep no reference, and the static methods need no instance.
 * Confirm actions reach the caller through onDialogClickListener.clickOk or a
 * DialogInterface.OnClickListener.
 */
package com.lorvelia.wireless.designroot.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class TDialogUtil {
    /**
     * hideDialog leaves this reference in place, so after dismissal it still points at the last
     * loading dialog.
     */
    private ProgressDialog mProgressDialog;
    private Context mContext;
    /**
     * Both showSelectDialog and showTipDialog assign this field, so it holds whichever of the two
     * was shown last.
     */
    private AlertDialog dialog;


    public TDialogUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String message) {
        // Each call makes a new ProgressDialog and overwrites the field, so any earlier one
        // still showing is dismissed first.
        hideDialog();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();

    }

    /**
     * 隐藏加载框
     */
    public void hideDialog() {
        // Does nothing before the first loading dialog or once it is closed, because of the null
        // and isShowing checks.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * This single-button prompt is built on the given context, and a null context shows nothing.
     * The dialog is closed before clickOk runs.
     */
    public void showDialog(String message, final Context context, String postive, final onDialogClickListener dialogClickListener) {
        if (context != null) {
            new AlertDialog.Builder(context).
                    setMessage(message).
                    setPositiveButton(postive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialogClickListener.clickOk();
                        }
                    }).
                    create().
                    show();

        }
    }

    /**
     * Shows a fixed 取消/确定 pair: cancel only closes the dialog, and confirm closes it and then
     * calls clickOk, which is skipped for a null listener.
     */
    public void showDialog(String message, final Context context,  final onDialogClickListener dialogClickListener) {
        if (context != null) {
            new AlertDialog.Builder(context).
                    setMessage(message).
                    setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (dialogClickListener!=null){
                                dialogClickListener.clickOk();
                            }
                        }
                    }).
                    create().
                    show();

        }
    }

    public interface onDialogClickListener {
        void clickOk();
    }


    /**
     * Uses mContext rather than a passed Context; the tapped row reaches onClickListener with its
     * index in items as which.
     */
    public void showSelectDialog(String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items,onClickListener);
            dialog = builder.create();
            dialog.show();
    }


    /**
     * Needs showSelectDialog or showTipDialog to have run first, since dialog starts null.
     */
    public  void dismissSelectDialog(){
        dialog.dismiss();
    }

    public void  showTipDialog(String title, String message, String negativeText, String poaitiveText,  DialogInterface.OnClickListener onClickListener) {

        // With a null mContext nothing is built and the dialog field keeps its previous value.
        if (mContext!=null){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);  //实例化一个AlertDialog.Builder对象
            builder.setTitle(title); //设置对话框标题
            // An empty or null message is left unset, so only the title and buttons appear.
            if(!TextUtils.isEmpty(message)){
                builder.setMessage(message);  //设置对话框信息
            }
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {  //设置取消按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // AlertDialog closes the dialog after this listener runs, so the caller's listener
            // needs no dismiss call.
            builder.setPositiveButton(poaitiveText, onClickListener);

            // The stored field is the dialog on screen, so dismissSelectDialog can close it.
            dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * 标题、内容和两个按钮的对话框
     */
    public static void showDefinedDialog(Context context, String title, String message, String negativeText, String positiveText,
                                         DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener,
                                         boolean cancelable) {
        // cancelable decides whether the back key and outside taps can close the dialog; show()
        // builds and displays it in one call.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * 只有一个按钮的提示对话框
     */
    public static void showOkDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
