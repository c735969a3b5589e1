package com.raldatix.watch;

public final class R {
    public static final class anim {
        public static final int loading_animation = 0x7f040000;
    }
    public static final class attr {
        /** <p>Must be a reference to another resource, in the form "<code>@[+][<i>package</i>:]type/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>/]<i>name</i></code>".
<p>May be a reference to a drawable resource.
<p>May be a color value, in the form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".

         */
        public static final int image=0x7f010000;
        /**  圆环的颜色
         */
        public static final int roundColor=0x7f010001;
        /**  圆环进度的颜色
         */
        public static final int roundProgressColor=0x7f010002;
        public static final int roundWidth=0x7f010003;
        /**  中间进度百分比的字符串的颜色
         */
        public static final int textColor=0x7f010004;
        /**  中间进度百分比的字符串的字体
         */
        public static final int textSize=0x7f010005;
        /** <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int max=0x7f010006;
        /** 是否显示中间的进度
         */
        public static final int textIsDisplayable=0x7f010007;
        /** 设置进度的风格，实心或者空心
         */
        public static final int style=0x7f010008;
    }
    public static final class color {
        public static final int transparent_background=0x7f080000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
        /**  details_week_data_text 七天数据按钮的间距
         */
        public static final int details_display_week_date_layout_marginLeft=0x7f090006;
        /**  details_week_data_text 七天数据按钮的间距
         */
        public static final int details_display_week_date_layout_marginRight=0x7f090005;
        /**  详情页面设置线性布局
         */
        public static final int details_display_week_date_linearlayout_layout_marginRight=0x7f090004;
        /**  details_week_data_text 七天数据按钮的字体大小
         */
        public static final int details_display_week_date_textSize=0x7f090002;
        public static final int details_display_week_textView_textSize=0x7f090003;
    }
    public static final class drawable {
        public static final int activity_gsensor_bg=0x7f020000;
        public static final int activity_gsensor_setting=0x7f020001;
        public static final int activity_main_bg=0x7f020002;
        public static final int activity_watch_bg=0x7f020003;
        public static final int arrow_green=0x7f020004;
        public static final int back3=0x7f020005;
        public static final int back4=0x7f020006;
        public static final int boder=0x7f020007;
        public static final int btn_back_arrow=0x7f020008;
        public static final int btn_circle_down=0x7f020009;
        public static final int btn_circle_up=0x7f02000a;
        public static final int btn_day_next=0x7f02000b;
        public static final int btn_day_prev=0x7f02000c;
        public static final int btn_refresh_data=0x7f02000d;
        public static final int dark_dot=0x7f02000e;
        public static final int dot=0x7f02000f;
        public static final int gg=0x7f020010;
        public static final int ic_app_info=0x7f020011;
        public static final int ic_connected_status=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int ic_loading=0x7f020014;
        public static final int ic_main_app_store=0x7f020015;
        public static final int ic_main_connection=0x7f020016;
        public static final int ic_main_settings=0x7f020017;
        public static final int ic_main_tm_store=0x7f020018;
        public static final int ic_main_watch_bg=0x7f020019;
        public static final int ic_main_watch_simulator=0x7f02001a;
        public static final int ic_next=0x7f02001b;
        public static final int ic_next_grey=0x7f02001c;
        public static final int ic_next_sel=0x7f02001d;
        public static final int ic_previous=0x7f02001e;
        public static final int ic_previous_grey=0x7f02001f;
        public static final int ic_previous_sel=0x7f020020;
        public static final int ic_reflesh_data_normal=0x7f020021;
        public static final int ic_reflesh_data_press=0x7f020022;
        public static final int ic_sleep=0x7f020023;
        public static final int ic_sport=0x7f020024;
        public static final int icon_accessories_baseset=0x7f020025;
        public static final int icon_accessories_baseset_press=0x7f020026;
        public static final int icon_accessories_bg=0x7f020027;
        public static final int icon_accessories_bind=0x7f020028;
        public static final int icon_accessories_calories=0x7f020029;
        public static final int icon_accessories_customwatch=0x7f02002a;
        public static final int icon_accessories_customwatch_press=0x7f02002b;
        public static final int icon_accessories_distances=0x7f02002c;
        public static final int icon_accessories_progress_bg=0x7f02002d;
        public static final int icon_accessories_push=0x7f02002e;
        public static final int icon_accessories_push_press=0x7f02002f;
        public static final int icon_accessories_setting=0x7f020030;
        public static final int icon_accessories_share=0x7f020031;
        public static final int icon_accessories_storeonline=0x7f020032;
        public static final int icon_accessories_storeonline_press=0x7f020033;
        public static final int icon_accessories_stpes=0x7f020034;
        public static final int icon_awake=0x7f020035;
        public static final int icon_change_arrow=0x7f020036;
        public static final int icon_circle_down=0x7f020037;
        public static final int icon_circle_down_press=0x7f020038;
        public static final int icon_circle_up=0x7f020039;
        public static final int icon_circle_up_press=0x7f02003a;
        public static final int icon_deep_sleep=0x7f02003b;
        public static final int icon_leftside_aboutme_small=0x7f02003c;
        public static final int icon_leftside_back_normal=0x7f02003d;
        public static final int icon_leftside_back_press=0x7f02003e;
        public static final int icon_leftside_history_small=0x7f02003f;
        public static final int icon_leftside_homepage_small=0x7f020040;
        public static final int icon_leftside_setting_small=0x7f020041;
        public static final int icon_leftside_sleep_small=0x7f020042;
        public static final int icon_leftside_small=0x7f020043;
        public static final int icon_leftside_sync_small=0x7f020044;
        public static final int icon_leftside_weather_small=0x7f020045;
        public static final int icon_light_sleep=0x7f020046;
        public static final int icon_register_photo_image=0x7f020047;
        public static final int icon_sportsgoal_edit_bg=0x7f020048;
        public static final int image_new=0x7f020049;
        public static final int leftside_btn_search_group=0x7f02004a;
        public static final int leftside_btn_title_navigation_pressed=0x7f02004b;
        public static final int leftside_top_bar_left_button_bg=0x7f02004c;
        public static final int leftside_top_bar_right_button_bg=0x7f02004d;
        public static final int leftside_top_tab_bg=0x7f02004e;
        public static final int login_bg=0x7f02004f;
        public static final int main_side_shadow=0x7f020050;
        public static final int nav_config_normal=0x7f020051;
        public static final int nav_config_pressed=0x7f020052;
        public static final int nav_share_normal=0x7f020053;
        public static final int nav_share_pressed=0x7f020054;
        public static final int sleep_sport_progress_bg=0x7f020055;
        public static final int weather_back_seletor=0x7f020056;
        public static final int weather_edit=0x7f020057;
        public static final int weather_search=0x7f020058;
        public static final int weather_set_button_selector=0x7f020059;
        public static final int weather_set_selector=0x7f02005a;
        public static final int weather_settin_press=0x7f02005b;
        public static final int weather_settin_press1=0x7f02005c;
        public static final int weather_setting=0x7f02005d;
        public static final int weather_switch_off=0x7f02005e;
        public static final int weather_switch_on=0x7f02005f;
        public static final int weather_title=0x7f020060;
        public static final int weekbtnnext=0x7f020061;
        public static final int weekbtnprev=0x7f020062;
        public static final int welcome=0x7f020063;
        public static final int whats_new_start_btn=0x7f020064;
        public static final int whatsnew_00=0x7f020065;
        public static final int whatsnew_01=0x7f020066;
        public static final int whatsnew_02=0x7f020067;
        public static final int whatsnew_03=0x7f020068;
        public static final int whatsnew_04=0x7f020069;
        public static final int white_dot=0x7f02006a;
    }
    public static final class id {
        public static final int FILL=0x7f070001;
        public static final int ImageView01=0x7f070002;
        public static final int ImageView02=0x7f07000a;
        public static final int ImageView04=0x7f070004;
        public static final int ImageView05=0x7f070006;
        public static final int ImageView06=0x7f070008;
        public static final int ItemText=0x7f07009e;
        public static final int ItemTitle=0x7f07009b;
        public static final int ItemTitle2=0x7f07009c;
        public static final int ItemTitle3=0x7f07009d;
        public static final int LinearLayout001=0x7f0700a9;
        public static final int LinearLayout002=0x7f0700ac;
        public static final int LinearLayout003=0x7f0700a5;
        public static final int Login_btn=0x7f070087;
        public static final int MyListItem=0x7f07009a;
        public static final int OK_setting_button=0x7f0700d4;
        public static final int STROKE=0x7f070000;
        public static final int SleepProgressBar1=0x7f070055;
        public static final int SportsProgressBar1=0x7f070034;
        public static final int Zhuce_btn=0x7f070088;
        public static final int accesories_bind_text=0x7f07004c;
        public static final int accessories_bind=0x7f07004d;
        public static final int backBtn=0x7f0700fd;
        public static final int backBtn1=0x7f07008b;
        public static final int back_top_tab=0x7f07006c;
        public static final int birbtn=0x7f070014;
        public static final int birtext=0x7f070013;
        public static final int birthday1=0x7f0700d0;
        public static final int birthdayLayout=0x7f0700cd;
        public static final int birthdayText=0x7f0700ce;
        public static final int bottem_button=0x7f070044;
        public static final int btn=0x7f07002a;
        public static final int btn1=0x7f0700ee;
        public static final int btn2=0x7f0700ef;
        public static final int btnNextWeek=0x7f0700d9;
        public static final int btnPrevWeek=0x7f0700d7;
        public static final int btnTodayDate=0x7f0700d8;
        public static final int btr=0x7f070091;
        public static final int btriday=0x7f070092;
        public static final int butoon_key=0x7f0700f1;
        public static final int button1=0x7f07001e;
        public static final int button2=0x7f07001f;
        public static final int button_left=0x7f0700f7;
        public static final int button_right=0x7f0700f8;
        public static final int button_save_personal_app=0x7f0700ab;
        public static final int button_save_system_app=0x7f0700af;
        public static final int button_select_all_block_app=0x7f0700a7;
        public static final int button_select_all_personal_app=0x7f0700aa;
        public static final int button_select_all_system_app=0x7f0700ae;
        public static final int button_unblock_blocked_app=0x7f0700a8;
        public static final int cancel=0x7f07000f;
        public static final int centerLayout=0x7f0700b0;
        public static final int city_eidttext=0x7f07006f;
        public static final int city_search=0x7f070070;
        public static final int close=0x7f070105;
        public static final int cm=0x7f070029;
        public static final int createNotiBtn=0x7f070003;
        public static final int dataunitinfo=0x7f0700dc;
        public static final int dateText=0x7f070022;
        public static final int deep_sleep_Min_num=0x7f07005e;
        public static final int deep_sleep_Min_unit=0x7f07005f;
        public static final int deep_sleep_hour_num=0x7f07005c;
        public static final int deep_sleep_hour_unit=0x7f07005d;
        public static final int dialog_view=0x7f070080;
        public static final int display_city=0x7f070072;
        public static final int display_temper=0x7f070073;
        public static final int e1=0x7f0700b3;
        public static final int e2=0x7f0700b6;
        public static final int e3=0x7f0700b8;
        public static final int editText1=0x7f070027;
        public static final int edittext_image_bg=0x7f0700d3;
        public static final int email=0x7f070094;
        public static final int emailText=0x7f070093;
        public static final int exitbutton=0x7f0700e3;
        public static final int forgetpasswordEdit=0x7f070018;
        public static final int forgetpasswrodBtn=0x7f070019;
        public static final int gridview=0x7f07001c;
        public static final int height1=0x7f0700c7;
        public static final int heightLayout=0x7f0700c3;
        public static final int heightText=0x7f0700c4;
        public static final int height_cm=0x7f0700c6;
        public static final int height_edittext=0x7f070028;
        public static final int history_list_id=0x7f070033;
        public static final int icon_image=0x7f07004e;
        public static final int id_text=0x7f0700b9;
        public static final int image_1=0x7f0700bd;
        public static final int image_2=0x7f0700c1;
        public static final int image_3=0x7f0700c5;
        public static final int image_4=0x7f0700ca;
        public static final int image_5=0x7f0700cf;
        public static final int image_circle_down=0x7f070037;
        public static final int image_circle_up=0x7f070036;
        public static final int image_new=0x7f07002f;
        public static final int image_refresh_data=0x7f070035;
        public static final int image_switchto_sleep=0x7f07003b;
        public static final int img=0x7f070081;
        public static final int itemImage=0x7f07001a;
        public static final int itemImage1=0x7f070020;
        public static final int itemImage2=0x7f070021;
        public static final int itemText=0x7f07001b;
        public static final int item_image=0x7f070010;
        public static final int item_summary=0x7f070011;
        public static final int iv_start=0x7f0700fa;
        public static final int leftside_homepage_bt=0x7f07004b;
        public static final int leftside_topLayout=0x7f070068;
        public static final int light_sleep_Min_num=0x7f070062;
        public static final int light_sleep_Min_unit=0x7f070063;
        public static final int light_sleep_hour_num=0x7f070060;
        public static final int light_sleep_hour_unit=0x7f070061;
        public static final int listTab=0x7f070054;
        public static final int list_personal_app=0x7f0700a6;
        public static final int list_system_app=0x7f0700ad;
        public static final int ll=0x7f0700fc;
        public static final int loginText=0x7f07008a;
        public static final int login_out_btn=0x7f070050;
        public static final int main_bottom_image1=0x7f070045;
        public static final int main_bottom_image2=0x7f070047;
        public static final int main_bottom_image3=0x7f070049;
        public static final int main_btn_below=0x7f070053;
        public static final int main_layout_below=0x7f070030;
        public static final int main_slider_layout=0x7f070031;
        public static final int main_slider_main=0x7f070032;
        public static final int mainlayout2=0x7f070071;
        public static final int nickname1=0x7f0700be;
        public static final int nicknameLayout=0x7f0700bb;
        public static final int nicknameText=0x7f0700bc;
        public static final int nickname_edittext=0x7f07009f;
        public static final int onClick=0x7f070015;
        public static final int open=0x7f070104;
        public static final int openButton=0x7f070069;
        public static final int package_checkbox=0x7f0700a3;
        public static final int package_icon=0x7f0700a1;
        public static final int package_list=0x7f0700a0;
        public static final int package_text=0x7f0700a2;
        public static final int passwordText=0x7f070089;
        public static final int photo_image=0x7f070052;
        public static final int progress=0x7f0700a4;
        public static final int progressBar1=0x7f0700e2;
        public static final int pwdEdit=0x7f070086;
        public static final int pwdText=0x7f070085;
        public static final int r1=0x7f0700b1;
        public static final int r2=0x7f0700b4;
        public static final int radio1=0x7f070097;
        public static final int radio2=0x7f070098;
        public static final int radiogroup=0x7f070095;
        public static final int registerPwd=0x7f070100;
        public static final int registerUser=0x7f0700fe;
        public static final int register_btn=0x7f070103;
        public static final int relative_new=0x7f07002d;
        public static final int report_text=0x7f07000d;
        public static final int reregisterPwd=0x7f070102;
        public static final int row2=0x7f070024;
        public static final int row3=0x7f070025;
        public static final int row4=0x7f070026;
        public static final int send=0x7f07000e;
        public static final int sendMissedCallDataBtn=0x7f070007;
        public static final int sendNotifiDataBtn=0x7f07000b;
        public static final int sendRawData=0x7f07000c;
        public static final int sendSmsBtn=0x7f070009;
        public static final int sendSmsDataBtn=0x7f070005;
        public static final int settime1button=0x7f0700f3;
        public static final int settime2button=0x7f0700f5;
        public static final int settingButton=0x7f07006e;
        public static final int setting_list_id=0x7f07004f;
        public static final int sex=0x7f070096;
        public static final int sex1=0x7f0700c2;
        public static final int sexLayout=0x7f0700bf;
        public static final int sexText=0x7f0700c0;
        public static final int sgEdit=0x7f070090;
        public static final int shareButton=0x7f07006b;
        public static final int shengao=0x7f07008f;
        public static final int sleep_detail_id=0x7f0700d5;
        public static final int sleep_weekdata_pager=0x7f0700de;
        public static final int sleep_weekday_id=0x7f0700dd;
        public static final int sport_calories_num=0x7f07003e;
        public static final int sport_calories_unit=0x7f07003f;
        public static final int sport_image1=0x7f07002b;
        public static final int sport_image2=0x7f07003c;
        public static final int sport_image3=0x7f07003d;
        public static final int sport_km_num=0x7f070040;
        public static final int sport_km_unit=0x7f070041;
        public static final int sport_steps_num=0x7f070042;
        public static final int sport_steps_unit=0x7f070043;
        public static final int sports_detail_id=0x7f0700df;
        public static final int sports_weekdata_pager=0x7f0700e1;
        public static final int sports_weekday_id=0x7f0700e0;
        public static final int t1=0x7f0700b2;
        public static final int t2=0x7f0700b5;
        public static final int t3=0x7f0700b7;
        public static final int t4=0x7f070101;
        public static final int temper1=0x7f070076;
        public static final int temper2=0x7f070079;
        public static final int temper3=0x7f07007c;
        public static final int temper4=0x7f07007f;
        public static final int text=0x7f07008c;
        public static final int textView1=0x7f070023;
        public static final int text_1=0x7f0700d1;
        public static final int text_2=0x7f0700d2;
        public static final int text_3=0x7f07002c;
        public static final int text_back_top_tab=0x7f07006d;
        public static final int text_bottom_image1=0x7f070046;
        public static final int text_bottom_image2=0x7f070048;
        public static final int text_bottom_image3=0x7f07004a;
        public static final int text_deep_sleep=0x7f070059;
        public static final int text_light_sleep=0x7f07005a;
        public static final int text_new=0x7f07002e;
        public static final int text_sleepdate=0x7f070056;
        public static final int text_sleepstate=0x7f070057;
        public static final int text_sportsdate=0x7f070038;
        public static final int text_spotspercentage=0x7f070039;
        public static final int text_switchto_sleep=0x7f07003a;
        public static final int text_switchto_sports=0x7f070058;
        public static final int text_wake_up=0x7f07005b;
        public static final int textkey=0x7f0700f0;
        public static final int texttest=0x7f0700ba;
        public static final int textview_hightemp=0x7f0700e7;
        public static final int textview_lowtemp=0x7f0700e8;
        public static final int textview_time=0x7f0700e6;
        public static final int textview_title=0x7f0700f6;
        public static final int textview_tomorrowhightemp=0x7f0700ec;
        public static final int textview_tomorrowlowtemp=0x7f0700ed;
        public static final int textview_tomorrowtime=0x7f0700eb;
        public static final int textview_tomorrowwea=0x7f0700ea;
        public static final int textview_tomorrowwek=0x7f0700e9;
        public static final int textview_wea=0x7f0700e5;
        public static final int textview_wek=0x7f0700e4;
        public static final int timeset1view=0x7f0700f2;
        public static final int timeset2view=0x7f0700f4;
        public static final int tipTextView=0x7f070082;
        public static final int titleText=0x7f07006a;
        public static final int tizhong=0x7f07008d;
        public static final int topBar=0x7f070051;
        public static final int topLayout=0x7f070017;
        public static final int tt=0x7f070012;
        public static final int tzEdit=0x7f07008e;
        public static final int userEdit=0x7f070084;
        public static final int userText=0x7f070083;
        public static final int username_show=0x7f07001d;
        public static final int users=0x7f0700ff;
        public static final int viewpager=0x7f0700fb;
        public static final int wakeup_Min_num=0x7f070066;
        public static final int wakeup_Min_unit=0x7f070067;
        public static final int wakeup_hour_num=0x7f070064;
        public static final int wakeup_hour_unit=0x7f070065;
        public static final int weather1=0x7f070075;
        public static final int weather2=0x7f070078;
        public static final int weather3=0x7f07007b;
        public static final int weather4=0x7f07007e;
        public static final int webview=0x7f070016;
        public static final int week1=0x7f070074;
        public static final int week2=0x7f070077;
        public static final int week3=0x7f07007a;
        public static final int week4=0x7f07007d;
        public static final int weekbarview=0x7f0700da;
        public static final int weekdataBottom=0x7f0700db;
        public static final int weekdataTop=0x7f0700d6;
        public static final int weight1=0x7f0700cc;
        public static final int weightLayout=0x7f0700c8;
        public static final int weightText=0x7f0700c9;
        public static final int weight_edittext=0x7f0700f9;
        public static final int weight_kg=0x7f0700cb;
        public static final int zhuceBtn=0x7f070099;
    }
    public static final class layout {
        public static final int activity_btnotication_test=0x7f030000;
        public static final int activity_report=0x7f030001;
        public static final int app_info_preference_layout=0x7f030002;
        /**  设置个人信息的生日界面
         */
        public static final int birthday=0x7f030003;
        public static final int ebook_activity_layout=0x7f030004;
        public static final int features_activity_layout=0x7f030005;
        public static final int forget_the_password=0x7f030006;
        public static final int grid_item_layout=0x7f030007;
        public static final int grid_view_activity_layout=0x7f030008;
        public static final int gsensor_activity_layout=0x7f030009;
        public static final int gsensor_setting_activity_layout=0x7f03000a;
        public static final int height=0x7f03000b;
        public static final int leftside_aboutme_activity_layout=0x7f03000c;
        public static final int leftside_aboutme_fragment=0x7f03000d;
        public static final int leftside_history_activity_layout=0x7f03000e;
        public static final int leftside_history_fragment=0x7f03000f;
        public static final int leftside_homepage_activity_layout=0x7f030010;
        public static final int leftside_homepage_bottem_button=0x7f030011;
        public static final int leftside_homepage_bt_layout=0x7f030012;
        public static final int leftside_homepage_fragment=0x7f030013;
        public static final int leftside_list_item=0x7f030014;
        public static final int leftside_setting_activity_layout=0x7f030015;
        public static final int leftside_setting_fragment=0x7f030016;
        public static final int leftside_side_layout_above=0x7f030017;
        public static final int leftside_sleep_activity_layout=0x7f030018;
        public static final int leftside_sleep_fragment=0x7f030019;
        public static final int leftside_top_tab=0x7f03001a;
        public static final int leftside_top_tab_2=0x7f03001b;
        public static final int leftside_top_tab_back=0x7f03001c;
        public static final int leftside_weather_activity_layout=0x7f03001d;
        public static final int leftside_weather_fragment=0x7f03001e;
        public static final int list_item=0x7f03001f;
        public static final int loading_dialog=0x7f030020;
        public static final int login_activity_layout=0x7f030021;
        public static final int magess_main=0x7f030022;
        public static final int my_simple_list_item=0x7f030023;
        public static final int my_simple_sleepdetail_item=0x7f030024;
        /**  个人信息界面设置，昵称
         */
        public static final int nickname=0x7f030025;
        public static final int package_list_layout=0x7f030026;
        public static final int progress=0x7f030027;
        public static final int push_activity_layout=0x7f030028;
        public static final int recommendedapp_activity_layout=0x7f030029;
        public static final int select_blocks_activity_layout=0x7f03002a;
        public static final int select_notifi_activity_layout=0x7f03002b;
        public static final int setting_activity_layout=0x7f03002c;
        public static final int setting_changepass_activity_layout=0x7f03002d;
        public static final int setting_personinfo_activity_layout=0x7f03002e;
        public static final int setting_sportgoal_activity_layout=0x7f03002f;
        public static final int sleep_detail_activity_layout=0x7f030030;
        public static final int sleep_week_data_layout=0x7f030031;
        public static final int sleep_week_day_detail=0x7f030032;
        public static final int sleep_weekdata_fragment=0x7f030033;
        public static final int sleep_weekdata_fragment_activity=0x7f030034;
        public static final int splash=0x7f030035;
        public static final int sports_detail_activity_layout=0x7f030036;
        public static final int sports_week_day_detail=0x7f030037;
        public static final int sports_weekdata_fragment=0x7f030038;
        public static final int sports_weekdata_fragment_activity=0x7f030039;
        public static final int test_progress_dialog=0x7f03003a;
        public static final int watch_activity_layout=0x7f03003b;
        public static final int weather_notifidy=0x7f03003c;
        public static final int weather_pop=0x7f03003d;
        public static final int weather_push_set=0x7f03003e;
        public static final int weather_title=0x7f03003f;
        public static final int weight=0x7f030040;
        public static final int whatsnew_00=0x7f030041;
        public static final int whatsnew_01=0x7f030042;
        public static final int whatsnew_02=0x7f030043;
        public static final int whatsnew_03=0x7f030044;
        public static final int whatsnew_04=0x7f030045;
        public static final int whatsnew_activity_layout=0x7f030046;
        public static final int zhuce_main=0x7f030047;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class raw {
        public static final int findme=0x7f060000;
        public static final int findme_ru=0x7f060001;
        public static final int suibian=0x7f060002;
        public static final int yahoo_cloud_plg=0x7f060003;
    }
    public static final class string {
        public static final int AboutMe_check_network=0x7f0a00c5;
        public static final int AboutMe_updates=0x7f0a00c4;
        public static final int AboutMe_version=0x7f0a00c6;
        public static final int LeftsideListViewAdapter_login=0x7f0a00e1;
        public static final int Login_No_network=0x7f0a00ce;
        public static final int Login_enter_passwork=0x7f0a00cc;
        public static final int Login_loading=0x7f0a00cd;
        public static final int Login_phone_email=0x7f0a00cb;
        public static final int Save=0x7f0a00f7;
        public static final int Save_failed=0x7f0a00f6;
        public static final int SettingChangepassActivity_inter=0x7f0a00e8;
        public static final int SettingChangepassActivity_loading=0x7f0a00e9;
        public static final int SettingChangepassActivity_newpwd=0x7f0a00eb;
        public static final int SettingChangepassActivity_newpwd_no_null=0x7f0a00ef;
        public static final int SettingChangepassActivity_newpwds=0x7f0a00ec;
        public static final int SettingChangepassActivity_oldpwd=0x7f0a00ea;
        public static final int SettingChangepassActivity_oldpwd_error=0x7f0a00ed;
        public static final int SettingChangepassActivity_oldpwd_no_null=0x7f0a00ee;
        public static final int SettingChangepassActivity_xgOK=0x7f0a00f0;
        public static final int SettingPersonInfoActivity_bcOK=0x7f0a00e2;
        public static final int SettingPersonInfoActivity_lgion=0x7f0a00e3;
        public static final int SettingPersonInfoActivity_man=0x7f0a00e6;
        public static final int SettingPersonInfoActivity_msg=0x7f0a00e5;
        public static final int SettingPersonInfoActivity_title=0x7f0a00e4;
        public static final int SettingPersonInfoActivity_woman=0x7f0a00e7;
        public static final int Text_id=0x7f0a00f5;
        public static final int UpdateManager_cancel=0x7f0a00ca;
        public static final int UpdateManager_download=0x7f0a00c8;
        public static final int UpdateManager_ignore=0x7f0a00c9;
        public static final int UpdateManager_version_update=0x7f0a00c7;
        public static final int UserReister_OK=0x7f0a00d6;
        public static final int UserReister_cancel=0x7f0a00d7;
        public static final int UserReister_inter=0x7f0a00d2;
        public static final int UserReister_loadings=0x7f0a00d3;
        public static final int UserReister_mobile_phone=0x7f0a00f4;
        public static final int UserReister_msg=0x7f0a00d5;
        public static final int UserReister_nickname_no_null=0x7f0a00d9;
        public static final int UserReister_passwork=0x7f0a00d0;
        public static final int UserReister_passwork_no=0x7f0a00db;
        public static final int UserReister_passwork_no_null=0x7f0a00da;
        public static final int UserReister_passworks=0x7f0a00d1;
        public static final int UserReister_phone_unmber=0x7f0a00cf;
        public static final int UserReister_phonenumber_no_null=0x7f0a00d8;
        public static final int UserReister_title=0x7f0a00d4;
        public static final int Ziliao1_email=0x7f0a00de;
        public static final int Ziliao1_inter=0x7f0a00dc;
        public static final int Ziliao1_loading=0x7f0a00dd;
        public static final int Ziliao1_man=0x7f0a00df;
        public static final int Ziliao1_woman=0x7f0a00e0;
        public static final int accessibility_description=0x7f0a0034;
        public static final int accessibility_preference_summary=0x7f0a0010;
        public static final int accessibility_preference_title=0x7f0a000f;
        public static final int accessibility_prompt_content=0x7f0a001d;
        public static final int accessibility_prompt_title=0x7f0a001c;
        public static final int accessories_BT=0x7f0a0055;
        public static final int accessories_BT_msg=0x7f0a0056;
        public static final int accessories_baseset=0x7f0a004e;
        public static final int accessories_bind=0x7f0a0050;
        public static final int accessories_bind_msg=0x7f0a0051;
        public static final int accessories_customwatch=0x7f0a004c;
        public static final int accessories_leftside_about=0x7f0a007e;
        public static final int accessories_leftside_aboutme=0x7f0a0072;
        public static final int accessories_leftside_changepassword=0x7f0a0071;
        public static final int accessories_leftside_history=0x7f0a0075;
        public static final int accessories_leftside_homepage=0x7f0a0063;
        public static final int accessories_leftside_setting=0x7f0a0070;
        public static final int accessories_leftside_sleep=0x7f0a0059;
        public static final int accessories_leftside_sportsgoal=0x7f0a0073;
        public static final int accessories_leftside_syncdata=0x7f0a007d;
        public static final int accessories_leftside_weather=0x7f0a00f9;
        public static final int accessories_leftside_weathers=0x7f0a0074;
        public static final int accessories_push=0x7f0a004d;
        public static final int accessories_storeonline=0x7f0a004f;
        public static final int accessories_unbind=0x7f0a0052;
        public static final int accessories_unbind_msg=0x7f0a0053;
        public static final int accessories_unbind_pop_msg=0x7f0a0054;
        public static final int action_settings=0x7f0a00fa;
        public static final int again=0x7f0a00c3;
        public static final int alarmtrue=0x7f0a0101;
        public static final int always_forward_preference_summary=0x7f0a001b;
        public static final int always_forward_preference_title=0x7f0a001a;
        public static final int always_show_welcome_summary=0x7f0a0047;
        public static final int always_show_welcome_title=0x7f0a0046;
        public static final int app_info_preference_sumarry=0x7f0a0006;
        public static final int app_name=0x7f0a0000;
        public static final int app_name_on_service=0x7f0a0001;
        public static final int band_not_support_push=0x7f0a0058;
        public static final int batterylow=0x7f0a0035;
        public static final int blocks_apps_title=0x7f0a002a;
        public static final int bluetooth_setting_activity=0x7f0a0003;
        public static final int button_deselect_all=0x7f0a0029;
        public static final int button_save=0x7f0a0027;
        public static final int button_select_all=0x7f0a0028;
        public static final int button_unblock=0x7f0a002b;
        public static final int call_preference_summary=0x7f0a000b;
        public static final int call_preference_title=0x7f0a000a;
        public static final int cancel=0x7f0a0021;
        public static final int citynamecheck=0x7f0a010e;
        public static final int citynamenull=0x7f0a010f;
        public static final int close_media_audio_summary=0x7f0a0045;
        public static final int close_media_audio_title=0x7f0a0044;
        public static final int connect_device_prompt=0x7f0a003f;
        public static final int current_version_preference_title=0x7f0a0016;
        public static final int dailog_title=0x7f0a003b;
        public static final int details_no_value=0x7f0a008b;
        public static final int details_sport_data_all=0x7f0a0089;
        public static final int details_sport_data_steps=0x7f0a008a;
        public static final int details_week_default_friday=0x7f0a0086;
        public static final int details_week_default_monday=0x7f0a0082;
        public static final int details_week_default_saturday=0x7f0a0087;
        public static final int details_week_default_sunday=0x7f0a0088;
        public static final int details_week_default_thurday=0x7f0a0085;
        public static final int details_week_default_tuesday=0x7f0a0083;
        public static final int details_week_default_wednesday=0x7f0a0084;
        public static final int device_name_empty=0x7f0a0040;
        public static final int ebook_preference_title=0x7f0a008e;
        public static final int exit=0x7f0a003a;
        public static final int false1=0x7f0a00fd;
        public static final int false2=0x7f0a00fe;
        public static final int false3=0x7f0a00ff;
        public static final int features_preference_title=0x7f0a008c;
        public static final int forget_password=0x7f0a00b1;
        public static final int forget_pwd_enter_mailbox=0x7f0a00f1;
        public static final int forget_pwd_new_pwd=0x7f0a00f3;
        public static final int forget_pwd_ok=0x7f0a00f2;
        public static final int forgetpassword=0x7f0a00f8;
        public static final int genuine_software=0x7f0a0048;
        public static final int genuine_software_prompt=0x7f0a0049;
        public static final int gsensor_setting_day_steps=0x7f0a0080;
        public static final int gsensor_stopped_prompt=0x7f0a0042;
        public static final int gsensor_suggest_day_steps=0x7f0a0081;
        public static final int health_control=0x7f0a003c;
        public static final int hello_world=0x7f0a00fb;
        public static final int highttemp=0x7f0a0108;
        public static final int individual_brithday=0x7f0a00b6;
        public static final int individual_brithday_hint=0x7f0a00bb;
        public static final int individual_height=0x7f0a00b4;
        public static final int individual_height_hint=0x7f0a00b9;
        public static final int individual_nickname=0x7f0a00b2;
        public static final int individual_nickname_hint=0x7f0a00b7;
        public static final int individual_sex=0x7f0a00b3;
        public static final int individual_sex_hint=0x7f0a00b8;
        public static final int individual_width=0x7f0a00b5;
        public static final int individual_width_hint=0x7f0a00ba;
        public static final int inputcity=0x7f0a0114;
        public static final int leftside_BTconnect_prompt_msg=0x7f0a006a;
        public static final int leftside_BTconnect_prompt_title=0x7f0a0069;
        public static final int leftside_calories_unit=0x7f0a0065;
        public static final int leftside_deep_sleep=0x7f0a005b;
        public static final int leftside_get_data_history=0x7f0a0079;
        public static final int leftside_hour_unit=0x7f0a005e;
        public static final int leftside_km_unit=0x7f0a0066;
        public static final int leftside_light_sleep=0x7f0a005c;
        public static final int leftside_min_unit=0x7f0a005f;
        public static final int leftside_no_data_history=0x7f0a0078;
        public static final int leftside_press_again_exit=0x7f0a006b;
        public static final int leftside_refresh_data=0x7f0a006f;
        public static final int leftside_register_prompt_msg=0x7f0a006d;
        public static final int leftside_register_prompt_title=0x7f0a006c;
        public static final int leftside_sign_in=0x7f0a006e;
        public static final int leftside_sleep_data_history=0x7f0a0077;
        public static final int leftside_sleep_info=0x7f0a0064;
        public static final int leftside_sleepstate_gerneral=0x7f0a0061;
        public static final int leftside_sleepstate_good=0x7f0a0060;
        public static final int leftside_sleepstate_not_good=0x7f0a0062;
        public static final int leftside_spend_time=0x7f0a0068;
        public static final int leftside_sports_data_history=0x7f0a0076;
        public static final int leftside_sports_info=0x7f0a005a;
        public static final int leftside_steps_unit=0x7f0a0067;
        public static final int leftside_sync_data_history=0x7f0a007a;
        public static final int leftside_test_new_version=0x7f0a007f;
        public static final int leftside_wakeup=0x7f0a005d;
        public static final int lgoin_or_register=0x7f0a00bc;
        public static final int log_off=0x7f0a00bd;
        public static final int login_forgetpassword=0x7f0a0095;
        public static final int login_lgoinbtn=0x7f0a0093;
        public static final int login_text1=0x7f0a008f;
        public static final int login_text2=0x7f0a0091;
        public static final int login_try=0x7f0a0096;
        public static final int login_username=0x7f0a0090;
        public static final int login_userpwd=0x7f0a0092;
        public static final int login_zhuce=0x7f0a0094;
        public static final int lowtemp=0x7f0a0109;
        public static final int mapnotification_content=0x7f0a0032;
        public static final int mapnotification_ticker_text=0x7f0a0030;
        public static final int mapnotification_title=0x7f0a0031;
        public static final int maprequest_prompt_content=0x7f0a001f;
        public static final int maprequest_prompt_title=0x7f0a001e;
        public static final int missed_call=0x7f0a0033;
        public static final int modify_device_name=0x7f0a003e;
        public static final int modify_success=0x7f0a0041;
        public static final int netfalse=0x7f0a010d;
        public static final int netstatue=0x7f0a010b;
        public static final int nettrue=0x7f0a010c;
        public static final int newpassword=0x7f0a00c1;
        public static final int newpwd=0x7f0a00c2;
        public static final int notification_content=0x7f0a002f;
        public static final int notification_preference_category=0x7f0a000c;
        public static final int notification_preference_summary=0x7f0a000e;
        public static final int notification_preference_title=0x7f0a000d;
        public static final int notification_ticker_text=0x7f0a002d;
        public static final int notification_title=0x7f0a002e;
        public static final int notifitytitle=0x7f0a0102;
        public static final int ok=0x7f0a0020;
        public static final int oldpassword=0x7f0a00bf;
        public static final int oldpwd=0x7f0a00c0;
        public static final int option_preference_category=0x7f0a0017;
        public static final int personal_apps_title=0x7f0a0025;
        public static final int personinfo_save=0x7f0a00be;
        public static final int phone_preference_category=0x7f0a0007;
        public static final int pirated_software=0x7f0a004a;
        public static final int pirated_software_prompt=0x7f0a004b;
        public static final int pleaseconnectcharger=0x7f0a0036;
        public static final int progress_dialog_message=0x7f0a0023;
        public static final int progress_dialog_title=0x7f0a0022;
        public static final int recommended_application_preference_title=0x7f0a008d;
        public static final int register_btn=0x7f0a00a0;
        public static final int register_hint1=0x7f0a0099;
        public static final int register_hint2=0x7f0a009b;
        public static final int register_hint3=0x7f0a009d;
        public static final int register_hint4=0x7f0a009f;
        public static final int register_name=0x7f0a009a;
        public static final int register_pwd=0x7f0a009c;
        public static final int register_repwd=0x7f0a009e;
        public static final int register_title=0x7f0a0097;
        public static final int register_username=0x7f0a0098;
        public static final int save_successfully=0x7f0a0024;
        public static final int save_unblock_successfully=0x7f0a002c;
        public static final int select_blocks_activity=0x7f0a0005;
        public static final int select_blocks_preference_summary=0x7f0a0013;
        public static final int select_blocks_preference_title=0x7f0a0014;
        public static final int select_notifi_activity=0x7f0a0004;
        public static final int select_notifi_preference_summary=0x7f0a0012;
        public static final int select_notifi_preference_title=0x7f0a0011;
        public static final int setpushtime=0x7f0a0113;
        public static final int setting_activity=0x7f0a0002;
        public static final int show_connect_status_preference_summary=0x7f0a0019;
        public static final int show_connect_status_preference_title=0x7f0a0018;
        public static final int signout=0x7f0a0112;
        public static final int sleep_history_data_unit=0x7f0a007c;
        public static final int sleep_sports_detail_data=0x7f0a0057;
        public static final int sms_preference_summary=0x7f0a0009;
        public static final int sms_preference_title=0x7f0a0008;
        public static final int sms_send=0x7f0a0037;
        public static final int sms_send_fail=0x7f0a0039;
        public static final int sms_send_success=0x7f0a0038;
        public static final int sports_history_data_unit=0x7f0a007b;
        public static final int synchronization=0x7f0a0043;
        public static final int system_apps_title=0x7f0a0026;
        public static final int texttitle=0x7f0a0100;
        public static final int time=0x7f0a0107;
        public static final int timedao=0x7f0a00fc;
        public static final int today=0x7f0a0104;
        public static final int tomorrow=0x7f0a010a;
        public static final int tuisongkaigaun=0x7f0a0110;
        public static final int tuisongtime=0x7f0a0111;
        public static final int version_preference_category=0x7f0a0015;
        public static final int watch_customize=0x7f0a003d;
        public static final int weather=0x7f0a0106;
        public static final int weathernotify=0x7f0a0103;
        public static final int weathertitle=0x7f0a0115;
        public static final int week=0x7f0a0105;
        public static final int ziliao_birthday=0x7f0a00a9;
        public static final int ziliao_cm=0x7f0a00a8;
        public static final int ziliao_email=0x7f0a00ab;
        public static final int ziliao_hint1=0x7f0a00a4;
        public static final int ziliao_hint2=0x7f0a00a7;
        public static final int ziliao_hint3=0x7f0a00ac;
        public static final int ziliao_hint4=0x7f0a00aa;
        public static final int ziliao_kg=0x7f0a00a5;
        public static final int ziliao_man=0x7f0a00ae;
        public static final int ziliao_sex=0x7f0a00ad;
        public static final int ziliao_shengao=0x7f0a00a6;
        public static final int ziliao_start=0x7f0a00b0;
        public static final int ziliao_title=0x7f0a00a1;
        public static final int ziliao_title1=0x7f0a00a2;
        public static final int ziliao_tizhong=0x7f0a00a3;
        public static final int ziliao_woman=0x7f0a00af;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int Theme_NoTitleBar=0x7f0b0009;
        public static final int details=0x7f0b0003;
        public static final int details_day=0x7f0b0004;
        public static final int details_display_week_date_linearlayout=0x7f0b0007;
        public static final int details_display_week_date_textSize=0x7f0b0005;
        public static final int details_display_week_textView=0x7f0b0006;
        public static final int loading_dialog=0x7f0b0008;
        public static final int perference_set_activity=0x7f0b0002;
    }
    public static final class styleable {
        public static final int[] ImagePreference = {
            0x7f010000
        };
        /**
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ImagePreference_image com.raldatix.watch:image}</code></td><td></td></tr>
           </table>
           @see #ImagePreference_image
         */
        public static final int ImagePreference_image = 0;
        public static final int[] RoundProgressBar = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008
        };
        /**
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RoundProgressBar_max com.raldatix.watch:max}</code></td><td> <p>Must be an integer value, such as "<code>100</code>".
</td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundColor com.raldatix.watch:roundColor}</code></td><td> 圆环的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundProgressColor com.raldatix.watch:roundProgressColor}</code></td><td> 圆环进度的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_roundWidth com.raldatix.watch:roundWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundProgressBar_style com.raldatix.watch:style}</code></td><td> 设置进度的风格，实心或者空心</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textColor com.raldatix.watch:textColor}</code></td><td> 中间进度百分比的字符串的颜色</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textIsDisplayable com.raldatix.watch:textIsDisplayable}</code></td><td> 是否显示中间的进度</td></tr>
           <tr><td><code>{@link #RoundProgressBar_textSize com.raldatix.watch:textSize}</code></td><td> 中间进度百分比的字符串的字体</td></tr>
           </table>
           @see #RoundProgressBar_max
           @see #RoundProgressBar_roundColor
           @see #RoundProgressBar_roundProgressColor
           @see #RoundProgressBar_roundWidth
           @see #RoundProgressBar_style
           @see #RoundProgressBar_textColor
           @see #RoundProgressBar_textIsDisplayable
           @see #RoundProgressBar_textSize
         */
        public static final int RoundProgressBar_max = 5;
        /**
          圆环的颜色
         */
        public static final int RoundProgressBar_roundColor = 0;
        /**
          圆环进度的颜色
         */
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        /**
          中间进度百分比的字符串的颜色
         */
        public static final int RoundProgressBar_textColor = 3;
        /**
          中间进度百分比的字符串的字体
         */
        public static final int RoundProgressBar_textSize = 4;
        /**
          是否显示中间的进度
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int RoundProgressBar_textIsDisplayable = 6;
        /**
          设置进度的风格，实心或者空心
          @attr name com.raldatix.watch:style
         */
        public static final int RoundProgressBar_style = 7;
    }
    public static final class xml {
        public static final int accessibility_service_config=0x7f050000;
    }
}
