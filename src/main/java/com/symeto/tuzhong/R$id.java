/*
 * Holds 1010 named int constants, every one between 2131034112 (hex 0x7F050000) and 2131035123
 * (hex 0x7F0503F3), with no methods and no mutable state, so other code can refer to each value by
 * its name instead of writing the number out.
 */
package com.symeto.tuzhong;

/**
 * The class is final and has only static constants, so there is nothing to subclass and nothing
 * kept per instance. The dollar sign is part of this top-level type's own name, so source code
 * must write R$id. A nested class named id inside a class R in this package would have the same
 * binary name, com.symeto.tuzhong.R$id, and the two would clash.
 */
public final class R$id
{
    /**
     * Each field here is a constant variable, because it is static, final and initialised with a
     * literal. javac therefore copies the number, here 2131034337, straight into every class that
     * reads the field. After a value changes, those reading classes must be recompiled too, or
     * they keep the old number. The same rule lets any of these fields be used as a switch case
     * label.
     */
    public static final int Newdistribution = 2131034337;
    /**
     * All values share the upper 16 bits 0x7F05, so only the low 16 bits tell them apart. Here
     * 2131034267 minus 2131034112 is 155, which is 0x009B, so Deposit is 0x7F05009B.
     */
    public static final int Deposit = 2131034267;
    public static final int BuyCarintention = 2131034354;
    public static final int CusName = 2131034350;
    public static final int EmployBelong = 2131034352;
    public static final int ReceptionResult = 2131034360;
    public static final int AddCusEmployBelong = 2131034784;
    /**
     * The fields are not sorted by value. ifRoom is 2131034148, but collapseActionView, declared a
     * few fields later, is 2131034147. Nothing may rely on declaration order matching numeric
     * order.
     */
    public static final int ifRoom = 2131034148;
    public static final int dialog = 2131034151;
    public static final int dropdown = 2131034152;
    /**
     * collapseActionView (2131034147) sits one below ifRoom (2131034148), even though it is
     * declared after it. Together with dialog (2131034151) and dropdown (2131034152), these values
     * fall in a short numeric band while their declarations are mixed up in the list.
     */
    public static final int collapseActionView = 2131034147;
    public static final int expanded_menu = 2131034184;
    public static final int list_item = 2131034181;
    /**
     * progress_circular (2131034119) and progress_horizontal (2131034120) are adjacent values.
     * They are also adjacent to gridview (2131034121), which is declared much further down, so
     * numeric neighbours are not always declared near each other.
     */
    public static final int progress_circular = 2131034119;
    public static final int progress_horizontal = 2131034120;
    /**
     * home is 2131034115, 0x7F050003, one of the four lowest values. The three slide_id_* fields
     * hold 2131034112 to 2131034114, and they are declared in three separate places.
     */
    public static final int home = 2131034115;
    public static final int action_bar_activity_content = 2131034116;
    public static final int action_bar_root = 2131034166;
    public static final int action_bar_container = 2131034167;
    public static final int action_bar = 2131034168;
    public static final int action_context_bar = 2131034169;
    public static final int top_action_bar = 2131034172;
    public static final int action_menu_divider = 2131034117;
    public static final int action_menu_presenter = 2131034118;
    public static final int up = 2131034173;
    public static final int action_bar_title = 2131034174;
    public static final int action_bar_subtitle = 2131034175;
    public static final int action_mode_close_button = 2131034176;
    public static final int activity_chooser_view_content = 2131034177;
    public static final int expand_activities_button = 2131034178;
    public static final int image = 2131034179;
    public static final int default_activity_button = 2131034180;
    public static final int icon = 2131034182;
    public static final int title = 2131034183;
    /**
     * checkbox is 2131034185, shortcut is 2131034186 and radio is 2131034187. radio is declared
     * before shortcut, so this run of three consecutive values is not in declaration order.
     */
    public static final int checkbox = 2131034185;
    public static final int radio = 2131034187;
    public static final int shortcut = 2131034186;
    /**
     * search_bar through search_voice_btn take the consecutive values 2131034189 to 2131034199,
     * eleven fields in all, and they are declared in that same order. edit_query, declared just
     * after them, is 2131034188, one below the start of the run.
     */
    public static final int search_bar = 2131034189;
    public static final int search_badge = 2131034190;
    public static final int search_button = 2131034191;
    public static final int search_edit_frame = 2131034192;
    public static final int search_mag_icon = 2131034193;
    public static final int search_plate = 2131034194;
    public static final int search_src_text = 2131034195;
    public static final int search_close_btn = 2131034196;
    public static final int submit_area = 2131034197;
    public static final int search_go_btn = 2131034198;
    public static final int search_voice_btn = 2131034199;
    public static final int edit_query = 2131034188;
    /**
     * shadow (2131034203) is declared before topbar (2131034200), return_iv (2131034201) and
     * reg_tv_title (2131034202). Yet it holds the highest of these four consecutive values.
     */
    public static final int shadow = 2131034203;
    public static final int topbar = 2131034200;
    public static final int reg_tv_title = 2131034202;
    public static final int return_iv = 2131034201;
    public static final int cusdetailback = 2131034347;
    public static final int cussave = 2131034218;
    public static final int addcusdetailback = 2131034217;
    public static final int set_tb_push = 2131034216;
    public static final int car_type_return = 2131034287;
    public static final int city_set_return = 2131034314;
    public static final int city_topbar = 2131034313;
    public static final int car_type_topbar = 2131034286;
    public static final int choose_car_type_refresh = 2131034291;
    public static final int choose_type_content = 2131034292;
    public static final int car_type_main_brand_car = 2131034295;
    public static final int rel_car_type_manue = 2131034294;
    public static final int car_type_sidrbar = 2131034293;
    public static final int back = 2131034223;
    public static final int choose_car = 2131034227;
    public static final int allusertitle = 2131034221;
    public static final int allframelayout = 2131034222;
    public static final int peralluserback = 2131034220;
    public static final int peraddresslayout = 2131034427;
    public static final int address = 2131034428;
    public static final int tuback = 2131034537;
    public static final int bidback = 2131034250;
    public static final int buycar_topview = 2131034225;
    public static final int dealer_rl_header = 2131034831;
    public static final int trackback = 2131034326;
    public static final int reg_ll_step3dealerinfo = 2131034275;
    public static final int back_left = 2131034288;
    public static final int pmesback = 2131034419;
    public static final int changepassword = 2131034523;
    public static final int bianji = 2131034348;
    public static final int userdetailphone = 2131034349;
    public static final int submit = 2131034858;
    public static final int personpic = 2131034421;
    public static final int shoper = 2131034526;
    public static final int username = 2131034550;
    public static final int pernum = 2131034530;
    public static final int guide_iv = 2131034842;
    public static final int textpart1 = 2131034531;
    public static final int perpic = 2131034532;
    public static final int textpart2 = 2131034533;
    public static final int shopmesscity = 2131034525;
    public static final int logopic = 2131034534;
    public static final int textpart3 = 2131034535;
    public static final int conectaddress = 2131034529;
    public static final int shopmesEmail = 2131034528;
    public static final int shoppic = 2131034536;
    public static final int tzcourse = 2131034874;
    public static final int sellcar_tv_name = 2131034569;
    /**
     * Two fields with unrelated names can sit next to each other numerically. ah is 2131034657,
     * between icon1 (2131034656) and icon2 (2131034658).
     */
    public static final int ah = 2131034657;
    public static final int basemes = 2131034207;
    public static final int about_tv_info = 2131034205;
    public static final int search_return = 2131034503;
    public static final int dealprice = 2131034266;
    public static final int rz_tv_ok = 2131034694;
    public static final int addsave = 2131034455;
    public static final int offertitle = 2131034462;
    public static final int instoreprice = 2131034973;
    public static final int pb = 2131034471;
    public static final int search_framelayout = 2131034507;
    public static final int fl_inner = 2131035019;
    public static final int searchcar_ls = 2131034506;
    public static final int inner_tv_fangxiangpan = 2131034409;
    public static final int end = 2131034154;
    public static final int fullscreen = 2131034164;
    public static final int normal = 2131034138;
    /**
     * about_tv_ver (2131034204), about_tv_info (2131034205) and about_tv_tel (2131034206) are
     * consecutive, and basemes follows them at 2131034207. The four are declared in the order
     * info, basemes, ver, tel, which does not follow their values.
     */
    public static final int about_tv_ver = 2131034204;
    public static final int buycar_top_less = 2131034793;
    public static final int inner_et_qinang = 2131034563;
    public static final int distributionlayout = 2131034335;
    public static final int footview = 2131034654;
    public static final int right = 2131034134;
    public static final int addstore = 2131034399;
    public static final int recharge_tv_next = 2131034484;
    public static final int sub_city = 2131034317;
    public static final int offerpcarname = 2131035007;
    public static final int dota = 2131034331;
    public static final int about_tv_tel = 2131034206;
    public static final int nameTextView = 2131035086;
    /**
     * slide_id_right_back_view is 2131034114. slide_id_front_view is 2131034112 and
     * slide_id_left_back_view is 2131034113, both declared much later. These three hold the
     * smallest values in the class: front is hex 0x7F050000, left is 0x7F050001 and right is
     * 0x7F050002.
     */
    public static final int slide_id_right_back_view = 2131034114;
    public static final int sellcar_tv_city = 2131034697;
    public static final int withText = 2131034150;
    public static final int rz_et_phone = 2131034689;
    /**
     * msgdetails_tv_time (2131034442) belongs to a consecutive run of msgdetails_* values from
     * 2131034440 to 2131034446. The run goes title, name, time, content, ll_isbd, agree, ignore,
     * while the declarations list time first and the rest later.
     */
    public static final int msgdetails_tv_time = 2131034442;
    public static final int sub_brand_car = 2131034298;
    public static final int saveshopdetail = 2131034522;
    public static final int etextcus = 2131034330;
    public static final int default_cardate = 2131034668;
    public static final int framelayout = 2131034378;
    public static final int mesmanager = 2131034870;
    public static final int car_type_subsub_brand_message = 2131034302;
    public static final int lin_default = 2131034456;
    public static final int image_list_item_info = 2131034958;
    public static final int textname = 2131035092;
    public static final int filter_cancel = 2131034289;
    public static final int reg_iv_infosex = 2131034883;
    public static final int reg_iv_infodaddress = 2131034635;
    public static final int flip = 2131034162;
    public static final int buycar_top_default = 2131034518;
    public static final int auctinfragment = 2131034795;
    public static final int imagelist = 2131034392;
    public static final int notice_tv = 2131035003;
    public static final int receptionlayout = 2131034355;
    public static final int agelayout = 2131034231;
    public static final int buycarlist = 2131034436;
    public static final int dealmanager = 2131034871;
    public static final int bidtime = 2131034573;
    public static final int carcolorlayout = 2131034237;
    public static final int carnumlayout = 2131034235;
    public static final int backImageView = 2131035082;
    public static final int image_select_gridview = 2131034395;
    public static final int rightfront = 2131034768;
    public static final int instorelayout = 2131034972;
    public static final int imagelayout = 2131034663;
    public static final int frontface = 2131034854;
    public static final int frontsight = 2131034773;
    public static final int ll = 2131034403;
    public static final int reg_iv_next2 = 2131034515;
    public static final int buycar_vPager = 2131034843;
    public static final int outer_tv_qian = 2131034607;
    public static final int filter_image = 2131034615;
    public static final int instore = 2131034253;
    public static final int reports_tv_name = 2131034916;
    public static final int info = 2131034270;
    public static final int hScrollView = 2131035076;
    public static final int car_collect = 2131034448;
    public static final int text = 2131035056;
    public static final int remarkstext = 2131034816;
    public static final int carinside = 2131034856;
    /**
     * year is 2131034965. month (2131034966), day (2131034967), hour (2131034968) and min
     * (2131034969) continue the sequence, so the five form one consecutive run even though they
     * are declared far apart. years, a separate field, is 2131034943.
     */
    public static final int year = 2131034965;
    public static final int inner_tv_save = 2131034402;
    public static final int carname = 2131034971;
    /**
     * inner_tb_qianpaizuoyijiare is 2131035117, in the middle of a run of twelve consecutive
     * values from inner_tb_zhenpizuoyi (2131035111) to inner_tb_disanpai (2131035122). The other
     * eleven are declared alphabetically further down.
     */
    public static final int inner_tb_qianpaizuoyijiare = 2131035117;
    /**
     * text1 through text5 do not step by one. They are 2131034333, 2131034336, 2131034339,
     * 2131034342 and 2131034345, a step of 3. Computing text2 as text1 + 1 would give 2131034334,
     * which belongs to alluser.
     */
    public static final int text1 = 2131034333;
    public static final int keytext = 2131034249;
    public static final int faillayout = 2131034344;
    public static final int gridView = 2131035084;
    public static final int img = 2131035000;
    public static final int delete = 2131035040;
    /**
     * txt_filter_name is 2131034764. It sits between adapter_txt (2131034763) and front
     * (2131034765), which links it numerically to a run of front, behind, leftfront and similar
     * fields declared elsewhere.
     */
    public static final int txt_filter_name = 2131034764;
    public static final int car_type_sub_filter_title = 2131034299;
    public static final int lin_price = 2131034789;
    public static final int divider = 2131034620;
    public static final int left = 2131034132;
    public static final int shoppersonmessage = 2131034928;
    public static final int lin_course = 2131034792;
    public static final int user_name = 2131034866;
    public static final int AddCusBuyCarintention = 2131034786;
    public static final int AddCusName = 2131034780;
    public static final int AddCusgender = 2131034782;
    public static final int Addchoosebelong = 2131034783;
    public static final int Addchoosegender = 2131034781;
    /**
     * Autonomy through Unlimited hold the consecutive values 2131034933 to 2131034940. Their
     * numeric order is Autonomy, Europe, Germany, Usa, Japan, Korea, Other, Unlimited, while they
     * are declared alphabetically. So Usa (2131034936) is declared last but sits fourth by value.
     */
    public static final int Autonomy = 2131034933;
    public static final int Email = 2131034429;
    public static final int Europe = 2131034934;
    public static final int Framenum = 2131034852;
    public static final int Germany = 2131034935;
    public static final int Japan = 2131034937;
    public static final int Korea = 2131034938;
    public static final int NormalAuction = 2131034464;
    /**
     * Java names are case-sensitive, so Other (2131034939) and other (2131034309) are two distinct
     * fields with different values. Changing the case of a reference silently selects the other
     * constant.
     */
    public static final int Other = 2131034939;
    public static final int TestReport = 2131035055;
    public static final int TimelyAuction = 2131034463;
    public static final int Unlimited = 2131034940;
    public static final int Usa = 2131034936;
    public static final int action_bar_overlay_layout = 2131034171;
    /**
     * action_settings is 2131035123, hex 0x7F0503F3, the largest value in the class. Its low 16
     * bits are 1011.
     */
    public static final int action_settings = 2131035123;
    public static final int actionbarLayout = 2131035068;
    public static final int actioncondition = 2131034579;
    public static final int actionprice = 2131034575;
    public static final int actiontime = 2131034578;
    public static final int adapter_txt = 2131034763;
    public static final int addbuycar = 2131034435;
    public static final int addcancle = 2131034454;
    public static final int addcus = 2131034327;
    public static final int addcuslayout = 2131034219;
    public static final int addcustelephone = 2131034779;
    public static final int addcustomer = 2131034271;
    public static final int addframelayout = 2131034460;
    public static final int addhavecar = 2131034438;
    public static final int addresslayout = 2131034233;
    public static final int addresstext = 2131034234;
    public static final int addtime = 2131034625;
    public static final int agetext = 2131034232;
    public static final int ah_tv_price = 2131034675;
    public static final int albums_return = 2131034391;
    public static final int alllayout = 2131034332;
    public static final int alluser = 2131034334;
    public static final int alluserlistbelong = 2131034552;
    public static final int alluserpart2 = 2131034553;
    public static final int alreadyoutstore = 2131035090;
    public static final int alreadyvip = 2131034433;
    public static final int always = 2131034146;
    public static final int appoin_et_name = 2131034677;
    public static final int appoin_et_phone = 2131034678;
    public static final int appoin_et_ver = 2131034679;
    /**
     * appoin_gv is 2131034788, away from the other appoin_* values. Most of those run from
     * appoin_rl_close (2131034676) to appoin_tv_tzphone (2131034685), and appoin_tv_process
     * (2131034787) sits one below this field.
     */
    public static final int appoin_gv = 2131034788;
    public static final int appoin_iv_check = 2131034567;
    public static final int appoin_iv_sellcar = 2131034566;
    public static final int appoin_iv_tomsg = 2131034318;
    public static final int appoin_rl_close = 2131034676;
    public static final int appoin_tv_address = 2131034683;
    public static final int appoin_tv_name = 2131034682;
    public static final int appoin_tv_ok = 2131034681;
    public static final int appoin_tv_phone = 2131034684;
    public static final int appoin_tv_process = 2131034787;
    public static final int appoin_tv_tzphone = 2131034685;
    public static final int appoin_tv_ver = 2131034680;
    public static final int appoinok_tv_ok = 2131034686;
    public static final int appointcheck = 2131034952;
    public static final int appointframelayout = 2131034224;
    public static final int appointment = 2131034984;
    public static final int appointsellcar = 2131034951;
    public static final int apprecorade = 2131034872;
    public static final int arrow = 2131034617;
    /**
     * arrow (2131034617) and arrow2 (2131034824) differ by 207. A numeric suffix in these names
     * does not mean the values are close together.
     */
    public static final int arrow2 = 2131034824;
    public static final int atDescTextView = 2131035079;
    public static final int atLayout = 2131035074;
    public static final int atTextView = 2131035078;
    public static final int auction_iv_logo = 2131035001;
    public static final int auction_tv_tobund = 2131035002;
    public static final int basicmes = 2131034457;
    public static final int beginning = 2131034153;
    public static final int behind = 2131034766;
    public static final int behindface = 2131034855;
    public static final int behindsight = 2131034774;
    public static final int belongclasslayout = 2131034242;
    public static final int belonglayout = 2131035049;
    public static final int belongtext = 2131034243;
    public static final int bidcarcity = 2131034585;
    public static final int bidcarcourse = 2131034584;
    public static final int bidcarname = 2131034582;
    public static final int bidcartime = 2131034583;
    public static final int bidframelayout = 2131034254;
    public static final int bidprice = 2131034572;
    public static final int bidtitle = 2131034251;
    public static final int birthday = 2131034426;
    public static final int birthdaylayout = 2131034425;
    public static final int bond_ll_look = 2131034257;
    public static final int bond_tv_money = 2131034256;
    public static final int bond_tv_recharge = 2131034258;
    public static final int bond_tv_refund = 2131034259;
    public static final int both = 2131034131;
    /**
     * bottom, bottom_bar and bottom_bar1 are 2131035032, 2131035033 and 2131035034, three
     * consecutive values. The next value, 2131035035, is report_tv_one.
     */
    public static final int bottom = 2131035032;
    public static final int bottom_bar = 2131035033;
    public static final int bottom_bar1 = 2131035034;
    public static final int bpricelayout = 2131034801;
    public static final int bpricetext = 2131034802;
    public static final int brand = 2131034797;
    public static final int brandlayout = 2131034796;
    public static final int brandtext = 2131034798;
    public static final int btnCancel = 2131035024;
    public static final int btnSubmit = 2131035025;
    public static final int btn_not_update = 2131035100;
    public static final int btn_update_rightnow = 2131035099;
    public static final int button_up_to = 2131034432;
    public static final int buy_record = 2131034376;
    public static final int buycar_img_course = 2131034794;
    public static final int buycar_img_price = 2131034791;
    public static final int buycar_top_indy = 2131034930;
    public static final int buycar_top_price = 2131034790;
    public static final int buycarintlayout = 2131034785;
    public static final int buycarsubmit = 2131034850;
    public static final int byindetify = 2131034519;
    public static final int cancle = 2131034931;
    public static final int car_type_filter_image = 2131034296;
    public static final int car_type_filter_title = 2131034297;
    public static final int car_type_sub_brand_message = 2131034301;
    public static final int carback_et_backinfo = 2131034282;
    public static final int carback_et_backmoney = 2131034280;
    public static final int carback_et_getmoney = 2131034278;
    public static final int carback_et_info = 2131034284;
    public static final int carback_tv_cancel = 2131034273;
    public static final int carback_tv_date = 2131034276;
    public static final int carback_tv_save = 2131034274;
    public static final int carbrand = 2131034845;
    public static final int carclasslayout = 2131034239;
    public static final int cardetail = 2131034363;
    public static final int carkeylayout = 2131034248;
    public static final int carlist_prob = 2131034613;
    public static final int carnum = 2131034851;
    public static final int carnumtext = 2131034236;
    public static final int carpic = 2131034459;
    public static final int catalog = 2131034614;
    public static final int checkedImageView = 2131035087;
    public static final int child_framelayout = 2131034612;
    public static final int chooseaddress = 2131034847;
    public static final int chooseage = 2131034944;
    public static final int choosebrand = 2131034844;
    public static final int choosecourse = 2131034942;
    public static final int choosecusback = 2131034303;
    public static final int chooseidentify = 2131034848;
    public static final int choosesale = 2131034329;
    public static final int choseaddress = 2131034945;
    public static final int chosebrand = 2131034853;
    public static final int chujialayout = 2131035060;
    public static final int chujiatime = 2131035061;
    public static final int city_content = 2131034315;
    public static final int city_sidrbar = 2131034316;
    public static final int clearEditText = 2131034505;
    public static final int clicklayout = 2131035044;
    public static final int closeImageView = 2131035072;
    public static final int club = 2131034985;
    public static final int cnacle = 2131034474;
    public static final int collect_frament = 2131034450;
    public static final int collect_title_back = 2131034447;
    public static final int collection_lv = 2131034859;
    public static final int colorlayout = 2131034804;
    public static final int colortext = 2131034238;
    public static final int count_rl_sellman = 2131034818;
    public static final int count_rl_time = 2131034820;
    public static final int count_tv = 2131034822;
    public static final int count_tv_endtime = 2131034823;
    public static final int count_tv_name = 2131034467;
    public static final int count_tv_price = 2131034468;
    public static final int count_tv_sellman = 2131034819;
    public static final int count_tv_starttime = 2131034821;
    public static final int count_tv_time = 2131034469;
    /**
     * count_tv_title (2131034466), count_tv_name (2131034467), count_tv_price (2131034468) and
     * count_tv_time (2131034469) are consecutive. The other count_* fields lie between 2131034818
     * and 2131034823, so fields sharing a prefix can fall in separate value ranges.
     */
    public static final int count_tv_title = 2131034466;
    public static final int course = 2131034941;
    public static final int courselayout = 2131034229;
    public static final int coursetext = 2131034230;
    /**
     * current_dialog_tv_maxprice (2131034702), current_dialog_tv_lastprice (2131034703),
     * current_dialog_et_price (2131034704), current_dialog_tv_ok (2131034705) and current_lv_rule
     * (2131034706) are consecutive. rl_close is 2131034701 and finishactivity is 2131034707, which
     * bound the run on either side.
     */
    public static final int current_dialog_et_price = 2131034704;
    public static final int current_dialog_tv_lastprice = 2131034703;
    public static final int current_dialog_tv_maxprice = 2131034702;
    public static final int current_dialog_tv_ok = 2131034705;
    public static final int current_lv_rule = 2131034706;
    public static final int current_rate = 2131035057;
    /**
     * current_tv_state to current_tv_buy hold 2131034888 to 2131034892. normal_tv_state to
     * normal_tv_buy continue directly at 2131034893 to 2131034897, so the two groups occupy one
     * unbroken run of ten values.
     */
    public static final int current_tv_buy = 2131034892;
    public static final int current_tv_maxprice = 2131034890;
    public static final int current_tv_myprice = 2131034891;
    public static final int current_tv_state = 2131034888;
    public static final int current_tv_time = 2131034889;
    public static final int cusevaback = 2131034372;
    public static final int cusevaframelayout = 2131034373;
    public static final int cusevaulation = 2131034539;
    public static final int customer = 2131034268;
    public static final int customername = 2131034269;
    public static final int custracing = 2131034540;
    public static final int day = 2131034967;
    public static final int dealback = 2131034374;
    public static final int dealer_sv = 2131034830;
    public static final int dealercoll_iv_logo = 2131034647;
    public static final int dealercoll_iv_rz = 2131034648;
    public static final int dealercoll_ll_current = 2131034751;
    public static final int dealercoll_tv_city = 2131034653;
    public static final int dealercoll_tv_currentmax = 2131034752;
    public static final int dealercoll_tv_currentmy = 2131034753;
    public static final int dealercoll_tv_long = 2131034652;
    public static final int dealercoll_tv_money = 2131034650;
    public static final int dealercoll_tv_name = 2131034649;
    public static final int dealercoll_tv_time = 2131034651;
    public static final int dealermain_bi = 2131034643;
    public static final int dealermain_gv = 2131034839;
    public static final int dealermain_iv_logo = 2131034832;
    public static final int dealermain_lv = 2131034836;
    public static final int dealermain_rl_emptygv = 2131034840;
    public static final int dealermain_rl_seller = 2131034838;
    public static final int dealermain_tv_address = 2131034833;
    public static final int dealermain_tv_allcar = 2131034837;
    public static final int dealermain_tv_currnum = 2131034835;
    public static final int dealermain_tv_name = 2131034644;
    public static final int dealermain_tv_phone = 2131034645;
    public static final int dealermain_tv_sellnum = 2131034834;
    public static final int dealername = 2131034538;
    public static final int deallayout = 2131034341;
    public static final int dealnumlayout = 2131034813;
    public static final int dealnumtext = 2131034814;
    public static final int dealtime = 2131034264;
    public static final int dealtimetext = 2131034265;
    public static final int default_car_name = 2131034666;
    public static final int default_carno = 2131034667;
    public static final int default_carprice = 2131034669;
    public static final int default_text = 2131034923;
    public static final int defult_carimage = 2131034664;
    public static final int dell = 2131034343;
    public static final int dialog_view = 2131034674;
    public static final int dinormal_lv_rule = 2131035041;
    public static final int disableHome = 2131034140;
    public static final int disabled = 2131034156;
    public static final int dot2 = 2131034555;
    public static final int driverlicpic = 2131034777;
    public static final int drivinglicense = 2131034475;
    public static final int drivinglicpic = 2131034778;
    public static final int ealdetail = 2131034628;
    public static final int edtInput = 2131034749;
    public static final int elv = 2131034841;
    public static final int elv_iv_arrow = 2131034757;
    public static final int elv_ll = 2131034754;
    public static final int elv_tv_number = 2131034755;
    public static final int elv_tv_time = 2131034756;
    public static final int emplee = 2131034262;
    public static final int empleetext = 2131034263;
    public static final int evaluation_et_eva = 2131034714;
    public static final int evaluation_iv_attitude = 2131034716;
    public static final int evaluation_iv_bussiness = 2131034718;
    public static final int evaluation_iv_work = 2131034720;
    public static final int evaluation_ll_attitude = 2131034715;
    public static final int evaluation_ll_bussiness = 2131034717;
    public static final int evaluation_ll_work = 2131034719;
    /**
     * The evaluation_* values from 2131034708 to 2131034721 are consecutive and alternate in
     * pairs: ss_attitude is 708 and tv_attitude is 709, then business at 710 and 711, then work at
     * 712 and 713. evaluation_ss_score is far away at 2131034130.
     */
    public static final int evaluation_ss_attitude = 2131034708;
    public static final int evaluation_ss_business = 2131034710;
    /**
     * evaluation_ss_score is 2131034130, one above star5 (2131034129). It therefore ends the
     * consecutive run that star1 starts at 2131034125.
     */
    public static final int evaluation_ss_score = 2131034130;
    public static final int evaluation_ss_work = 2131034712;
    public static final int evaluation_tv_attitude = 2131034709;
    public static final int evaluation_tv_business = 2131034711;
    public static final int evaluation_tv_publish = 2131034721;
    public static final int evaluation_tv_work = 2131034713;
    public static final int fabulayout = 2131035062;
    public static final int fabutime = 2131035063;
    public static final int fail = 2131034346;
    public static final int finalprice = 2131035091;
    public static final int finishactivity = 2131034707;
    public static final int first_image = 2131034957;
    public static final int fl = 2131034319;
    public static final int foot_address = 2131035048;
    public static final int foot_shops = 2131035046;
    public static final int foot_telephone = 2131035047;
    public static final int footviews = 2131034379;
    public static final int fpricelayout = 2131034799;
    public static final int fpricetext = 2131034800;
    public static final int fromcamera = 2131034312;
    public static final int fromphoto = 2131034311;
    /**
     * front (2131034765), behind (2131034766), leftfront (2131034767), rightfront (2131034768),
     * leftbehind (2131034769), rightbehind (2131034770) and side (2131034771) are consecutive.
     * They are declared in several places.
     */
    public static final int front = 2131034765;
    public static final int full_vp = 2131034499;
    public static final int gallery_image = 2131034548;
    public static final int gallery_tv = 2131034960;
    public static final int gallerypop = 2131034547;
    public static final int gaslayout = 2131034806;
    public static final int gastext = 2131034807;
    public static final int gender = 2131034351;
    public static final int getpic = 2131034310;
    public static final int gotoshopingpage = 2131034541;
    public static final int goumailayout = 2131035065;
    public static final int goumaitime = 2131035066;
    /**
     * gridview (2131034121), webview (2131034122), scrollview (2131034123) and selected_view
     * (2131034124) are consecutive values whose declarations are spread across the class.
     */
    public static final int gridview = 2131034121;
    public static final int homeAsUp = 2131034141;
    public static final int home_pop_gallery_mark = 2131034387;
    public static final int homeframelayout = 2131034228;
    public static final int hour = 2131034968;
    public static final int housekeeper = 2131034659;
    public static final int housekeeper_ll_tocount = 2131034829;
    public static final int housekeeper_ll_tocustom = 2131034828;
    public static final int housekeeper_ll_tooutstock = 2131034827;
    public static final int housekeeper_ll_tostock = 2131034826;
    public static final int icon1 = 2131034656;
    public static final int icon2 = 2131034658;
    public static final int icon3 = 2131034660;
    public static final int icon4 = 2131034662;
    public static final int iconcheck = 2131034926;
    public static final int icondefault = 2131034924;
    public static final int identify = 2131034365;
    public static final int imageRemoveBtn = 2131035081;
    public static final int imageView = 2131035080;
    public static final int imagepicker_item = 2131034546;
    public static final int imagesLinearLayout = 2131035077;
    public static final int imgCarPicter = 2131034364;
    public static final int imgImageViewPV = 2131034959;
    public static final int inner_et_yangshengqi = 2131034748;
    /**
     * The inner_tb_* and outer_tb_* prefixes do not mark separate ranges. outer_tb_diandongtiaojie
     * to outer_tb_quanjing hold 2131034586 to 2131034593, and inner_tb_shachefuzhu follows at
     * 2131034594, where an inner_tb_* run begins and goes on to inner_tb_dingsuxunhang at
     * 2131034606.
     */
    public static final int inner_tb_abs = 2131034595;
    public static final int inner_tb_cheshenwendingkongzhi = 2131034597;
    public static final int inner_tb_chezaibingxiang = 2131034983;
    public static final int inner_tb_chezaidianshi = 2131034744;
    public static final int inner_tb_daoche = 2131034559;
    public static final int inner_tb_daocheleida = 2131034562;
    public static final int inner_tb_diandongtiaojie = 2131034760;
    public static final int inner_tb_diandongzuoyiyiji = 2131035116;
    public static final int inner_tb_dingsuxunhang = 2131034606;
    public static final int inner_tb_dingweihudongfuwu = 2131034739;
    public static final int inner_tb_disanpai = 2131035122;
    public static final int inner_tb_doupohuanjiang = 2131034599;
    public static final int inner_tb_duogongneng = 2131034761;
    public static final int inner_tb_fangxiangpantiaojie = 2131034759;
    public static final int inner_tb_fujiashi = 2131035114;
    public static final int inner_tb_gps = 2131034738;
    public static final int inner_tb_houpaiduli = 2131034979;
    public static final int inner_tb_houpaiyejing = 2131034745;
    public static final int inner_tb_houpaizuoyidiandongtiaojie = 2131035115;
    public static final int inner_tb_houpaizuoyifangdao = 2131035121;
    public static final int inner_tb_houpaizuoyijiare = 2131035118;
    public static final int inner_tb_houzuochufeng = 2131034980;
    public static final int inner_tb_huandang = 2131034762;
    public static final int inner_tb_hud = 2131034737;
    public static final int inner_tb_jiashizuo = 2131035113;
    public static final int inner_tb_kebianxuangua = 2131034600;
    public static final int inner_tb_kebianzhuanxiangbi = 2131034602;
    public static final int inner_tb_kongqitiaojie = 2131034982;
    public static final int inner_tb_kongqixuangua = 2131034601;
    public static final int inner_tb_lanya = 2131034743;
    public static final int inner_tb_neizhiyingpan = 2131034742;
    public static final int inner_tb_poche = 2131034561;
    public static final int inner_tb_qianyinlikongzhi = 2131034596;
    /**
     * inner_tb_quanjing (2131034560) and outer_tb_quanjing (2131034593) are separate fields 33
     * apart. Only the prefix tells them apart.
     */
    public static final int inner_tb_quanjing = 2131034560;
    public static final int inner_tb_renjijiaohu = 2131034741;
    public static final int inner_tb_shachefuzhu = 2131034594;
    /**
     * inner_tb_taiya through inner_tb_daocheleida hold 2131034556 to 2131034562. inner_et_qinang
     * follows at 2131034563, so the tb and et fields share one consecutive run.
     */
    public static final int inner_tb_taiya = 2131034556;
    public static final int inner_tb_waijieyinyuan = 2131034746;
    public static final int inner_tb_wendufenqu = 2131034981;
    public static final int inner_tb_wuyaoshi = 2131034558;
    /**
     * inner_tb_xingche (2131034736) through inner_et_yangshengqi (2131034748) form another run of
     * thirteen consecutive values. edtInput follows at 2131034749.
     */
    public static final int inner_tb_xingche = 2131034736;
    public static final int inner_tb_yeshi = 2131034747;
    public static final int inner_tb_yundongzuoyi = 2131035112;
    public static final int inner_tb_zhenpi = 2131034758;
    public static final int inner_tb_zhenpizuoyi = 2131035111;
    public static final int inner_tb_zhongkong = 2131034557;
    public static final int inner_tb_zhongkongtai = 2131034740;
    public static final int inner_tb_zhudongshache = 2131034603;
    public static final int inner_tb_zhudongzhuanxiangxitong = 2131034604;
    public static final int inner_tb_zidongkongtiao = 2131034978;
    public static final int inner_tb_zidongzhuche = 2131034598;
    public static final int inner_tb_zishiyingxunhang = 2131034605;
    public static final int inner_tb_zuoyianmo = 2131035120;
    public static final int inner_tb_zuoyitongfeng = 2131035119;
    public static final int inner_tv_anquan = 2131034407;
    public static final int inner_tv_canel = 2131034401;
    public static final int inner_tv_caokong = 2131034405;
    public static final int inner_tv_duomeiti = 2131034406;
    public static final int inner_tv_kongtiao = 2131034408;
    public static final int inner_tv_zuoyi = 2131034404;
    public static final int inoreoutstore = 2131034974;
    public static final int instorebutton = 2131035094;
    public static final int instorefra = 2131034400;
    public static final int insurance = 2131034480;
    public static final int insurancetext = 2131034481;
    public static final int intenttion = 2131034353;
    public static final int ischeck = 2131034665;
    /**
     * item1, item2 and item3 are the consecutive values 2131034621 to 2131034623. divider
     * (2131034620) sits just below them.
     */
    public static final int item1 = 2131034621;
    public static final int item2 = 2131034622;
    public static final int item3 = 2131034623;
    public static final int item_address = 2131034370;
    public static final int item_course = 2131034369;
    public static final int item_foot = 2131035045;
    public static final int item_part1 = 2131035053;
    public static final int item_time = 2131034368;
    public static final int item_year = 2131034977;
    public static final int itemlayout = 2131034970;
    public static final int iv = 2131034255;
    public static final int iv_msg = 2131034226;
    public static final int iv_tomsg = 2131034825;
    public static final int jiedai = 2131034356;
    public static final int jiedaifaile = 2131034359;
    public static final int jiedaisucess = 2131034358;
    public static final int leftbehind = 2131034769;
    public static final int leftfront = 2131034767;
    public static final int leftsight = 2131034775;
    public static final int lin_process = 2131034458;
    public static final int linear_update_button = 2131035098;
    public static final int linearfoot = 2131035101;
    public static final int linearheader = 2131035105;
    public static final int listMode = 2131034137;
    public static final int listframelayout = 2131034927;
    public static final int loading_pbPV = 2131034961;
    /**
     * login_ll (2131034410) through login_tv_switch (2131034418) are nine consecutive values, in
     * the numeric order ll, iv_logo, ll_input, et_name, et_pw, tv_lost, iv_login, iv_reg,
     * tv_switch.
     */
    public static final int login_et_name = 2131034413;
    public static final int login_et_pw = 2131034414;
    public static final int login_iv_login = 2131034416;
    public static final int login_iv_logo = 2131034411;
    public static final int login_iv_reg = 2131034417;
    public static final int login_ll = 2131034410;
    public static final int login_ll_input = 2131034412;
    public static final int login_tv_lost = 2131034415;
    public static final int login_tv_switch = 2131034418;
    public static final int logoImageView = 2131035085;
    public static final int look_evaluate = 2131035051;
    public static final int lv_defult = 2131034611;
    public static final int mainRelLayout = 2131035069;
    public static final int mainfootviews = 2131034388;
    public static final int mainpage = 2131034655;
    public static final int makephone = 2131034371;
    public static final int manualOnly = 2131034157;
    public static final int margin = 2131034165;
    public static final int mark_icon = 2131034646;
    public static final int mesback = 2131034521;
    public static final int message = 2131034389;
    public static final int middle = 2131034155;
    public static final int mileage_ll = 2131034987;
    public static final int mileage_tv_add = 2131034988;
    public static final int mileage_tv_change = 2131034990;
    public static final int mileage_tv_cost = 2131034989;
    public static final int mileage_tv_name = 2131034991;
    /**
     * mileage_tv_score (2131034986) through mileage_tv_time (2131034992) are consecutive. The
     * moneydeatils_tv_money, id and time fields continue at 2131034993 to 2131034995, and
     * msglist_* follows at 2131034996 to 2131034999.
     */
    public static final int mileage_tv_score = 2131034986;
    public static final int mileage_tv_time = 2131034992;
    public static final int min = 2131034969;
    public static final int moneydeatils_ll = 2131034321;
    public static final int moneydeatils_tv_count = 2131034860;
    public static final int moneydeatils_tv_debit = 2131034324;
    public static final int moneydeatils_tv_id = 2131034994;
    public static final int moneydeatils_tv_money = 2131034993;
    public static final int moneydeatils_tv_recharge = 2131034322;
    public static final int moneydeatils_tv_refund = 2131034323;
    public static final int moneydeatils_tv_time = 2131034995;
    public static final int month = 2131034966;
    public static final int msgdetails_ll_isbd = 2131034444;
    public static final int msgdetails_tv_agree = 2131034445;
    public static final int msgdetails_tv_content = 2131034443;
    public static final int msgdetails_tv_ignore = 2131034446;
    public static final int msgdetails_tv_name = 2131034441;
    public static final int msgdetails_tv_title = 2131034440;
    public static final int msglist_iv_read = 2131034999;
    public static final int msglist_tv_content = 2131034998;
    public static final int msglist_tv_name = 2131034996;
    public static final int msglist_tv_time = 2131034997;
    public static final int mycollect = 2131034873;
    public static final int myoutprice = 2131035012;
    public static final int never = 2131034149;
    public static final int no_onlien = 2131034306;
    public static final int no_online_text = 2131034307;
    public static final int nobund_tv_rule = 2131034861;
    public static final int nocontent = 2131034290;
    public static final int none = 2131034133;
    public static final int normal_et_price = 2131034722;
    public static final int normal_lv_rule = 2131034724;
    public static final int normal_tv_buy = 2131034897;
    public static final int normal_tv_minprice = 2131034895;
    public static final int normal_tv_myprice = 2131034896;
    public static final int normal_tv_ok = 2131034723;
    public static final int normal_tv_state = 2131034893;
    public static final int normal_tv_time = 2131034894;
    public static final int nostore = 2131034252;
    public static final int nowtime = 2131035005;
    public static final int offerback = 2131034461;
    public static final int offercarcity = 2131035010;
    public static final int offercarcourse = 2131035009;
    public static final int offercartime = 2131035008;
    public static final int offerframelayout = 2131034465;
    public static final int offshelves_tv_cancel = 2131034727;
    public static final int offshelves_tv_incar = 2131034728;
    public static final int offshelves_tv_yes = 2131034726;
    public static final int okImageView = 2131035083;
    public static final int ok_tv_content = 2131034687;
    public static final int online = 2131034304;
    public static final int online_text = 2131034305;
    /**
     * options1, options2 and options3 are 2131034962, 2131034963 and 2131034964. year (2131034965)
     * continues the run straight after options3.
     */
    public static final int options1 = 2131034962;
    public static final int options2 = 2131034963;
    public static final int options3 = 2131034964;
    public static final int optionspicker = 2131035026;
    public static final int other = 2131034309;
    public static final int otherface = 2131034857;
    public static final int outer_tb_chechuang = 2131034591;
    public static final int outer_tb_diandongtianchuang = 2131034592;
    public static final int outer_tb_diandongtiaojie = 2131034586;
    public static final int outer_tb_fangxuanmu = 2131034588;
    public static final int outer_tb_gaodu = 2131034672;
    /**
     * outer_tb_houbeixiang (2131035028), outer_tb_taojian (2131035029), outer_tb_xihemen
     * (2131035030) and outer_tb_yushua (2131035031) are consecutive. They lie far above the other
     * outer_tb_* values, which fall between 2131034586 and 2131034673.
     */
    public static final int outer_tb_houbeixiang = 2131035028;
    public static final int outer_tb_jiare = 2131034587;
    public static final int outer_tb_jiyi = 2131034590;
    public static final int outer_tb_led = 2131034671;
    public static final int outer_tb_qingxi = 2131034673;
    public static final int outer_tb_quanjing = 2131034593;
    public static final int outer_tb_taojian = 2131035029;
    public static final int outer_tb_xianqi = 2131034670;
    public static final int outer_tb_xihemen = 2131035030;
    public static final int outer_tb_yushua = 2131035031;
    public static final int outer_tb_zhedie = 2131034589;
    public static final int outer_tv_bei = 2131034610;
    public static final int outer_tv_canel = 2131034472;
    public static final int outer_tv_hou = 2131034608;
    public static final int outer_tv_lungu = 2131034609;
    public static final int outer_tv_save = 2131034473;
    public static final int outpricetime = 2131034576;
    public static final int outstock_tv_back = 2131034898;
    public static final int outstock_tv_buyfrom = 2131034902;
    public static final int outstock_tv_buyprice = 2131034901;
    public static final int outstock_tv_dealprice = 2131034899;
    public static final int outstock_tv_seller = 2131034900;
    public static final int outstorecancle = 2131034260;
    public static final int outstoreframe = 2131034272;
    public static final int outstorelayout = 2131034975;
    public static final int outstoreprice = 2131034976;
    public static final int outtimeprice = 2131035059;
    public static final int p_Framenum = 2131034950;
    public static final int p_address = 2131034955;
    public static final int p_brand = 2131034953;
    public static final int p_carbrand = 2131034948;
    public static final int p_carnum = 2131034949;
    public static final int p_identify = 2131034956;
    public static final int p_mainpic = 2131034947;
    public static final int p_price = 2131034954;
    public static final int paidtimelayout = 2131035004;
    public static final int part1 = 2131034434;
    public static final int part2 = 2131034437;
    public static final int part_second = 2131034581;
    public static final int payment_tv_buys = 2131035015;
    public static final int payment_tv_name = 2131035014;
    public static final int payment_tv_price = 2131035016;
    public static final int payment_tv_profit = 2131035017;
    public static final int payment_tv_time = 2131035018;
    public static final int peralluserframelayout = 2131034308;
    public static final int permesgenderlayout = 2131034423;
    public static final int permestelephone = 2131034422;
    public static final int person = 2131034661;
    public static final int personback = 2131034864;
    public static final int personcell_ll = 2131034451;
    public static final int personcell_tv_car = 2131034452;
    public static final int personcell_tv_shop = 2131034453;
    public static final int personmessage = 2131034862;
    public static final int pic1 = 2131035095;
    public static final int picwall_return = 2131034394;
    public static final int picwall_topbar = 2131034393;
    public static final int pindentify = 2131034849;
    public static final int pinprice = 2131034846;
    public static final int point = 2131034580;
    public static final int prece = 2131034211;
    public static final int progress22 = 2131034300;
    public static final int progress_text = 2131034925;
    public static final int propertylicense = 2131034476;
    public static final int protectcrash = 2131034929;
    /**
     * pullDownFromTop (2131034158), pullFromEnd (2131034159), pullFromStart (2131034160) and
     * pullUpFromBottom (2131034161) are consecutive, and flip follows at 2131034162.
     */
    public static final int pullDownFromTop = 2131034158;
    public static final int pullFromEnd = 2131034159;
    public static final int pullFromStart = 2131034160;
    public static final int pullUpFromBottom = 2131034161;
    /**
     * pull_to_refresh_image is 2131035020 and pull_to_refresh_progress is 2131035021.
     * pull_to_refresh_text (2131035022) comes before pull_to_refresh_sub_text (2131035023) in
     * value, though sub_text is declared first.
     */
    public static final int pull_to_refresh_image = 2131035020;
    public static final int pull_to_refresh_progress = 2131035021;
    public static final int pull_to_refresh_sub_text = 2131035023;
    public static final int pull_to_refresh_text = 2131035022;
    public static final int qqnum = 2131034430;
    public static final int realname = 2131034424;
    public static final int realtabcontent = 2131034325;
    public static final int receive = 2131034340;
    public static final int receivelayout = 2131034338;
    /**
     * recharge_ll_step1 (2131034482) through recharge_tv_ok (2131034494) are consecutive.
     * recharge_tv_next, declared separately, fills 2131034484. refund_et_money, refund_rl_down and
     * refund_tv_ok continue at 2131034495 to 2131034497.
     */
    public static final int recharge_et_money = 2131034483;
    public static final int recharge_iv_down = 2131034491;
    public static final int recharge_iv_up = 2131034493;
    public static final int recharge_ll_step1 = 2131034482;
    public static final int recharge_ll_step2 = 2131034485;
    public static final int recharge_rl_down = 2131034490;
    public static final int recharge_rl_up = 2131034492;
    public static final int recharge_tv_details = 2131034486;
    public static final int recharge_tv_getmoney = 2131034489;
    public static final int recharge_tv_id = 2131034488;
    public static final int recharge_tv_money = 2131034487;
    public static final int recharge_tv_ok = 2131034494;
    public static final int record_condition = 2131035054;
    public static final int record_part1 = 2131035052;
    public static final int record_title_back = 2131034375;
    public static final int refund_et_money = 2131034495;
    public static final int refund_rl_down = 2131034496;
    public static final int refund_tv_address = 2131034730;
    public static final int refund_tv_info = 2131034732;
    public static final int refund_tv_money = 2131034729;
    public static final int refund_tv_ok = 2131034497;
    public static final int refund_tv_phone = 2131034731;
    public static final int reg_et_infodaddress = 2131034634;
    public static final int reg_et_infoddealer = 2131034631;
    public static final int reg_et_infodemail = 2131034633;
    public static final int reg_et_infodid = 2131034636;
    public static final int reg_et_infodname = 2131034629;
    public static final int reg_et_infodphone = 2131034632;
    public static final int reg_et_infoname = 2131034880;
    public static final int reg_et_infophone = 2131034878;
    public static final int reg_et_phone = 2131034382;
    public static final int reg_et_pw = 2131034513;
    public static final int reg_et_ver = 2131034383;
    public static final int reg_et_verpw = 2131034514;
    public static final int reg_iv_backid = 2131034639;
    public static final int reg_iv_fuben = 2131034641;
    public static final int reg_iv_id = 2131034638;
    public static final int reg_iv_infobuy = 2131034885;
    public static final int reg_iv_infodcity = 2131034279;
    public static final int reg_iv_infoddealer = 2131034281;
    public static final int reg_iv_infodemail = 2131034285;
    public static final int reg_iv_infodid = 2131034637;
    public static final int reg_iv_infodname = 2131034277;
    public static final int reg_iv_infodphone = 2131034283;
    public static final int reg_iv_infoname = 2131034881;
    public static final int reg_iv_infophone = 2131034879;
    public static final int reg_iv_logo = 2131034640;
    public static final int reg_iv_next1 = 2131034385;
    public static final int reg_iv_okdealer = 2131034642;
    public static final int reg_iv_okpersonal = 2131034886;
    public static final int reg_iv_step = 2131034876;
    public static final int reg_iv_update = 2131034510;
    public static final int reg_ll_step1 = 2131034380;
    public static final int reg_ll_step2 = 2131034512;
    public static final int reg_ll_step3dealer = 2131034887;
    public static final int reg_ll_step3personal = 2131034877;
    public static final int reg_rl_step = 2131034381;
    public static final int reg_tv_infobuy = 2131034884;
    public static final int reg_tv_infodcity = 2131034630;
    public static final int reg_tv_infosex = 2131034882;
    public static final int reg_tv_jump = 2131034498;
    public static final int reg_tv_ok = 2131034734;
    public static final int reg_tv_ver = 2131034384;
    public static final int rel = 2131034502;
    public static final int remarks = 2131034815;
    public static final int report_ll = 2131034911;
    public static final int report_tv_appoin = 2131034913;
    /**
     * report_tv_one to report_tv_five hold 2131035035 to 2131035039 in the order one, two, three,
     * fore, five. They are declared in the order five, fore, one, three, two, so sorting these
     * names alphabetically does not sort their values.
     */
    public static final int report_tv_five = 2131035039;
    public static final int report_tv_fore = 2131035038;
    public static final int report_tv_money = 2131034912;
    public static final int report_tv_one = 2131035035;
    public static final int report_tv_three = 2131035037;
    public static final int report_tv_two = 2131035036;
    public static final int report_webview = 2131034922;
    public static final int reports_iv_rz = 2131034914;
    public static final int reports_tv_city = 2131034921;
    public static final int reports_tv_long = 2131034920;
    public static final int reports_tv_share = 2131034501;
    public static final int reports_tv_time = 2131034919;
    public static final int reports_tv_title = 2131034500;
    public static final int resultfaile = 2131034362;
    public static final int resultsucess = 2131034361;
    public static final int reveal = 2131034135;
    public static final int rightbehind = 2131034770;
    public static final int rightsight = 2131034776;
    public static final int rl = 2131034917;
    public static final int rl_close = 2131034701;
    public static final int rotate = 2131034163;
    public static final int roundimageview = 2131034865;
    public static final int rule_tv_key = 2131035042;
    public static final int rule_tv_value = 2131035043;
    public static final int rz_et_name = 2131034688;
    public static final int rz_et_ver = 2131034690;
    public static final int rz_tv_cartype = 2131034693;
    public static final int rz_tv_city = 2131034692;
    public static final int rz_tv_ver = 2131034691;
    public static final int savemes = 2131034261;
    public static final int savemessage = 2131034420;
    public static final int scroll = 2131034136;
    public static final int scrollview = 2131034123;
    public static final int scrollview_update = 2131035096;
    public static final int search_edit = 2131034390;
    public static final int searchbtn = 2131034504;
    public static final int second = 2131034574;
    public static final int selected_view = 2131034124;
    public static final int sell_record = 2131034377;
    public static final int sellcar_bi = 2131034568;
    public static final int sellcar_et_name = 2131034695;
    public static final int sellcar_et_number = 2131034699;
    public static final int sellcar_et_phone = 2131034696;
    public static final int sellcar_tv_cartype = 2131034698;
    public static final int sellcar_tv_money = 2131034571;
    public static final int sellcar_tv_ok = 2131034700;
    public static final int sellcar_tv_time = 2131034570;
    public static final int sellcarlist = 2131034439;
    public static final int sellpername = 2131034624;
    public static final int sellprice = 2131035093;
    public static final int set_maintenance_manual = 2131034478;
    public static final int set_purchase_tax = 2131034477;
    public static final int set_rl_about = 2131034511;
    public static final int set_rl_update = 2131034509;
    public static final int set_tv_loginout = 2131034508;
    public static final int set_vehicle_manual = 2131034479;
    public static final int seting = 2131034875;
    public static final int shadow_bottom = 2131034549;
    public static final int shop_all_user = 2131034520;
    public static final int shop_collect = 2131034449;
    public static final int shopallcarback = 2131034516;
    public static final int shopallcarframelayout = 2131034517;
    public static final int shopcoll_bi = 2131034616;
    public static final int shopcoll_tv_name = 2131034618;
    public static final int shopcoll_tv_number = 2131034619;
    public static final int shopercenter = 2131034863;
    public static final int shopingname = 2131035050;
    public static final int shopmesaddresslayout = 2131034524;
    public static final int shopmestelephone = 2131034527;
    public static final int shoptitle = 2131034328;
    public static final int showCustom = 2131034142;
    public static final int showHome = 2131034143;
    public static final int showTitle = 2131034144;
    public static final int side = 2131034771;
    public static final int slide_id_front_view = 2131034112;
    public static final int slide_id_left_back_view = 2131034113;
    public static final int slidingframelayout = 2131035088;
    public static final int slidingmenumain = 2131035089;
    public static final int split_action_bar = 2131034170;
    public static final int star = 2131034626;
    /**
     * star1 to star5 are the consecutive values 2131034125 to 2131034129. With these values, star1
     * + 4 equals star5, but nothing in this class keeps the five values adjacent if any of them
     * changes.
     */
    public static final int star1 = 2131034125;
    public static final int star2 = 2131034126;
    public static final int star3 = 2131034127;
    public static final int star4 = 2131034128;
    public static final int star5 = 2131034129;
    public static final int starnum = 2131034627;
    public static final int state = 2131035006;
    public static final int stockcar_rl = 2131034908;
    public static final int stockcar_tv_buyfrom = 2131034907;
    public static final int stockcar_tv_buyprice = 2131034906;
    public static final int stockcar_tv_day = 2131034909;
    /**
     * stockcar_tv_states (2131034903) through stockcar_tv_update (2131034910) are consecutive.
     * They follow directly on outstock_tv_back through outstock_tv_buyfrom, which hold 2131034898
     * to 2131034902.
     */
    public static final int stockcar_tv_offshelves = 2131034904;
    public static final int stockcar_tv_sellprice = 2131034905;
    public static final int stockcar_tv_states = 2131034903;
    public static final int stockcar_tv_update = 2131034910;
    public static final int storage_et_price = 2131034725;
    public static final int storage_tb = 2131034735;
    public static final int storeback = 2131034396;
    public static final int storenum = 2131034398;
    public static final int succlayout = 2131034357;
    public static final int sure = 2131034932;
    public static final int t1 = 2131034918;
    public static final int tabMode = 2131034139;
    public static final int takeprice = 2131035013;
    public static final int text2 = 2131034336;
    public static final int text3 = 2131034339;
    public static final int text4 = 2131034342;
    public static final int text5 = 2131034345;
    public static final int textCounterTextView = 2131035075;
    public static final int textEditText = 2131035073;
    public static final int text_downloading = 2131034564;
    public static final int text_update_content = 2131035097;
    public static final int thelastprice = 2131035011;
    public static final int timepicker = 2131035027;
    public static final int tipTextView = 2131034733;
    public static final int titleEditText = 2131035071;
    public static final int titleLayout = 2131035070;
    public static final int title_back = 2131034543;
    public static final int title_text1 = 2131034544;
    public static final int title_text2 = 2131034545;
    public static final int titlename = 2131034397;
    public static final int toviplayout = 2131034431;
    public static final int transmissionlayout = 2131034808;
    public static final int transmissiontext = 2131034809;
    public static final int turn01 = 2131034817;
    public static final int turn05 = 2131034803;
    /**
     * The turn* numbers do not follow their values. turn1, turn2 and turn3 are 2131034208 to
     * 2131034210, prece takes 2131034211, turn4 and turn5 are 2131034212 and 2131034213, and then
     * come turn9 (2131034214) and turn10 (2131034215). turn6, turn7 and turn8 lie further up, at
     * 2131034241, 2131034244 and 2131034247.
     */
    public static final int turn1 = 2131034208;
    public static final int turn10 = 2131034215;
    public static final int turn11 = 2131034812;
    public static final int turn2 = 2131034209;
    public static final int turn3 = 2131034210;
    public static final int turn4 = 2131034212;
    public static final int turn5 = 2131034213;
    public static final int turn6 = 2131034241;
    public static final int turn7 = 2131034244;
    public static final int turn8 = 2131034247;
    public static final int turn9 = 2131034214;
    public static final int turnright = 2131035067;
    public static final int turnright2 = 2131035064;
    public static final int tv = 2131034750;
    public static final int tv_title = 2131034320;
    public static final int txtCarName = 2131034366;
    public static final int txtCarPrice = 2131034367;
    public static final int txt_group = 2131034946;
    public static final int typelayout = 2131034805;
    public static final int typetext = 2131034240;
    public static final int ulistintention = 2131034551;
    public static final int uliststate = 2131034554;
    public static final int update_progress = 2131034565;
    public static final int uptovip = 2131034867;
    public static final int uptovipback = 2131034542;
    public static final int useLogo = 2131034145;
    public static final int useringlayout = 2131034245;
    public static final int useringtext = 2131034246;
    public static final int usetypelayout = 2131034810;
    public static final int usetypetext = 2131034811;
    public static final int vipicon = 2131034868;
    public static final int viptext = 2131034869;
    public static final int vp = 2131034386;
    public static final int vp_rl = 2131034915;
    public static final int warehousebutton = 2131034577;
    public static final int webview = 2131034122;
    public static final int xlistview = 2131034470;
    /**
     * xlistview_footer_content (2131035102), xlistview_footer_progressbar (2131035103) and
     * xlistview_footer_hint_textview (2131035104) follow linearfoot (2131035101). linearheader
     * (2131035105) then leads the xlistview_header_* values.
     */
    public static final int xlistview_footer_content = 2131035102;
    public static final int xlistview_footer_hint_textview = 2131035104;
    public static final int xlistview_footer_progressbar = 2131035103;
    /**
     * The xlistview_header_* values run content (2131035106), text (2131035107), hint_textview
     * (2131035108), arrow (2131035109) and progressbar (2131035110). The header progressbar is
     * therefore the highest of these, although it is declared last only by coincidence of
     * alphabetical order.
     */
    public static final int xlistview_header_arrow = 2131035109;
    public static final int xlistview_header_content = 2131035106;
    public static final int xlistview_header_hint_textview = 2131035108;
    public static final int xlistview_header_progressbar = 2131035110;
    public static final int xlistview_header_text = 2131035107;
    /**
     * years is 2131034943 and is a separate field from year (2131034965). It sits between
     * choosecourse (2131034942) and chooseage (2131034944), so the two names differ by one letter
     * and their values by 22.
     */
    public static final int years = 2131034943;
}
