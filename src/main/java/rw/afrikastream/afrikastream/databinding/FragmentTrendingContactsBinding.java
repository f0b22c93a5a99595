/*
 * Creates bindings for the trending-contacts layout; it declares no view fields, so callers reach
 * its views through getRoot. The inflate overloads build a new tree from
 * R.layout.fragment_trending_contacts, and the bind overloads wrap an existing one. The overloads
 * without a component argument pass the default component to the deprecated ones.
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

public abstract class FragmentTrendingContactsBinding extends ViewDataBinding {
    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; nothing else is set up here.
     */
    protected FragmentTrendingContactsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentTrendingContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrendingContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTrendingContactsBinding>inflateInternal(inflater, R.layout.fragment_trending_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTrendingContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTrendingContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the tree is inflated detached, without parent layout
        // parameters.
        return ViewDataBinding.<FragmentTrendingContactsBinding>inflateInternal(inflater, R.layout.fragment_trending_contacts, null, false, component);
    }

    public static FragmentTrendingContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTrendingContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class built for the view, which the cast depends on.
        return (FragmentTrendingContactsBinding)bind(component, view, R.layout.fragment_trending_contacts);
    }
}
