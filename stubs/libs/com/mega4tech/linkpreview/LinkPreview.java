// Stand-in for linkpreview (not served): only what the app calls.
package com.mega4tech.linkpreview;

/** The title and image URL of a web page. */
public class LinkPreview {

    private final String title;
    private final String imageFile;

    public LinkPreview(String title, String imageFile) {
        this.title = title;
        this.imageFile = imageFile;
    }

    public String getTitle() {
        return title;
    }

    public String getImageFile() {
        return imageFile;
    }
}
