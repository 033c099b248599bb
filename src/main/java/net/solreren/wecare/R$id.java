package net.solreren.wecare;

/**
 * Each field is a view or item id of this app's resource package. The fields are compile-time int
 * constants, so javac copies the value into every class that reads one. Changing a value here only
 * reaches classes compiled again against it, and every value must match the id in the resource
 * table packaged with the app. Being constants, they also work as switch case labels.
 */
public final class R$id {
    /**
     * Values follow the Android resource id layout. The high byte 0x7f is the app package, the
     * next byte is the type shared by every field here, and the low 16 bits are the entry. This
     * field is entry 0x0000. The class holds 521 fields whose values run from 0x7f0e0000 to
     * 0x7f0e0208, so no value above 0x7f0e0208 is used here.
     */
    public static final int about_version_code=0x7f0e0000;
    /**
     * Worked example: 0x7f0e01d2 has entry 0x01d2, which is 466. Fields are sorted by name, not by
     * value, so entry order gives no hint of where a name sits in this list.
     */
    public static final int action0=0x7f0e01d2;
    public static final int action_back=0x7f0e01fb;
    public static final int action_bar=0x7f0e0075;
    public static final int action_bar_activity_content=0x7f0e0001;
    public static final int action_bar_container=0x7f0e0074;
    public static final int action_bar_root=0x7f0e0070;
    public static final int action_bar_spinner=0x7f0e0002;
    public static final int action_bar_subtitle=0x7f0e0056;
    public static final int action_bar_title=0x7f0e0055;
    public static final int action_context_bar=0x7f0e0076;
    public static final int action_device_alarm=0x7f0e0204;
    public static final int action_device_care_time=0x7f0e0206;
    public static final int action_device_class_time=0x7f0e0205;
    public static final int action_device_contacts=0x7f0e0201;
    public static final int action_device_fences=0x7f0e0202;
    public static final int action_device_info=0x7f0e0203;
    public static final int action_device_messages=0x7f0e0200;
    public static final int action_device_release=0x7f0e0207;
    public static final int action_device_settings=0x7f0e01ff;
    public static final int action_divider=0x7f0e01d6;
    public static final int action_menu_divider=0x7f0e0003;
    public static final int action_menu_presenter=0x7f0e0004;
    public static final int action_mode_bar=0x7f0e0072;
    public static final int action_mode_bar_stub=0x7f0e0071;
    public static final int action_mode_close_button=0x7f0e0057;
    public static final int action_name=0x7f0e01fa;
    public static final int action_right=0x7f0e01fc;
    public static final int action_settings=0x7f0e0208;
    public static final int activity_chooser_view_content=0x7f0e0058;
    public static final int adjust_height=0x7f0e0042;
    public static final int adjust_width=0x7f0e0043;
    public static final int alertTitle=0x7f0e0064;
    /**
     * Names like always, never, ifRoom, withText and collapseActionView are also values of the
     * menu showAsAction attribute. Id names are unique within the type, so a layout declaring an
     * id with one of these names resolves to this same constant rather than a new one.
     */
    public static final int always=0x7f0e0047;
    public static final int assess=0x7f0e0175;
    public static final int auto=0x7f0e004f;
    public static final int auto_focus=0x7f0e0005;
    public static final int beginning=0x7f0e0040;
    public static final int bottom=0x7f0e002c;
    public static final int btn_1=0x7f0e009d;
    public static final int btn_2=0x7f0e009e;
    public static final int btn_3=0x7f0e009f;
    public static final int btn_4=0x7f0e00a0;
    public static final int btn_chat=0x7f0e009a;
    public static final int btn_edit_name_fence=0x7f0e0106;
    public static final int btn_go_setting=0x7f0e0095;
    public static final int btn_login=0x7f0e00a5;
    public static final int btn_play=0x7f0e0116;
    public static final int btn_press_to_speak_activity_chat=0x7f0e00df;
    public static final int btn_send_activity_chat=0x7f0e00e2;
    public static final int btn_set_interface=0x7f0e0099;
    public static final int btn_set_mode_keyboard_activity_chat=0x7f0e00de;
    public static final int btn_set_mode_voice_activity_chat=0x7f0e00dd;
    public static final int btn_sign_in=0x7f0e0121;
    public static final int btn_submit_bind_device=0x7f0e00c0;
    public static final int btn_submit_change_bind=0x7f0e00d5;
    public static final int btn_submit_change_password=0x7f0e00d9;
    public static final int btn_submit_registration=0x7f0e0141;
    public static final int btn_submit_release_bind=0x7f0e0146;
    public static final int btn_submit_reset=0x7f0e014e;
    public static final int btn_switch=0x7f0e009b;
    public static final int buttonPanel=0x7f0e005f;
    public static final int cancel_action=0x7f0e01d3;
    public static final int cb_flag_open=0x7f0e0182;
    /**
     * The seven weekday check boxes take consecutive values, from cb_sunday 0x7f0e01b4 to
     * cb_saturday 0x7f0e01ba. That order is assigned by the build, so code should name each id
     * rather than compute one from another by adding an offset.
     */
    public static final int cb_friday=0x7f0e01b9;
    public static final int cb_monday=0x7f0e01b5;
    public static final int cb_saturday=0x7f0e01ba;
    public static final int cb_sunday=0x7f0e01b4;
    public static final int cb_thursday=0x7f0e01b8;
    public static final int cb_tuesday=0x7f0e01b6;
    public static final int cb_wednesday=0x7f0e01b7;
    public static final int center=0x7f0e002d;
    public static final int center_horizontal=0x7f0e002e;
    public static final int center_vertical=0x7f0e002f;
    public static final int chat_swipe_layout_activity_chat=0x7f0e00e4;
    public static final int checkbox=0x7f0e006d;
    public static final int chronometer=0x7f0e01d9;
    public static final int circleProgressBar=0x7f0e0173;
    public static final int clip_horizontal=0x7f0e003b;
    public static final int clip_vertical=0x7f0e003c;
    public static final int collapseActionView=0x7f0e0048;
    public static final int contentPanel=0x7f0e0065;
    public static final int custom=0x7f0e006b;
    public static final int customPanel=0x7f0e006a;
    public static final int cv_login_container=0x7f0e011e;
    public static final int cv_sport=0x7f0e010d;
    public static final int dark=0x7f0e0050;
    public static final int decode=0x7f0e0006;
    public static final int decode_failed=0x7f0e0007;
    public static final int decode_succeeded=0x7f0e0008;
    public static final int decor_content_parent=0x7f0e0073;
    public static final int default_activity_button=0x7f0e005b;
    public static final int design_menu_item_action_area=0x7f0e016c;
    public static final int design_menu_item_action_area_stub=0x7f0e016b;
    public static final int design_menu_item_text=0x7f0e016a;
    public static final int design_navigation_view=0x7f0e0169;
    public static final int disableHome=0x7f0e001e;
    public static final int drawer_layout=0x7f0e0092;
    public static final int ecg_view=0x7f0e0114;
    public static final int edit_query=0x7f0e0077;
    public static final int edittext_layout_activity_chat=0x7f0e00e0;
    public static final int encode_failed=0x7f0e0009;
    public static final int encode_succeeded=0x7f0e000a;
    public static final int end=0x7f0e0030;
    public static final int end_padder=0x7f0e01de;
    public static final int enterAlways=0x7f0e0025;
    public static final int enterAlwaysCollapsed=0x7f0e0026;
    public static final int et_alarm_name_modify=0x7f0e01ae;
    public static final int et_confirm_password_change_password=0x7f0e00d8;
    public static final int et_confirm_password_registration=0x7f0e0140;
    public static final int et_contact_phone_contact_dialog=0x7f0e018e;
    public static final int et_country_code=0x7f0e00a2;
    public static final int et_current_password_change_password=0x7f0e00d6;
    public static final int et_device_imei_bind_device=0x7f0e00be;
    public static final int et_device_name_bind_device=0x7f0e00bc;
    public static final int et_device_name_contact_dialog=0x7f0e0192;
    public static final int et_device_phone_bind_device=0x7f0e00b8;
    public static final int et_device_type_bind=0x7f0e00b3;
    public static final int et_edit_name_fence=0x7f0e01a1;
    public static final int et_email_registration=0x7f0e013d;
    public static final int et_email_reset=0x7f0e014d;
    public static final int et_home_address_user_info=0x7f0e0162;
    public static final int et_new_password_change_password=0x7f0e00d7;
    public static final int et_password=0x7f0e00a4;
    public static final int et_password_registration=0x7f0e013f;
    public static final int et_password_sign_in=0x7f0e0120;
    public static final int et_phone=0x7f0e00a3;
    public static final int et_qq_registration=0x7f0e013e;
    public static final int et_relation_bind_device=0x7f0e00ba;
    public static final int et_relation_contact_dialog=0x7f0e0190;
    public static final int et_sendmessage_activity_chat=0x7f0e00e1;
    public static final int et_short_number_contact_dialog=0x7f0e0193;
    public static final int et_social_account_user_info=0x7f0e0161;
    public static final int et_time_zone_bind_device=0x7f0e00b6;
    public static final int et_user_email_user_info=0x7f0e0160;
    public static final int et_user_name_user_info=0x7f0e015f;
    public static final int et_user_phone_registration=0x7f0e013c;
    public static final int et_user_phone_reset=0x7f0e014c;
    public static final int et_user_phone_sign_in=0x7f0e011f;
    public static final int exitUntilCollapsed=0x7f0e0027;
    public static final int expand_activities_button=0x7f0e0059;
    public static final int expanded_menu=0x7f0e006c;
    public static final int fab=0x7f0e0085;
    public static final int fab_change_map_type=0x7f0e00a9;
    public static final int fab_play_track=0x7f0e00a8;
    public static final int fence_map_menu_edit=0x7f0e01fd;
    public static final int fence_map_menu_save=0x7f0e01fe;
    public static final int fill=0x7f0e003d;
    public static final int fill_horizontal=0x7f0e003e;
    public static final int fill_vertical=0x7f0e0031;
    public static final int fixed=0x7f0e0052;
    public static final int google_mapView=0x7f0e00a7;
    public static final int gridview=0x7f0e000b;
    public static final int header_view=0x7f0e01e8;
    public static final int home=0x7f0e000c;
    public static final int homeAsUp=0x7f0e001f;
    public static final int hrv_viewpager=0x7f0e0117;
    public static final int hybrid=0x7f0e0044;
    public static final int ib_call_wecare=0x7f0e0135;
    public static final int ib_chat_wecare=0x7f0e0136;
    public static final int ib_contact_wecare=0x7f0e0134;
    public static final int ib_health_wecare=0x7f0e012c;
    public static final int ib_position_wecare=0x7f0e012e;
    public static final int ib_remind_message_wecare=0x7f0e0132;
    public static final int ib_seekbar_arrow_left=0x7f0e0157;
    public static final int ib_seekbar_arrow_right=0x7f0e0159;
    public static final int ib_study_wecare=0x7f0e0130;
    public static final int icon=0x7f0e005d;
    public static final int icon_only=0x7f0e004c;
    public static final int ifRoom=0x7f0e0049;
    public static final int image=0x7f0e005a;
    public static final int imageView=0x7f0e01d0;
    public static final int imageView_viewpager_item=0x7f0e01c3;
    public static final int info=0x7f0e01dd;
    public static final int item_touch_helper_previous_elevation=0x7f0e000d;
    public static final int iv_battery=0x7f0e017e;
    public static final int iv_close_contact_dialog=0x7f0e018a;
    public static final int iv_device_icon_device_info=0x7f0e00fd;
    public static final int iv_listener=0x7f0e0125;
    public static final int iv_ptype=0x7f0e017a;
    public static final int iv_scan_bind_device=0x7f0e00bf;
    public static final int iv_splash=0x7f0e0150;
    public static final int iv_test=0x7f0e00a1;
    public static final int iv_toolbar_logo=0x7f0e00ab;
    public static final int iv_unread_voice=0x7f0e01ef;
    public static final int iv_user_icon=0x7f0e01cd;
    public static final int iv_user_icon_user_info=0x7f0e015d;
    public static final int iv_user_setting_recycle_view_list_item=0x7f0e01c6;
    public static final int iv_userhead=0x7f0e01ea;
    public static final int iv_voice=0x7f0e01ed;
    public static final int iv_watch_image_recycle_view_item=0x7f0e01c9;
    public static final int iv_yigezhu=0x7f0e0137;
    public static final int launch_product_query=0x7f0e000e;
    public static final int left=0x7f0e0032;
    public static final int light=0x7f0e0051;
    public static final int line1=0x7f0e01d7;
    public static final int line3=0x7f0e01db;
    public static final int listMode=0x7f0e001b;
    public static final int list_chat_content_activity_chat=0x7f0e00e5;
    public static final int list_item=0x7f0e005c;
    public static final int ll_bar_bottom_container_activity_chat=0x7f0e00db;
    public static final int ll_bottom_activity_chat=0x7f0e00dc;
    public static final int ll_contact_container=0x7f0e0133;
    public static final int ll_container=0x7f0e0098;
    public static final int ll_fragment_container=0x7f0e0165;
    public static final int ll_health_container=0x7f0e012b;
    public static final int ll_info_container=0x7f0e008d;
    public static final int ll_list_item_container_contact=0x7f0e00ac;
    public static final int ll_position_container=0x7f0e012d;
    public static final int ll_progressbar_container=0x7f0e008a;
    public static final int ll_region_container_bind_device=0x7f0e00af;
    public static final int ll_region_container_contact_dialog=0x7f0e018b;
    public static final int ll_region_container_registration=0x7f0e0139;
    public static final int ll_region_container_reset=0x7f0e0149;
    public static final int ll_region_container_sign_in=0x7f0e011b;
    public static final int ll_remind_message_container=0x7f0e0131;
    public static final int ll_sp_container=0x7f0e00b2;
    public static final int ll_study_container=0x7f0e012f;
    public static final int ll_terms_of_services_container=0x7f0e0142;
    public static final int ll_text_container_remind_message_list_item=0x7f0e01bd;
    public static final int ll_user_icon_container_user_info=0x7f0e015c;
    public static final int logo=0x7f0e011a;
    public static final int lv_device_setting_activity=0x7f0e00fc;
    public static final int lv_user_setting_activity=0x7f0e0163;
    public static final int lv_watch_setting_sliding_menu_right=0x7f0e01c2;
    /**
     * Map screens keep separate ids per map variant, such as mapView_amap_fence and
     * mapView_google_map_fence. Both constants always exist, so which view a lookup finds depends
     * only on which layout is inflated.
     */
    public static final int mapView=0x7f0e0097;
    public static final int mapView_amap_fence=0x7f0e0103;
    public static final int mapView_amap_location=0x7f0e0118;
    public static final int mapView_amap_remind_message_position=0x7f0e0148;
    public static final int mapView_amap_track=0x7f0e0156;
    public static final int mapView_google_map_fence=0x7f0e0109;
    public static final int mapView_google_map_location=0x7f0e0119;
    public static final int mapView_google_map_track=0x7f0e015a;
    public static final int mapView_google_remind_message_position=0x7f0e010b;
    public static final int maxText=0x7f0e0172;
    public static final int media_actions=0x7f0e01d5;
    public static final int mic_image_activity_chat=0x7f0e00e8;
    public static final int middle=0x7f0e0041;
    public static final int mini=0x7f0e003f;
    public static final int msg_status=0x7f0e01f1;
    public static final int multiply=0x7f0e0036;
    public static final int nav_camara=0x7f0e01f4;
    public static final int nav_gallery=0x7f0e01f5;
    public static final int nav_manage=0x7f0e01f7;
    public static final int nav_send=0x7f0e01f9;
    public static final int nav_share=0x7f0e01f8;
    public static final int nav_slideshow=0x7f0e01f6;
    public static final int nav_view=0x7f0e0093;
    public static final int navigation_header_container=0x7f0e0168;
    public static final int never=0x7f0e004a;
    public static final int none=0x7f0e0020;
    public static final int normal=0x7f0e001c;
    public static final int numberText=0x7f0e0171;
    public static final int parallax=0x7f0e002a;
    public static final int parentPanel=0x7f0e0061;
    public static final int pb_load_more_activity_chat=0x7f0e00e3;
    public static final int pb_location=0x7f0e008b;
    public static final int pb_sending=0x7f0e01f0;
    public static final int pb_update_dialog=0x7f0e01a0;
    public static final int pin=0x7f0e002b;
    public static final int place_autocomplete_clear_button=0x7f0e01e1;
    public static final int place_autocomplete_powered_by_google=0x7f0e01e3;
    public static final int place_autocomplete_prediction_primary_text=0x7f0e01e5;
    public static final int place_autocomplete_prediction_secondary_text=0x7f0e01e6;
    public static final int place_autocomplete_progress=0x7f0e01e4;
    public static final int place_autocomplete_search_button=0x7f0e01df;
    public static final int place_autocomplete_search_input=0x7f0e01e0;
    public static final int place_autocomplete_separator=0x7f0e01e2;
    public static final int preview_view=0x7f0e0086;
    public static final int progress_circular=0x7f0e000f;
    public static final int progress_horizontal=0x7f0e0010;
    public static final int quit=0x7f0e0011;
    public static final int radio=0x7f0e006f;
    public static final int rb_amap=0x7f0e0153;
    public static final int rb_boy_modify_gender=0x7f0e01af;
    public static final int rb_girl_modify_gender=0x7f0e01b0;
    public static final int rb_googlemap=0x7f0e0154;
    public static final int rb_location_phone_device_type_select=0x7f0e019e;
    public static final int rb_walking_stick_device_type_select=0x7f0e019d;
    public static final int rb_watch_device_type_select=0x7f0e019c;
    public static final int recording_container_activity_chat=0x7f0e00e6;
    public static final int recording_hint_activity_chat=0x7f0e00e9;
    public static final int restart_preview=0x7f0e0012;
    public static final int return_scan_result=0x7f0e0013;
    public static final int rg_device_type_select=0x7f0e019b;
    public static final int rg_switch_map=0x7f0e0152;
    public static final int right=0x7f0e0033;
    public static final int rl_add_device_container=0x7f0e01cc;
    public static final int rl_device_container=0x7f0e01c8;
    /**
     * Rows ending in _care are a separate set from the plain rows: rl_start_time_morning_care is
     * 0x7f0e00c2, while rl_start_time_morning is 0x7f0e00eb. Each set has morning, afternoon and
     * evening start and end rows plus a repeat-day row, so handling one set does not cover the
     * other.
     */
    public static final int rl_end_time_afternoon=0x7f0e00f2;
    public static final int rl_end_time_afternoon_care=0x7f0e00c9;
    public static final int rl_end_time_evening=0x7f0e00f7;
    public static final int rl_end_time_evening_care=0x7f0e00ce;
    public static final int rl_end_time_morning=0x7f0e00ed;
    public static final int rl_end_time_morning_care=0x7f0e00c4;
    public static final int rl_get_location_container=0x7f0e0089;
    public static final int rl_go_call=0x7f0e0127;
    public static final int rl_go_chat=0x7f0e0129;
    public static final int rl_go_health=0x7f0e012a;
    public static final int rl_go_listener=0x7f0e0124;
    public static final int rl_go_location=0x7f0e0126;
    public static final int rl_go_sport=0x7f0e0128;
    public static final int rl_repeat_day=0x7f0e00f9;
    public static final int rl_repeat_day_care=0x7f0e00d0;
    public static final int rl_start_time_afternoon=0x7f0e00f0;
    public static final int rl_start_time_afternoon_care=0x7f0e00c7;
    public static final int rl_start_time_evening=0x7f0e00f5;
    public static final int rl_start_time_evening_care=0x7f0e00cc;
    public static final int rl_start_time_morning=0x7f0e00eb;
    public static final int rl_start_time_morning_care=0x7f0e00c2;
    public static final int root_layout=0x7f0e00da;
    public static final int rv_alarm_activity=0x7f0e00ae;
    public static final int rv_alarm_fragment=0x7f0e016e;
    public static final int rv_contact_list=0x7f0e00fb;
    public static final int rv_device_recyclerview_device_activity=0x7f0e0100;
    public static final int rv_ecg_report=0x7f0e016f;
    public static final int rv_elec_fence_activity=0x7f0e0101;
    public static final int rv_health=0x7f0e0113;
    public static final int rv_hrv_report=0x7f0e0174;
    public static final int rv_list=0x7f0e01e7;
    public static final int rv_menu_watch_list=0x7f0e0094;
    public static final int rv_region_recyclerview=0x7f0e0138;
    public static final int rv_remind_message=0x7f0e0147;
    public static final int rv_wecare_heart_rate=0x7f0e0176;
    public static final int satellite=0x7f0e0045;
    public static final int  sb_track_amap=0x7f0e0158;
    public static final int sb_track_googlemap=0x7f0e015b;
    public static final int screen=0x7f0e0037;
    public static final int scroll=0x7f0e0028;
    public static final int scrollIndicatorDown=0x7f0e0069;
    public static final int scrollIndicatorUp=0x7f0e0066;
    public static final int scrollView=0x7f0e0067;
    public static final int scrollable=0x7f0e0053;
    public static final int search_badge=0x7f0e0079;
    public static final int search_bar=0x7f0e0078;
    public static final int search_book_contents_failed=0x7f0e0014;
    public static final int search_book_contents_succeeded=0x7f0e0015;
    public static final int search_button=0x7f0e007a;
    public static final int search_close_btn=0x7f0e007f;
    public static final int search_edit_frame=0x7f0e007b;
    public static final int search_go_btn=0x7f0e0081;
    public static final int search_mag_icon=0x7f0e007c;
    public static final int search_plate=0x7f0e007d;
    public static final int search_src_text=0x7f0e007e;
    public static final int search_voice_btn=0x7f0e0082;
    public static final int seekBar_fence_amap=0x7f0e0107;
    public static final int seekBar_fence_google_map=0x7f0e010a;
    public static final int select_dialog_listview=0x7f0e0083;
    public static final int shortcut=0x7f0e006e;
    public static final int showCustom=0x7f0e0021;
    public static final int showHome=0x7f0e0022;
    public static final int showTitle=0x7f0e0023;
    public static final int snackbar_action=0x7f0e0167;
    public static final int snackbar_text=0x7f0e0166;
    public static final int snap=0x7f0e0029;
    public static final int sp_device_type_bind=0x7f0e00b4;
    public static final int spacer=0x7f0e0060;
    public static final int split=0x7f0e0016;
    public static final int split_action_bar=0x7f0e0017;
    public static final int src_atop=0x7f0e0038;
    public static final int src_in=0x7f0e0039;
    public static final int src_over=0x7f0e003a;
    public static final int standard=0x7f0e004d;
    public static final int start=0x7f0e0034;
    public static final int status_bar_latest_event_content=0x7f0e01d4;
    public static final int stepText=0x7f0e0170;
    public static final int submit_area=0x7f0e0080;
    /**
     * The sw_*_care_time and sw_*_class_time switches follow the same split between care and class
     * sets as the rl_ and tv_ time rows.
     */
    public static final int sw_afternoon_care_time=0x7f0e00c6;
    public static final int sw_afternoon_class_time=0x7f0e00ef;
    public static final int sw_evening_care_time=0x7f0e00cb;
    public static final int sw_evening_class_time=0x7f0e00f4;
    public static final int sw_morning_care_time=0x7f0e00c1;
    public static final int sw_morning_class_time=0x7f0e00ea;
    public static final int tabMode=0x7f0e001d;
    /**
     * The weekday toggles of the modify screen also run in week order, from tb_sunday_modify
     * 0x7f0e01a7 to tb_saturday_modify 0x7f0e01ad. The cb_ weekday ids are a different range, so
     * the two sets cannot be swapped.
     */
    public static final int tb_friday_modify=0x7f0e01ac;
    public static final int tb_monday_modify=0x7f0e01a8;
    public static final int tb_saturday_modify=0x7f0e01ad;
    public static final int tb_sunday_modify=0x7f0e01a7;
    public static final int tb_thursday_modify=0x7f0e01ab;
    public static final int tb_tuesday_modify=0x7f0e01a9;
    public static final int tb_wednesday_modify=0x7f0e01aa;
    public static final int terrain=0x7f0e0046;
    public static final int text=0x7f0e01dc;
    public static final int text2=0x7f0e01da;
    public static final int textSpacerNoButtons=0x7f0e0068;
    public static final int textView=0x7f0e01d1;
    public static final int textView2=0x7f0e00d3;
    public static final int textView3=0x7f0e0144;
    public static final int til_devic_imei_bind_device=0x7f0e00bd;
    public static final int til_devic_name_bind_device=0x7f0e00bb;
    public static final int til_devic_phone_bind_device=0x7f0e00b7;
    public static final int til_device_name_contact_dialog=0x7f0e0191;
    public static final int til_relation_bind_device=0x7f0e00b9;
    public static final int til_relation_contact_dialog=0x7f0e018f;
    public static final int til_time_zone_bind_device=0x7f0e00b5;
    public static final int time=0x7f0e01d8;
    public static final int timestamp=0x7f0e01e9;
    public static final int title=0x7f0e005e;
    public static final int title_template=0x7f0e0063;
    public static final int tl_hrvreport=0x7f0e0088;
    public static final int tl_study=0x7f0e0096;
    public static final int tl_wecare_health=0x7f0e00aa;
    public static final int toolbar=0x7f0e0084;
    public static final int top=0x7f0e0035;
    public static final int topPanel=0x7f0e0062;
    public static final int tp_alarm_time_picker_modify=0x7f0e01a6;
    public static final int tp_class_time_picker_modify=0x7f0e01bb;
    public static final int tv_ack=0x7f0e01f2;
    public static final int tv_address=0x7f0e017d;
    public static final int tv_address_fence=0x7f0e0105;
    public static final int tv_alarm_date=0x7f0e0181;
    public static final int tv_alarm_name=0x7f0e017f;
    public static final int tv_alarm_time=0x7f0e0180;
    public static final int tv_average_count=0x7f0e0112;
    public static final int tv_battery=0x7f0e0090;
    public static final int tv_call_call_select=0x7f0e0183;
    public static final int tv_change_picture_user_info=0x7f0e015e;
    public static final int tv_character=0x7f0e0195;
    public static final int tv_chatcontent=0x7f0e01eb;
    public static final int tv_choose_photo_dialog=0x7f0e0186;
    public static final int tv_contact_name_item=0x7f0e0187;
    public static final int tv_contact_phone_item=0x7f0e0188;
    public static final int tv_contact_secondary_tip=0x7f0e0189;
    public static final int tv_content_remind_message_list_item=0x7f0e01bf;
    public static final int tv_country_name_country_item=0x7f0e0196;
    public static final int tv_country_number_country_item=0x7f0e0197;
    public static final int tv_date=0x7f0e017c;
    public static final int tv_date_remind_message_list_item=0x7f0e01bc;
    public static final int tv_delivered=0x7f0e01f3;
    public static final int tv_device_name_device_activity=0x7f0e00fe;
    public static final int tv_device_name_modify=0x7f0e01b1;
    public static final int tv_device_phone_change_bind=0x7f0e00d4;
    public static final int tv_device_phone_device_activity=0x7f0e00ff;
    public static final int tv_device_relation_modify=0x7f0e01b2;
    public static final int tv_device_setting_item=0x7f0e019a;
    public static final int tv_device_shortnumber_modify=0x7f0e01b3;
    public static final int tv_dialog_show_message=0x7f0e016d;
    public static final int tv_dynamic_radius=0x7f0e0108;
    public static final int tv_end_time_afternoon=0x7f0e00f3;
    public static final int tv_end_time_afternoon_care=0x7f0e00ca;
    public static final int tv_end_time_evening=0x7f0e00f8;
    public static final int tv_end_time_evening_care=0x7f0e00cf;
    public static final int tv_end_time_morning=0x7f0e00ee;
    public static final int tv_end_time_morning_care=0x7f0e00c5;
    public static final int tv_fence_address_list_item=0x7f0e01a3;
    public static final int tv_fence_name_list_item=0x7f0e01a2;
    public static final int tv_fence_setting_list_item=0x7f0e01a4;
    public static final int tv_forgot_password=0x7f0e0122;
    public static final int tv_frequency=0x7f0e00d2;
    public static final int tv_header_country_item=0x7f0e0194;
    public static final int tv_heart_rate_show=0x7f0e0115;
    public static final int tv_item=0x7f0e0177;
    public static final int tv_item_des=0x7f0e0179;
    public static final int tv_item_grade=0x7f0e0178;
    public static final int tv_item_name_device_info_item=0x7f0e0198;
    public static final int tv_item_name_heart_rate=0x7f0e01a5;
    public static final int tv_item_value_device_info_item=0x7f0e0199;
    public static final int tv_length=0x7f0e01ee;
    public static final int tv_listen_call_select=0x7f0e0184;
    public static final int tv_location_time=0x7f0e008f;
    public static final int tv_location_tips=0x7f0e008c;
    public static final int tv_location_type=0x7f0e0091;
    public static final int tv_message_viewpager_item=0x7f0e01c5;
    public static final int tv_month_sport=0x7f0e010f;
    public static final int tv_name_fence=0x7f0e0104;
    public static final int tv_no_data_tip=0x7f0e010c;
    public static final int tv_phone_show=0x7f0e009c;
    public static final int tv_ptype=0x7f0e017b;
    /**
     * Five screens each have their own region trio: ll_region_container_*, tv_region_show_* and
     * tv_region_code_*, with suffixes bind_device, contact_dialog, registration, reset and
     * sign_in. A lookup must use the suffix of the layout it searches.
     */
    public static final int tv_region_code_bind_device=0x7f0e00b1;
    public static final int tv_region_code_contact_dialog=0x7f0e018d;
    public static final int tv_region_code_registration=0x7f0e013b;
    public static final int tv_region_code_reset=0x7f0e014b;
    public static final int tv_region_code_sign_in=0x7f0e011d;
    public static final int tv_region_show_bind_device=0x7f0e00b0;
    public static final int tv_region_show_contact_dialog=0x7f0e018c;
    public static final int tv_region_show_registration=0x7f0e013a;
    public static final int tv_region_show_reset=0x7f0e014a;
    public static final int tv_region_show_sign_in=0x7f0e011c;
    public static final int tv_repeat_day=0x7f0e00fa;
    public static final int tv_repeat_day_care=0x7f0e00d1;
    public static final int tv_second_remaining=0x7f0e00e7;
    public static final int tv_show=0x7f0e00a6;
    public static final int tv_show_device_phone_release_bind=0x7f0e0145;
    public static final int tv_sign_up=0x7f0e0123;
    public static final int tv_start_time_afternoon=0x7f0e00f1;
    public static final int tv_start_time_afternoon_care=0x7f0e00c8;
    public static final int tv_start_time_evening=0x7f0e00f6;
    public static final int tv_start_time_evening_care=0x7f0e00cd;
    public static final int tv_start_time_morning=0x7f0e00ec;
    public static final int tv_start_time_morning_care=0x7f0e00c3;
    public static final int tv_take_photo_dialog=0x7f0e0185;
    public static final int tv_terms_of_services=0x7f0e0143;
    public static final int tv_time_remind_message_list_item=0x7f0e01c0;
    public static final int tv_tips=0x7f0e008e;
    public static final int tv_title_remind_message_list_item=0x7f0e01be;
    public static final int tv_title_viewpager_item=0x7f0e01c4;
    public static final int tv_total_count=0x7f0e0111;
    public static final int tv_update_dialog=0x7f0e019f;
    public static final int tv_user_name=0x7f0e01ce;
    public static final int tv_user_phone=0x7f0e01cf;
    public static final int tv_user_setting_recycle_view_list_item=0x7f0e01c7;
    public static final int tv_userid=0x7f0e01ec;
    public static final int tv_version_name=0x7f0e00ad;
    public static final int tv_watch_name_recycle_view_item=0x7f0e01ca;
    public static final int tv_watch_phone_recycle_view_item=0x7f0e01cb;
    public static final int tv_week_sport=0x7f0e010e;
    public static final int tv_year_sport=0x7f0e0110;
    public static final int up=0x7f0e0018;
    public static final int useLogo=0x7f0e0024;
    public static final int v_divider_line_remind_message_list_item=0x7f0e01c1;
    public static final int view_offset_helper=0x7f0e0019;
    public static final int viewfinder_view=0x7f0e0087;
    public static final int viewpager_splash=0x7f0e014f;
    public static final int viewpager_wecare_health=0x7f0e0164;
    public static final int vp_study_activity=0x7f0e0151;
    /**
     * webView (0x7f0e0102) and webview (0x7f0e001a) differ only in letter case. Java names are
     * case-sensitive, so these are two distinct ids, and using one in place of the other still
     * compiles.
     */
    public static final int webView=0x7f0e0102;
    public static final int webView_terms=0x7f0e0155;
    public static final int webview=0x7f0e001a;
    public static final int wide=0x7f0e004e;
    public static final int withText=0x7f0e004b;
    public static final int wrap_content=0x7f0e0054;
}
