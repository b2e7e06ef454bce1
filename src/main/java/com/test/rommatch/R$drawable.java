/*
 * Maps drawable names to fixed integer handles, one static final int field per name, which other
 * code can pass where a drawable ID is expected instead of a bare number. Most fields get their
 * value from an initializer on the declaration line. Sixteen are declared blank and get their
 * value once, in the static initializer at the end of the class. After class initialization every
 * field keeps its value, and the class holds no other state and creates no instances. Each value
 * is distinct, and the values rise in the same order as the names sort alphabetically.
 */
package com.test.rommatch;

/**
 * Holds only static fields and a private constructor, so it works purely as a namespace of
 * numbers. The values share the prefix 0x7f07 and climb with the sorted names, but not by one each
 * time. Add a new entry in name order so that the ascending pattern still holds for anyone
 * scanning the list.
 */
public final class R$drawable {
  /**
   * Because this initializer is a constant expression, javac copies 0x7f070006 into any other
   * class that reads the field. Changing the number here does not reach those callers until they
   * are recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  /**
   * The next field is 0x7f07000b while this one is 0x7f070009, a step of 2 and not 1. So an
   * entry's ID can never be worked out by adding an offset to a neighbouring field; always read
   * the field itself.
   */
  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  /**
   * Here the value jumps from 0x7f070044 on the previous field to 0x7f070047, another step larger
   * than one, so the numbering stays non-contiguous.
   */
  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  public static final int abc_vector_test = 0x7f070054;

  /**
   * This field and the next differ by exactly one (0x7f070057 and 0x7f070058), which matches their
   * adjacent names but is not a rule the rest of the list follows.
   */
  public static final int avd_hide_password = 0x7f070057;

  public static final int avd_show_password = 0x7f070058;

  public static final int bg_dialog_floating_window_permission_tips = 0x7f070068;

  public static final int bg_dialog_permissiontps = 0x7f07006c;

  public static final int bg_dialog_permissiontps_88000000 = 0x7f07006d;

  public static final int bg_dialog_permissiontps_repair = 0x7f07006e;

  public static final int bg_fragment_permission_list_repair = 0x7f070072;

  public static final int bg_fragment_permission_list_repair6 = 0x7f070073;

  public static final int bg_toast = 0x7f07008c;

  public static final int bg_vivo_toast = 0x7f070094;

  public static final int brvah_sample_footer_loading = 0x7f0700b1;

  public static final int brvah_sample_footer_loading_progress = 0x7f0700b2;

  public static final int color_app_bg = 0x7f0700c9;

  /**
   * Declared without a value and assigned 0x7f0700ce in the static initializer, which keeps it
   * between 0x7f0700c9 above and 0x7f0700e1 below. It is not a constant expression, so it cannot
   * appear as a case label in a switch, and readers in other classes load it at run time rather
   * than holding a copied number.
   */
  public static final int complete;

  /**
   * Like the other inline fields, this value is fixed in the callers' compiled code, unlike the
   * blank field just above.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0700e1;

  public static final int design_fab_background = 0x7f0700e2;

  public static final int design_ic_visibility = 0x7f0700e3;

  public static final int design_ic_visibility_off = 0x7f0700e4;

  public static final int design_password_eye = 0x7f0700e5;

  public static final int design_snackbar_background = 0x7f0700e6;

  public static final int guide_toast_bg = 0x7f070109;

  public static final int ic_mtrl_chip_checked_black = 0x7f07011b;

  public static final int ic_mtrl_chip_checked_circle = 0x7f07011c;

  public static final int ic_mtrl_chip_close_circle = 0x7f07011d;

  /**
   * The value rises from 0x7f07011d on the previous field to 0x7f0702b1 here, the largest step in
   * the list, yet the order still follows the names.
   */
  public static final int main_bg = 0x7f0702b1;

  public static final int mi_style_btn_bg = 0x7f0702b9;

  public static final int mtrl_tabs_default_indicator = 0x7f0702d7;

  public static final int nav_close_bg = 0x7f0702d8;

  public static final int nav_close_black = 0x7f0702d9;

  public static final int nav_close_white = 0x7f0702da;

  public static final int navigation_empty_icon = 0x7f0702db;

  public static final int notification_action_background = 0x7f0702dc;

  public static final int notification_bg = 0x7f0702dd;

  public static final int notification_bg_low = 0x7f0702de;

  public static final int notification_bg_low_normal = 0x7f0702df;

  public static final int notification_bg_low_pressed = 0x7f0702e0;

  public static final int notification_bg_normal = 0x7f0702e1;

  public static final int notification_bg_normal_pressed = 0x7f0702e2;

  public static final int notification_icon_background = 0x7f0702e3;

  public static final int notification_template_icon_bg = 0x7f0702e4;

  public static final int notification_template_icon_low_bg = 0x7f0702e5;

  public static final int notification_tile_bg = 0x7f0702e6;

  public static final int notify_panel_notification_icon_bg = 0x7f0702e7;

  /**
   * The long run of fields from here down share one prefix and have consecutive values from
   * 0x7f0702fc to 0x7f070331, one per field, in name order.
   */
  public static final int qmui_dialog_bg = 0x7f0702fc;

  public static final int qmui_divider = 0x7f0702fd;

  public static final int qmui_divider_bottom_bitmap = 0x7f0702fe;

  public static final int qmui_divider_top_bitmap = 0x7f0702ff;

  public static final int qmui_edittext_bg_border_bottom = 0x7f070300;

  public static final int qmui_icon_checkbox_checked = 0x7f070301;

  public static final int qmui_icon_checkbox_normal = 0x7f070302;

  public static final int qmui_icon_checkmark = 0x7f070303;

  public static final int qmui_icon_chevron = 0x7f070304;

  public static final int qmui_icon_notify_done = 0x7f070305;

  public static final int qmui_icon_notify_error = 0x7f070306;

  public static final int qmui_icon_notify_info = 0x7f070307;

  public static final int qmui_icon_scroll_bar = 0x7f070308;

  public static final int qmui_icon_switch_checked = 0x7f070309;

  public static final int qmui_icon_switch_normal = 0x7f07030a;

  public static final int qmui_icon_tip_new = 0x7f07030b;

  public static final int qmui_icon_topbar_back = 0x7f07030c;

  public static final int qmui_list_item_bg_with_border_bottom = 0x7f07030d;

  public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f07030e;

  public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f07030f;

  public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f070310;

  public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f070311;

  public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f070312;

  public static final int qmui_list_item_bg_with_border_top = 0x7f070313;

  public static final int qmui_list_item_bg_with_border_top_inset = 0x7f070314;

  public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f070315;

  public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f070316;

  public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f070317;

  public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f070318;

  public static final int qmui_list_item_bg_with_double_border = 0x7f070319;

  public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f07031a;

  public static final int qmui_popup_arrow_down = 0x7f07031b;

  public static final int qmui_popup_arrow_up = 0x7f07031c;

  public static final int qmui_popup_bg = 0x7f07031d;

  public static final int qmui_s_checkbox = 0x7f07031e;

  public static final int qmui_s_dialog_check_mark = 0x7f07031f;

  public static final int qmui_s_icon_switch = 0x7f070320;

  public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f070321;

  public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f070322;

  public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f070323;

  public static final int qmui_s_list_item_bg_with_border_double = 0x7f070324;

  public static final int qmui_s_list_item_bg_with_border_none = 0x7f070325;

  public static final int qmui_s_list_item_bg_with_border_top = 0x7f070326;

  public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f070327;

  public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f070328;

  public static final int qmui_s_switch_thumb = 0x7f070329;

  public static final int qmui_s_switch_track = 0x7f07032a;

  public static final int qmui_sign_count_view_bg = 0x7f07032b;

  public static final int qmui_switch_thumb = 0x7f07032c;

  public static final int qmui_switch_thumb_checked = 0x7f07032d;

  public static final int qmui_switch_track = 0x7f07032e;

  public static final int qmui_switch_track_checked = 0x7f07032f;

  public static final int qmui_tip_dialog_bg = 0x7f070330;

  public static final int qmui_tips_point = 0x7f070331;

  /**
   * This field and the thirteen after it up to repair_ring_done are all blank finals. Several come
   * in pairs of a name and the same name with _done. The static initializer gives them the
   * consecutive values 0x7f070332 through 0x7f07033f in declaration order.
   */
  public static final int repair_call;

  public static final int repair_call_done;

  public static final int repair_caution;

  public static final int repair_exchange;

  public static final int repair_exchange_done;

  public static final int repair_keep;

  public static final int repair_keep_done;

  public static final int repair_loading;

  public static final int repair_locking;

  public static final int repair_locking_done;

  public static final int repair_notice;

  public static final int repair_notice_done;

  public static final int repair_ring;

  public static final int repair_ring_done;

  /**
   * Initialized inline with 0x7f070340, one above the last blank repair field, so it behaves as a
   * compile-time constant while its neighbours above do not.
   */
  public static final int repair_start_btn_bg = 0x7f070340;

  /**
   * Blank final set to 0x7f0703e7 in the static initializer, exactly one below toast_bg on the
   * next line, which keeps the ascending order.
   */
  public static final int tips_item_circle_bg;

  public static final int toast_bg = 0x7f0703e8;

  public static final int tooltip_frame_dark = 0x7f0703ec;

  public static final int tooltip_frame_light = 0x7f0703ed;

  /**
   * Last and largest value in the class at 0x7f070401. A new entry sorting after this name would
   * need a larger value to keep the pattern.
   */
  public static final int vivo_guide_count_down_bg = 0x7f070401;

  // Assigned here rather than inline so that the values are not compile-time constants
  static {
    // Java requires each blank static final declared above to be assigned exactly once here.
    // Leaving one out, or assigning it twice, fails compilation, so adding a blank field means
    // adding its line to this block. The block runs once, when the class is initialized, before
    // any outside read of these fields returns. No statement reads another field, so reordering
    // the lines changes nothing.
    complete = 0x7f0700ce;
    repair_call = 0x7f070332;
    repair_call_done = 0x7f070333;
    repair_caution = 0x7f070334;
    repair_exchange = 0x7f070335;
    repair_exchange_done = 0x7f070336;
    repair_keep = 0x7f070337;
    repair_keep_done = 0x7f070338;
    // repair_loading has no _done partner among the fields, yet it still takes the next value in
    // the run, 0x7f070339, as the order of declaration dictates.
    repair_loading = 0x7f070339;
    repair_locking = 0x7f07033a;
    repair_locking_done = 0x7f07033b;
    repair_notice = 0x7f07033c;
    repair_notice_done = 0x7f07033d;
    repair_ring = 0x7f07033e;
    repair_ring_done = 0x7f07033f;
    // The only assignment in this block outside the contiguous run that starts at repair_call. Its
    // value lands just below toast_bg's inline value.
    tips_item_circle_bg = 0x7f0703e7;
  }

  /**
   * Private and empty, so no code outside the class can create an instance. Nothing in this file
   * calls it either, and every use goes through the static fields.
   */
  private R$drawable() {
  }
}
