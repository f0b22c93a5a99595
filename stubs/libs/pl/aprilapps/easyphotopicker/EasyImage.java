// Stand-in for EasyImage (not served): only what the app calls.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the camera, the gallery or a chooser of both from a fragment, and copies the image picked to a
 * file in the app's cache folder. The camera gives its preview-size picture (no file is shared with it).
 */
public class EasyImage {

    private static final int REQUEST_CHOOSER = 34961;
    private static final int REQUEST_CAMERA = 34962;
    private static final int REQUEST_GALLERY = 34963;

    private final Context context;
    private final ChooserType chooserType;
    private final boolean copyImagesToPublicGalleryFolder;

    private EasyImage(Builder builder) {
        context = builder.context;
        chooserType = builder.chooserType;
        copyImagesToPublicGalleryFolder = builder.copyImagesToPublicGalleryFolder;
    }

    public void openChooser(Fragment fragment) {
        Intent chooser = Intent.createChooser(galleryIntent(), null);
        if (chooserType == ChooserType.CAMERA_AND_GALLERY) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        fragment.startActivityForResult(chooser, REQUEST_CHOOSER);
    }

    public void openCameraForImage(Fragment fragment) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openGallery(Fragment fragment) {
        fragment.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    /** Handles the results of the requests above; other results are left alone. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        MediaSource source = requestCode == REQUEST_CAMERA ? MediaSource.CAMERA_IMAGE
                : requestCode == REQUEST_GALLERY ? MediaSource.GALLERY
                : requestCode == REQUEST_CHOOSER ? MediaSource.CHOOSER : null;
        if (source == null) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCanceled(source);
            return;
        }
        File file = new File(activity.getCacheDir(), "EasyImage_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Uri picked = data.getData();
            if (picked != null) {
                source = MediaSource.GALLERY;
                try (InputStream in = activity.getContentResolver().openInputStream(picked)) {
                    if (in == null) throw new IOException("Cannot read " + picked);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else {
                source = MediaSource.CAMERA_IMAGE;
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) throw new IOException("The camera gave no picture");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException e) {
            callback.onImagePickerError(e, source);
            return;
        }
        if (copyImagesToPublicGalleryFolder) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (IOException e) {
                callback.onImagePickerError(e, source);
                return;
            }
        }
        callback.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, source);
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public static class Builder {

        private final Context context;
        private ChooserType chooserType = ChooserType.CAMERA_AND_GALLERY;
        private boolean copyImagesToPublicGalleryFolder;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setChooserType(ChooserType chooserType) {
            this.chooserType = chooserType;
            return this;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            this.copyImagesToPublicGalleryFolder = copy;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(this);
        }
    }
}
