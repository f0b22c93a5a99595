/*
 * Gives the activity_biso layout a typed entry point under Android data binding. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_biso, and each bind
 * overload ends in the base bind with the same id. The shorter forms pass
 * DataBindingUtil.getDefaultComponent(). No view fields or variables are declared, so callers
 * reach the layout only through getRoot().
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

public abstract class ActivityBisoBinding extends ViewDataBinding {
    protected ActivityBisoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityBisoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBisoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent supplies layout parameters; the inflated root is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityBisoBinding>inflateInternal(inflater, R.layout.activity_biso, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBisoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBisoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root in a hierarchy itself.
        return ViewDataBinding.<ActivityBisoBinding>inflateInternal(inflater, R.layout.activity_biso, null, false, component);
    }

    public static ActivityBisoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBisoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_biso, because the layout id
        // decides which binding the library returns.
        return (ActivityBisoBinding)bind(component, view, R.layout.activity_biso);
    }
}
