/*
 * Holds named int constants. Every field except app_name has a literal value and is a compile-time
 * constant, so the compiler copies the number into any code that reads it; app_name is assigned in
 * the static block from R.string.app_name, so it is read at run time after class initialization.
 */
package app.res;

import net.syvitro.downloader.free.music.R;

public final class StringRes {
    /**
     * From abc_action_bar_home_description to abc_toolbar_collapse_description the values rise by
     * one per field, from 2131623936 to 2131623974.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_font_family_body_1_material = 2131623944;
    public static final int abc_font_family_body_2_material = 2131623945;
    public static final int abc_font_family_button_material = 2131623946;
    public static final int abc_font_family_caption_material = 2131623947;
    public static final int abc_font_family_display_1_material = 2131623948;
    public static final int abc_font_family_display_2_material = 2131623949;
    public static final int abc_font_family_display_3_material = 2131623950;
    public static final int abc_font_family_display_4_material = 2131623951;
    public static final int abc_font_family_headline_material = 2131623952;
    public static final int abc_font_family_menu_material = 2131623953;
    public static final int abc_font_family_subhead_material = 2131623954;
    public static final int abc_font_family_title_material = 2131623955;
    public static final int abc_menu_alt_shortcut_label = 2131623956;
    public static final int abc_menu_ctrl_shortcut_label = 2131623957;
    public static final int abc_menu_delete_shortcut_label = 2131623958;
    public static final int abc_menu_enter_shortcut_label = 2131623959;
    public static final int abc_menu_function_shortcut_label = 2131623960;
    public static final int abc_menu_meta_shortcut_label = 2131623961;
    public static final int abc_menu_shift_shortcut_label = 2131623962;
    public static final int abc_menu_space_shortcut_label = 2131623963;
    public static final int abc_menu_sym_shortcut_label = 2131623964;
    public static final int abc_prepend_shortcut_label = 2131623965;
    public static final int abc_search_hint = 2131623966;
    public static final int abc_searchview_description_clear = 2131623967;
    public static final int abc_searchview_description_query = 2131623968;
    public static final int abc_searchview_description_search = 2131623969;
    public static final int abc_searchview_description_submit = 2131623970;
    public static final int abc_searchview_description_voice = 2131623971;
    public static final int abc_shareactionprovider_share_with = 2131623972;
    public static final int abc_shareactionprovider_share_with_application = 2131623973;
    public static final int abc_toolbar_collapse_description = 2131623974;
    /**
     * app_name is a blank final, so the compiler requires the static block to assign it exactly
     * once; it has no literal value of its own.
     */
    public static final int app_name;
    /**
     * From here the values are no longer consecutive: 2131623982 follows 2131623974, and each
     * later field is larger than the one before, up to 2131624143.
     */
    public static final int appbar_scrolling_view_behavior = 2131623982;
    public static final int bottom_sheet_behavior = 2131623990;
    public static final int character_counter_content_description = 2131623993;
    public static final int character_counter_pattern = 2131623994;
    public static final int fab_transformation_scrim_behavior = 2131624069;
    public static final int fab_transformation_sheet_behavior = 2131624070;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624084;
    public static final int mtrl_chip_close_icon_content_description = 2131624095;
    public static final int password_toggle_content_description = 2131624106;
    public static final int path_password_eye = 2131624107;
    public static final int path_password_eye_mask_strike_through = 2131624108;
    public static final int path_password_eye_mask_visible = 2131624109;
    public static final int path_password_strike_through = 2131624110;
    public static final int search_menu_title = 2131624134;
    public static final int status_bar_notification_info_overflow = 2131624143;

    static {
        // Runs once when the class is initialized, before any code can read app_name; reading a
        // literal-valued field does not trigger it, since that value is inlined where it is used.
        app_name = R.string.app_name;
    }
}
