/*
 * Holds the views of the floating video layout, looked up by id: a close icon, a loading spinner,
 * the ExoPlayer view, a countdown view and the binding of the included media controls. The static
 * inflate and bind methods pass the layout resource to ViewDataBinding. ViewDataBinding returns
 * the concrete LayoutFloatingVideoServiceBindingImpl, whose constructor fills these final fields.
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

public abstract class LayoutFloatingVideoServiceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIv;

    @NonNull
    public final android.widget.ProgressBar loadingVideo;

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView player;

    @NonNull
    public final rw.afrikastream.afrikastream.views.CustomCountDownView timerView;

    @NonNull
    public final LayoutFloatingViewMediaControllerBinding videoControls;

    protected LayoutFloatingVideoServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView closeIv,
            android.widget.ProgressBar loadingVideo,
            com.google.android.exoplayer2.ui.PlayerView player,
            rw.afrikastream.afrikastream.views.CustomCountDownView timerView,
            LayoutFloatingViewMediaControllerBinding videoControls) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.loadingVideo = loadingVideo;
        this.player = player;
        this.timerView = timerView;
        this.videoControls = videoControls;
        // Links the included controls binding to this one as its container, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(this.videoControls);
    }

    @NonNull
    public static LayoutFloatingVideoServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which stays null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFloatingVideoServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_floating_video_service. With attachToRoot true the inflated tree is
        // added to root; otherwise root only supplies layout parameters.
        return ViewDataBinding.<LayoutFloatingVideoServiceBinding>inflateInternal(inflater, R.layout.layout_floating_video_service, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFloatingVideoServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFloatingVideoServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is inflated detached and gets no layout parameters from a
        // container.
        return ViewDataBinding.<LayoutFloatingVideoServiceBinding>inflateInternal(inflater, R.layout.layout_floating_video_service, null, false, component);
    }

    public static LayoutFloatingVideoServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFloatingVideoServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over a view that is already inflated, which must be the root of
        // layout_floating_video_service; the result is then cast to this type.
        return (LayoutFloatingVideoServiceBinding)bind(component, view, R.layout.layout_floating_video_service);
    }
}
