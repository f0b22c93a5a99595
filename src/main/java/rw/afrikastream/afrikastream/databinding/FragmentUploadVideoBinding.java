/*
 * Holds references to the eight views of the fragment_upload_video layout (location field, preview
 * image, title and description editors with their emoji buttons, a container and the upload image)
 * and offers static factories that either inflate that layout or wrap a view already inflated from
 * it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_upload_video, so the layout id is fixed here. The
 * class declares no bindable variables, only view fields.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText;

public abstract class FragmentUploadVideoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton btnDescEmoji;
    @NonNull
    public final AppCompatImageButton btnTitleEmoji;
    @NonNull
    public final ConstraintLayout constraintLayoutVideo;
    @NonNull
    public final AutoCompleteTextView etLocation;
    @NonNull
    public final EmojiEditText etVideoDescription;
    @NonNull
    public final EmojiEditText etVideoTitle;
    @NonNull
    public final AppCompatImageView ivVideo;
    @NonNull
    public final AppCompatImageView upload;
    /**
     * Receives views already located by the subclass and keeps them in final fields;
     * _localFieldCount sizes the base class's table of observed fields, and the subclass passes 0
     * because it observes nothing.
     */
    protected FragmentUploadVideoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageButton btnDescEmoji,
            AppCompatImageButton btnTitleEmoji, ConstraintLayout constraintLayoutVideo,
            AutoCompleteTextView etLocation, EmojiEditText etVideoDescription,
            EmojiEditText etVideoTitle, AppCompatImageView ivVideo, AppCompatImageView upload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDescEmoji = btnDescEmoji;
        this.btnTitleEmoji = btnTitleEmoji;
        this.constraintLayoutVideo = constraintLayoutVideo;
        this.etLocation = etLocation;
        this.etVideoDescription = etVideoDescription;
        this.etVideoTitle = etVideoTitle;
        this.ivVideo = ivVideo;
        this.upload = upload;
    }

    /**
     * Uses the default binding component from DataBindingUtil; with attachToRoot false, root only
     * supplies layout parameters and the inflated view is not added to it.
     */
    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentUploadVideoBinding>inflateInternal(inflater, R.layout.fragment_upload_video, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, as if root were null and attachToRoot false, so the root view gets
     * no layout parameters from a parent.
     */
    @NonNull
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentUploadVideoBinding>inflateInternal(inflater, R.layout.fragment_upload_video, null, false, component);
    }

    /**
     * Wraps an already inflated view; it must come from fragment_upload_video, because the binding
     * found for that layout id is cast to this type.
     */
    public static FragmentUploadVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUploadVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentUploadVideoBinding)bind(component, view, R.layout.fragment_upload_video);
    }
}
