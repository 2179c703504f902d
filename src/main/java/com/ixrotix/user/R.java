package com.ixrotix.user;

public final class R {
    public static final class anim {
        public static final int bottom_menu_enter = 2130771980;

        public static final int bottom_menu_exit = 2130771981;

        public static final int dialog_sheet_enter = 2130771998;

        public static final int dialog_sheet_exit = 2130771999;

        public static final int enter_ios_anim = 2130772000;

        public static final int exit_ios_anim = 2130772001;
    }

    public static final class array {
        public static final int area_codes_array = 2130903040;
    }

    public static final class attr {
        public static final int WheelStyle = 2130968584;

        public static final int click_to_close = 2130968811;

        public static final int innnerColor = 2130969116;

        public static final int ios = 2130969134;

        public static final int loading_view_color = 2130969276;

        public static final int loading_view_size = 2130969277;

        public static final int need_offset = 2130969504;

        public static final int outerColor = 2130969517;

        public static final int scroll_control = 2130969623;

        public static final int top_hover = 2130969880;

        public static final int wheel_atmosphericEnabled = 2130969948;

        public static final int wheel_curtainColor = 2130969949;

        public static final int wheel_curtainCorner = 2130969950;

        public static final int wheel_curtainEnabled = 2130969951;

        public static final int wheel_curtainRadius = 2130969952;

        public static final int wheel_curvedEnabled = 2130969953;

        public static final int wheel_curvedIndicatorSpace = 2130969954;

        public static final int wheel_curvedMaxAngle = 2130969955;

        public static final int wheel_cyclicEnabled = 2130969956;

        public static final int wheel_dateMode = 2130969957;

        public static final int wheel_dayLabel = 2130969958;

        public static final int wheel_firstLabel = 2130969959;

        public static final int wheel_firstVisible = 2130969960;

        public static final int wheel_hourLabel = 2130969961;

        public static final int wheel_indicatorColor = 2130969962;

        public static final int wheel_indicatorEnabled = 2130969963;

        public static final int wheel_indicatorSize = 2130969964;

        public static final int wheel_isDecimal = 2130969965;

        public static final int wheel_itemSpace = 2130969966;

        public static final int wheel_itemTextAlign = 2130969967;

        public static final int wheel_itemTextBoldSelected = 2130969968;

        public static final int wheel_itemTextColor = 2130969969;

        public static final int wheel_itemTextColorSelected = 2130969970;

        public static final int wheel_itemTextSize = 2130969971;

        public static final int wheel_itemTextSizeSelected = 2130969972;

        public static final int wheel_label = 2130969973;

        public static final int wheel_maxNumber = 2130969974;

        public static final int wheel_maxWidthText = 2130969975;

        public static final int wheel_minNumber = 2130969976;

        public static final int wheel_minuteLabel = 2130969977;

        public static final int wheel_monthLabel = 2130969978;

        public static final int wheel_sameWidthEnabled = 2130969979;

        public static final int wheel_secondLabel = 2130969980;

        public static final int wheel_stepNumber = 2130969981;

        public static final int wheel_thirdLabel = 2130969982;

        public static final int wheel_thirdVisible = 2130969983;

        public static final int wheel_timeMode = 2130969984;

        public static final int wheel_visibleItemCount = 2130969985;

        public static final int wheel_yearLabel = 2130969986;
    }

    public static final class color {
        public static final int alarm_no_network_color = 2131099675;

        public static final int back_EEE = 2131099710;

        public static final int back_blue = 2131099711;

        public static final int back_f3 = 2131099712;

        public static final int back_white700 = 2131099713;

        public static final int bg_transparent = 2131099718;

        public static final int black = 2131099719;

        public static final int blackAlpha10 = 2131099720;

        public static final int blackAlpha30 = 2131099721;

        public static final int black_07 = 2131099722;

        public static final int black_2D = 2131099723;

        public static final int black_7D = 2131099724;

        public static final int blue_color = 2131099725;

        public static final int checked_black_blue = 2131099739;

        public static final int checked_blue_gray = 2131099740;

        public static final int checked_gray_blue = 2131099741;

        public static final int checked_white_gray = 2131099742;

        public static final int color1 = 2131099743;

        public static final int color2 = 2131099744;

        public static final int color3 = 2131099745;

        public static final int color4 = 2131099746;

        public static final int color5 = 2131099747;

        public static final int color6 = 2131099748;

        public static final int color7 = 2131099749;

        public static final int color_bg = 2131099763;

        public static final int color_blue = 2131099764;

        public static final int color_focused = 2131099765;

        public static final int color_green = 2131099766;

        public static final int color_un_focused = 2131099767;

        public static final int color_yellow_bg = 2131099768;

        public static final int color_yellow_text = 2131099769;

        public static final int content_EEE = 2131099781;

        public static final int dark = 2131099782;

        public static final int dialogBkgIOSLight = 2131099827;

        public static final int dialogButtonIOSLightPress = 2131099828;

        public static final int dialogButtonIOSNormal = 2131099829;

        public static final int dialogSplitIOSLight = 2131099830;

        public static final int diving_line = 2131099835;

        public static final int edit_map_line = 2131099845;

        public static final int edit_map_line_selected = 2131099846;

        public static final int emergency_0_32_color = 2131099847;

        public static final int emergency_text_color = 2131099848;

        public static final int empty = 2131099849;

        public static final int first_aid_gray = 2131099855;

        public static final int go_detile_color = 2131099858;

        public static final int gray_f1 = 2131099859;

        public static final int green = 2131099860;

        public static final int grey = 2131099861;

        public static final int guide_landing_add_emergency_item_bg = 2131099862;

        public static final int guide_landing_background = 2131099863;

        public static final int guide_landing_button_color = 2131099864;

        public static final int guide_landing_i_got_it_disenable_background = 2131099865;

        public static final int guide_landing_i_got_it_enable_background = 2131099866;

        public static final int import_gpx_bg_color = 2131099870;

        public static final int import_gpx_title_color = 2131099871;

        public static final int landing_i_got_it_blue = 2131099872;

        public static final int line_color = 2131099873;

        public static final int lineview_color = 2131099874;

        public static final int live_chat_background = 2131099875;

        public static final int login_send_code_blue_color = 2131099876;

        public static final int main_white = 2131099877;

        public static final int map_Unlink_color = 2131099878;

        public static final int map_ad_color = 2131099879;

        public static final int map_alarm_green = 2131099880;

        public static final int map_alarm_orange = 2131099881;

        public static final int map_alarm_white = 2131099882;

        public static final int map_alarm_white_bg = 2131099883;

        public static final int map_b4b4b4 = 2131099884;

        public static final int map_blue = 2131099885;

        public static final int map_ci_bk = 2131099886;

        public static final int map_font_blue = 2131099887;

        public static final int map_gray = 2131099888;

        public static final int map_link_color = 2131099889;

        public static final int map_me_bk = 2131099890;

        public static final int map_not_network_color = 2131099891;

        public static final int map_power_color = 2131099892;

        public static final int message_color = 2131099964;

        public static final int middle_blue = 2131099965;

        public static final int notificationError = 2131100018;

        public static final int notificationFinish = 2131100019;

        public static final int notificationNormal = 2131100020;

        public static final int notificationWarning = 2131100021;

        public static final int notification_progress_bar_done = 2131100025;

        public static final int notification_progress_bar_overtime = 2131100026;

        public static final int notification_progress_bar_todo = 2131100027;

        public static final int notification_view_bg_color = 2131100028;

        public static final int notification_view_horizontal_line = 2131100029;

        public static final int on_the_trip_bg_color = 2131100030;

        public static final int on_the_trip_font_color = 2131100031;

        public static final int plan_black = 2131100032;

        public static final int plan_blue = 2131100033;

        public static final int plan_gray = 2131100034;

        public static final int plan_hiking_gray = 2131100035;

        public static final int plan_line_color = 2131100036;

        public static final int plan_red = 2131100037;

        public static final int plan_route_line = 2131100038;

        public static final int plan_type_blue1 = 2131100039;

        public static final int plan_type_blue2 = 2131100040;

        public static final int plan_type_yellow1 = 2131100041;

        public static final int plan_type_yellow2 = 2131100042;

        public static final int plan_white = 2131100043;

        public static final int power_l = 2131100044;

        public static final int power_r = 2131100045;

        public static final int purple_200 = 2131100054;

        public static final int purple_500 = 2131100055;

        public static final int purple_700 = 2131100056;

        public static final int red = 2131100058;

        public static final int rescuing_bg_color = 2131100059;

        public static final int rescuing_font_color = 2131100060;

        public static final int room_red = 2131100063;

        public static final int selector_black_blue = 2131100068;

        public static final int selector_color_white_blue = 2131100069;

        public static final int selector_gray_black = 2131100070;

        public static final int selector_gray_blue = 2131100071;

        public static final int selector_not_network_color = 2131100072;

        public static final int selector_plan_item = 2131100073;

        public static final int selector_text_blue_white = 2131100074;

        public static final int selector_text_red_green = 2131100075;

        public static final int teal_200 = 2131100082;

        public static final int teal_700 = 2131100083;

        public static final int text_blod = 2131100086;

        public static final int text_btn_color = 2131100087;

        public static final int text_color_33 = 2131100088;

        public static final int text_color_99 = 2131100089;

        public static final int text_color_ff33 = 2131100090;

        public static final int text_color_hint = 2131100091;

        public static final int text_content_color = 2131100092;

        public static final int text_title_color = 2131100105;

        public static final int time_error = 2131100106;

        public static final int tipTextColor = 2131100107;

        public static final int trip_finished_bg_color = 2131100113;

        public static final int trip_finished_text_color = 2131100114;

        public static final int trip_running_bg_color = 2131100115;

        public static final int trip_running_text_color = 2131100116;

        public static final int trip_start_bg_color = 2131100117;

        public static final int trip_start_text_color = 2131100118;

        public static final int user_type_color = 2131100119;

        public static final int user_type_color_wait = 2131100120;

        public static final int waitDialogBackgroundDark = 2131100121;

        public static final int white = 2131100122;

        public static final int whiteAlpha10 = 2131100123;

        public static final int whiteAlpha30 = 2131100124;

        public static final int whiteAlpha50 = 2131100125;

        public static final int white_d3 = 2131100126;

        public static final int white_df = 2131100127;

        public static final int white_hite = 2131100129;

        public static final int white_hiteB = 2131100130;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165266;

        public static final int activity_vertical_margin = 2131165267;

        public static final int arrow_height = 2131165269;

        public static final int arrow_width = 2131165270;

        public static final int bubble_border = 2131165321;

        public static final int corner_radius = 2131165334;

        public static final int dp_10 = 2131165385;

        public static final int dp_100 = 2131165386;

        public static final int dp_2 = 2131165387;

        public static final int dp_200 = 2131165388;

        public static final int dp_70 = 2131165389;

        public static final int fab_margin = 2131165390;

        public static final int mb_corner_radius_20 = 2131165475;

        public static final int mb_height_50 = 2131165476;

        public static final int mb_width_150 = 2131165477;

        public static final int shadow = 2131165693;

        public static final int small_margin = 2131165694;

        public static final int zero_margin = 2131165723;
    }

    public static final class drawable {
        public static final int a_48hours = 2131230726;

        public static final int a_48hours_checked = 2131230727;

        public static final int add_path = 2131230807;

        public static final int add_to_custom = 2131230808;

        public static final int add_to_custom_no = 2131230809;

        public static final int add_to_custom_path = 2131230810;

        public static final int add_trip = 2131230811;

        public static final int add_trip_arrow = 2131230812;

        public static final int address = 2131230813;

        public static final int advanced = 2131230814;

        public static final int advanced_checked = 2131230815;

        public static final int aed_tape = 2131230816;

        public static final int aid_list_1 = 2131230817;

        public static final int aid_list_10 = 2131230818;

        public static final int aid_list_11 = 2131230819;

        public static final int aid_list_12 = 2131230820;

        public static final int aid_list_13 = 2131230821;

        public static final int aid_list_14 = 2131230822;

        public static final int aid_list_2 = 2131230823;

        public static final int aid_list_3 = 2131230824;

        public static final int aid_list_4 = 2131230825;

        public static final int aid_list_5 = 2131230826;

        public static final int aid_list_6 = 2131230827;

        public static final int aid_list_7 = 2131230828;

        public static final int aid_list_8 = 2131230829;

        public static final int aid_list_9 = 2131230830;

        public static final int alarm_999 = 2131230831;

        public static final int alarm_allergic_reaction = 2131230832;

        public static final int alarm_allergic_reaction_press = 2131230833;

        public static final int alarm_chest_pain_ = 2131230834;

        public static final int alarm_chest_pain_press = 2131230835;

        public static final int alarm_difficultybreathing2 = 2131230836;

        public static final int alarm_difficultybreathing_press2 = 2131230837;

        public static final int alarm_first_aid = 2131230838;

        public static final int alarm_heavybleeding = 2131230839;

        public static final int alarm_heavybleeding_press = 2131230840;

        public static final int alarm_helpingsomeoneelse = 2131230841;

        public static final int alarm_helpingsomeoneelse_press = 2131230842;

        public static final int alarm_injuries = 2131230843;

        public static final int alarm_injuries_press = 2131230844;

        public static final int alarm_next_arrow_drawable = 2131230845;

        public static final int alarm_point = 2131230846;

        public static final int alarm_status = 2131230847;

        public static final int alarm_stomach = 2131230848;

        public static final int alarm_stomach_press = 2131230849;

        public static final int alarm_trafficaccident = 2131230850;

        public static final int alarm_trafficaccident_press = 2131230851;

        public static final int alarm_unconsci = 2131230852;

        public static final int alarm_unconsci_press = 2131230853;

        public static final int alarm_warning = 2131230854;

        public static final int amateur = 2131230855;

        public static final int amateur_checked = 2131230856;

        public static final int arrow_down = 2131230857;

        public static final int arrow_right = 2131230858;

        public static final int back = 2131230911;

        public static final int bar_me_4_1 = 2131230916;

        public static final int bar_me_4_2 = 2131230917;

        public static final int bg = 2131230918;

        public static final int bg_describe = 2131230919;

        public static final int bg_import_gpx_recommand = 2131230924;

        public static final int black_1 = 2131230934;

        public static final int black_2 = 2131230935;

        public static final int black_3 = 2131230936;

        public static final int blue_down_arrow = 2131230937;

        public static final int blue_location = 2131230938;

        public static final int blue_phone = 2131230939;

        public static final int blue_up_arrow = 2131230940;

        public static final int bn_nav = 2131230941;

        public static final int border_10dp_green = 2131230942;

        public static final int border_10dp_yellow = 2131230943;

        public static final int border_12dp_corners = 2131230944;

        public static final int border_19dp_corners = 2131230945;

        public static final int border_2dp_corners_blue2 = 2131230946;

        public static final int border_2dp_corners_red = 2131230947;

        public static final int border_2dp_corners_red_message = 2131230948;

        public static final int border_5dp_black = 2131230949;

        public static final int border_5dp_blue = 2131230950;

        public static final int bottom_navigation_item_selector = 2131230951;

        public static final int btn_add = 2131230952;

        public static final int btn_close = 2131230957;

        public static final int btn_ec_green_selected = 2131230958;

        public static final int btn_ec_normal = 2131230959;

        public static final int btn_ed = 2131230960;

        public static final int btn_m_normal = 2131230961;

        public static final int btn_mc_black_selected = 2131230962;

        public static final int btn_mc_green_selected = 2131230963;

        public static final int btn_mc_normal = 2131230964;

        public static final int btn_normal = 2131230965;

        public static final int btn_ok = 2131230966;

        public static final int btn_open = 2131230967;

        public static final int btn_pause = 2131230968;

        public static final int btn_pd = 2131230969;

        public static final int btn_play = 2131230970;

        public static final int btn_popu = 2131230971;

        public static final int btn_s_normal = 2131230976;

        public static final int btn_stop = 2131230977;

        public static final int btn_stop_cn = 2131230978;

        public static final int btn_stop_en = 2131230979;

        public static final int btn_stop_mo = 2131230980;

        public static final int button_dialog_ios_left_light = 2131230982;

        public static final int button_dialog_ios_right_light = 2131230983;

        public static final int button_menu_ios_center_light = 2131230984;

        public static final int call_state_calling = 2131230985;

        public static final int call_state_connect = 2131230986;

        public static final int call_state_sosing = 2131230987;

        public static final int call_state_waiting = 2131230988;

        public static final int canoeing_type = 2131230989;

        public static final int card_canoeing = 2131230990;

        public static final int card_hiking = 2131230991;

        public static final int card_paragliding = 2131230992;

        public static final int card_unknow = 2131230993;

        public static final int circle_arrow_right = 2131230994;

        public static final int circle_back = 2131230995;

        public static final int click_to_alarm = 2131230996;

        public static final int code_bg = 2131230997;

        public static final int danxuan = 2131231017;

        public static final int danxuan_selected = 2131231018;

        public static final int day_mode = 2131231019;

        public static final int day_mode_selected = 2131231020;

        public static final int deaf = 2131231021;

        public static final int deaf_checked = 2131231022;

        public static final int destination_point = 2131231029;

        public static final int draw_route = 2131231030;

        public static final int draw_route_checked = 2131231031;

        public static final int edit_phone = 2131231032;

        public static final int edit_text_code_box = 2131231033;

        public static final int edit_text_code_box_cursor_color = 2131231034;

        public static final int edit_text_code_box_timer = 2131231035;

        public static final int edit_text_code_box_timer_black = 2131231036;

        public static final int editbox_dialog_bkg_ios = 2131231037;

        public static final int emergency_contact = 2131231038;

        public static final int end_km_point = 2131231039;

        public static final int end_point_name = 2131231040;

        public static final int end_trip_clock = 2131231041;

        public static final int finish_btn_bg = 2131231042;

        public static final int finish_end = 2131231043;

        public static final int finish_start = 2131231044;

        public static final int finish_time_clock = 2131231045;

        public static final int first_aid = 2131231046;

        public static final int for_my_sos = 2131231047;

        public static final int for_other_users_sos = 2131231048;

        public static final int free_route = 2131231049;

        public static final int free_route_checked = 2131231050;

        public static final int fresh_code = 2131231051;

        public static final int friend_black_arrow = 2131231052;

        public static final int friend_black_arrow_drawable = 2131231053;

        public static final int friend_green_end_point = 2131231054;

        public static final int friend_green_start_point = 2131231055;

        public static final int friend_red_arrow = 2131231056;

        public static final int friend_red_arrow_drawable = 2131231057;

        public static final int friend_red_start_point = 2131231058;

        public static final int gray_next = 2131231061;

        public static final int green_phone = 2131231062;

        public static final int grey_arrow = 2131231063;

        public static final int guest_icon_1 = 2131231065;

        public static final int guest_icon_2 = 2131231066;

        public static final int guest_icon_3 = 2131231067;

        public static final int hiking_time_clock = 2131231069;

        public static final int hiking_type = 2131231070;

        public static final int hk_logo = 2131231071;

        public static final int hk_logo_drawable = 2131231072;

        public static final int hospital_tape = 2131231073;

        public static final int icon_advanced = 2131231112;

        public static final int icon_amateur = 2131231113;

        public static final int icon_avatar = 2131231114;

        public static final int icon_avatar_s = 2131231115;

        public static final int icon_copy = 2131231116;

        public static final int icon_deaf = 2131231117;

        public static final int icon_deaf_dumb = 2131231118;

        public static final int icon_dumb = 2131231120;

        public static final int icon_fill_black = 2131231121;

        public static final int icon_fill_wite = 2131231122;

        public static final int icon_gps = 2131231123;

        public static final int icon_haiba = 2131231124;

        public static final int icon_intermediate = 2131231125;

        public static final int icon_right = 2131231126;

        public static final int icon_start_activity = 2131231127;

        public static final int icon_tc1 = 2131231128;

        public static final int icon_tc10 = 2131231129;

        public static final int icon_tc3 = 2131231130;

        public static final int icon_tc8ne = 2131231131;

        public static final int icon_tc8nw = 2131231132;

        public static final int icon_tc8se = 2131231133;

        public static final int icon_tc8sw = 2131231134;

        public static final int icon_tc9 = 2131231135;

        public static final int icon_wcold = 2131231136;

        public static final int icon_weather = 2131231137;

        public static final int icon_wfirer = 2131231138;

        public static final int icon_wfirey = 2131231139;

        public static final int icon_wfntsa = 2131231140;

        public static final int icon_wfrost = 2131231141;

        public static final int icon_whot = 2131231142;

        public static final int icon_wl = 2131231143;

        public static final int icon_wmsgnl = 2131231144;

        public static final int icon_wraina = 2131231145;

        public static final int icon_wrainb = 2131231146;

        public static final int icon_wrainr = 2131231147;

        public static final int icon_wtmw = 2131231148;

        public static final int icon_wts = 2131231149;

        public static final int img = 2131231150;

        public static final int input = 2131231153;

        public static final int intermediate = 2131231154;

        public static final int intermediate_checked = 2131231155;

        public static final int intro_1_cn = 2131231156;

        public static final int intro_1_en = 2131231157;

        public static final int intro_1_mo = 2131231158;

        public static final int intro_2_cn = 2131231159;

        public static final int intro_2_en = 2131231160;

        public static final int intro_2_mo = 2131231161;

        public static final int intro_3_cn = 2131231162;

        public static final int intro_3_en = 2131231163;

        public static final int intro_3_mo = 2131231164;

        public static final int intro_4_cn = 2131231165;

        public static final int intro_4_en = 2131231166;

        public static final int intro_4_mo = 2131231167;

        public static final int intro_5_mo = 2131231168;

        public static final int intro_sos = 2131231169;

        public static final int km_annotation = 2131231170;

        public static final int km_selected_annotation = 2131231171;

        public static final int laba = 2131231172;

        public static final int landing_activity = 2131231173;

        public static final int landing_add_emergency_dialog_background = 2131231174;

        public static final int landing_add_emergency_item_bg = 2131231175;

        public static final int landing_add_emergency_item_number_bg = 2131231176;

        public static final int landing_emergency = 2131231177;

        public static final int landing_i_got_it_corners = 2131231178;

        public static final int landing_waring = 2131231179;

        public static final int layers_bg = 2131231180;

        public static final int left_copy_drawable = 2131231181;

        public static final int left_custom_edit_drawable = 2131231182;

        public static final int left_custom_edit_no_drawable = 2131231183;

        public static final int left_delete_drawable = 2131231184;

        public static final int left_delete_no_drawable = 2131231185;

        public static final int left_edit_drawable = 2131231186;

        public static final int left_edit_no_drawable = 2131231187;

        public static final int left_quick_start_drawable = 2131231188;

        public static final int left_quick_start_no_drawable = 2131231189;

        public static final int left_repeat_journey_drawable = 2131231190;

        public static final int left_repeat_journey_no_drawable = 2131231191;

        public static final int left_save_drawable = 2131231192;

        public static final int leftbar_clean = 2131231193;

        public static final int leftbar_gl = 2131231194;

        public static final int leftbar_mp = 2131231195;

        public static final int leftbar_opts = 2131231196;

        public static final int leftbar_pre_clean = 2131231197;

        public static final int leftbar_pre_gl = 2131231198;

        public static final int leftbar_pre_mp = 2131231199;

        public static final int leftbar_pre_opts = 2131231200;

        public static final int leftbar_pre_srch = 2131231201;

        public static final int leftbar_pre_udmweb = 2131231202;

        public static final int leftbar_srch = 2131231203;

        public static final int leftbar_udmweb = 2131231204;

        public static final int list = 2131231205;

        public static final int list_btn_bg = 2131231206;

        public static final int list_contacts_bg = 2131231207;

        public static final int list_route_bg = 2131231208;

        public static final int llustrator_add_path = 2131231209;

        public static final int llustrator_add_trip = 2131231210;

        public static final int llustrator_add_trip_bg = 2131231211;

        public static final int llustrator_history = 2131231212;

        public static final int loading_bg = 2131231213;

        public static final int location_permission_icon = 2131231214;

        public static final int login_back_edit = 2131231215;

        public static final int login_bg = 2131231216;

        public static final int login_logo = 2131231218;

        public static final int login_phone = 2131231219;

        public static final int login_remark = 2131231220;

        public static final int login_remark1 = 2131231221;

        public static final int logingmov = 2131231222;

        public static final int logo_bg = 2131231223;

        public static final int main_activity_drawable = 2131231224;

        public static final int main_activity_pre_drawable = 2131231225;

        public static final int map_aed = 2131231226;

        public static final int map_aed_selected = 2131231227;

        public static final int map_display_helpline_station = 2131231228;

        public static final int map_display_path = 2131231229;

        public static final int map_display_path_selected = 2131231230;

        public static final int map_display_police_station = 2131231231;

        public static final int map_display_police_station_selected = 2131231232;

        public static final int map_hospital = 2131231233;

        public static final int map_hospital_selected = 2131231234;

        public static final int mapbox_mylocation_icon_bearing = 2131231438;

        public static final int mapbox_user_bearing_icon = 2131231448;

        public static final int mapbox_user_icon = 2131231449;

        public static final int mapbox_user_stroke_icon = 2131231453;

        public static final int mark_aed = 2131231454;

        public static final int mark_aed_selected = 2131231455;

        public static final int mark_edit_trail_a = 2131231456;

        public static final int mark_edit_trail_a_selected = 2131231457;

        public static final int mark_edit_trail_b = 2131231458;

        public static final int mark_edit_trail_b_selected = 2131231459;

        public static final int mark_helpline_station = 2131231460;

        public static final int mark_helpline_station_selected = 2131231461;

        public static final int mark_hospital = 2131231462;

        public static final int mark_hospital_selected = 2131231463;

        public static final int mark_new_helpline_station = 2131231464;

        public static final int mark_new_helpline_station_selected = 2131231465;

        public static final int mark_police_station = 2131231466;

        public static final int mark_police_station_selected = 2131231467;

        public static final int message_add_friend = 2131231478;

        public static final int message_alarm = 2131231479;

        public static final int message_blue = 2131231480;

        public static final int message_chat_switch_close = 2131231481;

        public static final int message_chat_switch_open = 2131231482;

        public static final int message_close_alarm = 2131231483;

        public static final int message_close_rescue = 2131231484;

        public static final int message_nodata_bg = 2131231485;

        public static final int message_rescuing = 2131231486;

        public static final int message_trip_close = 2131231487;

        public static final int message_trip_start = 2131231488;

        public static final int message_trip_timeout = 2131231489;

        public static final int message_trip_web_close = 2131231490;

        public static final int multiple_choice = 2131231501;

        public static final int multiple_choice_selected = 2131231502;

        public static final int my_arrow_right = 2131231503;

        public static final int my_icon_question = 2131231504;

        public static final int nav = 2131231505;

        public static final int nav_menu_alarm = 2131231506;

        public static final int nav_menu_alarm_laster = 2131231507;

        public static final int nav_menu_friends_list = 2131231508;

        public static final int nav_menu_jrn = 2131231509;

        public static final int nav_menu_map = 2131231510;

        public static final int nav_menu_map_red = 2131231511;

        public static final int nav_menu_ns = 2131231512;

        public static final int nav_menu_pre_alarm = 2131231513;

        public static final int nav_menu_pre_friends_list = 2131231514;

        public static final int nav_menu_pre_jrn = 2131231515;

        public static final int nav_menu_pre_map = 2131231516;

        public static final int nav_menu_pre_ns = 2131231517;

        public static final int navibar_bg = 2131231518;

        public static final int new_end = 2131231520;

        public static final int new_start = 2131231521;

        public static final int next = 2131231522;

        public static final int night_mode = 2131231523;

        public static final int night_mode_selected = 2131231524;

        public static final int no_new_alerts = 2131231525;

        public static final int notification_horizontal_line = 2131231533;

        public static final int notification_permission_icon = 2131231535;

        public static final int notification_process_bar_end = 2131231536;

        public static final int notification_process_bar_img = 2131231537;

        public static final int notification_process_bar_start = 2131231538;

        public static final int notification_process_bar_thumb = 2131231539;

        public static final int notification_progress_bar_bg = 2131231540;

        public static final int notification_progress_bar_overtime_bg = 2131231541;

        public static final int offline_map = 2131231547;

        public static final int offline_map_loading = 2131231548;

        public static final int offline_map_ok = 2131231549;

        public static final int offline_progress_bar = 2131231550;

        public static final int ok = 2131231551;

        public static final int old_call = 2131231552;

        public static final int old_call_selected = 2131231553;

        public static final int old_close = 2131231554;

        public static final int old_delete_fill = 2131231555;

        public static final int old_end = 2131231556;

        public static final int old_loading = 2131231557;

        public static final int old_message = 2131231558;

        public static final int old_next = 2131231559;

        public static final int old_position = 2131231560;

        public static final int old_search = 2131231561;

        public static final int old_start = 2131231562;

        public static final int old_time = 2131231563;

        public static final int old_weather = 2131231564;

        public static final int page_black = 2131231565;

        public static final int page_gray = 2131231566;

        public static final int pak_50 = 2131231567;

        public static final int pak_51 = 2131231568;

        public static final int pak_52 = 2131231569;

        public static final int pak_53 = 2131231570;

        public static final int pak_54 = 2131231571;

        public static final int pak_60 = 2131231572;

        public static final int pak_61 = 2131231573;

        public static final int pak_62 = 2131231574;

        public static final int pak_63 = 2131231575;

        public static final int pak_64 = 2131231576;

        public static final int pak_65 = 2131231577;

        public static final int pak_70 = 2131231578;

        public static final int pak_71 = 2131231579;

        public static final int pak_72 = 2131231580;

        public static final int pak_73 = 2131231581;

        public static final int pak_74 = 2131231582;

        public static final int pak_75 = 2131231583;

        public static final int pak_76 = 2131231584;

        public static final int pak_77 = 2131231585;

        public static final int pak_80 = 2131231586;

        public static final int pak_81 = 2131231587;

        public static final int pak_82 = 2131231588;

        public static final int pak_83 = 2131231589;

        public static final int pak_84 = 2131231590;

        public static final int pak_85 = 2131231591;

        public static final int pak_90 = 2131231592;

        public static final int pak_91 = 2131231593;

        public static final int pak_92 = 2131231594;

        public static final int pak_93 = 2131231595;

        public static final int pak_default = 2131231596;

        public static final int paragliding_type = 2131231597;

        public static final int path_hiking = 2131231598;

        public static final int permanent = 2131231599;

        public static final int permanent_checked = 2131231600;

        public static final int permission_battery = 2131231601;

        public static final int permission_camera = 2131231602;

        public static final int permission_gps = 2131231603;

        public static final int permission_location = 2131231604;

        public static final int permission_location_service = 2131231605;

        public static final int permission_microphone = 2131231606;

        public static final int permission_photos = 2131231607;

        public static final int permission_signal_radar = 2131231608;

        public static final int permission_wifi = 2131231609;

        public static final int phone = 2131231610;

        public static final int plan_delete = 2131231611;

        public static final int plan_delete_no = 2131231612;

        public static final int plan_edit = 2131231613;

        public static final int plan_edit_no = 2131231614;

        public static final int plan_edit_path = 2131231615;

        public static final int plan_edit_path_no = 2131231616;

        public static final int plan_hiking = 2131231617;

        public static final int plan_hiking_no = 2131231618;

        public static final int pop_l = 2131231619;

        public static final int pop_s = 2131231620;

        public static final int power = 2131231621;

        public static final int profile_setup_progress_bar = 2131231622;

        public static final int real_start = 2131231624;

        public static final int recommend_canoeing = 2131231625;

        public static final int recommend_hiking = 2131231626;

        public static final int recommend_paragliding = 2131231627;

        public static final int rect_selectdialog_ios_bkg_dark = 2131231628;

        public static final int rect_selectdialog_ios_bkg_light = 2131231629;

        public static final int rect_selectdialog_ios_left = 2131231630;

        public static final int rect_selectdialog_ios_left_press_light = 2131231631;

        public static final int rect_selectdialog_ios_right = 2131231632;

        public static final int rect_selectdialog_ios_right_press_light = 2131231633;

        public static final int refresh_code = 2131231634;

        public static final int repeat_journey = 2131231635;

        public static final int repeat_journey_no = 2131231636;

        public static final int rescue = 2131231637;

        public static final int revoke = 2131231638;

        public static final int revoke_drawable = 2131231639;

        public static final int rounded_day_mode = 2131231640;

        public static final int rounded_night_mode = 2131231641;

        public static final int rounded_satellite_map = 2131231642;

        public static final int satellite_map = 2131231643;

        public static final int satellite_map_selected = 2131231644;

        public static final int scrollbar_vertical_track = 2131231645;

        public static final int scrollbar_vertical_track_dark = 2131231646;

        public static final int search_bg = 2131231647;

        public static final int search_path_bg = 2131231648;

        public static final int select = 2131231649;

        public static final int selector_a1 = 2131231650;

        public static final int selector_add_emergency_contact_status = 2131231651;

        public static final int selector_advanced = 2131231652;

        public static final int selector_aed_hospital = 2131231653;

        public static final int selector_alarm_phone_selected = 2131231654;

        public static final int selector_amateur = 2131231655;

        public static final int selector_b1 = 2131231656;

        public static final int selector_blue_border = 2131231657;

        public static final int selector_blue_gray = 2131231658;

        public static final int selector_blue_red = 2131231659;

        public static final int selector_c1 = 2131231660;

        public static final int selector_call_background = 2131231661;

        public static final int selector_check_48_hours = 2131231662;

        public static final int selector_check_allergicreaction = 2131231663;

        public static final int selector_check_black = 2131231664;

        public static final int selector_check_canoeing = 2131231665;

        public static final int selector_check_chest_pain = 2131231666;

        public static final int selector_check_deaf = 2131231667;

        public static final int selector_check_difficulty = 2131231668;

        public static final int selector_check_draw_route = 2131231669;

        public static final int selector_check_free_route = 2131231670;

        public static final int selector_check_green = 2131231671;

        public static final int selector_check_heavy = 2131231672;

        public static final int selector_check_helping = 2131231673;

        public static final int selector_check_hiking = 2131231674;

        public static final int selector_check_injuries = 2131231675;

        public static final int selector_check_multiple_choice = 2131231676;

        public static final int selector_check_other_problems = 2131231677;

        public static final int selector_check_paragliding = 2131231678;

        public static final int selector_check_permanent = 2131231679;

        public static final int selector_check_traffic = 2131231680;

        public static final int selector_check_unconsci_ousness = 2131231681;

        public static final int selector_check_unnecessary = 2131231682;

        public static final int selector_checked_blue_border = 2131231683;

        public static final int selector_checked_white_blue = 2131231684;

        public static final int selector_contact_call = 2131231685;

        public static final int selector_contact_trip_state_bg = 2131231686;

        public static final int selector_contact_trip_state_font = 2131231687;

        public static final int selector_contact_trip_state_img = 2131231688;

        public static final int selector_d1 = 2131231689;

        public static final int selector_danxuan_selected = 2131231690;

        public static final int selector_day_mode = 2131231691;

        public static final int selector_edit = 2131231692;

        public static final int selector_intermediate = 2131231693;

        public static final int selector_layers_bg = 2131231694;

        public static final int selector_layers_mode = 2131231695;

        public static final int selector_login_send_code = 2131231696;

        public static final int selector_map_aed = 2131231697;

        public static final int selector_map_display_path = 2131231698;

        public static final int selector_map_display_police_station = 2131231699;

        public static final int selector_map_display_wind_direction = 2131231700;

        public static final int selector_map_gl = 2131231701;

        public static final int selector_map_hospital = 2131231702;

        public static final int selector_map_mp = 2131231703;

        public static final int selector_map_opts = 2131231704;

        public static final int selector_map_srch = 2131231705;

        public static final int selector_map_udm = 2131231706;

        public static final int selector_map_udm_grid = 2131231707;

        public static final int selector_mark_edit_trail_a = 2131231708;

        public static final int selector_mark_edit_trail_b = 2131231709;

        public static final int selector_mark_helpine_station = 2131231710;

        public static final int selector_mark_km_annotation = 2131231711;

        public static final int selector_mark_new_helpine_station = 2131231712;

        public static final int selector_mark_police_station = 2131231713;

        public static final int selector_marker_aed = 2131231714;

        public static final int selector_marker_hospital = 2131231715;

        public static final int selector_next = 2131231716;

        public static final int selector_night_mode = 2131231717;

        public static final int selector_offline_btn = 2131231718;

        public static final int selector_pd = 2131231719;

        public static final int selector_radiobutton = 2131231720;

        public static final int selector_red_red2 = 2131231721;

        public static final int selector_satellite_mode = 2131231722;

        public static final int selector_setup_left_blue_gray = 2131231723;

        public static final int selector_setup_right_blue_gray = 2131231724;

        public static final int selector_shape_red_blue_100dp = 2131231725;

        public static final int selector_sos_chat = 2131231726;

        public static final int selector_switch = 2131231727;

        public static final int selector_white_gray_10px = 2131231728;

        public static final int shap_trans_bg = 2131231729;

        public static final int shape_20_blue_bg = 2131231730;

        public static final int shape_20_gray_bg = 2131231731;

        public static final int shape_7_gray_10px = 2131231732;

        public static final int shape_alarm_black_10px = 2131231733;

        public static final int shape_alarm_received_state_bg = 2131231734;

        public static final int shape_alarm_red_100dp = 2131231735;

        public static final int shape_black_100dp = 2131231736;

        public static final int shape_black_8px = 2131231737;

        public static final int shape_black_border_bg = 2131231738;

        public static final int shape_black_border_spinner_bg = 2131231739;

        public static final int shape_blue_10px = 2131231740;

        public static final int shape_blue_8px = 2131231741;

        public static final int shape_blue_bg = 2131231742;

        public static final int shape_blue_border_bg = 2131231743;

        public static final int shape_blue_border_bg_5px = 2131231744;

        public static final int shape_blue_system_dialog_blue = 2131231745;

        public static final int shape_blue_system_dialog_blue_left = 2131231746;

        public static final int shape_border_black_bg = 2131231747;

        public static final int shape_bottom_bg = 2131231748;

        public static final int shape_bottom_light_blue_bg = 2131231749;

        public static final int shape_bottom_white_2_bg = 2131231750;

        public static final int shape_bottom_white_bg = 2131231751;

        public static final int shape_code_bg = 2131231752;

        public static final int shape_got_it_blue_10px = 2131231753;

        public static final int shape_gray_10px = 2131231754;

        public static final int shape_gray_20dp = 2131231755;

        public static final int shape_gray_8px = 2131231756;

        public static final int shape_gray_bg = 2131231757;

        public static final int shape_green_20px = 2131231758;

        public static final int shape_green_50dp = 2131231759;

        public static final int shape_green_5dp = 2131231760;

        public static final int shape_green_8px = 2131231761;

        public static final int shape_journey_btn_bottom_bg = 2131231762;

        public static final int shape_layers_blue_bg = 2131231763;

        public static final int shape_layers_gray_bg = 2131231764;

        public static final int shape_left_blue_bg = 2131231765;

        public static final int shape_left_gray_bg = 2131231766;

        public static final int shape_light_blue_100dp = 2131231767;

        public static final int shape_light_blue_bg = 2131231768;

        public static final int shape_light_blue_bg_5px = 2131231769;

        public static final int shape_light_green_50dp = 2131231770;

        public static final int shape_light_red_100dp = 2131231771;

        public static final int shape_light_red_50dp = 2131231772;

        public static final int shape_login_blue_bg = 2131231773;

        public static final int shape_my_blue_bg = 2131231774;

        public static final int shape_no_net = 2131231775;

        public static final int shape_on_the_trip_state_bg = 2131231776;

        public static final int shape_oval1 = 2131231777;

        public static final int shape_oval10 = 2131231778;

        public static final int shape_oval11 = 2131231779;

        public static final int shape_oval2 = 2131231780;

        public static final int shape_oval3 = 2131231781;

        public static final int shape_oval4 = 2131231782;

        public static final int shape_oval5 = 2131231783;

        public static final int shape_oval6 = 2131231784;

        public static final int shape_oval7 = 2131231785;

        public static final int shape_oval8 = 2131231786;

        public static final int shape_oval9 = 2131231787;

        public static final int shape_red_system_dialog_red = 2131231788;

        public static final int shape_rescuing_state_bg = 2131231789;

        public static final int shape_right_blue_bg = 2131231790;

        public static final int shape_right_gray_bg = 2131231791;

        public static final int shape_round = 2131231792;

        public static final int shape_top_bg = 2131231793;

        public static final int shape_top_gray_bg = 2131231794;

        public static final int shape_transparent_black_10px = 2131231795;

        public static final int shape_white_10px = 2131231796;

        public static final int shape_white_8px = 2131231797;

        public static final int shape_white_bg = 2131231798;

        public static final int shape_white_bg_gray_border = 2131231799;

        public static final int shape_white_border_bg = 2131231800;

        public static final int shape_white_e2_bg = 2131231801;

        public static final int shape_white_f9_bg_12px = 2131231802;

        public static final int shape_white_system_dialog_button = 2131231803;

        public static final int sos_chat = 2131231804;

        public static final int sos_chat_red = 2131231805;

        public static final int sos_icon_deaf = 2131231806;

        public static final int sos_icon_dumb = 2131231807;

        public static final int sos_new_tape = 2131231808;

        public static final int sos_tape = 2131231809;

        public static final int starting_point = 2131231810;

        public static final int status_rejected = 2131231811;

        public static final int status_waiting = 2131231812;

        public static final int stroke_edit_map_mask_view = 2131231813;

        public static final int stroke_gray = 2131231814;

        public static final int stroke_layers_blue = 2131231815;

        public static final int stroke_plan_route = 2131231816;

        public static final int tab_bg = 2131231817;

        public static final int tab_map = 2131231818;

        public static final int test = 2131231819;

        public static final int top_phone = 2131231825;

        public static final int trip_canoeing = 2131231826;

        public static final int trip_delete = 2131231827;

        public static final int trip_hiking = 2131231828;

        public static final int trip_list_canoeing = 2131231829;

        public static final int trip_list_hiking = 2131231830;

        public static final int trip_list_paragliding = 2131231831;

        public static final int trip_list_unknow = 2131231832;

        public static final int trip_paragliding = 2131231833;

        public static final int trip_unknow = 2131231834;

        public static final int type_canoeing = 2131231835;

        public static final int type_canoeing_drawable = 2131231836;

        public static final int type_canoeing_selected = 2131231837;

        public static final int type_hiking_drawable = 2131231838;

        public static final int type_hikking = 2131231839;

        public static final int type_hikking_selected = 2131231840;

        public static final int type_paragliding = 2131231841;

        public static final int type_paragliding_drawable = 2131231842;

        public static final int type_paragliding_selected = 2131231843;

        public static final int uat = 2131231844;

        public static final int unnecessary = 2131231845;

        public static final int unnecessary_checked = 2131231846;

        public static final int utm_grid = 2131231848;

        public static final int utm_grid_selected = 2131231849;

        public static final int waiting_time_clock = 2131231852;

        public static final int welcome = 2131231853;

        public static final int welcome1 = 2131231854;

        public static final int welcome2 = 2131231855;

        public static final int welcome3 = 2131231856;

        public static final int white_phone = 2131231857;

        public static final int wind_0 = 2131231858;

        public static final int wind_1 = 2131231859;

        public static final int wind_11_12 = 2131231860;

        public static final int wind_13_14 = 2131231861;

        public static final int wind_15_16 = 2131231862;

        public static final int wind_17_18 = 2131231863;

        public static final int wind_19_20 = 2131231864;

        public static final int wind_2 = 2131231865;

        public static final int wind_21_22 = 2131231866;

        public static final int wind_23_24 = 2131231867;

        public static final int wind_25_26 = 2131231868;

        public static final int wind_27_28 = 2131231869;

        public static final int wind_29_30 = 2131231870;

        public static final int wind_31_32 = 2131231871;

        public static final int wind_33_34 = 2131231872;

        public static final int wind_35_36 = 2131231873;

        public static final int wind_37_38 = 2131231874;

        public static final int wind_39_40 = 2131231875;

        public static final int wind_3_4 = 2131231876;

        public static final int wind_41_42 = 2131231877;

        public static final int wind_43_44 = 2131231878;

        public static final int wind_5_6 = 2131231879;

        public static final int wind_7_8 = 2131231880;

        public static final int wind_9_10 = 2131231881;

        public static final int wind_direction = 2131231882;

        public static final int wind_direction_selected = 2131231883;

        public static final int wind_m = 2131231884;

        public static final int wind_vrb = 2131231885;
    }

    public static final class font {
        public static final int notosans = 2131296256;

        public static final int sora_bold = 2131296257;

        public static final int sora_regular = 2131296258;

        public static final int sora_variablefont_wght = 2131296259;

        public static final int univers_bold = 2131296260;

        public static final int univers_cn_bold = 2131296261;

        public static final int univers_cn_rg = 2131296262;

        public static final int univers_light = 2131296263;

        public static final int univers_regular = 2131296264;
    }

    public static final class id {
        public static final int ALLERGIC_REACTION = 2131361792;

        public static final int CHEST_PAIN = 2131361796;

        public static final int DIFFICULTY_BREATHING = 2131361798;

        public static final int HEAVY_BLEEDING = 2131361800;

        public static final int HELPING_SOMEONE_ELSE = 2131361801;

        public static final int INJURIES = 2131361802;

        public static final int OTHER_PROBLEMS_STOMACH_PAIN = 2131361805;

        public static final int TRAFFIC_ACCIDENT = 2131361813;

        public static final int UNCONSCI_OUSNESS = 2131361814;

        public static final int a1 = 2131361815;

        public static final int a2 = 2131361816;

        public static final int about_app = 2131361817;

        public static final int activity_type = 2131361875;

        public static final int add_contact = 2131361878;

        public static final int add_emergncy = 2131361879;

        public static final int add_path = 2131361880;

        public static final int add_path_no_data = 2131361881;

        public static final int add_trip = 2131361882;

        public static final int aed = 2131361885;

        public static final int agreementButton = 2131361886;

        public static final int alarm_bg = 2131361887;

        public static final int all = 2131361890;

        public static final int arrow_down = 2131361899;

        public static final int attention_desc = 2131361903;

        public static final int autoIncrementTimerView = 2131361979;

        public static final int b1 = 2131361980;

        public static final int bkg = 2131361987;

        public static final int blue_bg = 2131361989;

        public static final int blue_phone = 2131361990;

        public static final int bottom = 2131361991;

        public static final int bottom_view = 2131361992;

        public static final int box_body = 2131361997;

        public static final int box_button = 2131361998;

        public static final int box_cancel = 2131361999;

        public static final int box_custom = 2131362000;

        public static final int box_list = 2131362001;

        public static final int btnMorph1 = 2131362002;

        public static final int btn_cancel = 2131362004;

        public static final int btn_completed = 2131362005;

        public static final int btn_not_add = 2131362006;

        public static final int btn_other = 2131362007;

        public static final int btn_right_base = 2131362008;

        public static final int btn_selectNegative = 2131362009;

        public static final int btn_selectPositive = 2131362010;

        public static final int btn_selector = 2131362011;

        public static final int button = 2131362012;

        public static final int button2 = 2131362013;

        public static final int c1 = 2131362017;

        public static final int c_save = 2131362018;

        public static final int c_save_line = 2131362019;

        public static final int call_id = 2131362022;

        public static final int call_police = 2131362023;

        public static final int captcha = 2131362026;

        public static final int captcha_ed = 2131362027;

        public static final int captcha_img = 2131362028;

        public static final int cb_hearing = 2131362030;

        public static final int cb_speech = 2131362031;

        public static final int center = 2131362032;

        public static final int chat_input = 2131362039;

        public static final int chat_input_switch = 2131362040;

        public static final int chat_view = 2131362041;

        public static final int check_frame = 2131362042;

        public static final int clear_all = 2131362052;

        public static final int color_line = 2131362059;

        public static final int confirm_desc = 2131362061;

        public static final int content_list = 2131362066;

        public static final int d1 = 2131362079;

        public static final int debug_recyclerView = 2131362083;

        public static final int delete_title = 2131362090;

        public static final int desc = 2131362093;

        public static final int desc_1 = 2131362094;

        public static final int desc_2 = 2131362095;

        public static final int dialog_modal_cancel = 2131362102;

        public static final int dialog_modal_ok = 2131362103;

        public static final int dialog_modal_title = 2131362104;

        public static final int done_end_day = 2131362117;

        public static final int done_end_point = 2131362118;

        public static final int done_end_time = 2131362119;

        public static final int done_plan_time = 2131362120;

        public static final int done_start_day = 2131362121;

        public static final int done_start_point = 2131362122;

        public static final int done_start_time = 2131362123;

        public static final int done_use_time = 2131362124;

        public static final int drw = 2131362135;

        public static final int edit_name = 2131362140;

        public static final int edit_username_title = 2131362142;

        public static final int edt_code_1 = 2131362143;

        public static final int edt_code_2 = 2131362144;

        public static final int edt_code_3 = 2131362145;

        public static final int edt_code_4 = 2131362146;

        public static final int edt_code_5 = 2131362147;

        public static final int edt_code_6 = 2131362148;

        public static final int end_point = 2131362155;

        public static final int end_point_name = 2131362156;

        public static final int end_time = 2131362157;

        public static final int erWeiMa = 2131362160;

        public static final int et_email = 2131362165;

        public static final int et_emergency_contact_name = 2131362166;

        public static final int et_emergency_contact_phone_number = 2131362167;

        public static final int et_hk_id = 2131362168;

        public static final int et_name = 2131362169;

        public static final int et_phone_number = 2131362170;

        public static final int et_remark = 2131362171;

        public static final int et_residential_address = 2131362172;

        public static final int et_search = 2131362173;

        public static final int et_tel = 2131362174;

        public static final int et_waypoint_name = 2131362175;

        public static final int event_message1 = 2131362177;

        public static final int event_time = 2131362178;

        public static final int finish_bg = 2131362190;

        public static final int fl_add_trip = 2131362195;

        public static final int fl_base_content = 2131362196;

        public static final int flow_layout = 2131362202;

        public static final int font_big = 2131362203;

        public static final int font_middle = 2131362204;

        public static final int font_small = 2131362205;

        public static final int fragment_vp = 2131362209;

        public static final int frameLayout = 2131362210;

        public static final int gps_right_bg = 2131362218;

        public static final int guest_submit = 2131362224;

        public static final int hazardType = 2131362229;

        public static final int hazardType_img = 2131362230;

        public static final int hazardType_list = 2131362231;

        public static final int hazardType_text = 2131362232;

        public static final int header_view = 2131362234;

        public static final int hiking_hour = 2131362238;

        public static final int hour_12_has_second = 2131362245;

        public static final int hour_12_no_second = 2131362246;

        public static final int hour_24_has_second = 2131362247;

        public static final int hour_24_no_second = 2131362248;

        public static final int icon = 2131362251;

        public static final int icon_avatar = 2131362253;

        public static final int icon_type = 2131362256;

        public static final int im_delete = 2131362265;

        public static final int image = 2131362266;

        public static final int imageView = 2131362267;

        public static final int intro_page1_img = 2131362274;

        public static final int intro_page2_img = 2131362275;

        public static final int intro_page3_img = 2131362276;

        public static final int intro_page4_img = 2131362277;

        public static final int intro_page5_img = 2131362278;

        public static final int iv_48hour = 2131362289;

        public static final int iv_add = 2131362290;

        public static final int iv_add_emergncy = 2131362291;

        public static final int iv_alarm_icon = 2131362292;

        public static final int iv_back = 2131362295;

        public static final int iv_embedded = 2131362302;

        public static final int iv_map_gl = 2131362309;

        public static final int iv_map_opts = 2131362310;

        public static final int iv_need = 2131362312;

        public static final int iv_permanent = 2131362315;

        public static final int iv_quick_start = 2131362320;

        public static final int iv_select = 2131362325;

        public static final int iv_state = 2131362328;

        public static final int iv_unnecessary = 2131362329;

        public static final int journey = 2131362332;

        public static final int laba = 2131362335;

        public static final int language_line = 2131362338;

        public static final int lanlag_r = 2131362339;

        public static final int left = 2131362341;

        public static final int left_btn = 2131362343;

        public static final int lin_detail = 2131362347;

        public static final int lin_health = 2131362348;

        public static final int lin_no_login = 2131362349;

        public static final int lin_pwd = 2131362350;

        public static final int lin_right = 2131362351;

        public static final int lin_state = 2131362352;

        public static final int lin_title = 2131362353;

        public static final int lin_wifi = 2131362354;

        public static final int line = 2131362355;

        public static final int list_menu = 2131362361;

        public static final int ll_48_hour = 2131362362;

        public static final int ll_account = 2131362363;

        public static final int ll_add_trip = 2131362364;

        public static final int ll_advanced = 2131362365;

        public static final int ll_alarm = 2131362366;

        public static final int ll_amateur = 2131362367;

        public static final int ll_avatar = 2131362368;

        public static final int ll_back_base = 2131362369;

        public static final int ll_bg = 2131362370;

        public static final int ll_bottom = 2131362371;

        public static final int ll_bottom_view = 2131362372;

        public static final int ll_brith = 2131362373;

        public static final int ll_chronometer_timer_bg = 2131362374;

        public static final int ll_copy = 2131362376;

        public static final int ll_credits = 2131362377;

        public static final int ll_deaf_info = 2131362378;

        public static final int ll_emergency = 2131362379;

        public static final int ll_emergency_bg = 2131362380;

        public static final int ll_fitness_profile = 2131362381;

        public static final int ll_friends = 2131362382;

        public static final int ll_hksos_guide = 2131362383;

        public static final int ll_icon = 2131362384;

        public static final int ll_intermediate = 2131362385;

        public static final int ll_item = 2131362386;

        public static final int ll_language = 2131362387;

        public static final int ll_layers = 2131362388;

        public static final int ll_marker_detail = 2131362389;

        public static final int ll_marker_phone = 2131362390;

        public static final int ll_marker_title = 2131362391;

        public static final int ll_message_type = 2131362393;

        public static final int ll_move = 2131362394;

        public static final int ll_need = 2131362395;

        public static final int ll_need_deaf = 2131362396;

        public static final int ll_need_deaf_finished = 2131362397;

        public static final int ll_nice_name = 2131362398;

        public static final int ll_no_netowrk = 2131362399;

        public static final int ll_one_two_three = 2131362400;

        public static final int ll_others = 2131362401;

        public static final int ll_path = 2131362402;

        public static final int ll_permanent = 2131362403;

        public static final int ll_pre_alarm = 2131362404;

        public static final int ll_right_base = 2131362405;

        public static final int ll_search_bg = 2131362406;

        public static final int ll_section_length = 2131362407;

        public static final int ll_select_deaf = 2131362408;

        public static final int ll_select_fitness_level = 2131362409;

        public static final int ll_select_fitness_level_finished = 2131362410;

        public static final int ll_send_message = 2131362411;

        public static final int ll_signal_radar = 2131362412;

        public static final int ll_special_person = 2131362413;

        public static final int ll_text_size = 2131362414;

        public static final int ll_time_bg = 2131362415;

        public static final int ll_trip_hold_time = 2131362416;

        public static final int ll_unnecessary = 2131362417;

        public static final int ll_wgs84 = 2131362418;

        public static final int ll_wind_direction_bg = 2131362419;

        public static final int login_content = 2131362423;

        public static final int logout = 2131362424;

        public static final int logout_webView = 2131362425;

        public static final int mapView = 2131362447;

        public static final int marker_drawer_view = 2131362448;

        public static final int marker_phone_bg = 2131362449;

        public static final int maskView = 2131362450;

        public static final int message = 2131362474;

        public static final int month_day = 2131362478;

        public static final int move = 2131362486;

        public static final int msg_list = 2131362487;

        public static final int my_back = 2131362512;

        public static final int my_log_off = 2131362513;

        public static final int my_log_off_t = 2131362514;

        public static final int my_scroll = 2131362515;

        public static final int name = 2131362516;

        public static final int next = 2131362528;

        public static final int nifty_slider = 2131362529;

        public static final int no_data = 2131362533;

        public static final int no_friend = 2131362534;

        public static final int no_message = 2131362536;

        public static final int none = 2131362537;

        public static final int notification_progress_bar = 2131362546;

        public static final int notification_progress_bar_overtime = 2131362547;

        public static final int notification_small_icon = 2131362548;

        public static final int notification_small_icon_left = 2131362549;

        public static final int notification_title = 2131362550;

        public static final int notification_trip_name = 2131362551;

        public static final int notification_trip_timer = 2131362552;

        public static final int notification_view = 2131362553;

        public static final int num = 2131362554;

        public static final int number_title = 2131362555;

        public static final int offline_box = 2131362557;

        public static final int offline_line = 2131362558;

        public static final int offline_state = 2131362559;

        public static final int process_bar_line = 2131362590;

        public static final int process_bar_view = 2131362591;

        public static final int progress = 2131362592;

        public static final int progressBar = 2131362593;

        public static final int pull_to_refresh_layout = 2131362598;

        public static final int radio_group = 2131362602;

        public static final int rb_advanced = 2131362604;

        public static final int rb_amateur = 2131362605;

        public static final int rb_canoeing = 2131362606;

        public static final int rb_draw_route = 2131362607;

        public static final int rb_free_route = 2131362608;

        public static final int rb_hiking = 2131362609;

        public static final int rb_intermediate = 2131362610;

        public static final int rb_man = 2131362611;

        public static final int rb_no = 2131362612;

        public static final int rb_paragliding = 2131362613;

        public static final int rb_select_deaf = 2131362614;

        public static final int rb_select_fitness_level = 2131362615;

        public static final int rb_woman = 2131362616;

        public static final int rb_yes = 2131362617;

        public static final int recyclerView = 2131362619;

        public static final int refresh_code = 2131362620;

        public static final int refresh_layout = 2131362621;

        public static final int rich_desc = 2131362623;

        public static final int right = 2131362624;

        public static final int right_bottom_bg = 2131362626;

        public static final int right_btn = 2131362627;

        public static final int rl_WGS84 = 2131362631;

        public static final int rl_after_alarm = 2131362632;

        public static final int rl_alarm_id_bg = 2131362633;

        public static final int rl_bg = 2131362634;

        public static final int rl_choose_trail_bg = 2131362635;

        public static final int rl_choose_type_bg = 2131362636;

        public static final int rl_content = 2131362637;

        public static final int rl_list = 2131362638;

        public static final int rl_message_item = 2131362639;

        public static final int rl_nav = 2131362640;

        public static final int rl_title_base = 2131362642;

        public static final int rl_title_baseb = 2131362643;

        public static final int rl_waypoint_bg = 2131362644;

        public static final int root_layout = 2131362648;

        public static final int save = 2131362657;

        public static final int send_call = 2131362682;

        public static final int send_call_bg = 2131362683;

        public static final int send_message = 2131362684;

        public static final int sos_btn = 2131362700;

        public static final int sos_btn_desc = 2131362701;

        public static final int spinner_area_code = 2131362707;

        public static final int spinner_area_code_emergency = 2131362708;

        public static final int spinner_area_code_flow = 2131362709;

        public static final int split_horizontal = 2131362712;

        public static final int split_vertical1 = 2131362713;

        public static final int start_line = 2131362726;

        public static final int start_point = 2131362727;

        public static final int start_point_name = 2131362728;

        public static final int start_quick = 2131362729;

        public static final int start_time = 2131362730;

        public static final int start_time_bg = 2131362731;

        public static final int status = 2131362734;

        public static final int status_bg = 2131362736;

        public static final int status_bg_icon = 2131362737;

        public static final int submit = 2131362746;

        public static final int sw_message = 2131362750;

        public static final int sw_sound_vibration = 2131362751;

        public static final int swipe_layout = 2131362753;

        public static final int system_info = 2131362756;

        public static final int tab = 2131362757;

        public static final int tab_bg = 2131362759;

        public static final int tablayout = 2131362760;

        public static final int teach = 2131362774;

        public static final int tel = 2131362775;

        public static final int temperature = 2131362776;

        public static final int temperature_icon = 2131362777;

        public static final int text = 2131362783;

        public static final int textTel = 2131362789;

        public static final int textVerifyGet = 2131362791;

        public static final int title = 2131362808;

        public static final int title_split_line = 2131362810;

        public static final int top = 2131362813;

        public static final int total_time = 2131362815;

        public static final int tvAgreement = 2131362826;

        public static final int tv_1 = 2131362827;

        public static final int tv_2 = 2131362828;

        public static final int tv_3 = 2131362829;

        public static final int tv_48hour = 2131362830;

        public static final int tv_999 = 2131362831;

        public static final int tv_WGS84 = 2131362832;

        public static final int tv_a1 = 2131362833;

        public static final int tv_account = 2131362834;

        public static final int tv_add_later = 2131362835;

        public static final int tv_add_trip = 2131362836;

        public static final int tv_advanced = 2131362837;

        public static final int tv_advanced_icon = 2131362838;

        public static final int tv_aed = 2131362839;

        public static final int tv_aed_bg = 2131362840;

        public static final int tv_aed_icon = 2131362841;

        public static final int tv_aid = 2131362842;

        public static final int tv_amateur = 2131362846;

        public static final int tv_amateur_icon = 2131362847;

        public static final int tv_arrival_time = 2131362848;

        public static final int tv_arrow = 2131362849;

        public static final int tv_asl = 2131362850;

        public static final int tv_asl_title = 2131362851;

        public static final int tv_b1 = 2131362852;

        public static final int tv_back = 2131362853;

        public static final int tv_brith = 2131362854;

        public static final int tv_btn = 2131362855;

        public static final int tv_button_add_emergncy = 2131362856;

        public static final int tv_button_quick_start = 2131362857;

        public static final int tv_c1 = 2131362858;

        public static final int tv_call = 2131362859;

        public static final int tv_cancel = 2131362860;

        public static final int tv_cancel_alarm = 2131362861;

        public static final int tv_choose_trail = 2131362862;

        public static final int tv_choose_trail_red = 2131362863;

        public static final int tv_choose_type = 2131362864;

        public static final int tv_circle = 2131362865;

        public static final int tv_clear_all = 2131362867;

        public static final int tv_close = 2131362868;

        public static final int tv_content_add_emergncy = 2131362869;

        public static final int tv_content_quick_start = 2131362870;

        public static final int tv_coordinator = 2131362871;

        public static final int tv_copy = 2131362872;

        public static final int tv_custom = 2131362873;

        public static final int tv_d1 = 2131362874;

        public static final int tv_day_mode = 2131362875;

        public static final int tv_day_mode_bg = 2131362876;

        public static final int tv_day_mode_icon = 2131362877;

        public static final int tv_deaf_icon = 2131362878;

        public static final int tv_delete = 2131362879;

        public static final int tv_desc = 2131362880;

        public static final int tv_detail = 2131362881;

        public static final int tv_disabillity_type = 2131362882;

        public static final int tv_distance = 2131362883;

        public static final int tv_done = 2131362884;

        public static final int tv_emergency = 2131362886;

        public static final int tv_end = 2131362887;

        public static final int tv_end_point = 2131362888;

        public static final int tv_expand_line = 2131362889;

        public static final int tv_finish = 2131362890;

        public static final int tv_first_aid = 2131362891;

        public static final int tv_fitness_icon = 2131362892;

        public static final int tv_fitness_profile = 2131362893;

        public static final int tv_fitness_profile_icon = 2131362894;

        public static final int tv_five = 2131362895;

        public static final int tv_friends = 2131362896;

        public static final int tv_go_it = 2131362897;

        public static final int tv_guest_mode = 2131362898;

        public static final int tv_helplines_station = 2131362899;

        public static final int tv_helplines_station_bg = 2131362900;

        public static final int tv_helplines_station_icon = 2131362901;

        public static final int tv_hidden_path = 2131362902;

        public static final int tv_hiking = 2131362903;

        public static final int tv_hospital = 2131362904;

        public static final int tv_hospital_bg = 2131362905;

        public static final int tv_hospital_icon = 2131362906;

        public static final int tv_i_got_it = 2131362907;

        public static final int tv_i_understand = 2131362908;

        public static final int tv_icon = 2131362909;

        public static final int tv_import_gpx = 2131362910;

        public static final int tv_import_gpx_no_data = 2131362911;

        public static final int tv_install = 2131362912;

        public static final int tv_intermediate = 2131362913;

        public static final int tv_intermediate_icon = 2131362914;

        public static final int tv_item_detail = 2131362915;

        public static final int tv_item_icon = 2131362916;

        public static final int tv_item_title = 2131362917;

        public static final int tv_km_icon = 2131362918;

        public static final int tv_km_point = 2131362919;

        public static final int tv_label = 2131362920;

        public static final int tv_language = 2131362921;

        public static final int tv_line = 2131362922;

        public static final int tv_location = 2131362924;

        public static final int tv_logff = 2131362925;

        public static final int tv_marker_detail = 2131362926;

        public static final int tv_marker_detail_address = 2131362927;

        public static final int tv_marker_detail_bg = 2131362928;

        public static final int tv_marker_nav = 2131362929;

        public static final int tv_marker_title = 2131362930;

        public static final int tv_marker_type = 2131362931;

        public static final int tv_marker_type_blue_icon = 2131362932;

        public static final int tv_marker_type_icon = 2131362933;

        public static final int tv_max_size = 2131362934;

        public static final int tv_message = 2131362935;

        public static final int tv_message_time = 2131362936;

        public static final int tv_message_title = 2131362937;

        public static final int tv_message_type = 2131362938;

        public static final int tv_name_title = 2131362939;

        public static final int tv_need = 2131362940;

        public static final int tv_need_deaf_finished = 2131362941;

        public static final int tv_need_deaf_save = 2131362942;

        public static final int tv_next = 2131362943;

        public static final int tv_nice_name = 2131362944;

        public static final int tv_night_mode = 2131362945;

        public static final int tv_night_mode_bg = 2131362946;

        public static final int tv_night_mode_icon = 2131362947;

        public static final int tv_no_data_clear_all = 2131362948;

        public static final int tv_no_emergency_title = 2131362949;

        public static final int tv_num = 2131362950;

        public static final int tv_num_icon = 2131362951;

        public static final int tv_offline = 2131362953;

        public static final int tv_offline_state = 2131362954;

        public static final int tv_one = 2131362955;

        public static final int tv_over_time = 2131362957;

        public static final int tv_password = 2131362958;

        public static final int tv_path = 2131362959;

        public static final int tv_path_bg = 2131362960;

        public static final int tv_path_icon = 2131362961;

        public static final int tv_pause = 2131362962;

        public static final int tv_permanent = 2131362963;

        public static final int tv_plan_time = 2131362965;

        public static final int tv_point_string = 2131362966;

        public static final int tv_police_id = 2131362967;

        public static final int tv_police_station = 2131362968;

        public static final int tv_police_station_bg = 2131362969;

        public static final int tv_police_station_icon = 2131362970;

        public static final int tv_positive = 2131362971;

        public static final int tv_question_icon1 = 2131362974;

        public static final int tv_question_icon2 = 2131362975;

        public static final int tv_quick_start = 2131362976;

        public static final int tv_revoke = 2131362977;

        public static final int tv_safe = 2131362978;

        public static final int tv_satellite_map = 2131362980;

        public static final int tv_satellite_map_bg = 2131362981;

        public static final int tv_satellite_map_icon = 2131362982;

        public static final int tv_save = 2131362983;

        public static final int tv_section_length = 2131362984;

        public static final int tv_select = 2131362985;

        public static final int tv_select_fitness_level_finished = 2131362986;

        public static final int tv_select_fitness_level_save = 2131362987;

        public static final int tv_select_gender = 2131362988;

        public static final int tv_send_emergency_message = 2131362990;

        public static final int tv_send_sms = 2131362991;

        public static final int tv_setupnow = 2131362992;

        public static final int tv_show_license = 2131362993;

        public static final int tv_sos_chat = 2131362994;

        public static final int tv_sos_id = 2131362995;

        public static final int tv_sos_id_title = 2131362996;

        public static final int tv_sos_my_contact_person_title = 2131362997;

        public static final int tv_special_person = 2131362998;

        public static final int tv_special_person_icon = 2131362999;

        public static final int tv_start = 2131363000;

        public static final int tv_start_current_time = 2131363001;

        public static final int tv_start_experiencing = 2131363002;

        public static final int tv_start_hiking = 2131363003;

        public static final int tv_start_icon = 2131363004;

        public static final int tv_start_point = 2131363005;

        public static final int tv_start_time = 2131363006;

        public static final int tv_start_trip_type = 2131363007;

        public static final int tv_state = 2131363008;

        public static final int tv_station_name = 2131363009;

        public static final int tv_station_name2 = 2131363010;

        public static final int tv_status = 2131363011;

        public static final int tv_three = 2131363014;

        public static final int tv_title = 2131363015;

        public static final int tv_title_add_emergncy = 2131363016;

        public static final int tv_title_base = 2131363017;

        public static final int tv_title_name = 2131363018;

        public static final int tv_title_quick_start = 2131363019;

        public static final int tv_total_time = 2131363020;

        public static final int tv_trip_hold_time = 2131363021;

        public static final int tv_trip_hold_time_save = 2131363022;

        public static final int tv_trip_name = 2131363023;

        public static final int tv_trip_type_icon = 2131363024;

        public static final int tv_two = 2131363025;

        public static final int tv_type = 2131363026;

        public static final int tv_unnecessary = 2131363027;

        public static final int tv_update = 2131363028;

        public static final int tv_user_mode = 2131363029;

        public static final int tv_username = 2131363030;

        public static final int tv_utm_grid = 2131363031;

        public static final int tv_utm_grid_bg = 2131363032;

        public static final int tv_utm_grid_icon = 2131363033;

        public static final int tv_waypoint = 2131363034;

        public static final int tv_weather_station_name = 2131363035;

        public static final int tv_wifi_name = 2131363036;

        public static final int tv_wifi_pwd = 2131363037;

        public static final int tv_wind_direction = 2131363038;

        public static final int tv_wind_direction_icon = 2131363039;

        public static final int txt_dialog_tip = 2131363040;

        public static final int txt_dialog_title = 2131363041;

        public static final int txt_info = 2131363042;

        public static final int txt_input = 2131363043;

        public static final int txt_title = 2131363044;

        public static final int type = 2131363045;

        public static final int userMapAnnotation = 2131363054;

        public static final int v_bottom = 2131363059;

        public static final int v_line = 2131363060;

        public static final int v_red = 2131363061;

        public static final int v_red_point = 2131363062;

        public static final int verify_description = 2131363064;

        public static final int video = 2131363067;

        public static final int videoview_video = 2131363068;

        public static final int viewPager = 2131363069;

        public static final int view_dialog = 2131363070;

        public static final int view_pager = 2131363075;

        public static final int view_separator = 2131363076;

        public static final int viewpager = 2131363082;

        public static final int weather_left = 2131363085;

        public static final int webView = 2131363086;

        public static final int wheel_picker_date_day_label = 2131363088;

        public static final int wheel_picker_date_day_wheel = 2131363089;

        public static final int wheel_picker_date_month_label = 2131363090;

        public static final int wheel_picker_date_month_wheel = 2131363091;

        public static final int wheel_picker_date_wheel = 2131363092;

        public static final int wheel_picker_date_year_label = 2131363093;

        public static final int wheel_picker_date_year_wheel = 2131363094;

        public static final int wheel_picker_linkage_first_label = 2131363095;

        public static final int wheel_picker_linkage_first_wheel = 2131363096;

        public static final int wheel_picker_linkage_loading = 2131363097;

        public static final int wheel_picker_linkage_second_label = 2131363098;

        public static final int wheel_picker_linkage_second_wheel = 2131363099;

        public static final int wheel_picker_linkage_third_label = 2131363100;

        public static final int wheel_picker_linkage_third_wheel = 2131363101;

        public static final int wheel_picker_number_label = 2131363102;

        public static final int wheel_picker_number_wheel = 2131363103;

        public static final int wheel_picker_option_label = 2131363104;

        public static final int wheel_picker_option_wheel = 2131363105;

        public static final int wheel_picker_time_hour_label = 2131363106;

        public static final int wheel_picker_time_hour_wheel = 2131363107;

        public static final int wheel_picker_time_meridiem_wheel = 2131363108;

        public static final int wheel_picker_time_minute_label = 2131363109;

        public static final int wheel_picker_time_minute_wheel = 2131363110;

        public static final int wheel_picker_time_second_label = 2131363111;

        public static final int wheel_picker_time_second_wheel = 2131363112;

        public static final int wheel_picker_time_wheel = 2131363113;

        public static final int wv_webView = 2131363121;

        public static final int year_month = 2131363124;

        public static final int year_month_day = 2131363125;

        public static final int yuan = 2131363126;
    }

    public static final class integer {
        public static final int mb_animation = 2131427345;
    }

    public static final class layout {
        public static final int activity_add_trip = 2131558428;

        public static final int activity_agreement = 2131558429;

        public static final int activity_base = 2131558430;

        public static final int activity_base_b = 2131558431;

        public static final int activity_credits = 2131558432;

        public static final int activity_disability = 2131558433;

        public static final int activity_edit_map = 2131558436;

        public static final int activity_edit_route_name = 2131558437;

        public static final int activity_emergency = 2131558438;

        public static final int activity_finish_trip = 2131558440;

        public static final int activity_first_aid = 2131558441;

        public static final int activity_first_aid_detail = 2131558442;

        public static final int activity_first_login_user_info = 2131558443;

        public static final int activity_history_trip = 2131558445;

        public static final int activity_immersive = 2131558447;

        public static final int activity_information = 2131558448;

        public static final int activity_intro = 2131558449;

        public static final int activity_lighting = 2131558450;

        public static final int activity_login = 2131558451;

        public static final int activity_login2 = 2131558452;

        public static final int activity_logout = 2131558453;

        public static final int activity_main = 2131558454;

        public static final int activity_my = 2131558455;

        public static final int activity_my_emergency = 2131558456;

        public static final int activity_personal_information = 2131558457;

        public static final int activity_profile_setup = 2131558459;

        public static final int activity_route_select = 2131558462;

        public static final int activity_select_fitness_level = 2131558463;

        public static final int activity_user_info = 2131558464;

        public static final int activity_video = 2131558465;

        public static final int activity_videodemo = 2131558466;

        public static final int activity_welcome = 2131558467;

        public static final int adapter_debug = 2131558468;

        public static final int adapter_first_aid_header = 2131558469;

        public static final int adapter_plan_route_expandable_header = 2131558470;

        public static final int adapter_third_expandable_header = 2131558471;

        public static final int add_emergency_contact_dialog = 2131558472;

        public static final int add_least_one_emergency_contact_layout = 2131558473;

        public static final int bottom_dialog_fragment_layout = 2131558474;

        public static final int bottom_list_dialog_fragment = 2131558475;

        public static final int dialog_bottom_menu = 2131558493;

        public static final int dialog_bottom_single = 2131558494;

        public static final int dialog_footer_style_1 = 2131558495;

        public static final int dialog_footer_style_2 = 2131558496;

        public static final int dialog_footer_style_3 = 2131558497;

        public static final int dialog_header_style_1 = 2131558498;

        public static final int dialog_header_style_2 = 2131558499;

        public static final int dialog_header_style_3 = 2131558500;

        public static final int dialog_header_style_default = 2131558501;

        public static final int dialog_layout = 2131558502;

        public static final int dialog_load = 2131558503;

        public static final int dialog_other_btn = 2131558505;

        public static final int dialog_select_ios = 2131558506;

        public static final int dialog_select_v = 2131558507;

        public static final int disability_type_dialog = 2131558508;

        public static final int for_my_sos_dialog = 2131558510;

        public static final int fragment_aed = 2131558511;

        public static final int fragment_alarm = 2131558512;

        public static final int fragment_contact = 2131558513;

        public static final int fragment_emergency = 2131558514;

        public static final int fragment_first_aid_dialog = 2131558515;

        public static final int fragment_friend = 2131558516;

        public static final int fragment_guest_mode_dialog = 2131558517;

        public static final int fragment_km_detail_bottom_dialog = 2131558519;

        public static final int fragment_landing_add_emergency = 2131558520;

        public static final int fragment_landing_dialog = 2131558521;

        public static final int fragment_layer_annotation_detail = 2131558522;

        public static final int fragment_layers_bottom_dialog = 2131558523;

        public static final int fragment_location_permission_dialog = 2131558524;

        public static final int fragment_many_aed = 2131558525;

        public static final int fragment_message = 2131558526;

        public static final int fragment_my = 2131558527;

        public static final int fragment_no_network_overtime_dingding_dialog = 2131558528;

        public static final int fragment_notification_permission_dialog = 2131558529;

        public static final int fragment_one_aed = 2131558530;

        public static final int fragment_permission_bottom_dialog = 2131558531;

        public static final int fragment_plan_path_card = 2131558532;

        public static final int fragment_plugin_required_dialog = 2131558533;

        public static final int fragment_route_customize = 2131558535;

        public static final int fragment_route_history = 2131558536;

        public static final int fragment_route_recommend = 2131558537;

        public static final int fragment_route_selected = 2131558538;

        public static final int fragment_sos_outside_manage_dialog = 2131558539;

        public static final int fragment_start_hiking_dialog = 2131558540;

        public static final int fragment_start_trip_outside_manage_dialog = 2131558541;

        public static final int fragment_start_trip_type_dialog = 2131558542;

        public static final int fragment_trip = 2131558544;

        public static final int fragment_user_map = 2131558545;

        public static final int fragment_welcome_permission_dialog = 2131558546;

        public static final int hint_click_alarm = 2131558548;

        public static final int hint_click_first_aid = 2131558549;

        public static final int intro_page1 = 2131558551;

        public static final int intro_page2 = 2131558552;

        public static final int intro_page3 = 2131558553;

        public static final int intro_page4 = 2131558554;

        public static final int intro_page5 = 2131558555;

        public static final int item_bottom_menu_ios = 2131558557;

        public static final int item_customize_header_layout = 2131558560;

        public static final int item_cutstom_route_layout = 2131558561;

        public static final int item_cutstom_route_selected_summary_layout = 2131558562;

        public static final int item_emergency_layout = 2131558564;

        public static final int item_event_massage = 2131558567;

        public static final int item_first_aid_layout = 2131558569;

        public static final int item_footer_add = 2131558570;

        public static final int item_footer_empty = 2131558571;

        public static final int item_footer_save = 2131558572;

        public static final int item_friend_layout = 2131558573;

        public static final int item_header_layout = 2131558574;

        public static final int item_history_header_layout = 2131558575;

        public static final int item_location_layout = 2131558576;

        public static final int item_map_point = 2131558577;

        public static final int item_menu_ios = 2131558578;

        public static final int item_message_layout = 2131558579;

        public static final int item_plan_layout = 2131558581;

        public static final int item_recommend_header_layout = 2131558591;

        public static final int item_route_select_layout = 2131558592;

        public static final int item_third_child_layout = 2131558599;

        public static final int item_trip_layout = 2131558601;

        public static final int landing_item_emergency_layout = 2131558602;

        public static final int layout_custom_notification = 2131558608;

        public static final int layout_custom_notification_decorated = 2131558609;

        public static final int layout_message_dialog = 2131558611;

        public static final int layout_sos_dialog = 2131558612;

        public static final int maintenance_dialog = 2131558613;

        public static final int map_wind_direction_annotation = 2131558614;

        public static final int new_version_dialog = 2131558678;

        public static final int route_select_dialog = 2131558695;

        public static final int save_finish_trip_time_dialog = 2131558696;

        public static final int save_need_deaf_dialog = 2131558697;

        public static final int select_fitness_level_dialog = 2131558701;

        public static final int select_gender_dialog = 2131558702;

        public static final int start_activity_success_dialog = 2131558703;

        public static final int system_dialog_2_layout = 2131558705;

        public static final int system_dialog_layout = 2131558706;

        public static final int user_map_annotation = 2131558722;

        public static final int wheel_picker_date = 2131558727;

        public static final int wheel_picker_datime = 2131558728;

        public static final int wheel_picker_linkage = 2131558729;

        public static final int wheel_picker_number = 2131558730;

        public static final int wheel_picker_option = 2131558731;

        public static final int wheel_picker_time = 2131558732;
    }

    public static final class mipmap {
        public static final int dialog_close_icon = 2131689472;

        public static final int first_aid = 2131689553;

        public static final int gps = 2131689554;

        public static final int logo = 2131689560;

        public static final int logo_black = 2131689561;

        public static final int logo_round = 2131689562;

        public static final int test = 2131689563;

        public static final int test_round = 2131689564;

        public static final int uat = 2131689565;

        public static final int uat_round = 2131689566;

        public static final int user = 2131689567;
    }

    public static final class raw {
        public static final int demo = 2131820544;

        public static final int renew = 2131820546;

        public static final int sliant = 2131820547;

        public static final int warning = 2131820548;
    }

    public static final class string {
        public static final int activity_outside_manage_attention_desc = 2131886126;

        public static final int added = 2131886127;

        public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886128;

        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886129;

        public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886130;

        public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886131;

        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886132;

        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886133;

        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886134;

        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886135;

        public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886136;

        public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886137;

        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886138;

        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886139;

        public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886140;

        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886141;

        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886142;

        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886143;

        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886144;

        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886145;

        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886146;

        public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886147;

        public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886148;

        public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886149;

        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886150;

        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886151;

        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886152;

        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886153;

        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886154;

        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886155;

        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886156;

        public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886157;

        public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886158;

        public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886159;

        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886160;

        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886161;

        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886162;

        public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886163;

        public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886164;

        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886165;

        public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886166;

        public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886167;

        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886168;

        public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886169;

        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886170;

        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886171;

        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886172;

        public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886173;

        public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886174;

        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886175;

        public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886176;

        public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886177;

        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886178;

        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886179;

        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886180;

        public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886181;

        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886182;

        public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886183;

        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886184;

        public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886185;

        public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886186;

        public static final int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886187;

        public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886188;

        public static final int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886189;

        public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886190;

        public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886191;

        public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886192;

        public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131886193;

        public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886194;

        public static final int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886195;

        public static final int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886196;

        public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886197;

        public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886198;

        public static final int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886199;

        public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886200;

        public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886201;

        public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886202;

        public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886203;

        public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886204;

        public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886205;

        public static final int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886206;

        public static final int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886207;

        public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886208;

        public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886209;

        public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886210;

        public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886211;

        public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886212;

        public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886213;

        public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886214;

        public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886215;

        public static final int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886216;

        public static final int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886217;

        public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886218;

        public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886219;

        public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886220;

        public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886221;

        public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886222;

        public static final int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886223;

        public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886224;

        public static final int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886225;

        public static final int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886226;

        public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886227;

        public static final int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886228;

        public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886229;

        public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886230;

        public static final int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886231;

        public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886232;

        public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886233;

        public static final int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886234;

        public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886235;

        public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886236;

        public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886237;

        public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131886238;

        public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886239;

        public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886240;

        public static final int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886241;

        public static final int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886242;

        public static final int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886243;

        public static final int alarm_colosed = 2131886244;

        public static final int alarm_time_title = 2131886245;

        public static final int alarm_title = 2131886246;

        public static final int app_name = 2131886248;

        public static final int attention_title = 2131886251;

        public static final int click_btn_call_police = 2131886268;

        public static final int click_to_alarm_message = 2131886269;

        public static final int create_route = 2131886288;

        public static final int day = 2131886289;

        public static final int dealed = 2131886290;

        public static final int default_notification_channel_id = 2131886291;

        public static final int default_notification_channel_name = 2131886292;

        public static final int default_web_client_id = 2131886293;

        public static final int downloaded = 2131886296;

        public static final int downloading = 2131886297;

        public static final int edit_profile = 2131886299;

        public static final int edit_route = 2131886300;

        public static final int empty = 2131886301;

        public static final int end_point = 2131886303;

        public static final int event_message_c_join = 2131886305;

        public static final int event_message_join_c_start = 2131886306;

        public static final int event_message_join_end = 2131886307;

        public static final int event_message_join_r_end = 2131886308;

        public static final int event_message_join_r_start = 2131886309;

        public static final int event_message_join_w_start = 2131886310;

        public static final int event_message_quits = 2131886311;

        public static final int event_message_r_join = 2131886312;

        public static final int event_message_r_quits = 2131886313;

        public static final int event_message_r_quits_end = 2131886314;

        public static final int event_message_symptoms = 2131886315;

        public static final int event_message_w_join = 2131886316;

        public static final int fcm_message = 2131886321;

        public static final int friend_journey_status_extended_the_journey = 2131886324;

        public static final int friend_journey_status_overdue_the_journey = 2131886325;

        public static final int friend_journey_time_title = 2131886326;

        public static final int gcm_defaultSenderId = 2131886327;

        public static final int getting_location = 2131886328;

        public static final int getting_location_enabled = 2131886329;

        public static final int google_api_key = 2131886331;

        public static final int google_app_id = 2131886332;

        public static final int google_crash_reporting_api_key = 2131886333;

        public static final int google_storage_bucket = 2131886334;

        public static final int guest_mode_info_1 = 2131886335;

        public static final int guest_mode_info_2 = 2131886336;

        public static final int guest_mode_info_3 = 2131886337;

        public static final int guest_stop_trip_message = 2131886338;

        public static final int guest_trip_history_list = 2131886339;

        public static final int guest_trip_list = 2131886340;

        public static final int h = 2131886341;

        public static final int hksos_account = 2131886343;

        public static final int hour = 2131886351;

        public static final int i_understand_and_continue_to_use = 2131886352;

        public static final int info_input_name = 2131886355;

        public static final int info_name = 2131886356;

        public static final int info_name_input = 2131886357;

        public static final int info_sex = 2131886358;

        public static final int info_sex_input = 2131886359;

        public static final int info_tel_input = 2131886360;

        public static final int info_title = 2131886361;

        public static final int is_the_journey_safe = 2131886362;

        public static final int journey_add_btn_title = 2131886364;

        public static final int journey_add_distance_title = 2131886365;

        public static final int journey_default_page_empty_des = 2131886366;

        public static final int journey_list_type_finish = 2131886367;

        public static final int journey_list_type_going = 2131886368;

        public static final int journey_list_type_start = 2131886369;

        public static final int journey_repeat_journey_des = 2131886370;

        public static final int journey_repeat_journey_title = 2131886371;

        public static final int km = 2131886372;

        public static final int language = 2131886373;

        public static final int language_en = 2131886374;

        public static final int language_hk = 2131886375;

        public static final int language_zh = 2131886376;

        public static final int location_iv = 2131886386;

        public static final int location_key = 2131886387;

        public static final int login_agree = 2131886388;

        public static final int login_agreement_first = 2131886389;

        public static final int login_code = 2131886390;

        public static final int login_code_first = 2131886391;

        public static final int login_code_invalid = 2131886392;

        public static final int login_description = 2131886393;

        public static final int login_guest = 2131886394;

        public static final int login_ment = 2131886395;

        public static final int login_phone = 2131886396;

        public static final int login_send_again = 2131886397;

        public static final int login_send_code = 2131886398;

        public static final int login_send_get = 2131886399;

        public static final int login_tel_first = 2131886400;

        public static final int login_tel_second = 2131886401;

        public static final int login_text = 2131886402;

        public static final int m = 2131886403;

        public static final int main_contact = 2131886404;

        public static final int main_map = 2131886405;

        public static final int main_me = 2131886406;

        public static final int main_notification = 2131886407;

        public static final int main_trip = 2131886408;

        public static final int main_trip_title = 2131886409;

        public static final int map_gl = 2131886410;

        public static final int map_my_location = 2131886411;

        public static final int map_opts = 2131886412;

        public static final int map_user_info = 2131886413;

        public static final int map_utm = 2131886414;

        public static final int mapbox_access_token = 2131886415;

        public static final int me_contact_notice_my_sos_msg = 2131886469;

        public static final int me_contact_notice_my_sos_title = 2131886470;

        public static final int me_contact_notice_other_sos_msg = 2131886471;

        public static final int me_contact_notice_other_sos_title = 2131886472;

        public static final int me_contact_notice_title = 2131886473;

        public static final int me_edit_license_title = 2131886474;

        public static final int me_license_show_license = 2131886475;

        public static final int me_more_step_by_step_alert_title = 2131886476;

        public static final int me_more_step_by_step_title = 2131886477;

        public static final int message_delete = 2131886478;

        public static final int minute = 2131886479;

        public static final int month = 2131886480;

        public static final int msg_attention_title = 2131886481;

        public static final int msg_btn_later = 2131886482;

        public static final int msg_btn_setupnow = 2131886483;

        public static final int msg_content_needcontact = 2131886484;

        public static final int msg_not_installed_gms = 2131886486;

        public static final int msg_not_installed_gms_logged_in = 2131886487;

        public static final int msg_not_installed_hmscore = 2131886488;

        public static final int msg_not_installed_hmscore_logged_in = 2131886489;

        public static final int msg_overtime_no_network_content_1 = 2131886490;

        public static final int msg_overtime_no_network_content_2 = 2131886491;

        public static final int msg_subscribe_failed = 2131886492;

        public static final int msg_unread_message_count = 2131886493;

        public static final int my_journey = 2131886529;

        public static final int my_teach = 2131886530;

        public static final int no_emergency_activity_btn = 2131886531;

        public static final int no_emergency_activity_content = 2131886532;

        public static final int no_emergency_activity_title = 2131886533;

        public static final int no_emergency_bottom_btn = 2131886534;

        public static final int no_emergency_bottom_disenable_btn = 2131886535;

        public static final int no_emergency_contact_add = 2131886536;

        public static final int no_emergency_contact_btn = 2131886537;

        public static final int no_emergency_contact_contact = 2131886538;

        public static final int no_emergency_contact_finish = 2131886539;

        public static final int no_emergency_contact_later = 2131886540;

        public static final int no_emergency_contact_title = 2131886541;

        public static final int no_emergency_title = 2131886542;

        public static final int no_net = 2131886543;

        public static final int offline_map = 2131886546;

        public static final int offline_map_downloaded = 2131886547;

        public static final int offline_map_downloaded_error = 2131886548;

        public static final int offline_map_downloading = 2131886549;

        public static final int offline_map_downloading_not_language = 2131886550;

        public static final int offline_map_downloading_tip = 2131886551;

        public static final int open_location_permission_message = 2131886552;

        public static final int open_location_permission_title = 2131886553;

        public static final int personal_information = 2131886562;

        public static final int plan_type = 2131886564;

        public static final int project_id = 2131886567;

        public static final int quick_start = 2131886571;

        public static final int repeat_journey = 2131886577;

        public static final int rescue_center_has_taken_action = 2131886578;

        public static final int return_login_page = 2131886580;

        public static final int save_finish_trip_time_detail = 2131886581;

        public static final int save_finish_trip_time_title = 2131886582;

        public static final int save_need_deaf_detail = 2131886583;

        public static final int save_need_deaf_title = 2131886584;

        public static final int save_path = 2131886585;

        public static final int second = 2131886589;

        public static final int select_date_and_time = 2131886590;

        public static final int select_fitness_level_detail = 2131886591;

        public static final int select_fitness_level_title = 2131886592;

        public static final int send_location_by_sms_content = 2131886608;

        public static final int so_friend_state_tripping = 2131886609;

        public static final int sos_a_map_title = 2131886610;

        public static final int sos_activity_success_desc_1 = 2131886611;

        public static final int sos_activity_success_desc_2 = 2131886612;

        public static final int sos_activity_summary_duration_time_title = 2131886613;

        public static final int sos_activity_summary_save_btn_title = 2131886614;

        public static final int sos_activity_summary_title = 2131886615;

        public static final int sos_add_custom_route_success = 2131886616;

        public static final int sos_add_path = 2131886617;

        public static final int sos_aed = 2131886618;

        public static final int sos_aid_guide = 2131886619;

        public static final int sos_alarm_after_networking = 2131886620;

        public static final int sos_alarm_aid_btn_title = 2131886621;

        public static final int sos_alarm_cancel_sos_btn_title = 2131886622;

        public static final int sos_alarm_chat_btn_title = 2131886623;

        public static final int sos_alarm_check_chest_pain = 2131886624;

        public static final int sos_alarm_des = 2131886625;

        public static final int sos_alarm_helping = 2131886626;

        public static final int sos_alarm_injuries = 2131886627;

        public static final int sos_alarm_other_problems = 2131886628;

        public static final int sos_alarm_sms_btn_title = 2131886629;

        public static final int sos_alarm_title = 2131886630;

        public static final int sos_alarm_trafficaccident = 2131886631;

        public static final int sos_alarm_unconsic_ousness = 2131886632;

        public static final int sos_alert_no_network_alarm_success_msg = 2131886633;

        public static final int sos_alert_no_network_alarm_success_send_sms = 2131886634;

        public static final int sos_alert_no_network_alarm_success_title = 2131886635;

        public static final int sos_alert_no_network_alarm_success_waiting = 2131886636;

        public static final int sos_alert_no_network_confirm = 2131886637;

        public static final int sos_alert_no_network_msg = 2131886638;

        public static final int sos_alert_no_network_title = 2131886639;

        public static final int sos_alert_page_empty_des = 2131886640;

        public static final int sos_allergicreaction = 2131886641;

        public static final int sos_app_version = 2131886642;

        public static final int sos_arrival_time = 2131886643;

        public static final int sos_attention_desc = 2131886644;

        public static final int sos_button_des = 2131886645;

        public static final int sos_call_999_turn_off_message = 2131886646;

        public static final int sos_call_999_turn_off_title = 2131886647;

        public static final int sos_call_alarm_id = 2131886648;

        public static final int sos_call_center = 2131886649;

        public static final int sos_call_close_call = 2131886650;

        public static final int sos_call_create_trip = 2131886651;

        public static final int sos_call_done = 2131886652;

        public static final int sos_call_end_trip = 2131886653;

        public static final int sos_call_message = 2131886654;

        public static final int sos_call_message_no_network = 2131886655;

        public static final int sos_call_message_success = 2131886656;

        public static final int sos_call_phone_title = 2131886657;

        public static final int sos_call_plan_time = 2131886658;

        public static final int sos_call_police = 2131886659;

        public static final int sos_call_policing = 2131886660;

        public static final int sos_call_start_time = 2131886661;

        public static final int sos_call_state_calling = 2131886662;

        public static final int sos_call_state_connect = 2131886663;

        public static final int sos_call_state_sosing = 2131886664;

        public static final int sos_call_state_waiting = 2131886665;

        public static final int sos_call_title = 2131886666;

        public static final int sos_call_title_error = 2131886667;

        public static final int sos_call_title_no_network = 2131886668;

        public static final int sos_call_title_success = 2131886669;

        public static final int sos_call_total_time = 2131886670;

        public static final int sos_canoeing_trip_type = 2131886671;

        public static final int sos_chat = 2131886672;

        public static final int sos_chat_input_hint = 2131886673;

        public static final int sos_chat_room_closed = 2131886674;

        public static final int sos_choose_a_map_navi = 2131886675;

        public static final int sos_choose_a_trail = 2131886676;

        public static final int sos_choose_alarm_status = 2131886677;

        public static final int sos_choose_trail_type = 2131886678;

        public static final int sos_classic_path = 2131886679;

        public static final int sos_click_to_alarm = 2131886680;

        public static final int sos_close_custom_route_message = 2131886681;

        public static final int sos_contact_add = 2131886682;

        public static final int sos_contact_add_btn_title = 2131886683;

        public static final int sos_contact_add_des = 2131886684;

        public static final int sos_contact_add_kind = 2131886685;

        public static final int sos_contact_delete_message = 2131886686;

        public static final int sos_contact_delete_title = 2131886687;

        public static final int sos_contact_name = 2131886688;

        public static final int sos_contact_name_holder = 2131886689;

        public static final int sos_contact_name_input = 2131886690;

        public static final int sos_contact_state_confirming = 2131886691;

        public static final int sos_contact_state_reject = 2131886692;

        public static final int sos_contact_tel = 2131886693;

        public static final int sos_contact_tel_input = 2131886694;

        public static final int sos_contact_title = 2131886695;

        public static final int sos_contact_toast_message = 2131886696;

        public static final int sos_contact_toast_title = 2131886697;

        public static final int sos_coordinate = 2131886698;

        public static final int sos_copy_failure = 2131886699;

        public static final int sos_copy_success = 2131886700;

        public static final int sos_customize = 2131886701;

        public static final int sos_day_mode = 2131886702;

        public static final int sos_destination_point = 2131886703;

        public static final int sos_difficultyreathing = 2131886704;

        public static final int sos_download = 2131886705;

        public static final int sos_download_offline_maps_title = 2131886706;

        public static final int sos_draw_route = 2131886707;

        public static final int sos_edit_trail = 2131886708;

        public static final int sos_enter_remarks = 2131886709;

        public static final int sos_estimated_travel_time = 2131886710;

        public static final int sos_estimated_travel_time_detail = 2131886711;

        public static final int sos_first_aid = 2131886712;

        public static final int sos_first_aid_btn_title = 2131886713;

        public static final int sos_free_route = 2131886714;

        public static final int sos_friend_calling_id = 2131886715;

        public static final int sos_friend_message_info = 2131886716;

        public static final int sos_friend_message_safe = 2131886717;

        public static final int sos_friend_message_send_title = 2131886718;

        public static final int sos_friend_message_title = 2131886719;

        public static final int sos_friend_message_unsafe = 2131886720;

        public static final int sos_friend_no = 2131886721;

        public static final int sos_friend_safe_info = 2131886722;

        public static final int sos_friend_state_calling = 2131886723;

        public static final int sos_friend_state_sosing = 2131886724;

        public static final int sos_friend_state_tripping_lout = 2131886725;

        public static final int sos_friend_title = 2131886726;

        public static final int sos_friend_toast_button_cancel = 2131886727;

        public static final int sos_friend_toast_button_confirm = 2131886728;

        public static final int sos_friend_toast_meaage = 2131886729;

        public static final int sos_friend_toast_meaage_first_half = 2131886730;

        public static final int sos_friend_toast_title = 2131886731;

        public static final int sos_friend_unsafe_info = 2131886732;

        public static final int sos_go_to_settings = 2131886733;

        public static final int sos_google_map_title = 2131886734;

        public static final int sos_heavybleeding = 2131886735;

        public static final int sos_hidden_path = 2131886736;

        public static final int sos_hiking_trip_type = 2131886737;

        public static final int sos_history = 2131886738;

        public static final int sos_hksos_no_network = 2131886739;

        public static final int sos_hospital = 2131886740;

        public static final int sos_hour_48 = 2131886741;

        public static final int sos_i_create_path = 2131886742;

        public static final int sos_i_understand = 2131886743;

        public static final int sos_intro_btn_start = 2131886744;

        public static final int sos_intro_des_1 = 2131886745;

        public static final int sos_intro_des_2 = 2131886746;

        public static final int sos_intro_des_3 = 2131886747;

        public static final int sos_intro_des_4 = 2131886748;

        public static final int sos_intro_des_5 = 2131886749;

        public static final int sos_intro_title = 2131886750;

        public static final int sos_intro_title_1 = 2131886751;

        public static final int sos_intro_title_2 = 2131886752;

        public static final int sos_intro_title_3 = 2131886753;

        public static final int sos_intro_title_4 = 2131886754;

        public static final int sos_intro_title_5 = 2131886755;

        public static final int sos_journey_is_over = 2131886756;

        public static final int sos_journey_save_path = 2131886757;

        public static final int sos_layers_helplines = 2131886758;

        public static final int sos_loading = 2131886759;

        public static final int sos_locations = 2131886760;

        public static final int sos_login_agree_protocol = 2131886761;

        public static final int sos_login_agreement_des_1 = 2131886762;

        public static final int sos_login_agreement_des_2 = 2131886763;

        public static final int sos_login_agreement_title = 2131886764;

        public static final int sos_login_code_empty = 2131886765;

        public static final int sos_login_content_desc = 2131886766;

        public static final int sos_login_content_title = 2131886767;

        public static final int sos_login_guest_btn_title = 2131886768;

        public static final int sos_login_language_US = 2131886769;

        public static final int sos_login_language_rCN = 2131886770;

        public static final int sos_login_language_rHK = 2131886771;

        public static final int sos_login_login_btn_title = 2131886772;

        public static final int sos_login_login_success = 2131886773;

        public static final int sos_login_no_login = 2131886774;

        public static final int sos_login_no_message = 2131886775;

        public static final int sos_login_no_title = 2131886776;

        public static final int sos_login_phone_empty = 2131886777;

        public static final int sos_login_phone_invalid = 2131886778;

        public static final int sos_login_send_btn_countdown_unit = 2131886779;

        public static final int sos_login_send_btn_reset_title = 2131886780;

        public static final int sos_login_send_btn_title = 2131886781;

        public static final int sos_login_send_code_success = 2131886782;

        public static final int sos_login_title = 2131886783;

        public static final int sos_login_title_HKSOS = 2131886784;

        public static final int sos_login_verify_content_desc = 2131886785;

        public static final int sos_logout_tripping = 2131886786;

        public static final int sos_lon_lat = 2131886787;

        public static final int sos_manual = 2131886788;

        public static final int sos_map_aed = 2131886789;

        public static final int sos_map_btn_start_quick = 2131886790;

        public static final int sos_map_cdo = 2131886791;

        public static final int sos_map_display = 2131886792;

        public static final int sos_map_end_activity = 2131886793;

        public static final int sos_map_hksos = 2131886794;

        public static final int sos_map_nav = 2131886795;

        public static final int sos_map_pd = 2131886796;

        public static final int sos_map_search = 2131886797;

        public static final int sos_map_start_quick = 2131886798;

        public static final int sos_me_name_length_limit_notice = 2131886799;

        public static final int sos_message = 2131886800;

        public static final int sos_message_delete = 2131886801;

        public static final int sos_message_no = 2131886802;

        public static final int sos_message_read = 2131886803;

        public static final int sos_message_unread = 2131886804;

        public static final int sos_mobile_download_offline_maps_title = 2131886805;

        public static final int sos_mobile_offline_download_message = 2131886806;

        public static final int sos_my_about_app = 2131886807;

        public static final int sos_my_agreement = 2131886808;

        public static final int sos_my_contact_person = 2131886809;

        public static final int sos_my_erweima = 2131886810;

        public static final int sos_my_font_big = 2131886811;

        public static final int sos_my_font_middle = 2131886812;

        public static final int sos_my_font_small = 2131886813;

        public static final int sos_my_log_off = 2131886814;

        public static final int sos_my_log_off_t = 2131886815;

        public static final int sos_my_log_off_tost = 2131886816;

        public static final int sos_my_logout = 2131886817;

        public static final int sos_my_logout_message = 2131886818;

        public static final int sos_my_logout_tripping = 2131886819;

        public static final int sos_my_message = 2131886820;

        public static final int sos_my_more = 2131886821;

        public static final int sos_my_offline_download_message = 2131886822;

        public static final int sos_my_size = 2131886823;

        public static final int sos_my_sound_and_vibration = 2131886824;

        public static final int sos_my_special_person = 2131886825;

        public static final int sos_my_system = 2131886826;

        public static final int sos_my_tel = 2131886827;

        public static final int sos_my_title = 2131886828;

        public static final int sos_my_toast = 2131886829;

        public static final int sos_my_wifi_message = 2131886830;

        public static final int sos_my_wifi_name = 2131886831;

        public static final int sos_my_wifi_pwd = 2131886832;

        public static final int sos_my_wifi_setting = 2131886833;

        public static final int sos_my_wifi_sos = 2131886834;

        public static final int sos_navigation = 2131886835;

        public static final int sos_network_unavailable = 2131886836;

        public static final int sos_new_version_des = 2131886837;

        public static final int sos_new_version_title = 2131886838;

        public static final int sos_new_version_update = 2131886839;

        public static final int sos_night_mode = 2131886840;

        public static final int sos_no_gps = 2131886841;

        public static final int sos_no_network_please_download_later = 2131886842;

        public static final int sos_not_allowed_operate = 2131886843;

        public static final int sos_not_install_amap = 2131886844;

        public static final int sos_not_install_google_map = 2131886845;

        public static final int sos_open_location_services = 2131886846;

        public static final int sos_open_wifi = 2131886847;

        public static final int sos_open_wifi_message = 2131886848;

        public static final int sos_open_wifi_title = 2131886849;

        public static final int sos_paragliding_trip_type = 2131886850;

        public static final int sos_path = 2131886851;

        public static final int sos_permission_audio_auth_content = 2131886852;

        public static final int sos_permission_audio_auth_title = 2131886853;

        public static final int sos_permission_battery_optimization_content = 2131886854;

        public static final int sos_permission_battery_optimization_title = 2131886855;

        public static final int sos_permission_choose_unlimited_background_content = 2131886856;

        public static final int sos_permission_choose_unlimited_background_title = 2131886857;

        public static final int sos_permission_explain_cell_content_gps = 2131886858;

        public static final int sos_permission_explain_cell_content_local_network = 2131886859;

        public static final int sos_permission_explain_cell_content_notification = 2131886860;

        public static final int sos_permission_explain_cell_title_gps = 2131886861;

        public static final int sos_permission_explain_cell_title_local_network = 2131886862;

        public static final int sos_permission_explain_cell_title_notification = 2131886863;

        public static final int sos_permission_explain_des_1 = 2131886864;

        public static final int sos_permission_explain_des_2 = 2131886865;

        public static final int sos_permission_explain_got_it = 2131886866;

        public static final int sos_permission_explain_title = 2131886867;

        public static final int sos_permission_location_auth_content = 2131886868;

        public static final int sos_permission_location_auth_title = 2131886869;

        public static final int sos_permission_notification_content = 2131886870;

        public static final int sos_permission_notification_title = 2131886871;

        public static final int sos_permission_photo_auth_content = 2131886872;

        public static final int sos_permission_photo_auth_title = 2131886873;

        public static final int sos_permission_video_auth_content = 2131886874;

        public static final int sos_permission_video_auth_title = 2131886875;

        public static final int sos_permission_wifi_switch_content = 2131886876;

        public static final int sos_permission_wifi_switch_title = 2131886877;

        public static final int sos_plan_copy = 2131886878;

        public static final int sos_plan_custom = 2131886879;

        public static final int sos_plan_delete = 2131886880;

        public static final int sos_plan_edit = 2131886881;

        public static final int sos_plan_gauge = 2131886882;

        public static final int sos_plan_hiking = 2131886883;

        public static final int sos_plan_route = 2131886884;

        public static final int sos_plan_tuijian = 2131886885;

        public static final int sos_plase_align_qr_code = 2131886886;

        public static final int sos_plase_select_trip_type = 2131886887;

        public static final int sos_please_draw_route = 2131886888;

        public static final int sos_please_start_end_name = 2131886889;

        public static final int sos_please_start_point_name = 2131886890;

        public static final int sos_please_wait = 2131886891;

        public static final int sos_please_wait_while_loading = 2131886892;

        public static final int sos_police_station = 2131886893;

        public static final int sos_profile_setup_back_btn_title = 2131886894;

        public static final int sos_profile_setup_emergency_contact_add_later = 2131886895;

        public static final int sos_profile_setup_emergency_contact_add_name = 2131886896;

        public static final int sos_profile_setup_emergency_contact_add_phone = 2131886897;

        public static final int sos_profile_setup_emergency_contact_add_save_btn_title = 2131886898;

        public static final int sos_profile_setup_emergency_contact_add_title = 2131886899;

        public static final int sos_profile_setup_emergency_contact_btn_title = 2131886900;

        public static final int sos_profile_setup_emergency_contact_des = 2131886901;

        public static final int sos_profile_setup_emergency_contact_title = 2131886902;

        public static final int sos_profile_setup_level_advanced = 2131886903;

        public static final int sos_profile_setup_level_amateur = 2131886904;

        public static final int sos_profile_setup_level_des = 2131886905;

        public static final int sos_profile_setup_level_intermediate = 2131886906;

        public static final int sos_profile_setup_level_title = 2131886907;

        public static final int sos_profile_setup_next_btn_title = 2131886908;

        public static final int sos_profile_setup_people_type_address = 2131886909;

        public static final int sos_profile_setup_people_type_birth = 2131886910;

        public static final int sos_profile_setup_people_type_check_param_birth = 2131886911;

        public static final int sos_profile_setup_people_type_check_param_contact_name = 2131886912;

        public static final int sos_profile_setup_people_type_check_param_contact_phone = 2131886913;

        public static final int sos_profile_setup_people_type_check_param_disability_type = 2131886914;

        public static final int sos_profile_setup_people_type_check_param_hk_id = 2131886915;

        public static final int sos_profile_setup_people_type_check_param_name = 2131886916;

        public static final int sos_profile_setup_people_type_check_param_phone = 2131886917;

        public static final int sos_profile_setup_people_type_check_param_phone_valid = 2131886918;

        public static final int sos_profile_setup_people_type_contact_name = 2131886919;

        public static final int sos_profile_setup_people_type_contact_phone = 2131886920;

        public static final int sos_profile_setup_people_type_des = 2131886921;

        public static final int sos_profile_setup_people_type_dialog_disability_type = 2131886922;

        public static final int sos_profile_setup_people_type_disability_check_empty = 2131886923;

        public static final int sos_profile_setup_people_type_disability_hearing = 2131886924;

        public static final int sos_profile_setup_people_type_disability_save_btn_title = 2131886925;

        public static final int sos_profile_setup_people_type_disability_speech = 2131886926;

        public static final int sos_profile_setup_people_type_disability_type = 2131886927;

        public static final int sos_profile_setup_people_type_disability_type_deaf = 2131886928;

        public static final int sos_profile_setup_people_type_disability_type_dumb = 2131886929;

        public static final int sos_profile_setup_people_type_email = 2131886930;

        public static final int sos_profile_setup_people_type_hk_id = 2131886931;

        public static final int sos_profile_setup_people_type_mandatory = 2131886932;

        public static final int sos_profile_setup_people_type_name = 2131886933;

        public static final int sos_profile_setup_people_type_name_placeholder = 2131886934;

        public static final int sos_profile_setup_people_type_no = 2131886935;

        public static final int sos_profile_setup_people_type_phone = 2131886936;

        public static final int sos_profile_setup_people_type_sex = 2131886937;

        public static final int sos_profile_setup_people_type_title = 2131886938;

        public static final int sos_profile_setup_people_type_yes = 2131886939;

        public static final int sos_profile_setup_sex_female = 2131886940;

        public static final int sos_profile_setup_sex_male = 2131886941;

        public static final int sos_profile_setup_title = 2131886942;

        public static final int sos_profile_setup_wifi_btn_title = 2131886943;

        public static final int sos_profile_setup_wifi_content_title = 2131886944;

        public static final int sos_profile_setup_wifi_des = 2131886945;

        public static final int sos_profile_setup_wifi_name_title = 2131886946;

        public static final int sos_profile_setup_wifi_notice = 2131886947;

        public static final int sos_profile_setup_wifi_pwd_title = 2131886948;

        public static final int sos_profile_setup_wifi_title = 2131886949;

        public static final int sos_program_start_time = 2131886950;

        public static final int sos_quick_start_message = 2131886951;

        public static final int sos_quick_start_message_title = 2131886952;

        public static final int sos_quick_start_no_n = 2131886953;

        public static final int sos_recent_trip = 2131886954;

        public static final int sos_recent_trip_detail = 2131886955;

        public static final int sos_recommend = 2131886956;

        public static final int sos_refresh_success = 2131886957;

        public static final int sos_remark = 2131886958;

        public static final int sos_rescue_group = 2131886959;

        public static final int sos_rescue_group_no_network = 2131886960;

        public static final int sos_revoke_route = 2131886961;

        public static final int sos_route_select = 2131886962;

        public static final int sos_satellite_map = 2131886963;

        public static final int sos_save_rescue_wifi = 2131886964;

        public static final int sos_search_path = 2131886965;

        public static final int sos_select_one_or_more_options_belowand_then_confrmyour_choice = 2131886966;

        public static final int sos_selected = 2131886967;

        public static final int sos_selected_clear_all = 2131886968;

        public static final int sos_selection_length = 2131886969;

        public static final int sos_send_emergency_message = 2131886970;

        public static final int sos_service_continue = 2131886971;

        public static final int sos_service_message1 = 2131886972;

        public static final int sos_service_message2 = 2131886973;

        public static final int sos_service_title = 2131886974;

        public static final int sos_sos_btn_title = 2131886975;

        public static final int sos_start_hiking = 2131886976;

        public static final int sos_terminate_journey = 2131886977;

        public static final int sos_tips = 2131886978;

        public static final int sos_trail_name_input = 2131886979;

        public static final int sos_trail_name_toast = 2131886980;

        public static final int sos_trail_time = 2131886981;

        public static final int sos_trail_total_time = 2131886982;

        public static final int sos_trip_about_to_expire_title = 2131886983;

        public static final int sos_trip_delay_half_hour = 2131886984;

        public static final int sos_trip_delay_one_hour = 2131886985;

        public static final int sos_trip_delay_title = 2131886986;

        public static final int sos_trip_delay_two_hour = 2131886987;

        public static final int sos_trip_delete_message = 2131886988;

        public static final int sos_trip_delete_title = 2131886989;

        public static final int sos_trip_duration = 2131886990;

        public static final int sos_trip_end_name = 2131886991;

        public static final int sos_trip_id = 2131886992;

        public static final int sos_trip_reminder_title = 2131886993;

        public static final int sos_trip_start_and_end_point = 2131886994;

        public static final int sos_trip_start_name = 2131886995;

        public static final int sos_trip_type_canoeing = 2131886996;

        public static final int sos_trip_type_dialog_title = 2131886997;

        public static final int sos_trip_type_hiking = 2131886998;

        public static final int sos_trip_type_paragliding = 2131886999;

        public static final int sos_trip_type_title = 2131887000;

        public static final int sos_trip_type_unknown = 2131887001;

        public static final int sos_tripping_message = 2131887002;

        public static final int sos_tripping_title = 2131887003;

        public static final int sos_turn_off_alarm = 2131887004;

        public static final int sos_type_of_trail = 2131887005;

        public static final int sos_unable_end_trip_state_alarm = 2131887006;

        public static final int sos_unable_to_open_trip = 2131887007;

        public static final int sos_under_maintenance_des = 2131887008;

        public static final int sos_under_maintenance_hint = 2131887009;

        public static final int sos_under_maintenance_title = 2131887010;

        public static final int sos_user_add_emergency_title = 2131887011;

        public static final int sos_user_advanced = 2131887012;

        public static final int sos_user_amateur = 2131887013;

        public static final int sos_user_back = 2131887014;

        public static final int sos_user_cancel = 2131887015;

        public static final int sos_user_custom = 2131887016;

        public static final int sos_user_deaf = 2131887017;

        public static final int sos_user_define = 2131887018;

        public static final int sos_user_delay = 2131887019;

        public static final int sos_user_delete = 2131887020;

        public static final int sos_user_done = 2131887021;

        public static final int sos_user_dumb = 2131887022;

        public static final int sos_user_edit = 2131887023;

        public static final int sos_user_end = 2131887024;

        public static final int sos_user_install = 2131887025;

        public static final int sos_user_intermediate = 2131887026;

        public static final int sos_user_loading = 2131887027;

        public static final int sos_user_normal = 2131887028;

        public static final int sos_user_save = 2131887029;

        public static final int sos_user_save_fail = 2131887030;

        public static final int sos_user_save_success = 2131887031;

        public static final int sos_user_unnecessary = 2131887032;

        public static final int sos_user_waining = 2131887033;

        public static final int sos_utm_grid = 2131887034;

        public static final int sos_warning_des = 2131887035;

        public static final int sos_warning_dialog_desc = 2131887036;

        public static final int sos_warning_dialog_title = 2131887037;

        public static final int sos_warning_title = 2131887038;

        public static final int sos_waypoint = 2131887039;

        public static final int sos_waypoint_name = 2131887040;

        public static final int sos_wind_layer = 2131887041;

        public static final int soss_my_health = 2131887042;

        public static final int start_experiencing = 2131887043;

        public static final int start_point = 2131887044;

        public static final int switching_is_not_allowed_in_the_download = 2131887047;

        public static final int tape = 2131887048;

        public static final int time = 2131887054;

        public static final int trail = 2131887056;

        public static final int trail_add_path_draw_route = 2131887057;

        public static final int trail_add_path_import_GPX = 2131887058;

        public static final int trail_add_path_import_GPX_parser_error = 2131887059;

        public static final int trail_name = 2131887060;

        public static final int trip_add = 2131887061;

        public static final int trip_description = 2131887062;

        public static final int trip_detail = 2131887063;

        public static final int trip_edit = 2131887064;

        public static final int trip_edit_title = 2131887065;

        public static final int trip_end_point = 2131887066;

        public static final int trip_end_point_select = 2131887067;

        public static final int trip_end_point_text = 2131887068;

        public static final int trip_end_time = 2131887069;

        public static final int trip_end_time_select = 2131887070;

        public static final int trip_end_time_text = 2131887071;

        public static final int trip_end_toast = 2131887072;

        public static final int trip_finished = 2131887073;

        public static final int trip_going_toast_message = 2131887074;

        public static final int trip_going_toast_title = 2131887075;

        public static final int trip_name = 2131887076;

        public static final int trip_name_hint = 2131887077;

        public static final int trip_name_input = 2131887078;

        public static final int trip_no_trip_message = 2131887079;

        public static final int trip_no_trip_title = 2131887080;

        public static final int trip_running = 2131887081;

        public static final int trip_start_point = 2131887082;

        public static final int trip_start_point_select = 2131887083;

        public static final int trip_start_point_text = 2131887084;

        public static final int trip_start_time = 2131887085;

        public static final int trip_start_time_select = 2131887086;

        public static final int trip_start_time_text = 2131887087;

        public static final int trip_start_toast = 2131887088;

        public static final int trip_start_trip = 2131887089;

        public static final int trip_title = 2131887090;

        public static final int trip_toast_message = 2131887091;

        public static final int trip_toast_title = 2131887092;

        public static final int trip_total_time_select = 2131887093;

        public static final int user_actions = 2131887094;

        public static final int user_avatar = 2131887095;

        public static final int user_fitness_profile = 2131887096;

        public static final int user_need = 2131887097;

        public static final int user_next = 2131887098;

        public static final int user_nice_name = 2131887099;

        public static final int user_permanent = 2131887100;

        public static final int user_special_person = 2131887101;

        public static final int user_trip_hold_time = 2131887102;

        public static final int view_first_aid_message = 2131887105;

        public static final int year = 2131887112;
    }

    public static final class style {
        public static final int AppTheme = 2131951625;

        public static final int BaseDialog = 2131951846;

        public static final int CustomDatePickerDialog = 2131951858;

        public static final int CustomDialog = 2131951859;

        public static final int DialogFadeAnimation = 2131951860;

        public static final int DialogSheetAnimation = 2131951861;

        public static final int DialogStyle = 2131951862;

        public static final int DialogTheme_Base = 2131951863;

        public static final int DialogTheme_Fade = 2131951864;

        public static final int DialogTheme_Sheet = 2131951865;

        public static final int FullScreenDialog = 2131951869;

        public static final int FullScreenTheme = 2131951870;

        public static final int MyAppTheme = 2131951929;

        public static final int MyTabLayout = 2131951930;

        public static final int MyTabLayoutTheme = 2131951931;

        public static final int NoUnderlineEditTextStyle = 2131951933;

        public static final int IxroTixTheme = 2131951965;

        public static final int SplashTheme = 2131951987;

        public static final int SplashThemeTest = 2131951988;

        public static final int SplashThemeUat = 2131951989;

        public static final int Theme_Sos = 2131952167;

        public static final int Theme_Sos2 = 2131952168;

        public static final int WheelDefault = 2131952218;

        public static final int tabLayout_style = 2131952434;
    }

    public static final class styleable {
        public static final int[] BaseWheelLayout = {2130969948, 2130969949, 2130969950, 2130969951, 2130969952,
                2130969953, 2130969954, 2130969955, 2130969956, 2130969962, 2130969963, 2130969964, 2130969966,
                2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969975, 2130969979,
                2130969985};

        public static final int BaseWheelLayout_wheel_atmosphericEnabled = 0;

        public static final int BaseWheelLayout_wheel_curtainColor = 1;

        public static final int BaseWheelLayout_wheel_curtainCorner = 2;

        public static final int BaseWheelLayout_wheel_curtainEnabled = 3;

        public static final int BaseWheelLayout_wheel_curtainRadius = 4;

        public static final int BaseWheelLayout_wheel_curvedEnabled = 5;

        public static final int BaseWheelLayout_wheel_curvedIndicatorSpace = 6;

        public static final int BaseWheelLayout_wheel_curvedMaxAngle = 7;

        public static final int BaseWheelLayout_wheel_cyclicEnabled = 8;

        public static final int BaseWheelLayout_wheel_indicatorColor = 9;

        public static final int BaseWheelLayout_wheel_indicatorEnabled = 10;

        public static final int BaseWheelLayout_wheel_indicatorSize = 11;

        public static final int BaseWheelLayout_wheel_itemSpace = 12;

        public static final int BaseWheelLayout_wheel_itemTextAlign = 13;

        public static final int BaseWheelLayout_wheel_itemTextBoldSelected = 14;

        public static final int BaseWheelLayout_wheel_itemTextColor = 15;

        public static final int BaseWheelLayout_wheel_itemTextColorSelected = 16;

        public static final int BaseWheelLayout_wheel_itemTextSize = 17;

        public static final int BaseWheelLayout_wheel_itemTextSizeSelected = 18;

        public static final int BaseWheelLayout_wheel_maxWidthText = 19;

        public static final int BaseWheelLayout_wheel_sameWidthEnabled = 20;

        public static final int BaseWheelLayout_wheel_visibleItemCount = 21;

        public static final int[] DateWheelLayout = {2130969957, 2130969958, 2130969978, 2130969986};

        public static final int DateWheelLayout_wheel_dateMode = 0;

        public static final int DateWheelLayout_wheel_dayLabel = 1;

        public static final int DateWheelLayout_wheel_monthLabel = 2;

        public static final int DateWheelLayout_wheel_yearLabel = 3;

        public static final int[] DatimeWheelLayout = {2130969957, 2130969958, 2130969961, 2130969977, 2130969978,
                2130969980, 2130969984, 2130969986};

        public static final int DatimeWheelLayout_wheel_dateMode = 0;

        public static final int DatimeWheelLayout_wheel_dayLabel = 1;

        public static final int DatimeWheelLayout_wheel_hourLabel = 2;

        public static final int DatimeWheelLayout_wheel_minuteLabel = 3;

        public static final int DatimeWheelLayout_wheel_monthLabel = 4;

        public static final int DatimeWheelLayout_wheel_secondLabel = 5;

        public static final int DatimeWheelLayout_wheel_timeMode = 6;

        public static final int DatimeWheelLayout_wheel_yearLabel = 7;

        public static final int[] DrawerView = {2130969880};

        public static final int DrawerViewContainer_scroll_control = 0;

        public static final int[] DrawerViewContainer = {2130969623};

        public static final int DrawerView_top_hover = 0;

        public static final int[] LinkageWheelLayout = {2130969959, 2130969960, 2130969980, 2130969982, 2130969983};

        public static final int LinkageWheelLayout_wheel_firstLabel = 0;

        public static final int LinkageWheelLayout_wheel_firstVisible = 1;

        public static final int LinkageWheelLayout_wheel_secondLabel = 2;

        public static final int LinkageWheelLayout_wheel_thirdLabel = 3;

        public static final int LinkageWheelLayout_wheel_thirdVisible = 4;

        public static final int[] LoadingView = {2130969276, 2130969277};

        public static final int LoadingView_loading_view_color = 0;

        public static final int LoadingView_loading_view_size = 1;

        public static final int[] NumberWheelLayout = {2130969965, 2130969974, 2130969976, 2130969981};

        public static final int NumberWheelLayout_wheel_isDecimal = 0;

        public static final int NumberWheelLayout_wheel_maxNumber = 1;

        public static final int NumberWheelLayout_wheel_minNumber = 2;

        public static final int NumberWheelLayout_wheel_stepNumber = 3;

        public static final int[] OptionWheelLayout = {2130969973};

        public static final int OptionWheelLayout_wheel_label = 0;

        public static final int[] StrokeTextView = {2130969116, 2130969517};

        public static final int StrokeTextView_innnerColor = 0;

        public static final int StrokeTextView_outerColor = 1;

        public static final int[] SwipeDragLayout = {2130968811, 2130969134, 2130969504};

        public static final int SwipeDragLayout_click_to_close = 0;

        public static final int SwipeDragLayout_ios = 1;

        public static final int SwipeDragLayout_need_offset = 2;

        public static final int[] TimeWheelLayout = {2130969961, 2130969977, 2130969980, 2130969984};

        public static final int TimeWheelLayout_wheel_hourLabel = 0;

        public static final int TimeWheelLayout_wheel_minuteLabel = 1;

        public static final int TimeWheelLayout_wheel_secondLabel = 2;

        public static final int TimeWheelLayout_wheel_timeMode = 3;

        public static final int[] WheelView = {2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953,
                2130969954, 2130969955, 2130969956, 2130969962, 2130969963, 2130969964, 2130969966, 2130969967,
                2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969975, 2130969979, 2130969985};

        public static final int WheelView_wheel_atmosphericEnabled = 0;

        public static final int WheelView_wheel_curtainColor = 1;

        public static final int WheelView_wheel_curtainCorner = 2;

        public static final int WheelView_wheel_curtainEnabled = 3;

        public static final int WheelView_wheel_curtainRadius = 4;

        public static final int WheelView_wheel_curvedEnabled = 5;

        public static final int WheelView_wheel_curvedIndicatorSpace = 6;

        public static final int WheelView_wheel_curvedMaxAngle = 7;

        public static final int WheelView_wheel_cyclicEnabled = 8;

        public static final int WheelView_wheel_indicatorColor = 9;

        public static final int WheelView_wheel_indicatorEnabled = 10;

        public static final int WheelView_wheel_indicatorSize = 11;

        public static final int WheelView_wheel_itemSpace = 12;

        public static final int WheelView_wheel_itemTextAlign = 13;

        public static final int WheelView_wheel_itemTextBoldSelected = 14;

        public static final int WheelView_wheel_itemTextColor = 15;

        public static final int WheelView_wheel_itemTextColorSelected = 16;

        public static final int WheelView_wheel_itemTextSize = 17;

        public static final int WheelView_wheel_itemTextSizeSelected = 18;

        public static final int WheelView_wheel_maxWidthText = 19;

        public static final int WheelView_wheel_sameWidthEnabled = 20;

        public static final int WheelView_wheel_visibleItemCount = 21;
    }

    public static final class xml {
        public static final int file_paths_public = 2132082688;
    }
}
