/*
 * Starts camera, gallery and crop activities for the calling Activity. Each uses its own request
 * code, 1, 2 or 4, so onActivityResult can tell the answers apart. The camera writes to a fixed
 * file name, and the crop writes to a URI the caller supplies, for example one built from
 * getCropPath.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、相册选图与裁剪。结果码：1 拍照，2 相册，4 裁剪。
 */
public class PhotoUtils {
    public static final String CAMERA_PHOTO_PATH = "/camera_photo.jpg";

    public static String getCameraPath() {
        return Environment.getExternalStorageDirectory().getPath() + CAMERA_PHOTO_PATH;
    }

    public static String getCropPath(Activity activity) {
        // Returns null when the app-specific external pictures directory is unavailable, so a
        // caller must check before building a URI from it.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        return new File(dir, "crop_photo.jpg").getPath();
    }

    public static void takePhoto(Activity activity) {
        File file;
        // The external path is used only when storage is mounted; otherwise the photo goes to the
        // app's internal files directory under the same name.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(getCameraPath());
        } else {
            file = new File(activity.getFilesDir() + CAMERA_PHOTO_PATH);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to this file instead of
        // returning a thumbnail in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 1);
    }

    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    public static void startCrop(Activity activity, Uri source, int width, int height, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Lets the crop activity read the source URI and write to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        // Aspect ratio and output size both come from width and height, so 300 by 300 gives a
        // square crop scaled to exactly 300 by 300 pixels.
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false, the cropper writes to EXTRA_OUTPUT and returns no bitmap in the
        // Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, 4);
    }
}
