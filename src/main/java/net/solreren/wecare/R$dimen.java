package net.solreren.wecare;

/**
 * Holds the dimension resource IDs of this package. They use the same layout with type byte 0x09.
 * The lowest, 2131296256, is 0x7F090000 (entry 0). The highest, 2131296457, is 0x7F0900C9 (entry
 * 201). Unlike R$color, the fields are listed by name while their entry indexes are not in that
 * order. Neighbouring names are therefore not neighbouring IDs, and no ID can be worked out from
 * another by adding or subtracting. As with colors, these constant static final fields are copied
 * into the classes that read them, so a change here applies only once those classes are rebuilt.
 * Resources.getDimension, getDimensionPixelSize and getDimensionPixelOffset turn a dimen into
 * pixels scaled by the current display density. The first returns a float, the second rounds, and
 * the third truncates.
 */
public final class R$dimen {
    public static final int abc_action_bar_content_inset_material = 2131296297;
    /**
     * This entry shows the ordering. The field above is entry 41 (0x29), while this one is entry
     * 29 (0x1D).
     */
    public static final int abc_action_bar_default_height_material = 2131296285;
    public static final int abc_action_bar_default_padding_end_material = 2131296298;
    public static final int abc_action_bar_default_padding_start_material = 2131296299;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296316;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296317;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296318;
    public static final int abc_action_bar_progress_bar_size = 2131296286;
    public static final int abc_action_bar_stacked_max_height = 2131296319;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296320;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296321;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296322;
    public static final int abc_action_button_min_height_material = 2131296323;
    public static final int abc_action_button_min_width_material = 2131296324;
    public static final int abc_action_button_min_width_overflow_material = 2131296325;
    /**
     * This is entry 0 (0x7F090000) even though it sits mid-list. Entries 1 to 6 are also
     * scattered: ib_call_wecare_margin_top, ib_chat_wecare_margin_top, the two
     * contact_wecare_container margins, float_relativelayout_bound_gap and
     * function_listener_margin_bottom.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296326;
    public static final int abc_button_inset_vertical_material = 2131296327;
    public static final int abc_button_padding_horizontal_material = 2131296328;
    public static final int abc_button_padding_vertical_material = 2131296329;
    public static final int abc_config_prefDialogWidth = 2131296289;
    public static final int abc_control_corner_material = 2131296330;
    public static final int abc_control_inset_material = 2131296331;
    public static final int abc_control_padding_material = 2131296332;
    public static final int abc_dialog_fixed_height_major = 2131296290;
    public static final int abc_dialog_fixed_height_minor = 2131296291;
    public static final int abc_dialog_fixed_width_major = 2131296292;
    public static final int abc_dialog_fixed_width_minor = 2131296293;
    public static final int abc_dialog_list_padding_vertical_material = 2131296333;
    public static final int abc_dialog_min_width_major = 2131296294;
    public static final int abc_dialog_min_width_minor = 2131296295;
    public static final int abc_dialog_padding_material = 2131296334;
    public static final int abc_dialog_padding_top_material = 2131296335;
    public static final int abc_disabled_alpha_material_dark = 2131296336;
    public static final int abc_disabled_alpha_material_light = 2131296337;
    public static final int abc_dropdownitem_icon_width = 2131296338;
    public static final int abc_dropdownitem_text_padding_left = 2131296339;
    public static final int abc_dropdownitem_text_padding_right = 2131296340;
    public static final int abc_edit_text_inset_bottom_material = 2131296341;
    public static final int abc_edit_text_inset_horizontal_material = 2131296342;
    public static final int abc_edit_text_inset_top_material = 2131296343;
    public static final int abc_floating_window_z = 2131296344;
    public static final int abc_list_item_padding_horizontal_material = 2131296345;
    public static final int abc_panel_menu_list_width = 2131296346;
    public static final int abc_search_view_preferred_width = 2131296347;
    public static final int abc_search_view_text_min_width = 2131296296;
    public static final int abc_seekbar_track_background_height_material = 2131296348;
    public static final int abc_seekbar_track_progress_height_material = 2131296349;
    public static final int abc_select_dialog_padding_start_material = 2131296350;
    public static final int abc_switch_padding = 2131296307;
    public static final int abc_text_size_body_1_material = 2131296351;
    public static final int abc_text_size_body_2_material = 2131296352;
    public static final int abc_text_size_button_material = 2131296353;
    public static final int abc_text_size_caption_material = 2131296354;
    public static final int abc_text_size_display_1_material = 2131296355;
    public static final int abc_text_size_display_2_material = 2131296356;
    public static final int abc_text_size_display_3_material = 2131296357;
    public static final int abc_text_size_display_4_material = 2131296358;
    public static final int abc_text_size_headline_material = 2131296359;
    public static final int abc_text_size_large_material = 2131296360;
    public static final int abc_text_size_medium_material = 2131296361;
    public static final int abc_text_size_menu_material = 2131296362;
    public static final int abc_text_size_small_material = 2131296363;
    public static final int abc_text_size_subhead_material = 2131296364;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296287;
    public static final int abc_text_size_title_material = 2131296365;
    public static final int abc_text_size_title_material_toolbar = 2131296288;
    /**
     * activity_horizontal_margin is entry 54 (0x36), but activity_vertical_margin on the next line
     * is entry 110 (0x6E). A paired name says nothing about the paired ID.
     */
    public static final int activity_horizontal_margin = 2131296310;
    public static final int activity_vertical_margin = 2131296366;
    public static final int call_button_padding_left = 2131296367;
    public static final int call_button_padding_right = 2131296368;
    public static final int call_button_padding_vertical = 2131296369;
    public static final int card_view_contact_list_margin_bottom = 2131296311;
    public static final int cardview_compat_inset_shadow = 2131296370;
    public static final int cardview_default_elevation = 2131296371;
    public static final int cardview_default_radius = 2131296372;
    public static final int chart_view_coordinate_line_width = 2131296373;
    public static final int chart_view_point_gap_y_offset = 2131296374;
    public static final int chart_view_point_start_gap_x = 2131296375;
    public static final int chart_view_point_start_gap_y = 2131296376;
    public static final int chart_view_start_x = 2131296377;
    public static final int chart_view_start_y_offset = 2131296378;
    public static final int chart_view_stop_x_offset = 2131296379;
    public static final int chart_view_stop_y = 2131296380;
    public static final int chart_view_text_size = 2131296381;
    public static final int chart_view_text_to_point_gap = 2131296382;
    public static final int contact_wecare_container_margin_left = 2131296259;
    public static final int contact_wecare_container_margin_top = 2131296260;
    public static final int design_appbar_elevation = 2131296383;
    public static final int design_fab_border_width = 2131296384;
    public static final int design_fab_content_size = 2131296385;
    public static final int design_fab_elevation = 2131296386;
    public static final int design_fab_size_mini = 2131296387;
    public static final int design_fab_size_normal = 2131296388;
    public static final int design_fab_translation_z_pressed = 2131296389;
    public static final int design_navigation_elevation = 2131296390;
    public static final int design_navigation_icon_padding = 2131296391;
    public static final int design_navigation_icon_size = 2131296392;
    public static final int design_navigation_max_width = 2131296393;
    public static final int design_navigation_padding_bottom = 2131296394;
    public static final int design_navigation_padding_top_default = 2131296312;
    public static final int design_navigation_separator_vertical_padding = 2131296395;
    public static final int design_snackbar_action_inline_max_width = 2131296300;
    public static final int design_snackbar_background_corner_radius = 2131296301;
    public static final int design_snackbar_elevation = 2131296396;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296302;
    public static final int design_snackbar_max_width = 2131296303;
    public static final int design_snackbar_min_width = 2131296304;
    public static final int design_snackbar_padding_horizontal = 2131296397;
    public static final int design_snackbar_padding_vertical = 2131296398;
    public static final int design_snackbar_padding_vertical_2lines = 2131296305;
    public static final int design_snackbar_text_size = 2131296399;
    public static final int design_tab_max_width = 2131296400;
    public static final int design_tab_scrollable_min_width = 2131296306;
    public static final int design_tab_text_size = 2131296401;
    public static final int design_tab_text_size_2line = 2131296402;
    public static final int disabled_alpha_material_dark = 2131296403;
    public static final int disabled_alpha_material_light = 2131296404;
    public static final int dynamic_radius_height_fence = 2131296405;
    public static final int dynamic_radius_width_fence = 2131296406;
    public static final int fab_margin = 2131296407;
    public static final int field_margin_right = 2131296408;
    public static final int field_textsize = 2131296409;
    public static final int float_relativelayout_bound_gap = 2131296261;
    public static final int font_regular_size = 2131296410;
    public static final int font_tips_size = 2131296411;
    public static final int font_title_size = 2131296412;
    public static final int function_listener_margin_bottom = 2131296262;
    public static final int function_size_large = 2131296263;
    public static final int function_size_large_padding = 2131296264;
    public static final int function_size_small = 2131296265;
    public static final int function_size_small_padding = 2131296266;
    public static final int health_wecare_container_margin_top = 2131296267;
    public static final int height_row_weixin = 2131296413;
    public static final int height_top_bar = 2131296414;
    public static final int highlight_alpha_material_colored = 2131296415;
    public static final int highlight_alpha_material_dark = 2131296416;
    public static final int highlight_alpha_material_light = 2131296417;
    public static final int ib_call_wecare_margin_right = 2131296268;
    public static final int ib_call_wecare_margin_top = 2131296257;
    public static final int ib_chat_wecare_margin_left = 2131296269;
    public static final int ib_chat_wecare_margin_top = 2131296258;
    public static final int ib_position_wecare_height = 2131296270;
    public static final int ib_position_wecare_width = 2131296271;
    public static final int ib_wecare_size = 2131296272;
    public static final int icon_left_padding = 2131296418;
    public static final int image_thumbnail_size = 2131296419;
    public static final int image_thumbnail_spacing = 2131296420;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296421;
    public static final int iv_logo_margin_top = 2131296273;
    public static final int iv_logo_padding = 2131296274;
    public static final int login_card_elevation = 2131296313;
    public static final int login_card_margin_horizontal = 2131296314;
    public static final int login_card_margin_vertical = 2131296315;
    public static final int main_background_height = 2131296275;
    public static final int main_container_margin_top = 2131296276;
    public static final int margin_chat_activity = 2131296422;
    public static final int message_viewpageritem_marginTop = 2131296277;
    public static final int message_viewpageritem_size = 2131296278;
    public static final int nav_header_height = 2131296308;
    public static final int nav_header_main_padding_top = 2131296309;
    public static final int nav_header_vertical_spacing = 2131296423;
    public static final int notification_large_icon_height = 2131296424;
    public static final int notification_large_icon_width = 2131296425;
    public static final int notification_subtext_size = 2131296426;
    public static final int padding_above_list = 2131296427;
    public static final int padding_search_bar = 2131296428;
    public static final int place_autocomplete_button_padding = 2131296429;
    public static final int place_autocomplete_powered_by_google_height = 2131296430;
    public static final int place_autocomplete_powered_by_google_start = 2131296431;
    public static final int place_autocomplete_prediction_height = 2131296432;
    public static final int place_autocomplete_prediction_horizontal_margin = 2131296433;
    /**
     * This dimen is entry 178 (0x7F0900B2). R$color has a field with this exact name at
     * 0x7F0D0050. A call site must use the class that matches the lookup it makes.
     */
    public static final int place_autocomplete_prediction_primary_text = 2131296434;
    /**
     * This is entry 179 (0x7F0900B3). Its color namesake is 0x7F0D0052.
     */
    public static final int place_autocomplete_prediction_secondary_text = 2131296435;
    public static final int place_autocomplete_progress_horizontal_margin = 2131296436;
    public static final int place_autocomplete_progress_size = 2131296437;
    public static final int place_autocomplete_separator_start = 2131296438;
    public static final int position_wecare_container_margin_top = 2131296279;
    public static final int recycle_view_list_padding_left = 2131296439;
    public static final int recycle_view_list_padding_right = 2131296440;
    public static final int remind_message_wecare_container_margin_right = 2131296280;
    public static final int remind_message_wecare_container_margin_top = 2131296281;
    public static final int seekbar_margin_left_fence = 2131296441;
    public static final int seekbar_margin_right_fence = 2131296442;
    public static final int seekbar_margin_top_fence = 2131296443;
    public static final int seekbar_padding_horizontal_track_map = 2131296444;
    public static final int setting_item_height = 2131296445;
    public static final int setting_item_icon = 2131296446;
    public static final int setting_item_icon_padding = 2131296447;
    public static final int sidebar_text_size = 2131296448;
    public static final int single_line_item_height = 2131296449;
    public static final int single_line_item_left_padding = 2131296450;
    public static final int single_line_item_right_padding = 2131296451;
    public static final int size_avatar = 2131296452;
    /**
     * This status_bar_height belongs to this package, entry 197 (0x7F0900C5), with package byte
     * 0x7F. A platform resource of the same name lives under package byte 0x01 and has a different
     * ID. Using this constant reads this package's value, not the platform's.
     */
    public static final int status_bar_height = 2131296453;
    public static final int study_wecare_container_margin_top = 2131296282;
    public static final int text_left_padding = 2131296454;
    public static final int text_right_padding = 2131296455;
    public static final int three_lines_item_height = 2131296456;
    public static final int tile_height = 2131296457;
    public static final int title_viewpageritem_marginTop = 2131296283;
    /**
     * title_viewpageritem_size is entry 28 (0x1C). The last field listed is not the highest index,
     * so the range end has to be taken from 2131296457, not from the final line.
     */
    public static final int title_viewpageritem_size = 2131296284;
}
