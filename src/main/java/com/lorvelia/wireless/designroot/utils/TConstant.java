/*
 * Holds shared constants: intent-extra and broadcast keys, event names, request and result codes,
 * status and type flags, validation regexes, storage paths, and service addresses and identifiers.
 * Because this is an interface, every field is implicitly public static final, and a class reads
 * the fields by name or by implementing the interface. Literal String and int fields are
 * compile-time constants, so their values are copied into each class that reads them. The three
 * storage paths instead call Environment when the interface is first initialized and stay fixed
 * after that. The square regex accepts positive integers with no leading zero, so "120" passes and
 * "012" fails. The phone regex needs eleven digits whose first three match a listed prefix, so
 * 13800000000 passes and 14600000000 fails.
 */
package com.lorvelia.wireless.designroot.utils;

import android.os.Environment;

/**
 * 控制变量接口
 */
public interface TConstant {

	/**
	 * A complete address that is used as it stands; nothing in this interface joins it to H5host
	 * or any other prefix.
	 */
	public final static String IC_LAUNCHER_URL = "http://pic.imagehost.example/launcher/393_6438.png";
	/**
	 * Same text as the literal action that TUpdateService uses for its broadcast Intent, so a
	 * receiver filtered on this constant gets that service's rebroadcast of every update command.
	 */
	public static final String DOWNLOAD_BROAD = "download_broad";
	/**
	 * Matches the extra key under which TUpdateService attaches the TDownloadInfo to that
	 * broadcast; read it back with getSerializableExtra and a cast.
	 */
	public static final String DOWNLOAD_VALUE = "download_value";
	/**
	 * Ends without a slash, while SHARE_URL_SUBJECT below ends with one, so any suffix joined to
	 * this prefix has to bring its own separator.
	 */
	public static final String SHARE_URL_ARTICLE = "http://m.homedesign.example/yezhu/z";
	/**
	 * The trailing slash lets an id be appended directly: adding "12" gives the prefix followed by
	 * 12, with no doubled or missing slash.
	 */
	public static final String SHARE_URL_SUBJECT = "http://m.homedesign.example/xiaoguotu/topic/";

	public static final String PROJECT = "project";
	// H5 头地址
	public static final String H5host = "http://m.homedesign.example";

	public static  final  String BAICHUAN_KEY = "YOUR_BAICHUAN_KEY";
	/** 跳转add类型 */
	// 下一步
	public static final String HOUSE_NEXT = "house_next";
	// 风格下一步
	public static final String STYLE_NEXT = "style_next";
	// 阶段-下一步
	public static final String STAGE_NEXT = "stage_next";

	/**
	 * Like the three next-step values above, this value is the field name in lower case; the value
	 * text, not the field name, is what ends up inside an Intent.
	 */
	public static final String CREATE_LIST = "create_list";

	// 服务器推荐列表* 页数
	public static final int PER_PAGE = 30;

	/**
	 * Short, generic keys ("tag", "data"); extras in one Intent share one namespace, so a second
	 * value put under the same key replaces the first.
	 */
	public static final String TAG_ENTITY = "tag";
	public static final String RESULT_DATA = "data";

	public static final String MINE = "mine";

	/**
	 * 0x110 is 272 in decimal; REQUEST_SELECT_REQUEST below is 0x112 (274), so the two select
	 * codes differ despite their similar names.
	 */
	public static final int REQUEST_SELECT_CODE = 0x110;

	/**
	 * 0x001 and 0x002 are 1 and 2; writing them in hex does not change the value.
	 */
	public static final int REQUEST_CODE_COMP = 0x001;
	public static final int REQUEST_CODE_COMMUNITY = 0x002;
	/**
	 * 0x112, 0x113 and 0x114 are 274, 275 and 276, so the add request (275) and its response (276)
	 * never compare equal.
	 */
	public static final int REQUEST_SELECT_REQUEST = 0x112;
	public static final int REQUEST_ADD_REQUEST = 0x113;
	public static final int RESPONSE_ADD_REQUEST = 0x114;

	// 跳转详情
	public static final String PROGRESS_ENTITY = "progress";
	/**
	 * The parent and sub keys differ only by "sub" ("progressid" against "progresssubid"), so
	 * swapping the two fields quietly reads the other item's extra.
	 */
	public static final String PROGRESS_SUB_ENTITY = "subprogress";
	public static final String PROGRESSID = "progressid";
	public static final String PROGRESS_SUBID = "progresssubid";

	// 图片保存根路径
	public final static String SAVE_PIC = Environment
			.getExternalStorageDirectory() + "/to8to_collect";
	// 相机拍摄的照片保存根路径
	public final static String SAVE_PIC_CAMRA = Environment
			.getExternalStorageDirectory() + "/to8to/camera";
	// 照片保存路径
	public final static String SAVE_PIC_SJB = Environment
			.getExternalStorageDirectory() + "/shejiben";

	/**
	 * 跳转到本地详情传参的 广播key
	 */
	public static final String LOCALEDETAIL_BROADCASTE = "com.lorvelia.localedetail";

	/**
	 * Broadcast action string; an IntentFilter matches actions by exact string comparison, so a
	 * receiver must register this value unchanged.
	 */
	public static final String WRITE_DIARY_BROADCASTE = "com.lorvelia.writediaryok";

	public static final String DIARYJSON = "diaryjson";

	/**
	 * 网络类型
	 */
	public final static int NO_NETWORK = 0;
	/**
	 * Together with NO_NETWORK the codes are 0, 1 and 2; an int left at its default of zero
	 * therefore reads as no network, not as wifi or mobile.
	 */
	public final static int NETWORK_WIFI = 1;
	public final static int NETWORK_MOBILE = 2;

	/**
	 * 跳转到本地详情传参的 key
	 */
	public static final String LOCALE_ID = "localeid";
	/**
	 * The value "localeiname" is not the lower-cased field name, so trace this extra by its value
	 * rather than by the field name.
	 */
	public static final String LOCALE_Name = "localeiname";
	public static final String LOCALE_OWNER = "owner";
	public static final String LOCALE_OWNER_ID = "ownerid";
	public static final String LOCALE_CITY = "city";
	/**
	 * The value "isdesc" does not contain the field's wording either, which is another reason to
	 * search for keys by value.
	 */
	public static final String LOCALE_DESC = "isdesc";
	public static final String LOCALE_COMMENTID = "commentid";

	/**
	 * 日记发送状态标识
	 */
	// 日记发送状态,-1为发送失败,-2为正在发送
	public static final String DIARY_SENDFAILD = "-1";
	/**
	 * Both statuses are Strings, so compare them with equals; a numeric status needs
	 * String.valueOf first, because "-1".equals(-1) is false.
	 */
	public static final String DIARY_SENDING = "-2";

	/**
	 * 跳转到日记 相册的 key
	 */
	public static final String DIARY_ID = "diary_id";
	/**
	 * The bare key "index" is generic enough that any other extra using "index" in the same Intent
	 * would overwrite it.
	 */
	public static final String LOCALE_DIARY_INDEX = "index";
	public static final String LOCALE_DIARY_IMGS = "locale_diary_imgs";

	/**
	 * 用户服务类型标识
	 */
	public static final int SERVICE_TYPE_DESIGN = 2;
	/**
	 * Service types are 2, 6 and 7, not a contiguous range, so test each value on its own instead
	 * of testing a span.
	 */
	public static final int SERVICE_TYPE_CHECK = 6;
	public static final int SERVICE_TYPE_BAO = 7;

	/**
	 * 用户权限
	 */
	public static final int USER_Identify_COMM = 0;
	/**
	 * The ordinary user is 0 and the designer is 1, so an identity int left at its default of zero
	 * counts as an ordinary user.
	 */
	public static final int USER_Identify_DESIGNER = 1;

	/**
	 * 告知对方需求传参 FROM
	 */
	public static final String FROM = "from";
	public static final String FROM_MSG = "frommsg";
	/**
	 * 论坛帖子分类标识
	 */
	public static final String FORUM_SOURICE_TUKU = "1";
	/**
	 * Forum source ids are the Strings "1" and "4"; compare them with equals, and they never equal
	 * an int holding the same digit.
	 */
	public static final String FORUM_SOURICE_COMPANY = "4";

	/**
	 * 格式校验
	 */
	// 方形整数正则
	public static final String FORM_VALIDATE_SQUARE = "^[1-9]\\d*$";
	// 手机正则
	public static final String FORM_VALIDATE_PHONE = "^(13[0-9]|14[57]|15[012356789]|17[0678]|18[0-9])[0-9]{8}$";
	/**
	 * 关注链接
	 */
	// QQ空间
	// 新浪微博
	public static final String GUANZHUQQ = "http://user.social.example/12345678";
	public static final String GUANZHUWEIBO = "http://microblog.example/homedesign";

	/**
	 * QQ登录
	 */
	public static final String QQ_APPID = "YOUR_QQ_APPID";

	/**
	 * 微信登录
	 */
	public static final String WEIXIN_LOGIN = "weixin_login";

	/*
	 * 新浪微博登录和分享
	 */
	public static final String SINA_SCOPE = "all"; // 应用申请的高级权限
	public static final String SINA_APPKEY = "YOUR_SINA_APPKEY";
	public static final String SINA_REDERECTURL = "http://www.homedesign.example";

	/**
	 * In this block each value is the field name in lower case, with underscores either kept or
	 * dropped (QQ_LOGIN gives "qqlogin", VERIFYCODE_RESENT keeps its underscore). Search logs by
	 * the value.
	 */
	public static final String IMAGE_DESIGN = "imagedesign";
	public static final String IMAGE_SGETONE = "imagesgetone";
	public static final String IMAGE_SGETROWS = "imagesgetrows";
	public static final String CASE_DESIGN = "casedesign";
	public static final String VERIFYCODE_RESENT = "verifycode_resent";
	public static final String REGISTER_CLICK = "register_click";
	public static final String REGISTER_SUCCESS = "register_success";
	public static final String LOGOUT_SUCCESS = "logout_success";
	/**
	 * Each login value is a prefix of its success value ("to8tologin" and "to8tologinsuccess"), so
	 * a startsWith check would match both; compare whole strings.
	 */
	public static final String TO8TO_LOGIN = "to8tologin";
	public static final String TO8TO_LOGIN_SUCCESS = "to8tologinsuccess";
	/**
	 * The QQ pair has the same prefix overlap: "qqlogin" starts "qqloginsuccess".
	 */
	public static final String QQ_LOGIN = "qqlogin";
	public static final String QQ_LOGIN_SUCCESS = "qqloginsuccess";
	public static final String CASE_COLLECTION = "casecollection";
	public static final String COMPANY_COLLECTION = "companycollection";
	public static final String IMAGE_COLLECTION = "imagecollection";
	public static final String IMAGE_SHARE_SUCCESS = "imagesharesuccess";
	public static final String COMPANY_SHARE_SUCCESS = "companysharesuccess";
	public static final String CASE_SHARE_SUCCESS = "casesharesuccess";
	public static final String CASE_SHARE = "caseshare";
	public static final String IMAGE_SHARE = "imageshare";
	public static final String COMPANY_SHARE = "companyshare";
	public static final String IMAGE_DOWNLOAD = "imagedownload";
	public static final String CASE_DOWNLOAD = "casedownload";
	public static final String DIARYDETAIL = "diarydetail";
	public static final String RECOMMEND_APP = "recommendapp";
	public static final String COMPANY_DETAIL = "companydetail";
	public static final String COMPANY_CASE_LIST = "companycaselist";
	public static final String COMPANY_CASE_DETAIL = "companycasedetail";
	/**
	 * The one exception in this block: the field name stops at COLLECTIO, but the value spells
	 * "companycasecollection" in full.
	 */
	public static final String COMPANY_CASE_COLLECTIO = "companycasecollection";
	public static final String COMPANY_CASE_SHARE_SUCCESS = "companycasesharesuccess";
	public static final String COMPANY_CASE_SHARE = "companycaseshare";
	public static final String TUKU_INDEX = "tukuindex";
	public static final String HOME_INDEX = "homeindex";

	/**
	 * 用户中心
	 */
	public static final String LIST_EDT = "list_edt";
	/**
	 * The list-screen values are the field names in lower case, underscores kept.
	 */
	public static final String LIST_SELECT = "list_select";
	public static final String LIST_SUBMIT = "list_submit";
	public static final String LIST_WRITE = "list_write";
	public static final String LIST_ADD = "list_add";
	public static final String LIST_DELETE = "list_delete";
	public static final String LIST_DETAIL = "list_detail";
	/**
	 * "list_detail" is a prefix of "list_detail_select", so these two must also be told apart by
	 * exact match.
	 */
	public static final String LIST_DETAIL_SELECT = "list_detail_select";
	public static final String LIST_CREATE_SUCCESS = "list_create_success";
	public static final String LIST_CREATE_INTER = "list_create_inter";
	public static final String LIST_ITEM_ONCLICK = "list_item_onclick";

	/**
	 * Each user-centre value is the field name in lower case; the trailing comments give what each
	 * event stands for.
	 */
	public static final String USERCENTER_SCORE_CLICK = "usercenter_score_click";	// 积分明细
	public static final String USERCENTER_SCORE_MALL_CLICK = "usercenter_score_mall_click";	// 积分商城
	public static final String USERCENTER_SCORE_RULE_LIST_CLICK = "usercenter_score_rule_list_click";	// 积分规则列表
	public static final String CREDITS_CLICK = "credits_click";	// 取得更多积分
	public static final String MODIFY_HOUSE_TYPE_CLICK = "modify_house_type_click";// 户型点击
	public static final String MODIFY_HOUSE_TYPE_SUCCESS = "modify_house_type_success";// 户型成功
	public static final String MODIFY_CORP_TYPE_CLICK = "modify_corp_type_click";// 公司点击
	public static final String MODIFY_CORP_TYPE_SUCCESS = "modify_corp_type_success";// 公司成功
	public static final String MODIFY_STYLE_CLICK = "modify_style_click";// 风格点击
	public static final String MODIFY_STYLE_SUCCESS = "modify_style_success";// 风格成功
	public static final String MODIFY_COMMUNITY_CLICK = "modify_community_click";// 小区点击
	public static final String MODIFY_COMMUNITY_SUCCESS = "modify_community_success";// 小区成功
	public static final String MODIFY_COMPANY_CLICK = "modify_company_click";// 所在公司点击
	public static final String MODIFY_COMPANY_SUCCESS = "modify_company_success";// 所在公司成功
	/**
	 * Field and value both spell "emssage", so a search for "message" will not find this event.
	 */
	public static final String EMSSAGE_CENTER_CLICK = "emssage_center_click";// 消息中心点击
	public static final String EDIT_AREA_CLICK = "edit_area_click";// 编辑面积点击
	public static final String EDIT_AREA_SUCCESS = "edit_area_success";// 编辑面积成功
	public static final String EDIT_NICK_NAME_CLICK = "edit_nick_name_click";// 编辑名字点击
	public static final String EDIT_NICK_NAME_SUCCESS = "edit_nick_name_success";// 编辑名字成功
	public static final String CHANGE_PROGRESS_CLICK = "change_progress_click";// 更改进度点击
	public static final String CHANGE_PROGRESS_SUCCESS = "change_progress_success";// 更改进度成功
	public static final String CHANGE_AVATAR_SUCCESS = "change_avatar_success";// 更换头像成功
	public static final String LOGOUT_CLICK = "logout_click";// 退出按钮
	public static final String FEEDBACK_CLICK = "feedback_click";// 意见反馈
	public static final String FEEDBACK_SUCCESS = "feedback_success";// 反馈成功

	/**
	 * 工具箱
	 */
	public static final String CALCULATOR = "calculator";
	/**
	 * Each of the six calculators (paint, wallpaper, curtain, floor, wall tile, floor tile) has
	 * four events: number, number result, price, and price result.
	 */
	public static final String CALCULATE_PAINT_NUMBER = "calculate_paint_number";// 涂料计算
	public static final String CALCULATE_PAINT_NUMBER_RESULT = "calculate_paint_number_result";// 涂料计算
																								// 结果
	public static final String CALCULATE_PAINT_PRICE = "calculate_paint_price";//涂料计算   我要报价
	public static final String CALCULATE_PAINT_PRICE_RESULT = "calculate_paint_price_result";//涂料计算   结果   我要报价
	public static final String CALCULATE_WALLPAPER_NUMBER = "calculate_wallpaper_number";// 壁纸计算
	public static final String CALCULATE_WALLPAPER_NUMBER_RESULT = "calculate_wallpaper_number_result";// 壁纸计算
																										// 结果
	public static final String CALCULATE_WALLPAPER_PRICE = "calculate_wallpaper_price";//壁纸计算   我要报价
	public static final String CALCULATE_WALLPAPER_PRICE_RESULT = "calculate_wallpaper_price_result";//壁纸计算   结果   我要报价
	public static final String CALCULATE_CURTAIN_NUMBER = "calculate_curtain_number";// 窗帘计算
	public static final String CALCULATE_CURTAIN_NUMBER_RESULT = "calculate_curtain_number_result";// 窗帘计算
																									// 结果
	public static final String CALCULATE_CURTAIN_PRICE = "calculate_curtain_price";//窗帘计算   我要报价
	public static final String CALCULATE_CURTAIN_PRICE_RESULT = "calculate_curtain_price_result";//窗帘计算   结果   我要报价
	/**
	 * "calculate_floor" also begins every floor-tile value, so only a full-string match separates
	 * floor events from floor-tile events.
	 */
	public static final String CALCULATE_FLOOR_NUMBER = "calculate_floor_number";// 地板计算
	public static final String CALCULATE_FLOOR_NUMBER_RESULT = "calculate_floor_number_result";// 地板计算
																								// 结果
	public static final String CALCULATE_FLOOR_PRICE = "calculate_floor_price";//地板计算   我要报价
	public static final String CALCULATE_FLOOR_PRICE_RESULT = "calculate_floor_price_result";//地板计算   结果   我要报价
	public static final String CALCULATE_WALL_TILE_NUMBER = "calculate_wall_tile_number";// 墙砖计算
	public static final String CALCULATE_WALL_TILE_NUMBER_RESULT = "calculate_wall_tile_number_result";// 墙砖计算 结果
	public static final String CALCULATE_WALL_TILE_PRICE = "calculate_wall_tile_price";//墙砖计算  我要报价
	public static final String CALCULATE_WALL_TILE_PRICE_RESULT = "calculate_wall_tile_price_result";//墙砖计算  结果   我要报价
	public static final String CALCULATE_FLOOR_TILE_NUMBER = "calculate_floor_tile_number";//地砖计算 
	public static final String CALCULATE_FLOOR_TILE_NUMBER_RESULT = "calculate_floor_tile_number_result";//地砖计算  结果
	public static final String CALCULATE_FLOOR_TILE_PRICE = "calculate_floor_tile_price";//地砖计算  我要报价
	public static final String CALCULATE_FLOOR_TILE_PRICE_RESULT = "calculate_floor_tile_price_result";//地砖计算  结果   我要报价
	/**
	 * The history and counter events sit outside the four-per-calculator pattern above.
	 */
	public static final String CALCULATE_HISTORY = "calculate_history";//计算历史
	public static final String CALCULATE_NUMBERS = "calculate_numbers";//计算照片数量

	/**
	 * Holds "mycollection_multi_click", which places it among the my-collection values below; the
	 * value does not follow its own field name.
	 */
	public static final String MULTI_IMAGES_CLICK = "mycollection_multi_click";
	public static final String MYCOLLECTION_CLICK = "mycollection_click";
	public static final String MYCOLLECTION_COMPANY_CLICK = "mycollection_company_click";
	public static final String MYCOLLECTION_ALBUM_CLICK = "mycollection_album_click";
	public static final String MYCOLLECTION_CASE_CLICK = "mycollection_case_click";
	public static final String MYCOLLECTION_IMAGES_CLICK = "mycollection_images_click";
	public static final String MYCOLLECTION_DIARY_CLICK = "mycollection_diary_click";
	public static final String MYCOLLECTION_ARTICLE_CLICK = "mycollection_article_click";
	
	/**
	 * The value "bind_to8to_login" is not the lower-cased field name BIND_LOGIN.
	 */
	public static final String BIND_LOGIN = "bind_to8to_login";
	public static final String COMPANY_SEARCH = "company_search";

	/**** 首页运营位跳转 **/
	public static final String APP_SCORE_CLICK = "app_score_click";
	/**
	 * The bind-phone, recommend and reset-password values follow the lower-case field name again.
	 */
	public static final String BIND_PHONE_SUCCESS = "bind_phone_success";
	public static final String BIND_PHONE_CLICK = "bind_phone_click";
	public static final String BIND_PHONE_VERIFYCODE_CLICK = "bind_phone_verifycode_click";
	public static final String APP_RECOMMEND_CLICK = "app_recommend_click";
	public static final String WEIBO_RECOMMEND_CLICK = "weibo_recommend_click";
	public static final String QZONE_RECOMMEND_CLICK = "qzone_recommend_click";
	public static final String WEIXIN_FRIEND_RECOMMEND_CLICK = "weixin_friend_recommend_click";
	public static final String WEIXIN_RECOMMEND_CLICK = "weixin_recommend_click";
	public static final String RESET_PASSWORD_SUCCESS = "reset_password_success";
	public static final String RESET_PASSWORD_CLICK = "reset_password_click";
	
	/**************** 首页主界面点击 *****************/
	public static final String HOME_TAB_CLICK = "home_tab_click";  // 首页Tab点击

	public static final String HOME_ITEM_CLICK = "home_item_click"; 
	public static final String KNOWLEDGE_CLICK = "knowledge_click";
	public static final String COMPANY_LIVE_AVATAR_CLICK = "company_live_avatar_click";   // 公司直播区域头像点击
	public static final String COMPANY_HELP_ME_DESIGN_CLICK = "company_help_me_design_click";  // 帮我选公司点击
	/**
	 * The four company sort events differ only in their middle word: koubei, hot, distance, and
	 * (below) credit.
	 */
	public static final String COMPANY_KOUBEI_SORT_CLICK = "company_koubei_sort_click";  // 口碑排序点击
	public static final String COMPANY_HOT_SORT_CLICK = "company_hot_sort_click"; // 热门排序按钮
	public static final String COMPANY_DISTANCE_SORT_CLICK = "company_distance_sort_click";  // 离我最近点击
	public static final String COMPANY_MAP_MODE_CLICK = "company_map_mode_click";  // 地图模式点击
	public static final String COMPANY_TOWN_FILTER_CLICK = "company_town_filter_click"; // 选择地区筛选
	public static final String COMPANY_CITY_FILTER_CLICK = "company_city_filter_click"; // 城市选择
	public static final String COMPANY_USER_COMMENT_AVATAR_CLICK="company_user_comment_avatar_click"; //我要点评区域用户头像点击
	public static final String COMPANY_CREDIT_SORT_CLICK = "company_credit_sort_click"; // 信用排序
	
	/**
	 * The free-design click events share the suffix "free_design_click" and differ by their page
	 * prefix.
	 */
	public static final String COMPANY_DETAIL_FREE_DESIGN_CLICK = "company_detail_free_design_click";
	public static final String TUKU_FREE_DESIGN_CLICK = "tuku_free_design_click";
	public static final String CASE_DETAIL_FREE_DESIGN_CLICK = "case_detail_free_design_click";
	
	public static final String RECOMMEND_APP_CLICK = "recommend_app_click";

	/**
	 * The gallery filter events share "tuku_" and the "_sort_click" suffix, one per filter.
	 */
	public static final String TUKU_PART_SORT_CLICK = "tuku_part_sort_click";  // 部位点击
	public static final String TUKU_SPACE_SORT_CLICK = "tuku_space_sort_click";  // 空间点击
	public static final String TUKU_STYLE_SORT_CLICK = "tuku_style_sort_click";  // 风格点击
	public static final String TUKU_COLOR_SORT_CLICK = "tuku_color_sort_click";  //色彩点击
	public static final String TUKU_AREA_SORT_CLICK = "tuku_area_sort_click";  //面积点击
	public static final String TUKU_HOMETYPE_SORT_CLICK = "tuku_hometype_sort_click"; // 户型点击
	
	/**
	 * Each share set uses the same four channel suffixes (sina, qq, wechat, wxcircle). The case
	 * and company sets list them in that order; the picture sets below list wechat before qq.
	 */
	public static final String CASE_SHARE_SINA = "case_share_sina";  // 图片详情页分享点击
	public static final String CASE_SHARE_QQ = "case_share_qq";
	public static final String CASE_SHARE_WECHAT = "case_share_wechat";  // 图片详情页分享点击
	public static final String CASE_SHARE_WXCIRCLE = "case_share_wxcircle";
	
	public static final String COMPANY_SHARE_SINA = "company_share_sina";  // 公司详情页分享点击
	public static final String COMPANY_SHARE_QQ = "company_share_qq";
	public static final String COMPANY_SHARE_WECHAT = "company_share_wechat";
	public static final String COMPANY_SHARE_WXCIRCLE = "company_share_wxcircle";
	
	public static final String COMPANY_LOGO_CLICK = "company_logo_click";  // 公司详情页Logo点击
	public static final String COMPANY_COMMENT = "company_comment";  // 公司详情页评论:
	public static final String COMPANY_DIARY = "company_diary";  // 公司详情页日记
	public static final String COMPANY_BACKGROUND_CLICK = "company_background_click";  // 公司详情页Tab背景区域点击
	
	
	/**
	 * One event name for both kinds of comment, so the two cannot be told apart by this value
	 * alone.
	 */
	public static final String COMMENT_REF_ONCLICK = "comment_ref_onclick";  // 评论底部点击跳转到评论列表（点评，看法通用）
	
	public static final String COMPANY_SHOW_CASE_SINGLE_IMAGE_CLICK = "company_show_case_single_image_click";  // 公司详情案例展示区域，每个item，不是item底部“态度”，“评论”点击
	public static final String OWN_MSG_CLICK = "own_msg_click"; //用户消息中心，进入页面点击
	public static final String OWN_MSG_ITEM_CLICK = "own_msg_item_click"; //用户消息中心，进入页面，item点击
	
	
	public static final String SPLASH_START="splash_start"; // 首页启动
	public static final String DIRECT_LOGIN = "direct_login"; // 直接登录
	public static final String SMART_SHOW_PRICE_CLICK = "smart_show_price_click";  // 智能比价点击
	public static final String SHOW_PRICE_GET_RESULT_CLICK = "show_price_get_result_click"; // 点击获取结果
	public static final String PRICE_PHONE_CALL_CLICK = "price_phone_call_click";  // 拨打电话按钮
	public static final String PRICE_MAKE_PHONE_CALL = "price_make_phone_call"; // 发出拨打电话请求
	
	/*********************** 本地社交部分 **************************/
	public static final String CLEAR_I_REPLY_CLICK = "clear_i_reply_click";
	public static final String DEL_I_REPLY_CLICK = "del_i_reply_click";
	/**
	 * Uses "clean" where "clear_i_reply_click" uses "clear", so a search on either word finds only
	 * one of the two events.
	 */
	public static final String CLEAN_REPLY_ME_CLICK = "clean_reply_me_click";
	public static final String DEL_REPLY_ME_CLICK = "del_reply_me_click";

	/******************* 图片详情页 **************************/
	public static final String PIC_MULTI_SHARE_SINA = "pic_multi_share_sina";  // 组图分享按钮点击
	public static final String PIC_MULTI_SHARE_WECHAT = "pic_multi_share_wechat";
	public static final String PIC_MULTI_SHARE_QQ = "pic_multi_share_qq";
	public static final String PIC_MULTI_SHARE_WXCIRCLE = "pic_multi_share_wxcircle";
	
	public static final String PIC_SINGLE_SHARE_SINA = "pic_single_share_sina";
	public static final String PIC_SINGLE_SHARE_WECHAT = "pic_single_share_wechat";
	public static final String PIC_SINGLE_SHARE_QQ = "pic_single_share_qq";
	public static final String PIC_SINGLE_SHARE_WXCIRCLE = "pic_single_share_wxcircle";
	
	/**
	 * The multi-picture and single-picture detail entries differ only by "multi" and "single".
	 */
	public static final String	PIC_MULTI_DETAIL = "pic_multi_detail";  // 图片组图详情入口
	public static final String PIC_SINGLE_DETAIL = "pic_single_detail";

	/**
	 * The String "2"; SERVICE_TYPE_DESIGN is the int 2, and "2".equals(2) is false, so convert one
	 * side before comparing.
	 */
	public static final String DEMAND_TYPE_FREE_DESGIN = "2";

	/**
	 * Kept as literal Strings; nothing in this interface splits their digits and underscores or
	 * computes them.
	 */
	public static final String PTAG_CASE_DESIGN = "3001220_6_4_8";
	public static final String PTAG_COMPANY_DESIGN = "3001220_6_4_6";
	public static final String PTAG_COMPANY_SECURITY = "3001220_6_4_7";
	public static final String PTAG_IMAGE = "3001220_3_3_10";
	public static final String PTAG_SUBJECT_DESIGN = "3001225_2_4_7";

	/**********************用户服务分类记录******************************/
	public static final String ASK_TYPE_ACTIVE = "active";  //	我回复的
	public static final String ASK_TYPE_NEW = "new";  // 回复我的
	public static final String ASK_TYPE_WAIT = "wait";  // 回复提醒
	/**
	 * Collection types run from 0 to 7 with "all" at 0, so an array of length 8 indexed by type
	 * covers every type, and an int left at zero reads as "all".
	 */
	public final static int COLLECT_TYPE_ALL = 0;
	public final static int COLLECT_TYPE_PICS_SINGLE = 1;
	public final static int COLLECT_TYPE_PICS_MULTI = 2;
	public final static int COLLECT_TYPE_KNOWLEDGE = 3;
	public final static int COLLECT_TYPE_SCENE = 4;
	public final static int COLLECT_TYPE_SUBJECT = 5;
	public final static int COLLECT_TYPE_COMPANY = 6;
	public final static int COLLECT_TYPE_CASE = 7;
	
	/**
	 * A mixed-case key, unlike the snake_case values elsewhere; string keys are case-sensitive, so
	 * the exact casing has to match.
	 */
	public final static String SP_COLLECT_SYNC_FAIL_FIRST = "SyncFailFirstCollect";
	/**
	 * COLLECT_HAD and COLLECT_NEED_SYNC are both 1, and the two "not" forms are both 0, so a
	 * stored int alone does not show which pair it belongs to; keep them in separate fields.
	 */
	public final static int COLLECT_HAD=1;
	public final static int COLLECT_NOT_HAD = 0;
	public final static int COLLECT_NEED_SYNC = 1;
	public final static int COLLECT_NOT_NEED_SYNC = 0;
	
	/**
	 * 0x003 is 3, the next value after REQUEST_CODE_COMP and REQUEST_CODE_COMMUNITY (1 and 2).
	 */
	public static final int FIND_MORE_OK = 0x003;
	/**
	 * Written in decimal, unlike the hex codes above; no other int constant here equals 101.
	 */
	public static final int LOCALE_YUYUE = 101;
}
