/*
 * Exposes the activity_search_bar tree as typed fields: back, clear and voice controls, a search
 * EditText, a progress bar and a content FrameLayout. The views are found once in the constructor
 * and the root is tagged with this binding. All state is the dirty flag word, which invalidateAll
 * sets and executeBindings clears under the instance lock. There are no variables or observables,
 * so nothing outside this class feeds a binding pass.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the activity_search_bar layout: the root and its id-mapped views, with no expressions.
 */
public class ActivitySearchBarBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 6 index the array from mapBindings; slot 0 stays reserved for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.clear_button, 3);
        sViewsWithIds.put(R.id.voice_button, 4);
        sViewsWithIds.put(R.id.search_progress, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView voiceButton;
    @NonNull
    public final ProgressBar searchProgress;
    @NonNull
    public final FrameLayout frameLayout;
    private long mDirtyFlags = -1;

    public ActivitySearchBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover the root plus six ids; for example, R.id.search_edit at slot 2 is cast
        // to EditText, and a layout declaring another class there would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.searchEdit = (EditText) bindings[2];
        this.clearButton = (TextView) bindings[3];
        this.voiceButton = (TextView) bindings[4];
        this.searchProgress = (ProgressBar) bindings[5];
        this.frameLayout = (FrameLayout) bindings[6];
        // Records this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // Sets the single dirty bit and requests a pass, so hasPendingBindings is true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySearchBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's marker, null tags included.
        if (!"layout/activity_search_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBarBinding(bindingComponent, view);
    }
}
