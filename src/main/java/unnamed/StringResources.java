/*
 * Names string resource ids as int constants. Most are literal numbers that rise in step with the
 * alphabetical order of their names, while the final group copies each value from the R.string
 * field of the same name.
 */
package unnamed;

public final class StringResources {
    /**
     * A static final int set to a literal is a compile-time constant, so Java inlines its number
     * into every class that reads it. Changing a value here does not reach those classes until
     * they are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The values have gaps: this one follows 2131820570 with a step of three, so an id cannot be
     * worked out from its neighbour by adding one.
     */
    public static final int app_name = 2131820573;
    public static final int appbar_scrolling_view_behavior = 2131820574;
    public static final int bottom_sheet_behavior = 2131820578;
    /**
     * Across the whole literal block, the values climb with the alphabetical order of the names,
     * from 2131820544 up to 2131821600.
     */
    public static final int character_counter_content_description = 2131820790;
    public static final int character_counter_overflowed_content_description = 2131820791;
    public static final int character_counter_pattern = 2131820792;
    public static final int chip_text = 2131820795;
    public static final int clear_text_end_icon_content_description = 2131820796;
    public static final int error_icon_content_description = 2131821019;
    public static final int exposed_dropdown_menu_content_description = 2131821020;
    public static final int fab_transformation_scrim_behavior = 2131821021;
    public static final int fab_transformation_sheet_behavior = 2131821022;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821025;
    public static final int icon_content_description = 2131821052;
    public static final int item_view_role_description = 2131821054;
    public static final int material_slider_range_end = 2131821140;
    public static final int material_slider_range_start = 2131821141;
    /**
     * The mtrl_ group is one unbroken run of 35 values, 2131821151 through 2131821185, one per
     * line.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821151;
    public static final int mtrl_chip_close_icon_content_description = 2131821152;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821153;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821154;
    public static final int mtrl_picker_a11y_next_month = 2131821155;
    public static final int mtrl_picker_a11y_prev_month = 2131821156;
    public static final int mtrl_picker_announce_current_selection = 2131821157;
    public static final int mtrl_picker_cancel = 2131821158;
    public static final int mtrl_picker_confirm = 2131821159;
    public static final int mtrl_picker_date_header_selected = 2131821160;
    public static final int mtrl_picker_date_header_title = 2131821161;
    public static final int mtrl_picker_date_header_unselected = 2131821162;
    public static final int mtrl_picker_day_of_week_column_header = 2131821163;
    public static final int mtrl_picker_invalid_format = 2131821164;
    public static final int mtrl_picker_invalid_format_example = 2131821165;
    public static final int mtrl_picker_invalid_format_use = 2131821166;
    public static final int mtrl_picker_invalid_range = 2131821167;
    public static final int mtrl_picker_navigate_to_year_description = 2131821168;
    public static final int mtrl_picker_out_of_range = 2131821169;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821170;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821171;
    public static final int mtrl_picker_range_header_selected = 2131821172;
    public static final int mtrl_picker_range_header_title = 2131821173;
    public static final int mtrl_picker_range_header_unselected = 2131821174;
    public static final int mtrl_picker_save = 2131821175;
    public static final int mtrl_picker_text_input_date_hint = 2131821176;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821177;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821178;
    public static final int mtrl_picker_text_input_day_abbr = 2131821179;
    public static final int mtrl_picker_text_input_month_abbr = 2131821180;
    public static final int mtrl_picker_text_input_year_abbr = 2131821181;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821182;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821183;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821184;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821185;
    public static final int password_toggle_content_description = 2131821189;
    /**
     * The four path_password_ and path_password_strike_through entries also form an unbroken run,
     * 2131821190 to 2131821193.
     */
    public static final int path_password_eye = 2131821190;
    public static final int path_password_eye_mask_strike_through = 2131821191;
    public static final int path_password_eye_mask_visible = 2131821192;
    public static final int path_password_strike_through = 2131821193;
    public static final int search_menu_title = 2131821531;
    public static final int status_bar_notification_info_overflow = 2131821549;
    /**
     * The xpopup_ group is consecutive, 2131821596 to 2131821600.
     */
    public static final int xpopup_cancel = 2131821596;
    public static final int xpopup_image_not_exist = 2131821597;
    public static final int xpopup_ok = 2131821598;
    public static final int xpopup_save = 2131821599;
    public static final int xpopup_saved_to_gallery = 2131821600;
    /**
     * The monitoring screen's texts, from the built resources.
     */
    public static final int bsmonitoring_sensor_disconnect = R.string.bsmonitoring_sensor_disconnect;
    /**
     * Unlike the block above, these are assigned from R.string, not written as numbers, so each
     * holds the same value as its R.string counterpart, and every name must exist there for this
     * class to compile. The order of this block does not affect any value.
     */
    public static final int common_loading = R.string.common_loading;
    public static final int bsmonitoring_sensor_not_click_connect = R.string.bsmonitoring_sensor_not_click_connect;
    public static final int bsmonitoring_click_connect_sensor = R.string.bsmonitoring_click_connect_sensor;
    public static final int bsmonitoring_sensor_invalid = R.string.bsmonitoring_sensor_invalid;
    public static final int bsmonitoring_connect_new_sensor = R.string.bsmonitoring_connect_new_sensor;
    public static final int bsmonitoring_manual_connect_sensor = R.string.bsmonitoring_manual_connect_sensor;
    public static final int common_ble_unconnected = R.string.common_ble_unconnected;
    public static final int bsmonitoring_sensor_reconnect = R.string.bsmonitoring_sensor_reconnect;
    public static final int bsmonitoring_diet = R.string.bsmonitoring_diet;
    public static final int bsmonitoring_motion = R.string.bsmonitoring_motion;
    public static final int bsmonitoring_medication = R.string.bsmonitoring_medication;
    public static final int bsmonitoring_insulin = R.string.bsmonitoring_insulin;
    public static final int bsmonitoring_finger_blood = R.string.bsmonitoring_finger_blood;
    public static final int bsmonitoring_sleep = R.string.bsmonitoring_sleep;
    public static final int bsmonitoring_body_status = R.string.bsmonitoring_body_status;
    public static final int bsmonitoring_temperature_is_too_high = R.string.bsmonitoring_temperature_is_too_high;
    public static final int bsmonitoring_temperature_is_too_low = R.string.bsmonitoring_temperature_is_too_low;
    public static final int bsmonitoring_bs_extremely_high = R.string.bsmonitoring_bs_extremely_high;
    public static final int bsmonitoring_bs_extremely_low = R.string.bsmonitoring_bs_extremely_low;
    public static final int common_ble_connected = R.string.common_ble_connected;
    public static final int bsmonitoring_sensor_not_connect_please_check = R.string.bsmonitoring_sensor_not_connect_please_check;
    public static final int common_ble_connecting = R.string.common_ble_connecting;
    public static final int bsmonitoring_in_data_synchronization_one_moment_please = R.string.bsmonitoring_in_data_synchronization_one_moment_please;
    public static final int bsmonitoring_clock_tip1 = R.string.bsmonitoring_clock_tip1;
    public static final int bsmonitoring_bs_index = R.string.bsmonitoring_bs_index;
    public static final int bsmonitoring_number_of_warning = R.string.bsmonitoring_number_of_warning;
    public static final int bsmonitoring_sensor_init = R.string.bsmonitoring_sensor_init;
    public static final int bsmonitoring_bs_update_time = R.string.bsmonitoring_bs_update_time;
    public static final int bsmonitoring_clock_tip2 = R.string.bsmonitoring_clock_tip2;
}
