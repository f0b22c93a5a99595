package rw.afrikastream.afrikastream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import rw.afrikastream.afrikastream.R;

public abstract class FragmentDialogMessagesBinding extends ViewDataBinding {
    /**
     * Each public view field is final and set once by the constructor, so a binding instance
     * always refers to the views of the one hierarchy it was built from.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtBlockUser;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtClearHistory;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtDeleteChat;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtReport;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtSearch;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtShowUsers;

    /**
     * All seven parameters are text views of the same type and are assigned by position, so the
     * subclass must supply them in this order: block user, cancel, clear history, delete chat,
     * report, search, show users.
     */
    protected FragmentDialogMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView txtBlockUser,
            androidx.appcompat.widget.AppCompatTextView txtCancel,
            androidx.appcompat.widget.AppCompatTextView txtClearHistory,
            androidx.appcompat.widget.AppCompatTextView txtDeleteChat,
            androidx.appcompat.widget.AppCompatTextView txtReport,
            androidx.appcompat.widget.AppCompatTextView txtSearch,
            androidx.appcompat.widget.AppCompatTextView txtShowUsers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtBlockUser = txtBlockUser;
        this.txtCancel = txtCancel;
        this.txtClearHistory = txtClearHistory;
        this.txtDeleteChat = txtDeleteChat;
        this.txtReport = txtReport;
        this.txtSearch = txtSearch;
        this.txtShowUsers = txtShowUsers;
    }

    /**
     * Passing attachToRoot true adds the inflated view to root; with false the root only
     * contributes layout parameters.
     */
    @NonNull
    public static FragmentDialogMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogMessagesBinding>inflateInternal(inflater, R.layout.fragment_dialog_messages, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and false for attaching, so no container layout parameters are
        // applied to the result.
        return ViewDataBinding.<FragmentDialogMessagesBinding>inflateInternal(inflater, R.layout.fragment_dialog_messages, null, false, component);
    }

    /**
     * For a view already inflated from this layout; returns a binding over it instead of inflating
     * again.
     */
    public static FragmentDialogMessagesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogMessagesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogMessagesBinding)bind(component, view, R.layout.fragment_dialog_messages);
    }
}
