/*
 * Binds the route detail screen's inflated views to typed fields and restyles three of its text
 * views on each full rebind. The constructor gets a 16-slot array from mapBindings, casts each
 * slot into a field, clears the binding tags on the root and on slots 1 to 3, then calls
 * invalidateAll to set bit 0 of the dirty mask and schedule a rebind. When executeBindings runs,
 * it copies and clears the mask under the object's lock. If bit 0 was set, it passes
 * routeNameText, routeTimeText and routeStationText to BindingAdapters.applyIconFont. The binding
 * accepts no variables and observes no fields, so in this class only invalidateAll sets the mask.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.widget.ConditionRecyclerView;

public class FragmentRouteDetailBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Maps layout view ids to slots in the array that mapBindings returns. Slot 0 is the root, and
   * slots 1 to 3 have no entry here, so mapBindings finds those views by their binding tags rather
   * than by id.
   */
  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.map, 4);
    viewIdsIndex.put(R.id.iv_map_location, 5);
    viewIdsIndex.put(R.id.fragment_route_liner_list, 6);
    viewIdsIndex.put(R.id.fragment_route_liner, 7);
    viewIdsIndex.put(R.id.fragment_route_title, 8);
    viewIdsIndex.put(R.id.rela_tv_title, 9);
    viewIdsIndex.put(R.id.route_tv_starttime, 10);
    viewIdsIndex.put(R.id.route_tv_endtime, 11);
    viewIdsIndex.put(R.id.route_tv_walk_price, 12);
    viewIdsIndex.put(R.id.rv_main, 13);
    viewIdsIndex.put(R.id.timetable, 14);
    // textView18 takes slot 15, the highest, which is why the array size passed to mapBindings is
    // 16; a new id here needs a slot below that size, or the size must grow with it.
    viewIdsIndex.put(R.id.textView18, 15);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  public final LinearLayout routeLinerLayout;
  @NonNull
  public final LinearLayout routeLinerListLayout;
  @NonNull
  public final RelativeLayout routeTitleLayout;
  @NonNull
  public final ImageView mapLocationImage;
  @NonNull
  public final MapView mapView;
  @NonNull
  private final CoordinatorLayout rootLayout;
  @NonNull
  public final TextView routeNameText;
  @NonNull
  public final TextView routeTimeText;
  @NonNull
  public final TextView relaTitleText;
  @NonNull
  public final TextView endTimeText;
  @NonNull
  public final TextView startTimeText;
  @NonNull
  public final TextView walkPriceText;
  @NonNull
  public final ConditionRecyclerView mainRecycler;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final TextView routeStationText;
  @NonNull
  public final ConstraintLayout timetableLayout;

  /**
   * The 0 passed to super is the number of observable local fields, which matches onFieldChange
   * ignoring every change.
   */
  public FragmentRouteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIdsIndex);
    this.routeLinerLayout = (LinearLayout) bindings[7];
    this.routeLinerListLayout = (LinearLayout) bindings[6];
    this.routeTitleLayout = (RelativeLayout) bindings[8];
    this.mapLocationImage = (ImageView) bindings[5];
    this.mapView = (MapView) bindings[4];
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // Slots 0 to 3 were found through their binding tags, so each has its tag set to null right
    // after the cast; views found by id are left untouched.
    this.rootLayout.setTag(null);
    this.routeNameText = (TextView) bindings[2];
    this.routeNameText.setTag(null);
    this.routeTimeText = (TextView) bindings[1];
    this.routeTimeText.setTag(null);
    this.relaTitleText = (TextView) bindings[9];
    this.endTimeText = (TextView) bindings[11];
    this.startTimeText = (TextView) bindings[10];
    this.walkPriceText = (TextView) bindings[12];
    this.mainRecycler = (ConditionRecyclerView) bindings[13];
    this.footerText = (TextView) bindings[15];
    this.routeStationText = (TextView) bindings[3];
    this.routeStationText.setTag(null);
    this.timetableLayout = (ConstraintLayout) bindings[14];
    // Records this binding on the root view, the same view as slot 0, so the binding can be looked
    // up from that view later.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Sets only bit 0, under the same lock that executeBindings uses to read and clear the mask;
   * requestRebind is called outside the lock to schedule the pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * The field starts as all ones and the constructor narrows it to 1, so this returns true until
   * the first executeBindings sets it to 0, and true again after the next invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The layout declares no variables, so every id is rejected with false and nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
      return false;
  }

  /**
   * Returning false means no field change marks this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask in one locked step means an invalidateAll that lands during the
    // pass is not lost: it sets bit 0 again and schedules another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // For example, the first pass after construction sees a mask of 0x1 and styles all three
        // views, while a second pass with no invalidateAll in between sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.routeNameText, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.routeTimeText, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.routeStationText, true);
        }
  }

  @NonNull
  public static FragmentRouteDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // equals is called on the literal, so a view with no tag gives false and falls through to the
    // exception, whose message then shows null.
    if ("layout/fragment_route_detail_0".equals(view.getTag())) {
      return new FragmentRouteDetailBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
