package com.lorvelia.t_easy_verify;

public final class R {
    private R(){}

    public static final class color{

        private color() {
        }

        public static int c33 = 2131034159;

        public static int ccc = 2131034166;

        public static int gold = 2131034222;
    }
    public static final class drawable{
        private drawable(){}
        public static int bg_corner12_white = 2131165277;

        public static int ic_easy_back = 2131165331;

        public static int ic_easy_check = 2131165332;

        public static int ic_easy_close = 2131165333;

        public static int ic_easy_uncheck = 2131165334;

        public static int logo = 2131165352;

        public static int progress_bg_shape = 2131165384;

        public static int selector_btn_main = 2131165391;

        public static int shape_rect_gold = 2131165392;

        public static int shape_rect_white = 2131165393;
    }

    public static final class id{
        private id(){}


        public static int btn_agree = 2131230810;

        public static int btn_cancel = 2131230811;

        public static int constraint_root = 2131230831;

        public static int iv_back = 2131230901;

        public static int iv_back_clause = 2131230902;

        public static int iv_close = 2131230903;

        public static int pb_loading = 2131230979;

        public static int pb_loading_bg = 2131230980;

        public static int tv_content = 2131231154;

        public static int tv_logo_image_view = 2131231159;

        public static int tv_operator_type = 2131231162;

        public static int tv_switch_sms_btn = 2131231163;

        public static int tv_switch_type = 2131231164;

        public static int tv_title = 2131231165;
    }

    public static final class layout{
        private layout() {
        }

        public static int dialog_easy_login_check_tips = 2131427379;

        public static int dialog_loading = 2131427381;

        public static int layout_custom = 2131427392;

        public static int layout_easy_35_login_clause = 2131427393;

        public static int layout_easy_login_clause = 2131427394;
    }

    public static final class style{
        private style() {
        }

        public static int dialog_case_detail_feedback = 2131755765;

        public static int easy_theme = 2131755766;

        public static int full_easy_login = 2131755767;

        public static int pop_easy_login = 2131755771;
    }
}
