/*
 * Exposes three views of the report-post layout (reportsList, toolbar and tvNoReportTypes) as
 * public final fields and creates bindings for that layout. The inflate overloads build a new tree
 * from R.layout.fragment_report_post, and the bind overloads wrap an existing one. The overloads
 * without a component argument delegate to the deprecated ones with the default component.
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

public abstract class FragmentReportPostBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reportsList;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvNoReportTypes;

    protected FragmentReportPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.recyclerview.widget.RecyclerView reportsList,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.TextView tvNoReportTypes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportsList = reportsList;
        this.toolbar = toolbar;
        this.tvNoReportTypes = tvNoReportTypes;
    }

    @NonNull
    public static FragmentReportPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReportPostBinding>inflateInternal(inflater, R.layout.fragment_report_post, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReportPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReportPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the returned root has no parent layout parameters.
        return ViewDataBinding.<FragmentReportPostBinding>inflateInternal(inflater, R.layout.fragment_report_post, null, false, component);
    }

    public static FragmentReportPostBinding bind(@NonNull View view) {
        // Uses the default component when binding a view already inflated from
        // fragment_report_post.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReportPostBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentReportPostBinding)bind(component, view, R.layout.fragment_report_post);
    }
}
