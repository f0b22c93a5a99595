// Stand-in for EasyImage (not served): only what the app calls.
package pl.aprilapps.easyphotopicker;

/** What the chooser offers: the gallery, with the camera as an extra choice. */
public enum ChooserType {
    CAMERA_AND_GALLERY
}
