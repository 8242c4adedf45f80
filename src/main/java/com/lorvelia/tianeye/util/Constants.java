/*
 * Holds string constants shared across the SDK: preference keys, the field names of an event
 * record (group, header, time, type, event, properties), and, in nested interfaces, event names,
 * property keys, device and app header keys and internal lifecycle event names. DeviceInfo reads
 * FIRST_TRACK_INSTALLATION as a preference key and reports InternalEvents.APP_INSTALL through
 * TianEye.reportEvent, so these strings are what actually gets stored or sent.
 */
package com.lorvelia.tianeye.util;

public class Constants {

  public static final String TRACKER_ID = "tracker_id";
  /**
   * Preference key read by DeviceInfo.logFirstInstallEvent; a missing entry counts as true, and
   * the method writes false after the first report.
   */
  public static final String FIRST_TRACK_INSTALLATION = "first_installation";

  public static final String EVENT_GROUPS = "group";
  public static final String EVENT_HEADER = "header";

  public static final String LOG_TIME_APP_EVENT_KEY = "time";
  public static final String TYPE_APP_EVENT_KEY = "type";
  public static final String EVENT_TRACK_TYPE = "appTrack";
  public static final String EVENT_APM_TRACK_TYPE = "apmTrack";
  public static final String EVENT_NAME_KEY = "event";
  public static final String PROPERTIES_APP_EVENT_KEY = "properties";

  /**
   * 应用是否正常退出的 flag
   */
  public static final String APP_EXIT_FLAG = "app_exit_flag";

  /**
   * Same text as InternalHeaderKey.HEADER_SESSION, so the two are interchangeable; changing one
   * without the other makes them name different fields.
   */
  public static final String HEADER_SESSION = "session";

  /**
   * Fields of a nested interface are implicitly public static final, so these work like the
   * constants above.
   */
  public interface EventKeys {


    String APP_SHARE = "share";
    String APP_WIDGET_SHOW = "appWidgetShow";
    String APP_WIDGET_CLICK = "appWidgetClick";

  }

  public interface PropertiesKey {

    String PAGE_UID = "page_uid";
    String PAGE_NODE = "page_node_x";
    String PAGE_REFER_UID = "page_refer_uid";
    String PAGE_REFER_WIDGET_UID = "page_refer_widget_uid";
    String PAGE_REFER_URL = "page_refer_url";
    String LAUNCH_DATA = "launch_data";
    String LAUNCH_FROM = "launch_from";
    String PAGE_HIDE_TIME = "page_hide_time";
    String PAGE_SHOW_TIME = "page_show_time";
    String PAGE_SHOW_METHOD="page_show_method";
    String PAGE_METHOD_CLICK="click";
    String PAGE_METHOD_SCROLL="scroll";
    String WIDGET_INDEX = "widget_index";
    String WIDGET_TITLE = "widget_title";
    String WIDGET_SUB_TITLE = "widget_sub_title";
    String WIDGET_UID = "widget_uid";
    String WIDGET_SRC = "widget_src";
    String WIDGET_CLASS = "widget_class";
    String WIDGET_VALUE = "widget_value";
    String SHARE_RESULT = "share_result";
    String SHARE_METHOD = "share_method";

  }

  /**
   * Header field names; the string values, not the constant names, are what appear in output, so
   * renaming a constant is harmless but editing its text changes the emitted key.
   */
  public interface InternalHeaderKey {

    String HEADER_APP_NAME = "app_name";
    String HEADER_BRAND = "brand";
    String HEADER_CARRIER = "carrier";
    String HEADER_MANUFACTURER = "manufacturer";
    String HEADER_DEVICE_ID = "device_id";
    String HEADER_DEVICE = "device";
    String HEADER_CHANNEL = "channel";
    String HEADER_IMEI = "imei";
    String HEADER_MODEL = "model";
    String HEADER_SCREEN_HEIGHT = "screen_height";
    String HEADER_SCREEN_WIDTH = "screen_width";
    String HEADER_OS_VERSION = "os_version";
    String HEADER_APP_VERSION = "app_version";
    String HEADER_MAC = "mac";
    String HEADER_OS = "os";
    String HEADER_USER_ID = "user_id";
    String HEADER_USER_CITY = "user_city";
    String HEADER_USER_CITY_ID = "city_id";
    String HEADER_WIFI_IP = "wifi_ip";
    String HEADER_WIFI_SSID = "wifi_ssid";
    String HEADER_SESSION = "session";
    String HEADER_NETWORK_TYPE = "network_type";
    String HEADER_ISNEW = "isnew";
    String HEADER_LATITUDE = "latitude";
    String HEADER_LONGTITUDE = "longtitude";
    String HEADER_FIRST_ID = "first_id";
    String HEADER_OAID = "oaid";
    String DEBUG_ID = "debug_id";
  }

  /**
   * Event names handed to TianEye.reportEvent, as logFirstInstallEvent does with APP_INSTALL; the
   * text is the reported name, so keep it as it stands.
   */
  public interface InternalEvents {

    String APP_OPEN = "appOpen";
    String APP_LAUNCH = "appLaunch";
    String APP_SUSPEND = "appSuspend";
    String APP_DESTORY = "appDestory";
    String APP_REACTIVE = "appReactive";
    String APP_PAGE_CYCLE = "appPageCycle";
    String APP_INSTALL = "appInstall";

  }

}
