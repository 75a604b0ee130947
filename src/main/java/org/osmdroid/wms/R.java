package org.osmdroid.wms;

public final class R {


    private R(){}
    public static final class string {
        private string(){}
        public static final int about = 2131951646;
        public static final int about_message = 2131951647;

        public static final int base = 2131951661;
        public static final int base_nl = 2131951662;
        public static final int bing = 2131951663;

        public static final int cacheManagerCancelBody = 2131951670;
        public static final int cacheManagerCancelTitle = 2131951671;
        public static final int cacheManagerCleanFailed = 2131951672;
        public static final int cacheManagerCleaningTitle = 2131951673;
        public static final int cacheManagerDownloadingTitle = 2131951674;
        public static final int cacheManagerFailed = 2131951675;
        public static final int cacheManagerHandlingMessage = 2131951676;
        public static final int cacheManagerNo = 2131951677;
        public static final int cacheManagerUnsupportedSource = 2131951678;
        public static final int cacheManagerYes = 2131951679;

        public static final int compass = 2131951715;
        public static final int cyclemap = 2131951728;

        public static final int fiets_nl = 2131951770;
        public static final int first_fix_message = 2131951771;
        public static final int format_distance_feet = 2131951774;

        public static final int format_distance_kilometers = 2131951775;
        public static final int format_distance_meters = 2131951776;
        public static final int format_distance_miles = 2131951777;
        public static final int format_distance_nautical_miles = 2131951778;
        public static final int format_distance_only_foot = 2131951779;
        public static final int format_distance_only_kilometer = 2131951780;
        public static final int format_distance_only_meter = 2131951781;
        public static final int format_distance_only_mile = 2131951782;
        public static final int format_distance_only_nautical_mile = 2131951783;
        public static final int format_distance_value_unit = 2131951784;

        public static final int hills = 2131951804;

        public static final int map_mode = 2131951842;
        public static final int mapbox = 2131951843;
        public static final int mapnik = 2131951844;
        public static final int mapquest_aerial = 2131951845;
        public static final int mapquest_osm = 2131951846;
        public static final int my_location = 2131951948;

        public static final int offline = 2131951962;

        public static final int public_transport = 2131951986;

        public static final int roads_nl = 2131951994;

        public static final int samples = 2131951995;
        public static final int set_mode_hide_me = 2131952007;
        public static final int set_mode_offline = 2131952008;
        public static final int set_mode_online = 2131952009;
        public static final int set_mode_show_me = 2131952010;
        public static final int snapshot = 2131952026;
        public static final int states = 2131952028;

        public static final int topo = 2131952056;

        public static final int unknown = 2131952067;

    }
    public static final class drawable {
        private drawable(){}
        public static final int bonuspack_bubble = 2131165317;
        public static final int btn_moreinfo = 2131165329;
        public static final int center = 2131165334;
        public static final int ic_menu_compass = 2131165418;
        public static final int ic_menu_mapmode = 2131165419;
        public static final int ic_menu_mylocation = 2131165420;
        public static final int ic_menu_offline = 2131165421;
        public static final int marker_default = 2131165493;
        public static final int marker_default_focused_base = 2131165494;
        public static final int moreinfo_arrow = 2131165511;
        public static final int moreinfo_arrow_pressed = 2131165512;
        public static final int navto_small = 2131165551;
        public static final int next = 2131165552;
        public static final int osm_ic_center_map = 2131165568;
        public static final int osm_ic_follow_me = 2131165569;
        public static final int osm_ic_follow_me_on = 2131165570;
        public static final int osm_ic_ic_map_ortho = 2131165571;
        public static final int person = 2131165575;
        public static final int previous = 2131165577;
        public static final int round_navigation_white_48 = 2131165585;
        public static final int sharp_add_black_36 = 2131165588;
        public static final int sharp_remove_black_36 = 2131165589;
        public static final int twotone_navigation_black_48 = 2131165596;
        public static final int zoom_in = 2131165618;
        public static final int zoom_out = 2131165619;
    }
    public static final class layout {
        private layout(){}
        public static final int bonuspack_bubble = 2131492899;
    }
    public static final class id {
        private id(){}
        public static final int bubble_description = 2131296426;
        public static final int bubble_image = 2131296427;
        public static final int bubble_moreinfo = 2131296428;
        public static final int bubble_subdescription = 2131296429;
        public static final int bubble_title = 2131296430;
    }
}
