package cn.obtebex.zsms;

/**
 * Resource ID constants for view and item ids. Each value has the form 0xPPTTEEEE: package byte
 * 0x7f, type byte 0x09 for this table, and a 16-bit entry index. The fields are compile-time
 * constants, so Java copies their values into every class that reads them. A changed value only
 * reaches callers that are rebuilt along with it. Each value has to match its entry in the
 * packaged resource table. If it does not, lookups such as findViewById return a different view or
 * null.
 */
public final class R$id {
    /**
     * Worked example: 0x7f0900a2 splits into package 0x7f, type 0x09 and entry 0x00a2, which is
     * index 162. Fields are sorted by name in character order, uppercase first, so their order
     * says nothing about entry order.
     */
    public static final int Shoplist_threelist = 0x7f0900a2;
    /**
     * Entry indexes start at 0x0000 here. The highest in this class is 0x012d, index 301.
     */
    public static final int about_version_code = 0x7f090000;
    public static final int action_bar = 0x7f09004a;
    public static final int action_bar_activity_content = 0x7f090001;
    public static final int action_bar_container = 0x7f090049;
    public static final int action_bar_root = 0x7f090045;
    public static final int action_bar_spinner = 0x7f090002;
    public static final int action_bar_subtitle = 0x7f090038;
    public static final int action_bar_title = 0x7f090037;
    public static final int action_context_bar = 0x7f09004b;
    public static final int action_menu_divider = 0x7f090003;
    public static final int action_menu_presenter = 0x7f090004;
    public static final int action_mode_bar = 0x7f090047;
    public static final int action_mode_bar_stub = 0x7f090046;
    public static final int action_mode_close_button = 0x7f090039;
    public static final int action_settings = 0x7f09012d;
    public static final int activity_chooser_view_content = 0x7f09003a;
    public static final int ad_image = 0x7f0900fe;
    /**
     * always, never, ifRoom, withText and collapseActionView are id names here. Each value is a
     * resource ID, not a show-as-action flag, so OR-ing them or comparing them with such flags
     * gives meaningless results.
     */
    public static final int always = 0x7f09002f;
    public static final int ampm_hitspace = 0x7f090109;
    public static final int ampm_label = 0x7f09010a;
    public static final int animator = 0x7f090005;
    public static final int areaButton = 0x7f09009f;
    public static final int areaListView = 0x7f0900a5;
    public static final int areaListViewContainer = 0x7f0900a4;
    public static final int auto_focus = 0x7f090006;
    public static final int beginning = 0x7f09002c;
    public static final int bmapView = 0x7f0900b6;
    public static final int bottomLayout = 0x7f090092;
    public static final int btn_submit = 0x7f0900f6;
    public static final int button = 0x7f090081;
    public static final int buttonAction = 0x7f0900cc;
    public static final int buttonCancel = 0x7f0900cd;
    public static final int buttonGetCode = 0x7f0900b1;
    public static final int buttonLogout = 0x7f09007e;
    public static final int buttonPersonNum = 0x7f090093;
    public static final int buttonSubmit = 0x7f090061;
    public static final int button_back = 0x7f09012b;
    public static final int button_back1 = 0x7f09012a;
    public static final int categoryListView = 0x7f090096;
    public static final int center_view = 0x7f090103;
    public static final int checkbox = 0x7f090042;
    public static final int collapseActionView = 0x7f090030;
    public static final int date_picker_day = 0x7f090007;
    public static final int date_picker_header = 0x7f090008;
    public static final int date_picker_month = 0x7f090009;
    public static final int date_picker_month_and_day = 0x7f09000a;
    public static final int date_picker_year = 0x7f09000b;
    public static final int day_picker_selected_date_layout = 0x7f09000c;
    /**
     * decode, decode_failed and decode_succeeded hold three separate values. Any code that tells
     * these outcomes apart by value depends on them staying distinct.
     */
    public static final int decode = 0x7f09000d;
    public static final int decode_failed = 0x7f09000e;
    public static final int decode_succeeded = 0x7f09000f;
    public static final int decor_content_parent = 0x7f090048;
    public static final int default_activity_button = 0x7f09003d;
    public static final int dialog = 0x7f090034;
    public static final int disableHome = 0x7f090025;
    public static final int done = 0x7f090010;
    public static final int done_button = 0x7f09010d;
    public static final int dropdown = 0x7f090035;
    public static final int editTextCode = 0x7f0900b0;
    public static final int editTextMs = 0x7f090071;
    public static final int editTextNickname = 0x7f090076;
    public static final int editTextPhone = 0x7f0900af;
    public static final int editTextSearchText = 0x7f0900aa;
    public static final int editTextSearchTextFake = 0x7f09009e;
    public static final int edit_query = 0x7f09004c;
    public static final int encode_failed = 0x7f090011;
    public static final int encode_succeeded = 0x7f090012;
    public static final int end = 0x7f09002d;
    public static final int et_device_number = 0x7f0900f5;
    public static final int expand_activities_button = 0x7f09003b;
    public static final int expanded_menu = 0x7f090041;
    public static final int flavorListView = 0x7f0900a3;
    public static final int gridview = 0x7f090013;
    public static final int guidePages = 0x7f09007f;
    public static final int home = 0x7f090014;
    public static final int homeAsUp = 0x7f090026;
    public static final int hour_space = 0x7f090104;
    public static final int hours = 0x7f090106;
    public static final int icon = 0x7f09003f;
    public static final int iconAdd = 0x7f0900eb;
    /**
     * iconBack (0x7f0900b4) and icon_back (0x7f09009d) are different ids. Looking up a view with
     * the wrong one of the pair finds another view or none.
     */
    public static final int iconBack = 0x7f0900b4;
    public static final int icon_back = 0x7f09009d;
    public static final int ifRoom = 0x7f090031;
    public static final int image = 0x7f09003c;
    public static final int imageBack = 0x7f0900b2;
    public static final int imageGender = 0x7f090078;
    public static final int imageGenderFemale = 0x7f09007b;
    public static final int imageGenderMale = 0x7f09007d;
    public static final int imageMs = 0x7f09006f;
    public static final int imageNextStep = 0x7f0900ef;
    public static final int imageNickname = 0x7f090074;
    public static final int imageView = 0x7f0900e3;
    public static final int imageView4 = 0x7f09008a;
    public static final int imageView5 = 0x7f09008d;
    public static final int imageView6 = 0x7f090090;
    public static final int imageViewDeleteKey = 0x7f0900ab;
    public static final int imageViewMsdc = 0x7f0900b9;
    public static final int imageViewMsj = 0x7f0900bc;
    public static final int imageViewOrder = 0x7f0900bf;
    public static final int imageViewPayed = 0x7f0900da;
    public static final int imageViewSettings = 0x7f0900c1;
    public static final int imageViewUsed = 0x7f0900d9;
    public static final int include1 = 0x7f090129;
    public static final int iv_msdc = 0x7f090087;
    public static final int label_msdc = 0x7f090088;
    public static final int label_my = 0x7f090091;
    public static final int label_njl = 0x7f09008b;
    public static final int label_order = 0x7f09008e;
    public static final int launch_product_query = 0x7f090015;
    public static final int layout = 0x7f0900e2;
    public static final int layoutBottom = 0x7f09005e;
    public static final int layoutButtons = 0x7f0900cb;
    public static final int layoutContent = 0x7f0900c2;
    public static final int layoutDots = 0x7f090085;
    public static final int layoutFarmerHome = 0x7f090089;
    public static final int layoutFoodList = 0x7f090095;
    public static final int layoutGender = 0x7f090077;
    public static final int layoutIncreaseOrDecrease = 0x7f0900e9;
    public static final int layoutLikes = 0x7f0900c6;
    public static final int layoutMain = 0x7f0900b3;
    public static final int layoutMode = 0x7f090099;
    public static final int layoutMs = 0x7f09006e;
    public static final int layoutNickname = 0x7f090073;
    public static final int layoutNodata = 0x7f090094;
    public static final int layoutOrder = 0x7f09008c;
    public static final int layoutPersonNum = 0x7f090067;
    public static final int layoutScan = 0x7f090086;
    public static final int layoutSearch = 0x7f0900a7;
    public static final int layoutSearchBar = 0x7f0900a8;
    public static final int layoutSettings = 0x7f09008f;
    public static final int layoutShop = 0x7f0900c5;
    public static final int layoutTime = 0x7f090062;
    public static final int layoutTitle = 0x7f090058;
    public static final int line0 = 0x7f090072;
    public static final int line1 = 0x7f09006c;
    public static final int line2 = 0x7f090066;
    public static final int line21 = 0x7f0900d4;
    public static final int line3 = 0x7f0900bb;
    public static final int line31 = 0x7f0900d7;
    public static final int line4 = 0x7f0900be;
    public static final int line5 = 0x7f0900b5;
    public static final int line6 = 0x7f0900db;
    public static final int linearLayout1 = 0x7f090082;
    public static final int linearLayout2 = 0x7f090083;
    public static final int listMode = 0x7f090022;
    public static final int listView = 0x7f09005d;
    public static final int listViewFoods = 0x7f09006d;
    /**
     * This list_item is type 0x09 and is not interchangeable with R$layout.list_item, which is
     * 0x7f030039 of type 0x03. Passing one where the other is expected fails the lookup.
     */
    public static final int list_item = 0x7f09003e;
    public static final int list_item_textview = 0x7f0900ee;
    public static final int loading = 0x7f090102;
    public static final int locationListView = 0x7f0900a6;
    public static final int loginRoot = 0x7f0900f7;
    /**
     * main also names a layout (0x7f030040) and a menu (0x7f0d0000). Only the type byte keeps the
     * three apart, so each must be taken from its own class.
     */
    public static final int main = 0x7f0900f8;
    public static final int middle = 0x7f09002e;
    public static final int middlelinearlayout = 0x7f090098;
    public static final int minutes = 0x7f090108;
    public static final int minutes_space = 0x7f090107;
    public static final int month_text_view = 0x7f090016;
    public static final int never = 0x7f090032;
    public static final int none = 0x7f090027;
    public static final int normal = 0x7f090023;
    public static final int paybut = 0x7f0900f9;
    public static final int preview_view = 0x7f090127;
    public static final int progress_circular = 0x7f090017;
    public static final int progress_frame = 0x7f090100;
    public static final int progress_horizontal = 0x7f090018;
    public static final int promoter_frame = 0x7f0900ff;
    public static final int querybut = 0x7f0900fb;
    public static final int quit = 0x7f090019;
    public static final int radio = 0x7f090044;
    public static final int refundbut = 0x7f0900fa;
    public static final int restart_preview = 0x7f09001a;
    public static final int result = 0x7f0900fc;
    public static final int return_scan_result = 0x7f09001b;
    public static final int scrollView = 0x7f0900b7;
    public static final int search_badge = 0x7f09004e;
    public static final int search_bar = 0x7f09004d;
    public static final int search_book_contents_failed = 0x7f09001c;
    public static final int search_book_contents_succeeded = 0x7f09001d;
    public static final int search_button = 0x7f09004f;
    public static final int search_close_btn = 0x7f090054;
    public static final int search_edit_frame = 0x7f090050;
    public static final int search_go_btn = 0x7f090056;
    public static final int search_mag_icon = 0x7f090051;
    public static final int search_plate = 0x7f090052;
    public static final int search_src_text = 0x7f090053;
    public static final int search_voice_btn = 0x7f090057;
    public static final int separator = 0x7f090105;
    public static final int shortcut = 0x7f090043;
    public static final int showCustom = 0x7f090028;
    public static final int showHome = 0x7f090029;
    public static final int showTitle = 0x7f09002a;
    public static final int sorttypeButton = 0x7f0900a1;
    public static final int split = 0x7f09001e;
    public static final int split_action_bar = 0x7f09001f;
    public static final int status_msg = 0x7f090101;
    public static final int submit_area = 0x7f090055;
    public static final int tabMode = 0x7f090024;
    public static final int task_progress_dialog_message = 0x7f0900fd;
    public static final int tasteButton = 0x7f0900a0;
    public static final int textView = 0x7f0900e4;
    public static final int textViewAdTitle = 0x7f0900c3;
    public static final int textViewAdd = 0x7f09006b;
    public static final int textViewAddOrSub = 0x7f0900ea;
    public static final int textViewCall = 0x7f0900dd;
    public static final int textViewCancel = 0x7f0900a9;
    public static final int textViewCode = 0x7f0900d3;
    public static final int textViewContent = 0x7f0900c4;
    public static final int textViewCopyRight = 0x7f09005c;
    public static final int textViewCopyRightE = 0x7f09005b;
    public static final int textViewCount = 0x7f0900e5;
    public static final int textViewDate = 0x7f090065;
    public static final int textViewDiscount = 0x7f0900ed;
    public static final int textViewEstTime = 0x7f0900d6;
    public static final int textViewGender = 0x7f090079;
    public static final int textViewGenderFemale = 0x7f09007a;
    public static final int textViewGenderMale = 0x7f09007c;
    public static final int textViewId = 0x7f0900cf;
    public static final int textViewLabelCode = 0x7f0900d2;
    public static final int textViewLabelEstTime = 0x7f0900d5;
    public static final int textViewLabelId = 0x7f0900ce;
    public static final int textViewLabelPersonNum = 0x7f090068;
    public static final int textViewLabelStatus = 0x7f0900d0;
    public static final int textViewLabelTime = 0x7f090063;
    public static final int textViewLabelTotalPrice = 0x7f0900d8;
    public static final int textViewLeft = 0x7f0900de;
    public static final int textViewLike = 0x7f0900e7;
    public static final int textViewLikes = 0x7f0900c7;
    public static final int textViewLocation = 0x7f0900c9;
    public static final int textViewModeAll = 0x7f09009a;
    public static final int textViewModeUnused = 0x7f09009b;
    public static final int textViewMs = 0x7f090070;
    public static final int textViewMsdj = 0x7f0900b8;
    public static final int textViewName = 0x7f090059;
    public static final int textViewNickname = 0x7f090075;
    public static final int textViewNjl = 0x7f0900ba;
    public static final int textViewOrder = 0x7f0900bd;
    public static final int textViewPersonNum = 0x7f090069;
    public static final int textViewPrice = 0x7f0900c8;
    public static final int textViewPrompt = 0x7f0900ae;
    public static final int textViewRight = 0x7f0900e0;
    public static final int textViewSales = 0x7f0900e6;
    public static final int textViewSettings = 0x7f0900c0;
    public static final int textViewShowWay = 0x7f0900dc;
    public static final int textViewStatus = 0x7f0900d1;
    public static final int textViewSub = 0x7f09006a;
    public static final int textViewTaste = 0x7f0900ca;
    public static final int textViewTime = 0x7f090064;
    public static final int textViewTitle = 0x7f0900df;
    public static final int textViewTotalCount = 0x7f090060;
    public static final int textViewTotalPrice = 0x7f09005f;
    public static final int textViewUnavailable = 0x7f0900ec;
    public static final int textViewValue = 0x7f0900e1;
    public static final int textViewVersion = 0x7f09005a;
    public static final int text_area = 0x7f0900f2;
    public static final int text_distance = 0x7f0900f4;
    public static final int text_flavor = 0x7f0900f3;
    public static final int text_likes = 0x7f0900f0;
    public static final int text_money = 0x7f0900f1;
    public static final int textview_title = 0x7f09012c;
    public static final int time_picker = 0x7f09010c;
    public static final int time_picker_dialog = 0x7f09010b;
    public static final int title = 0x7f090040;
    public static final int umeng_common_icon_view = 0x7f09010e;
    public static final int umeng_common_notification = 0x7f090112;
    public static final int umeng_common_notification_controller = 0x7f09010f;
    public static final int umeng_common_progress_bar = 0x7f090115;
    public static final int umeng_common_progress_text = 0x7f090114;
    public static final int umeng_common_rich_notification_cancel = 0x7f090111;
    public static final int umeng_common_rich_notification_continue = 0x7f090110;
    public static final int umeng_common_title = 0x7f090113;
    public static final int umeng_update_content = 0x7f090119;
    public static final int umeng_update_frame = 0x7f090116;
    public static final int umeng_update_id_cancel = 0x7f09011c;
    public static final int umeng_update_id_check = 0x7f09011a;
    public static final int umeng_update_id_close = 0x7f090118;
    public static final int umeng_update_id_ignore = 0x7f09011d;
    public static final int umeng_update_id_ok = 0x7f09011b;
    public static final int umeng_update_wifi_indicator = 0x7f090117;
    public static final int up = 0x7f090020;
    public static final int useLogo = 0x7f09002b;
    public static final int viewBlank = 0x7f0900ac;
    public static final int viewGroup = 0x7f090080;
    public static final int viewPager = 0x7f090084;
    public static final int viewPlaceHolder = 0x7f0900e8;
    public static final int viewfinder_view = 0x7f090128;
    /**
     * webView and webview differ only in case, yet they are separate ids, 0x7f0900ad and
     * 0x7f090021. Java names are case-sensitive, so a one-letter slip silently selects the other
     * id.
     */
    public static final int webView = 0x7f0900ad;
    public static final int webview = 0x7f090021;
    public static final int withText = 0x7f090033;
    public static final int wrap_content = 0x7f090036;
    public static final int xListView = 0x7f090097;
    public static final int xListViewUnused = 0x7f09009c;
    public static final int xlistview_footer_content = 0x7f09011e;
    public static final int xlistview_footer_hint_textview = 0x7f090120;
    public static final int xlistview_footer_progressbar = 0x7f09011f;
    public static final int xlistview_header_arrow = 0x7f090125;
    public static final int xlistview_header_content = 0x7f090121;
    public static final int xlistview_header_hint_textview = 0x7f090123;
    public static final int xlistview_header_progressbar = 0x7f090126;
    public static final int xlistview_header_text = 0x7f090122;
    public static final int xlistview_header_time = 0x7f090124;
}
