/*
 * Stand-in for me.iwf.photopicker (not served here): hands the choice on to the system's picker
 * and returns the chosen images as local file paths under KEY_SELECTED_PHOTOS, as the library
 * does. Camera, GIF and preview options are taken and left to the system picker.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the system's image picker and copies what is chosen into the cache, at most the
     * count asked for.
     */
    public static class PhotoPickerActivity extends Activity {
        private static final int PICK = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9) > 1);
            startActivityForResult(pick, PICK);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
                if (data.getClipData() != null) {
                    // The system picker has no count limit, so extra picks are dropped here,
                    // whereas the library's own grid stops selection at the count.
                    for (int i = 0; i < data.getClipData().getItemCount() && paths.size() < max; i++) {
                        copy(data.getClipData().getItemAt(i).getUri(), paths);
                    }
                } else if (data.getData() != null) {
                    copy(data.getData(), paths);
                }
            }
            if (paths.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths));
            }
            finish();
        }

        private void copy(Uri uri, ArrayList<String> paths) {
            // Paths name cache copies, not the original files the library returns, and always end
            // in .jpg whatever the image type.
            File file = new File(getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
