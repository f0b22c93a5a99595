/*
 * Holds the views of the floating player's media controls, looked up by id: a container, previous
 * and next buttons, a pause icon and a fullscreen icon. A parent binding reaches it through its
 * videoControls field, or it can be inflated on its own. The static methods pass the layout
 * resource to ViewDataBinding, whose concrete subclass fills these final fields in the
 * constructor.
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

public abstract class LayoutFloatingViewMediaControllerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlsContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fullscreen;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton next;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView pause;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton prev;

    /**
     * Stores each view the subclass found. This layout includes no other layout, so no child
     * binding is registered.
     */
    protected LayoutFloatingViewMediaControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout controlsContainer,
            androidx.appcompat.widget.AppCompatImageView fullscreen,
            androidx.appcompat.widget.AppCompatImageButton next,
            androidx.appcompat.widget.AppCompatImageView pause,
            androidx.appcompat.widget.AppCompatImageButton prev) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlsContainer = controlsContainer;
        this.fullscreen = fullscreen;
        this.next = next;
        this.pause = pause;
        this.prev = prev;
    }

    @NonNull
    public static LayoutFloatingViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFloatingViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated controls are added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutFloatingViewMediaControllerBinding>inflateInternal(inflater, R.layout.layout_floating_view_media_controller, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFloatingViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFloatingViewMediaControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view is detached and gets no layout parameters
        // from a container.
        return ViewDataBinding.<LayoutFloatingViewMediaControllerBinding>inflateInternal(inflater, R.layout.layout_floating_view_media_controller, null, false, component);
    }

    public static LayoutFloatingViewMediaControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFloatingViewMediaControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over an already inflated view, which must be the root of
        // layout_floating_view_media_controller; the result is cast to this type.
        return (LayoutFloatingViewMediaControllerBinding)bind(component, view, R.layout.layout_floating_view_media_controller);
    }
}
