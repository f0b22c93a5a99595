/*
 * Gives typed access to the categoryNameTv text view of the item_sub_category layout and holds a
 * bindable SubCategoryItemState. Static factories inflate or bind the layout. Overloads without a
 * component use the default component and forward to versions that pass R.layout.item_sub_category
 * to ViewDataBinding. ItemSubCategoryBindingImpl implements setState and binds the text, color and
 * row clicks.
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

public abstract class ItemSubCategoryBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView categoryNameTv;

    /**
     * Null until setState runs. The subclass reads it while binding and again when the row is
     * clicked.
     */
    @Bindable
    protected rw.afrikastream.afrikastream.ui.video_sms.subCategoryAdapter.SubCategoryItemState mState;

    /**
     * _localFieldCount is 2 here: the state's name and selection LiveData are each observed.
     */
    protected ItemSubCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView categoryNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryNameTv = categoryNameTv;
    }

    /**
     * Abstract because storing the state must also set a dirty bit and request a rebind.
     */
    public abstract void setState(@Nullable rw.afrikastream.afrikastream.ui.video_sms.subCategoryAdapter.SubCategoryItemState state);

    @Nullable
    public rw.afrikastream.afrikastream.ui.video_sms.subCategoryAdapter.SubCategoryItemState getState() {
        return mState;
    }

    @NonNull
    public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass through unchanged to inflateInternal.
        return ViewDataBinding.<ItemSubCategoryBinding>inflateInternal(inflater, R.layout.item_sub_category, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment; the caller must add the returned root.
        return ViewDataBinding.<ItemSubCategoryBinding>inflateInternal(inflater, R.layout.item_sub_category, null, false, component);
    }

    public static ItemSubCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSubCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of item_sub_category.
        return (ItemSubCategoryBinding)bind(component, view, R.layout.item_sub_category);
    }
}
