package net.solreren.wecare;

/**
 * Holds the color resource IDs of package net.solreren.wecare. Each value follows the Android
 * 0xPPTTEEEE layout: the package byte is 0x7F, the type byte is 0x0D for color, and the last 16
 * bits are the entry index. For example, 2131558400 is 0x7F0D0000, which is entry 0. The 123
 * fields fill entries 0 through 122 in listing order with no gaps. An ID must match the entry with
 * the same index in the resource table packaged with this class. If it does not, a lookup returns
 * a different color or throws Resources.NotFoundException.
 */
public final class R$color {
    /**
     * Every field is a static final int set to a constant, so Java copies the number into each
     * class that reads it. A value edited here reaches those readers only after they are rebuilt
     * too.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int background_floating_material_dark = 2131558406;
    public static final int background_floating_material_light = 2131558407;
    public static final int background_material_dark = 2131558408;
    public static final int background_material_light = 2131558409;
    public static final int bright_foreground_disabled_material_dark = 2131558410;
    public static final int bright_foreground_disabled_material_light = 2131558411;
    public static final int bright_foreground_inverse_material_dark = 2131558412;
    public static final int bright_foreground_inverse_material_light = 2131558413;
    public static final int bright_foreground_material_dark = 2131558414;
    public static final int bright_foreground_material_light = 2131558415;
    public static final int btn_gray_normal = 2131558416;
    public static final int button_default_red = 2131558417;
    public static final int button_material_dark = 2131558418;
    public static final int button_material_light = 2131558419;
    public static final int button_press_red = 2131558420;
    public static final int cardview_dark_background = 2131558421;
    public static final int cardview_light_background = 2131558422;
    public static final int cardview_shadow_end_color = 2131558423;
    public static final int cardview_shadow_start_color = 2131558424;
    /**
     * colorAccent is entry 25, 0x7F0D0019. Counting from the first field gives the index directly,
     * because this group increases by exactly one per line.
     */
    public static final int colorAccent = 2131558425;
    public static final int colorPrimary = 2131558426;
    public static final int colorPrimaryDark = 2131558427;
    public static final int common_action_bar_splitter = 2131558428;
    public static final int common_google_signin_btn_text_dark_default = 2131558429;
    public static final int common_google_signin_btn_text_dark_disabled = 2131558430;
    public static final int common_google_signin_btn_text_dark_focused = 2131558431;
    public static final int common_google_signin_btn_text_dark_pressed = 2131558432;
    public static final int common_google_signin_btn_text_light_default = 2131558433;
    public static final int common_google_signin_btn_text_light_disabled = 2131558434;
    public static final int common_google_signin_btn_text_light_focused = 2131558435;
    public static final int common_google_signin_btn_text_light_pressed = 2131558436;
    public static final int common_plus_signin_btn_text_dark_default = 2131558437;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131558438;
    public static final int common_plus_signin_btn_text_dark_focused = 2131558439;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131558440;
    public static final int common_plus_signin_btn_text_light_default = 2131558441;
    public static final int common_plus_signin_btn_text_light_disabled = 2131558442;
    public static final int common_plus_signin_btn_text_light_focused = 2131558443;
    public static final int common_plus_signin_btn_text_light_pressed = 2131558444;
    public static final int darkColorPrimary = 2131558445;
    public static final int design_fab_shadow_end_color = 2131558446;
    public static final int design_fab_shadow_mid_color = 2131558447;
    public static final int design_fab_shadow_start_color = 2131558448;
    public static final int design_fab_stroke_end_inner_color = 2131558449;
    public static final int design_fab_stroke_end_outer_color = 2131558450;
    public static final int design_fab_stroke_top_inner_color = 2131558451;
    public static final int design_fab_stroke_top_outer_color = 2131558452;
    public static final int design_snackbar_background_color = 2131558453;
    public static final int design_textinput_error_color = 2131558454;
    public static final int dim_foreground_disabled_material_dark = 2131558455;
    public static final int dim_foreground_disabled_material_light = 2131558456;
    public static final int dim_foreground_material_dark = 2131558457;
    public static final int dim_foreground_material_light = 2131558458;
    public static final int font_regular_color = 2131558459;
    public static final int font_secondary_color = 2131558460;
    public static final int foreground_material_dark = 2131558461;
    public static final int foreground_material_light = 2131558462;
    public static final int gray_normal = 2131558463;
    public static final int highlighted_text_material_dark = 2131558464;
    public static final int highlighted_text_material_light = 2131558465;
    public static final int hint_foreground_material_dark = 2131558466;
    public static final int hint_foreground_material_light = 2131558467;
    public static final int material_blue_grey_800 = 2131558468;
    public static final int material_blue_grey_900 = 2131558469;
    public static final int material_blue_grey_950 = 2131558470;
    public static final int material_deep_teal_200 = 2131558471;
    public static final int material_deep_teal_500 = 2131558472;
    public static final int material_grey_100 = 2131558473;
    public static final int material_grey_300 = 2131558474;
    public static final int material_grey_50 = 2131558475;
    public static final int material_grey_600 = 2131558476;
    public static final int material_grey_800 = 2131558477;
    public static final int material_grey_850 = 2131558478;
    public static final int material_grey_900 = 2131558479;
    /**
     * This color is entry 80 (0x7F0D0050). R$dimen has a field with the same name at 0x7F0900B2.
     * The type byte, not the name, decides which resource a lookup reaches. Passing this ID to
     * getDimension, or the dimen ID to getColor, hits the wrong type.
     */
    public static final int place_autocomplete_prediction_primary_text = 2131558480;
    public static final int place_autocomplete_prediction_primary_text_highlight = 2131558481;
    /**
     * This is entry 82 (0x7F0D0052). Its dimen namesake is 0x7F0900B3, so the same caution about
     * choosing the class applies.
     */
    public static final int place_autocomplete_prediction_secondary_text = 2131558482;
    public static final int place_autocomplete_search_hint = 2131558483;
    public static final int place_autocomplete_search_text = 2131558484;
    public static final int place_autocomplete_separator = 2131558485;
    public static final int possible_result_points = 2131558486;
    public static final int primary_dark_material_dark = 2131558487;
    public static final int primary_dark_material_light = 2131558488;
    public static final int primary_material_dark = 2131558489;
    public static final int primary_material_light = 2131558490;
    public static final int primary_text_default_material_dark = 2131558491;
    public static final int primary_text_default_material_light = 2131558492;
    public static final int primary_text_disabled_material_dark = 2131558493;
    public static final int primary_text_disabled_material_light = 2131558494;
    public static final int result_view = 2131558495;
    public static final int ripple_material_dark = 2131558496;
    public static final int ripple_material_light = 2131558497;
    public static final int secondary_text_default_material_dark = 2131558498;
    public static final int secondary_text_default_material_light = 2131558499;
    public static final int secondary_text_disabled_material_dark = 2131558500;
    public static final int secondary_text_disabled_material_light = 2131558501;
    public static final int switch_thumb_disabled_material_dark = 2131558502;
    public static final int switch_thumb_disabled_material_light = 2131558503;
    public static final int switch_thumb_normal_material_dark = 2131558504;
    public static final int switch_thumb_normal_material_light = 2131558505;
    /**
     * viewfinder_mask is entry 106, 0x7F0D006A, the last of the first group.
     */
    public static final int viewfinder_mask = 2131558506;

    /**
     * Numbering does not restart after the blank line. It continues at 107 (0x7F0D006B) and ends
     * at 122 (0x7F0D007A) under the same type byte 0x0D. These fields are passed to the same color
     * lookups as the ones above.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558507;
    public static final int abc_background_cache_hint_selector_material_light = 2131558508;
    public static final int abc_color_highlight_material = 2131558509;
    public static final int abc_primary_text_disable_only_material_dark = 2131558510;
    public static final int abc_primary_text_disable_only_material_light = 2131558511;
    public static final int abc_primary_text_material_dark = 2131558512;
    public static final int abc_primary_text_material_light = 2131558513;
    public static final int abc_search_url_text = 2131558514;
    public static final int abc_secondary_text_material_dark = 2131558515;
    public static final int abc_secondary_text_material_light = 2131558516;
    public static final int common_google_signin_btn_text_dark = 2131558517;
    public static final int common_google_signin_btn_text_light = 2131558518;
    public static final int common_plus_signin_btn_text_dark = 2131558519;
    public static final int common_plus_signin_btn_text_light = 2131558520;
    public static final int switch_thumb_material_dark = 2131558521;
    public static final int switch_thumb_material_light = 2131558522;
}
