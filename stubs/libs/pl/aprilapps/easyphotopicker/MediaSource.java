// Stand-in for EasyImage (not served): only what the app calls.
package pl.aprilapps.easyphotopicker;

/** Where a picked image came from (CHOOSER while it is unknown, e.g. for a cancelled chooser). */
public enum MediaSource {
    CHOOSER, CAMERA_IMAGE, GALLERY
}
