/*
 * Creates bindings for the photo-fullscreen layout, which exposes no view fields, so its views are
 * reached only through getRoot. The inflate overloads build a new tree from
 * R.layout.fragment_photo_fullscreen, and the bind overloads attach to an existing one. The
 * overloads without a component argument call the deprecated ones with the default component.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class FragmentPhotoFullscreenBinding extends ViewDataBinding {
    protected FragmentPhotoFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentPhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhotoFullscreenBinding>inflateInternal(inflater, R.layout.fragment_photo_fullscreen, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhotoFullscreenBinding>inflateInternal(inflater, R.layout.fragment_photo_fullscreen, null, false, component);
    }

    public static FragmentPhotoFullscreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhotoFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here selects the binding class built for the view, which the cast
        // relies on.
        return (FragmentPhotoFullscreenBinding)bind(component, view, R.layout.fragment_photo_fullscreen);
    }
}
