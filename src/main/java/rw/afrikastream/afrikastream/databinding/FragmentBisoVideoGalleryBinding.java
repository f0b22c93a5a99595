/*
 * Declares the binding for the fragment_biso_video_gallery layout, exposing its toolbar and
 * gallery RecyclerView as final fields set once by the constructor. Every static inflate and bind
 * overload ends in ViewDataBinding with this layout id and returns the concrete subclass.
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

public abstract class FragmentBisoVideoGalleryBinding extends ViewDataBinding {
    /**
     * The gallery list. Nothing here sets its adapter or layout manager, so the caller must.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGallery;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The subclass passes the views in this order and 0 for _localFieldCount, since nothing is
     * observed.
     */
    protected FragmentBisoVideoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView rvGallery,
            androidx.appcompat.widget.Toolbar toolbar) {
        // The fields are final and set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvGallery = rvGallery;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentBisoVideoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless the app sets it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBisoVideoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBisoVideoGalleryBinding>inflateInternal(inflater, R.layout.fragment_biso_video_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBisoVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBisoVideoGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attach false: the root view comes back detached.
        return ViewDataBinding.<FragmentBisoVideoGalleryBinding>inflateInternal(inflater, R.layout.fragment_biso_video_gallery, null, false, component);
    }

    public static FragmentBisoVideoGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBisoVideoGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_biso_video_gallery layout.
        return (FragmentBisoVideoGalleryBinding)bind(component, view, R.layout.fragment_biso_video_gallery);
    }
}
