package ir.eldaria.client;

/** Application resources. */
public final class R {

  private R() {}

  /** Animation resources. */
  public static final class anim {
    private anim() {}

    public static final int appear = 2130771980;
    public static final int bounce = 2130771981;
    public static final int fadein = 2130771998;
    public static final int fadein_sholder_hundred = 2130771999;
    public static final int fadeout = 2130772000;
    public static final int fadeout_sho = 2130772001;
    public static final int fadeout_sholder = 2130772002;
    public static final int fadeout_sholder_hundred = 2130772003;
    public static final int fadeout_zero = 2130772004;
    public static final int from_bottom = 2130772006;
    public static final int grow = 2130772007;
    public static final int left_long = 2130772008;
    public static final int popup_hide = 2130772028;
    public static final int popup_show = 2130772029;
    public static final int push_down_in = 2130772030;
    public static final int push_down_out = 2130772031;
    public static final int push_left_in = 2130772032;
    public static final int push_left_out = 2130772033;
    public static final int push_right_in = 2130772034;
    public static final int push_right_out = 2130772035;
    public static final int push_up_in = 2130772036;
    public static final int push_up_in_sisad = 2130772037;
    public static final int push_up_out = 2130772038;
    public static final int right_long = 2130772039;
    public static final int rotation = 2130772040;
    public static final int scale_down = 2130772041;
    public static final int scale_from = 2130772042;
    public static final int scale_from_long = 2130772043;
    public static final int scale_to = 2130772044;
    public static final int scale_up = 2130837581;
    public static final int shake = 2130772046;
    public static final int shrink_grow_to_miidle = 2130772047;
    public static final int shrink_to_miidle = 2130772048;
    public static final int slide_down = 2130772049;
    public static final int slide_right = 2130772050;
    public static final int testanim = 2130772051;
    public static final int testanimshort = 2130772052;
    public static final int testanimshortkeft = 2130772053;
    public static final int to_bottom = 2130772054;
  }

  /** Color resources. */
  public static final class color {
    private color() {}

    public static final int black = 2131034145;
    public static final int gray0 = 2131034223;
    public static final int gray1 = 2131034224;
    public static final int gray2 = 2131034225;
    public static final int gray3 = 2131034226;
    public static final int gray4 = 2131034227;
    public static final int green_light = 2131034228;
    public static final int history = 2131034231;
    public static final int ic_launcher_background = 2131034232;
    public static final int navigation_menu = 2131034857;
    public static final int primary = 2131034861;
    public static final int primary_shade = 2131034866;
    public static final int primary_tine = 2131034871;
    public static final int primary_tine_light = 2131034872;
    public static final int red = 2131034873;
    public static final int red_light = 2131034874;
    public static final int red_shade = 2131034875;
    public static final int red_tine = 2131034876;
    public static final int red_tint = 2131034877;
    public static final int secondary = 2131034880;
    public static final int secondary_middle = 2131034881;
    public static final int secondary_shade = 2131034882;
    public static final int secondary_tint = 2131034887;
    public static final int stroke = 2131034888;
    public static final int transparent = 2131034897;
    public static final int white = 2131034923;
  }

  /** Dimension resources. */
  public static final class dimen {
    private dimen() {}

    public static final int button_height = 2131099730;
    public static final int fab_margin = 2131099797;
  }

  /** Drawable resources. */
  public static final class drawable {
    private drawable() {}

    public static final int about = 2131165304;
    public static final int arrow_left = 2131165305;
    public static final int arrow_left_back = 2131165306;
    public static final int avatar_sample = 2131165307;
    public static final int baseline_close_fullscreen_24 = 2131165310;
    public static final int baseline_crop_square_24 = 2131165311;
    public static final int baseline_done_24 = 2131165312;
    public static final int baseline_keyboard_arrow_down_24 = 2131165313;
    public static final int baseline_keyboard_arrow_up_24 = 2131165314;
    public static final int baseline_open_in_full_24 = 2131165315;
    public static final int bell = 2131165316;
    public static final int box_blue = 2131165318;
    public static final int box_error = 2131165319;
    public static final int box_gray = 2131165320;
    public static final int box_gray_history = 2131165321;
    public static final int box_green = 2131165322;
    public static final int box_red = 2131165323;
    public static final int box_red_tint = 2131165324;
    public static final int circle_green = 2131165335;
    public static final int circle_red = 2131165336;
    public static final int circle_stroke = 2131165337;
    public static final int circle_stroke_white = 2131165338;
    public static final int circle_tick = 2131165339;
    public static final int close = 2131165340;
    public static final int connection_item = 2131165360;
    public static final int crash_error = 2131165361;
    public static final int dialog_handler = 2131165368;
    public static final int dialog_header = 2131165369;
    public static final int edt_back = 2131165370;
    public static final int edt_back_gray = 2131165371;
    public static final int end_point = 2131165372;
    public static final int failed_icon = 2131165373;
    public static final int google = 2131165375;
    public static final int gradient_primary = 2131165378;
    public static final int gradient_red = 2131165379;
    public static final int gradient_secondary = 2131165380;
    public static final int half_circle = 2131165381;
    public static final int half_circle_reverse = 2131165382;
    public static final int headphone = 2131165383;
    public static final int home = 2131165384;
    public static final int ic_action_info = 2131165385;
    public static final int ic_arrow_next = 2131165390;
    public static final int ic_back_button = 2131165391;
    public static final int ic_center_all = 2131165398;
    public static final int ic_chat = 2131165399;
    public static final int ic_delivering = 2131165402;
    public static final int ic_done = 2131165403;
    public static final int ic_edit = 2131165404;
    public static final int ic_error_info = 2131165405;
    public static final int ic_full_screen = 2131165406;
    public static final int ic_full_screen_off = 2131165407;
    public static final int ic_history = 2131165408;
    public static final int ic_launcher_background = 2131165410;
    public static final int ic_launcher_foreground = 2131165411;
    public static final int ic_location = 2131165413;
    public static final int ic_marker_temp = 2131165417;
    public static final int ic_message = 2131165422;
    public static final int ic_messages_icon = 2131165423;
    public static final int ic_minimize = 2131165424;
    public static final int ic_minimize_icon = 2131165425;
    public static final int ic_multi_request = 2131165430;
    public static final int ic_permission = 2131165431;
    public static final int ic_sos_foreground = 2131165438;
    public static final int ic_start_foreground = 2131165439;
    public static final int ic_stat_notify = 2131165440;
    public static final int ic_stop_foreground = 2131165441;
    public static final int ic_tick = 2131165444;
    public static final int ic_triangle_top = 2131165447;
    public static final int ic_vibration = 2131165448;
    public static final int img_marker_red_dot = 2131165449;
    public static final int info_triangle = 2131165450;
    public static final int iran = 2131165451;
    public static final int line_dot = 2131165452;
    public static final int line_factor = 2131165453;
    public static final int load_image = 2131165454;
    public static final int loading = 2131165455;
    public static final int loading_image_white = 2131165468;
    public static final int location = 2131165469;
    public static final int map = 2131165482;
    public static final int marker_1 = 2131165483;
    public static final int marker_10 = 2131165484;
    public static final int marker_2 = 2131165485;
    public static final int marker_3 = 2131165486;
    public static final int marker_4 = 2131165487;
    public static final int marker_5 = 2131165488;
    public static final int marker_6 = 2131165489;
    public static final int marker_7 = 2131165490;
    public static final int marker_8 = 2131165491;
    public static final int marker_9 = 2131165492;
    public static final int menu = 2131165505;
    public static final int menu_box = 2131165506;
    public static final int menu_search = 2131165507;
    public static final int menu_star = 2131165508;
    public static final int menu_star_selected = 2131165509;
    public static final int mobile = 2131165510;
    public static final int no_image = 2131165553;
    public static final int note = 2131165554;
    public static final int outline_call_24 = 2131165572;
    public static final int outline_exit = 2131165573;
    public static final int path_icon = 2131165574;
    public static final int profile_icon = 2131165578;
    public static final int question_circle = 2131165582;
    public static final int rec_stroke = 2131165583;
    public static final int rotate_left = 2131165584;
    public static final int setting = 2131165586;
    public static final int share = 2131165587;
    public static final int start_marker = 2131165590;
    public static final int start_point = 2131165591;
    public static final int succ_icon = 2131165592;
    public static final int update = 2131165616;
    public static final int user = 2131165617;
  }

  /** Font resources. */
  public static final class font {
    private font() {}

    public static final int iran_sans_black = 2131230720;
    public static final int iran_sans_bold = 2131230721;
    public static final int iran_sans_demibold = 2131230722;
    public static final int iran_sans_extrabold = 2131230723;
    public static final int iran_sans_light = 2131230724;
    public static final int iran_sans_medium = 2131230725;
    public static final int iran_sans_regular = 2131230726;
    public static final int iran_sans_thin = 2131230727;
    public static final int iran_sans_ultralight = 2131230728;
  }

  /** ID resources. */
  public static final class id {
    private id() {}

    public static final int actionOtpSelectSystem = 2131296338;
    public static final int actionProfile = 2131296339;
    public static final int actionSelectSystemToOtp = 2131296340;
    public static final int action_Login_Otp = 2131296342;
    public static final int action_Otp_Login = 2131296343;
    public static final int action_bazzar = 2131296351;
    public static final int action_explore = 2131296355;
    public static final int action_fragmentMain_to_fragmentProfile = 2131296356;
    public static final int action_fragmentProfile_to_fragmentMain = 2131296357;
    public static final int action_login_select = 2131296359;
    public static final int action_to_history = 2131296366;
    public static final int action_to_home = 2131296367;
    public static final int action_to_profile = 2131296368;
    public static final int bottomBar = 2131296399;
    public static final int btnAccept = 2131296406;
    public static final int btnAdd = 2131296407;
    public static final int btnCall = 2131296408;
    public static final int btnClose = 2131296409;
    public static final int btnDone = 2131296410;
    public static final int btnHelp = 2131296411;
    public static final int btnLogin = 2131296412;
    public static final int btnMissionMoreInfo = 2131296413;
    public static final int btnMoreInfo = 2131296414;
    public static final int btnMoreMessageInfo = 2131296415;
    public static final int btnNextStepFlow = 2131296416;
    public static final int btnProblemText = 2131296417;
    public static final int btnRouteText = 2131296418;
    public static final int btnSend = 2131296419;
    public static final int btnSendCode = 2131296420;
    public static final int btnSetting = 2131296421;
    public static final int btnStart = 2131296422;
    public static final int btnSubmit = 2131296423;
    public static final int btnSubmitRequest = 2131296424;
    public static final int btnSupportText = 2131296425;
    public static final int cardDestination = 2131296437;
    public static final int cardOrigin = 2131296438;
    public static final int cardRequest = 2131296439;
    public static final int cardStatus = 2131296440;
    public static final int crashManualOption = 2131296483;
    public static final int crdBack = 2131296484;
    public static final int crdCenter = 2131296485;
    public static final int crdConnection = 2131296486;
    public static final int crdGps = 2131296487;
    public static final int crdNewMission = 2131296488;
    public static final int crdNewMissionDetail = 2131296489;
    public static final int crdNews = 2131296490;
    public static final int crdNext = 2131296491;
    public static final int crdNoOrder = 2131296492;
    public static final int crdOnline = 2131296493;
    public static final int crdOrder = 2131296494;
    public static final int crdRoute = 2131296495;
    public static final int crdSuccess = 2131296496;
    public static final int crdTop = 2131296497;
    public static final int customToolbar = 2131296501;
    public static final int edtAddress = 2131296553;
    public static final int edtCode = 2131296554;
    public static final int edtComment = 2131296555;
    public static final int edtDescription = 2131296556;
    public static final int edtEmail = 2131296557;
    public static final int edtFirstName = 2131296558;
    public static final int edtHomePhone = 2131296559;
    public static final int edtLastName = 2131296560;
    public static final int edtMobile = 2131296561;
    public static final int edtOtp = 2131296562;
    public static final int edtCapacity = 2131296568;
    public static final int edtChassisCode = 2131296569;
    public static final int edtEngineCode = 2131296570;
    public static final int edtEngineVolume = 2131296571;
    public static final int edtNationalCode = 2131296572;
    public static final int edtRegCode = 2131296573;
    public static final int edtRegCode3 = 2131296574;
    public static final int edtRegCode5 = 2131296575;
    public static final int edtVehicleColor = 2131296576;
    public static final int edtVehicleModel = 2131296577;
    public static final int edtVehicleType = 2131296578;
    public static final int edtVinCode = 2131296579;
    public static final int fragmentHistory = 2131296588;
    public static final int fragmentLogin = 2131296589;
    public static final int fragmentMain = 2131296590;
    public static final int fragmentOtp = 2131296591;
    public static final int fragmentProfile = 2131296592;
    public static final int fragmentSelectSystem = 2131296593;
    public static final int frmAvatar = 2131296595;
    public static final int frmContainer = 2131296596;
    public static final int frmMulti = 2131296597;
    public static final int headerBar = 2131296616;
    public static final int imgAbout = 2131296638;
    public static final int imgBack = 2131296639;
    public static final int imgClose = 2131296640;
    public static final int imgCloseNews = 2131296641;
    public static final int imgConnection = 2131296642;
    public static final int imgCrash = 2131296643;
    public static final int imgDone = 2131296644;
    public static final int imgExit = 2131296645;
    public static final int imgFakeMap = 2131296646;
    public static final int imgHandler = 2131296647;
    public static final int imgListArrow = 2131296648;
    public static final int imgLoading = 2131296649;
    public static final int imgLocation = 2131296650;
    public static final int imgLogo = 2131296651;
    public static final int imgMaximize = 2131296652;
    public static final int imgMenu = 2131296653;
    public static final int imgMenuHomeActive = 2131296654;
    public static final int imgMenuHomeDisable = 2131296655;
    public static final int imgMenuListActive = 2131296656;
    public static final int imgMenuListDisable = 2131296657;
    public static final int imgMenuMessagesActive = 2131296658;
    public static final int imgMenuMessagesDisable = 2131296659;
    public static final int imgMenuProfile = 2131296660;
    public static final int imgMenuProfileActive = 2131296661;
    public static final int imgMinimize = 2131296662;
    public static final int imgNote = 2131296663;
    public static final int imgNotif = 2131296664;
    public static final int imgQuestion = 2131296665;
    public static final int imgReCenter = 2131296666;
    public static final int imgSetting = 2131296667;
    public static final int imgSetting2 = 2131296668;
    public static final int imgShare = 2131296669;
    public static final int imgStatus = 2131296670;
    public static final int imgStatusActivity = 2131296671;
    public static final int imgStatusBattery = 2131296672;
    public static final int imgStatusGps = 2131296673;
    public static final int imgStatusGpsBack = 2131296674;
    public static final int imgStatusNotification = 2131296675;
    public static final int imgStatusOrder = 2131296676;
    public static final int imgStatusServer = 2131296677;
    public static final int imgSupport = 2131296678;
    public static final int layout_root = 2131296694;
    public static final int linActivity = 2131296702;
    public static final int linAddress = 2131296703;
    public static final int linBattery = 2131296704;
    public static final int linCenterStatus = 2131296705;
    public static final int linCompleteProfile = 2131296706;
    public static final int linError = 2131296707;
    public static final int linExit = 2131296708;
    public static final int linGps = 2131296709;
    public static final int linGpsBack = 2131296710;
    public static final int linGpsStatus = 2131296711;
    public static final int linHeader = 2131296712;
    public static final int linLine = 2131296713;
    public static final int linMenu = 2131296714;
    public static final int linMenus = 2131296715;
    public static final int linMissionNavigation = 2131296716;
    public static final int linNotification = 2131296717;
    public static final int linOrderStatus = 2131296718;
    public static final int linPleaseOnline = 2131296719;
    public static final int linRoute = 2131296720;
    public static final int linStats = 2131296721;
    public static final int linTop = 2131296722;
    public static final int map = 2131296742;
    public static final int missionStatus = 2131296774;
    public static final int multiRequestOption = 2131296805;
    public static final int nav_graph = 2131296808;
    public static final int nav_host_fragment_activity_auth = 2131296809;
    public static final int notifDetail = 2131296826;
    public static final int notifIcon = 2131296827;
    public static final int notifTitle = 2131296828;
    public static final int progress = 2131296871;
    public static final int progressProfile = 2131296872;
    public static final int progressStatus = 2131296873;
    public static final int progressTimer = 2131296874;
    public static final int progress_mission = 2131296877;
    public static final int ratingBar = 2131296880;
    public static final int rbHeavy = 2131296887;
    public static final int rbNissan = 2131296888;
    public static final int rbWand = 2131296889;
    public static final int recyclerAddresses = 2131296892;
    public static final int recyclerMessages = 2131296893;
    public static final int recyclerMission = 2131296894;
    public static final int recyclerPayments = 2131296895;
    public static final int recyclerview = 2131296897;
    public static final int relCheckConnection = 2131296899;
    public static final int relContactSupport = 2131296900;
    public static final int relFavoriteAddresses = 2131296901;
    public static final int relHeader = 2131296902;
    public static final int relMain = 2131296903;
    public static final int relMenuHome = 2131296904;
    public static final int relMenuHomeDisable = 2131296905;
    public static final int relMenuList = 2131296906;
    public static final int relMenuListDisable = 2131296907;
    public static final int relMenuMessages = 2131296908;
    public static final int relMenuMessagesDisable = 2131296909;
    public static final int relMenuProfileActive = 2131296910;
    public static final int relMenuProfileDisable = 2131296911;
    public static final int relMissionDetail = 2131296912;
    public static final int relPaymentHistory = 2131296913;
    public static final int relPermission = 2131296914;
    public static final int relPrice = 2131296915;
    public static final int relProfile = 2131296916;
    public static final int relProfileEdit = 2131296917;
    public static final int relReceiver = 2131296918;
    public static final int relRegisterComplaint = 2131296919;
    public static final int relSetting = 2131296920;
    public static final int relSettingSound = 2131296921;
    public static final int relSupport = 2131296922;
    public static final int relTitle = 2131296923;
    public static final int relTop = 2131296924;
    public static final int relVehicleInfo = 2131296925;
    public static final int rgVehicleType = 2131296930;
    public static final int rooView = 2131296936;
    public static final int rootView = 2131296937;
    public static final int swipe = 2131297013;
    public static final int text = 2131297029;
    public static final int toast_layout_root = 2131297052;
    public static final int tvAppName = 2131297069;
    public static final int tvBackToEdit = 2131297070;
    public static final int tvBody = 2131297071;
    public static final int tvCenterNone = 2131297072;
    public static final int tvCenterStatus = 2131297073;
    public static final int tvCenterStatusDetail = 2131297074;
    public static final int tvCodeRemain = 2131297075;
    public static final int tvCountDown = 2131297076;
    public static final int tvDate = 2131297077;
    public static final int tvDateOfMessage = 2131297078;
    public static final int tvDateOfMission = 2131297079;
    public static final int tvDateTime = 2131297080;
    public static final int tvDescription = 2131297081;
    public static final int tvDest = 2131297082;
    public static final int tvDestDetail = 2131297083;
    public static final int tvDestName = 2131297084;
    public static final int tvDestTime = 2131297085;
    public static final int tvDestination = 2131297086;
    public static final int tvDetail = 2131297087;
    public static final int tvDone = 2131297088;
    public static final int tvErrorCount = 2131297089;
    public static final int tvFirstAddress = 2131297090;
    public static final int tvFrom = 2131297091;
    public static final int tvFromDetail = 2131297092;
    public static final int tvGpsNone = 2131297093;
    public static final int tvGpsStatus = 2131297094;
    public static final int tvGpsStatusDetail = 2131297095;
    public static final int tvHeader = 2131297096;
    public static final int tvHintUser = 2131297097;
    public static final int tvHourDeliver = 2131297098;
    public static final int tvHourGet = 2131297099;
    public static final int tvLastAddress = 2131297100;
    public static final int tvLine1 = 2131297101;
    public static final int tvLine11 = 2131297102;
    public static final int tvLine2 = 2131297103;
    public static final int tvLoadingTxt = 2131297104;
    public static final int tvLock = 2131297105;
    public static final int tvMenuDownload = 2131297106;
    public static final int tvMenuHome = 2131297107;
    public static final int tvMenuList = 2131297108;
    public static final int tvMenuMessages = 2131297109;
    public static final int tvMissionCount = 2131297110;
    public static final int tvMobile = 2131297111;
    public static final int tvName = 2131297112;
    public static final int tvNewsDetail = 2131297113;
    public static final int tvNewsTitle = 2131297114;
    public static final int tvNoItem = 2131297115;
    public static final int tvOnline = 2131297116;
    public static final int tvOrderNone = 2131297117;
    public static final int tvOrderStatus = 2131297118;
    public static final int tvOrderStatusDetail = 2131297119;
    public static final int tvOrigin = 2131297120;
    public static final int tvPaytype = 2131297121;
    public static final int tvPrice = 2131297122;
    public static final int tvReciever = 2131297123;
    public static final int tvRecieverTitle = 2131297124;
    public static final int tvReqNumber = 2131297125;
    public static final int tvReqNumberDetail = 2131297126;
    public static final int tvStartOnline = 2131297127;
    public static final int tvStatus = 2131297128;
    public static final int tvStatusActivity = 2131297129;
    public static final int tvStatusBack = 2131297130;
    public static final int tvStatusBattery = 2131297131;
    public static final int tvStatusGps = 2131297132;
    public static final int tvStatusNotification = 2131297133;
    public static final int tvTimer = 2131297134;
    public static final int tvTitle = 2131297135;
    public static final int tvTo = 2131297136;
    public static final int tvTotalPayments = 2131297137;
    public static final int tvVersion = 2131297138;
    public static final int viewPagerMain = 2131297148;
    public static final int viewPagerMissionDetail = 2131297149;
  }

  /** Layout resources. */
  public static final class layout {
    private layout() {}

    public static final int activity_auth = 2131492892;
    public static final int activity_main = 2131492893;
    public static final int activity_splash = 2131492894;
    public static final int adapter_delivery_code = 2131492895;
    public static final int adapter_list_with_arrow = 2131492896;
    public static final int adapter_messages = 2131492897;
    public static final int adapter_mission_history = 2131492898;
    public static final int custom_ui_bottom_bar = 2131492901;
    public static final int custom_ui_header_bar = 2131492902;
    public static final int custom_ui_notification = 2131492903;
    public static final int custom_ui_notification_fix = 2131492904;
    public static final int custom_ui_toast = 2131492905;
    public static final int dialog_check_connection = 2131492922;
    public static final int dialog_delivery_code = 2131492924;
    public static final int dialog_factor = 2131492925;
    public static final int dialog_list_with_arrow = 2131492926;
    public static final int dialog_loading = 2131492927;
    public static final int dialog_mission_cancel = 2131492928;
    public static final int dialog_mission_detail = 2131492929;
    public static final int dialog_mission_done = 2131492930;
    public static final int dialog_mission_list = 2131492931;
    public static final int dialog_permission = 2131492932;
    public static final int dialog_profile_complete = 2131492933;
    public static final int dialog_profile_select_setting = 2131492934;
    public static final int dialog_rating = 2131492935;
    public static final int dialog_setting = 2131492936;
    public static final int dialog_setting_main = 2131492937;
    public static final int dialog_profile_vehicle_edit = 2131492939;
    public static final int frg_favorite_addresses = 2131492942;
    public static final int frg_history = 2131492943;
    public static final int frg_home = 2131492944;
    public static final int frg_login = 2131492945;
    public static final int frg_messages = 2131492946;
    public static final int frg_otp = 2131492947;
    public static final int frg_payment_history = 2131492948;
    public static final int frg_profile = 2131492949;
    public static final int frg_select_system = 2131492950;
    public static final int list = 2131492954;
  }

  /** Menu resources. */
  public static final class menu {
    private menu() {}

    public static final int bottom_navigation_menu = 2131623936;
  }

  /** Mipmap resources. */
  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;
    public static final int ic_launcher_round = 2131689473;
    public static final int ic_sos = 2131689474;
    public static final int ic_start = 2131689475;
    public static final int ic_stop = 2131689476;
  }

  /** Navigation resources. */
  public static final class navigation {
    private navigation() {}

    public static final int nav_graph_auth = 2131755008;
    public static final int nav_graph_main = 2131755009;
  }

  /** Raw resources. */
  public static final class raw {
    private raw() {}

    public static final int neshan = 2131886081;
  }

  /** String resources. */
  public static final class string {
    private string() {}

    public static final int ERR_NO_NETWORK = 2131951616;
    public static final int ERR_SERVER_NOT_RESPONDING = 2131951617;
    public static final int ERR_SERVER_RESPONSE_CANT_PARSE = 2131951618;
    public static final int accept_order_test = 2131951648;
    public static final int activation_code_sent = 2131951650;
    public static final int activation_code_sent_email = 2131951651;
    public static final int active_load = 2131951652;
    public static final int app_name = 2131951654;
    public static final int app_status = 2131951655;
    public static final int avatar = 2131951657;
    public static final int avatar_change = 2131951658;
    public static final int avatar_delete = 2131951659;
    public static final int back = 2131951660;
    public static final int capacity = 2131951687;
    public static final int capacityHint = 2131951688;
    public static final int check_connection = 2131951692;
    public static final int check_connection_title = 2131951693;
    public static final int color_hint = 2131951695;
    public static final int color_title = 2131951696;
    public static final int connection_status = 2131951716;
    public static final int contact_support = 2131951717;
    public static final int default_web_client_id = 2131951729;
    public static final int dest = 2131951730;
    public static final int destNotApprove = 2131951731;
    public static final int destination_selection = 2131951733;
    public static final int dialog_loading_txt = 2131951734;
    public static final int done = 2131951744;
    public static final int done_otp = 2131951745;
    public static final int driver_accepted = 2131951746;
    public static final int editOtpCode = 2131951747;
    public static final int email = 2131951748;
    public static final int enter_national_code = 2131951749;
    public static final int err_not_online = 2131951750;
    public static final int err_otp = 2131951751;
    public static final int err_validate_user = 2131951752;
    public static final int exit_from_app = 2131951761;
    public static final int failed_mission_title = 2131951766;
    public static final int fake_map_content_desc = 2131951767;
    public static final int favorite_addresses = 2131951768;
    public static final int first_name = 2131951772;
    public static final int five_num_pelaque = 2131951773;
    public static final int from = 2131951785;
    public static final int fromNotApprove = 2131951786;
    public static final int gcm_defaultSenderId = 2131951787;
    public static final int global_backExit = 2131951789;
    public static final int global_exit_from_account = 2131951790;
    public static final int global_exit_question = 2131951791;
    public static final int global_exit_title = 2131951792;
    public static final int global_no = 2131951793;
    public static final int global_profile_avatar = 2131951794;
    public static final int global_profile_avatar_detail = 2131951795;
    public static final int global_yes = 2131951796;
    public static final int google_api_key = 2131951797;
    public static final int google_app_id = 2131951798;
    public static final int google_crash_reporting_api_key = 2131951799;
    public static final int google_storage_bucket = 2131951800;
    public static final int gps_status = 2131951801;
    public static final int granted = 2131951802;
    public static final int history = 2131951805;
    public static final int history_title = 2131951806;
    public static final int home = 2131951807;
    public static final int home_address = 2131951808;
    public static final int home_phone = 2131951809;
    public static final int info_off_meeting = 2131951812;
    public static final int insert_data = 2131951813;
    public static final int last_name = 2131951815;
    public static final int login = 2131951821;
    public static final int login_title = 2131951822;
    public static final int login_with_google = 2131951823;
    public static final int lorem_ipsum = 2131951824;
    public static final int malformed_data = 2131951841;
    public static final int menu_shortcuts = 2131951869;
    public static final int messages = 2131951870;
    public static final int mission_update = 2131951871;
    public static final int mission_update_cancel = 2131951872;
    public static final int mission_update_update = 2131951873;
    public static final int mnu_bazzar = 2131951874;
    public static final int mnu_portfolio = 2131951875;
    public static final int mnu_search = 2131951876;
    public static final int mnu_social = 2131951877;
    public static final int mobile = 2131951878;
    public static final int mobile_hint = 2131951879;
    public static final int mobile_or_email = 2131951880;
    public static final int moreInfo = 2131951881;
    public static final int more_info = 2131951882;
    public static final int more_option = 2131951883;
    public static final int more_profile = 2131951884;
    public static final int myProfile = 2131951947;
    public static final int name_hint = 2131951949;
    public static final int name_title = 2131951950;
    public static final int national_code = 2131951951;
    public static final int news_title = 2131951954;
    public static final int no_item = 2131951955;
    public static final int no_order_now = 2131951956;
    public static final int no_status = 2131951957;
    public static final int not_granted = 2131951959;
    public static final int off = 2131951961;
    public static final int offline = 2131951962;
    public static final int on = 2131951963;
    public static final int or = 2131951964;
    public static final int order_finished = 2131951965;
    public static final int origin_selection = 2131951966;
    public static final int otp_hint = 2131951967;
    public static final int otp_title = 2131951968;
    public static final int payment_history = 2131951974;
    public static final int pelak_number = 2131951975;
    public static final int pelaque_number = 2131951976;
    public static final int permission_title = 2131951978;
    public static final int please_be_online = 2131951979;
    public static final int please_select_system = 2131951980;
    public static final int profile = 2131951982;
    public static final int profile_complete = 2131951983;
    public static final int profile_user = 2131951984;
    public static final int project_id = 2131951985;
    public static final int rating_hint = 2131951987;
    public static final int rating_title = 2131951988;
    public static final int recent_mission = 2131951989;
    public static final int register_complaint = 2131951992;
    public static final int request_cargo = 2131951993;
    public static final int search = 2131951996;
    public static final int select_system = 2131952001;
    public static final int send_again_code = 2131952002;
    public static final int send_again_code_time = 2131952003;
    public static final int send_code_again = 2131952004;
    public static final int send_otp_code = 2131952005;
    public static final int server_connection = 2131952006;
    public static final int setting = 2131952011;
    public static final int setting_detail = 2131952012;
    public static final int setting_help_done = 2131952013;
    public static final int setting_title = 2131952014;
    public static final int share = 2131952015;
    public static final int share_detail = 2131952016;
    public static final int shasee_hint = 2131952017;
    public static final int shasee_num = 2131952018;
    public static final int shomare_hint = 2131952019;
    public static final int shortcut_sos = 2131952020;
    public static final int shortcut_start = 2131952021;
    public static final int shortcut_stop = 2131952022;
    public static final int showHelp = 2131952023;
    public static final int start_mission = 2131952027;
    public static final int status_loading = 2131952030;
    public static final int status_moving = 2131952031;
    public static final int status_payment = 2131952032;
    public static final int status_rating = 2131952033;
    public static final int status_send_fail = 2131952034;
    public static final int status_send_success = 2131952035;
    public static final int status_service_create = 2131952036;
    public static final int status_service_destroy = 2131952037;
    public static final int status_unloading = 2131952038;
    public static final int status_waiting_driver = 2131952039;
    public static final int submit_rating = 2131952040;
    public static final int success_item = 2131952041;
    public static final int success_mission_title = 2131952042;
    public static final int sucess_item_detail = 2131952043;
    public static final int support = 2131952045;
    public static final int supportDetail = 2131952046;
    public static final int support_number = 2131952047;
    public static final int this_month_report = 2131952048;
    public static final int three = 2131952049;
    public static final int three_num_pelaque = 2131952050;
    public static final int tipe_hint = 2131952051;
    public static final int tipe_hint_title = 2131952052;
    public static final int un_success = 2131952065;
    public static final int un_success_detail = 2131952066;
    public static final int unknown_time = 2131952068;
    public static final int user_data = 2131952069;
    public static final int username = 2131952070;
    public static final int vehicle_data = 2131952073;
    public static final int vehicle_detail = 2131952074;
    public static final int vehicle_info = 2131952075;
    public static final int vehicle_model = 2131952076;
    public static final int vehicle_service = 2131952077;
    public static final int vehicle_type = 2131952078;
    public static final int vehicle_type_heavy = 2131952079;
    public static final int vehicle_type_nissan = 2131952080;
    public static final int vehicle_type_wand = 2131952081;
    public static final int version_code = 2131952082;
    public static final int vin = 2131952083;
    public static final int vin_hint = 2131952084;
    public static final int wait = 2131952085;
    public static final int waiting_driver_confirmation = 2131952086;
    public static final int zero_item = 2131952087;
    public static final int zero_time = 2131952088;
  }

  /** Style resources. */
  public static final class style {
    private style() {}

    public static final int Base_Theme_ParsianNFT = 2132017272;
    public static final int BottomNavigationViewTextStyleActive = 2132017441;
    public static final int BottomNavigationViewTextStyleNormal = 2132017442;
    public static final int CustomBottomSheetDialogTheme = 2132017446;
    public static final int CustomBottomSheetStyle = 2132017447;
    public static final int CustomCardViewStyle = 2132017448;
    public static final int MineCustomTabText = 2132017483;
    public static final int ShapeAppearanceOverlay_card_custom_corners = 2132017610;
    public static final int TabLayoutTextStyle = 2132017611;
    public static final int Theme_ParsianNFT = 2132017834;
    public static final int my_textview = 2132018326;
  }

  /** Xml resources. */
  public static final class xml {
    private xml() {}

    public static final int backup_rules = 2132148224;
    public static final int data_extraction_rules = 2132148225;
    public static final int shortcuts = 2132148227;
  }
}
