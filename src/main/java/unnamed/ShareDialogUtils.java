package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

public class ShareDialogUtils {

    /**
     * A dialog at the bottom with the three ways to share; the listener gets the chosen item:
     * 0 朋友圈图片, 1 QQ链接, 2 小程序.
     */
    public static void showShareDialog(Activity activity, final OnShareItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"朋友圈图片", "QQ链接", "小程序"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(which);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
