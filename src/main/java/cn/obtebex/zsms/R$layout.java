package cn.obtebex.zsms;

/**
 * Layout resource ids, type 0x03. Entries here run from 0x0000 to 0x0052. These values go to
 * inflation calls such as setContentView or LayoutInflater.inflate, not to findViewById. Passing a
 * type 0x09 id where a layout is expected fails to resolve a layout, and passing a layout id to
 * findViewById finds no view. Like the other tables, these are compile-time constants that Java
 * copies into callers, so a value change needs those callers rebuilt too.
 */
public final class R$layout {
    /**
     * Worked example: 0x7f030000 is package 0x7f, type 0x03, entry 0, the first layout in this
     * table.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_include = 0x7f030008;
    public static final int abc_activity_chooser_view_list_item = 0x7f030009;
    public static final int abc_expanded_menu_layout = 0x7f03000a;
    public static final int abc_list_menu_item_checkbox = 0x7f03000b;
    public static final int abc_list_menu_item_icon = 0x7f03000c;
    public static final int abc_list_menu_item_layout = 0x7f03000d;
    public static final int abc_list_menu_item_radio = 0x7f03000e;
    public static final int abc_popup_menu_item_layout = 0x7f03000f;
    public static final int abc_screen_content_include = 0x7f030010;
    public static final int abc_screen_simple = 0x7f030011;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030012;
    public static final int abc_screen_toolbar = 0x7f030013;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abc_search_view = 0x7f030015;
    public static final int abc_simple_dropdown_hint = 0x7f030016;
    public static final int activity_about = 0x7f030017;
    public static final int activity_confirm_order = 0x7f030018;
    public static final int activity_edit_personal_info = 0x7f030019;
    public static final int activity_guide = 0x7f03001a;
    public static final int activity_guide_old = 0x7f03001b;
    public static final int activity_home = 0x7f03001c;
    public static final int activity_list_cities = 0x7f03001d;
    public static final int activity_list_foods = 0x7f03001e;
    public static final int activity_list_orders = 0x7f03001f;
    public static final int activity_list_shops = 0x7f030020;
    public static final int activity_pay = 0x7f030021;
    public static final int activity_register = 0x7f030022;
    public static final int activity_search_shop = 0x7f030023;
    public static final int activity_settings = 0x7f030024;
    public static final int activity_show_way = 0x7f030025;
    public static final int activity_start = 0x7f030026;
    public static final int activity_tutorial = 0x7f030027;
    public static final int activity_view_ad = 0x7f030028;
    public static final int activity_view_order = 0x7f030029;
    public static final int date_picker_dialog = 0x7f03002a;
    public static final int date_picker_done_button = 0x7f03002b;
    public static final int date_picker_header_view = 0x7f03002c;
    public static final int date_picker_selected_date = 0x7f03002d;
    public static final int date_picker_view_animator = 0x7f03002e;
    public static final int dialog_show_more_in_list_foods_activity = 0x7f03002f;
    public static final int layout_header_bar = 0x7f030030;
    public static final int list_about_properties = 0x7f030031;
    public static final int list_areas = 0x7f030032;
    public static final int list_cities = 0x7f030033;
    public static final int list_cities_group_title = 0x7f030034;
    public static final int list_food_categories = 0x7f030035;
    public static final int list_food_categories_old = 0x7f030036;
    public static final int list_foods = 0x7f030037;
    public static final int list_foods_simple = 0x7f030038;
    public static final int list_item = 0x7f030039;
    public static final int list_normal = 0x7f03003a;
    public static final int list_orders = 0x7f03003b;
    public static final int list_settings = 0x7f03003c;
    public static final int list_shops = 0x7f03003d;
    public static final int loading = 0x7f03003e;
    public static final int login = 0x7f03003f;
    public static final int main = 0x7f030040;
    public static final int spiner_item_layout = 0x7f030041;
    public static final int support_simple_spinner_dropdown_item = 0x7f030042;
    public static final int task_progress_dialog = 0x7f030043;
    public static final int tb_munion_aditem = 0x7f030044;
    public static final int tb_munion_adview = 0x7f030045;
    public static final int time_header_label = 0x7f030046;
    public static final int time_picker_dialog = 0x7f030047;
    public static final int umeng_common_download_notification = 0x7f030048;
    public static final int umeng_update_dialog = 0x7f030049;
    public static final int viewpage_ad = 0x7f03004a;
    public static final int viewpage_guide_one = 0x7f03004b;
    public static final int viewpage_guide_three = 0x7f03004c;
    public static final int viewpage_guide_two = 0x7f03004d;
    public static final int xlistview_footer = 0x7f03004e;
    public static final int xlistview_header = 0x7f03004f;
    public static final int year_label_text_view = 0x7f030050;
    public static final int zxing_capture = 0x7f030051;
    public static final int zxing_title = 0x7f030052;
}
