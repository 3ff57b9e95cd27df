package com.brametra.egg;

public final class R {
    public static final class anim {
        public static final int anim_down_in = 2130968576;
        public static final int anim_down_out = 2130968577;
        public static final int anim_left_in = 2130968578;
        public static final int anim_left_out = 2130968579;
        public static final int anim_right_in = 2130968580;
        public static final int anim_right_out = 2130968581;
        public static final int anim_show_in = 2130968582;
        public static final int anim_show_out = 2130968583;
        public static final int anim_top_in = 2130968584;
        public static final int anim_top_out = 2130968585;
        public static final int flash_in = 2130968586;
        public static final int flash_out = 2130968587;
        public static final int reflush_vibrate = 2130968588;
        public static final int reverse = 2130968589;
        public static final int rotate = 2130968590;
        public static final int rotate1time = 2130968591;
        public static final int rotate_anticlockwise = 2130968592;
        public static final int rotate_clockwise = 2130968593;
        public static final int weather_down_in = 2130968594;
        public static final int weather_top_out = 2130968595;
        public static final int weather_vibrate = 2130968596;
    }

    public static final class array {
        public static final int city = 2131296258;
        public static final int flash = 2131296256;
        public static final int province = 2131296257;
    }

    public static final class attr {
        /** <p>Must be an integer value, such as "<code>100</code>".</p>
         */
        public static final int adId = 2130771974;
        /** <p>Must be an integer value, such as "<code>100</code>".</p>
         */
        public static final int adSize = 2130771973;
        public static final int aspectRatioX = 2130771970;
        public static final int aspectRatioY = 2130771971;
        public static final int fixAspectRatio = 2130771969;
        public static final int guidelines = 2130771968;
        /** <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".</p>
         */
        public static final int imageResource = 2130771972;
    }

    public static final class color {
        public static final int bank_link = 2131099681;
        public static final int bg_cards_main = 2131099683;
        public static final int bg_cell = 2131099696;
        public static final int bg_city_category = 2131099692;
        public static final int bg_city_search = 2131099691;
        public static final int bg_content_gray = 2131099679;
        public static final int bg_dialog_title_divider = 2131099678;
        public static final int bg_first_filter = 2131099673;
        public static final int bg_list_dark = 2131099670;
        public static final int bg_list_light = 2131099671;
        public static final int bg_list_selected = 2131099672;
        public static final int bg_tab_gray = 2131099687;
        public static final int bg_title_bar = 2131099686;
        public static final int bg_web_bottom_toolbar = 2131099680;
        public static final int black = 2131099657;
        public static final int black_translucent = 2131099648;
        public static final int blue = 2131099662;
        public static final int brown = 2131099668;
        public static final int btn_title_disable = 2131099677;
        public static final int deepblack = 2131099663;
        public static final int deepblue = 2131099664;
        public static final int deepgray = 2131099667;
        public static final int dialog_btn = 2131099685;
        public static final int disable = 2131099676;
        public static final int discount_red = 2131099690;
        public static final int flash_pressed = 2131099650;
        public static final int flash_unpressed = 2131099649;
        public static final int gray = 2131099659;
        public static final int green = 2131099660;
        public static final int hint_text_color = 2131099695;
        public static final int light_yellow = 2131099682;
        public static final int lightgray = 2131099665;
        public static final int ltblue = 2131099661;
        public static final int ltgray = 2131099666;
        public static final int myorder_month_bg_color = 2131099688;
        public static final int myorder_pay_bg_color = 2131099689;
        public static final int num_yellow = 2131099674;
        public static final int red = 2131099658;
        public static final int remind_status_off = 2131099694;
        public static final int remind_status_on = 2131099693;
        public static final int selected = 2131099651;
        public static final int tab_select_yellow = 2131099675;
        public static final int tb_munion_item_force = 2131099697;
        public static final int text1 = 2131099653;
        public static final int text2 = 2131099654;
        public static final int title_gray = 2131099684;
        public static final int transparent = 2131099655;
        public static final int unselected = 2131099652;
        public static final int white = 2131099656;
        public static final int yellow = 2131099669;
    }

    public static final class drawable {
        public static final int a00 = 2130837504;
        public static final int a01 = 2130837505;
        public static final int a02 = 2130837506;
        public static final int a03 = 2130837507;
        public static final int a04 = 2130837508;
        public static final int a05 = 2130837509;
        public static final int a06 = 2130837510;
        public static final int a07 = 2130837511;
        public static final int a08 = 2130837512;
        public static final int a09 = 2130837513;
        public static final int a10 = 2130837514;
        public static final int a11 = 2130837515;
        public static final int a12 = 2130837516;
        public static final int a13 = 2130837517;
        public static final int a14 = 2130837518;
        public static final int a15 = 2130837519;
        public static final int a16 = 2130837520;
        public static final int a17 = 2130837521;
        public static final int a18 = 2130837522;
        public static final int a19 = 2130837523;
        public static final int a20 = 2130837524;
        public static final int a21 = 2130837525;
        public static final int a22 = 2130837526;
        public static final int a23 = 2130837527;
        public static final int a24 = 2130837528;
        public static final int a25 = 2130837529;
        public static final int a26 = 2130837530;
        public static final int a27 = 2130837531;
        public static final int a28 = 2130837532;
        public static final int a29 = 2130837533;
        public static final int a30 = 2130837534;
        public static final int a31 = 2130837535;
        public static final int a53 = 2130837536;
        public static final int add_text_button_black = 2130837537;
        public static final int add_text_confirm = 2130837538;
        public static final int add_text_confirm_pressed = 2130837539;
        public static final int back = 2130837540;
        public static final int back0 = 2130837541;
        public static final int back1 = 2130837542;
        public static final int back12 = 2130837543;
        public static final int back12p = 2130837544;
        public static final int back2 = 2130837545;
        public static final int back4 = 2130837546;
        public static final int back5 = 2130837547;
        public static final int back6 = 2130837548;
        public static final int back7 = 2130837549;
        public static final int back8 = 2130837550;
        public static final int back9 = 2130837551;
        public static final int back_auto_adjust = 2130837552;
        public static final int bg_cover0 = 2130837553;
        public static final int bg_tab_tile = 2130837848;
        public static final int bg_weather0 = 2130837554;
        public static final int blank = 2130837555;
        public static final int blank_button = 2130837556;
        public static final int blank_button_down = 2130837557;
        public static final int button_minus_intensity = 2130837558;
        public static final int button_plus_intensity = 2130837559;
        public static final int camera_crop_height = 2130837560;
        public static final int camera_crop_width = 2130837561;
        public static final int cancel = 2130837562;
        public static final int city = 2130837563;
        public static final int color_1 = 2130837564;
        public static final int color_3 = 2130837565;
        public static final int color_4 = 2130837566;
        public static final int color_5 = 2130837567;
        public static final int color_6 = 2130837568;
        public static final int color_7 = 2130837569;
        public static final int comparison = 2130837570;
        public static final int comparison000 = 2130837571;
        public static final int crop_btn1 = 2130837572;
        public static final int crop_btn10 = 2130837573;
        public static final int crop_btn11 = 2130837574;
        public static final int crop_btn12 = 2130837575;
        public static final int crop_btn13 = 2130837576;
        public static final int crop_btn14 = 2130837577;
        public static final int crop_btn2 = 2130837578;
        public static final int crop_btn3 = 2130837579;
        public static final int crop_btn4 = 2130837580;
        public static final int crop_btn5 = 2130837581;
        public static final int crop_btn6 = 2130837582;
        public static final int crop_btn7 = 2130837583;
        public static final int crop_btn8 = 2130837584;
        public static final int crop_btn9 = 2130837585;
        public static final int crop_small = 2130837586;
        public static final int decoration = 2130837587;
        public static final int decoration_add_face_15_small = 2130837588;
        public static final int decoration_add_face_4_small = 2130837589;
        public static final int decoration_add_face_6_small = 2130837590;
        public static final int decoration_addface_15_body = 2130837591;
        public static final int decoration_addface_15_head = 2130837592;
        public static final int decoration_addface_4_body = 2130837593;
        public static final int decoration_addface_4_head = 2130837594;
        public static final int decoration_addface_6_body = 2130837595;
        public static final int decoration_addface_6_head = 2130837596;
        public static final int decoration_obsessive_icon_01 = 2130837597;
        public static final int decoration_obsessive_icon_01_small = 2130837598;
        public static final int decoration_obsessive_icon_02 = 2130837599;
        public static final int decoration_obsessive_icon_02_small = 2130837600;
        public static final int decoration_obsessive_icon_03 = 2130837601;
        public static final int decoration_obsessive_icon_03_small = 2130837602;
        public static final int decoration_obsessive_icon_04 = 2130837603;
        public static final int decoration_obsessive_icon_04_small = 2130837604;
        public static final int decoration_obsessive_icon_05 = 2130837605;
        public static final int decoration_obsessive_icon_05_small = 2130837606;
        public static final int decoration_obsessive_icon_06 = 2130837607;
        public static final int decoration_obsessive_icon_06_small = 2130837608;
        public static final int decoration_obsessive_icon_07 = 2130837609;
        public static final int decoration_obsessive_icon_07_small = 2130837610;
        public static final int decoration_obsessive_icon_08 = 2130837611;
        public static final int decoration_obsessive_icon_08_small = 2130837612;
        public static final int decoration_obsessive_icon_09 = 2130837613;
        public static final int decoration_obsessive_icon_09_small = 2130837614;
        public static final int decoration_obsessive_icon_10 = 2130837615;
        public static final int decoration_obsessive_icon_10_small = 2130837616;
        public static final int decoration_obsessive_icon_11 = 2130837617;
        public static final int decoration_obsessive_icon_11_small = 2130837618;
        public static final int decoration_obsessive_icon_17 = 2130837619;
        public static final int decoration_obsessive_icon_17_small = 2130837620;
        public static final int decoration_obsessive_icon_18 = 2130837621;
        public static final int decoration_obsessive_icon_18_small = 2130837622;
        public static final int decoration_obsessive_icon_19 = 2130837623;
        public static final int decoration_obsessive_icon_19_small = 2130837624;
        public static final int decoration_obsessive_icon_20 = 2130837625;
        public static final int decoration_obsessive_icon_20_small = 2130837626;
        public static final int decoration_other1_10 = 2130837627;
        public static final int decoration_other1_10_button = 2130837628;
        public static final int decoration_other1_11 = 2130837629;
        public static final int decoration_other1_11_button = 2130837630;
        public static final int decoration_other1_13 = 2130837631;
        public static final int decoration_other1_13_small = 2130837632;
        public static final int decoration_other1_14 = 2130837633;
        public static final int decoration_other1_14_button = 2130837634;
        public static final int decoration_other1_15 = 2130837635;
        public static final int decoration_other1_15_button = 2130837636;
        public static final int decoration_other1_16 = 2130837637;
        public static final int decoration_other1_16_small = 2130837638;
        public static final int decoration_other1_18 = 2130837639;
        public static final int decoration_other1_18_button = 2130837640;
        public static final int decoration_other1_20 = 2130837641;
        public static final int decoration_other1_20_button = 2130837642;
        public static final int decoration_other1_21 = 2130837643;
        public static final int decoration_other1_21_button = 2130837644;
        public static final int decoration_other1_22 = 2130837645;
        public static final int decoration_other1_22_button = 2130837646;
        public static final int decoration_other1_38 = 2130837647;
        public static final int decoration_other1_38_button = 2130837648;
        public static final int decoration_other1_40 = 2130837649;
        public static final int decoration_other1_40_button = 2130837650;
        public static final int decoration_other1_43 = 2130837651;
        public static final int decoration_other1_43_small = 2130837652;
        public static final int decoration_other1_44 = 2130837653;
        public static final int decoration_other1_44_small = 2130837654;
        public static final int decoration_other1_45 = 2130837655;
        public static final int decoration_other1_45_button = 2130837656;
        public static final int decoration_other1_46 = 2130837657;
        public static final int decoration_other1_46_button = 2130837658;
        public static final int decoration_other1_47 = 2130837659;
        public static final int decoration_other1_47_button = 2130837660;
        public static final int decoration_other1_bearear = 2130837661;
        public static final int decoration_other1_bearear_button = 2130837662;
        public static final int decoration_other1_catface = 2130837663;
        public static final int decoration_other1_catface_button = 2130837664;
        public static final int decoration_other1_ear0 = 2130837665;
        public static final int decoration_other1_ear0_button = 2130837666;
        public static final int decoration_other1_horn0 = 2130837667;
        public static final int decoration_other1_horn0_button = 2130837668;
        public static final int decoration_other1_mustache = 2130837669;
        public static final int decoration_other1_mustache_button = 2130837670;
        public static final int decoration_scale_rotation_button = 2130837671;
        public static final int decoration_weather1_small = 2130837672;
        public static final int decoration_weather2_small = 2130837673;
        public static final int decoration_weather3_small = 2130837674;
        public static final int decoration_weather4_small = 2130837675;
        public static final int default_headphoto_icon = 2130837676;
        public static final int delete_text = 2130837677;
        public static final int enter_mito = 2130837678;
        public static final int eye_position = 2130837679;
        public static final int facedetectoricon = 2130837680;
        public static final int failure = 2130837681;
        public static final int flush_bg = 2130837682;
        public static final int frame1_1 = 2130837683;
        public static final int frame1_2 = 2130837684;
        public static final int frame1_icon = 2130837685;
        public static final int frame2_1 = 2130837686;
        public static final int frame2_icon = 2130837687;
        public static final int frame3_1 = 2130837688;
        public static final int frame3_2 = 2130837689;
        public static final int frame3_3 = 2130837690;
        public static final int frame3_4 = 2130837691;
        public static final int frame3_icon = 2130837692;
        public static final int frame5_2 = 2130837693;
        public static final int frame5_3 = 2130837694;
        public static final int frame5_4 = 2130837695;
        public static final int frame5_5 = 2130837696;
        public static final int frame5_6 = 2130837697;
        public static final int frame5_icon = 2130837698;
        public static final int frame6_icon = 2130837699;
        public static final int icon = 2130837700;
        public static final int img_weather_affirm = 2130837701;
        public static final int indicator_autocrop = 2130837702;
        public static final int listSelector = 2130837850;
        public static final int list_divider = 2130837849;
        public static final int listview_item_bg = 2130837703;
        public static final int loading = 2130837704;
        public static final int lucency_white_bg = 2130837705;
        public static final int magnifying_glass = 2130837706;
        public static final int mian_btn1 = 2130837707;
        public static final int mian_btn2 = 2130837708;
        public static final int mian_btn3 = 2130837709;
        public static final int mian_btn4 = 2130837710;
        public static final int mian_btn5 = 2130837711;
        public static final int mouse_position = 2130837712;
        public static final int newday1 = 2130837713;
        public static final int newday2 = 2130837714;
        public static final int newday3 = 2130837715;
        public static final int newday4 = 2130837716;
        public static final int newday5 = 2130837717;
        public static final int newday6 = 2130837718;
        public static final int page_indicator = 2130837719;
        public static final int page_indicator_focused = 2130837720;
        public static final int palette01 = 2130837721;
        public static final int pencil1_0 = 2130837722;
        public static final int pencil1_1 = 2130837723;
        public static final int pencil1_2 = 2130837724;
        public static final int pencil1_3 = 2130837725;
        public static final int pencil1_4 = 2130837726;
        public static final int pencil1_5 = 2130837727;
        public static final int pencil1_6 = 2130837728;
        public static final int pogress_seekbar = 2130837729;
        public static final int poster1_bg = 2130837730;
        public static final int pressed_selector = 2130837731;
        public static final int qq = 2130837732;
        public static final int refresh_icon = 2130837733;
        public static final int renren = 2130837734;
        public static final int reverse_small = 2130837735;
        public static final int rotate90 = 2130837736;
        public static final int rotate_small = 2130837737;
        public static final int sample = 2130837738;
        public static final int save_and_share = 2130837739;
        public static final int save_pic_small = 2130837740;
        public static final int search_bg = 2130837741;
        public static final int secondary_widget_0 = 2130837742;
        public static final int secondary_widget_1 = 2130837743;
        public static final int secondary_widget_2 = 2130837744;
        public static final int secondary_widget_3 = 2130837745;
        public static final int secondary_widget_4 = 2130837746;
        public static final int secondary_widget_5 = 2130837747;
        public static final int secondary_widget_6 = 2130837748;
        public static final int secondary_widget_7 = 2130837749;
        public static final int secondary_widget_8 = 2130837750;
        public static final int seekbar_thumb = 2130837751;
        public static final int seekbar_thumb_normal = 2130837752;
        public static final int shrine = 2130837753;
        public static final int sina_weibo = 2130837754;
        public static final int subtitle_crop_btn = 2130837755;
        public static final int subtitle_enshrine = 2130837756;
        public static final int subtitle_filter_btn = 2130837757;
        public static final int subtitle_text_btn = 2130837758;
        public static final int subtitle_translate = 2130837759;
        public static final int subtitlecrop1 = 2130837760;
        public static final int subtitlecrop2 = 2130837761;
        public static final int subtitlecrop3 = 2130837762;
        public static final int tb_munion_icon = 2130837763;
        public static final int tb_munion_item_selector = 2130837764;
        public static final int temporary_save0 = 2130837765;
        public static final int text_bottom1 = 2130837766;
        public static final int text_bottom1p = 2130837767;
        public static final int text_bottom2 = 2130837768;
        public static final int text_bottom2p = 2130837769;
        public static final int text_bottom3 = 2130837770;
        public static final int text_bottom3p = 2130837771;
        public static final int text_bottom4 = 2130837772;
        public static final int text_bottom4p = 2130837773;
        public static final int text_bottom5 = 2130837774;
        public static final int text_bottom5p = 2130837775;
        public static final int text_today = 2130837776;
        public static final int thermometer0 = 2130837777;
        public static final int thermometer1 = 2130837778;
        public static final int thermometer2 = 2130837779;
        public static final int title1 = 2130837780;
        public static final int to_gallery_small = 2130837781;
        public static final int umeng_common_gradient_green = 2130837782;
        public static final int umeng_common_gradient_orange = 2130837783;
        public static final int umeng_common_gradient_red = 2130837784;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130837785;
        public static final int umeng_update_btn_check_off_holo_light = 2130837786;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837787;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130837788;
        public static final int umeng_update_btn_check_on_holo_light = 2130837789;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837790;
        public static final int umeng_update_button_cancel_bg_focused = 2130837791;
        public static final int umeng_update_button_cancel_bg_normal = 2130837792;
        public static final int umeng_update_button_cancel_bg_selector = 2130837793;
        public static final int umeng_update_button_cancel_bg_tap = 2130837794;
        public static final int umeng_update_button_check_selector = 2130837795;
        public static final int umeng_update_button_close_bg_selector = 2130837796;
        public static final int umeng_update_button_ok_bg_focused = 2130837797;
        public static final int umeng_update_button_ok_bg_normal = 2130837798;
        public static final int umeng_update_button_ok_bg_selector = 2130837799;
        public static final int umeng_update_button_ok_bg_tap = 2130837800;
        public static final int umeng_update_close_bg_normal = 2130837801;
        public static final int umeng_update_close_bg_tap = 2130837802;
        public static final int umeng_update_dialog_bg = 2130837803;
        public static final int umeng_update_title_bg = 2130837804;
        public static final int umeng_update_wifi_disable = 2130837805;
        public static final int undo_small = 2130837806;
        public static final int update_icon = 2130837807;
        public static final int weather0 = 2130837808;
        public static final int weather1 = 2130837809;
        public static final int weather13 = 2130837810;
        public static final int weather18 = 2130837811;
        public static final int weather19 = 2130837812;
        public static final int weather2 = 2130837813;
        public static final int weather20 = 2130837814;
        public static final int weather22 = 2130837815;
        public static final int weather3 = 2130837816;
        public static final int weather4 = 2130837817;
        public static final int weather5 = 2130837818;
        public static final int weather53 = 2130837819;
        public static final int weather6 = 2130837820;
        public static final int weather9 = 2130837821;
        public static final int weather_default = 2130837822;
        public static final int weixin_circle = 2130837823;
        public static final int weixin_friend = 2130837824;
        public static final int widget_mood1 = 2130837825;
        public static final int widget_mood10 = 2130837826;
        public static final int widget_mood11 = 2130837827;
        public static final int widget_mood12 = 2130837828;
        public static final int widget_mood2 = 2130837829;
        public static final int widget_mood3 = 2130837830;
        public static final int widget_mood5 = 2130837831;
        public static final int widget_mood6 = 2130837832;
        public static final int widget_mood8 = 2130837833;
        public static final int widget_mood9 = 2130837834;
        public static final int widget_mood_button1 = 2130837835;
        public static final int widget_mood_button10 = 2130837836;
        public static final int widget_mood_button11 = 2130837837;
        public static final int widget_mood_button12 = 2130837838;
        public static final int widget_mood_button2 = 2130837839;
        public static final int widget_mood_button3 = 2130837840;
        public static final int widget_mood_button5 = 2130837841;
        public static final int widget_mood_button6 = 2130837842;
        public static final int widget_mood_button8 = 2130837843;
        public static final int widget_mood_button9 = 2130837844;
        public static final int widget_poster_bt1 = 2130837845;
        public static final int zhifubao_friend = 2130837846;
        public static final int dark = 2130837847;
    }

    public static final class id {
        public static final int CropOverlayView = 2131034133;
        public static final int ImageView_image = 2131034132;
        public static final int action_settings = 2131034366;
        public static final int ad_image = 2131034347;
        public static final int add_text_confirm = 2131034222;
        public static final int button_minus_intensity = 2131034157;
        public static final int button_minus_rotate = 2131034304;
        public static final int button_plus_intensity = 2131034158;
        public static final int button_plus_rotate = 2131034305;
        public static final int city = 2131034228;
        public static final int city_name = 2131034149;
        public static final int color_text = 2131034245;
        public static final int comparison = 2131034161;
        public static final int cover_imgv = 2131034129;
        public static final int crop_scale_1 = 2131034313;
        public static final int crop_scale_2 = 2131034316;
        public static final int crop_scale_3 = 2131034319;
        public static final int cropsize_container = 2131034136;
        public static final int cropview_in_dialog = 2131034134;
        public static final int date = 2131034364;
        public static final int decorate_menus = 2131034188;
        public static final int decoration = 2131034211;
        public static final int decoration_container1 = 2131034216;
        public static final int decoration_container2 = 2131034218;
        public static final int decoration_container4 = 2131034224;
        public static final int decoration_container5 = 2131034226;
        public static final int decoration_container6 = 2131034230;
        public static final int decoration_container8 = 2131034234;
        public static final int decoration_layout = 2131034212;
        public static final int decoration_secondary_container = 2131034249;
        public static final int decoration_secondary_menu = 2131034248;
        public static final int delete_item_of_enshrine = 2131034328;
        public static final int delete_text = 2131034221;
        public static final int descrpt_r_90_dialog = 2131034307;
        public static final int edittext_add_text = 2131034220;
        public static final int et_city_search = 2131034130;
        public static final int et_subtitle_ch = 2131034341;
        public static final int et_subtitle_en = 2131034344;
        public static final int face_detector_icon = 2131034232;
        public static final int face_detector_view = 2131034137;
        public static final int filter_container = 2131034193;
        public static final int filter_descpt = 2131034140;
        public static final int filter_icon = 2131034139;
        public static final int flash_item_image = 2131034142;
        public static final int flash_item_title = 2131034143;
        public static final int flash_layout001 = 2131034141;
        public static final int flash_off_text = 2131034144;
        public static final int frame = 2131034201;
        public static final int frame_background = 2131034202;
        public static final int frame_container = 2131034190;
        public static final int headline = 2131034272;
        public static final int hue_layout = 2131034253;
        public static final int im_weather = 2131034365;
        public static final int imageView2 = 2131034154;
        public static final int img_btm_affirm = 2131034127;
        public static final int img_flush = 2131034125;
        public static final int img_flush_f = 2131034126;
        public static final int img_loading = 2131034150;
        public static final int img_today = 2131034124;
        public static final int img_today_weather = 2131034117;
        public static final int imgbtn_cancel = 2131034252;
        public static final int imgbtn_subtitle_rotate = 2131034310;
        public static final int imgbtn_undo = 2131034160;
        public static final int layout_adjust_decoration = 2131034235;
        public static final int layout_adjust_decoration_bottom = 2131034244;
        public static final int layout_adjust_decoration_rotation = 2131034241;
        public static final int layout_adjust_decoration_scale = 2131034237;
        public static final int layout_adjust_decoration_top = 2131034236;
        public static final int layout_decoration_menu0 = 2131034213;
        public static final int layout_decoration_menu6 = 2131034227;
        public static final int layout_decoration_menu8 = 2131034231;
        public static final int layout_myenhrine_empty = 2131034336;
        public static final int layout_of_3text = 2131034327;
        public static final int layout_of_b = 2131034262;
        public static final int layout_of_below_image = 2131034250;
        public static final int layout_of_bottom_buttons = 2131034194;
        public static final int layout_of_bottom_secondary_menu = 2131034214;
        public static final int layout_of_contrast = 2131034182;
        public static final int layout_of_entry = 2131034273;
        public static final int layout_of_filter = 2131034152;
        public static final int layout_of_filter_intensity = 2131034153;
        public static final int layout_of_g = 2131034258;
        public static final int layout_of_lightness = 2131034185;
        public static final int layout_of_lignt_and_contr = 2131034181;
        public static final int layout_of_r = 2131034254;
        public static final int layout_of_sat_and_scale = 2131034174;
        public static final int layout_of_saturation = 2131034175;
        public static final int layout_of_scale = 2131034178;
        public static final int layout_of_title = 2131034270;
        public static final int line_down = 2131034148;
        public static final int line_up = 2131034146;
        public static final int linear_weather = 2131034115;
        public static final int linearlt_show_weather = 2131034116;
        public static final int listview_flash = 2131034145;
        public static final int little_boy = 2131034271;
        public static final int loading_txt = 2131034151;
        public static final int lyt_rotate = 2131034299;
        public static final int lyt_rotate_45 = 2131034300;
        public static final int lyt_rotate_90_in_dialog = 2131034301;
        public static final int lyt_subtt_fltr_reglt = 2131034321;
        public static final int lyt_update = 2131034266;
        public static final int magnify = 2131034138;
        public static final int main2crop = 2131034166;
        public static final int main2reverse = 2131034164;
        public static final int main2rotation = 2131034165;
        public static final int maindrawing = 2131034269;
        public static final int menus_subtitle = 2131034168;
        public static final int menus_wrapper = 2131034163;
        public static final int myenhrine_empty_imgvw = 2131034337;
        public static final int myenhrine_empty_tv1 = 2131034338;
        public static final int myenhrine_empty_tv2 = 2131034339;
        public static final int new_filter_menus = 2131034191;
        public static final int new_filters = 2131034204;
        public static final int new_filters_background = 2131034205;
        public static final int off = 2131034114;
        public static final int on = 2131034112;
        public static final int onTouch = 2131034113;
        public static final int outlayout_of_3btn = 2131034162;
        public static final int outlayout_of_subtitle = 2131034167;
        public static final int page_indicator_group = 2131034123;
        public static final int palette = 2131034251;
        public static final int processed_name = 2131034297;
        public static final int province_name = 2131034147;
        public static final int qq_share = 2131034288;
        public static final int renren_share = 2131034281;
        public static final int revs_rotate_crop = 2131034195;
        public static final int revs_rotate_crop_background = 2131034196;
        public static final int rotate90 = 2131034240;
        public static final int rotate_img90 = 2131034306;
        public static final int rotate_imgview = 2131034298;
        public static final int rotate_seekbar = 2131034303;
        public static final int scroll_cropsize = 2131034135;
        public static final int scroll_decoration_menu1 = 2131034215;
        public static final int scroll_decoration_menu2 = 2131034217;
        public static final int scroll_decoration_menu3 = 2131034219;
        public static final int scroll_decoration_menu4 = 2131034223;
        public static final int scroll_decoration_menu5 = 2131034225;
        public static final int scroll_decoration_menu6 = 2131034229;
        public static final int scroll_decoration_menu8 = 2131034233;
        public static final int scroll_frame = 2131034189;
        public static final int scroll_new_filter = 2131034192;
        public static final int scroll_subtitle_catalog = 2131034332;
        public static final int scroll_text_color = 2131034246;
        public static final int scroll_text_colorcontainer = 2131034247;
        public static final int search_city_list = 2131034128;
        public static final int search_imgv = 2131034131;
        public static final int seekbar_blue_rgb = 2131034264;
        public static final int seekbar_contrast = 2131034184;
        public static final int seekbar_filter_intensity = 2131034156;
        public static final int seekbar_green_rgb = 2131034260;
        public static final int seekbar_lightness = 2131034187;
        public static final int seekbar_red_rgb = 2131034256;
        public static final int seekbar_saturation = 2131034177;
        public static final int seekbar_scale_1 = 2131034180;
        public static final int seekbar_subtt_filter_intensity = 2131034324;
        public static final int seekbar_widget_rotation = 2131034243;
        public static final int seekbar_widget_scale = 2131034239;
        public static final int share_lyt_1 = 2131034276;
        public static final int share_lyt_1_1 = 2131034277;
        public static final int share_lyt_1_2 = 2131034280;
        public static final int share_lyt_2 = 2131034283;
        public static final int share_lyt_2_1 = 2131034284;
        public static final int share_lyt_2_2 = 2131034287;
        public static final int share_lyt_3 = 2131034290;
        public static final int share_lyt_3_1 = 2131034291;
        public static final int share_lyt_3_2 = 2131034294;
        public static final int share_lyt_all = 2131034275;
        public static final int share_txt_qq = 2131034289;
        public static final int share_txt_renren = 2131034282;
        public static final int share_txt_weibo = 2131034279;
        public static final int share_txt_weixin_circle = 2131034296;
        public static final int share_txt_weixin_frd = 2131034293;
        public static final int share_txt_zhifubao = 2131034286;
        public static final int sina_weibo = 2131034278;
        public static final int subtite_content_1 = 2131034329;
        public static final int subtite_content_2 = 2131034330;
        public static final int subtite_content_3 = 2131034331;
        public static final int subtitle = 2131034207;
        public static final int subtitle_background = 2131034208;
        public static final int subtitle_catalog_container = 2131034333;
        public static final int subtitle_crop = 2131034169;
        public static final int subtitle_crop_lyt0 = 2131034309;
        public static final int subtitle_crop_lyt1 = 2131034312;
        public static final int subtitle_crop_lyt2 = 2131034315;
        public static final int subtitle_crop_lyt3 = 2131034318;
        public static final int subtitle_crop_txt1 = 2131034314;
        public static final int subtitle_crop_txt2 = 2131034317;
        public static final int subtitle_crop_txt3 = 2131034320;
        public static final int subtitle_cropview_in_dialog = 2131034308;
        public static final int subtitle_delete_txt_ch = 2131034343;
        public static final int subtitle_delete_txt_en = 2131034345;
        public static final int subtitle_enshrine_btn = 2131034346;
        public static final int subtitle_filter = 2131034171;
        public static final int subtitle_filter_hori_scroll = 2131034325;
        public static final int subtitle_filter_imgview = 2131034322;
        public static final int subtitle_filter_scroll_container = 2131034326;
        public static final int subtitle_line1 = 2131034334;
        public static final int subtitle_line2 = 2131034340;
        public static final int subtitle_selections1 = 2131034335;
        public static final int subtitle_text = 2131034170;
        public static final int subtitle_trans_btn = 2131034342;
        public static final int temporary_save = 2131034159;
        public static final int text_adjust = 2131034197;
        public static final int text_contrast = 2131034183;
        public static final int text_filter = 2131034206;
        public static final int text_filter_intensity = 2131034155;
        public static final int text_frame = 2131034203;
        public static final int text_lightness = 2131034186;
        public static final int text_saturation = 2131034176;
        public static final int text_scale_1 = 2131034179;
        public static final int text_subtitle = 2131034209;
        public static final int text_tone = 2131034200;
        public static final int text_widget_rotation = 2131034242;
        public static final int text_widget_scale = 2131034238;
        public static final int the_entry_mito = 2131034274;
        public static final int to_gallery = 2131034210;
        public static final int tone = 2131034198;
        public static final int tone_background = 2131034199;
        public static final int tone_menus = 2131034173;
        public static final int tone_menus_layout = 2131034172;
        public static final int tv_city_name = 2131034118;
        public static final int tv_date = 2131034119;
        public static final int tv_temperature = 2131034120;
        public static final int tv_weather = 2131034121;
        public static final int txt_blue_rgb = 2131034265;
        public static final int txt_cyan_rgb = 2131034255;
        public static final int txt_filter_intensity = 2131034323;
        public static final int txt_green_rgb = 2131034261;
        public static final int txt_red_rgb = 2131034257;
        public static final int txt_rotate_dgr = 2131034302;
        public static final int txt_subtitle_rotate = 2131034311;
        public static final int txt_violet_rgb = 2131034259;
        public static final int txt_yellow_rgb = 2131034263;
        public static final int umeng_common_icon_view = 2131034348;
        public static final int umeng_common_notification = 2131034352;
        public static final int umeng_common_notification_controller = 2131034349;
        public static final int umeng_common_progress_bar = 2131034355;
        public static final int umeng_common_progress_text = 2131034354;
        public static final int umeng_common_rich_notification_cancel = 2131034351;
        public static final int umeng_common_rich_notification_continue = 2131034350;
        public static final int umeng_common_title = 2131034353;
        public static final int umeng_update_content = 2131034359;
        public static final int umeng_update_frame = 2131034356;
        public static final int umeng_update_id_cancel = 2131034362;
        public static final int umeng_update_id_check = 2131034360;
        public static final int umeng_update_id_close = 2131034358;
        public static final int umeng_update_id_ignore = 2131034363;
        public static final int umeng_update_id_ok = 2131034361;
        public static final int umeng_update_wifi_indicator = 2131034357;
        public static final int update = 2131034267;
        public static final int version = 2131034268;
        public static final int weather_viewpager = 2131034122;
        public static final int weixin_circle = 2131034295;
        public static final int weixin_friend = 2131034292;
        public static final int zhifubao_friend = 2131034285;
    }

    public static final class layout {
        public static final int activity_weather_setting = 2130903040;
        public static final int crop_image_view = 2130903041;
        public static final int crop_view = 2130903042;
        public static final int face_detector_dialog = 2130903043;
        public static final int filter_text_icon = 2130903044;
        public static final int flash_layout_item = 2130903045;
        public static final int flash_mode_popupwindows = 2130903046;
        public static final int item_city = 2130903047;
        public static final int line_divider = 2130903048;
        public static final int loading_dialog = 2130903049;
        public static final int main_page = 2130903050;
        public static final int new_mainpage = 2130903051;
        public static final int process_save = 2130903052;
        public static final int rotate_view = 2130903053;
        public static final int subtitle_crop_view = 2130903054;
        public static final int subtitle_filter_view = 2130903055;
        public static final int subtitle_items = 2130903056;
        public static final int subtitle_selection_dialog = 2130903057;
        public static final int tb_munion_aditem = 2130903058;
        public static final int umeng_common_download_notification = 2130903059;
        public static final int umeng_update_dialog = 2130903060;
        public static final int weather_vertical_brief_bar = 2130903061;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int TakePicture = 2131165192;
        public static final int UMAppUpdate = 2131165273;
        public static final int UMBreak_Network = 2131165265;
        public static final int UMDialog_InstallAPK = 2131165277;
        public static final int UMGprsCondition = 2131165271;
        public static final int UMIgnore = 2131165275;
        public static final int UMNewVersion = 2131165267;
        public static final int UMNotNow = 2131165274;
        public static final int UMTargetSize = 2131165270;
        public static final int UMToast_IsUpdating = 2131165276;
        public static final int UMUpdateCheck = 2131165278;
        public static final int UMUpdateContent = 2131165268;
        public static final int UMUpdateNow = 2131165272;
        public static final int UMUpdateSize = 2131165269;
        public static final int UMUpdateTitle = 2131165266;
        public static final int action_settings = 2131165212;
        public static final int add_weather = 2131165215;
        public static final int app_name = 2131165184;
        public static final int autoFlash = 2131165189;
        public static final int basic_scale = 2131165200;
        public static final int biggerpicture = 2131165193;
        public static final int blue_rgb = 2131165209;
        public static final int cancel = 2131165214;
        public static final int color = 2131165236;
        public static final int combination = 2131165203;
        public static final int confirm = 2131165213;
        public static final int contrast = 2131165195;
        public static final int cyan_rgb = 2131165205;
        public static final int decoration_rotation = 2131165224;
        public static final int decoration_scale = 2131165223;
        public static final int degree90 = 2131165241;
        public static final int enter = 2131165221;
        public static final int filter_intensity0 = 2131165234;
        public static final int filter_intensity1 = 2131165235;
        public static final int flash = 2131165187;
        public static final int green_rgb = 2131165207;
        public static final int input_ch_text = 2131165218;
        public static final int input_en_text = 2131165219;
        public static final int input_text = 2131165217;
        public static final int int100 = 2131165248;
        public static final int lightness = 2131165196;
        public static final int loading = 2131165240;
        public static final int multiface_crop_help = 2131165211;
        public static final int noFlash = 2131165186;
        public static final int no_photo = 2131165198;
        public static final int nodata = 2131165237;
        public static final int operating = 2131165199;
        public static final int photo_name = 2131165185;
        public static final int qianhou = 2131165191;
        public static final int qqfriend = 2131165230;
        public static final int qzoneshare = 2131165231;
        public static final int read_picture = 2131165220;
        public static final int red_rgb = 2131165204;
        public static final int renrenshare = 2131165232;
        public static final int rotate_degree = 2131165239;
        public static final int running_face_detection = 2131165210;
        public static final int saturation = 2131165194;
        public static final int save = 2131165216;
        public static final int saving = 2131165225;
        public static final int search_hint = 2131165238;
        public static final int setflash = 2131165188;
        public static final int sharing = 2131165226;
        public static final int sinaweibo = 2131165227;
        public static final int subtitle_crop1 = 2131165243;
        public static final int subtitle_crop2 = 2131165244;
        public static final int subtitle_crop3 = 2131165245;
        public static final int subtitle_please_enshrine1 = 2131165246;
        public static final int subtitle_please_enshrine2 = 2131165247;
        public static final int subtitle_rotate = 2131165242;
        public static final int sure_to_delete = 2131165197;
        public static final int tb_munion_tip_download_prefix = 2131165249;
        public static final int text_widget_rotation = 2131165202;
        public static final int text_widget_scale = 2131165201;
        public static final int touch = 2131165190;
        public static final int umeng_common_action_cancel = 2131165254;
        public static final int umeng_common_action_continue = 2131165253;
        public static final int umeng_common_action_info_exist = 2131165250;
        public static final int umeng_common_action_pause = 2131165252;
        public static final int umeng_common_download_failed = 2131165260;
        public static final int umeng_common_download_finish = 2131165261;
        public static final int umeng_common_download_notification_prefix = 2131165255;
        public static final int umeng_common_icon = 2131165264;
        public static final int umeng_common_info_interrupt = 2131165251;
        public static final int umeng_common_network_break_alert = 2131165259;
        public static final int umeng_common_patch_finish = 2131165262;
        public static final int umeng_common_pause_notification_prefix = 2131165256;
        public static final int umeng_common_silent_download_finish = 2131165263;
        public static final int umeng_common_start_download_notification = 2131165257;
        public static final int umeng_common_start_patch_notification = 2131165258;
        public static final int version = 2131165222;
        public static final int violet_rgb = 2131165206;
        public static final int weixin_circle = 2131165229;
        public static final int weixin_frd = 2131165228;
        public static final int yellow_rgb = 2131165208;
        public static final int zhifubao_friend = 2131165233;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int FullscreenTheme = 2131230725;
        public static final int flash_left_in_out = 2131230724;
        public static final int popup_in_out = 2131230722;
        public static final int popup_show_out = 2131230723;
    }

    public static final class styleable {
        /** Attributes that can be used with a CropImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CropImageView_aspectRatioX com.brametra.egg:aspectRatioX}</code></td><td></td></tr>
           <tr><td><code>{@link #CropImageView_aspectRatioY com.brametra.egg:aspectRatioY}</code></td><td></td></tr>
           <tr><td><code>{@link #CropImageView_fixAspectRatio com.brametra.egg:fixAspectRatio}</code></td><td></td></tr>
           <tr><td><code>{@link #CropImageView_guidelines com.brametra.egg:guidelines}</code></td><td></td></tr>
           <tr><td><code>{@link #CropImageView_imageResource com.brametra.egg:imageResource}</code></td><td></td></tr>
           </table>
           @see #CropImageView_aspectRatioX
           @see #CropImageView_aspectRatioY
           @see #CropImageView_fixAspectRatio
           @see #CropImageView_guidelines
           @see #CropImageView_imageResource
         */
        public static final int[] CropImageView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#aspectRatioX}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be an integer value, such as "<code>100</code>".
          @attr name com.brametra.egg:aspectRatioX
        */
        public static final int CropImageView_aspectRatioX = 2;
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#aspectRatioY}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be an integer value, such as "<code>100</code>".
          @attr name com.brametra.egg:aspectRatioY
        */
        public static final int CropImageView_aspectRatioY = 3;
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#fixAspectRatio}
          attribute's value can be found in the {@link #CropImageView} array.
          @attr name com.brametra.egg:fixAspectRatio
        */
        public static final int CropImageView_fixAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#guidelines}
          attribute's value can be found in the {@link #CropImageView} array.
          @attr name com.brametra.egg:guidelines
        */
        public static final int CropImageView_guidelines = 0;
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#imageResource}
          attribute's value can be found in the {@link #CropImageView} array.


          <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.brametra.egg:imageResource
        */
        public static final int CropImageView_imageResource = 4;
        /** Attributes that can be used with a com_baidu_mobads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_baidu_mobads_AdView_adId com.brametra.egg:adId}</code></td><td></td></tr>
           <tr><td><code>{@link #com_baidu_mobads_AdView_adSize com.brametra.egg:adSize}</code></td><td></td></tr>
           </table>
           @see #com_baidu_mobads_AdView_adId
           @see #com_baidu_mobads_AdView_adSize
         */
        public static final int[] com_baidu_mobads_AdView = {
            0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#adId}
          attribute's value can be found in the {@link #com_baidu_mobads_AdView} array.


          <p>Must be an integer value, such as "<code>100</code>".
          @attr name com.brametra.egg:adId
        */
        public static final int com_baidu_mobads_AdView_adId = 1;
        /**
          <p>This symbol is the offset where the {@link com.brametra.egg.R.attr#adSize}
          attribute's value can be found in the {@link #com_baidu_mobads_AdView} array.


          <p>Must be an integer value, such as "<code>100</code>".
          @attr name com.brametra.egg:adSize
        */
        public static final int com_baidu_mobads_AdView_adSize = 0;
    }
}
