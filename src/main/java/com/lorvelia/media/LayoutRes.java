/*
 * Names int values: six blank fields, from activity_priview to item_priview, are assigned in the
 * static block, and the constant fields from abc_action_bar_title_item on are copied by the
 * compiler into the code that reads them.
 */
package com.lorvelia.media;

/** Layout resources. */
public final class LayoutRes {

    /**
     * Each of the six blank finals must be assigned exactly once in the static block; reading one
     * is not a constant expression, so it cannot be a switch case label.
     */
    public static final int activity_priview;

    public static final int activity_selectpic;

    public static final int activity_crop;


    public static final int item_folder_list;

    public static final int item_gride;

    public static final int item_priview;


    /**
     * The fields from abc_action_bar_title_item to abc_simple_dropdown_hint count up one per line,
     * from 2130968576 to 2130968600.
     */
    public static final int abc_action_bar_title_item = 2130968576;

    public static final int abc_action_bar_up_container = 2130968577;

    public static final int abc_action_bar_view_list_nav_layout = 2130968578;

    public static final int abc_action_menu_item_layout = 2130968579;

    public static final int abc_action_menu_layout = 2130968580;

    public static final int abc_action_mode_bar = 2130968581;

    public static final int abc_action_mode_close_item_material = 2130968582;

    public static final int abc_activity_chooser_view = 2130968583;

    public static final int abc_activity_chooser_view_list_item = 2130968584;

    public static final int abc_alert_dialog_material = 2130968585;

    public static final int abc_dialog_title_material = 2130968586;

    public static final int abc_expanded_menu_layout = 2130968587;

    public static final int abc_list_menu_item_checkbox = 2130968588;

    public static final int abc_list_menu_item_icon = 2130968589;

    public static final int abc_list_menu_item_layout = 2130968590;

    public static final int abc_list_menu_item_radio = 2130968591;

    public static final int abc_popup_menu_item_layout = 2130968592;

    public static final int abc_screen_content_include = 2130968593;

    public static final int abc_screen_simple = 2130968594;

    public static final int abc_screen_simple_overlay_action_mode = 2130968595;

    public static final int abc_screen_toolbar = 2130968596;

    public static final int abc_search_dropdown_item_icons_2line = 2130968597;

    public static final int abc_search_view = 2130968598;

    public static final int abc_select_dialog_material = 2130968599;

    public static final int abc_simple_dropdown_hint = 2130968600;

    /**
     * These four jump past that run: three consecutive values from 2130968780 to 2130968782, then
     * 2130968789.
     */
    public static final int select_dialog_item_material = 2130968780;

    public static final int select_dialog_multichoice_material = 2130968781;

    public static final int select_dialog_singlechoice_material = 2130968782;

    public static final int support_simple_spinner_dropdown_item = 2130968789;

    static {
        // The block assigns in alphabetical order, starting with activity_crop. Because each blank
        // field is set exactly once and none reads another, reordering these lines changes
        // nothing.
        activity_crop = 2130968616;
        activity_priview = 2130968635;
        activity_selectpic = 2130968639;
        item_folder_list = 2130968725;
        item_gride = 2130968726;
        item_priview = 2130968731;
    }
}
