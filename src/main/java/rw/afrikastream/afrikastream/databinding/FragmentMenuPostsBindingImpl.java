/*
 * Binds the who-can-post settings screen to a PostsViewModel. Three LiveData<Boolean> flags on the
 * model drive which option shows its check image and an orange label. Taps on the back arrow and
 * the three option labels are sent back to the model. State moves through a bitmask of dirty
 * flags. Setting the model, invalidating everything or a change in one of the three observed
 * LiveData sets bits under a lock. executeBindings then takes the bits and refreshes only the
 * views whose inputs changed, re-registering LiveData observers as it reads them.
 */
package rw.afrikastream.afrikastream.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.afrikastream.mtnrw.R;

public class FragmentMenuPostsBindingImpl extends FragmentMenuPostsBinding implements rw.afrikastream.afrikastream.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings has nothing to merge.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are given slots 8 to 14 of the bindings
        // array; slots 0 to 7 hold views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_cl, 8);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.settings_title_tv, 9);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.who_post_tv, 10);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.who_post_divider, 11);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.everybody_divider, 12);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.followers_divider, 13);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.direct_message_divider, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    // dirty flag bits
    private long mDirtyFlags = -1L;

    /**
     * mapBindings scans root into a 15-slot array, one slot per located view, which the private
     * constructor unpacks.
     */
    public FragmentMenuPostsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMenuPostsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots (0 followers, 1 only-me, 2 everybody),
        // matching the ids used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views.
        this.backArrow.setTag(null);
        this.containerLl.setTag(null);
        this.everybodyCheck.setTag(null);
        this.everybodyTv.setTag(null);
        this.followersCheck.setTag(null);
        this.followersTv.setTag(null);
        this.onlyMeCheck.setTag(null);
        this.onlyMeTv.setTag(null);
        // Stores this binding on the root view so that bind can later recover it from that view.
        setRootTag(root);
        // listeners
        mCallback47 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 4);
        // The second argument is the sourceId that _internalCallbackOnClick switches on: 1 back, 2
        // everybody, 3 followers, 4 only-me.
        mCallback45 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 2);
        mCallback46 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 3);
        mCallback44 = new rw.afrikastream.afrikastream.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass so the listeners are installed and all three flags are read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask that executeBindings tests, so one full invalidation
                // reruns every section, including listener installation.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this reports pending work even before invalidateAll
            // runs; it becomes false only after executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable; any other id returns false, so the caller knows
        // this binding has no such variable.
        if (4 == variableId) {
            setViewModel((rw.afrikastream.afrikastream.ui.menu.posts.PostsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable rw.afrikastream.afrikastream.ui.menu.posts.PostsViewModel ViewModel) {
        this.postsViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three section masks, so a new model makes every LiveData be
            // read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index used in executeBindings; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNewFollowersSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsOnlyMeSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEverybodySelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNewFollowersSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsNewFollowersSelected, int fieldId) {
        // fieldId 0 means the whole LiveData changed; bits 0x1, 0x2 and 0x4 record which of the
        // three flags did, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnlyMeSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOnlyMeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEverybodySelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEverybodySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsNewFollowersSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOnlyMeSelected = null;
        rw.afrikastream.afrikastream.ui.menu.posts.PostsViewModel viewModel = postsViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEverybodySelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNewFollowersSelected = null;
        boolean viewModelIsOnlyMeSelectedGetValue = false;
        boolean viewModelIsEverybodySelectedGetValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, meaning a full invalidation, a new model, or a change in
            // the followers flag.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNewFollowersSelected()
                        viewModelIsNewFollowersSelected = viewModel.isNewFollowersSelected();
                    }
                    // Runs even when the LiveData is null: a null model unregisters slot 0, and a
                    // different LiveData replaces the old observer.
                    updateLiveDataRegistration(0, viewModelIsNewFollowersSelected);


                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // value shows the option as unselected.
                    if (viewModelIsNewFollowersSelected != null) {
                        // read viewModel.isNewFollowersSelected().getValue()
                        viewModelIsNewFollowersSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNewFollowersSelected.getValue());
                    }
                // Bits 0x80 and 0x100 only record in the local copy which branch was taken;
                // nothing later in this method tests them.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsNewFollowersSelectedGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            // 0x1a = 0x10 | 0x8 | 0x2, covering the only-me flag; its branch bits are 0x20 and
            // 0x40.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOnlyMeSelected()
                        viewModelIsOnlyMeSelected = viewModel.isOnlyMeSelected();
                    }
                    updateLiveDataRegistration(1, viewModelIsOnlyMeSelected);


                    if (viewModelIsOnlyMeSelected != null) {
                        // read viewModel.isOnlyMeSelected().getValue()
                        viewModelIsOnlyMeSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnlyMeSelected.getValue());
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelIsOnlyMeSelectedGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, covering the everybody flag; its branch bits are 0x200 and
            // 0x400.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEverybodySelected()
                        viewModelIsEverybodySelected = viewModel.isEverybodySelected();
                    }
                    updateLiveDataRegistration(2, viewModelIsEverybodySelected);


                    if (viewModelIsEverybodySelected != null) {
                        // read viewModel.isEverybodySelected().getValue()
                        viewModelIsEverybodySelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEverybodySelected.getValue());
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsEverybodySelectedGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // Listeners are set only on a full invalidation because they do not depend on the model;
        // each click reads postsViewModel when it happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backArrow.setOnClickListener(mCallback44);
            this.everybodyTv.setOnClickListener(mCallback45);
            this.followersTv.setOnClickListener(mCallback46);
            this.onlyMeTv.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: isEverybodySelected posts true, so onFieldChange(2, …, 0) sets 0x4. Here
            // dirtyFlags is 0x4, and only the 0x1c sections run: everybodyCheck receives true and
            // everybodyTv turns lightOrange, while the other rows are untouched.
            rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt.setVisibility(this.everybodyCheck, viewModelIsEverybodySelectedGetValue);
            this.everybodyTv.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(everybodyTv, viewModelIsEverybodySelectedGetValue ? rw.afrikastream.afrikastream.R.color.lightOrange : rw.afrikastream.afrikastream.R.color.white));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Followers row: the check image gets the flag and the label is lightOrange when true,
            // white otherwise.
            rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt.setVisibility(this.followersCheck, viewModelIsNewFollowersSelectedGetValue);
            this.followersTv.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(followersTv, viewModelIsNewFollowersSelectedGetValue ? rw.afrikastream.afrikastream.R.color.lightOrange : rw.afrikastream.afrikastream.R.color.white));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Only-me row, handled the same way as the other two rows.
            rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt.setVisibility(this.onlyMeCheck, viewModelIsOnlyMeSelectedGetValue);
            this.onlyMeTv.setTextColor(androidx.databinding.ViewDataBinding.getColorFromResource(onlyMeTv, viewModelIsOnlyMeSelectedGetValue ? rw.afrikastream.afrikastream.R.color.lightOrange : rw.afrikastream.afrikastream.R.color.white));
        }
    }
    // dispatches a click by the callback id given to each listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time, so a tap before setViewModel, or after setting null,
        // does nothing.
        rw.afrikastream.afrikastream.ui.menu.posts.PostsViewModel viewModel = postsViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEveryBodyClick();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFollowersClick();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOnlyMeClick();
                }
                break;
            }
        }
    }
}
