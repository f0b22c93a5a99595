/*
 * Gives typed access to the single categoryBtn button of the item_choose_category layout and holds
 * a bindable CategoryItemState. Static factories inflate or bind that layout. Overloads without a
 * component use the default component and forward to versions that pass
 * R.layout.item_choose_category to ViewDataBinding. ItemChooseCategoryBindingImpl implements
 * setState and the binding of text and clicks.
 */
package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class ItemChooseCategoryBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton categoryBtn;

    /**
     * Read by the subclass both when binding and at click time, and returned by getState; it is
     * null until setState runs.
     */
    @Bindable
    protected rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState mState;

    /**
     * _localFieldCount is 1 for this layout: one LiveData from the state is observed.
     */
    protected ItemChooseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton categoryBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryBtn = categoryBtn;
    }

    /**
     * Abstract because storing the state must also set a dirty bit and request a rebind.
     */
    public abstract void setState(@Nullable rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState state);

    @Nullable
    public rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter.CategoryItemState getState() {
        return mState;
    }

    @NonNull
    public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through unchanged to inflateInternal.
        return ViewDataBinding.<ItemChooseCategoryBinding>inflateInternal(inflater, R.layout.item_choose_category, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the view itself.
        return ViewDataBinding.<ItemChooseCategoryBinding>inflateInternal(inflater, R.layout.item_choose_category, null, false, component);
    }

    public static ItemChooseCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChooseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of item_choose_category.
        return (ItemChooseCategoryBinding)bind(component, view, R.layout.item_choose_category);
    }
}
