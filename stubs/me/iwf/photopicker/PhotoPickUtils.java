/*
 * Stand-in for the PhotoPickUtils of the modified PhotoPicker fork (me.iwf.photopicker, not
 * served): opens the preview and turns the picker's and the preview's results into PickHandler
 * calls.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class PhotoPickUtils {

    public static void goToPerviewByPad(ArrayList<String> photos, int position, Activity activity) {
        activity.startActivity(PhotoPreview.previewIntent(activity, photos, position));
    }

    /**
     * Opens the preview for the fragment, which hears back through onActivityResult; the
     * preview shows the photos and not their upload states.
     */
    public static void goToPerviewWithStatus(ArrayList<String> photos, ArrayList<Integer> statuses, int position,
                                             Activity activity, Fragment fragment) {
        fragment.startActivityForResult(PhotoPreview.previewIntent(activity, photos, position), PhotoPreview.REQUEST_CODE);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (requestCode != PhotoPicker.REQUEST_CODE && requestCode != PhotoPreview.REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            handler.onPickCancle();
            return;
        }
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) {
            handler.onPickFail("选择图片失败");
        } else if (requestCode == PhotoPicker.REQUEST_CODE) {
            handler.onPickSuccess(photos);
        } else {
            handler.onPreviewBack(photos);
        }
    }

    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos);

        void onPreviewBack(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();
    }
}
