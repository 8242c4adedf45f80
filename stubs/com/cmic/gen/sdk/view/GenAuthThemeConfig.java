// Stand-in for the China Mobile one-tap login SDK's GenAuthThemeConfig (the auth page's look), not
// served here. It keeps what the page would show; no page is drawn here.
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    public final View authContentView;
    public final GenLoginClickListener logBtnClickListener;
    public final GenCheckBoxListener checkBoxListener;
    public final int themeId;

    private GenAuthThemeConfig(Builder b) {
        this.authContentView = b.authContentView;
        this.logBtnClickListener = b.logBtnClickListener;
        this.checkBoxListener = b.checkBoxListener;
        this.themeId = b.themeId;
    }

    public static class Builder {
        private View authContentView;
        private GenLoginClickListener logBtnClickListener;
        private GenCheckBoxListener checkBoxListener;
        private int themeId = -1;

        /**
         * In this stub every setter except setAuthContentView, setLogBtnClickListener,
         * setGenCheckBoxListener and setThemeId ignores its arguments, unlike the SDK, which
         * applies them to the auth page it draws.
         */
        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setClauseLayoutResID(int layoutResId, String backId) { return this; }
        public Builder setAuthContentView(View view) { this.authContentView = view; return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setClauseStatusColor(int color) { return this; }
        public Builder setClauseTheme(int themeId) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setLogBtn(int width, int height) { return this; }
        public Builder setLogBtnMargin(int left, int right) { return this; }
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnClickListener(GenLoginClickListener l) { this.logBtnClickListener = l; return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }
        public Builder setGenCheckBoxListener(GenCheckBoxListener l) { this.checkBoxListener = l; return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyBookSymbol(boolean bookSymbol) { return this; }
        public Builder setPrivacyAlignment(String content, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) { return this; }
        public Builder setPrivacyOffsetY_B(int offsetY) { return this; }
        public Builder setPrivacyMargin(int left, int right) { return this; }
        public Builder setPrivacyText(int size, int textColor, int linkColor, boolean gravityCenter, boolean bold) { return this; }
        public Builder setAuthPageWindowMode(int width, int height) { return this; }
        public Builder setStatusBar(int color, boolean lightColor) { return this; }
        public Builder setWindowBottom(int bottom) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setThemeId(int themeId) { this.themeId = themeId; return this; }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
