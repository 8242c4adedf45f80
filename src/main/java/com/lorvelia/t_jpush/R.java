package com.lorvelia.t_jpush;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int jpush_icon_in_status_bar = 2131165346;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131689500;
    }

    public static final class style {
        private style() {
        }

        public static int MyDialogStyle = 2131755260;
    }
}
