/*
 * Binds the reminder settings screen's views to typed fields and restyles six text views on each
 * full rebind. mapBindings fills a 17-slot array: slots 7 to 16 are found by id, and slots 1 to 6
 * by their binding tags. Those tags, along with the root's, are cleared after each cast. The
 * constructor ends with invalidateAll. executeBindings then copies and clears the mask under the
 * lock and, when bit 0 was set, passes timeLabel, changeStationLabel, titleLabel, distanceLabel,
 * repeatLabel and gapLabel to BindingAdapters.applyIconFont. No variables or observed fields
 * exist, so only invalidateAll leads to that restyling.
 */
package com.alnevex.xxt.ruyue.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;

public class RemindSettingBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  /**
   * Id slots start at 7 because slot 0 is the root and slots 1 to 6 are the tag-found text views;
   * layout_delete_remind takes 16, the last.
   */
  @Nullable
  private static final SparseIntArray viewIdsIndex = new SparseIntArray();
  static {
    viewIdsIndex.put(R.id.tv_title, 7);
    viewIdsIndex.put(R.id.tv_station, 8);
    viewIdsIndex.put(R.id.layout_change_station, 9);
    viewIdsIndex.put(R.id.layout_remind_time, 10);
    viewIdsIndex.put(R.id.setting_tv_time, 11);
    viewIdsIndex.put(R.id.layout_remind_distance, 12);
    viewIdsIndex.put(R.id.setting_tv_gap, 13);
    viewIdsIndex.put(R.id.layout_remind_repeat_number, 14);
    viewIdsIndex.put(R.id.setting_tv_repeat, 15);
    viewIdsIndex.put(R.id.layout_delete_remind, 16);
  }
  // dirty flags; bit 0 requests a full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  public final LinearLayout changeStationLayout;
  @NonNull
  public final LinearLayout deleteRemindLayout;
  @NonNull
  public final RelativeLayout remindDistanceLayout;
  @NonNull
  public final RelativeLayout remindRepeatNumberLayout;
  @NonNull
  public final RelativeLayout remindTimeLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView timeLabel;
  @NonNull
  private final TextView changeStationLabel;
  @NonNull
  private final TextView titleLabel;
  @NonNull
  public final TextView gapText;
  @NonNull
  public final TextView repeatText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final TextView distanceLabel;
  @NonNull
  public final TextView repeatLabel;
  @NonNull
  public final TextView gapLabel;
  @NonNull
  public final TextView stationText;
  @NonNull
  public final TextView titleText;

  public RemindSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The highest slot is 16, so 17 entries are requested, and a new id would need the size raised
    // to match.
    final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewIdsIndex);
    this.changeStationLayout = (LinearLayout) bindings[9];
    this.deleteRemindLayout = (LinearLayout) bindings[16];
    this.remindDistanceLayout = (RelativeLayout) bindings[12];
    this.remindRepeatNumberLayout = (RelativeLayout) bindings[14];
    this.remindTimeLayout = (RelativeLayout) bindings[10];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slots 1, 2 and 6 are held in private fields, so within this class the only use of them is
    // the applyIconFont pass.
    this.timeLabel = (TextView) bindings[1];
    this.timeLabel.setTag(null);
    this.changeStationLabel = (TextView) bindings[2];
    this.changeStationLabel.setTag(null);
    // titleLabel comes from slot 6 while titleText below comes from slot 7, the tv_title id, so
    // the two fields hold different views.
    this.titleLabel = (TextView) bindings[6];
    this.titleLabel.setTag(null);
    this.gapText = (TextView) bindings[13];
    this.repeatText = (TextView) bindings[15];
    this.timeText = (TextView) bindings[11];
    // Slots 3, 4 and 5 are public fields; as tag-found views, their tags are cleared the same way.
    this.distanceLabel = (TextView) bindings[3];
    this.distanceLabel.setTag(null);
    this.repeatLabel = (TextView) bindings[4];
    this.repeatLabel.setTag(null);
    this.gapLabel = (TextView) bindings[5];
    this.gapLabel.setTag(null);
    this.stationText = (TextView) bindings[8];
    this.titleText = (TextView) bindings[7];
    // Records this binding on the root view, which is slot 0.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Sets bit 0 under the lock and schedules a pass, which restyles all six tag-found views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True from construction, and from any invalidateAll, until the next executeBindings zeroes the
   * mask.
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
   * Every variable id is refused because the layout declares none.
   */
  @Override
  public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
      return false;
  }

  /**
   * With nothing observed, no field change marks the binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the mask in one locked step means an invalidateAll during the pass is
    // not lost, because it sets bit 0 again and schedules another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // For example, a mask of 0x1 after the constructor styles all six views once, while a
        // later pass with mask 0 leaves them as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.timeLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.changeStationLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.titleLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.distanceLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.repeatLabel, true);
            com.alnevex.xxt.ruyue.adapter2.BindingAdapters.applyIconFont(this.gapLabel, true);
        }
  }

  @NonNull
  public static RemindSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // equals is called on the literal, so a null tag also fails the check and reaches the
    // exception.
    if ("layout/fragment_remind_setting_0".equals(view.getTag())) {
      return new RemindSettingBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }
}
