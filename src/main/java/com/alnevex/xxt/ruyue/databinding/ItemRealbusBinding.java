/*
 * Binds a BusLineInfo view model to a real-time bus view inside a list row and rebinds when that
 * model reports a change. setViewModel registers this binding as a listener on the model at local
 * field 0, stores it and sets dirty bit 0x1. Model notifications reach onFieldChange, and then
 * onChangeViewModel, which sets the same bit. invalidateAll sets bit 0x2 instead. executeBindings
 * clears both bits under the lock, and if either was set it passes the current model, possibly
 * null, to RealBusViewBinder.bind together with realBusView.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.adapter2.RealBusViewBinder;
import com.alnevex.xxt.ruyue.viewmodel.bus.BusLineInfo;
import com.alnevex.xxt.ruyue.widget.realBus.RealBusView;

public class ItemRealbusBinding extends ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The footer is the only view found by id and takes slot 2. realBusView in slot 1 is found
        // through its binding tag.
        sViewsWithIds.put(R.id.footer_view, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final View footerView;
    @android.support.annotation.NonNull
    private final RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    public final RealBusView realBusView;

    // bit 0x1: view model changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1;
    // private BusLineInfo object (viewModel)
    @Nullable
    private BusLineInfo mViewModel;

    public ItemRealbusBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observed-field slot. setViewModel and onFieldChange both use it as
        // local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.footerView = (View) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.realBusView = (RealBusView) bindings[1];
        this.realBusView.setTag(null);
        setRootTag(root);
        // At this point mViewModel is still null. If setViewModel runs before the scheduled pass,
        // the flags become 0x3 and a single bind call carries the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable BusLineInfo ViewModel) {
        // The listener is moved to the new model before the field changes, so later notifications
        // from that model arrive as onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Scheduling after the bit is set ensures the next executeBindings sees 0x1 and pushes the
        // new model to realBusView.
        super.requestRebind();
    }

    @Nullable
    public BusLineInfo getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        switch (variableId) {
            case com.alnevex.xxt.ruyue.BR.viewModel:
                // A value that is not a BusLineInfo fails this cast with ClassCastException
                // instead of returning false.
                setViewModel((BusLineInfo) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, namely the view model registered in
        // setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BusLineInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BusLineInfo ViewModel, int fieldId) {
        // Only field id 0 marks the row dirty. For any other field id this returns false, and the
        // base class schedules no rebind for that change.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are swapped, so a model set during the swap is bound
        // now or in the next pass.
        BusLineInfo viewModel = mViewModel;
        // The mask 0x3 covers both the model-change bit and the invalidateAll bit, so either one
        // triggers a single bind call.
        if ((dirtyFlags & 0x3L) != 0) {
            RealBusViewBinder.bind(this.realBusView, viewModel);
        }
    }

    @android.support.annotation.NonNull
    public static ItemRealbusBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's exact tag, or construction is refused with a
        // RuntimeException.
        if (!"layout/item_realbus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRealbusBinding(bindingComponent, view);
    }
}
