/*
 * Declares the binding for the fragment_choose_category layout. Its apply, choose-all and
 * back-arrow controls and category RecyclerView are final fields set once in the constructor, and
 * a bindable ChooseCategoryViewModel reference drives them. setViewModel is left to the concrete
 * subclass, which stores the model in mViewModel and schedules a rebind; getViewModel reads it
 * back. The static inflate and bind overloads all end in ViewDataBinding with this layout id.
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

public abstract class FragmentChooseCategoryBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton applyBtn;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backArrow;

    @NonNull
    public final com.google.android.material.button.MaterialButton chooseAllBtn;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView videoCategoryRv;

    /**
     * Protected so the subclass can write it in setViewModel and read it when binding and when
     * handling clicks. It is null until set.
     */
    @Bindable
    protected rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel mViewModel;

    /**
     * The subclass passes 2 for _localFieldCount, one for each LiveData it observes on the view
     * model.
     */
    protected FragmentChooseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.button.MaterialButton applyBtn,
            androidx.appcompat.widget.AppCompatImageView backArrow,
            com.google.android.material.button.MaterialButton chooseAllBtn,
            androidx.recyclerview.widget.RecyclerView videoCategoryRv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.backArrow = backArrow;
        this.chooseAllBtn = chooseAllBtn;
        this.videoCategoryRv = videoCategoryRv;
    }

    /**
     * The concrete subclass stores the model, marks it dirty and requests a rebind. Passing null
     * clears the model, after which clicks do nothing.
     */
    public abstract void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel viewModel);

    @Nullable
    public rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryViewModel getViewModel() {
        // Returns whatever setViewModel stored last, or null.
        return mViewModel;
    }

    @NonNull
    public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChooseCategoryBinding>inflateInternal(inflater, R.layout.fragment_choose_category, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root comes back detached.
        return ViewDataBinding.<FragmentChooseCategoryBinding>inflateInternal(inflater, R.layout.fragment_choose_category, null, false, component);
    }

    public static FragmentChooseCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout.
        return (FragmentChooseCategoryBinding)bind(component, view, R.layout.fragment_choose_category);
    }
}
