/*
 * Maps each named style to a fixed int identifier, so code can pick a style by a Java name instead
 * of a raw number. Every field is a public static final int with a constant initializer, so Java
 * treats it as a compile-time constant. Classes that read a field copy its number into their own
 * bytecode when they are compiled, and they never load this class to get it. Changing a value here
 * only reaches callers once they are recompiled. The only code that runs is the empty constructor,
 * so there is no shared mutable state and no required order of calls.
 */
package com.lorvelia.wireless.designroot;

/**
 * Declared final, so no subclass can add names next to these or hide them. All fields are static,
 * so any object built from the public constructor carries no data of its own.
 */
public final class R$style {
  /**
   * Fields are not listed in order of value. This one holds 0x7f09006b while
   * Animation_AppCompat_Dialog, four lines down, holds the lower 0x7f09006e, and
   * Base_Widget_AppCompat_DrawerArrowToggle further down holds 0x7f090000. Code must never work
   * out one style's identifier from a neighbouring line's value. It must also not assume that a
   * range of numbers covers the names that sit between two lines.
   */
  public static final int AlertDialog_AppCompat=0x7f09006b;
  public static final int AlertDialog_AppCompat_Light=0x7f09006c;
  public static final int Animation=0x7f09006d;
  /**
   * A worked case of the mismatch: Animation2 holds 0x7f090070 yet is listed above
   * Animation_AppCompat_Dialog (0x7f09006e) and Animation_AppCompat_DropDownUp (0x7f09006f). Its
   * value is two higher than the first of those, even though it appears before both.
   */
  public static final int Animation2=0x7f090070;
  public static final int Animation_AppCompat_Dialog=0x7f09006e;
  public static final int Animation_AppCompat_DropDownUp=0x7f09006f;
  public static final int AppActionBarStyle=0x7f090071;
  public static final int AppFloatActionBarDeleteStyle=0x7f090072;
  public static final int AppFloatActionBarStyle=0x7f090073;
  /**
   * AppTheme (0x7f090074) and AppTheme2 (0x7f090075) are unrelated constants whose values differ
   * by one. A trailing digit gives no shared identifier, and nothing here links one style's value
   * to the other's.
   */
  public static final int AppTheme=0x7f090074;
  public static final int AppTheme2=0x7f090075;
  public static final int Base_AlertDialog_AppCompat=0x7f090076;
  public static final int Base_AlertDialog_AppCompat_Light=0x7f090077;
  public static final int Base_Animation_AppCompat_Dialog=0x7f090078;
  public static final int Base_Animation_AppCompat_DropDownUp=0x7f090079;
  /**
   * Listed before Base_DialogWindowTitle_AppCompat, yet its value 0x7f09007b is one greater than
   * that field's 0x7f09007a. Line position and value run in opposite directions for this pair.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f09007b;
  public static final int Base_DialogWindowTitle_AppCompat=0x7f09007a;
  /**
   * A family that shares a name prefix does not share one numeric run.
   * Base_TextAppearance_AppCompat, Body1 and Body2 take 0x7f090025 to 0x7f090027, and Caption
   * through Display4 continue at 0x7f090028 to 0x7f09002c. The Button entry between them holds
   * 0x7f090016, and the six _Inverse entries below hold 0x7f090003 to 0x7f090008. Treating the
   * family as a value range would miss members.
   */
  public static final int Base_TextAppearance_AppCompat=0x7f090025;
  public static final int Base_TextAppearance_AppCompat_Body1=0x7f090026;
  public static final int Base_TextAppearance_AppCompat_Body2=0x7f090027;
  public static final int Base_TextAppearance_AppCompat_Button=0x7f090016;
  public static final int Base_TextAppearance_AppCompat_Caption=0x7f090028;
  public static final int Base_TextAppearance_AppCompat_Display1=0x7f090029;
  public static final int Base_TextAppearance_AppCompat_Display2=0x7f09002a;
  public static final int Base_TextAppearance_AppCompat_Display3=0x7f09002b;
  public static final int Base_TextAppearance_AppCompat_Display4=0x7f09002c;
  public static final int Base_TextAppearance_AppCompat_Headline=0x7f09002d;
  public static final int Base_TextAppearance_AppCompat_Inverse=0x7f090003;
  public static final int Base_TextAppearance_AppCompat_Large=0x7f09002e;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x7f090004;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f09002f;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f090030;
  public static final int Base_TextAppearance_AppCompat_Medium=0x7f090031;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f090005;
  public static final int Base_TextAppearance_AppCompat_Menu=0x7f090032;
  public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f09007c;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f090033;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f090034;
  public static final int Base_TextAppearance_AppCompat_Small=0x7f090035;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f090006;
  public static final int Base_TextAppearance_AppCompat_Subhead=0x7f090036;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f090007;
  public static final int Base_TextAppearance_AppCompat_Title=0x7f090037;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f090008;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f090038;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f090039;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f09003a;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f09003b;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f09003c;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f09003d;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f09003e;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f09007d;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f09003f;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f090040;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f090041;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f090042;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f09007e;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f090043;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f090044;
  /**
   * These five Base_ThemeOverlay_ fields run from 0x7f090087 to 0x7f09008b, one apart, in the
   * order listed. Yet they appear above Base_Theme_AppCompat, whose value 0x7f090045 is far lower.
   */
  public static final int Base_ThemeOverlay_AppCompat=0x7f090087;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x7f090088;
  public static final int Base_ThemeOverlay_AppCompat_Dark=0x7f090089;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f09008a;
  public static final int Base_ThemeOverlay_AppCompat_Light=0x7f09008b;
  public static final int Base_Theme_AppCompat=0x7f090045;
  public static final int Base_Theme_AppCompat_CompactMenu=0x7f09007f;
  public static final int Base_Theme_AppCompat_Dialog=0x7f090009;
  /**
   * Holds 0x7f090001, and its Light counterpart just below holds 0x7f090002. Only
   * Base_Widget_AppCompat_DrawerArrowToggle, at 0x7f090000, is lower anywhere in the table.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge=0x7f090001;
  public static final int Base_Theme_AppCompat_Dialog_Alert=0x7f090080;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x7f090081;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x7f090082;
  public static final int Base_Theme_AppCompat_Light=0x7f090046;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f090083;
  public static final int Base_Theme_AppCompat_Light_Dialog=0x7f09000a;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f090002;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f090084;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f090085;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f090086;
  /**
   * The three versioned groups hold separate runs of values. V11 holds 0x7f09000b and 0x7f09000c,
   * V21 holds 0x7f090047 to 0x7f09004a, and V7 holds 0x7f09008c to 0x7f09008f. The number after
   * the V has no link to the value; V7, listed last, has the highest values of the three.
   */
  public static final int Base_V11_Theme_AppCompat_Dialog=0x7f09000b;
  public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x7f09000c;
  public static final int Base_V21_Theme_AppCompat=0x7f090047;
  public static final int Base_V21_Theme_AppCompat_Dialog=0x7f090048;
  public static final int Base_V21_Theme_AppCompat_Light=0x7f090049;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x7f09004a;
  public static final int Base_V7_Theme_AppCompat=0x7f09008c;
  public static final int Base_V7_Theme_AppCompat_Dialog=0x7f09008d;
  public static final int Base_V7_Theme_AppCompat_Light=0x7f09008e;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x7f09008f;
  public static final int Base_Widget_AppCompat_ActionBar=0x7f090090;
  public static final int Base_Widget_AppCompat_ActionBar_Solid=0x7f090091;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x7f090092;
  public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f09004b;
  public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f09004c;
  public static final int Base_Widget_AppCompat_ActionButton=0x7f09004d;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f09004e;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f09004f;
  public static final int Base_Widget_AppCompat_ActionMode=0x7f090093;
  public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f090094;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f090050;
  /**
   * Base_Widget_AppCompat_Button (0x7f090051), Borderless (0x7f090052), Borderless_Colored
   * (0x7f090053) and Button_Small (0x7f090054) step by one. ButtonBar is listed before the
   * Borderless entries but holds 0x7f090055. Button_ButtonBar_AlertDialog (0x7f090095) and
   * ButtonBar_AlertDialog (0x7f090096) sit far above both groups.
   */
  public static final int Base_Widget_AppCompat_Button=0x7f090051;
  public static final int Base_Widget_AppCompat_ButtonBar=0x7f090055;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f090096;
  public static final int Base_Widget_AppCompat_Button_Borderless=0x7f090052;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f090053;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f090095;
  public static final int Base_Widget_AppCompat_Button_Small=0x7f090054;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f090056;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f090057;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f090097;
  /**
   * Holds 0x7f090000, the lowest value in the table. Its sibling DrawerArrowToggle_Common, on the
   * next line, holds 0x7f090098.
   */
  public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f090000;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f090098;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f090058;
  public static final int Base_Widget_AppCompat_EditText=0x7f090099;
  public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f09009a;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f09009b;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f09009c;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f090059;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f09005a;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f09005b;
  public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f09005c;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f09005d;
  public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f09005e;
  public static final int Base_Widget_AppCompat_ListView=0x7f09005f;
  public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f090060;
  public static final int Base_Widget_AppCompat_ListView_Menu=0x7f090061;
  public static final int Base_Widget_AppCompat_PopupMenu=0x7f090062;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f090063;
  public static final int Base_Widget_AppCompat_PopupWindow=0x7f09009d;
  /**
   * ProgressBar, ProgressBar_Horizontal and, a few lines down, Spinner hold 0x7f09000d, 0x7f09000e
   * and 0x7f09000f. These are far below nearby entries such as Base_Widget_AppCompat_RatingBar at
   * 0x7f090064 and SearchView at 0x7f09009e.
   */
  public static final int Base_Widget_AppCompat_ProgressBar=0x7f09000d;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f09000e;
  public static final int Base_Widget_AppCompat_RatingBar=0x7f090064;
  public static final int Base_Widget_AppCompat_SearchView=0x7f09009e;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f09009f;
  public static final int Base_Widget_AppCompat_Spinner=0x7f09000f;
  public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f090065;
  public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f090066;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f090067;
  public static final int Base_Widget_AppCompat_Toolbar=0x7f0900a0;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f090068;
  /**
   * From CardView to Notitle_Fullscreen, each field is one more than the one before, from
   * 0x7f0900a1 to 0x7f0900af. The Platform_ and RtlOverlay_ entries that follow drop back to
   * values between 0x7f090010 and 0x7f09006a. SwipeBackLayout then picks up the run again at
   * 0x7f0900b0.
   */
  public static final int CardView=0x7f0900a1;
  public static final int CardView_Dark=0x7f0900a2;
  public static final int CardView_Light=0x7f0900a3;
  /**
   * CustomAnimationStyle (0x7f0900a4) and the later Animation and Animation2 fields near the top
   * are separate constants, each with its own value. A caller needing one of them must name that
   * exact field.
   */
  public static final int CustomAnimationStyle=0x7f0900a4;
  public static final int Dialog_Fullscreen=0x7f0900a5;
  public static final int FloatActionBarTheme=0x7f0900a6;
  public static final int Guide_Theme=0x7f0900a7;
  public static final int ImagAppFloatActionBarStyle=0x7f0900a8;
  public static final int ImageScale=0x7f0900a9;
  public static final int Lunch_Theme=0x7f0900aa;
  public static final int MainTheme=0x7f0900ab;
  public static final int MenuTextStyle=0x7f0900ac;
  public static final int NotificationTextForDownload=0x7f0900ad;
  public static final int NotificationTitleSmall=0x7f0900ae;
  public static final int Notitle_Fullscreen=0x7f0900af;
  /**
   * Platform_ThemeOverlay_AppCompat_Dark and _Light hold 0x7f090069 and 0x7f09006a. These are out
   * of step with the 0x7f090010 to 0x7f090018 values of the Platform_ fields around them, so
   * neither line position nor the V11, V12 and V14 suffixes predict a number.
   */
  public static final int Platform_AppCompat=0x7f090010;
  public static final int Platform_AppCompat_Light=0x7f090011;
  public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f090069;
  public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f09006a;
  public static final int Platform_V11_AppCompat=0x7f090012;
  public static final int Platform_V11_AppCompat_Light=0x7f090013;
  public static final int Platform_V12_AppCompat=0x7f090014;
  public static final int Platform_V12_AppCompat_Light=0x7f090015;
  public static final int Platform_V14_AppCompat=0x7f090017;
  public static final int Platform_V14_AppCompat_Light=0x7f090018;
  /**
   * The twelve RtlOverlay_ fields take every value from 0x7f090019 to 0x7f090024, in exactly the
   * order listed. Adding one to the first field's value does give the second, but only inside this
   * block.
   */
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f090019;
  public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=0x7f09001a;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f09001b;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f09001c;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f09001d;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f09001e;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f09001f;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f090020;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f090021;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f090022;
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f090023;
  public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation=0x7f090024;
  public static final int SwipeBackLayout=0x7f0900b0;
  /**
   * T34_3 through T80_1 step by one from 0x7f0900b1 to 0x7f0900d8. Gaps in the name suffixes, such
   * as T40_1 followed by T40_3, or T54_3 followed by T54_5, leave no gap in the values. So no
   * name's value can be computed from its digits.
   */
  public static final int T34_3=0x7f0900b1;
  public static final int T36_1=0x7f0900b2;
  public static final int T36_2=0x7f0900b3;
  public static final int T36_3=0x7f0900b4;
  public static final int T36_4=0x7f0900b5;
  public static final int T36_5=0x7f0900b6;
  public static final int T36_6=0x7f0900b7;
  public static final int T40_1=0x7f0900b8;
  public static final int T40_3=0x7f0900b9;
  public static final int T42_1=0x7f0900ba;
  public static final int T42_2=0x7f0900bb;
  public static final int T42_3=0x7f0900bc;
  public static final int T42_4=0x7f0900bd;
  public static final int T42_5=0x7f0900be;
  public static final int T42_6=0x7f0900bf;
  /**
   * T42_FF (0x7f0900c0) and T42_ff (0x7f0900c1) are two separate constants, because Java
   * identifiers are case-sensitive. Writing one in place of the other still compiles but selects
   * the other style. T54_FF and T60_ff exist in only one case each, so the other spelling fails to
   * compile.
   */
  public static final int T42_FF=0x7f0900c0;
  public static final int T42_ff=0x7f0900c1;
  public static final int T48_1=0x7f0900c2;
  public static final int T48_2=0x7f0900c3;
  public static final int T48_3=0x7f0900c4;
  public static final int T48_4=0x7f0900c5;
  public static final int T48_5=0x7f0900c6;
  public static final int T48_6=0x7f0900c7;
  public static final int T48_7=0x7f0900c8;
  public static final int T50_2=0x7f0900c9;
  public static final int T54_0=0x7f0900ca;
  public static final int T54_1=0x7f0900cb;
  public static final int T54_2=0x7f0900cc;
  public static final int T54_3=0x7f0900cd;
  public static final int T54_5=0x7f0900ce;
  public static final int T54_6=0x7f0900cf;
  public static final int T54_7=0x7f0900d0;
  public static final int T54_FF=0x7f0900d1;
  public static final int T60_1=0x7f0900d2;
  public static final int T60_3=0x7f0900d3;
  public static final int T60_6=0x7f0900d4;
  public static final int T60_7=0x7f0900d5;
  public static final int T60_ff=0x7f0900d6;
  public static final int T66_5=0x7f0900d7;
  public static final int T80_1=0x7f0900d8;
  /**
   * Unlike the Base_TextAppearance_ family, these 45 fields form one unbroken run from 0x7f0900d9
   * to 0x7f090105, in the order listed. Here, and only here within the TextAppearance_ names, each
   * entry's value is the previous entry's plus one.
   */
  public static final int TextAppearance_AppCompat=0x7f0900d9;
  public static final int TextAppearance_AppCompat_Body1=0x7f0900da;
  public static final int TextAppearance_AppCompat_Body2=0x7f0900db;
  public static final int TextAppearance_AppCompat_Button=0x7f0900dc;
  public static final int TextAppearance_AppCompat_Caption=0x7f0900dd;
  public static final int TextAppearance_AppCompat_Display1=0x7f0900de;
  public static final int TextAppearance_AppCompat_Display2=0x7f0900df;
  public static final int TextAppearance_AppCompat_Display3=0x7f0900e0;
  public static final int TextAppearance_AppCompat_Display4=0x7f0900e1;
  public static final int TextAppearance_AppCompat_Headline=0x7f0900e2;
  public static final int TextAppearance_AppCompat_Inverse=0x7f0900e3;
  public static final int TextAppearance_AppCompat_Large=0x7f0900e4;
  public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0900e5;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0900e6;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0900e7;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0900e8;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0900e9;
  public static final int TextAppearance_AppCompat_Medium=0x7f0900ea;
  public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0900eb;
  public static final int TextAppearance_AppCompat_Menu=0x7f0900ec;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0900ed;
  public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0900ee;
  public static final int TextAppearance_AppCompat_Small=0x7f0900ef;
  public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0900f0;
  public static final int TextAppearance_AppCompat_Subhead=0x7f0900f1;
  public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0900f2;
  public static final int TextAppearance_AppCompat_Title=0x7f0900f3;
  public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0900f4;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0900f5;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0900f6;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0900f7;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0900f8;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0900f9;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0900fa;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0900fb;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0900fc;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0900fd;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0900fe;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0900ff;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f090100;
  public static final int TextAppearance_AppCompat_Widget_Switch=0x7f090101;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f090102;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f090103;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f090104;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f090105;
  /**
   * The five ThemeOverlay_ fields hold 0x7f090116 to 0x7f09011a, one apart. They are listed above
   * the Theme_ fields, yet every Theme_ value below, from 0x7f090106 to 0x7f090115, is lower.
   */
  public static final int ThemeOverlay_AppCompat=0x7f090116;
  public static final int ThemeOverlay_AppCompat_ActionBar=0x7f090117;
  public static final int ThemeOverlay_AppCompat_Dark=0x7f090118;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f090119;
  public static final int ThemeOverlay_AppCompat_Light=0x7f09011a;
  public static final int Theme_AppCompat=0x7f090106;
  public static final int Theme_AppCompat_CompactMenu=0x7f090107;
  public static final int Theme_AppCompat_Dialog=0x7f090108;
  /**
   * Listed between Theme_AppCompat_Dialog (0x7f090108) and Theme_AppCompat_Dialog_Alert
   * (0x7f090109), yet its value is 0x7f09010b. Dialog_MinWidth, two lines down, takes 0x7f09010a.
   * Within this small group, name order and number order already disagree.
   */
  public static final int Theme_AppCompat_DialogWhenLarge=0x7f09010b;
  public static final int Theme_AppCompat_Dialog_Alert=0x7f090109;
  public static final int Theme_AppCompat_Dialog_MinWidth=0x7f09010a;
  public static final int Theme_AppCompat_Light=0x7f09010c;
  public static final int Theme_AppCompat_Light_DarkActionBar=0x7f09010d;
  public static final int Theme_AppCompat_Light_Dialog=0x7f09010e;
  public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f090111;
  public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f09010f;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f090110;
  public static final int Theme_AppCompat_Light_NoActionBar=0x7f090112;
  public static final int Theme_AppCompat_NoActionBar=0x7f090113;
  /**
   * Theme_UMDefault and Theme_UMDialog, at 0x7f090114 and 0x7f090115, end the Theme_ run that
   * starts at Theme_AppCompat's 0x7f090106. The next higher value belongs to
   * ThemeOverlay_AppCompat, listed above them, not to the field on the following line.
   */
  public static final int Theme_UMDefault=0x7f090114;
  public static final int Theme_UMDialog=0x7f090115;
  /**
   * Its 0x7f09011b continues directly from ThemeOverlay_AppCompat_Light's 0x7f09011a, not from the
   * 0x7f090115 of the Theme_UMDialog line just above. At this point the rising values rejoin the
   * listed order.
   */
  public static final int UmengTheme=0x7f09011b;
  /**
   * Widget_AppCompat_ fields take every value from 0x7f09011c to 0x7f09015c, but not in the order
   * listed. ButtonBar (0x7f09012c) is listed right after Button (0x7f090127), while
   * Button_Borderless through Button_Small fill 0x7f090128 to 0x7f09012b further down the listing.
   */
  public static final int Widget_AppCompat_ActionBar=0x7f09011c;
  public static final int Widget_AppCompat_ActionBar_Solid=0x7f09011d;
  public static final int Widget_AppCompat_ActionBar_TabBar=0x7f09011e;
  public static final int Widget_AppCompat_ActionBar_TabText=0x7f09011f;
  public static final int Widget_AppCompat_ActionBar_TabView=0x7f090120;
  public static final int Widget_AppCompat_ActionButton=0x7f090121;
  public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f090122;
  public static final int Widget_AppCompat_ActionButton_Overflow=0x7f090123;
  public static final int Widget_AppCompat_ActionMode=0x7f090124;
  public static final int Widget_AppCompat_ActivityChooserView=0x7f090125;
  public static final int Widget_AppCompat_AutoCompleteTextView=0x7f090126;
  public static final int Widget_AppCompat_Button=0x7f090127;
  public static final int Widget_AppCompat_ButtonBar=0x7f09012c;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f09012d;
  public static final int Widget_AppCompat_Button_Borderless=0x7f090128;
  public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f090129;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f09012a;
  public static final int Widget_AppCompat_Button_Small=0x7f09012b;
  public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f09012e;
  public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f09012f;
  public static final int Widget_AppCompat_CompoundButton_Switch=0x7f090130;
  public static final int Widget_AppCompat_DrawerArrowToggle=0x7f090131;
  public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f090132;
  public static final int Widget_AppCompat_EditText=0x7f090133;
  public static final int Widget_AppCompat_Light_ActionBar=0x7f090134;
  public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f090135;
  /**
   * Solid_Inverse, TabBar_Inverse and TabView_Inverse have no Base_ counterpart in this table.
   * They still take their own steps in the run: 0x7f090136, 0x7f090138 and 0x7f09013c.
   */
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f090136;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f090137;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f090138;
  public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f090139;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f09013a;
  public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f09013b;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f09013c;
  public static final int Widget_AppCompat_Light_ActionButton=0x7f09013d;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f09013e;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f09013f;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f090140;
  public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f090141;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f090142;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f090143;
  public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f090144;
  public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f090145;
  public static final int Widget_AppCompat_Light_PopupMenu=0x7f090146;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f090147;
  public static final int Widget_AppCompat_Light_SearchView=0x7f090148;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f090149;
  public static final int Widget_AppCompat_ListPopupWindow=0x7f09014a;
  public static final int Widget_AppCompat_ListView=0x7f09014b;
  public static final int Widget_AppCompat_ListView_DropDown=0x7f09014c;
  public static final int Widget_AppCompat_ListView_Menu=0x7f09014d;
  public static final int Widget_AppCompat_PopupMenu=0x7f09014e;
  public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f09014f;
  public static final int Widget_AppCompat_PopupWindow=0x7f090150;
  public static final int Widget_AppCompat_ProgressBar=0x7f090151;
  public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f090152;
  public static final int Widget_AppCompat_RatingBar=0x7f090153;
  public static final int Widget_AppCompat_SearchView=0x7f090154;
  public static final int Widget_AppCompat_SearchView_ActionBar=0x7f090155;
  public static final int Widget_AppCompat_Spinner=0x7f090156;
  /**
   * Widget_AppCompat_Spinner_DropDown (0x7f090157) has no Base_ counterpart in this table, unlike
   * Spinner, Spinner_DropDown_ActionBar and Spinner_Underlined. Its value sits between theirs, one
   * more than Spinner and one less than Spinner_DropDown_ActionBar.
   */
  public static final int Widget_AppCompat_Spinner_DropDown=0x7f090157;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f090158;
  public static final int Widget_AppCompat_Spinner_Underlined=0x7f090159;
  public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f09015a;
  public static final int Widget_AppCompat_Toolbar=0x7f09015b;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f09015c;
  /**
   * Names that start with a lowercase letter are listed after every capitalised one. Their 36
   * values continue the run without a break, from 0x7f09015d up to 0x7f090180.
   */
  public static final int aboutitem=0x7f09015d;
  public static final int horizontal_line_style=0x7f09015e;
  public static final int lan_DialogWindowAnim=0x7f09015f;
  public static final int myasknumber=0x7f090160;
  public static final int noactionbar=0x7f090161;
  public static final int notitleDialog=0x7f090162;
  public static final int order_detail_multiline=0x7f090163;
  public static final int order_detail_singleLine=0x7f090164;
  public static final int order_detail_text1_style=0x7f090165;
  public static final int order_detail_text2_style=0x7f090166;
  public static final int order_division_style=0x7f090167;
  public static final int order_item_division_style=0x7f090168;
  public static final int order_red_point_style=0x7f090169;
  public static final int orders_actionbar_style=0x7f09016a;
  public static final int orders_theme=0x7f09016b;
  public static final int pic_select_param_style=0x7f09016c;
  public static final int scrshot_dlg_style=0x7f09016d;
  public static final int select_pic_toolbar_txtBtn_style=0x7f09016e;
  public static final int settingitem=0x7f09016f;
  public static final int snapshotDialogWindowAnim=0x7f090170;
  /**
   * The umeng_-prefixed fields hold 0x7f090171 through 0x7f09017d, one apart, in the order listed.
   * As everywhere here, a caller must refer to them by their exact field names.
   */
  public static final int umeng_fb_image_dialog_anim=0x7f090171;
  public static final int umeng_fb_speech_dialog_style=0x7f090172;
  public static final int umeng_socialize_action_bar_item_im=0x7f090173;
  public static final int umeng_socialize_action_bar_item_tv=0x7f090174;
  public static final int umeng_socialize_action_bar_itemlayout=0x7f090175;
  public static final int umeng_socialize_dialog_anim_fade=0x7f090176;
  public static final int umeng_socialize_dialog_animations=0x7f090177;
  public static final int umeng_socialize_divider=0x7f090178;
  public static final int umeng_socialize_edit_padding=0x7f090179;
  public static final int umeng_socialize_list_item=0x7f09017a;
  public static final int umeng_socialize_popup_dialog=0x7f09017b;
  public static final int umeng_socialize_popup_dialog_anim=0x7f09017c;
  public static final int umeng_socialize_shareboard_animation=0x7f09017d;
  public static final int usercenteritem=0x7f09017e;
  public static final int userinfoitem=0x7f09017f;
  /**
   * At 0x7f090180, the largest value in the table. No field, in any family, holds a higher one.
   */
  public static final int vertical_line_style=0x7f090180;
  /**
   * Does nothing and sets no state. Every field is static, so callers read the constants through
   * the class name, and an instance adds nothing but an empty object.
   */
  public R$style() {}
}
