package com.symeto.tuzhong;

public final class R {
    public static final class layout {
        public static final int abc_action_bar_decor = 0x7f030000;
        public static final int abc_action_bar_decor_include = 0x7f030001;
        public static final int abc_action_bar_decor_overlay = 0x7f030002;
        public static final int abc_action_bar_home = 0x7f030003;
        public static final int abc_action_bar_tab = 0x7f030004;
        public static final int abc_action_bar_tabbar = 0x7f030005;
        public static final int abc_action_bar_title_item = 0x7f030006;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
        public static final int abc_action_menu_item_layout = 0x7f030008;
        public static final int abc_action_menu_layout = 0x7f030009;
        public static final int abc_action_mode_bar = 0x7f03000a;
        public static final int abc_action_mode_close_item = 0x7f03000b;
        public static final int abc_activity_chooser_view = 0x7f03000c;
        public static final int abc_activity_chooser_view_include = 0x7f03000d;
        public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
        public static final int abc_expanded_menu_layout = 0x7f03000f;
        public static final int abc_list_menu_item_checkbox = 0x7f030010;
        public static final int abc_list_menu_item_icon = 0x7f030011;
        public static final int abc_list_menu_item_layout = 0x7f030012;
        public static final int abc_list_menu_item_radio = 0x7f030013;
        public static final int abc_popup_menu_item_layout = 0x7f030014;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
        public static final int abc_search_view = 0x7f030016;
        public static final int abc_simple_decor = 0x7f030017;
        public static final int activity_about = 0x7f030018;
        public static final int activity_add_car = 0x7f030019;
        // aapt resource value: 0x7f03001a
        public static final int activity_add_customer = 0x7f03001a;
        public static final int activity_all_user = 0x7f03001b;
        public static final int activity_appoint_record = 0x7f03001c;
        public static final int activity_auction_rule = 0x7f03001d;
        public static final int activity_auctioncar = 0x7f03001e;
        public static final int activity_base__message = 0x7f03001f;
        public static final int activity_bid_result = 0x7f030020;
        public static final int activity_bond = 0x7f030021;
        public static final int activity_car__pic = 0x7f030022;
        public static final int activity_car_out_of_store = 0x7f030023;
        public static final int activity_carback = 0x7f030024;
        public static final int activity_choose_car_type = 0x7f030025;
        public static final int activity_choose_customer = 0x7f030026;
        public static final int activity_choose_image = 0x7f030027;
        public static final int activity_city = 0x7f030028;
        public static final int activity_club = 0x7f030029;
        public static final int activity_collection = 0x7f03002a;
        public static final int activity_count = 0x7f03002b;
        public static final int activity_cus_tracking = 0x7f03002c;
        public static final int activity_customer__detail_ = 0x7f03002d;
        // aapt resource value: 0x7f03002e
        public static final int activity_customer_evaluation = 0x7f03002e;
        // aapt resource value: 0x7f03002f
        public static final int activity_deal_mananger = 0x7f03002f;
        public static final int activity_dealer_mainpage = 0x7f030030;
        public static final int activity_forgetpw = 0x7f030031;
        public static final int activity_guide = 0x7f030032;
        public static final int activity_home_main = 0x7f030033;
        public static final int activity_home_page = 0x7f030034;
        public static final int activity_image_list = 0x7f030035;
        public static final int activity_image_picker = 0x7f030036;
        public static final int activity_in_store_car = 0x7f030037;
        public static final int activity_innerconfig = 0x7f030038;
        public static final int activity_login = 0x7f030039;
        public static final int activity_main = 0x7f03003a;
        // aapt resource value: 0x7f03003b
        public static final int activity_message_mananger = 0x7f03003b;
        public static final int activity_moneydeatils = 0x7f03003c;
        public static final int activity_msgdetails = 0x7f03003d;
        public static final int activity_my_collect = 0x7f03003e;
        public static final int activity_mymsg = 0x7f03003f;
        public static final int activity_new_add_car = 0x7f030040;
        public static final int activity_news_detail = 0x7f030041;
        public static final int activity_offer_price = 0x7f030042;
        public static final int activity_outboundvehicledetails = 0x7f030043;
        public static final int activity_outerconfig = 0x7f030044;
        public static final int activity_payment = 0x7f030045;
        public static final int activity_procedures_message = 0x7f030046;
        public static final int activity_quantum = 0x7f030047;
        public static final int activity_recharge = 0x7f030048;
        public static final int activity_refund = 0x7f030049;
        public static final int activity_reg = 0x7f03004a;
        public static final int activity_reports = 0x7f03004b;
        // aapt resource value: 0x7f03004c
        public static final int activity_search_car = 0x7f03004c;
        public static final int activity_sell_person_manager = 0x7f03004d;
        public static final int activity_sellcar_process = 0x7f03004e;
        public static final int activity_set = 0x7f03004f;
        public static final int activity_setpw = 0x7f030050;
        public static final int activity_shop_all_the_car = 0x7f030051;
        public static final int activity_shop_all_user = 0x7f030052;
        // aapt resource value: 0x7f030053
        public static final int activity_shop_message_manager = 0x7f030053;
        public static final int activity_tu_zhong_dealer = 0x7f030054;
        public static final int activity_tuzhongmileage = 0x7f030055;
        public static final int activity_up_to_vip = 0x7f030056;
        public static final int activity_welcome = 0x7f030057;
        public static final int adapter_imagepicker_item = 0x7f030058;
        // aapt resource value: 0x7f030059
        public static final int adgallery_hellper = 0x7f030059;
        public static final int adgallery_image = 0x7f03005a;
        public static final int all_user_item = 0x7f03005b;
        public static final int anquan_fg = 0x7f03005c;
        public static final int app_update_progress = 0x7f03005d;
        public static final int appoin_gridview_header = 0x7f03005e;
        public static final int appoin_sellcar_item = 0x7f03005f;
        public static final int bid_instore_item = 0x7f030060;
        public static final int bid_list_item_second = 0x7f030061;
        public static final int bid_listview_item_boot1 = 0x7f030062;
        public static final int bid_listview_item_layout = 0x7f030063;
        public static final int bid_listview_item_third = 0x7f030064;
        public static final int bid_nostore_layout = 0x7f030065;
        public static final int boli_fg = 0x7f030066;
        public static final int caokong_fg = 0x7f030067;
        public static final int chelun_fg = 0x7f030068;
        public static final int child_default = 0x7f030069;
        public static final int city_content_adapter = 0x7f03006a;
        public static final int collection_shop_item = 0x7f03006b;
        public static final int count_item = 0x7f03006c;
        public static final int customer_evaluater_item = 0x7f03006d;
        // aapt resource value: 0x7f03006e
        public static final int dealer_info = 0x7f03006e;
        public static final int dealer_main_gv_item = 0x7f03006f;
        public static final int dealer_main_lv_item = 0x7f030070;
        public static final int dealermainpage_footer = 0x7f030071;
        public static final int default_item = 0x7f030072;
        public static final int dengguang_fg = 0x7f030073;
        public static final int dialog_ah_priceok = 0x7f030074;
        public static final int dialog_appoin_look = 0x7f030075;
        public static final int dialog_appoin_ok = 0x7f030076;
        public static final int dialog_appoin_ok_sellcarandrz = 0x7f030077;
        public static final int dialog_appoin_rz = 0x7f030078;
        public static final int dialog_appoin_sellcar = 0x7f030079;
        public static final int dialog_currentauction_price = 0x7f03007a;
        public static final int dialog_evaluation = 0x7f03007b;
        public static final int dialog_normalauction_price = 0x7f03007c;
        public static final int dialog_offshelves = 0x7f03007d;
        public static final int dialog_offshelves_msg = 0x7f03007e;
        public static final int dialog_refund = 0x7f03007f;
        public static final int dialog_reg_dealer = 0x7f030080;
        public static final int dialog_reg_personal = 0x7f030081;
        public static final int dialog_storage_info = 0x7f030082;
        public static final int duomeiti_fg = 0x7f030083;
        public static final int edit_dialog_layout = 0x7f030084;
        public static final int empty_list_view = 0x7f030085;
        public static final int expandablelist_child_item = 0x7f030086;
        public static final int expandablelist_item = 0x7f030087;
        public static final int fangxiangpan_fg = 0x7f030088;
        public static final int filter_adapter = 0x7f030089;
        public static final int filter_car_adapter = 0x7f03008a;
        public static final int filter_content_adapter = 0x7f03008b;
        public static final int filter_item = 0x7f03008c;
        public static final int fragment_add_car_pic = 0x7f03008d;
        public static final int fragment_add_customer = 0x7f03008e;
        public static final int fragment_appoin = 0x7f03008f;
        public static final int fragment_auction_car_show_list = 0x7f030090;
        public static final int fragment_base_message = 0x7f030091;
        public static final int fragment_count = 0x7f030092;
        // aapt resource value: 0x7f030093
        public static final int fragment_dealer_ah = 0x7f030093;
        // aapt resource value: 0x7f030094
        public static final int fragment_dealer_housekeeper = 0x7f030094;
        public static final int fragment_dealer_mainpage = 0x7f030095;
        public static final int fragment_dealer_msg = 0x7f030096;
        public static final int fragment_dealercollection = 0x7f030097;
        public static final int fragment_expandablelist = 0x7f030098;
        public static final int fragment_guide = 0x7f030099;
        public static final int fragment_home_page_frament_layout = 0x7f03009a;
        public static final int fragment_i_want_buy_car = 0x7f03009b;
        public static final int fragment_ihavecar = 0x7f03009c;
        public static final int fragment_image = 0x7f03009d;
        public static final int fragment_list = 0x7f03009e;
        public static final int fragment_moneydeatils_xlist = 0x7f03009f;
        // aapt resource value: 0x7f0300a0
        public static final int fragment_nobund = 0x7f0300a0;
        public static final int fragment_per_alluser_layout = 0x7f0300a1;
        public static final int fragment_person_layout = 0x7f0300a2;
        public static final int fragment_personal_collection = 0x7f0300a3;
        public static final int fragment_pulllist = 0x7f0300a4;
        // aapt resource value: 0x7f0300a5
        public static final int fragment_reg1 = 0x7f0300a5;
        // aapt resource value: 0x7f0300a6
        public static final int fragment_reg2 = 0x7f0300a6;
        // aapt resource value: 0x7f0300a7
        public static final int fragment_reg3 = 0x7f0300a7;
        // aapt resource value: 0x7f0300a8
        public static final int fragment_report_current_auction = 0x7f0300a8;
        public static final int fragment_report_normal_auction = 0x7f0300a9;
        public static final int fragment_report_outstock_car = 0x7f0300aa;
        public static final int fragment_report_stock_car = 0x7f0300ab;
        public static final int fragment_reportsappoin = 0x7f0300ac;
        public static final int fragment_reportsone = 0x7f0300ad;
        public static final int fragment_reportstwo = 0x7f0300ae;
        public static final int fragment_sell_car_record = 0x7f0300af;
        public static final int fragment_shop_person_fragment = 0x7f0300b0;
        public static final int fragment_show_car_viewpager = 0x7f0300b1;
        public static final int fragment_slidingmenu = 0x7f0300b2;
        public static final int fragment_webview = 0x7f0300b3;
        public static final int fragment_xlist = 0x7f0300b4;
        public static final int group_layout = 0x7f0300b5;
        public static final int i_have_car_item = 0x7f0300b6;
        public static final int i_want_buy_car_item = 0x7f0300b7;
        public static final int image_list_item = 0x7f0300b8;
        public static final int imagepager_item = 0x7f0300b9;
        public static final int include_optionspicker = 0x7f0300ba;
        public static final int include_timepicker = 0x7f0300bb;
        public static final int instoreshowlistitem = 0x7f0300bc;
        public static final int kongtiao_fg = 0x7f0300bd;
        public static final int main_bottom = 0x7f0300be;
        public static final int main_gallerydemo = 0x7f0300bf;
        public static final int mileage_header = 0x7f0300c0;
        public static final int mileage_list_item = 0x7f0300c1;
        // aapt resource value: 0x7f0300c2
        public static final int moneydeatils_list_item = 0x7f0300c2;
        public static final int msg_list_item = 0x7f0300c3;
        public static final int mydialog = 0x7f0300c4;
        public static final int nobund_gridview_header = 0x7f0300c5;
        public static final int notice_item = 0x7f0300c6;
        public static final int offer_price_record_item = 0x7f0300c7;
        public static final int payment_item = 0x7f0300c8;
        public static final int pull_to_refresh_header_horizontal = 0x7f0300c9;
        public static final int pull_to_refresh_header_vertical = 0x7f0300ca;
        public static final int pw_options = 0x7f0300cb;
        public static final int pw_time = 0x7f0300cc;
        public static final int qita_fg = 0x7f0300cd;
        public static final int report_footer = 0x7f0300ce;
        public static final int right_back_view = 0x7f0300cf;
        public static final int rule_item = 0x7f0300d0;
        public static final int show_car_list_item = 0x7f0300d1;
        public static final int show_car_list_item_second = 0x7f0300d2;
        public static final int skyblue_editpage = 0x7f0300d3;
        public static final int skyblue_editpage_at_layout = 0x7f0300d4;
        public static final int skyblue_editpage_inc_image_layout = 0x7f0300d5;
        public static final int skyblue_share_actionbar = 0x7f0300d6;
        public static final int skyblue_share_platform_list = 0x7f0300d7;
        public static final int skyblue_share_platform_list_item = 0x7f0300d8;
        public static final int slidingmenu_item = 0x7f0300d9;
        public static final int slidingmenumain = 0x7f0300da;
        // aapt resource value: 0x7f0300db
        public static final int store_show_car_list_item = 0x7f0300db;
        public static final int support_simple_spinner_dropdown_item = 0x7f0300dc;
        public static final int update_dialog = 0x7f0300dd;
        public static final int xlistview_footer = 0x7f0300de;
        public static final int xlistview_header = 0x7f0300df;
        public static final int zuoyi_fg = 0x7f0300e0;
    }

    public static final class menu {
        public static final int main = 0x7f0c0000;
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 0x7f0a0001;
        public static final int abc_action_bar_up_description = 0x7f0a0002;
        public static final int abc_action_menu_overflow_description = 0x7f0a0003;
        public static final int abc_action_mode_done = 0x7f0a0000;
        public static final int abc_activity_chooser_view_see_all = 0x7f0a000a;
        public static final int abc_activitychooserview_choose_application = 0x7f0a0009;
        public static final int abc_searchview_description_clear = 0x7f0a0006;
        public static final int abc_searchview_description_query = 0x7f0a0005;
        public static final int abc_searchview_description_search = 0x7f0a0004;
        public static final int abc_searchview_description_submit = 0x7f0a0007;
        public static final int abc_searchview_description_voice = 0x7f0a0008;
        public static final int abc_shareactionprovider_share_with = 0x7f0a000c;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0a000b;
        public static final int action_settings = 0x7f0a000f;
        public static final int alert = 0x7f0a0010;
        public static final int app_name = 0x7f0a000d;
        // aapt resource value: 0x7f0a0088
        public static final int auction_overtime = 0x7f0a0088;
        public static final int baidutieba = 0x7f0a0072;
        public static final int baidutieba_client_inavailable = 0x7f0a0044;
        public static final int bluetooth = 0x7f0a0068;
        public static final int bottom = 0x7f0a0015;
        public static final int cancel = 0x7f0a0027;
        public static final int cancel_all = 0x7f0a0017;
        public static final int confirm = 0x7f0a0011;
        public static final int custom = 0x7f0a0013;
        public static final int custom_parent = 0x7f0a001f;
        // aapt resource value: 0x7f0a0080
        public static final int day = 0x7f0a0080;
        public static final int douban = 0x7f0a0055;
        public static final int dropbox = 0x7f0a005f;
        public static final int email = 0x7f0a0050;
        public static final int evernote = 0x7f0a0057;
        public static final int facebook = 0x7f0a004c;
        public static final int facebookmessenger = 0x7f0a0071;
        public static final int finish = 0x7f0a0028;
        public static final int flickr = 0x7f0a005d;
        public static final int foursquare = 0x7f0a005a;
        public static final int google_plus_client_inavailable = 0x7f0a003b;
        public static final int googleplus = 0x7f0a0059;
        public static final int hello_world = 0x7f0a000e;
        public static final int high = 0x7f0a0018;
        public static final int hours = 0x7f0a0081;
        public static final int info = 0x7f0a0012;
        public static final int instagram = 0x7f0a0061;
        public static final int instagram_client_inavailable = 0x7f0a003e;
        public static final int instapager_email_or_password_incorrect = 0x7f0a0070;
        public static final int instapager_login_html = 0x7f0a0026;
        public static final int instapaper = 0x7f0a006b;
        public static final int instapaper_email = 0x7f0a006c;
        public static final int instapaper_login = 0x7f0a006e;
        public static final int instapaper_logining = 0x7f0a006f;
        public static final int instapaper_pwd = 0x7f0a006d;
        public static final int kaixin = 0x7f0a004f;
        public static final int kakaostory = 0x7f0a0066;
        public static final int kakaostory_client_inavailable = 0x7f0a0042;
        public static final int kakaotalk = 0x7f0a0065;
        public static final int kakaotalk_client_inavailable = 0x7f0a0041;
        public static final int laiwang = 0x7f0a0073;
        public static final int laiwang_client_inavailable = 0x7f0a0045;
        public static final int laiwangmoments = 0x7f0a0074;
        public static final int line = 0x7f0a0067;
        public static final int line_client_inavailable = 0x7f0a0040;
        public static final int linkedin = 0x7f0a0058;
        public static final int list_friends = 0x7f0a0030;
        public static final int low = 0x7f0a001a;
        public static final int mingdao = 0x7f0a0064;
        public static final int mingdao_share_content = 0x7f0a0078;
        // aapt resource value: 0x7f0a0082
        public static final int minutes = 0x7f0a0082;
        // aapt resource value: 0x7f0a007f
        public static final int month = 0x7f0a007f;
        public static final int multi_share = 0x7f0a002c;
        public static final int neteasemicroblog = 0x7f0a0054;
        public static final int normal = 0x7f0a0019;
        public static final int pinterest = 0x7f0a005c;
        public static final int pinterest_client_inavailable = 0x7f0a003d;
        public static final int pocket = 0x7f0a006a;
        public static final int priority = 0x7f0a001d;
        public static final int pull_to_refresh = 0x7f0a0032;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a0023;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a0025;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a0024;
        public static final int pull_to_refresh_pull_label = 0x7f0a0020;
        public static final int pull_to_refresh_refreshing_label = 0x7f0a0022;
        public static final int pull_to_refresh_release_label = 0x7f0a0021;
        public static final int pwSubmit = 0x7f0a007d;
        public static final int qq = 0x7f0a005b;
        public static final int qq_client_inavailable = 0x7f0a003c;
        public static final int qzone = 0x7f0a0048;
        public static final int recharge_bound = 0x7f0a0086;
        public static final int recharge_info = 0x7f0a0087;
        public static final int refreshing = 0x7f0a0034;
        public static final int release_to_refresh = 0x7f0a0033;
        public static final int remove = 0x7f0a0016;
        public static final int renren = 0x7f0a004e;
        public static final int seconds = 0x7f0a0083;
        public static final int select_a_friend = 0x7f0a0036;
        public static final int select_one_plat_at_least = 0x7f0a002f;
        public static final int shake2share = 0x7f0a0035;
        public static final int share = 0x7f0a002b;
        public static final int share_canceled = 0x7f0a002e;
        public static final int share_completed = 0x7f0a002d;
        public static final int share_failed = 0x7f0a0031;
        public static final int share_to = 0x7f0a002a;
        public static final int share_to_baidutieba = 0x7f0a0075;
        public static final int share_to_mingdao = 0x7f0a0079;
        public static final int share_to_qq = 0x7f0a0077;
        public static final int share_to_qzone = 0x7f0a0076;
        public static final int share_to_qzone_default = 0x7f0a007a;
        public static final int sharing = 0x7f0a0029;
        public static final int shortmessage = 0x7f0a0051;
        public static final int show_appmsg = 0x7f0a001b;
        public static final int sinaweibo = 0x7f0a0046;
        public static final int sohumicroblog = 0x7f0a0052;
        public static final int sohusuishenkan = 0x7f0a0053;
        public static final int sticky = 0x7f0a0014;
        public static final int style = 0x7f0a001c;
        public static final int tencentweibo = 0x7f0a0047;
        // aapt resource value: 0x7f0a0089
        public static final int title_activity_alert_evaluate = 0x7f0a0089;
        // aapt resource value: 0x7f0a008c
        public static final int title_activity_car_in_store_dialog = 0x7f0a008c;
        // aapt resource value: 0x7f0a007c
        public static final int title_activity_home_main = 0x7f0a007c;
        // aapt resource value: 0x7f0a0084
        public static final int title_activity_in_store_car = 0x7f0a0084;
        // aapt resource value: 0x7f0a008b
        public static final int title_activity_search_car = 0x7f0a008b;
        // aapt resource value: 0x7f0a008a
        public static final int title_activity_shop_all_the_car = 0x7f0a008a;
        // aapt resource value: 0x7f0a0085
        public static final int title_activity_tu_zhong_dealer = 0x7f0a0085;
        public static final int tumblr = 0x7f0a005e;
        public static final int twitter = 0x7f0a004d;
        public static final int use_login_button = 0x7f0a007b;
        public static final int vkontakte = 0x7f0a0060;
        public static final int website = 0x7f0a0038;
        public static final int wechat = 0x7f0a0049;
        public static final int wechat_client_inavailable = 0x7f0a003a;
        public static final int wechatfavorite = 0x7f0a004b;
        public static final int wechatmoments = 0x7f0a004a;
        public static final int weibo_oauth_regiseter = 0x7f0a0037;
        public static final int weibo_upload_content = 0x7f0a0039;
        public static final int whatsapp = 0x7f0a0069;
        public static final int whatsapp_client_inavailable = 0x7f0a0043;
        // aapt resource value: 0x7f0a007e
        public static final int year = 0x7f0a007e;
        public static final int yixin = 0x7f0a0062;
        public static final int yixin_client_inavailable = 0x7f0a003f;
        public static final int yixinmoments = 0x7f0a0063;
        public static final int youdao = 0x7f0a0056;
        public static final int your_message_here = 0x7f0a001e;
    }
}
