/*
 * Holds one int constant per drawable name, each an ID in the Android resource layout that other
 * code passes to resource lookups. Every value is 2130837504 (0x7F020000) plus a small index, so
 * all share the high 16 bits 0x7F02 and differ only in the low 16. Each field is a static final
 * int with a constant initializer, so javac copies the number into every class that reads it.
 * Those readers must be recompiled whenever an ID here changes, or they keep the old number.
 * Nothing is computed, stored or called at run time.
 */
package com.lorvelia.wireless.designroot;

/**
 * Each field's value equals 2130837504 plus its position in this listing counted from 0, so the
 * last field, at position 356, ends at 2130837860. Names up to white_gray_bg run in ascending
 * character order, which is why adjacent IDs mostly belong to names with a shared prefix. A number
 * recorded outside this class matches a given name only under this exact listing.
 */
public final class R$drawable {
    /**
     * Position 0: 2130837504 is 0x7F020000. The top byte 0x7F is the byte Android uses for an
     * app's own resource package, and the next byte, 0x02, is common to every field in this class
     * and marks them as one resource type.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    /**
     * Digits inside names do not drive the index: the _00001 and _00012 entries get 11 and 12
     * because they sort next to each other, not because of the numbers they carry.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    /**
     * The abc_ic_ names occupy 19 through 30 (2130837523 to 2130837534), twelve contiguous values
     * inside the larger abc_ run.
     */
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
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
    /**
     * Where names differ only in a _dark or _light ending, _dark takes the lower value because 'd'
     * precedes 'l': 31 here, and 32 for the _light twin on the next line.
     */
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
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * Index 59 (2130837563 - 2130837504, hex 0x3B) is the first name without the abc_ prefix; the
     * abc_ entries before it fill indices 0 through 58 without a gap.
     */
    public static final int actionbar_back_bg = 2130837563;
    public static final int actionbar_backpu_icon = 2130837564;
    public static final int actionbar_bg_gradient = 2130837565;
    public static final int albumshade = 2130837566;
    public static final int ask_replay_vs_parase_bg = 2130837567;
    public static final int bg_color_btn_selector = 2130837568;
    public static final int bg_textcolor = 2130837569;
    public static final int btn_coinguize = 2130837570;
    /**
     * A bare name sorts before any longer name it is a prefix of, so btn_corner_white takes 67,
     * and btn_corner_white_n and btn_corner_white_p follow at 68 and 69.
     */
    public static final int btn_corner_white = 2130837571;
    public static final int btn_corner_white_n = 2130837572;
    public static final int btn_corner_white_p = 2130837573;
    public static final int btn_green_selector = 2130837574;
    public static final int btn_myhomepage = 2130837575;
    /**
     * btn_red_n, btn_red_p and btn_red_selector get 72, 73 and 74; they are adjacent because of
     * the shared prefix in name order, and nothing inside the ID numbers links the three.
     */
    public static final int btn_red_n = 2130837576;
    public static final int btn_red_p = 2130837577;
    public static final int btn_red_selector = 2130837578;
    public static final int case_detail_header_bg = 2130837579;
    public static final int case_hot_item_bg = 2130837580;
    public static final int case_left_selector = 2130837581;
    public static final int case_right_selector = 2130837582;
    public static final int circle_icon_white_stroke = 2130837583;
    public static final int circle_line_white = 2130837584;
    public static final int circle_red = 2130837585;
    public static final int circle_white = 2130837586;
    public static final int city_selecte_bg = 2130837587;
    public static final int city_selected_grid_item = 2130837588;
    public static final int city_text_selecte_bg = 2130837589;
    public static final int color_btn_selector = 2130837590;
    public static final int comment_edit_bg = 2130837591;
    /**
     * The suffixes n, p and u are already in character order, so confirm_btn_n, confirm_btn_p and
     * confirm_btn_u get 88, 89 and 90 (2130837592 - 2130837504 = 88).
     */
    public static final int confirm_btn_n = 2130837592;
    public static final int confirm_btn_p = 2130837593;
    public static final int confirm_btn_u = 2130837594;
    public static final int cornerrange_red = 2130837595;
    public static final int default_pic = 2130837596;
    public static final int default_pic_fang = 2130837597;
    public static final int designer_bt_bg = 2130837598;
    public static final int designer_title_bg = 2130837599;
    public static final int discover_search_bg = 2130837600;
    /**
     * Similar names need not be near each other: edit_cursor is 97, abc_text_cursor_mtrl_alpha is
     * 53 and txtcursor is 192, since the leading characters decide the position.
     */
    public static final int edit_cursor = 2130837601;
    public static final int filter_selector_item_bg = 2130837602;
    public static final int fragment_actionbar_back_bg = 2130837603;
    public static final int fragment_discover_res = 2130837604;
    /**
     * guide_1 to guide_4 hold 2130837605 to 2130837608, indices 101 to 104. Stepping from guide_1
     * by an offset works only while no other name falls between them in character order. Under
     * this ordering a name such as guide_10 would sort right after guide_1, take 102 and push
     * guide_2 to 103.
     */
    public static final int guide_1 = 2130837605;
    public static final int guide_2 = 2130837606;
    public static final int guide_3 = 2130837607;
    public static final int guide_4 = 2130837608;
    public static final int guide_btn_start_bg = 2130837609;
    public static final int home_login_selector = 2130837610;
    public static final int ic_case_tell_selector = 2130837611;
    public static final int ic_dian_zan_selector = 2130837612;
    /**
     * Every value here is positive, since a top byte of 0x7F leaves the int sign bit clear, and
     * none is 0. This entry is 2130837613, which is 0x7F02006D, index 109.
     */
    public static final int ic_launcher = 2130837613;
    public static final int ic_replay_select_bg = 2130837614;
    public static final int ic_replay_un_bg = 2130837615;
    public static final int ic_replay_vs_ding_selector = 2130837616;
    public static final int ic_tianjiazhuangpian_normal = 2130837617;
    public static final int ic_tianjiazhuangpian_p = 2130837618;
    public static final int ico_find_default = 2130837619;
    public static final int indicator_guide_selector = 2130837620;
    public static final int indicator_selector = 2130837621;
    /**
     * The trailing underscore is part of the name as written. It puts this field at 118, before
     * item_selector at 119, because '_' (0x5F) precedes 'o' (0x6F).
     */
    public static final int item_select_img_ = 2130837622;
    public static final int item_selector = 2130837623;
    public static final int left_shadow = 2130837624;
    public static final int loading_selector = 2130837625;
    public static final int login_qq_bg = 2130837626;
    public static final int login_qq_wx = 2130837627;
    public static final int login_sina_bg = 2130837628;
    public static final int notification_progress_xml = 2130837629;
    /**
     * order_call_selector through order_yu_yue occupy 126 to 139, fourteen contiguous values.
     * Treating them as a numeric range holds only while no name is added or removed between those
     * two in sort order.
     */
    public static final int order_call_selector = 2130837630;
    public static final int order_circle_bg = 2130837631;
    public static final int order_circle_kf_bg = 2130837632;
    public static final int order_list_btn_red = 2130837633;
    public static final int order_list_btn_white = 2130837634;
    public static final int order_msg_bg = 2130837635;
    public static final int order_msg_edit_bg = 2130837636;
    public static final int order_msg_edit_bg_red = 2130837637;
    public static final int order_msg_edit_bg_seletor = 2130837638;
    public static final int order_msg_kf_bg = 2130837639;
    public static final int order_msg_num_bg = 2130837640;
    public static final int order_progressbar_bg = 2130837641;
    public static final int order_red_point = 2130837642;
    public static final int order_yu_yue = 2130837643;
    public static final int photo_selected_mask = 2130837644;
    /**
     * The pic_ entries run from 141 here to pic_single_delete at 158. picselect follows at 159,
     * after the whole pic_ run, because '_' (0x5F) sorts before 's' (0x73).
     */
    public static final int pic_add_collect_bar_bg = 2130837645;
    public static final int pic_base_param_grid_item_n = 2130837646;
    public static final int pic_base_param_grid_item_p = 2130837647;
    public static final int pic_base_param_grid_item_selector = 2130837648;
    public static final int pic_deail_bar_bg = 2130837649;
    public static final int pic_detail_backpu_bg = 2130837650;
    public static final int pic_detail_btn_bg = 2130837651;
    public static final int pic_detail_share_selector = 2130837652;
    public static final int pic_detail_star_selector = 2130837653;
    public static final int pic_download = 2130837654;
    public static final int pic_map_cancel = 2130837655;
    public static final int pic_map_edit_bg = 2130837656;
    public static final int pic_map_ok = 2130837657;
    public static final int pic_question_btn_n = 2130837658;
    public static final int pic_question_btn_p = 2130837659;
    /**
     * pic_selecte_normal (156) precedes pic_selected (157): the names agree up to pic_selecte, and
     * '_' (0x5F) is lower than 'd' (0x64).
     */
    public static final int pic_selecte_normal = 2130837660;
    public static final int pic_selected = 2130837661;
    public static final int pic_single_delete = 2130837662;
    public static final int picselect = 2130837663;
    public static final int point_background = 2130837664;
    public static final int point_bg_enable = 2130837665;
    public static final int point_bg_normal = 2130837666;
    public static final int point_white = 2130837667;
    public static final int record_nopicture_icon = 2130837668;
    /**
     * refresh_inner, refresh_loading, refresh_ori and refresh_out take 165 to 168 in plain
     * alphabetical order, so their ID order says nothing about any order in which they are used.
     */
    public static final int refresh_inner = 2130837669;
    public static final int refresh_loading = 2130837670;
    public static final int refresh_ori = 2130837671;
    public static final int refresh_out = 2130837672;
    public static final int register_designer = 2130837673;
    public static final int register_proprietor = 2130837674;
    public static final int select_item_img_bg = 2130837675;
    public static final int send_btn_bg = 2130837676;
    public static final int send_btn_bg_enable = 2130837677;
    public static final int send_btn_bg_unable = 2130837678;
    /**
     * The shake_ entries start at 175 (2130837679 - 2130837504) and end at 183. Although their
     * names contain umeng_socialize, they sort under s, away from the umeng_socialize_ run that
     * starts at 206, so a range check over one group misses the other.
     */
    public static final int shake_tv_interactive_barbg_pressed = 2130837679;
    public static final int shake_umeng_socialize_close = 2130837680;
    public static final int shake_umeng_socialize_close_button_style = 2130837681;
    public static final int shake_umeng_socialize_close_pressed = 2130837682;
    public static final int shake_umeng_socialize_edittext_corner = 2130837683;
    public static final int shake_umeng_socialize_imgview_border = 2130837684;
    public static final int shake_umeng_socialize_preview_edit_corners_style = 2130837685;
    public static final int shake_umeng_socialize_shake_layout_corner = 2130837686;
    public static final int shake_umeng_socialize_share_btn_style = 2130837687;
    public static final int sign_selector = 2130837688;
    public static final int startpage = 2130837689;
    public static final int stroke_bg = 2130837690;
    /**
     * tab_ask, tab_case, tab_discover, tab_my and tab_picture take 187 through 191 purely by name,
     * which need not match any other order in which these entries are used.
     */
    public static final int tab_ask = 2130837691;
    public static final int tab_case = 2130837692;
    public static final int tab_discover = 2130837693;
    public static final int tab_my = 2130837694;
    public static final int tab_picture = 2130837695;
    public static final int txtcursor = 2130837696;
    /**
     * The umeng_fb_ entries fill 193 to 205 (2130837697 to 2130837709), directly after txtcursor
     * at 192.
     */
    public static final int umeng_fb_action_replay = 2130837697;
    public static final int umeng_fb_arrow_right = 2130837698;
    public static final int umeng_fb_audio_dialog_cancel = 2130837699;
    public static final int umeng_fb_audio_dialog_content = 2130837700;
    /**
     * Zero-padded suffixes keep character order equal to numeric order, so _01, _02 and _03 land
     * on 197, 198 and 199; an unpadded _10 would sort before _2.
     */
    public static final int umeng_fb_audio_play_01 = 2130837701;
    public static final int umeng_fb_audio_play_02 = 2130837702;
    public static final int umeng_fb_audio_play_03 = 2130837703;
    public static final int umeng_fb_audio_play_bg = 2130837704;
    public static final int umeng_fb_help_tab_bg = 2130837705;
    public static final int umeng_fb_keyboard = 2130837706;
    public static final int umeng_fb_plus = 2130837707;
    public static final int umeng_fb_record = 2130837708;
    public static final int umeng_fb_round_white_bg = 2130837709;
    /**
     * The umeng_socialize_ entries start here at 206 (0xCE) and run without a gap to
     * umeng_socialize_yixin_gray at 352, 147 values in all.
     */
    public static final int umeng_socialize_action_back = 2130837710;
    public static final int umeng_socialize_action_back_normal = 2130837711;
    public static final int umeng_socialize_action_back_selected = 2130837712;
    public static final int umeng_socialize_action_comment_normal = 2130837713;
    public static final int umeng_socialize_action_comment_selected = 2130837714;
    public static final int umeng_socialize_action_item_bg = 2130837715;
    public static final int umeng_socialize_action_like = 2130837716;
    public static final int umeng_socialize_action_personal_icon = 2130837717;
    public static final int umeng_socialize_action_personal_normal = 2130837718;
    public static final int umeng_socialize_action_personal_selected = 2130837719;
    public static final int umeng_socialize_action_share_icon = 2130837720;
    public static final int umeng_socialize_action_share_normal = 2130837721;
    public static final int umeng_socialize_action_share_selected = 2130837722;
    public static final int umeng_socialize_action_unlike = 2130837723;
    public static final int umeng_socialize_actionbar_bg = 2130837724;
    public static final int umeng_socialize_at_button = 2130837725;
    public static final int umeng_socialize_at_label_bg = 2130837726;
    public static final int umeng_socialize_at_normal = 2130837727;
    public static final int umeng_socialize_at_search_bg = 2130837728;
    public static final int umeng_socialize_at_selected = 2130837729;
    public static final int umeng_socialize_bind_bg = 2130837730;
    public static final int umeng_socialize_bind_bt = 2130837731;
    public static final int umeng_socialize_bind_select_bg = 2130837732;
    public static final int umeng_socialize_button_blue = 2130837733;
    public static final int umeng_socialize_button_grey = 2130837734;
    public static final int umeng_socialize_button_grey_blue = 2130837735;
    public static final int umeng_socialize_button_login = 2130837736;
    public static final int umeng_socialize_button_login_normal = 2130837737;
    public static final int umeng_socialize_button_login_pressed = 2130837738;
    public static final int umeng_socialize_button_red = 2130837739;
    public static final int umeng_socialize_button_red_blue = 2130837740;
    public static final int umeng_socialize_button_white = 2130837741;
    public static final int umeng_socialize_button_white_blue = 2130837742;
    public static final int umeng_socialize_checked = 2130837743;
    public static final int umeng_socialize_comment_bg = 2130837744;
    public static final int umeng_socialize_comment_icon = 2130837745;
    public static final int umeng_socialize_comment_item_bg_shape = 2130837746;
    public static final int umeng_socialize_comment_normal = 2130837747;
    public static final int umeng_socialize_comment_selected = 2130837748;
    public static final int umeng_socialize_commnet_header_bg = 2130837749;
    public static final int umeng_socialize_default_avatar = 2130837750;
    public static final int umeng_socialize_divider_line = 2130837751;
    /**
     * For each _off/_on pair, _off comes first since 'f' (0x66) precedes 'n' (0x6E): douban_off
     * gets 248 and douban_on gets 249.
     */
    public static final int umeng_socialize_douban_off = 2130837752;
    public static final int umeng_socialize_douban_on = 2130837753;
    public static final int umeng_socialize_facebook = 2130837754;
    public static final int umeng_socialize_facebook_close = 2130837755;
    public static final int umeng_socialize_facebook_off = 2130837756;
    public static final int umeng_socialize_fetch_image = 2130837757;
    public static final int umeng_socialize_fetch_image_disabled = 2130837758;
    public static final int umeng_socialize_fetch_location = 2130837759;
    public static final int umeng_socialize_fetch_location_disabled = 2130837760;
    public static final int umeng_socialize_follow_check = 2130837761;
    public static final int umeng_socialize_follow_off = 2130837762;
    public static final int umeng_socialize_follow_on = 2130837763;
    public static final int umeng_socialize_gmail = 2130837764;
    public static final int umeng_socialize_gmail_off = 2130837765;
    public static final int umeng_socialize_google = 2130837766;
    public static final int umeng_socialize_google_off = 2130837767;
    public static final int umeng_socialize_input_bar = 2130837768;
    public static final int umeng_socialize_instagram_off = 2130837769;
    public static final int umeng_socialize_instagram_on = 2130837770;
    public static final int umeng_socialize_laiwang = 2130837771;
    public static final int umeng_socialize_laiwang_dynamic = 2130837772;
    public static final int umeng_socialize_laiwang_dynamic_gray = 2130837773;
    public static final int umeng_socialize_laiwang_gray = 2130837774;
    /**
     * The prefix rule applies here too: umeng_socialize_light_bar_bg takes 271 and its _pad form
     * 272, just as nav_bar_bg and its _pad form later take 278 and 279.
     */
    public static final int umeng_socialize_light_bar_bg = 2130837775;
    public static final int umeng_socialize_light_bar_bg_pad = 2130837776;
    public static final int umeng_socialize_location_grey = 2130837777;
    public static final int umeng_socialize_location_ic = 2130837778;
    public static final int umeng_socialize_location_mark = 2130837779;
    public static final int umeng_socialize_location_off = 2130837780;
    public static final int umeng_socialize_location_on = 2130837781;
    public static final int umeng_socialize_nav_bar_bg = 2130837782;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130837783;
    public static final int umeng_socialize_oauth_check = 2130837784;
    public static final int umeng_socialize_oauth_check_off = 2130837785;
    public static final int umeng_socialize_oauth_check_on = 2130837786;
    public static final int umeng_socialize_pulltorefresh_arrow = 2130837787;
    public static final int umeng_socialize_pv = 2130837788;
    public static final int umeng_socialize_qq_login = 2130837789;
    public static final int umeng_socialize_qq_off = 2130837790;
    public static final int umeng_socialize_qq_on = 2130837791;
    public static final int umeng_socialize_qzone_off = 2130837792;
    public static final int umeng_socialize_qzone_on = 2130837793;
    public static final int umeng_socialize_qzone_selector = 2130837794;
    public static final int umeng_socialize_refersh = 2130837795;
    public static final int umeng_socialize_renren_off = 2130837796;
    public static final int umeng_socialize_renren_on = 2130837797;
    public static final int umeng_socialize_search_icon = 2130837798;
    public static final int umeng_socialize_shape_bt = 2130837799;
    public static final int umeng_socialize_shape_cyan = 2130837800;
    public static final int umeng_socialize_shape_hollow_grey = 2130837801;
    public static final int umeng_socialize_shape_red = 2130837802;
    public static final int umeng_socialize_shape_solid_black = 2130837803;
    public static final int umeng_socialize_shape_solid_grey = 2130837804;
    public static final int umeng_socialize_shape_yellow = 2130837805;
    public static final int umeng_socialize_share_music = 2130837806;
    public static final int umeng_socialize_share_pic = 2130837807;
    public static final int umeng_socialize_share_to_button = 2130837808;
    public static final int umeng_socialize_share_transparent_corner = 2130837809;
    public static final int umeng_socialize_share_video = 2130837810;
    public static final int umeng_socialize_shareboard_item_background = 2130837811;
    public static final int umeng_socialize_sidebar_normal = 2130837812;
    public static final int umeng_socialize_sidebar_selected = 2130837813;
    public static final int umeng_socialize_sidebar_selector = 2130837814;
    public static final int umeng_socialize_sina_off = 2130837815;
    public static final int umeng_socialize_sina_on = 2130837816;
    public static final int umeng_socialize_sina_selector = 2130837817;
    public static final int umeng_socialize_slate_bg = 2130837818;
    public static final int umeng_socialize_sms = 2130837819;
    public static final int umeng_socialize_sms_off = 2130837820;
    /**
     * The five switchbutton_ entries hold 317 to 321 (2130837821 to 2130837825), ordered by name
     * only.
     */
    public static final int umeng_socialize_switchbutton_bottom = 2130837821;
    public static final int umeng_socialize_switchbutton_btn_pressed = 2130837822;
    public static final int umeng_socialize_switchbutton_btn_unpressed = 2130837823;
    public static final int umeng_socialize_switchbutton_frame = 2130837824;
    public static final int umeng_socialize_switchbutton_mask = 2130837825;
    public static final int umeng_socialize_switchimage_choose = 2130837826;
    public static final int umeng_socialize_switchimage_unchoose = 2130837827;
    public static final int umeng_socialize_title_back_bt = 2130837828;
    public static final int umeng_socialize_title_back_bt_normal = 2130837829;
    public static final int umeng_socialize_title_back_bt_selected = 2130837830;
    public static final int umeng_socialize_title_right_bt = 2130837831;
    public static final int umeng_socialize_title_right_bt_normal = 2130837832;
    public static final int umeng_socialize_title_right_bt_selected = 2130837833;
    public static final int umeng_socialize_title_tab_button_left = 2130837834;
    public static final int umeng_socialize_title_tab_button_right = 2130837835;
    public static final int umeng_socialize_title_tab_left_normal = 2130837836;
    public static final int umeng_socialize_title_tab_left_pressed = 2130837837;
    public static final int umeng_socialize_title_tab_right_normal = 2130837838;
    public static final int umeng_socialize_title_tab_right_pressed = 2130837839;
    public static final int umeng_socialize_twitter = 2130837840;
    public static final int umeng_socialize_twitter_off = 2130837841;
    public static final int umeng_socialize_tx_off = 2130837842;
    public static final int umeng_socialize_tx_on = 2130837843;
    public static final int umeng_socialize_ucenter_hbg = 2130837844;
    /**
     * Each base, _gray and _selector trio follows the prefix-first rule: wechat is 341, its _gray
     * form 342 and its _selector form 343, and wxcircle likewise takes 345 to 347.
     */
    public static final int umeng_socialize_wechat = 2130837845;
    public static final int umeng_socialize_wechat_gray = 2130837846;
    public static final int umeng_socialize_wechat_selector = 2130837847;
    public static final int umeng_socialize_window_shadow_pad = 2130837848;
    public static final int umeng_socialize_wxcircle = 2130837849;
    public static final int umeng_socialize_wxcircle_gray = 2130837850;
    public static final int umeng_socialize_wxcircle_selector = 2130837851;
    public static final int umeng_socialize_x_button = 2130837852;
    /**
     * The _circle entries (350 and 351) land between umeng_socialize_yixin (349) and
     * umeng_socialize_yixin_gray (352) because 'c' precedes 'g', so a base name and its _gray form
     * are not always adjacent.
     */
    public static final int umeng_socialize_yixin = 2130837853;
    public static final int umeng_socialize_yixin_circle = 2130837854;
    public static final int umeng_socialize_yixin_circle_gray = 2130837855;
    public static final int umeng_socialize_yixin_gray = 2130837856;
    /**
     * web_progress_xml (353) and white_gray_bg (354) end the name-sorted run.
     */
    public static final int web_progress_xml = 2130837857;
    public static final int white_gray_bg = 2130837858;
    /**
     * The last two fields break name order. By character order, web_progress_bg_color and
     * web_progress_color would come before web_progress_xml, since 'b' and 'c' precede 'x', yet
     * they take the next indices, 355 and 356. Sorting these names therefore does not reproduce
     * the ID order here.
     */
    public static final int web_progress_bg_color = 2130837859;
    /**
     * Highest value: 2130837860 is 0x7F020164, index 356; the 357 fields use only a small part of
     * the 65536 indices the low 16 bits allow.
     */
    public static final int web_progress_color = 2130837860;
}
