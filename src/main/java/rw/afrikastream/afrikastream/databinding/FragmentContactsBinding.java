/*
 * Holds the toolbar, search view, tab layout and view pager of the contacts screen as final,
 * non-null fields. Static factories either inflate fragment_contacts or wrap a view already
 * inflated from it. All overloads end in ViewDataBinding's inflateInternal or bind with that
 * layout id, and the binding returned there sets the fields via the protected constructor before
 * any caller reads them.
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

public abstract class FragmentContactsBinding extends ViewDataBinding {
    @NonNull
    public final com.miguelcatalan.materialsearchview.MaterialSearchView searchView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.viewpager.widget.ViewPager vpContacts;

    /**
     * The parameter order here decides which cast slot in the subclass feeds which field, so the
     * two must change together.
     */
    protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.miguelcatalan.materialsearchview.MaterialSearchView searchView,
            com.google.android.material.tabs.TabLayout tabLayout,
            androidx.appcompat.widget.Toolbar toolbar,
            androidx.viewpager.widget.ViewPager vpContacts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.vpContacts = vpContacts;
    }

    /**
     * Uses the default component. Root supplies layout params, and attachToRoot decides whether
     * the new view is also added to it.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
    }

    /**
     * Without a parent, the inflated view receives no container layout params.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
    }

    public static FragmentContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed in must be the root of fragment_contacts, since that layout id is handed to
     * bind; the result is cast to this type.
     */
    @Deprecated
    public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
    }
}
