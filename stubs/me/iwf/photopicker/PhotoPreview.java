/*
 * Stand-in for donglua's PhotoPreview (me.iwf.photopicker, a modified fork, not served): shows the
 * photos in the app's preview screen (PhotoPerviewActivity), from the given one on.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    static Intent previewIntent(Context context, ArrayList<String> photos, int currentItem) {
        return new Intent(context, PhotoPerviewActivity.class)
                .putExtra("current_item", currentItem)
                .putStringArrayListExtra("photos", photos);
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public void startOnlyPreview(Activity activity) {
            activity.startActivity(previewIntent(activity, photos, currentItem));
        }

        public void startOnlyPreview(Context context, Fragment fragment) {
            fragment.startActivity(previewIntent(context, photos, currentItem));
        }
    }
}
