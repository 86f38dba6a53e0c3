package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;

public class ShareDialogUtils {

    /**
     * A dialog at the bottom with the three ways to share; the listener gets the chosen item's id:
     * 1 小程序, 2 朋友圈图片, 3 QQ链接.
     */
    public static void showShareDialog(Activity activity, final OnShareItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"小程序", "朋友圈图片", "QQ链接"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(which + 1);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
