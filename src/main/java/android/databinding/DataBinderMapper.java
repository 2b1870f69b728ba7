/*
 * Translates between layout resources and generated binding objects: getDataBinder turns a layout
 * id and an inflated root view into a ViewDataBinding, getLayoutId turns a root view's tag string
 * into a layout id, and convertBrIdToString turns a BR field id into its name. The first two
 * compose, because getLayoutId's result for a view's tag can be passed to getDataBinder together
 * with that same view. Most layouts bind through a static bind call chosen by id alone. Three
 * layouts have two tag strings under one id, and getDataBinder reads the view's tag again to
 * choose between two classes. No lookup caches anything; each call walks a switch over constants
 * or indexes a fixed array.
 */
package android.databinding;

import android.view.View;

/**
 * Maps layouts to their binding classes in both directions: a layout resource id plus an inflated
 * root view gives a ViewDataBinding, and a root-view tag string gives the layout resource id.
 * Every layout with a case in getDataBinder also needs a tag case in getLayoutId. Otherwise a view
 * found only by its tag can never be turned into a binding.
 */
class DataBinderMapper {
  // The app's minSdkVersion; ViewDataBinding reads it to keep its binding in a view tag by id.
  final static int TARGET_MIN_SDK = 19;

  /**
   * The class has no instance fields, so construction does no work. Every instance answers every
   * lookup the same way, because the methods read only switch constants and the static key array
   * in InnerBrLookup.
   */
  public DataBinderMapper() {
  }
  
  /**
   * Returns the binding for a root view that was inflated from layoutId. Most layouts bind through
   * the static bind(view, bindingComponent) of their own binding class. A layout id with no case
   * falls through the switch and yields null rather than throwing, so callers must check for null.
   * The three layouts whose cases read the view tag are the exception: for them a missing or
   * unknown tag throws.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case label is a constant from the app's R.layout class, so two layouts with the same id
    // could not both appear here, since a duplicate case label does not compile. Android uses 0 as
    // the null resource id, so a 0 passed in matches no case and ends at the final return null.
    // This is also what getLayoutId returns for an unknown tag.
    switch(layoutId) {
                // Every untagged case is a single return, so control never falls from one case
                // into the next. Nothing in this method reads the view's tag for these layouts,
                // because the layout id alone picks the binding class. Search by layout id rather
                // than by class name, since the class names do not always follow the layout names.
                case com.alnevex.xxt.ruyue.R.layout.activity_amap_navi: {
          return com.alnevex.xxt.ruyue.databinding.ActivityAmapNaviBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.activity_base: {
          return com.alnevex.xxt.ruyue.databinding.ActivityBaseBinding.bind(view, bindingComponent);
        }
                // activity_base and activity_base_no_toolbar are separate ids with separate
                // classes. The switch compares whole int values, so the shared name prefix has no
                // effect on which case runs.
                case com.alnevex.xxt.ruyue.R.layout.activity_base_no_toolbar: {
          return com.alnevex.xxt.ruyue.databinding.ActivityBaseNoToolbarBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.activity_bus: {
          return com.alnevex.xxt.ruyue.databinding.ActivityBusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.activity_greentravel: {
          return com.alnevex.xxt.ruyue.databinding.ActivityGreentravelBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.activity_html5: {
          return com.alnevex.xxt.ruyue.databinding.ActivityHtml5Binding.bind(view, bindingComponent);
        }
                // The class name adds a capital B (IntegratedBus) that the layout name
                // activity_integratedbus lacks. Code that searches for a binding class by a name
                // built from the layout name will miss this one.
                case com.alnevex.xxt.ruyue.R.layout.activity_integratedbus: {
          return com.alnevex.xxt.ruyue.databinding.ActivityIntegratedBusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.activity_search_bar: {
          return com.alnevex.xxt.ruyue.databinding.ActivitySearchBarBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.appbar_main: {
          return com.alnevex.xxt.ruyue.databinding.AppbarMainBinding.bind(view, bindingComponent);
        }
                // This case and the next two are the dialog_ layouts. Only dialog_loading_progress
                // reads the view's tag, while dialog_bus_coming and dialog_double_click bind by id
                // alone.
                case com.alnevex.xxt.ruyue.R.layout.dialog_bus_coming: {
          return com.alnevex.xxt.ruyue.databinding.DialogBusComingBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.dialog_double_click: {
          return com.alnevex.xxt.ruyue.databinding.DialogDoubleClickBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.dialog_loading_progress: {
          // This layout has two resource variants, "layout" and "layout-v21", that share one
          // resource id, so the id alone cannot pick the binding class. The tag on the root view
          // is the only thing that tells the variants apart, which is why the view must carry it.
          final Object tag = view.getTag();
          // A view without a tag cannot be matched to a variant, so this fails loudly instead of
          // returning null like an unknown layout id.
          if(tag == null) {
            // RuntimeException is unchecked, so getDataBinder declares no throws clause and the
            // exception propagates straight out to whoever asked for the binding. The same message
            // is used in all three tagged layouts, so the message alone does not tell which layout
            // failed.
            throw new RuntimeException("view must have a tag");
          }
          // The switch has only a default branch, so the hash value never selects anything. The
          // real dispatch is the chain of equals checks below.
          switch(tag.hashCode()) {
            default: {
              // The tag must be a String equal to the literal exactly, including the "_0" suffix.
              // Because equals is called on the literal, a tag of another type simply fails to
              // match and reaches the throw below. The two tags differ, so the order of these
              // checks does not change the result.
              if("layout/dialog_loading_progress_0".equals(tag)) {
                // The two variants of this layout map to differently named classes
                // (LoadDialogBinding here, LoadingProgressBinding for v21). Code that casts the
                // result must accept whichever class the device's variant produced.
                return new com.alnevex.xxt.ruyue.databinding.LoadDialogBinding(bindingComponent, view);
              }
              
              // Worked trace for a view tagged "layout-v21/dialog_loading_progress_0": the tag is
              // not null, the hash is computed and ignored, the first equals returns false, and
              // this comparison returns true. The result is therefore a LoadingProgressBinding.
              if("layout-v21/dialog_loading_progress_0".equals(tag)) {
                // The tagged cases build the binding with a constructor instead of a static bind
                // method. The component comes first and the view second, which is the reverse of
                // the bind(view, bindingComponent) order used by the untagged cases.
                return new com.alnevex.xxt.ruyue.databinding.LoadingProgressBinding(bindingComponent, view);
              }
              
              // Reached when a tag is present but matches neither variant. This is an
              // IllegalArgumentException, unlike the RuntimeException thrown for a missing tag.
              throw new IllegalArgumentException("The tag for dialog_loading_progress is invalid. Received: " + tag);
            }
          }
        }
                // Every path through the tagged dialog_loading_progress case above ends in return
                // or throw, so this label is reached only when layoutId equals
                // dialog_not_enough_core. If that throw were removed, a bad tag would fall through
                // into this case and silently return a NotEnoughCoreDialogBinding.
                case com.alnevex.xxt.ruyue.R.layout.dialog_not_enough_core: {
          return com.alnevex.xxt.ruyue.databinding.NotEnoughCoreDialogBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_add_card: {
          return com.alnevex.xxt.ruyue.databinding.FragmentAddCardBinding.bind(view, bindingComponent);
        }
                // The word order is reversed here: fragment_add_yct binds to
                // AddYctFragmentBinding, not FragmentAddYctBinding. The alert_gap, alert_repeat,
                // appraise and bluetoothsearch cases that follow use the same reversed order.
                case com.alnevex.xxt.ruyue.R.layout.fragment_add_yct: {
          return com.alnevex.xxt.ruyue.databinding.AddYctFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_alert_gap: {
          return com.alnevex.xxt.ruyue.databinding.AlertGapFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_alert_repeat: {
          return com.alnevex.xxt.ruyue.databinding.AlertRepeatFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_appraise: {
          return com.alnevex.xxt.ruyue.databinding.AppraiseFragmentBinding.bind(view, bindingComponent);
        }
                // fragment_bluetoothsearch and item_bluetoothsearch are distinct layouts with
                // distinct classes, BluetoothSearchFragmentBinding here and
                // BluetoothSearchItemBinding further down. A cast must use the class of the layout
                // that was actually inflated.
                case com.alnevex.xxt.ruyue.R.layout.fragment_bluetoothsearch: {
          return com.alnevex.xxt.ruyue.databinding.BluetoothSearchFragmentBinding.bind(view, bindingComponent);
        }
                // fragment_choose_map and fragment_demand_choose_map are two different layouts.
                // This one binds to ChooseMapFragmentBinding, and the demand variant below binds
                // to FragmentDemandChooseMapBinding.
                case com.alnevex.xxt.ruyue.R.layout.fragment_choose_map: {
          return com.alnevex.xxt.ruyue.databinding.ChooseMapFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_comment: {
          return com.alnevex.xxt.ruyue.databinding.FragmentCommentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_correction: {
          return com.alnevex.xxt.ruyue.databinding.FragmentCorrectionBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_count_down: {
          return com.alnevex.xxt.ruyue.databinding.FragmentCountDownBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_custom_bus: {
          return com.alnevex.xxt.ruyue.databinding.FragmentCustomBusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_all: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandAllBinding.bind(view, bindingComponent);
        }
                // This case shares a suffix with fragment_choose_map above but has its own id. It
                // is also named in the opposite style, with Fragment leading the class name.
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_choose_map: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandChooseMapBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_detail: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_diy: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandDiyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_map: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandMapBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_my: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandMyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_demand_open: {
          return com.alnevex.xxt.ruyue.databinding.FragmentDemandOpenBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_forget_password: {
          return com.alnevex.xxt.ruyue.databinding.FragmentForgetPasswordBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_get_code: {
          return com.alnevex.xxt.ruyue.databinding.FragmentGetCodeBinding.bind(view, bindingComponent);
        }
                // The layout name ends in "trave" without the final letter, while the class is
                // GreenTravelFragmentBinding. The tag checked in getLayoutId is
                // "layout/fragment_green_trave_0", so a lookup written with the full word "travel"
                // in the tag would not match.
                case com.alnevex.xxt.ruyue.R.layout.fragment_green_trave: {
          return com.alnevex.xxt.ruyue.databinding.GreenTravelFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_guide: {
          return com.alnevex.xxt.ruyue.databinding.GuideFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_information: {
          return com.alnevex.xxt.ruyue.databinding.InformationFragmentBinding.bind(view, bindingComponent);
        }
                // fragment_information_collap binds to InformationCollapBinding, which has no
                // Fragment in its name. fragment_information just above binds to
                // InformationFragmentBinding.
                case com.alnevex.xxt.ruyue.R.layout.fragment_information_collap: {
          return com.alnevex.xxt.ruyue.databinding.InformationCollapBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_interface_function: {
          return com.alnevex.xxt.ruyue.databinding.InterfaceFunctionBinding.bind(view, bindingComponent);
        }
                // Worked trace: a view tagged "layout/fragment_login_0" resolves in getLayoutId to
                // R.layout.fragment_login. That id, passed here with the same view, selects this
                // case and yields a LoginBinding.
                case com.alnevex.xxt.ruyue.R.layout.fragment_login: {
          return com.alnevex.xxt.ruyue.databinding.LoginBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_map_location: {
          return com.alnevex.xxt.ruyue.databinding.MapLocationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_map_search: {
          return com.alnevex.xxt.ruyue.databinding.MapSearchBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_my_card: {
          return com.alnevex.xxt.ruyue.databinding.MyCardBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_navigation_bus: {
          return com.alnevex.xxt.ruyue.databinding.FragmentNavigationBusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_near: {
          return com.alnevex.xxt.ruyue.databinding.FragmentNearBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_near_station: {
          return com.alnevex.xxt.ruyue.databinding.FragmentNearStationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_new_require: {
          return com.alnevex.xxt.ruyue.databinding.FragmentNewRequireBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_notice: {
          return com.alnevex.xxt.ruyue.databinding.FragmentNoticeBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_notification: {
          return com.alnevex.xxt.ruyue.databinding.FragmentNotificationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_order: {
          return com.alnevex.xxt.ruyue.databinding.FragmentOrderBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_order_confirm: {
          return com.alnevex.xxt.ruyue.databinding.FragmentOrderConfirmBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_order_detail: {
          return com.alnevex.xxt.ruyue.databinding.FragmentOrderDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_others: {
          return com.alnevex.xxt.ruyue.databinding.FragmentOthersBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_personal: {
          return com.alnevex.xxt.ruyue.databinding.FragmentPersonalBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_phone_code_login: {
          return com.alnevex.xxt.ruyue.databinding.FragmentPhoneCodeLoginBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_plan: {
          return com.alnevex.xxt.ruyue.databinding.FragmentPlanBinding.bind(view, bindingComponent);
        }
                // fragment_position_location binds to PositionLocationFragmentBinding, while the
                // nearby fragment_map_location binds to MapLocationBinding. The two location
                // layouts therefore follow different naming patterns.
                case com.alnevex.xxt.ruyue.R.layout.fragment_position_location: {
          return com.alnevex.xxt.ruyue.databinding.PositionLocationFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_query: {
          return com.alnevex.xxt.ruyue.databinding.FragmentQueryBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_ranking: {
          return com.alnevex.xxt.ruyue.databinding.FragmentRankingBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_real_bus: {
          return com.alnevex.xxt.ruyue.databinding.FragmentRealBusBinding.bind(view, bindingComponent);
        }
                // The recharge family uses three patterns: fragment_recharge gives
                // RechargeBinding, fragment_recharge_detail gives RechargeDetailBinding, and
                // fragment_recharge_success gives RechargeSuccessFragmentBinding.
                case com.alnevex.xxt.ruyue.R.layout.fragment_recharge: {
          return com.alnevex.xxt.ruyue.databinding.RechargeBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_recharge_detail: {
          return com.alnevex.xxt.ruyue.databinding.RechargeDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_recharge_success: {
          return com.alnevex.xxt.ruyue.databinding.RechargeSuccessFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_record: {
          return com.alnevex.xxt.ruyue.databinding.FragmentRecordBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_refresh: {
          return com.alnevex.xxt.ruyue.databinding.FragmentRefreshBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_refund_request: {
          return com.alnevex.xxt.ruyue.databinding.RefundRequestBinding.bind(view, bindingComponent);
        }
                // fragment_register binds to RegisterFragmentBinding, while
                // fragment_registersuccess in the next case binds to RegisterSuccessBinding, with
                // no Fragment in the name. The two are separate layouts.
                case com.alnevex.xxt.ruyue.R.layout.fragment_register: {
          return com.alnevex.xxt.ruyue.databinding.RegisterFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_registersuccess: {
          return com.alnevex.xxt.ruyue.databinding.RegisterSuccessBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_remind: {
          return com.alnevex.xxt.ruyue.databinding.RemindBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_remind_setting: {
          return com.alnevex.xxt.ruyue.databinding.RemindSettingBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_reset_pwd_get_code: {
          return com.alnevex.xxt.ruyue.databinding.ResetPwdGetCodeBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_route_detail: {
          return com.alnevex.xxt.ruyue.databinding.FragmentRouteDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_scheduling: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSchedulingBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_scheduling_detail: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSchedulingDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_search: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSearchBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_searchstation: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSearchstationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_send_correction: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSendCorrectionBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_setting: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSettingBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_setting_pay_password: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSettingPayPasswordBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_shake_search: {
          return com.alnevex.xxt.ruyue.databinding.FragmentShakeSearchBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_speech: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSpeechBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_station_select: {
          return com.alnevex.xxt.ruyue.databinding.FragmentStationSelectBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_statistics: {
          return com.alnevex.xxt.ruyue.databinding.FragmentStatisticsBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_sub_way: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSubWayBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_system_update_with_reg: {
          return com.alnevex.xxt.ruyue.databinding.FragmentSystemUpdateWithRegBinding.bind(view, bindingComponent);
        }
                // The ticket fragments mix naming styles. fragment_ticket,
                // fragment_ticket_area_detail and fragment_ticket_detail keep the Fragment prefix,
                // while info, paid and result drop it and become TicketInfoBinding,
                // TicketPaidBinding and TicketResultBinding.
                case com.alnevex.xxt.ruyue.R.layout.fragment_ticket: {
          return com.alnevex.xxt.ruyue.databinding.FragmentTicketBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_ticket_area_detail: {
          return com.alnevex.xxt.ruyue.databinding.FragmentTicketAreaDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_ticket_detail: {
          return com.alnevex.xxt.ruyue.databinding.FragmentTicketDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_ticket_info: {
          return com.alnevex.xxt.ruyue.databinding.TicketInfoBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_ticket_paid: {
          return com.alnevex.xxt.ruyue.databinding.TicketPaidBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_ticket_result: {
          return com.alnevex.xxt.ruyue.databinding.TicketResultBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_time_select: {
          return com.alnevex.xxt.ruyue.databinding.TimeSelectBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_time_table: {
          return com.alnevex.xxt.ruyue.databinding.TimeTableFragmentBinding.bind(view, bindingComponent);
        }
                // The fragment layouts from transfer down to travel_score mostly drop the Fragment
                // prefix (TransferBinding, TranslateResultBinding, TravelMapBinding and so on).
                // fragment_travel_main keeps it as FragmentTravelMainBinding.
                case com.alnevex.xxt.ruyue.R.layout.fragment_transfer: {
          return com.alnevex.xxt.ruyue.databinding.TransferBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_translateresult: {
          return com.alnevex.xxt.ruyue.databinding.TranslateResultBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_travel_main: {
          return com.alnevex.xxt.ruyue.databinding.FragmentTravelMainBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_travel_map: {
          return com.alnevex.xxt.ruyue.databinding.TravelMapBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_travel_money: {
          return com.alnevex.xxt.ruyue.databinding.TravelMoneyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_travel_score: {
          return com.alnevex.xxt.ruyue.databinding.TravelScoreBinding.bind(view, bindingComponent);
        }
                // fragment_vote binds to VoteBinding, but fragment_vote_detaill and
                // fragment_vote_finish keep the Fragment prefix in their class names.
                case com.alnevex.xxt.ruyue.R.layout.fragment_vote: {
          return com.alnevex.xxt.ruyue.databinding.VoteBinding.bind(view, bindingComponent);
        }
                // The doubled l in detaill appears in the layout id, the class name and the tag
                // string "layout/fragment_vote_detaill_0". All three must be kept identical, or
                // the tag lookup and this case stop meeting.
                case com.alnevex.xxt.ruyue.R.layout.fragment_vote_detaill: {
          return com.alnevex.xxt.ruyue.databinding.FragmentVoteDetaillBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_vote_finish: {
          return com.alnevex.xxt.ruyue.databinding.FragmentVoteFinishBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_wallet: {
          return com.alnevex.xxt.ruyue.databinding.WalletBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_water_bus: {
          return com.alnevex.xxt.ruyue.databinding.FragmentWaterBusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_water_route: {
          return com.alnevex.xxt.ruyue.databinding.FragmentWaterRouteBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_water_station: {
          return com.alnevex.xxt.ruyue.databinding.WaterStationFragmentBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_yct: {
          return com.alnevex.xxt.ruyue.databinding.FragmentYctBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_yct_card_by_hand: {
          return com.alnevex.xxt.ruyue.databinding.FragmentYctCardByHandBinding.bind(view, bindingComponent);
        }
                // The layout name fragment_yct_card_chongzhi and the class name
                // YctCardRechargeBinding share no final word. The tag string in getLayoutId uses
                // the layout name, "layout/fragment_yct_card_chongzhi_0".
                case com.alnevex.xxt.ruyue.R.layout.fragment_yct_card_chongzhi: {
          return com.alnevex.xxt.ruyue.databinding.YctCardRechargeBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.fragment_yct_details: {
          return com.alnevex.xxt.ruyue.databinding.YctDetailsBinding.bind(view, bindingComponent);
        }
                // fragment_yct_list binds to YctCardListBinding, and item_yct_card_list binds to
                // the separate class YctCardListBinding2. Casting the result for one layout to the
                // other class fails with ClassCastException.
                case com.alnevex.xxt.ruyue.R.layout.fragment_yct_list: {
          return com.alnevex.xxt.ruyue.databinding.YctCardListBinding.bind(view, bindingComponent);
        }
                // In the same way, fragment_yct_record gives YctRecordBinding and item_yct_record
                // gives YctRecordBinding2. The number suffix is the only thing that separates the
                // class names.
                case com.alnevex.xxt.ruyue.R.layout.fragment_yct_record: {
          return com.alnevex.xxt.ruyue.databinding.YctRecordBinding.bind(view, bindingComponent);
        }
                // item_alertdialog_list binds to AlertDialogListItemBinding, which moves Item to
                // the end and splits "alertdialog" into two words.
                case com.alnevex.xxt.ruyue.R.layout.item_alertdialog_list: {
          return com.alnevex.xxt.ruyue.databinding.AlertDialogListItemBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_bluetoolth_title: {
          // The same two-variant rule applies here. Both "layout" and "layout-v21" resolve to
          // item_bluetoolth_title, and only the tag chooses between TitleProgressItemBinding and
          // TitleProgressAltItemBinding.
          final Object tag = view.getTag();
          // The null check must come before tag.hashCode() on the switch line, because calling
          // hashCode on a null tag would throw NullPointerException and hide the clearer message.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
              // The v21 tag is checked first here and last in the other tagged layouts. Since the
              // tags are distinct, the order has no effect.
              if("layout-v21/item_bluetoolth_title_0".equals(tag)) {
                // Worked trace for a view tagged "layout-v21/item_bluetoolth_title_0": this first
                // comparison succeeds and returns TitleProgressAltItemBinding. The Alt class is
                // therefore the v21 one, although the class name does not say so.
                return new com.alnevex.xxt.ruyue.databinding.TitleProgressAltItemBinding(bindingComponent, view);
              }
              
              if("layout/item_bluetoolth_title_0".equals(tag)) {
                // The plain layout-folder tag produces TitleProgressItemBinding. Neither class
                // name for this layout contains item_bluetoolth_title, so that layout name appears
                // only in the tags and the id.
                return new com.alnevex.xxt.ruyue.databinding.TitleProgressItemBinding(bindingComponent, view);
              }
              
              // Example: a view tagged "layout/item_bluetoolth_title_1" passes the null check,
              // fails both equals calls because of the suffix, and lands here. String
              // concatenation with an Object tag calls its toString, so non-String tags show up
              // readably in the message.
              throw new IllegalArgumentException("The tag for item_bluetoolth_title is invalid. Received: " + tag);
            }
          }
        }
                // item_bluetoothsearch keeps the Item word but puts it last, as
                // BluetoothSearchItemBinding. The related fragment layout binds to
                // BluetoothSearchFragmentBinding.
                case com.alnevex.xxt.ruyue.R.layout.item_bluetoothsearch: {
          return com.alnevex.xxt.ruyue.databinding.BluetoothSearchItemBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_bus_near: {
          return com.alnevex.xxt.ruyue.databinding.BusNearItemBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_clear_history: {
          return com.alnevex.xxt.ruyue.databinding.ClearHistoryItemBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_complex_search_history: {
          return com.alnevex.xxt.ruyue.databinding.ComplexSearchHistoryItemBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_demand: {
          return com.alnevex.xxt.ruyue.databinding.ItemDemandBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_demand_my: {
          return com.alnevex.xxt.ruyue.databinding.ItemDemandMyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_dialog_bus_select: {
          return com.alnevex.xxt.ruyue.databinding.ItemDialogBusSelectBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_feedback: {
          return com.alnevex.xxt.ruyue.databinding.ItemFeedbackBinding.bind(view, bindingComponent);
        }
                // The item_main_ layouts from here to item_main_title all map to classes named
                // ItemMain plus the rest of the layout name in camel case, with no reordering.
                case com.alnevex.xxt.ruyue.R.layout.item_main_check: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainCheckBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_function: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainFunctionBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_map_search: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainMapSearchBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_marker_station: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainMarkerStationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_marker_subway: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainMarkerSubwayBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_marker_water: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainMarkerWaterBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_ticket_function: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainTicketFunctionBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_main_title: {
          return com.alnevex.xxt.ruyue.databinding.ItemMainTitleBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_mapsearch_history: {
          return com.alnevex.xxt.ruyue.databinding.ItemMapsearchHistoryBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_mapsearch_location: {
          return com.alnevex.xxt.ruyue.databinding.ItemMapsearchLocationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_mapsearch_result: {
          return com.alnevex.xxt.ruyue.databinding.ItemMapsearchResultBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_mycard: {
          return com.alnevex.xxt.ruyue.databinding.ItemMycardBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_notice: {
          return com.alnevex.xxt.ruyue.databinding.ItemNoticeBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_order: {
          return com.alnevex.xxt.ruyue.databinding.ItemOrderBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_plan_bus: {
          return com.alnevex.xxt.ruyue.databinding.ItemPlanBusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_plan_walk: {
          return com.alnevex.xxt.ruyue.databinding.ItemPlanWalkBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_query_busroutes: {
          return com.alnevex.xxt.ruyue.databinding.ItemQueryBusroutesBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_query_busstation: {
          return com.alnevex.xxt.ruyue.databinding.ItemQueryBusstationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_query_history: {
          return com.alnevex.xxt.ruyue.databinding.ItemQueryHistoryBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_ranking: {
          return com.alnevex.xxt.ruyue.databinding.ItemRankingBinding.bind(view, bindingComponent);
        }
                // item_realbus becomes ItemRealbusBinding with a lowercase b. fragment_real_bus,
                // whose layout name has the extra underscore, becomes FragmentRealBusBinding.
                case com.alnevex.xxt.ruyue.R.layout.item_realbus: {
          return com.alnevex.xxt.ruyue.databinding.ItemRealbusBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_remind: {
          return com.alnevex.xxt.ruyue.databinding.ItemRemindBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_route_station: {
          return com.alnevex.xxt.ruyue.databinding.ItemRouteStationBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_route_station_end: {
          return com.alnevex.xxt.ruyue.databinding.ItemRouteStationEndBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_ruyuebusorder: {
          return com.alnevex.xxt.ruyue.databinding.ItemRuyueBusOrderBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_scheduling: {
          return com.alnevex.xxt.ruyue.databinding.ItemSchedulingBinding.bind(view, bindingComponent);
        }
                // item_schedulingdetail binds to ItemSchedulingDetailBinding with a capital D,
                // although the layout name has no underscore there. The tag is
                // "layout/item_schedulingdetail_0".
                case com.alnevex.xxt.ruyue.R.layout.item_schedulingdetail: {
          return com.alnevex.xxt.ruyue.databinding.ItemSchedulingDetailBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_search_history: {
          return com.alnevex.xxt.ruyue.databinding.ItemSearchHistoryBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_shakesearch: {
          return com.alnevex.xxt.ruyue.databinding.ItemShakeSearchBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_station_msg: {
          return com.alnevex.xxt.ruyue.databinding.ItemStationMsgBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_station_route: {
          return com.alnevex.xxt.ruyue.databinding.ItemStationRouteBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_station_select: {
          return com.alnevex.xxt.ruyue.databinding.ItemStationSelectBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_statistics: {
          return com.alnevex.xxt.ruyue.databinding.ItemStatisticsBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_subway: {
          return com.alnevex.xxt.ruyue.databinding.ItemSubwayBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_ticket: {
          return com.alnevex.xxt.ruyue.databinding.ItemTicketBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_title: {
          return com.alnevex.xxt.ruyue.databinding.ItemTitleBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_translate_result: {
          return com.alnevex.xxt.ruyue.databinding.ItemTranslateResultBinding.bind(view, bindingComponent);
        }
                // The three water-bus route item layouts use two styles. The end layout keeps the
                // Item prefix (ItemWaterBusRouteEndBinding), while mid and start drop it
                // (WaterBusRouteMidBinding, WaterBusRouteStartBinding).
                case com.alnevex.xxt.ruyue.R.layout.item_water_bus_route_end: {
          return com.alnevex.xxt.ruyue.databinding.ItemWaterBusRouteEndBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_water_bus_route_mid: {
          return com.alnevex.xxt.ruyue.databinding.WaterBusRouteMidBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_water_bus_route_start: {
          return com.alnevex.xxt.ruyue.databinding.WaterBusRouteStartBinding.bind(view, bindingComponent);
        }
                // The remaining item_water layouts and item_waterbus all drop the Item prefix.
                // Note that item_waterbus binds to WaterBusBinding, while fragment_water_bus binds
                // to FragmentWaterBusBinding.
                case com.alnevex.xxt.ruyue.R.layout.item_water_route: {
          return com.alnevex.xxt.ruyue.databinding.WaterRouteBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_water_station_pass_route: {
          return com.alnevex.xxt.ruyue.databinding.WaterStationPassRouteBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_water_time_table: {
          return com.alnevex.xxt.ruyue.databinding.WaterTimeTableBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.item_waterbus: {
          return com.alnevex.xxt.ruyue.databinding.WaterBusBinding.bind(view, bindingComponent);
        }
                // This is the item-layout counterpart of fragment_yct_list. The 2 in
                // YctCardListBinding2 marks the second class with that stem and keeps the two
                // generated names distinct.
                case com.alnevex.xxt.ruyue.R.layout.item_yct_card_list: {
          return com.alnevex.xxt.ruyue.databinding.YctCardListBinding2.bind(view, bindingComponent);
        }
                // This case pairs with fragment_yct_record, which binds to YctRecordBinding. Only
                // the trailing 2 separates this class from that one.
                case com.alnevex.xxt.ruyue.R.layout.item_yct_record: {
          return com.alnevex.xxt.ruyue.databinding.YctRecordBinding2.bind(view, bindingComponent);
        }
                // layout_calendar_horizontal and layout_month_horizontal drop the layout prefix
                // (CalendarHorizontalBinding, MonthHorizontalBinding). layout_custom_bar keeps it
                // as LayoutCustomBarBinding, and layout_more becomes MoreBinding.
                case com.alnevex.xxt.ruyue.R.layout.layout_calendar_horizontal: {
          return com.alnevex.xxt.ruyue.databinding.CalendarHorizontalBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.layout_custom_bar: {
          return com.alnevex.xxt.ruyue.databinding.LayoutCustomBarBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.layout_month_horizontal: {
          return com.alnevex.xxt.ruyue.databinding.MonthHorizontalBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.layout_more: {
          return com.alnevex.xxt.ruyue.databinding.MoreBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.popupwindow_route_menu: {
          return com.alnevex.xxt.ruyue.databinding.PopupwindowRouteMenuBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.recycle_ticket: {
          return com.alnevex.xxt.ruyue.databinding.RecycleTicketBinding.bind(view, bindingComponent);
        }
                // toolbar_menu and toolbar_menu_for_loading are separate ids bound to
                // ToolbarMenuBinding and ToolbarMenuForLoadingBinding. A view from one layout
                // cannot be bound through the other's case.
                case com.alnevex.xxt.ruyue.R.layout.toolbar_menu: {
          return com.alnevex.xxt.ruyue.databinding.ToolbarMenuBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.toolbar_menu_for_loading: {
          return com.alnevex.xxt.ruyue.databinding.ToolbarMenuForLoadingBinding.bind(view, bindingComponent);
        }
                // The layout names end in "notic" while the classes end in "Notice"
                // (CancelNoticeBinding, and FinishNoticeBinding below). The tag strings keep the
                // shorter spelling, for example "layout/view_cancel_notic_0".
                case com.alnevex.xxt.ruyue.R.layout.view_cancel_notic: {
          return com.alnevex.xxt.ruyue.databinding.CancelNoticeBinding.bind(view, bindingComponent);
        }
                // view_dropview_hongbao binds to DropViewHongbaoBinding and view_hongbao binds to
                // HongbaoBinding. The two layouts are separate and share only the last word of
                // their names.
                case com.alnevex.xxt.ruyue.R.layout.view_dropview_hongbao: {
          return com.alnevex.xxt.ruyue.databinding.DropViewHongbaoBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_finish_notic: {
          return com.alnevex.xxt.ruyue.databinding.FinishNoticeBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_hongbao: {
          return com.alnevex.xxt.ruyue.databinding.HongbaoBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_list_dialog: {
          return com.alnevex.xxt.ruyue.databinding.ListDialogBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_loading_progress: {
          // This is the third layout with two variants that share one id. A missing tag throws,
          // and an unknown tag throws IllegalArgumentException.
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          switch(tag.hashCode()) {
            default: {
              // Worked trace: a view tagged "layout/view_loading_progress_0" matches here first
              // and returns the plain-folder class. Any other non-null tag goes on to the v21
              // comparison below.
              if("layout/view_loading_progress_0".equals(tag)) {
                // Both variants of this layout bind to classes in com.alnevex.common.databinding, not
                // in the app's own databinding package, although the layout id comes from the
                // app's R class.
                return new com.alnevex.common.databinding.ViewLoadingProgressBinding(bindingComponent, view);
              }
              
              // Unlike the other two tagged layouts, the v21 class here carries V21 in its name,
              // so the variant can be read from the class alone.
              if("layout-v21/view_loading_progress_0".equals(tag)) {
                return new com.alnevex.common.databinding.ViewLoadingProgressV21Binding(bindingComponent, view);
              }
              
              // Reached for any non-null tag other than the two literals, including a tag that is
              // not a String at all. The message embeds that tag's toString result.
              throw new IllegalArgumentException("The tag for view_loading_progress is invalid. Received: " + tag);
            }
          }
        }
                case com.alnevex.xxt.ruyue.R.layout.view_marker: {
          return com.alnevex.xxt.ruyue.databinding.ViewMarkerBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_menu: {
          return com.alnevex.xxt.ruyue.databinding.ViewMenuBinding.bind(view, bindingComponent);
        }
                // view_search_title binds to SearchTitleBinding, which drops the View prefix.
                // view_marker and view_menu around it keep it as ViewMarkerBinding and
                // ViewMenuBinding.
                case com.alnevex.xxt.ruyue.R.layout.view_search_title: {
          return com.alnevex.xxt.ruyue.databinding.SearchTitleBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_subway_recyclerview: {
          return com.alnevex.xxt.ruyue.databinding.ViewSubwayRecyclerviewBinding.bind(view, bindingComponent);
        }
                // The view_tip_ layouts each map to their own ViewTip class. A binding for one tip
                // layout cannot stand in for another, because they are unrelated classes chosen by
                // separate ids.
                case com.alnevex.xxt.ruyue.R.layout.view_tip_alert_empty: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipAlertEmptyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_tip_collect_empty: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipCollectEmptyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_tip_empty: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipEmptyBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_tip_login: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipLoginBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_tip_notfound: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipNotfoundBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_tip_notstatistics: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipNotstatisticsBinding.bind(view, bindingComponent);
        }
                case com.alnevex.xxt.ruyue.R.layout.view_tip_offnet: {
          return com.alnevex.xxt.ruyue.databinding.ViewTipOffnetBinding.bind(view, bindingComponent);
        }
                // This is the last case. Any layoutId past it, including ids of layouts with no
                // binding class, falls out of the switch to the null return.
                case com.alnevex.xxt.ruyue.R.layout.view_transfer_result: {
          return com.alnevex.xxt.ruyue.databinding.ViewTransferResultBinding.bind(view, bindingComponent);
        }
          }
    // Any layoutId without a case ends here. Null means "no binding known for this layout", and
    // callers must handle it.
    return null;
  }

  /**
   * The overload for several root views has no cases at all, so it returns null for every
   * layoutId, including ones that the single-view method handles.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // The array parameter is never read, so a null array, an empty array or a full one all produce
    // the same null result.
    return null;
  }
  
  /**
   * Turns a root-view tag of the form "<resource folder>/<layout name>_0" into that layout's
   * resource id. Null and every unknown tag return 0, so 0 is the only not-found value and callers
   * must compare against it. Matching is an exact, case-sensitive string comparison. A tag with
   * another suffix, such as "_1", or another folder name, does not match.
   */
  int getLayoutId(String tag) {
    // A null tag is answered before the switch, because switching on a null String throws
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hash first and then by equals, so the order of the cases does
    // not matter. Each tag string may appear only once, because a duplicate case label does not
    // compile.
    switch (tag) {
      // Worked trace: "layout/fragment_yct_list_0" returns R.layout.fragment_yct_list. Passing
      // that id to getDataBinder with the same view then yields a YctCardListBinding.
      case "layout/fragment_yct_list_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_yct_list;
      }
      case "layout/item_ruyuebusorder_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_ruyuebusorder;
      }
      case "layout/fragment_shake_search_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_shake_search;
      }
      // Each tag here is the resource folder, a slash, the layout name and "_0".
      // "layout/dialog_bus_coming_0" therefore returns R.layout.dialog_bus_coming, and
      // getDataBinder turns that into a DialogBusComingBinding.
      case "layout/dialog_bus_coming_0": {
        return com.alnevex.xxt.ruyue.R.layout.dialog_bus_coming;
      }
      case "layout/item_main_marker_water_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_marker_water;
      }
      case "layout/view_finish_notic_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_finish_notic;
      }
      case "layout/fragment_phone_code_login_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_phone_code_login;
      }
      case "layout/fragment_ranking_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ranking;
      }
      case "layout/fragment_demand_my_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_my;
      }
      case "layout/view_tip_offnet_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_offnet;
      }
      case "layout/fragment_alert_repeat_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_alert_repeat;
      }
      case "layout/fragment_refresh_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_refresh;
      }
      case "layout/fragment_correction_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_correction;
      }
      case "layout/fragment_bluetoothsearch_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_bluetoothsearch;
      }
      case "layout/item_station_select_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_station_select;
      }
      case "layout/fragment_notification_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_notification;
      }
      case "layout/fragment_position_location_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_position_location;
      }
      case "layout/fragment_navigation_bus_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_navigation_bus;
      }
      case "layout/view_tip_alert_empty_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_alert_empty;
      }
      case "layout/fragment_demand_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand;
      }
      case "layout/fragment_remind_setting_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_remind_setting;
      }
      case "layout/item_main_map_search_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_map_search;
      }
      // Because the comparison is exact, "Layout/activity_bus_0" or "layout/activity_bus" without
      // the suffix both fall through to the default branch and return 0.
      case "layout/activity_bus_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_bus;
      }
      case "layout/fragment_search_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_search;
      }
      case "layout/fragment_ticket_area_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ticket_area_detail;
      }
      case "layout/fragment_add_card_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_add_card;
      }
      case "layout/fragment_travel_map_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_travel_map;
      }
      case "layout/fragment_demand_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_detail;
      }
      case "layout/view_hongbao_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_hongbao;
      }
      case "layout/activity_greentravel_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_greentravel;
      }
      case "layout/fragment_sub_way_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_sub_way;
      }
      case "layout/view_transfer_result_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_transfer_result;
      }
      case "layout/item_realbus_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_realbus;
      }
      case "layout/fragment_travel_main_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_travel_main;
      }
      case "layout/view_list_dialog_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_list_dialog;
      }
      case "layout/fragment_yct_record_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_yct_record;
      }
      case "layout/layout_month_horizontal_0": {
        return com.alnevex.xxt.ruyue.R.layout.layout_month_horizontal;
      }
      case "layout/fragment_scheduling_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_scheduling_detail;
      }
      case "layout/view_tip_collect_empty_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_collect_empty;
      }
      case "layout/item_main_marker_station_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_marker_station;
      }
      case "layout/item_demand_my_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_demand_my;
      }
      case "layout/item_ranking_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_ranking;
      }
      case "layout/item_station_route_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_station_route;
      }
      case "layout/item_plan_walk_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_plan_walk;
      }
      case "layout/item_title_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_title;
      }
      case "layout/item_dialog_bus_select_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_dialog_bus_select;
      }
      // The tag keeps the layout's own name, fragment_add_yct, even though the class getDataBinder
      // builds for it is AddYctFragmentBinding. Tags must be written from layout names, never from
      // class names.
      case "layout/fragment_add_yct_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_add_yct;
      }
      // With fragment_login this tag closes the round trip. The tag gives R.layout.fragment_login,
      // and that id gives LoginBinding in getDataBinder.
      case "layout/fragment_login_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_login;
      }
      case "layout/fragment_reset_pwd_get_code_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_reset_pwd_get_code;
      }
      case "layout/view_menu_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_menu;
      }
      case "layout/fragment_guide_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_guide;
      }
      case "layout/fragment_near_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_near;
      }
      case "layout/fragment_notice_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_notice;
      }
      // This tag and "layout-v21/dialog_loading_progress_0" both return the same id. The variants
      // can be told apart only by the tag itself, which getDataBinder reads again from the view.
      case "layout/dialog_loading_progress_0": {
        return com.alnevex.xxt.ruyue.R.layout.dialog_loading_progress;
      }
      case "layout/item_remind_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_remind;
      }
      case "layout/fragment_map_search_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_map_search;
      }
      case "layout/item_order_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_order;
      }
      case "layout/item_translate_result_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_translate_result;
      }
      case "layout/item_yct_record_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_yct_record;
      }
      case "layout/fragment_plan_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_plan;
      }
      case "layout/fragment_time_select_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_time_select;
      }
      case "layout/fragment_ticket_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ticket_detail;
      }
      case "layout/item_mycard_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_mycard;
      }
      case "layout/fragment_order_confirm_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_order_confirm;
      }
      case "layout/fragment_statistics_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_statistics;
      }
      case "layout/item_main_function_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_function;
      }
      // This is the v21 tag of item_bluetoolth_title, and the plain "layout/" tag further down
      // returns the same id. Both must stay in step with the tag checks in getDataBinder, or a
      // view will resolve here and then throw there.
      case "layout-v21/item_bluetoolth_title_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_bluetoolth_title;
      }
      case "layout/fragment_register_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_register;
      }
      // This plain-folder tag and the v21 case above both return item_bluetoolth_title. In
      // getDataBinder this tag selects TitleProgressItemBinding and the v21 tag selects
      // TitleProgressAltItemBinding.
      case "layout/item_bluetoolth_title_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_bluetoolth_title;
      }
      case "layout/fragment_vote_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_vote;
      }
      case "layout/toolbar_menu_for_loading_0": {
        return com.alnevex.xxt.ruyue.R.layout.toolbar_menu_for_loading;
      }
      case "layout/item_route_station_end_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_route_station_end;
      }
      case "layout/fragment_query_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_query;
      }
      case "layout/fragment_demand_choose_map_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_choose_map;
      }
      case "layout/fragment_choose_map_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_choose_map;
      }
      case "layout/view_subway_recyclerview_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_subway_recyclerview;
      }
      case "layout/layout_more_0": {
        return com.alnevex.xxt.ruyue.R.layout.layout_more;
      }
      case "layout/fragment_transfer_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_transfer;
      }
      case "layout/fragment_ticket_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ticket;
      }
      case "layout/item_shakesearch_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_shakesearch;
      }
      case "layout/fragment_yct_details_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_yct_details;
      }
      case "layout/item_water_time_table_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_water_time_table;
      }
      case "layout/fragment_real_bus_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_real_bus;
      }
      case "layout/fragment_recharge_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_recharge;
      }
      case "layout/activity_base_no_toolbar_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_base_no_toolbar;
      }
      case "layout/fragment_demand_all_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_all;
      }
      case "layout/fragment_demand_diy_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_diy;
      }
      case "layout/item_statistics_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_statistics;
      }
      case "layout/fragment_demand_map_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_map;
      }
      case "layout/item_main_title_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_title;
      }
      case "layout/view_cancel_notic_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_cancel_notic;
      }
      case "layout/fragment_yct_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_yct;
      }
      case "layout/item_water_route_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_water_route;
      }
      case "layout/item_main_ticket_function_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_ticket_function;
      }
      // item_bluetoothsearch and fragment_bluetoothsearch each have one tag here and one id,
      // unlike item_bluetoolth_title, which has two tags for one id.
      case "layout/item_bluetoothsearch_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_bluetoothsearch;
      }
      case "layout/view_tip_empty_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_empty;
      }
      // This is one of two tags for view_loading_progress, the other being
      // "layout/view_loading_progress_0". Both return the one id, whose binding class is then
      // chosen by tag in getDataBinder.
      case "layout-v21/view_loading_progress_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_loading_progress;
      }
      case "layout/fragment_searchstation_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_searchstation;
      }
      case "layout/fragment_speech_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_speech;
      }
      case "layout/item_mapsearch_result_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_mapsearch_result;
      }
      // The plain tag for view_loading_progress returns the same id as its v21 twin above. For
      // this tag getDataBinder builds ViewLoadingProgressBinding from the other databinding
      // package.
      case "layout/view_loading_progress_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_loading_progress;
      }
      case "layout/fragment_map_location_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_map_location;
      }
      case "layout/fragment_station_select_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_station_select;
      }
      case "layout/item_schedulingdetail_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_schedulingdetail;
      }
      case "layout/item_water_bus_route_start_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_water_bus_route_start;
      }
      case "layout/fragment_near_station_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_near_station;
      }
      case "layout/activity_search_bar_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_search_bar;
      }
      case "layout/fragment_alert_gap_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_alert_gap;
      }
      case "layout/item_route_station_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_route_station;
      }
      case "layout/item_feedback_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_feedback;
      }
      case "layout/fragment_information_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_information;
      }
      case "layout/item_search_history_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_search_history;
      }
      case "layout/item_plan_bus_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_plan_bus;
      }
      case "layout/fragment_system_update_with_reg_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_system_update_with_reg;
      }
      case "layout/item_mapsearch_location_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_mapsearch_location;
      }
      // The tag repeats the layout's spelling "green_trave". Tag, layout id and case label must
      // match character for character, so renaming the layout means changing all three.
      case "layout/fragment_green_trave_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_green_trave;
      }
      case "layout/fragment_recharge_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_recharge_detail;
      }
      case "layout/item_clear_history_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_clear_history;
      }
      case "layout/fragment_route_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_route_detail;
      }
      case "layout/appbar_main_0": {
        return com.alnevex.xxt.ruyue.R.layout.appbar_main;
      }
      case "layout/activity_base_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_base;
      }
      case "layout/fragment_water_route_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_water_route;
      }
      case "layout/fragment_setting_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_setting;
      }
      case "layout/view_search_title_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_search_title;
      }
      case "layout/fragment_new_require_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_new_require;
      }
      case "layout/item_alertdialog_list_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_alertdialog_list;
      }
      case "layout/view_tip_notstatistics_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_notstatistics;
      }
      case "layout/item_query_busstation_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_query_busstation;
      }
      case "layout/layout_calendar_horizontal_0": {
        return com.alnevex.xxt.ruyue.R.layout.layout_calendar_horizontal;
      }
      case "layout/item_demand_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_demand;
      }
      case "layout/item_mapsearch_history_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_mapsearch_history;
      }
      case "layout/layout_custom_bar_0": {
        return com.alnevex.xxt.ruyue.R.layout.layout_custom_bar;
      }
      case "layout/fragment_others_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_others;
      }
      case "layout/item_bus_near_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_bus_near;
      }
      case "layout/item_query_busroutes_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_query_busroutes;
      }
      case "layout/fragment_custom_bus_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_custom_bus;
      }
      case "layout/activity_html5_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_html5;
      }
      case "layout/fragment_setting_pay_password_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_setting_pay_password;
      }
      case "layout/recycle_ticket_0": {
        return com.alnevex.xxt.ruyue.R.layout.recycle_ticket;
      }
      case "layout/activity_integratedbus_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_integratedbus;
      }
      case "layout/item_water_bus_route_end_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_water_bus_route_end;
      }
      case "layout/item_water_bus_route_mid_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_water_bus_route_mid;
      }
      case "layout/fragment_forget_password_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_forget_password;
      }
      case "layout/fragment_record_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_record;
      }
      case "layout/fragment_my_card_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_my_card;
      }
      case "layout/fragment_water_station_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_water_station;
      }
      case "layout/fragment_time_table_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_time_table;
      }
      case "layout/fragment_recharge_success_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_recharge_success;
      }
      case "layout/fragment_water_bus_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_water_bus;
      }
      case "layout/fragment_scheduling_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_scheduling;
      }
      case "layout/fragment_translateresult_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_translateresult;
      }
      case "layout/fragment_count_down_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_count_down;
      }
      case "layout/fragment_travel_money_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_travel_money;
      }
      case "layout/item_notice_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_notice;
      }
      case "layout/item_complex_search_history_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_complex_search_history;
      }
      case "layout/view_tip_notfound_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_notfound;
      }
      case "layout/item_waterbus_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_waterbus;
      }
      case "layout/fragment_information_collap_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_information_collap;
      }
      case "layout/view_marker_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_marker;
      }
      case "layout/fragment_remind_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_remind;
      }
      case "layout/item_water_station_pass_route_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_water_station_pass_route;
      }
      case "layout/fragment_interface_function_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_interface_function;
      }
      case "layout/item_scheduling_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_scheduling;
      }
      case "layout/dialog_double_click_0": {
        return com.alnevex.xxt.ruyue.R.layout.dialog_double_click;
      }
      case "layout/fragment_registersuccess_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_registersuccess;
      }
      case "layout/fragment_ticket_info_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ticket_info;
      }
      case "layout/view_dropview_hongbao_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_dropview_hongbao;
      }
      case "layout/fragment_comment_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_comment;
      }
      case "layout/popupwindow_route_menu_0": {
        return com.alnevex.xxt.ruyue.R.layout.popupwindow_route_menu;
      }
      case "layout/fragment_order_detail_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_order_detail;
      }
      case "layout/fragment_demand_open_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_demand_open;
      }
      case "layout/toolbar_menu_0": {
        return com.alnevex.xxt.ruyue.R.layout.toolbar_menu;
      }
      // The doubled l must match the layout name exactly. "layout/fragment_vote_detail_0" with one
      // l would return 0.
      case "layout/fragment_vote_detaill_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_vote_detaill;
      }
      case "layout/item_ticket_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_ticket;
      }
      case "layout/item_station_msg_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_station_msg;
      }
      case "layout/view_tip_login_0": {
        return com.alnevex.xxt.ruyue.R.layout.view_tip_login;
      }
      case "layout/item_main_check_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_main_check;
      }
      case "layout/fragment_appraise_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_appraise;
      }
      case "layout/fragment_ticket_paid_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ticket_paid;
      }
      case "layout/dialog_not_enough_core_0": {
        return com.alnevex.xxt.ruyue.R.layout.dialog_not_enough_core;
      }
      // This tag resolves to the layout that getDataBinder binds to YctCardRechargeBinding. The
      // tag follows the layout name, not the class name.
      case "layout/fragment_yct_card_chongzhi_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_yct_card_chongzhi;
      }
      case "layout/fragment_send_correction_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_send_correction;
      }
      case "layout/fragment_order_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_order;
      }
      case "layout/fragment_refund_request_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_refund_request;
      }
      case "layout/fragment_personal_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_personal;
      }
      case "layout/item_subway_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_subway;
      }
      case "layout/fragment_travel_score_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_travel_score;
      }
      case "layout/fragment_get_code_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_get_code;
      }
      case "layout/item_query_history_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_query_history;
      }
      case "layout/fragment_yct_card_by_hand_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_yct_card_by_hand;
      }
      case "layout/activity_amap_navi_0": {
        return com.alnevex.xxt.ruyue.R.layout.activity_amap_navi;
      }
      // This tag leads to YctCardListBinding2 in getDataBinder. The similar-looking
      // "layout/fragment_yct_list_0" leads to YctCardListBinding instead.
      case "layout/item_yct_card_list_0": {
        return com.alnevex.xxt.ruyue.R.layout.item_yct_card_list;
      }
      case "layout/fragment_vote_finish_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_vote_finish;
      }
      case "layout/fragment_wallet_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_wallet;
      }
      case "layout/fragment_ticket_result_0": {
        return com.alnevex.xxt.ruyue.R.layout.fragment_ticket_result;
      }
      // This is the v21 twin of "layout/dialog_loading_progress_0". Removing either case would
      // leave views inflated from that variant unresolvable by tag, while getDataBinder would
      // still accept them by id.
      case "layout-v21/dialog_loading_progress_0": {
        return com.alnevex.xxt.ruyue.R.layout.dialog_loading_progress;
      }
      case "layout/item_main_marker_subway_0": {
        // This is the last explicit tag. Adding a layout means adding both a case here and a case
        // in getDataBinder, or the layout resolves in one direction only.
        return com.alnevex.xxt.ruyue.R.layout.item_main_marker_subway;
      }
      // Unknown tags leave the switch and return 0 below, the same result as for a null tag.
      default:
        break;
    }
    // Worked example: "layout/fragment_login_1" passes the null check, matches no case because of
    // its suffix, and returns 0 here. That value then makes getDataBinder return null.
    return 0;
  }
  
  /**
   * Evaluates to 14. Nothing in this class reads it.
   */
  static final int LAYOUT_ID_BASE = 13 + 1;

  /**
   * The name of a BR field id, as DataBindingUtil.convertBrIdToString hands it to its callers;
   * null for an id outside BR.
   */
  String convertBrIdToString(int id) {
    // The negative test comes first, so for id -1 the condition short-circuits and sKeys is never
    // touched. For id 2 the length test (2 >= 2) rejects it, which prevents an
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The id is used directly as the array index. Id 0 returns "_all" and id 1 returns
    // "viewModel".
    return InnerBrLookup.sKeys[id];
  }

  /**
   * As a static nested class, InnerBrLookup is initialized the first time sKeys is accessed, so
   * the array is built on the first call that gets past the negative-id check.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position in this array is the id convertBrIdToString maps to it. Inserting a
     * name anywhere but the end shifts every later id to a different string.
     */
    static String[] sKeys = new String[]{"_all", "viewModel"};
  }
}
