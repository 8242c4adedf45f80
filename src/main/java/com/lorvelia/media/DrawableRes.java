/*
 * Gives int values names for code that refers to them by name; nothing here changes or computes
 * them. Most fields are initialized in their declarations and are compile-time constants copied
 * into readers. Five fields are blank finals set in the static block and read at run time once the
 * class is initialized: abc_ic_ab_back_mtrl_am_alpha, ic_tianjiazhuangpian_p, pic_selecte_normal,
 * pic_selected and picselect.
 */
package com.lorvelia.media;

/** Drawable resources. */
public final class DrawableRes {

    public static final int ic_launcher = 2130837613;

    public static final int btn_green_selector = 2130837574;

    public static final int confirm_btn_u = 2130837594;

    public static final int confirm_btn_n = 2130837592;

    public static final int confirm_btn_p = 2130837593;

    public static final int albumshade = 2130837566;

    public static final int shake_tv_interactive_barbg_pressed = 2130837679;

    public static final int photo_selected_mask = 2130837644;

    /**
     * This field is a constant, 2130837617, while ic_tianjiazhuangpian_p on the next line, one
     * higher at 2130837618, is assigned only in the static block.
     */
    public static final int ic_tianjiazhuangpian_normal = 2130837617;

    /**
     * Blank final: the compiler demands exactly one assignment before class initialization ends,
     * and reading it does not count as a constant expression.
     */
    public static final int ic_tianjiazhuangpian_p;

    public static final int pic_selecte_normal;

    public static final int record_nopicture_icon = 2130837668;

    /**
     * Declared before pic_selected, yet the static block assigns pic_selected (2130837661) before
     * picselect (2130837663). The order does not matter there, because each field is set once and
     * none reads another.
     */
    public static final int picselect;

    public static final int pic_selected;


    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;

    public static final int abc_btn_borderless_material = 2130837505;

    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;

    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;

    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;

    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;

    public static final int abc_cab_background_top_material = 2130837518;

    /**
     * Set to 2130837523 in the static block. The abc_ic_ constants that follow, from
     * abc_ic_clear_mtrl_alpha on, count up from 2130837524, one per line, and the run continues
     * unbroken to abc_list_selector_holo_light at 2130837547.
     */
    public static final int abc_ic_ab_back_mtrl_am_alpha;

    public static final int abc_ic_clear_mtrl_alpha = 2130837524;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;

    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;

    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;

    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;

    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;

    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;

    public static final int abc_item_background_holo_dark = 2130837535;

    public static final int abc_item_background_holo_light = 2130837536;

    public static final int abc_list_divider_mtrl_alpha = 2130837537;

    public static final int abc_list_focused_holo = 2130837538;

    public static final int abc_list_longpressed_holo = 2130837539;

    public static final int abc_list_pressed_holo_dark = 2130837540;

    public static final int abc_list_pressed_holo_light = 2130837541;

    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;

    public static final int abc_list_selector_background_transition_holo_light = 2130837543;

    public static final int abc_list_selector_disabled_holo_dark = 2130837544;

    public static final int abc_list_selector_disabled_holo_light = 2130837545;

    public static final int abc_list_selector_holo_dark = 2130837546;

    public static final int abc_list_selector_holo_light = 2130837547;

    /**
     * Skips 2130837548, which belongs to abc_menu_hardkey_panel_mtrl_mult further down.
     */
    public static final int abc_popup_background_mtrl_mult = 2130837549;

    public static final int abc_spinner_mtrl_am_alpha = 2130837551;

    public static final int abc_spinner_textfield_background_material = 2130837552;

    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;

    public static final int abc_textfield_default_mtrl_alpha = 2130837559;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;

    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;

    /**
     * A second group whose values fill gaps left by the first. For example, abc_btn_check_material
     * takes 2130837506, between abc_btn_borderless_material's 2130837505 and
     * abc_btn_check_to_on_mtrl_000's 2130837507.
     */
    public static final int abc_btn_check_material = 2130837506;

    public static final int abc_btn_default_mtrl_shape = 2130837509;

    public static final int abc_btn_radio_material = 2130837510;

    public static final int abc_cab_background_internal_bg = 2130837517;

    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;

    public static final int abc_edit_text_material = 2130837522;

    public static final int abc_dialog_material_background_dark = 2130837520;

    public static final int abc_dialog_material_background_light = 2130837521;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;

    public static final int abc_ratingbar_full_material = 2130837550;

    public static final int abc_switch_thumb_material = 2130837553;

    public static final int abc_switch_track_mtrl_alpha = 2130837554;

    public static final int abc_tab_indicator_material = 2130837555;

    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;

    public static final int abc_text_cursor_mtrl_alpha = 2130837557;

    public static final int abc_textfield_search_material = 2130837562;

    static {
        abc_ic_ab_back_mtrl_am_alpha = 2130837523;
        ic_tianjiazhuangpian_p = 2130837618;
        pic_selecte_normal = 2130837660;
        pic_selected = 2130837661;
        picselect = 2130837663;
    }
}
