/*
 * Keeps the fragment_video_sms screen in step with a VideoSmsViewModel: it observes five boolean
 * LiveData values from the model, recolors three text views, shows or hides the progress overlay
 * and the background view, and sends clicks on three image views to the model. Updates flow in
 * three steps: setViewModel or a LiveData change sets a bit in mDirtyFlags under the object's lock
 * and asks for a rebind; executeBindings takes and clears the bits and re-reads only the values
 * whose bits are set, re-registering their observers; then it writes the results to the views.
 * Clicks pass through _internalCallbackOnClick, which reads the model at click time.
 */
package rw.afrikastream.afrikastream.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.afrikastream.mtnrw.R;
import com.google.android.material.tabs.TabLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

import rw.afrikastream.afrikastream.adapters.DataBindingAdaptersKt;
import rw.afrikastream.afrikastream.generated.callback.OnClickListener;
import rw.afrikastream.afrikastream.liveData.SingleLiveEvent;
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsViewModel;
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay;

/**
 * Implements OnClickListener.Listener so the three listeners built in the constructor can call
 * back into _internalCallbackOnClick with their source id.
 */
public class FragmentVideoSmsBindingImpl extends FragmentVideoSmsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 8 hold views that carry binding expressions and are found through their
        // layout tags, so only slots 9 to 15 need an id entry here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_cl, 9);
        sViewsWithIds.put(R.id.mtn_logo, 10);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.search_iv, 11);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.content_cl, 12);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.category_tabLayout, 13);
        sViewsWithIds.put(R.id.content_view_pager, 14);
        sViewsWithIds.put(rw.afrikastream.afrikastream.R.id.expandable_layout, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Dirty bits: 0x1 to 0x10 stand for the LiveData in registration slots 0 to 4 (intern, all,
     * progress, african, background), 0x20 for a new view model and 0x40 for a full invalidation;
     * the constructor replaces the -1 start value with 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoSmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 16 entries because the highest slot used is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVideoSmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers fix which view lands in which field: slots 1, 2 and 3 become the filter,
        // live TV and menu image views, 4 the background view and 8 the progress overlay.
        super(bindingComponent, root, 5
            , (TabLayout) bindings[13]
            , (ConstraintLayout) bindings[12]
            , (ViewPager) bindings[14]
            , (ExpandableLayout) bindings[15]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[10]
            , (ProgressLoadingOverlay) bindings[8]
            , (AppCompatImageView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[4]
            );
        // Clears the marker tags on the views that mapBindings found by tag; setRootTag then
        // stores this binding on the root.
        this.filterIv.setTag(null);
        this.liveTvsIv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.menuIv.setTag(null);
        this.progressOverlay.setTag(null);
        this.transparentBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 3);
        // Source ids 1, 2 and 3 are the numbers _internalCallbackOnClick switches on;
        // executeBindings attaches them to the filter, live TV and menu image views.
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this one bit re-reads
                // all five LiveData values and also reattaches the click listeners, which only the
                // 0x40 test covers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the view model, the same id passed to notifyPropertyChanged; any other
        // id returns false to show it was not applied.
        if (4 == variableId) {
            setViewModel((VideoSmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoSmsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every LiveData mask but not in the listener test, so a new model re-reads
            // all five values while the listeners stay, since they read mViewModel only when
            // clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 2 is the progress
        // LiveData and sets 0x4; an unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsInternCategorySelected((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAllCategorySelected((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressVisibility((SingleLiveEvent<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAfricanCategorySelected((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsBackGroundVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsInternCategorySelected(MutableLiveData<Boolean> ViewModelIsInternCategorySelected, int fieldId) {
        // A LiveData observer reports with fieldId 0; only then is the bit set and true returned,
        // and the base class requests a rebind on true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAllCategorySelected(MutableLiveData<Boolean> ViewModelIsAllCategorySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(SingleLiveEvent<Boolean> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAfricanCategorySelected(MutableLiveData<Boolean> ViewModelIsAfricanCategorySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBackGroundVisible(MutableLiveData<Boolean> ViewModelIsBackGroundVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a LiveData change that arrives while
        // views are being written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringViewModelIsAllCategorySelectedViewMboundView5AndroidColorLightOrangeViewMboundView5AndroidColorWhite = 0;
        int javaLangStringViewModelIsAfricanCategorySelectedViewMboundView7AndroidColorLightOrangeViewMboundView7AndroidColorWhite = 0;
        int javaLangStringViewModelIsInternCategorySelectedViewMboundView6AndroidColorLightOrangeViewMboundView6AndroidColorWhite = 0;
        // The model is read once into a local so the whole pass uses one instance even if the
        // field is replaced meanwhile.
        VideoSmsViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelIsAllCategorySelected = null;
        LiveData<Boolean> viewModelIsAfricanCategorySelected = null;
        LiveData<Boolean> viewModelIsBackGroundVisible = null;
        LiveData<Boolean> viewModelProgressVisibility = null;
        LiveData<Boolean> viewModelIsInternCategorySelected = null;
        Boolean viewModelIsAllCategorySelectedGetValue = null;
        Boolean viewModelIsInternCategorySelectedGetValue = null;
        Boolean viewModelIsAfricanCategorySelectedGetValue = null;
        Boolean viewModelIsBackGroundVisibleGetValue = null;
        Boolean viewModelProgressVisibilityGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInternCategorySelectedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCategorySelectedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAfricanCategorySelectedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBackGroundVisibleGetValue = false;
        // 0x7f covers all seven bits; if none is set, no value is read and each view update below
        // is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs when the intern LiveData (0x1), the model (0x20) or everything (0x40) is dirty.
            // Example: with only 0x4 dirty, 0x4 & 0x61 is 0, so this text view keeps its color.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isInternCategorySelected
                        viewModelIsInternCategorySelected = viewModel.isInternCategorySelected();
                    }
                    // Puts the current LiveData in slot 0 in place of the one observed before;
                    // with a null model, null is registered and the slot stops being watched.
                    // LiveData updates arrive only once the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelIsInternCategorySelected);


                    if (viewModelIsInternCategorySelected != null) {
                        // read viewModel.isInternCategorySelected.getValue()
                        viewModelIsInternCategorySelectedGetValue = viewModelIsInternCategorySelected.getValue();
                    }


                    // safeUnbox turns a null value into false, so an unset LiveData or a missing
                    // model counts as not selected.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsInternCategorySelectedGetValue = safeUnbox(viewModelIsInternCategorySelectedGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsInternCategorySelectedGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.isInternCategorySelected.getValue() ? @color/lightOrange : @color/white
                    javaLangStringViewModelIsInternCategorySelectedViewMboundView6AndroidColorLightOrangeViewMboundView6AndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsInternCategorySelectedGetValue) ? (getColorFromResource(mboundView6, rw.afrikastream.afrikastream.R.color.lightOrange)) : (getColorFromResource(mboundView6, rw.afrikastream.afrikastream.R.color.white)));
            }
            // Same steps for the all-category LiveData in slot 1, bit 0x2; its color, read from
            // the text view's resources, goes to the text view in slot 5: true gives lightOrange,
            // false or null gives white.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAllCategorySelected
                        viewModelIsAllCategorySelected = viewModel.isAllCategorySelected();
                    }
                    updateLiveDataRegistration(1, viewModelIsAllCategorySelected);


                    if (viewModelIsAllCategorySelected != null) {
                        // read viewModel.isAllCategorySelected.getValue()
                        viewModelIsAllCategorySelectedGetValue = viewModelIsAllCategorySelected.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCategorySelectedGetValue = safeUnbox(viewModelIsAllCategorySelectedGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCategorySelectedGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.isAllCategorySelected.getValue() ? @color/lightOrange : @color/white
                    javaLangStringViewModelIsAllCategorySelectedViewMboundView5AndroidColorLightOrangeViewMboundView5AndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAllCategorySelectedGetValue) ? (getColorFromResource(mboundView5, rw.afrikastream.afrikastream.R.color.lightOrange)) : (getColorFromResource(mboundView5, rw.afrikastream.afrikastream.R.color.white)));
            }
            // Progress LiveData in slot 2, bit 0x4; only the unboxed boolean is kept for the
            // overlay.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.getProgressVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelProgressVisibility);


                    if (viewModelProgressVisibility != null) {
                        // read viewModel.progressVisibility.getValue()
                        viewModelProgressVisibilityGetValue = viewModelProgressVisibility.getValue();
                    }


                    // Example: the model emits true, onFieldChange sets 0x4, and the pass runs
                    // only this block and the overlay update, passing true.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue = safeUnbox(viewModelProgressVisibilityGetValue);
            }
            // African-category LiveData in slot 3, bit 0x8, colors the text view in slot 7.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAfricanCategorySelected
                        viewModelIsAfricanCategorySelected = viewModel.isAfricanCategorySelected();
                    }
                    updateLiveDataRegistration(3, viewModelIsAfricanCategorySelected);


                    if (viewModelIsAfricanCategorySelected != null) {
                        // read viewModel.isAfricanCategorySelected.getValue()
                        viewModelIsAfricanCategorySelectedGetValue = viewModelIsAfricanCategorySelected.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsAfricanCategorySelectedGetValue = safeUnbox(viewModelIsAfricanCategorySelectedGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAfricanCategorySelectedGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.isAfricanCategorySelected.getValue() ? @color/lightOrange : @color/white
                    javaLangStringViewModelIsAfricanCategorySelectedViewMboundView7AndroidColorLightOrangeViewMboundView7AndroidColorWhite = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAfricanCategorySelectedGetValue) ? (getColorFromResource(mboundView7, rw.afrikastream.afrikastream.R.color.lightOrange)) : (getColorFromResource(mboundView7, rw.afrikastream.afrikastream.R.color.white)));
            }
            // Background LiveData in slot 4, bit 0x10, sets the visibility of the background view.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBackGroundVisible
                        viewModelIsBackGroundVisible = viewModel.isBackGroundVisible();
                    }
                    updateLiveDataRegistration(4, viewModelIsBackGroundVisible);


                    if (viewModelIsBackGroundVisible != null) {
                        // read viewModel.isBackGroundVisible.getValue()
                        viewModelIsBackGroundVisibleGetValue = viewModelIsBackGroundVisible.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsBackGroundVisibleGetValue = safeUnbox(viewModelIsBackGroundVisibleGetValue);
            }
        }
        // Each view is written under the same mask that computed its value, so it is touched only
        // when its source changed.
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView5.setTextColor(javaLangStringViewModelIsAllCategorySelectedViewMboundView5AndroidColorLightOrangeViewMboundView5AndroidColorWhite);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView6.setTextColor(javaLangStringViewModelIsInternCategorySelectedViewMboundView6AndroidColorLightOrangeViewMboundView6AndroidColorWhite);
        }
        // Listeners do not depend on the model, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

            this.filterIv.setOnClickListener(mCallback14);
            this.liveTvsIv.setOnClickListener(mCallback15);
            this.menuIv.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView7.setTextColor(javaLangStringViewModelIsAfricanCategorySelectedViewMboundView7AndroidColorLightOrangeViewMboundView7AndroidColorWhite);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null or unset LiveData reaches setVisibility as false.
            DataBindingAdaptersKt.setVisibility(this.progressOverlay, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            DataBindingAdaptersKt.setVisibility(this.transparentBackground, androidxDatabindingViewDataBindingSafeUnboxViewModelIsBackGroundVisibleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number each listener was built with; ids other than 1 to 3 do nothing.
        switch(sourceId) {
            // Source 2 is the live TV image view.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VideoSmsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the click is ignored instead of failing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLiveTvsClick();
                }
                break;
            }
            // Source 3 is the menu image view.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VideoSmsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onMenuClick();
                }
                break;
            }
            // Source 1 is the filter image view.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VideoSmsViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFilterClick();
                }
                break;
            }
        }
    }
}
