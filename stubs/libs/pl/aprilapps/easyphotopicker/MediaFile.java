// Stand-in for EasyImage (not served): only what the app calls.
package pl.aprilapps.easyphotopicker;

import java.io.File;

/** A picked image, copied to a file of the app. */
public class MediaFile {

    private final File file;

    MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
