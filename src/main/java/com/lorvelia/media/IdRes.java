/*
 * Maps names to int values. Twenty fields, such as checkbox, list, toolbar and tag_url, are
 * declared blank and filled in by the static block; the rest have constant initializers. Constant
 * fields are inlined into every class compiled against them, so changing one means recompiling
 * those classes, while blank ones are read from this class at run time after its static block has
 * run.
 */
package com.lorvelia.media;

/** View id resources. */
public final class IdRes {

    /**
     * This run of blank finals, through toolbar, has no initializers. Java rejects the class
     * unless the static block assigns each one exactly once, which it does in alphabetical order
     * rather than declaration order.
     */
    public static final int checkbox;
    public static final int trans;
    public static final int cropLayout;
    public static final int img;
    public static final int mkimg;

    public static final int delte;
    public static final int ok;

    /**
     * A constant placed among the blank fields; 2131624814 is the largest value in the class.
     */
    public static final int action_settings = 2131624814;
    public static final int list;
    public static final int selectag;
    public static final int recyclerView;
    public static final int folderpanle;
    public static final int number;
    public static final int panlebg;
    public static final int name;
    public static final int txt_preview;
    public static final int txt_folder;
    public static final int mbigimg;
    public static final int pager;

    public static final int toolbar;

    /**
     * From here the constants are not in value order. For example, action_bar_root at 2131624012
     * is declared before up at 2131623953.
     */
    public static final int action_bar_activity_content = 2131623936;

    public static final int action_bar_spinner = 2131623937;

    public static final int action_menu_divider = 2131623938;

    public static final int action_menu_presenter = 2131623939;

    public static final int home = 2131623940;

    public static final int progress_circular = 2131623949;

    public static final int progress_horizontal = 2131623950;

    public static final int item_touch_helper_previous_elevation = 2131623948;

    public static final int split_action_bar = 2131623951;

    public static final int action_bar_root = 2131624012;

    public static final int up = 2131623953;

    /**
     * Blank amid constants; its static-block value 2131623952 falls between split_action_bar's
     * 2131623951 and up's 2131623953.
     */
    public static final int tag_url;

    public static final int tabMode = 2131623960;

    public static final int listMode = 2131623958;

    public static final int normal = 2131623959;

    public static final int disableHome = 2131623961;

    public static final int homeAsUp = 2131623962;

    public static final int none = 2131623963;

    public static final int showCustom = 2131623964;

    public static final int showHome = 2131623965;

    public static final int showTitle = 2131623966;

    public static final int useLogo = 2131623967;

    public static final int beginning = 2131623968;

    public static final int middle = 2131623970;

    public static final int end = 2131623969;

    public static final int collapseActionView = 2131623972;

    public static final int always = 2131623971;

    public static final int ifRoom = 2131623973;

    public static final int never = 2131623974;

    public static final int withText = 2131623975;

    public static final int dialog = 2131623976;

    public static final int dropdown = 2131623977;

    public static final int wrap_content = 2131623982;

    public static final int multiply = 2131623983;

    public static final int screen = 2131623984;

    public static final int src_atop = 2131623985;

    public static final int src_in = 2131623986;

    public static final int src_over = 2131623987;

    /**
     * Declared before action_bar_container, though its value 2131624017 is one higher than that
     * field's 2131624016.
     */
    public static final int action_bar = 2131624017;

    public static final int action_bar_container = 2131624016;

    public static final int action_bar_subtitle = 2131623989;

    public static final int action_bar_title = 2131623988;

    public static final int action_mode_close_button = 2131623990;

    public static final int activity_chooser_view_content = 2131623991;

    public static final int default_activity_button = 2131623994;

    public static final int expand_activities_button = 2131623992;

    public static final int image = 2131623993;

    public static final int list_item = 2131623995;

    public static final int parentPanel = 2131623998;

    public static final int title = 2131623997;

    public static final int topPanel = 2131623999;

    public static final int icon = 2131623996;

    public static final int alertTitle = 2131624001;

    public static final int title_template = 2131624000;

    public static final int contentPanel = 2131624002;

    public static final int scrollView = 2131624003;

    public static final int textSpacerNoButtons = 2131624004;

    public static final int buttonPanel = 2131624007;

    public static final int customPanel = 2131624005;

    public static final int custom = 2131624006;

    public static final int expanded_menu = 2131624008;

    public static final int radio = 2131624011;

    public static final int shortcut = 2131624010;

    public static final int decor_content_parent = 2131624015;

    public static final int action_context_bar = 2131624018;

    public static final int action_mode_bar = 2131624014;

    public static final int action_mode_bar_stub = 2131624013;

    public static final int search_bar = 2131624020;

    public static final int edit_query = 2131624019;

    public static final int search_badge = 2131624021;

    public static final int search_button = 2131624022;

    public static final int search_edit_frame = 2131624023;

    public static final int search_mag_icon = 2131624024;

    public static final int search_plate = 2131624025;

    public static final int search_src_text = 2131624026;

    public static final int search_close_btn = 2131624027;

    public static final int submit_area = 2131624028;

    public static final int search_go_btn = 2131624029;

    public static final int search_voice_btn = 2131624030;

    public static final int select_dialog_listview = 2131624031;

    static {
        // 2131624009 lies inside the range of the constant fields, between expanded_menu's
        // 2131624008 and shortcut's 2131624010.
        checkbox = 2131624009;
        cropLayout = 2131624097;
        delte = 2131624491;
        folderpanle = 2131624204;
        img = 2131624243;
        list = 2131624042;
        mbigimg = 2131624490;
        mkimg = 2131624194;
        name = 2131624046;
        number = 2131624477;
        ok = 2131624033;
        pager = 2131624193;
        panlebg = 2131624203;
        recyclerView = 2131624200;
        selectag = 2131624478;
        tag_url = 2131623952;
        toolbar = 2131624032;
        trans = 2131624479;
        txt_folder = 2131624201;
        txt_preview = 2131624202;
    }
}
