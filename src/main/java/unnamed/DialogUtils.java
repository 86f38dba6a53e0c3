/*
 * Builds the app's standard dialogs and reports the user's choice through a ConfirmCallback. The
 * confirm-style dialogs share confirmBuilder, which sets the message, a positive button with a
 * caller-chosen label and a 取消 button, and blocks cancelling. The public methods only add a title
 * before showing. showTipDialog and showPhotoDialog build their own dialogs. createLoadingDialog
 * returns a Dialog that is not yet shown, and the caller must show and dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import in.mc.recruit.R;

public class DialogUtils {

    /**
     * The message with 确定 (onConfirm("")) and 取消 (onCancel()).
     */
    public static void showConfirmDialog(Context context, String msg, ConfirmCallback callback) {
        confirmBuilder(context, msg, "确定", callback).show();
    }

    /**
     * A title over the message, with 确定 (onConfirm("")) and 取消 (onCancel()).
     */
    public static void showConfirmDialog(Context context, String title, String msg, ConfirmCallback callback) {
        // The title is set on the shared builder after confirmBuilder, so it is the only
        // difference from the two-argument overload.
        confirmBuilder(context, msg, "确定", callback).setTitle(title).show();
    }

    /**
     * A tip with 确定 (onConfirm("")); leaving it by back calls onCancel().
     */
    public static void showTipDialog(Context context, String msg, final ConfirmCallback callback) {
        // Unlike the confirmBuilder dialogs this one stays cancelable, which is what lets the
        // OnCancelListener fire; it has no negative button.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm("");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    /**
     * The phone number as title over the message, with 拨打 (onConfirm("")) and 取消 (onCancel()).
     */
    public static void showCallDialog(Context context, String phone, String msg, ConfirmCallback callback) {
        // The dialog only reports the choice. Starting the call, for example with
        // CallUtils.callPhone, is left to the callback.
        confirmBuilder(context, msg, "拨打", callback).setTitle(phone).show();
    }

    /**
     * 拍照 calls onConfirm("camera"), 从相册选择 calls onCancel() (the caller opens the album there).
     */
    public static void showPhotoDialog(Activity activity, final ConfirmCallback callback) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is 拍照; any other index, here only 1, means the album. Leaving
                        // the list by back calls neither callback, since no cancel listener is
                        // set.
                        if (which == 0) {
                            callback.onConfirm("camera");
                        } else {
                            callback.onCancel();
                        }
                    }
                })
                .show();
    }

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.mCoreDimEnabled);
        dialog.setContentView(R.layout.base_loading_dialog);
        // Touches outside do not close the loading dialog. Cancelling is not otherwise turned off,
        // so back can still close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Builds the dialog without showing it, so callers can add a title first. Both button
     * listeners close over the same callback.
     */
    private static AlertDialog.Builder confirmBuilder(Context context, String msg, String confirmText,
                                                      final ConfirmCallback callback) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onConfirm gets an empty string here, unlike the "camera" value that
                        // showPhotoDialog passes.
                        callback.onConfirm("");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                });
    }
}
