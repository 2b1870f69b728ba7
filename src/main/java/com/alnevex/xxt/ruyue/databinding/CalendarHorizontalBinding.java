/*
 * Binds layout_calendar_horizontal: cancel and confirm text views on either side of a date label,
 * above a ViewPager. Construction maps five slots from the view tree, registers the binding on the
 * root and marks it dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock, and no variable or expression feeds the views.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

/**
 * Binding for the layout_calendar_horizontal layout: the root and its id-mapped views, with no expressions.
 */
public class CalendarHorizontalBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Header views take slots 1 to 3 in order, and the pager takes slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_icon, 1);
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.confirm_icon, 3);
        sViewsWithIds.put(R.id.calendar_pager, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView cancelIcon;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView confirmIcon;
    @NonNull
    public final ViewPager calendarPager;
    private long mDirtyFlags = -1;

    public CalendarHorizontalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids; for example, R.id.calendar_pager at 4 becomes
        // calendarPager.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelIcon = (TextView) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.confirmIcon = (TextView) bindings[3];
        this.calendarPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass rather than running it now; until it runs, hasPendingBindings is true.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does, since no expressions exist.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CalendarHorizontalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for layout_calendar_horizontal is accepted.
        if (!"layout/layout_calendar_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CalendarHorizontalBinding(bindingComponent, view);
    }
}
