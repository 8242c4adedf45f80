package com.lorvelia.wireless.designroot;

public final class R {

    public static final class anim {
        public static int bottom_in = 2130771980;
        public static int bottom_out = 2130771981;
        public static int bottom_silent = 2130771982;
        public static int slide_left_in = 2130772009;
        public static int slide_left_out = 2130772010;
        public static int slide_right_in = 2130772011;
        public static int slide_right_out = 2130772012;

        private anim() {
        }
    }

    public static final class color {
        public static int base_color_aa = 2131034145;
        public static int black = 2131034146;
        public static int designer_detail_small_text_color = 2131034210;
        public static int main_alpha = 2131034225;
        public static int main_bg = 2131034226;
        public static int main_color_1 = 2131034227;
        public static int main_color_1_alpha84 = 2131034228;
        public static int main_color_2 = 2131034229;
        public static int main_color_3 = 2131034230;
        public static int main_color_4 = 2131034231;
        public static int main_color_5 = 2131034232;
        public static int main_color_6 = 2131034233;
        public static int main_color_7 = 2131034234;
        public static int main_color_9 = 2131034235;
        public static int main_color_divider = 2131034236;
        public static int main_color_ee = 2131034237;
        public static int main_color_f6 = 2131034238;
        public static int main_color_f8 = 2131034239;
        public static int main_color_gold = 2131034240;
        public static int main_color_pressed = 2131034241;
        public static int main_green_ala = 2131034242;
        public static int main_line_color = 2131034243;
        public static int main_red_color = 2131034244;
        public static int main_red_color_50 = 2131034245;
        public static int main_transparent = 2131034246;
        public static int point_yellow = 2131034329;
        public static int white = 2131034395;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;
        public static int bottom_view_height_160 = 2131099734;
        public static int item_margin_30 = 2131099813;
        public static int main_actionbar_height = 2131099817;
        public static int main_height_144 = 2131099818;
        public static int main_line_size = 2131099819;
        public static int main_loading_layout_height = 2131099820;
        public static int main_margin_144 = 2131099821;
        public static int main_margin_15 = 2131099822;
        public static int main_margin_24 = 2131099823;
        public static int main_margin_36 = 2131099824;
        public static int main_margin_39 = 2131099825;
        public static int main_margin_60 = 2131099826;
        public static int main_over_click_range = 2131099827;
        public static int main_status_bar_height = 2131099828;
        public static int main_tab_height = 2131099829;
        public static int main_tab_small_height = 2131099830;
        public static int main_text_150 = 2131099831;
        public static int main_text_32 = 2131099832;
        public static int main_text_34 = 2131099833;
        public static int main_text_36 = 2131099834;
        public static int main_text_39 = 2131099835;
        public static int main_text_42 = 2131099836;
        public static int main_text_48 = 2131099837;
        public static int main_text_51 = 2131099838;
        public static int main_text_54 = 2131099839;
        public static int main_text_60 = 2131099840;
        public static int main_text_66 = 2131099841;
        public static int main_text_80 = 2131099842;
        public static int main_top_bar_height = 2131099843;
        public static int max_filter_grid_view_height = 2131099849;
        public static int pull_zoom_content_height = 2131100035;
        public static int pull_zoom_image_height = 2131100036;
        public static int user_info_item_height = 2131100074;
        public static int user_info_item_icon_left_margin = 2131100075;
        public static int user_info_item_img_size = 2131100076;
        public static int user_info_item_line_left_margin = 2131100077;
        public static int user_info_item_right_text_size = 2131100078;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int base_btn_stroke_bg = 2131165271;
        public static int base_dialog_square_bg = 2131165272;
        public static int base_edittext_bottom_line = 2131165273;
        public static int base_share_circle = 2131165274;
        public static int base_share_dialog_bg = 2131165275;
        public static int base_web_progress = 2131165276;
        public static int check = 2131165286;
        public static int check_selector = 2131165287;
        public static int create_contract_btn = 2131165293;
        public static int custom_ic_btn = 2131165294;
        public static int custom_ic_easy_check = 2131165295;
        public static int custom_ic_easy_uncheck = 2131165296;
        public static int custom_ic_logo = 2131165297;
        public static int designer_detail_concern_selector = 2131165308;
        public static int designer_detail_has_concern_selector = 2131165309;
        public static int ic_launcher = 2131165335;
        public static int jpush_notification_icon = 2131165347;
        public static int launch_background = 2131165350;
        public static int login_btn = 2131165351;
        public static int logo = 2131165352;
        public static int return_back = 2131165389;
        public static int return_bg = 2131165390;
        public static int selector_btn_main = 2131165391;
        public static int uncheck = 2131165427;
        public static int web_progress_bg_color = 2131165428;
        public static int web_progress_color = 2131165429;

        private drawable() {
        }
    }

    public static final class id {
        public static int crate_contract = 2131230838;
        public static int et_dialog = 2131230861;
        public static int id_base_toolbar = 2131230887;
        public static int id_menu_share = 2131230888;
        public static int ll_copy = 2131230924;
        public static int menu_focus = 2131230930;
        public static int menu_share = 2131230932;
        public static int progressbar = 2131230989;
        public static int sina = 2131231076;
        public static int tv_cancle = 2131231152;
        public static int tv_dialog_cancel = 2131231155;
        public static int tv_dialog_confirm = 2131231156;
        public static int tv_dialog_sub_title = 2131231157;
        public static int tv_dialog_title = 2131231158;
        public static int tv_menu_focus = 2131231160;
        public static int tv_menu_has_focus = 2131231161;
        public static int v_parent = 2131231176;
        public static int webview = 2131231185;
        public static int wechat = 2131231186;
        public static int wxcircle = 2131231195;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_launch = 2131427357;
        public static int activity_web = 2131427358;
        public static int app_activity_wx = 2131427359;
        public static int designer_menu_item_focus = 2131427378;
        public static int dialog_edittext = 2131427380;
        public static int layout_create_contract = 2131427391;
        public static int share_pop_layout = 2131427469;
        public static int toolbar_activity = 2131427485;

        private layout() {
        }
    }

    public static final class menu {
        public static int create_new_sign_project = 2131492864;
        public static int designer_menu_blog_detail = 2131492865;
        public static int my_share_dark_menu = 2131492866;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int base_icon_share_black = 2131558400;
        public static int base_icon_share_copyurl = 2131558401;
        public static int base_icon_share_friends = 2131558402;
        public static int base_icon_share_weibo = 2131558403;
        public static int base_icon_share_white = 2131558404;
        public static int base_icon_wechat_share = 2131558405;
        public static int common_back = 2131558406;
        public static int designer_icon_add_red = 2131558407;
        public static int ic_launcher = 2131558408;
        public static int launch_image = 2131558409;
        public static int splash_logo = 2131558410;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Animation = 2131755012;
        public static int AppActionBarStyle = 2131755018;
        public static int ClubToolbar = 2131755242;
        public static int CustomAnimationStyle = 2131755243;
        public static int DialogEditText = 2131755244;
        public static int LaunchTheme = 2131755248;
        public static int MainTheme = 2131755249;
        public static int NoTitleTheme = 2131755261;
        public static int NormalTheme = 2131755262;
        public static int OverflowButtonStyle = 2131755264;
        public static int OverflowMenuStyle = 2131755265;
        public static int T36_2 = 2131755349;
        public static int T48_2 = 2131755350;
        public static int ToolBarTheme = 2131755577;
        public static int Ucrop_CropTheme = 2131755578;
        public static int maintheme = 2131755769;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131886084;
        public static int provider_paths = 2131886085;

        private xml() {
        }
    }

    private R() {
    }
}
