/*
 * Holds the login page's UI options as set from Dart. Its getters replace unset values with
 * built-in defaults: zero or too-small numbers, zero colours and empty strings. Some thresholds
 * are inclusive and others are not, so check each getter before changing one. The class also
 * builds the privacy agreement sentence with two String.format passes: the first inserts
 * privacyContent into the format text, and the second fills the privacy link names into the %s
 * placeholders that result. mainColor, title, checkGravity and the two boolean options are
 * returned exactly as stored.
 */
package com.lorvelia.t_easy_verify;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UIVerifyConfig {

    private boolean isPop;

    private String mainColor;
    private String logoPath;
    private int btnWidth;
    private int btnHeight;
    private int btnMarginLeft;
    private int btnMarginRight;
    private String btnTxt;
    private String btnResPath;
    private int phoneTxtColor;
    private int phoneTxtSize;
    private boolean phoneTxtBold;

    private String checkIcon;
    private String uncheckIcon;
    private int checkWidth;
    private int checkHeight;
    /**
     * checkGravity starts at 1 instead of 0, and its getter has no fallback, so an explicit 0 from
     * Dart is returned as 0.
     */
    private int checkGravity = 1;
    private boolean defCheck;
    private boolean useBookSymbol;
    private String privacyContent;

    /**
     * This field is public but is also written through setPrivacyExtText. When it is non-empty,
     * getPrivacyContent appends it after the format text.
     */
    public String privacyExtText;
    private String privacyFormat;
    /**
     * Both lists start empty, so the formatting and index getters work before anything is set. The
     * setters replace each list with the list object passed in.
     */
    private List<String> privacyUrlNames = new ArrayList<>();
    private List<String> privacyUrls = new ArrayList<>();

    private int privacyTxtSize;
    private int privacyTxtColor;
    private int privacyUrlColor;

    private String title;
    private int titleSize;
    private int titleColor;
    private String switchTxt;
    private int switchTxtSize;
    private int switchTxtColor;


    public void setIsPop(boolean isPop) {
        this.isPop = isPop;
    }

    public boolean getIsPop() {
        return this.isPop;
    }

    public int getBtnWidth() {
        // Non-positive widths, including the unset 0, fall back to 500: -1 gives 500 and 320 gives
        // 320. The height and margin getters below follow the same rule with 50 and 30.
        return btnWidth <= 0 ? 500 : btnWidth;
    }

    public void setBtnWidth(int btnWidth) {
        this.btnWidth = btnWidth;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }


    public int getBtnHeight() {
        return btnHeight <= 0 ? 50 : btnHeight;
    }

    public void setBtnHeight(int btnHeight) {
        this.btnHeight = btnHeight;
    }

    public int getBtnMarginLeft() {
        return btnMarginLeft <= 0 ? 30 : btnMarginLeft;
    }

    public void setBtnMarginLeft(int btnMarginLeft) {
        this.btnMarginLeft = btnMarginLeft;
    }

    public int getBtnMarginRight() {
        return btnMarginRight <= 0 ? 30 : btnMarginRight;
    }

    public void setBtnMarginRight(int btnMarginRight) {
        this.btnMarginRight = btnMarginRight;
    }

    public String getBtnTxt() {
        // A null or empty value returns the built-in button text; any other value is returned
        // unchanged.
        return TextUtils.isEmpty(btnTxt) ? "本机号码快速登录" : btnTxt;
    }

    public void setBtnTxt(String btnTxt) {
        this.btnTxt = btnTxt;
    }


    /**
     * Reads logoPath, which is set through setLogoPath.
     */
    public String getLogoResPath() {
        return TextUtils.isEmpty(logoPath) ? "@drawable/logo" : logoPath;
    }


    public String getBtnResPath() {
        return TextUtils.isEmpty(btnResPath) ? "selector_btn_main" : btnResPath;
    }

    public void setBtnResPath(String btnResPath) {
        this.btnResPath = btnResPath;
    }

    public String getMainColor() {
        return mainColor;
    }


    public int getPhoneTxtColor() {
        // Any ARGB colour with the alpha high bit set is a negative int. Only an unset (zero)
        // colour falls back to opaque black; every other value, negative or not, passes
        // through, and the same holds for the other colour getters.
        return phoneTxtColor == 0 ? 0xff000000 : phoneTxtColor;
    }

    public void setPhoneTxtColor(int phoneTxtColor) {
        this.phoneTxtColor = phoneTxtColor;
    }

    public int getPhoneTxtSize() {
        // The check is inclusive: 12 or below, including the unset 0, becomes 18, while 13 stays
        // 13.
        return phoneTxtSize <= 12 ? 18 : phoneTxtSize;
    }

    public void setPhoneTxtSize(int phoneTxtSize) {
        this.phoneTxtSize = phoneTxtSize;
    }

    public boolean isPhoneTxtBold() {
        return phoneTxtBold;
    }

    public void setPhoneTxtBold(boolean phoneTxtBold) {
        this.phoneTxtBold = phoneTxtBold;
    }


    public String getCheckIcon() {
        // The checked and unchecked getters both fall back to the same "ic_check" name.
        return TextUtils.isEmpty(checkIcon) ? "ic_check" : checkIcon;
    }

    public void setCheckIcon(String checkIcon) {
        this.checkIcon = checkIcon;
    }


    public String getUncheckIcon() {
        return TextUtils.isEmpty(uncheckIcon) ? "ic_check" : uncheckIcon;
    }

    public void setUncheckIcon(String uncheckIcon) {
        this.uncheckIcon = uncheckIcon;
    }

    public int getCheckWidth() {
        // Non-positive sizes, including the unset 0, become 9; checkHeight below does the same.
        return checkWidth <= 0 ? 9 : checkWidth;
    }

    public void setCheckWidth(int checkWidth) {
        this.checkWidth = checkWidth;
    }


    public int getCheckHeight() {
        return checkHeight <= 0 ? 9 : checkHeight;
    }

    public void setCheckHeight(int checkHeight) {
        this.checkHeight = checkHeight;
    }


    public int getCheckGravity() {
        return checkGravity;
    }

    public void setCheckGravity(int checkGravity) {
        this.checkGravity = checkGravity;
    }


    public boolean isDefCheck() {
        return defCheck;
    }

    public void setDefCheck(boolean defCheck) {
        this.defCheck = defCheck;
    }

    public boolean isUseBookSymbol() {
        return useBookSymbol;
    }

    public void setUseBookSymbol(boolean useBookSymbol) {
        this.useBookSymbol = useBookSymbol;
    }

    /**
     * With format "A%sB", privacyContent "X%sY%s" and names ["p","q"], the first pass gives
     * "AX%sY%sB" and the second gives "AXpYqB". Any extra names are ignored by String.format. A
     * format plus extra text containing two %s has no second argument in the first pass and throws
     * MissingFormatArgumentException.
     */
    public String getPrivacyContent() {
        // The default is written back into privacyFormat, so later calls treat it as already set.
        if (TextUtils.isEmpty(privacyFormat)) {
            privacyFormat = "已阅读并同意%s并使用本机号码登录";
        }
        String pcontent = privacyFormat;
        if (!TextUtils.isEmpty(privacyExtText)) {
            pcontent = pcontent + privacyExtText;
        }
        // If privacyContent is null, this pass inserts the text "null".
        String formatContnet = String.format(pcontent, privacyContent);
        return String.format(formatContnet, privacyUrlNames.toArray());
    }

    public String getPrivacyContentTip(String operator) {
        // privacyContent must be set, because replace is called on it directly. The "$$运营商条款$$"
        // placeholder is replaced by a phrase that includes the operator name, for example the
        // value returned by Utils.getOperatorType.
        String tpcontent = privacyContent.replace("$$运营商条款$$", "中国" + operator + "认证服务协议"); 
        String formatContnet = String.format("阅读并同意%s可继续登录", tpcontent);
        // The log line runs the same second format pass again only to print it. The returned value
        // is identical.
        Log.d("getPrivacyContentTip", privacyContent +"tmp==="+tpcontent+"==="+formatContnet+"+++"+  String.format(formatContnet, privacyUrlNames.toArray()));
        return String.format(formatContnet, privacyUrlNames.toArray());
    }

    public void setPrivacyContent(String privacyContent) {
        this.privacyContent = privacyContent;
    }

    public void setPrivacyExtText(String privacyExtText){
        this.privacyExtText = privacyExtText;
    }

    public void setPrivacyFormat(String privacyFormat) {
        this.privacyFormat = privacyFormat;
    }

    public String getPrivacyUrlName(int index) {
        // An index at or past the end returns null instead of throwing, but a negative index still
        // reaches get and throws IndexOutOfBoundsException; getPrivacyUrl follows the same rule.
        if (privacyUrlNames.size() > index) {
            return privacyUrlNames.get(index);
        }
        return null;
    }

    public List<String> getPrivacyUrlNames() {
        return privacyUrlNames;
    }

    public String getPrivacyUrl(int index) {
        if (privacyUrls.size() > index) {
            return privacyUrls.get(index);
        }
        return null;
    }

    public void setPrivacyUrlNames(List<String> privacyUrlNames) {
        this.privacyUrlNames = privacyUrlNames;
    }

    public void setPrivacyUrls(List<String> privacyUrls) {
        this.privacyUrls = privacyUrls;
    }

    public int getPrivacyTxtSize() {
        // Math.max sets 12 as a floor: the unset 0 and 11 both become 12, while 14 stays 14.
        return Math.max(privacyTxtSize, 12);
    }

    public void setPrivacyTxtSize(int privacyTxtSize) {
        this.privacyTxtSize = privacyTxtSize;
    }

    public int getPrivacyTxtColor() {
        return privacyTxtColor == 0 ? 0xffc3c3c3 : privacyTxtColor;
    }

    public void setPrivacyTxtColor(int privacyTxtColor) {
        this.privacyTxtColor = privacyTxtColor;
    }

    public int getPrivacyUrlColor() {
        return privacyUrlColor == 0 ? 0xff999999 : privacyUrlColor;
    }

    public void setPrivacyUrlColor(int privacyUrlColor) {
        this.privacyUrlColor = privacyUrlColor;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        // Inclusive like the phone size: 12 or below, including unset, becomes 20.
        return titleSize <= 12 ? 20 : titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor == 0 ? 0xff000000 : titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getSwitchTxt() {
        return TextUtils.isEmpty(switchTxt) ? "其他方式登录" : switchTxt;
    }

    public void setSwitchTxt(String switchTxt) {
        this.switchTxt = switchTxt;
    }

    public int getSwitchTxtSize() {
        // This check is strict: 12 stays 12, while 11 or the unset 0 becomes 13, unlike the
        // inclusive phone and title size checks.
        return switchTxtSize < 12 ? 13 : switchTxtSize;
    }

    public void setSwitchTxtSize(int switchTxtSize) {
        this.switchTxtSize = switchTxtSize;
    }

    public int getSwitchTxtColor() {
        return switchTxtColor == 0 ? 0xff526291 : switchTxtColor;
    }

    public void setSwitchTxtColor(int switchTxtColor) {
        this.switchTxtColor = switchTxtColor;
    }
}
