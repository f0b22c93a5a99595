// Stand-in for linkpreview (not served): only what the app calls.
package com.mega4tech.linkpreview;

/** Called on the main thread. */
public interface GetLinkPreviewListener {

    void onSuccess(LinkPreview linkPreview);

    void onFailed(Exception e);
}
