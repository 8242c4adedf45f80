/*
 * Declares a flat catalogue of string keys, all fields of one interface and so implicitly public,
 * static and final compile-time constants. Most values are the constant's name in lower case; for
 * example, SITE_SORT_INDEX holds "site_sort_index", so a key's text can usually be read straight
 * from its name. Most of the file is seventeen groups built from one template: a bare prefix such
 * as "video", plus twenty-five keys formed as prefix, underscore and a fixed suffix. The remaining
 * keys stand alone or in small sets for pages, widgets, sign-in, playback, search, sharing,
 * traffic sources, content and the user. There are no methods and no state, and callers only read
 * the values.
 */
package com.lorvelia.tianeye.util;

/**
 * Because every field is a compile-time constant, the Java compiler copies each value into the
 * classes that use it. After a value changes, every class that reads it must be recompiled, or it
 * keeps the old text. A class can implement the interface to use the keys without a prefix, or it
 * can read them as ExtPropertiesKey.PAGE_UID and so on.
 */
public interface ExtPropertiesKey {
    /**
     * The sixteen page keys come first. They cover the current page and the page it was reached
     * from. Keys match only as exact strings, so code that writes a key and code that reads it
     * must use the same text, including case and underscores.
     */
    String PAGE_UID = "page_uid";
    String PAGE_TAG = "page_tag";
    String PAGE_CLASS = "page_class";
    String PAGE_URL = "page_url";
    String PAGE_TITLE = "page_title";
    String PAGE_SHOW_TIME = "page_show_time";
    String PAGE_HIDE_TIME = "page_hide_time";
    /**
     * Most PAGE_REFER_* keys mirror a PAGE_* key with "refer" inserted; for example, PAGE_URL
     * "page_url" pairs with PAGE_REFER_URL "page_refer_url". PAGE_REFER_ID, PAGE_REFER_NAME and
     * PAGE_REFER_WIDGET_UID have no unprefixed PAGE_ counterpart here.
     */
    String PAGE_REFER_CLASS = "page_refer_class";
    String PAGE_REFER_URL = "page_refer_url";
    String PAGE_REFER_ID = "page_refer_id";
    String PAGE_REFER_UID = "page_refer_uid";
    String PAGE_REFER_NAME = "page_refer_name";
    String PAGE_REFER_TITLE = "page_refer_title";
    String PAGE_REFER_WIDGET_UID = "page_refer_widget_uid";
    String PAGE_SHOW_METHOD = "page_show_method";
    /**
     * The value here is "page_node_x", not the "page_node" that the name alone would suggest. The
     * lower-cased-name rule does not hold for this key, so go by the string, not the name.
     */
    String PAGE_NODE = "page_node_x";


    /**
     * These are the account keys: a method key and a time key for sign-up and for login, but only
     * a time key for logout.
     */
    String SIGNUP_METHOD = "signup_method";
    String SIGNUP_TIME = "signup_time";
    String LOGIN_METHOD = "login_method";
    String LOGIN_TIME = "login_time";
    String LOGOUT_TIME = "logout_time";


    /**
     * These are the three playback keys: type, duration and an is-finish flag.
     */
    String PLAY_TYPE = "play_type";
    String PLAY_DURATION = "play_duration";
    String PLAY_IS_FINISH = "play_is_finish";


    /**
     * SITE opens the first of the seventeen template groups. Each group has its bare prefix
     * followed by the same twenty-five suffixes in the same order: id, name, title, subtitle, tag,
     * class, type, channel, theme, sort_method, sort_index, ref, index, style, target, content,
     * value, time, keyword, src, ptag, author, status, topic and version. A suffix added to one
     * group has no counterpart in the others until it is added to each of them.
     */
    String SITE = "site";
    String SITE_ID = "site_id";
    String SITE_NAME = "site_name";
    String SITE_TITLE = "site_title";
    String SITE_SUBTITLE = "site_subtitle";
    String SITE_TAG = "site_tag";
    String SITE_CLASS = "site_class";
    String SITE_TYPE = "site_type";
    String SITE_CHANNEL = "site_channel";
    String SITE_THEME = "site_theme";
    /**
     * Two-word suffixes keep their inner underscore in the value, so SITE_SORT_METHOD is
     * "site_sort_method". SITE_SORT_INDEX ("site_sort_index") and SITE_INDEX ("site_index") are
     * separate keys with different text.
     */
    String SITE_SORT_METHOD = "site_sort_method";
    String SITE_SORT_INDEX = "site_sort_index";
    String SITE_REF = "site_ref";
    String SITE_INDEX = "site_index";
    String SITE_STYLE = "site_style";
    String SITE_TARGET = "site_target";
    String SITE_CONTENT = "site_content";
    String SITE_VALUE = "site_value";
    String SITE_TIME = "site_time";
    /**
     * SITE_KEYWORD is "site_keyword", with keyword written as one word. SEARCH_KEY_WORD further
     * down differs: it has an underscore between key and word.
     */
    String SITE_KEYWORD = "site_keyword";
    String SITE_SRC = "site_src";
    String SITE_PTAG = "site_ptag";
    String SITE_AUTHOR = "site_author";
    String SITE_STATUS = "site_status";
    String SITE_TOPIC = "site_topic";
    String SITE_VERSION = "site_version";


    /**
     * SESSION stands alone between the site and tool groups and belongs to no template group. Its
     * value is just "session".
     */
    String SESSION = "session";


    /**
     * The tool group repeats the site template suffix for suffix. For each SITE_X in the template,
     * TOOL_X holds "tool_" followed by the same suffix; for example, TOOL_SRC is "tool_src".
     */
    String TOOL = "tool";
    String TOOL_ID = "tool_id";
    String TOOL_NAME = "tool_name";
    String TOOL_TITLE = "tool_title";
    String TOOL_SUBTITLE = "tool_subtitle";
    String TOOL_TAG = "tool_tag";
    String TOOL_CLASS = "tool_class";
    String TOOL_TYPE = "tool_type";
    String TOOL_CHANNEL = "tool_channel";
    String TOOL_THEME = "tool_theme";
    String TOOL_SORT_METHOD = "tool_sort_method";
    String TOOL_SORT_INDEX = "tool_sort_index";
    String TOOL_REF = "tool_ref";
    String TOOL_INDEX = "tool_index";
    String TOOL_STYLE = "tool_style";
    String TOOL_TARGET = "tool_target";
    String TOOL_CONTENT = "tool_content";
    String TOOL_VALUE = "tool_value";
    String TOOL_TIME = "tool_time";
    String TOOL_KEYWORD = "tool_keyword";
    String TOOL_SRC = "tool_src";
    String TOOL_PTAG = "tool_ptag";
    String TOOL_AUTHOR = "tool_author";
    String TOOL_STATUS = "tool_status";
    String TOOL_TOPIC = "tool_topic";
    String TOOL_VERSION = "tool_version";

    /**
     * The QA group follows the same template with the prefix "qa"; for example, QA_PTAG holds
     * "qa_ptag" and QA_SORT_METHOD holds "qa_sort_method".
     */
    String QA = "qa";
    String QA_ID = "qa_id";
    String QA_NAME = "qa_name";
    String QA_TITLE = "qa_title";
    String QA_SUBTITLE = "qa_subtitle";
    String QA_TAG = "qa_tag";
    String QA_CLASS = "qa_class";
    String QA_TYPE = "qa_type";
    String QA_CHANNEL = "qa_channel";
    String QA_THEME = "qa_theme";
    String QA_SORT_METHOD = "qa_sort_method";
    String QA_SORT_INDEX = "qa_sort_index";
    String QA_REF = "qa_ref";
    String QA_INDEX = "qa_index";
    String QA_STYLE = "qa_style";
    String QA_TARGET = "qa_target";
    String QA_CONTENT = "qa_content";
    String QA_VALUE = "qa_value";
    String QA_TIME = "qa_time";
    String QA_KEYWORD = "qa_keyword";
    String QA_SRC = "qa_src";
    String QA_PTAG = "qa_ptag";
    String QA_AUTHOR = "qa_author";
    String QA_STATUS = "qa_status";
    String QA_TOPIC = "qa_topic";
    String QA_VERSION = "qa_version";

    /**
     * The message group uses the same template. Its bare key MESSAGE is "message", and the other
     * twenty-five values all begin with "message_".
     */
    String MESSAGE = "message";
    String MESSAGE_ID = "message_id";
    String MESSAGE_NAME = "message_name";
    String MESSAGE_TITLE = "message_title";
    String MESSAGE_SUBTITLE = "message_subtitle";
    String MESSAGE_TAG = "message_tag";
    String MESSAGE_CLASS = "message_class";
    String MESSAGE_TYPE = "message_type";
    String MESSAGE_CHANNEL = "message_channel";
    String MESSAGE_THEME = "message_theme";
    String MESSAGE_SORT_METHOD = "message_sort_method";
    String MESSAGE_SORT_INDEX = "message_sort_index";
    String MESSAGE_REF = "message_ref";
    String MESSAGE_INDEX = "message_index";
    String MESSAGE_STYLE = "message_style";
    String MESSAGE_TARGET = "message_target";
    String MESSAGE_CONTENT = "message_content";
    String MESSAGE_VALUE = "message_value";
    String MESSAGE_TIME = "message_time";
    String MESSAGE_KEYWORD = "message_keyword";
    String MESSAGE_SRC = "message_src";
    String MESSAGE_PTAG = "message_ptag";
    String MESSAGE_AUTHOR = "message_author";
    String MESSAGE_STATUS = "message_status";
    String MESSAGE_TOPIC = "message_topic";
    String MESSAGE_VERSION = "message_version";

    /**
     * No two constants in the file share a value, so each key can be told apart by its text alone.
     * New keys must keep it that way, because two constants with equal values would be
     * indistinguishable once written out. The discount group uses the same template with the
     * prefix "discount".
     */
    String DISCOUNT = "discount";
    String DISCOUNT_ID = "discount_id";
    String DISCOUNT_NAME = "discount_name";
    String DISCOUNT_TITLE = "discount_title";
    String DISCOUNT_SUBTITLE = "discount_subtitle";
    String DISCOUNT_TAG = "discount_tag";
    String DISCOUNT_CLASS = "discount_class";
    String DISCOUNT_TYPE = "discount_type";
    String DISCOUNT_CHANNEL = "discount_channel";
    String DISCOUNT_THEME = "discount_theme";
    String DISCOUNT_SORT_METHOD = "discount_sort_method";
    String DISCOUNT_SORT_INDEX = "discount_sort_index";
    String DISCOUNT_REF = "discount_ref";
    String DISCOUNT_INDEX = "discount_index";
    String DISCOUNT_STYLE = "discount_style";
    String DISCOUNT_TARGET = "discount_target";
    String DISCOUNT_CONTENT = "discount_content";
    String DISCOUNT_VALUE = "discount_value";
    String DISCOUNT_TIME = "discount_time";
    String DISCOUNT_KEYWORD = "discount_keyword";
    String DISCOUNT_SRC = "discount_src";
    String DISCOUNT_PTAG = "discount_ptag";
    String DISCOUNT_AUTHOR = "discount_author";
    String DISCOUNT_STATUS = "discount_status";
    String DISCOUNT_TOPIC = "discount_topic";
    String DISCOUNT_VERSION = "discount_version";

    /**
     * The article group uses the same template. ARTICLE_CONTENT "article_content" is a different
     * string from the standalone CONTENT_* keys below, whose values begin with "content_".
     */
    String ARTICLE = "article";
    String ARTICLE_ID = "article_id";
    String ARTICLE_NAME = "article_name";
    String ARTICLE_TITLE = "article_title";
    String ARTICLE_SUBTITLE = "article_subtitle";
    String ARTICLE_TAG = "article_tag";
    String ARTICLE_CLASS = "article_class";
    String ARTICLE_TYPE = "article_type";
    String ARTICLE_CHANNEL = "article_channel";
    String ARTICLE_THEME = "article_theme";
    String ARTICLE_SORT_METHOD = "article_sort_method";
    String ARTICLE_SORT_INDEX = "article_sort_index";
    String ARTICLE_REF = "article_ref";
    String ARTICLE_INDEX = "article_index";
    String ARTICLE_STYLE = "article_style";
    String ARTICLE_TARGET = "article_target";
    String ARTICLE_CONTENT = "article_content";
    String ARTICLE_VALUE = "article_value";
    String ARTICLE_TIME = "article_time";
    String ARTICLE_KEYWORD = "article_keyword";
    String ARTICLE_SRC = "article_src";
    String ARTICLE_PTAG = "article_ptag";
    String ARTICLE_AUTHOR = "article_author";
    String ARTICLE_STATUS = "article_status";
    String ARTICLE_TOPIC = "article_topic";
    String ARTICLE_VERSION = "article_version";

    /**
     * The activity group uses the same template with the prefix "activity"; for example,
     * ACTIVITY_STATUS is "activity_status".
     */
    String ACTIVITY = "activity";
    String ACTIVITY_ID = "activity_id";
    String ACTIVITY_NAME = "activity_name";
    String ACTIVITY_TITLE = "activity_title";
    String ACTIVITY_SUBTITLE = "activity_subtitle";
    String ACTIVITY_TAG = "activity_tag";
    String ACTIVITY_CLASS = "activity_class";
    String ACTIVITY_TYPE = "activity_type";
    String ACTIVITY_CHANNEL = "activity_channel";
    String ACTIVITY_THEME = "activity_theme";
    String ACTIVITY_SORT_METHOD = "activity_sort_method";
    String ACTIVITY_SORT_INDEX = "activity_sort_index";
    String ACTIVITY_REF = "activity_ref";
    String ACTIVITY_INDEX = "activity_index";
    String ACTIVITY_STYLE = "activity_style";
    String ACTIVITY_TARGET = "activity_target";
    String ACTIVITY_CONTENT = "activity_content";
    String ACTIVITY_VALUE = "activity_value";
    String ACTIVITY_TIME = "activity_time";
    String ACTIVITY_KEYWORD = "activity_keyword";
    String ACTIVITY_SRC = "activity_src";
    String ACTIVITY_PTAG = "activity_ptag";
    String ACTIVITY_AUTHOR = "activity_author";
    String ACTIVITY_STATUS = "activity_status";
    String ACTIVITY_TOPIC = "activity_topic";
    String ACTIVITY_VERSION = "activity_version";

    /**
     * The REVIEW group uses the same template with the prefix "review"; for example, REVIEW_TOPIC
     * is "review_topic".
     */
    String REVIEW = "review";
    String REVIEW_ID = "review_id";
    String REVIEW_NAME = "review_name";
    String REVIEW_TITLE = "review_title";
    String REVIEW_SUBTITLE = "review_subtitle";
    String REVIEW_TAG = "review_tag";
    String REVIEW_CLASS = "review_class";
    String REVIEW_TYPE = "review_type";
    String REVIEW_CHANNEL = "review_channel";
    String REVIEW_THEME = "review_theme";
    String REVIEW_SORT_METHOD = "review_sort_method";
    String REVIEW_SORT_INDEX = "review_sort_index";
    String REVIEW_REF = "review_ref";
    String REVIEW_INDEX = "review_index";
    String REVIEW_STYLE = "review_style";
    String REVIEW_TARGET = "review_target";
    String REVIEW_CONTENT = "review_content";
    String REVIEW_VALUE = "review_value";
    String REVIEW_TIME = "review_time";
    String REVIEW_KEYWORD = "review_keyword";
    String REVIEW_SRC = "review_src";
    String REVIEW_PTAG = "review_ptag";
    String REVIEW_AUTHOR = "review_author";
    String REVIEW_STATUS = "review_status";
    String REVIEW_TOPIC = "review_topic";
    String REVIEW_VERSION = "review_version";

    /**
     * The constant CASE is a legal identifier because Java keywords are lower case and
     * case-sensitive. Its value is the lower-case "case", which is only string data here, and the
     * template suffixes follow as "case_id" and so on.
     */
    String CASE = "case";
    String CASE_ID = "case_id";
    String CASE_NAME = "case_name";
    String CASE_TITLE = "case_title";
    String CASE_SUBTITLE = "case_subtitle";
    String CASE_TAG = "case_tag";
    String CASE_CLASS = "case_class";
    String CASE_TYPE = "case_type";
    String CASE_CHANNEL = "case_channel";
    String CASE_THEME = "case_theme";
    String CASE_SORT_METHOD = "case_sort_method";
    String CASE_SORT_INDEX = "case_sort_index";
    String CASE_REF = "case_ref";
    String CASE_INDEX = "case_index";
    String CASE_STYLE = "case_style";
    String CASE_TARGET = "case_target";
    String CASE_CONTENT = "case_content";
    String CASE_VALUE = "case_value";
    String CASE_TIME = "case_time";
    String CASE_KEYWORD = "case_keyword";
    String CASE_SRC = "case_src";
    String CASE_PTAG = "case_ptag";
    String CASE_AUTHOR = "case_author";
    String CASE_STATUS = "case_status";
    String CASE_TOPIC = "case_topic";
    String CASE_VERSION = "case_version";

    /**
     * The photo group uses the same template with the prefix "photo"; for example, PHOTO_SRC is
     * "photo_src".
     */
    String PHOTO = "photo";
    String PHOTO_ID = "photo_id";
    String PHOTO_NAME = "photo_name";
    String PHOTO_TITLE = "photo_title";
    String PHOTO_SUBTITLE = "photo_subtitle";
    String PHOTO_TAG = "photo_tag";
    String PHOTO_CLASS = "photo_class";
    String PHOTO_TYPE = "photo_type";
    String PHOTO_CHANNEL = "photo_channel";
    String PHOTO_THEME = "photo_theme";
    String PHOTO_SORT_METHOD = "photo_sort_method";
    String PHOTO_SORT_INDEX = "photo_sort_index";
    String PHOTO_REF = "photo_ref";
    String PHOTO_INDEX = "photo_index";
    String PHOTO_STYLE = "photo_style";
    String PHOTO_TARGET = "photo_target";
    String PHOTO_CONTENT = "photo_content";
    String PHOTO_VALUE = "photo_value";
    String PHOTO_TIME = "photo_time";
    String PHOTO_KEYWORD = "photo_keyword";
    String PHOTO_SRC = "photo_src";
    String PHOTO_PTAG = "photo_ptag";
    String PHOTO_AUTHOR = "photo_author";
    String PHOTO_STATUS = "photo_status";
    String PHOTO_TOPIC = "photo_topic";
    String PHOTO_VERSION = "photo_version";

    /**
     * The AD group has the shortest prefix in the file, "ad" followed by an underscore, so AD_ID
     * is "ad_id". No other group prefix begins with "ad", so these values share no leading text
     * with any other group.
     */
    String AD = "ad";
    String AD_ID = "ad_id";
    String AD_NAME = "ad_name";
    String AD_TITLE = "ad_title";
    String AD_SUBTITLE = "ad_subtitle";
    String AD_TAG = "ad_tag";
    String AD_CLASS = "ad_class";
    String AD_TYPE = "ad_type";
    String AD_CHANNEL = "ad_channel";
    String AD_THEME = "ad_theme";
    String AD_SORT_METHOD = "ad_sort_method";
    String AD_SORT_INDEX = "ad_sort_index";
    String AD_REF = "ad_ref";
    String AD_INDEX = "ad_index";
    String AD_STYLE = "ad_style";
    String AD_TARGET = "ad_target";
    String AD_CONTENT = "ad_content";
    String AD_VALUE = "ad_value";
    String AD_TIME = "ad_time";
    String AD_KEYWORD = "ad_keyword";
    String AD_SRC = "ad_src";
    String AD_PTAG = "ad_ptag";
    String AD_AUTHOR = "ad_author";
    String AD_STATUS = "ad_status";
    String AD_TOPIC = "ad_topic";
    String AD_VERSION = "ad_version";

    /**
     * The CMP group uses the prefix "cmp"; for example, CMP_VERSION is "cmp_version". The CMPINFO
     * group that follows is a separate group, not part of this one.
     */
    String CMP = "cmp";
    String CMP_ID = "cmp_id";
    String CMP_NAME = "cmp_name";
    String CMP_TITLE = "cmp_title";
    String CMP_SUBTITLE = "cmp_subtitle";
    String CMP_TAG = "cmp_tag";
    String CMP_CLASS = "cmp_class";
    String CMP_TYPE = "cmp_type";
    String CMP_CHANNEL = "cmp_channel";
    String CMP_THEME = "cmp_theme";
    String CMP_SORT_METHOD = "cmp_sort_method";
    String CMP_SORT_INDEX = "cmp_sort_index";
    String CMP_REF = "cmp_ref";
    String CMP_INDEX = "cmp_index";
    String CMP_STYLE = "cmp_style";
    String CMP_TARGET = "cmp_target";
    String CMP_CONTENT = "cmp_content";
    String CMP_VALUE = "cmp_value";
    String CMP_TIME = "cmp_time";
    String CMP_KEYWORD = "cmp_keyword";
    String CMP_SRC = "cmp_src";
    String CMP_PTAG = "cmp_ptag";
    String CMP_AUTHOR = "cmp_author";
    String CMP_STATUS = "cmp_status";
    String CMP_TOPIC = "cmp_topic";
    String CMP_VERSION = "cmp_version";

    /**
     * CMPINFO values start with "cmpinfo_" with no underscore inside the prefix, so CMPINFO_ID is
     * "cmpinfo_id", not "cmp_info_id". That keeps all twenty-six of these keys distinct from the
     * CMP group above, whose values start with "cmp_".
     */
    String CMPINFO = "cmpinfo";
    String CMPINFO_ID = "cmpinfo_id";
    String CMPINFO_NAME = "cmpinfo_name";
    String CMPINFO_TITLE = "cmpinfo_title";
    String CMPINFO_SUBTITLE = "cmpinfo_subtitle";
    String CMPINFO_TAG = "cmpinfo_tag";
    String CMPINFO_CLASS = "cmpinfo_class";
    String CMPINFO_TYPE = "cmpinfo_type";
    String CMPINFO_CHANNEL = "cmpinfo_channel";
    String CMPINFO_THEME = "cmpinfo_theme";
    String CMPINFO_SORT_METHOD = "cmpinfo_sort_method";
    String CMPINFO_SORT_INDEX = "cmpinfo_sort_index";
    String CMPINFO_REF = "cmpinfo_ref";
    String CMPINFO_INDEX = "cmpinfo_index";
    String CMPINFO_STYLE = "cmpinfo_style";
    String CMPINFO_TARGET = "cmpinfo_target";
    String CMPINFO_CONTENT = "cmpinfo_content";
    String CMPINFO_VALUE = "cmpinfo_value";
    String CMPINFO_TIME = "cmpinfo_time";
    String CMPINFO_KEYWORD = "cmpinfo_keyword";
    String CMPINFO_SRC = "cmpinfo_src";
    String CMPINFO_PTAG = "cmpinfo_ptag";
    String CMPINFO_AUTHOR = "cmpinfo_author";
    String CMPINFO_STATUS = "cmpinfo_status";
    String CMPINFO_TOPIC = "cmpinfo_topic";
    String CMPINFO_VERSION = "cmpinfo_version";

    /**
     * The designer group uses the same template with the prefix "designer"; for example,
     * DESIGNER_AUTHOR is "designer_author".
     */
    String DESIGNER = "designer";
    String DESIGNER_ID = "designer_id";
    String DESIGNER_NAME = "designer_name";
    String DESIGNER_TITLE = "designer_title";
    String DESIGNER_SUBTITLE = "designer_subtitle";
    String DESIGNER_TAG = "designer_tag";
    String DESIGNER_CLASS = "designer_class";
    String DESIGNER_TYPE = "designer_type";
    String DESIGNER_CHANNEL = "designer_channel";
    String DESIGNER_THEME = "designer_theme";
    String DESIGNER_SORT_METHOD = "designer_sort_method";
    String DESIGNER_SORT_INDEX = "designer_sort_index";
    String DESIGNER_REF = "designer_ref";
    String DESIGNER_INDEX = "designer_index";
    String DESIGNER_STYLE = "designer_style";
    String DESIGNER_TARGET = "designer_target";
    String DESIGNER_CONTENT = "designer_content";
    String DESIGNER_VALUE = "designer_value";
    String DESIGNER_TIME = "designer_time";
    String DESIGNER_KEYWORD = "designer_keyword";
    String DESIGNER_SRC = "designer_src";
    String DESIGNER_PTAG = "designer_ptag";
    String DESIGNER_AUTHOR = "designer_author";
    String DESIGNER_STATUS = "designer_status";
    String DESIGNER_TOPIC = "designer_topic";
    String DESIGNER_VERSION = "designer_version";

    /**
     * The commodity group uses the same template with the prefix "commodity"; for example,
     * COMMODITY_VALUE is "commodity_value".
     */
    String COMMODITY = "commodity";
    String COMMODITY_ID = "commodity_id";
    String COMMODITY_NAME = "commodity_name";
    String COMMODITY_TITLE = "commodity_title";
    String COMMODITY_SUBTITLE = "commodity_subtitle";
    String COMMODITY_TAG = "commodity_tag";
    String COMMODITY_CLASS = "commodity_class";
    String COMMODITY_TYPE = "commodity_type";
    String COMMODITY_CHANNEL = "commodity_channel";
    String COMMODITY_THEME = "commodity_theme";
    String COMMODITY_SORT_METHOD = "commodity_sort_method";
    String COMMODITY_SORT_INDEX = "commodity_sort_index";
    String COMMODITY_REF = "commodity_ref";
    String COMMODITY_INDEX = "commodity_index";
    String COMMODITY_STYLE = "commodity_style";
    String COMMODITY_TARGET = "commodity_target";
    String COMMODITY_CONTENT = "commodity_content";
    String COMMODITY_VALUE = "commodity_value";
    String COMMODITY_TIME = "commodity_time";
    String COMMODITY_KEYWORD = "commodity_keyword";
    String COMMODITY_SRC = "commodity_src";
    String COMMODITY_PTAG = "commodity_ptag";
    String COMMODITY_AUTHOR = "commodity_author";
    String COMMODITY_STATUS = "commodity_status";
    String COMMODITY_TOPIC = "commodity_topic";
    String COMMODITY_VERSION = "commodity_version";

    /**
     * The diary group uses the same template with the prefix "diary"; for example, DIARY_KEYWORD
     * is "diary_keyword".
     */
    String DIARY = "diary";
    String DIARY_ID = "diary_id";
    String DIARY_NAME = "diary_name";
    String DIARY_TITLE = "diary_title";
    String DIARY_SUBTITLE = "diary_subtitle";
    String DIARY_TAG = "diary_tag";
    String DIARY_CLASS = "diary_class";
    String DIARY_TYPE = "diary_type";
    String DIARY_CHANNEL = "diary_channel";
    String DIARY_THEME = "diary_theme";
    String DIARY_SORT_METHOD = "diary_sort_method";
    String DIARY_SORT_INDEX = "diary_sort_index";
    String DIARY_REF = "diary_ref";
    String DIARY_INDEX = "diary_index";
    String DIARY_STYLE = "diary_style";
    String DIARY_TARGET = "diary_target";
    String DIARY_CONTENT = "diary_content";
    String DIARY_VALUE = "diary_value";
    String DIARY_TIME = "diary_time";
    String DIARY_KEYWORD = "diary_keyword";
    String DIARY_SRC = "diary_src";
    String DIARY_PTAG = "diary_ptag";
    String DIARY_AUTHOR = "diary_author";
    String DIARY_STATUS = "diary_status";
    String DIARY_TOPIC = "diary_topic";
    String DIARY_VERSION = "diary_version";

    /**
     * VIDEO is the seventeenth and last template group. None of the keys after it follow the
     * twenty-five-suffix pattern.
     */
    String VIDEO = "video";
    String VIDEO_ID = "video_id";
    String VIDEO_NAME = "video_name";
    String VIDEO_TITLE = "video_title";
    String VIDEO_SUBTITLE = "video_subtitle";
    String VIDEO_TAG = "video_tag";
    String VIDEO_CLASS = "video_class";
    String VIDEO_TYPE = "video_type";
    String VIDEO_CHANNEL = "video_channel";
    String VIDEO_THEME = "video_theme";
    String VIDEO_SORT_METHOD = "video_sort_method";
    String VIDEO_SORT_INDEX = "video_sort_index";
    String VIDEO_REF = "video_ref";
    String VIDEO_INDEX = "video_index";
    String VIDEO_STYLE = "video_style";
    String VIDEO_TARGET = "video_target";
    String VIDEO_CONTENT = "video_content";
    String VIDEO_VALUE = "video_value";
    String VIDEO_TIME = "video_time";
    String VIDEO_KEYWORD = "video_keyword";
    String VIDEO_SRC = "video_src";
    String VIDEO_PTAG = "video_ptag";
    String VIDEO_AUTHOR = "video_author";
    String VIDEO_STATUS = "video_status";
    String VIDEO_TOPIC = "video_topic";
    String VIDEO_VERSION = "video_version";



    /**
     * These are four standalone search keys. SEARCH_KEY_WORD holds "search_key_word", with an
     * underscore between all three words. It therefore does not match "search_keyword", or the
     * "latest_search_keyword" held by LATEST_SEARCH_KEYWORD.
     */
    String SEARCH_KEY_WORD="search_key_word";
    String SEARCH_HAS_RESULT="search_has_result";
    String SEARCH_IS_HISTORY="search_is_history";
    String SEARCH_IS_RECOMMEND="search_is_recommend";

    /**
     * The fifteen widget keys are their own set, not the template. They use uid rather than id,
     * add show_time, position and href, and have no channel or version key. WIDGET_UID
     * "widget_uid" is a different string from PAGE_REFER_WIDGET_UID "page_refer_widget_uid".
     */
    String WIDGET_UID = "widget_uid";
    String WIDGET_TAG = "widget_tag";
    String WIDGET_CLASS = "widget_class";
    String WIDGET_TYPE = "widget_type";
    String WIDGET_TITLE = "widget_title";
    String WIDGET_SUBTITLE = "widget_subtitle";
    String WIDGET_SHOW_TIME = "widget_show_time";
    String WIDGET_INDEX = "widget_index";
    String WIDGET_NAME = "widget_name";
    String WIDGET_STATUS = "widget_status";
    String WIDGET_POSITION = "widget_position";
    String WIDGET_TARGET = "widget_target";
    String WIDGET_SRC = "widget_src";
    /**
     * WIDGET_HREF "widget_href" has no counterpart in any other set. WIDGET_SRC and WIDGET_TARGET
     * share their suffixes with the template groups.
     */
    String WIDGET_HREF = "widget_href";
    String WIDGET_VALUE = "widget_value";


    /**
     * This block holds five LATEST_* keys: traffic-source type, referrer, referrer host, search
     * keyword and UTM medium. The other four LATEST_UTM_* keys come after the plain UTM block.
     */
    String LATEST_TRAFFIC_SOURCE_TYPE="latest_traffic_source_type";
    String LATEST_REFERRER="latest_referrer";
    String LATEST_REFERRER_HOST="latest_referrer_host";
    String LATEST_SEARCH_KEYWORD="latest_search_keyword";
    String LATEST_UTM_MEDIUM="latest_utm_medium";

    /**
     * These are the five plain UTM keys: source, medium, campaign, content and term. Each has a
     * LATEST_ counterpart with the "latest_" prefix; for example, UTM_TERM "utm_term" pairs with
     * LATEST_UTM_TERM "latest_utm_term".
     */
    String UTM_SOURCE="utm_source";
    String UTM_MEDIUM="utm_medium";
    String UTM_CAMPAIGN="utm_campaign";
    String UTM_CONTENT="utm_content";
    String UTM_TERM="utm_term";

    String LATEST_UTM_SOURCE="latest_utm_source";
    String LATEST_UTM_CAMPAIGN="latest_utm_campaign";
    String LATEST_UTM_CONTENT="latest_utm_content";
    String LATEST_UTM_TERM="latest_utm_term";


    /**
     * These are the two share keys: SHARE_METHOD "share_method" and SHARE_RESULT "share_result".
     */
    String SHARE_METHOD = "share_method";
    String SHARE_RESULT="share_result";


    /**
     * The nine CONTENT_* keys are a small set apart from the template groups. CONTENT_SUB_CHANNEL
     * "content_sub_channel" has no match in any template group, since those groups only have a
     * plain channel key.
     */
    String CONTENT_ID="content_id";
    String CONTENT_NAME="content_name";
    String CONTENT_TITLE="content_title";
    String CONTENT_TYPE="content_type";
    String CONTENT_STYLE="content_style";
    String CONTENT_CHANNEL="content_channel";
    String CONTENT_TAG="content_tag";
    String CONTENT_TOPIC="content_topic";
    String CONTENT_SUB_CHANNEL="content_sub_channel";

    /**
     * TIME is the bare string "time", which differs from every prefixed time key such as
     * SIGNUP_TIME or VIDEO_TIME. The user keys that follow hold a name, an id and a mobile value.
     */
    String TIME = "time";
    String USER_NAME="user_name";
    String USER_ID="user_id";
    String USER_MOBILE="user_mobile";

    /**
     * EVENT is the bare string "event".
     */
    String EVENT = "event";
    /**
     * FRAGMENT_EXTRA_BUNDLE holds "fragment_extra_bundle". Like every field here, it is only a
     * string constant with no behaviour of its own.
     */
    String FRAGMENT_EXTRA_BUNDLE="fragment_extra_bundle";

}
