/*
 * Builds a new Dialog on each call to initiatePopupWithGlide. The dialog holds a FrameLayout with
 * the image and, optionally, a close icon on top of it. The flags and the colour are read only at
 * that call, so the setters must run before it and do not change a popup already shown.
 */
package rw.afrikastream.afrikastream.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows an image from a URL in a popup over the screen, optionally full screen, with a close
 * icon unless hidden; a tap on the image can close it.
 */
public class ImagePopup {

    private final Context context;
    private int backgroundColor = Color.BLACK;
    /**
     * All three flags start false: a windowed dialog, a visible close icon, and no action on a tap
     * on the image.
     */
    private boolean fullScreen, hideCloseIcon, imageOnClickClose;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isHideCloseIcon() {
        return hideCloseIcon;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public boolean isImageOnClickClose() {
        return imageOnClickClose;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    /** Loads the image with Glide and shows the popup. */
    public void initiatePopupWithGlide(String imageUrl) {
        // The full-screen theme also removes the title bar.
        Dialog dialog = fullScreen ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(context);
        FrameLayout layout = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // The image fills the width, and adjustViewBounds lets its wrapped height follow the
        // image's aspect ratio.
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!hideCloseIcon) {
            ImageView close = new ImageView(context);
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(v -> dialog.dismiss());
            // The icon is added after the image, so it is drawn on top of it, at the FrameLayout's
            // default top-start corner.
            layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (imageOnClickClose) image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(layout);
        // The colour fills the window area around the image; the null check covers a dialog with
        // no window.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        // The load starts before show(), and the image appears in the view once Glide has it
        // ready.
        Glide.with(context).load(imageUrl).into(image);
        dialog.show();
    }
}
