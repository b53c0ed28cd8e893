/*
 * Declares a table of int identifier constants, one per named text entry, which other code reads
 * by field name as StringResources.field. Most fields get their numbers from constant
 * initializers, so javac copies those numbers straight into any class that reads them. Eight
 * fields are declared blank and get their numbers from the static block at the end, which runs
 * once when the class is first initialized. Taken together, the values rise in declaration order,
 * with gaps where no field here holds a number. The class declares no methods, and none of its
 * fields can change after initialization.
 */
package app.ixmezo;

/**
 * Final, so no subclass can be declared. Every member is static, so callers need no instance. Each
 * field is public and final: any package can read the numbers, but the compiler rejects any
 * assignment made outside this class's initializers.
 */
public final class StringResources {

	/**
	 * Each field with an initializer like this one is a compile-time constant, so javac copies
	 * 2131886081 into every class that reads it. If this number changes, readers compiled earlier
	 * keep the old number until they are recompiled too. Reading a constant like this does not
	 * trigger initialization of StringResources.
	 */
	public static final int abc_action_bar_home_description = 2131886081;
	/**
	 * Adjacent entries step by one. abc_action_bar_home_description is 2131886081, this one is
	 * 2131886082, and the abc_ run ends with abc_toolbar_collapse_description at 2131886107. A
	 * field added inside a run needs a number no other field uses. Otherwise two names resolve to
	 * one id, and code that compares ids cannot tell them apart.
	 */
	public static final int abc_action_bar_up_description = 2131886082;
	public static final int abc_action_menu_overflow_description = 2131886083;
	public static final int abc_action_mode_done = 2131886084;
	public static final int abc_activity_chooser_view_see_all = 2131886085;
	public static final int abc_activitychooserview_choose_application = 2131886086;
	/**
	 * abc_capital_off (2131886087) comes one below abc_capital_on (2131886088). v7_preference_off
	 * and v7_preference_on keep the same off-then-on order at 2131887232 and 2131887233.
	 */
	public static final int abc_capital_off = 2131886087;
	public static final int abc_capital_on = 2131886088;
	public static final int abc_menu_alt_shortcut_label = 2131886089;
	public static final int abc_menu_ctrl_shortcut_label = 2131886090;
	public static final int abc_menu_delete_shortcut_label = 2131886091;
	public static final int abc_menu_enter_shortcut_label = 2131886092;
	public static final int abc_menu_function_shortcut_label = 2131886093;
	public static final int abc_menu_meta_shortcut_label = 2131886094;
	public static final int abc_menu_shift_shortcut_label = 2131886095;
	public static final int abc_menu_space_shortcut_label = 2131886096;
	public static final int abc_menu_sym_shortcut_label = 2131886097;
	public static final int abc_prepend_shortcut_label = 2131886098;
	public static final int abc_search_hint = 2131886099;
	public static final int abc_searchview_description_clear = 2131886100;
	public static final int abc_searchview_description_query = 2131886101;
	public static final int abc_searchview_description_search = 2131886102;
	public static final int abc_searchview_description_submit = 2131886103;
	public static final int abc_searchview_description_voice = 2131886104;
	public static final int abc_shareactionprovider_share_with = 2131886105;
	public static final int abc_shareactionprovider_share_with_application = 2131886106;
	public static final int abc_toolbar_collapse_description = 2131886107;
	/**
	 * The account_setting_ run fills 2131886108 to 2131886115 with no holes, directly after
	 * abc_toolbar_collapse_description at 2131886107. This shows the fields are ordered by number,
	 * not by name.
	 */
	public static final int account_setting_birthday_add = 2131886108;
	public static final int account_setting_birthday_remove_content = 2131886109;
	public static final int account_setting_birthday_remove_title = 2131886110;
	public static final int account_setting_birthday_title = 2131886111;
	public static final int account_setting_logout = 2131886112;
	public static final int account_setting_logout_content = 2131886113;
	public static final int account_setting_logout_title = 2131886114;
	public static final int account_setting_screen_title = 2131886115;
	/**
	 * 2131886116 through 2131886120 belong to no field in this class, so a lookup keyed on one of
	 * those numbers finds no name here. This field takes 2131886121.
	 * ios_pelvenia_setting_wakeup_gesture_description takes 2131886484, and
	 * pelvenia_setting_wakeup_gesture_description takes 2131886191. The three names differ only by
	 * prefix, but they are three separate ids.
	 */
	public static final int android_pelvenia_setting_wakeup_gesture_description = 2131886121;
	/**
	 * This android_ wakeup word id, the ios_ one and the plain
	 * pelvenia_setting_wakeup_word_description are three distinct values: 2131886122, 2131886485 and
	 * 2131886193. Code that expects one of them will not match the others.
	 */
	public static final int android_pelvenia_setting_wakeup_word_description = 2131886122;
	/**
	 * The device-volume ids are spread across prefixes: this one is 2131886123, the _mute variant
	 * below is 2131886124, common_error_device_volume_mute is 2131886224, and
	 * common_error_pelvenia_volume_mute is 2131886221. Code that tests for one of these numbers
	 * does not match the others.
	 */
	public static final int android_common_error_device_volume = 2131886123;
	public static final int android_common_error_device_volume_mute = 2131886124;
	/**
	 * Three mic-permission toast ids share a suffix but not a value. This one is 2131886125,
	 * common_error_mic_permission_toast is 2131886232, and iOS_common_error_mic_permission_toast
	 * is 2131886478. common_error_mic_permission_alert (2131886231) is yet another id.
	 */
	public static final int android_common_error_mic_permission_toast = 2131886125;
	public static final int android_common_location_off_alert = 2131886126;
	/**
	 * This id is 2131886127. Its iOS_ counterpart, iOS_common_no_permission_location_alert, is
	 * 2131886479, and iOS_common_no_permission_location_guidance_exit_alert is 2131886480. No
	 * common_ field with this suffix is declared.
	 */
	public static final int android_common_no_permission_location_alert = 2131886127;
	/**
	 * The camera and photos pair here (2131886128, 2131886129) end in _snackbar. The iOS_ pair at
	 * 2131886481 and 2131886482 ends in _alert instead, so a name built by swapping only the
	 * prefix does not compile.
	 */
	public static final int android_line_error_permission_camera_snackbar = 2131886128;
	public static final int android_line_error_permission_photos_snackbar = 2131886129;
	/**
	 * The three channel descriptions take 2131886130 to 2131886132, and the three channel names
	 * take 2131886133 to 2131886135, in the same order. Each name is therefore exactly three above
	 * its description: 2131886130 pairs with android_notification_channel_name_guidance at
	 * 2131886133. The description's field name is spelled as declared here.
	 */
	public static final int android_notification_channel_description_gudiance = 2131886130;
	public static final int android_notification_channel_description_notice = 2131886131;
	public static final int android_notification_channel_description_player = 2131886132;
	public static final int android_notification_channel_name_guidance = 2131886133;
	public static final int android_notification_channel_name_notice = 2131886134;
	public static final int android_notification_channel_name_player = 2131886135;
	/**
	 * This id is 2131886136. ios_sdl_alert_error_device_volume is 2131886486. 2131886137 belongs
	 * to no field here, so app_version_text starts at 2131886138.
	 */
	public static final int android_sdl_alert_error_device_volume = 2131886136;
	/**
	 * app_version_text and app_version_title take 2131886138 and 2131886139. menu_app_version
	 * (2131886617) and setting_app_info_version_title (2131887104) are separate ids with similar
	 * names.
	 */
	public static final int app_version_text = 2131886138;
	public static final int app_version_title = 2131886139;
	/**
	 * The *_behavior names spread over the table: 2131886140 and 2131886141 here,
	 * fab_transformation_scrim_behavior and fab_transformation_sheet_behavior at 2131886458 and
	 * 2131886459, and hide_bottom_view_on_scroll_behavior at 2131886477.
	 */
	public static final int appbar_scrolling_view_behavior = 2131886140;
	public static final int bottom_sheet_behavior = 2131886141;
	/**
	 * 2131886142 is unused here. The btn_ run then fills 2131886143 to 2131886147 without a break.
	 */
	public static final int btn_line_read = 2131886143;
	public static final int btn_line_send = 2131886144;
	public static final int btn_replay = 2131886145;
	public static final int btn_start_speech_input = 2131886146;
	public static final int btn_stop_speech_input = 2131886147;
	/**
	 * The calendar_setting_ run begins at 2131886149 and ends at 2131886173, after an empty slot
	 * at 2131886148. Inside it, the Google and iCloud account entries interleave: not_connected at
	 * 2131886153 and 2131886155, title at 2131886154 and 2131886156.
	 */
	public static final int calendar_setting_account_description_content = 2131886149;
	public static final int calendar_setting_account_description_title = 2131886150;
	public static final int calendar_setting_account_disconnect_alert_content = 2131886151;
	public static final int calendar_setting_account_disconnect_alert_title = 2131886152;
	public static final int calendar_setting_account_google_not_connected = 2131886153;
	public static final int calendar_setting_account_google_title = 2131886154;
	public static final int calendar_setting_account_icloud_not_connected = 2131886155;
	public static final int calendar_setting_account_icloud_title = 2131886156;
	public static final int calendar_setting_icloud_description_app_password = 2131886157;
	public static final int calendar_setting_icloud_description_help = 2131886158;
	public static final int calendar_setting_icloud_description_title = 2131886159;
	public static final int calendar_setting_icloud_description_twofactor = 2131886160;
	public static final int calendar_setting_icloud_id_placeholder = 2131886161;
	public static final int calendar_setting_icloud_password_description = 2131886162;
	public static final int calendar_setting_icloud_title = 2131886163;
	public static final int calendar_setting_icloud_wrong_account_toast_message = 2131886164;
	public static final int calendar_setting_lookup_calendar_description_content = 2131886165;
	public static final int calendar_setting_lookup_calendar_description_title = 2131886166;
	public static final int calendar_setting_lookup_calendar_screen_title = 2131886167;
	public static final int calendar_setting_lookup_calendar_title = 2131886168;
	public static final int calendar_setting_lookup_group_google_title = 2131886169;
	public static final int calendar_setting_lookup_group_icloud_title = 2131886170;
	public static final int calendar_setting_screen_title = 2131886171;
	public static final int calendar_setting_select_calendar_title = 2131886172;
	public static final int calendar_setting_use_calendar_title = 2131886173;
	public static final int character_counter_content_description = 2131886174;
	public static final int character_counter_pattern = 2131886175;
	/**
	 * This pelvenia_setting_ run sits between character_counter_pattern (2131886175) and
	 * command_guide_title (2131886200) because its numbers, 2131886176 to 2131886194, fall there.
	 * Alphabetical position plays no part.
	 */
	public static final int pelvenia_setting_calendar = 2131886176;
	public static final int pelvenia_setting_pelvenia_app = 2131886177;
	public static final int pelvenia_setting_pelvenia_app_description = 2131886178;
	public static final int pelvenia_setting_how_to_use = 2131886179;
	public static final int pelvenia_setting_line = 2131886180;
	public static final int pelvenia_setting_music = 2131886181;
	/**
	 * The music ticket entries run day_ticket 2131886182, hour_ticket 2131886183,
	 * hour_ticket_remain_time 2131886184, no_ticket 2131886185, screen_title 2131886186 and
	 * ticket_title 2131886187. Each is its own id, so code that picks one by case must list all
	 * the ones it handles.
	 */
	public static final int pelvenia_setting_music_day_ticket = 2131886182;
	public static final int pelvenia_setting_music_hour_ticket = 2131886183;
	public static final int pelvenia_setting_music_hour_ticket_remain_time = 2131886184;
	public static final int pelvenia_setting_music_no_ticket = 2131886185;
	public static final int pelvenia_setting_music_screen_title = 2131886186;
	public static final int pelvenia_setting_music_ticket_title = 2131886187;
	public static final int pelvenia_setting_screen_title = 2131886188;
	public static final int pelvenia_setting_volume_description = 2131886189;
	public static final int pelvenia_setting_volume_title = 2131886190;
	public static final int pelvenia_setting_wakeup_gesture_description = 2131886191;
	public static final int pelvenia_setting_wakeup_gesture_title = 2131886192;
	public static final int pelvenia_setting_wakeup_word_description = 2131886193;
	public static final int pelvenia_setting_wakeup_word_title = 2131886194;
	/**
	 * 2131886195 to 2131886199 are unused here. command_guide_title (2131886200) differs from
	 * settings_menu_pelvenia_group_command_guide (2131887124) and top_command_guide (2131887176),
	 * though all three names end in command_guide.
	 */
	public static final int command_guide_title = 2131886200;
	/**
	 * The common_ run spans 2131886201 to 2131886301. It holds four blank finals, whose values
	 * come from the static block and fill the four holes left between the initialized fields.
	 */
	public static final int common_agree = 2131886201;
	public static final int common_alert_signin = 2131886202;
	public static final int common_back = 2131886203;
	public static final int common_cancel = 2131886204;
	public static final int common_close = 2131886205;
	public static final int common_confirm = 2131886206;
	public static final int common_confirm_resume_route_guidance_text = 2131886207;
	public static final int common_confirm_resume_route_guidance_title = 2131886208;
	public static final int common_confirm_stop_guidance_for_adding = 2131886209;
	public static final int common_confirm_stop_guidance_for_adding_title = 2131886210;
	public static final int common_confirm_stop_guidance_for_rerouting = 2131886211;
	public static final int common_confirm_stop_guidance_for_rerouting_title = 2131886212;
	public static final int common_day = 2131886213;
	public static final int common_delete = 2131886214;
	public static final int common_disagree = 2131886215;
	public static final int common_disconnect = 2131886216;
	public static final int common_done = 2131886217;
	public static final int common_edit = 2131886218;
	public static final int common_error_canceled_search_routing = 2131886219;
	public static final int common_error_canceled_search_routing_title = 2131886220;
	public static final int common_error_pelvenia_volume_mute = 2131886221;
	public static final int common_error_data_acquisition = 2131886222;
	public static final int common_error_destination_too_far = 2131886223;
	public static final int common_error_device_volume_mute = 2131886224;
	public static final int common_error_failed_routing_change_route_button = 2131886225;
	/**
	 * Base, _l1 and _l2 take 2131886226, 2131886227 and 2131886228.
	 * common_error_search_route_failed repeats the pattern at 2131886245 to 2131886247, and
	 * sdl_error_text_failed_search_routing repeats it at 2131887054 to 2131887056.
	 */
	public static final int common_error_failed_search_routing = 2131886226;
	public static final int common_error_failed_search_routing_l1 = 2131886227;
	public static final int common_error_failed_search_routing_l2 = 2131886228;
	public static final int common_error_invalid_operation = 2131886229;
	public static final int common_error_map_data_update = 2131886230;
	public static final int common_error_mic_permission_alert = 2131886231;
	public static final int common_error_mic_permission_toast = 2131886232;
	public static final int common_error_navigation_initialization_delay = 2131886233;
	public static final int common_error_network = 2131886234;
	public static final int common_error_no_road_around_departure = 2131886235;
	public static final int common_error_no_road_around_departure_destination = 2131886236;
	public static final int common_error_no_road_around_destination = 2131886237;
	public static final int common_error_not_download_info = 2131886238;
	public static final int common_error_not_find = 2131886239;
	public static final int common_error_not_find_info = 2131886240;
	public static final int common_error_not_guidance_started = 2131886241;
	public static final int common_error_not_save_favorite = 2131886242;
	public static final int common_error_permission_doNotAsk = 2131886243;
	public static final int common_error_resume_route_guidance = 2131886244;
	public static final int common_error_search_route_failed = 2131886245;
	public static final int common_error_search_route_failed_l1 = 2131886246;
	public static final int common_error_search_route_failed_l2 = 2131886247;
	public static final int common_error_server = 2131886248;
	public static final int common_error_share_information = 2131886249;
	public static final int common_error_temporary = 2131886250;
	public static final int common_error_traffic_regulation = 2131886251;
	public static final int common_error_try_later = 2131886252;
	public static final int common_exit = 2131886253;
	public static final int common_go = 2131886254;
	/**
	 * The common_google_play_services_ entries form an unbroken run from 2131886255 to 2131886269.
	 * The last of them sits right below common_kilometers, whose 2131886270 comes from the static
	 * block.
	 */
	public static final int common_google_play_services_enable_button = 2131886255;
	public static final int common_google_play_services_enable_text = 2131886256;
	public static final int common_google_play_services_enable_title = 2131886257;
	public static final int common_google_play_services_install_button = 2131886258;
	public static final int common_google_play_services_install_text = 2131886259;
	public static final int common_google_play_services_install_title = 2131886260;
	public static final int common_google_play_services_notification_channel_name = 2131886261;
	public static final int common_google_play_services_notification_ticker = 2131886262;
	public static final int common_google_play_services_unknown_issue = 2131886263;
	public static final int common_google_play_services_unsupported_text = 2131886264;
	public static final int common_google_play_services_update_button = 2131886265;
	public static final int common_google_play_services_update_text = 2131886266;
	public static final int common_google_play_services_update_title = 2131886267;
	public static final int common_google_play_services_updating_text = 2131886268;
	public static final int common_google_play_services_wear_update_text = 2131886269;
	/**
	 * Having no initializer, this field is not a constant variable. javac cannot inline it, and
	 * case StringResources.common_kilometers does not compile as a switch label, while case
	 * StringResources.common_later does. Each read goes to this class at run time, initializing it
	 * first if needed.
	 */
	public static final int common_kilometers;
	public static final int common_later = 2131886271;
	public static final int common_logout = 2131886272;
	/**
	 * Also blank, with the same limits. The static block gives it 2131886273, which lands between
	 * common_logout (2131886272) and common_minutes (2131886274).
	 */
	public static final int common_meters;
	public static final int common_minutes = 2131886274;
	public static final int common_month = 2131886275;
	public static final int common_network_error = 2131886276;
	public static final int common_next = 2131886277;
	public static final int common_no = 2131886278;
	public static final int common_open_on_phone = 2131886279;
	/**
	 * Both home and work are blank finals, set to 2131886280 and 2131886281 in the static block,
	 * between common_open_on_phone (2131886279) and common_resume_guidance (2131886282).
	 * navi_myspot_home_work_tab_add_home_button (2131886862) is a separate id.
	 */
	public static final int common_poi_home;
	public static final int common_poi_work;
	public static final int common_resume_guidance = 2131886282;
	public static final int common_retry = 2131886283;
	public static final int common_routing = 2131886284;
	public static final int common_save = 2131886285;
	public static final int common_searching = 2131886286;
	public static final int common_set = 2131886287;
	public static final int common_signin = 2131886288;
	public static final int common_signin_button_text = 2131886289;
	public static final int common_signin_button_text_long = 2131886290;
	public static final int common_stop_guidance = 2131886291;
	public static final int common_time = 2131886292;
	/**
	 * common_unit_hr and common_unit_min take 2131886293 and 2131886294. common_minutes is
	 * 2131886274. The sdl_ hour and minute units are 2131887071 and 2131887072. All five are
	 * distinct.
	 */
	public static final int common_unit_hr = 2131886293;
	public static final int common_unit_min = 2131886294;
	public static final int common_unknown = 2131886295;
	public static final int common_update = 2131886296;
	public static final int common_use = 2131886297;
	public static final int common_vui_displayed_location = 2131886298;
	public static final int common_wakeup_word = 2131886299;
	public static final int common_year = 2131886300;
	public static final int common_yes = 2131886301;
	public static final int copy = 2131886303;
	public static final int dev_android_os_notification_channel_description_sdl = 2131886351;
	public static final int dev_android_os_notification_channel_name_sdl = 2131886352;
	public static final int dev_tbt_next = 2131886353;
	/**
	 * error_invalid_token (2131886424) stands alone, with empty ranges on both sides: 2131886354
	 * to 2131886423 below and 2131886425 to 2131886456 above.
	 */
	public static final int error_invalid_token = 2131886424;
	public static final int expand_button_title = 2131886457;
	public static final int fab_transformation_scrim_behavior = 2131886458;
	public static final int fab_transformation_sheet_behavior = 2131886459;
	public static final int hide_bottom_view_on_scroll_behavior = 2131886477;
	/**
	 * Java names are case-sensitive, so the iOS_ prefix here and the ios_ prefix below name
	 * different fields. The iOS_ entries take 2131886478 to 2131886482,
	 * intro_line_message_warning_message takes 2131886483, and the ios_ entries follow at
	 * 2131886484 to 2131886488.
	 */
	public static final int iOS_common_error_mic_permission_toast = 2131886478;
	public static final int iOS_common_no_permission_location_alert = 2131886479;
	public static final int iOS_common_no_permission_location_guidance_exit_alert = 2131886480;
	public static final int iOS_line_error_permission_camera_alert = 2131886481;
	public static final int iOS_line_error_permission_photos_alert = 2131886482;
	public static final int intro_line_message_warning_message = 2131886483;
	public static final int ios_pelvenia_setting_wakeup_gesture_description = 2131886484;
	public static final int ios_pelvenia_setting_wakeup_word_description = 2131886485;
	public static final int ios_sdl_alert_error_device_volume = 2131886486;
	public static final int ios_sdl_alert_error_ios13_voice_input = 2131886487;
	public static final int ios_tutorial_description_not_available_va = 2131886488;
	/**
	 * 2131886489 to 2131886552 are unused here. The line_ run then fills 2131886553 to 2131886604
	 * with no holes.
	 */
	public static final int line_auto_reply = 2131886553;
	public static final int line_auto_reply_message_number_of_characters = 2131886554;
	public static final int line_auto_reply_status_off = 2131886555;
	public static final int line_auto_reply_status_on = 2131886556;
	public static final int line_bot_display_name_postfix = 2131886557;
	public static final int line_enable_messaging = 2131886558;
	public static final int line_group_setting = 2131886559;
	public static final int line_init_complete = 2131886560;
	public static final int line_init_create_bot = 2131886561;
	public static final int line_init_create_bot_description = 2131886562;
	public static final int line_init_create_bot_name_guide = 2131886563;
	public static final int line_init_create_bot_name_guide_max_char = 2131886564;
	public static final int line_init_create_bot_name_guide_will_show = 2131886565;
	public static final int line_init_exam_read = 2131886566;
	public static final int line_init_exam_send = 2131886567;
	public static final int line_init_exam_stop = 2131886568;
	public static final int line_init_group_warning = 2131886569;
	public static final int line_init_no_group = 2131886570;
	public static final int line_init_profile_name = 2131886571;
	public static final int line_init_search_name = 2131886572;
	public static final int line_init_send_line_message = 2131886573;
	public static final int line_init_set_comm_group = 2131886574;
	public static final int line_init_set_group = 2131886575;
	public static final int line_init_setting_guide_description = 2131886576;
	public static final int line_init_setting_guide_message = 2131886577;
	public static final int line_message = 2131886578;
	public static final int line_notification = 2131886579;
	public static final int line_notification_auto_reply = 2131886580;
	public static final int line_notification_auto_reply_description = 2131886581;
	public static final int line_notification_auto_reply_message = 2131886582;
	public static final int line_notification_description = 2131886583;
	public static final int line_notification_new_message = 2131886584;
	public static final int line_notification_setting = 2131886585;
	public static final int line_notification_setting_menu = 2131886586;
	public static final int line_notification_setting_title = 2131886587;
	public static final int line_notification_sound = 2131886588;
	public static final int line_notification_use_auto_reply = 2131886589;
	public static final int line_profile = 2131886590;
	public static final int line_profile_description = 2131886591;
	public static final int line_profile_retake = 2131886592;
	public static final int line_profile_select_photo = 2131886593;
	public static final int line_profile_set_default_image = 2131886594;
	public static final int line_profile_take_photo = 2131886595;
	public static final int line_profile_title = 2131886596;
	public static final int line_profile_use_photo = 2131886597;
	public static final int line_reset = 2131886598;
	public static final int line_reset_alert_title = 2131886599;
	public static final int line_reset_confirm = 2131886600;
	public static final int line_reset_description = 2131886601;
	public static final int line_use = 2131886602;
	public static final int line_useing_on_this_device = 2131886603;
	public static final int line_using = 2131886604;
	/**
	 * location_notification_ steps by two: 2131886605, 2131886607 and 2131886609. 2131886606 and
	 * 2131886608 belong to no field in this class, so computing a neighbour by adding one finds
	 * nothing.
	 */
	public static final int location_notification_channel_name = 2131886605;
	public static final int location_notification_content_text = 2131886607;
	public static final int location_notification_content_title = 2131886609;
	/**
	 * login_line_app and login_line_web take 2131886615 and 2131886616, after the unused
	 * 2131886610 to 2131886614.
	 */
	public static final int login_line_app = 2131886615;
	public static final int login_line_web = 2131886616;
	public static final int menu_app_version = 2131886617;
	/**
	 * After menu_app_version (2131886617), the numbers jump to 2131886800 here. No field holds
	 * anything from 2131886618 to 2131886799.
	 */
	public static final int mtrl_chip_close_icon_content_description = 2131886800;
	public static final int music_list_category_screen_title = 2131886801;
	public static final int music_list_empty_description_content = 2131886802;
	public static final int music_list_empty_description_title = 2131886803;
	public static final int music_list_empty_featured_description_content = 2131886804;
	public static final int music_list_empty_featured_description_title = 2131886805;
	public static final int music_list_empty_link_title = 2131886806;
	public static final int music_list_featured_screen_title = 2131886807;
	public static final int music_list_main_menu_category = 2131886808;
	public static final int music_list_main_menu_featured = 2131886809;
	public static final int music_list_main_menu_my_playlist = 2131886810;
	public static final int music_list_main_screen_title = 2131886811;
	public static final int music_list_my_playlist_screen_title = 2131886812;
	public static final int nav_app_bar_navigate_up_description = 2131886813;
	public static final int nav_app_bar_open_drawer_description = 2131886814;
	public static final int navi_change_listmode = 2131886815;
	public static final int navi_clipboard_search_suggestion = 2131886816;
	public static final int navi_current_location_select_here_button = 2131886817;
	public static final int navi_delete_all_usage_history_text = 2131886818;
	public static final int navi_delete_all_usage_history_title = 2131886819;
	public static final int navi_favorite_places_tab_title = 2131886820;
	public static final int navi_favorite_tab_initial_register_button = 2131886821;
	public static final int navi_favorite_tab_initial_text = 2131886822;
	public static final int navi_favorite_tab_initial_title = 2131886823;
	/**
	 * The five category buttons take 2131886824 to 2131886828 in the order attractions, cafe,
	 * gasstation, parking, restaurant. The navi_poi_result_card_category_ fields keep the same
	 * order 43 higher: attractions 2131886867, restaurant 2131886871. The two sets are still
	 * separate ids.
	 */
	public static final int navi_for_you_tab_category_button_attractions = 2131886824;
	public static final int navi_for_you_tab_category_button_cafe = 2131886825;
	public static final int navi_for_you_tab_category_button_gasstation = 2131886826;
	public static final int navi_for_you_tab_category_button_parking = 2131886827;
	public static final int navi_for_you_tab_category_button_restaurant = 2131886828;
	public static final int navi_for_you_tab_common_search_box = 2131886829;
	public static final int navi_for_you_tab_current_location_title = 2131886830;
	public static final int navi_for_you_tab_favorite_list_set_button = 2131886831;
	public static final int navi_for_you_tab_history_delete_all = 2131886832;
	public static final int navi_for_you_tab_history_recent_history = 2131886833;
	public static final int navi_for_you_tab_initial_state_history_text = 2131886834;
	public static final int navi_for_you_tab_list_name_order = 2131886835;
	public static final int navi_for_you_tab_list_registered_date_order = 2131886836;
	public static final int navi_for_you_tab_not_select_location = 2131886837;
	public static final int navi_for_you_tab_recent_history = 2131886838;
	public static final int navi_for_you_tab_register_alert_popup_home_text = 2131886839;
	public static final int navi_for_you_tab_register_alert_popup_home_title = 2131886840;
	public static final int navi_for_you_tab_register_alert_popup_register = 2131886841;
	public static final int navi_for_you_tab_register_alert_popup_work_text = 2131886842;
	public static final int navi_for_you_tab_register_alert_popup_work_title = 2131886843;
	public static final int navi_for_you_tab_search_history_loading = 2131886844;
	public static final int navi_for_you_tab_search_history_top_of_list = 2131886845;
	public static final int navi_for_you_tab_select_from_current_location = 2131886846;
	public static final int navi_for_you_tab_select_from_map_title = 2131886847;
	public static final int navi_for_you_tab_titile = 2131886848;
	/**
	 * The navi_highway_ entries ic, jct, pa, sa and toll_gate take 2131886849 to 2131886853, in
	 * declaration order.
	 */
	public static final int navi_highway_ic = 2131886849;
	public static final int navi_highway_jct = 2131886850;
	public static final int navi_highway_pa = 2131886851;
	public static final int navi_highway_sa = 2131886852;
	public static final int navi_highway_toll_gate = 2131886853;
	public static final int navi_map_initial_state_search_box = 2131886854;
	public static final int navi_map_new_poi_detail_on_poi_card_shop_closed = 2131886855;
	public static final int navi_map_new_poi_detail_on_poi_card_shop_open = 2131886856;
	public static final int navi_map_new_poi_detail_selected_position_title = 2131886857;
	public static final int navi_myspot_common_title = 2131886858;
	public static final int navi_myspot_delete_favorite_place = 2131886859;
	public static final int navi_myspot_delete_favorite_place_text = 2131886860;
	public static final int navi_myspot_edit_nickname = 2131886861;
	public static final int navi_myspot_home_work_tab_add_home_button = 2131886862;
	public static final int navi_myspot_home_work_tab_add_work_button = 2131886863;
	public static final int navi_myspot_nickname_of_favorite_place = 2131886864;
	public static final int navi_poi_result_add_favorite_places_button = 2131886865;
	public static final int navi_poi_result_add_favorite_places_name = 2131886866;
	public static final int navi_poi_result_card_category_attractions = 2131886867;
	public static final int navi_poi_result_card_category_cafe = 2131886868;
	public static final int navi_poi_result_card_category_gasstation = 2131886869;
	public static final int navi_poi_result_card_category_parking = 2131886870;
	public static final int navi_poi_result_card_category_restaurant = 2131886871;
	public static final int navi_poi_result_card_set_button = 2131886872;
	public static final int navi_poi_result_card_shop_info_parking = 2131886873;
	public static final int navi_poi_result_card_title_detail_info = 2131886874;
	public static final int navi_poi_result_favorite_place_already_registered = 2131886875;
	public static final int navi_poi_result_favorite_place_list_button = 2131886876;
	public static final int navi_poi_result_list_floating_button = 2131886877;
	public static final int navi_poi_result_list_set_button = 2131886878;
	public static final int navi_poi_result_parking_label_text = 2131886879;
	public static final int navi_poi_result_register_add_name_guide_text = 2131886880;
	public static final int navi_poi_result_register_favorite_places = 2131886881;
	public static final int navi_poi_result_registered_favorite_delete_text = 2131886882;
	public static final int navi_poi_result_registered_favorite_fail_text = 2131886883;
	/**
	 * The registered favorite, home and work ids are 2131886884, 2131886885 and 2131886886.
	 * navi_poi_result_registered_favorite_fail_text (2131886883) and ..._delete_text (2131886882)
	 * sit just below them.
	 */
	public static final int navi_poi_result_registered_favorite_text = 2131886884;
	public static final int navi_poi_result_registered_home_text = 2131886885;
	public static final int navi_poi_result_registered_work_text = 2131886886;
	public static final int navi_poi_result_report_button = 2131886887;
	public static final int navi_poi_result_report_description_text = 2131886888;
	public static final int navi_poi_result_see_list_floating_button = 2131886889;
	public static final int navi_poi_result_see_map_floating_button = 2131886890;
	public static final int navi_route_comparison_arrival_position_on_map = 2131886891;
	public static final int navi_route_comparison_departure_position_on_map = 2131886892;
	public static final int navi_route_comparison_destination_current_position = 2131886893;
	public static final int navi_route_comparison_destination_departure_position = 2131886894;
	public static final int navi_route_comparison_destination_via_position = 2131886895;
	public static final int navi_route_comparison_edit_state_input_field_current = 2131886896;
	public static final int navi_route_comparison_input_field_add_waypoint = 2131886897;
	public static final int navi_route_comparison_on_route_card_and_over = 2131886898;
	/**
	 * balance, cheapest and fastest are 2131886899, 2131886900 and 2131886901. Their sdl_navi_
	 * counterparts are 2131887068 to 2131887070, exactly 169 higher and in the same order.
	 */
	public static final int navi_route_comparison_on_route_card_balance_button = 2131886899;
	public static final int navi_route_comparison_on_route_card_cheapest_button = 2131886900;
	public static final int navi_route_comparison_on_route_card_fastest_button = 2131886901;
	public static final int navi_route_comparison_on_route_card_free = 2131886902;
	public static final int navi_route_comparison_on_route_card_optimal = 2131886903;
	public static final int navi_route_comparison_on_route_card_toll_road = 2131886904;
	public static final int navi_route_comparison_on_route_card_yen = 2131886905;
	public static final int navi_route_guidance_arrived_destination = 2131886906;
	public static final int navi_route_guidance_continue_guidance = 2131886907;
	public static final int navi_route_guidance_end_of_guidance = 2131886908;
	public static final int navi_route_guidance_state_action_panel_end_of_guidance = 2131886909;
	public static final int navi_route_guidance_state_action_panel_estimated_time = 2131886910;
	public static final int navi_route_guidance_state_action_panel_guidance_settings = 2131886911;
	public static final int navi_route_guidance_state_action_panel_reroute = 2131886912;
	public static final int navi_route_guidance_state_action_panel_route_search = 2131886913;
	public static final int navi_route_guidance_state_complex_intersection_popup_progress_bar_end = 2131886914;
	public static final int navi_route_guidance_state_complex_intersection_popup_progress_bar_start = 2131886915;
	/**
	 * The dashboard pairs alternate label and time: eta 2131886916, eta_time 2131886917, remaining
	 * 2131886918, remaining_time 2131886919.
	 */
	public static final int navi_route_guidance_state_dashboard_eta = 2131886916;
	public static final int navi_route_guidance_state_dashboard_eta_time = 2131886917;
	public static final int navi_route_guidance_state_dashboard_remaining = 2131886918;
	public static final int navi_route_guidance_state_dashboard_remaining_time = 2131886919;
	public static final int navi_route_guidance_state_on_map_button_confirm_recenter = 2131886920;
	public static final int navi_route_guidance_state_volume_fail_text = 2131886921;
	/**
	 * There are three tbt_next ids: dev_tbt_next 2131886353, this one 2131886922, and
	 * sdl_navi_route_guidance_tbt_next 2131887074.
	 */
	public static final int navi_route_guidance_tbt_next = 2131886922;
	public static final int navi_route_select_back_button = 2131886923;
	public static final int navi_share_destination = 2131886924;
	public static final int navi_share_destination_address_info = 2131886925;
	public static final int navi_share_destination_around_address_info = 2131886926;
	public static final int navi_share_estimated_time_of_arrival = 2131886927;
	public static final int navi_share_location_address_info = 2131886928;
	public static final int navi_share_location_around_address_info = 2131886929;
	public static final int navi_share_location_info = 2131886930;
	public static final int navi_share_location_unknown_address = 2131886931;
	public static final int navi_share_send_from_line_carnavi = 2131886932;
	/**
	 * The four turn-arrow states are blank finals, like the common_ ones, and so cannot serve as
	 * switch case labels. The static block sets departure, left, right and straight to 2131886933
	 * through 2131886936.
	 */
	public static final int navi_tbt_turn_arrow_state_departure;
	public static final int navi_tbt_turn_arrow_state_left;
	public static final int navi_tbt_turn_arrow_state_right;
	public static final int navi_tbt_turn_arrow_state_straight;
	public static final int navi_text_search_location_report_button = 2131886937;
	public static final int navi_text_search_no_result_text = 2131886938;
	public static final int navi_text_search_no_result_title = 2131886939;
	public static final int navi_text_search_suggestion = 2131886940;
	/**
	 * not_set (2131886957) stands alone, with no field holding 2131886941 to 2131886956 or
	 * 2131886958 to 2131886996.
	 */
	public static final int not_set = 2131886957;
	public static final int password_toggle_content_description = 2131886997;
	/**
	 * The path_password_ run crosses from 2131886998 to 2131887001. The four numbers are
	 * consecutive values, not positions.
	 */
	public static final int path_password_eye = 2131886998;
	public static final int path_password_eye_mask_strike_through = 2131886999;
	public static final int path_password_eye_mask_visible = 2131887000;
	public static final int path_password_strike_through = 2131887001;
	public static final int player_repeat_mode_descrtipion = 2131887003;
	/**
	 * pref_key_ takes 2131887004, 2131887005, 2131887006 and 2131887008. No field here holds
	 * 2131887007.
	 */
	public static final int pref_key_calendar = 2131887004;
	public static final int pref_key_line_account = 2131887005;
	public static final int pref_key_line_shared_account = 2131887006;
	public static final int pref_key_notice = 2131887008;
	public static final int pref_key_profile = 2131887009;
	public static final int preference_copied = 2131887010;
	/**
	 * radiko_list_ fills 2131887012 to 2131887015, after an empty slot at 2131887011 that follows
	 * preference_copied (2131887010).
	 */
	public static final int radiko_list_empty_list_description_content = 2131887012;
	public static final int radiko_list_empty_list_description_title = 2131887013;
	public static final int radiko_list_recently_played = 2131887014;
	public static final int radiko_list_screen_title = 2131887015;
	/**
	 * The sdl_ run starts at 2131887042, after the unused 2131887016 to 2131887041, and ends at
	 * 2131887091. 2131887081 and 2131887082 are unused inside it.
	 */
	public static final int sdl_alert_audio_output_bluetooth = 2131887042;
	public static final int sdl_alert_audio_output_usb = 2131887043;
	public static final int sdl_common_navigation_start = 2131887044;
	/**
	 * _l1, _l2 and _l3 step by one: 2131887045, 2131887046, 2131887047.
	 * sdl_error_usb_not_connected has only _l1 and _l2, at 2131887060 and 2131887061.
	 */
	public static final int sdl_error_launch_app_foreground_l1 = 2131887045;
	public static final int sdl_error_launch_app_foreground_l2 = 2131887046;
	public static final int sdl_error_launch_app_foreground_l3 = 2131887047;
	public static final int sdl_error_no_network = 2131887048;
	public static final int sdl_error_setup_confilm = 2131887049;
	public static final int sdl_error_setup_not_completed = 2131887050;
	public static final int sdl_error_setup_not_login = 2131887051;
	public static final int sdl_error_setup_not_permission_android = 2131887052;
	public static final int sdl_error_setup_not_permission_ios = 2131887053;
	public static final int sdl_error_text_failed_search_routing = 2131887054;
	public static final int sdl_error_text_failed_search_routing_l1 = 2131887055;
	public static final int sdl_error_text_failed_search_routing_l2 = 2131887056;
	public static final int sdl_error_text_line_login_required = 2131887057;
	public static final int sdl_error_text_sdl_disconnected = 2131887058;
	public static final int sdl_error_text_sound_source_bluetooth_not_selected = 2131887059;
	public static final int sdl_error_usb_not_connected_l1 = 2131887060;
	public static final int sdl_error_usb_not_connected_l2 = 2131887061;
	public static final int sdl_lockscreen_copyright = 2131887062;
	public static final int sdl_lockscreen_description = 2131887063;
	public static final int sdl_media_dismiss = 2131887064;
	public static final int sdl_media_next = 2131887065;
	public static final int sdl_media_pause = 2131887066;
	public static final int sdl_media_prev = 2131887067;
	public static final int sdl_navi_route_comparison_on_route_card_balance_button = 2131887068;
	public static final int sdl_navi_route_comparison_on_route_card_cheapest_button = 2131887069;
	public static final int sdl_navi_route_comparison_on_route_card_fastest_button = 2131887070;
	public static final int sdl_navi_route_comparison_on_route_card_hour_unit = 2131887071;
	public static final int sdl_navi_route_comparison_on_route_card_minute_unit = 2131887072;
	public static final int sdl_navi_route_comparison_on_route_card_yen_unit = 2131887073;
	public static final int sdl_navi_route_guidance_tbt_next = 2131887074;
	public static final int sdl_notification_demomode = 2131887075;
	public static final int sdl_notification_description = 2131887076;
	public static final int sdl_notification_title = 2131887077;
	public static final int sdl_poi_search_history_placeholder_name = 2131887078;
	public static final int sdl_poi_search_result_detail_info = 2131887079;
	public static final int sdl_route_current_route = 2131887080;
	public static final int sdl_search_smartphone_textinput_result_tips = 2131887083;
	public static final int sdl_search_textinput_not_available_while_running = 2131887084;
	public static final int sdl_search_textinput_tips = 2131887085;
	public static final int sdl_search_textinput_tips_title = 2131887086;
	public static final int sdl_textinput_search = 2131887087;
	public static final int sdl_textinput_search_result = 2131887088;
	public static final int sdl_textinput_search_result_text = 2131887089;
	public static final int sdl_textinput_tips_description = 2131887090;
	public static final int sdl_textinput_tips_title = 2131887091;
	public static final int search_menu_title = 2131887093;
	/**
	 * setting_app_info_ takes 2131887096 to 2131887104. The settings_menu_ group, which differs by
	 * one letter, runs from 2131887123 to 2131887139.
	 */
	public static final int setting_app_info_pelvenia_version_title = 2131887096;
	public static final int setting_app_info_licenses = 2131887097;
	public static final int setting_app_info_navi_engine_version_title = 2131887098;
	public static final int setting_app_info_new_popup_message = 2131887099;
	public static final int setting_app_info_new_popup_title = 2131887100;
	public static final int setting_app_info_screen_title = 2131887101;
	public static final int setting_app_info_terms = 2131887102;
	public static final int setting_app_info_version_description = 2131887103;
	public static final int setting_app_info_version_title = 2131887104;
	public static final int setting_navi_auto_zoom = 2131887105;
	public static final int setting_navi_avoid_smart_ic = 2131887106;
	public static final int setting_navi_brand_icon_conveniencestore_display = 2131887107;
	public static final int setting_navi_brand_icon_display = 2131887108;
	public static final int setting_navi_brand_icon_gasstand_display = 2131887109;
	public static final int setting_navi_brand_icon_restaurant_display = 2131887110;
	public static final int setting_navi_pelvenia_settings = 2131887111;
	public static final int setting_navi_pelvenia_volume = 2131887112;
	public static final int setting_navi_mute_during_calls = 2131887113;
	public static final int setting_navi_navi_volume = 2131887114;
	/**
	 * The prevent_auto_lock entries are base 2131887115, always 2131887116, charging 2131887117
	 * and off 2131887118.
	 */
	public static final int setting_navi_prevent_auto_lock = 2131887115;
	public static final int setting_navi_prevent_auto_lock_always = 2131887116;
	public static final int setting_navi_prevent_auto_lock_charging = 2131887117;
	public static final int setting_navi_prevent_auto_lock_off = 2131887118;
	public static final int setting_navi_screen_title = 2131887119;
	public static final int setting_navi_show_player = 2131887120;
	public static final int setting_search_setting_usage_description = 2131887121;
	public static final int setting_search_setting_usage_title = 2131887122;
	public static final int settings_menu_pelvenia_group_pelvenia_setting = 2131887123;
	public static final int settings_menu_pelvenia_group_command_guide = 2131887124;
	public static final int settings_menu_pelvenia_group_title = 2131887125;
	public static final int settings_menu_navigation_group_clear_history = 2131887126;
	public static final int settings_menu_navigation_group_my_spot = 2131887127;
	public static final int settings_menu_navigation_group_navigation = 2131887128;
	public static final int settings_menu_navigation_group_search_setting = 2131887129;
	public static final int settings_menu_navigation_group_title = 2131887130;
	public static final int settings_menu_profile_view_guest_mode = 2131887131;
	public static final int settings_menu_screen_title = 2131887132;
	public static final int settings_menu_support_group_app_info = 2131887133;
	public static final int settings_menu_support_group_app_push = 2131887134;
	public static final int settings_menu_support_group_app_push_alert_content = 2131887135;
	public static final int settings_menu_support_group_app_push_alert_title = 2131887136;
	public static final int settings_menu_support_group_help = 2131887137;
	public static final int settings_menu_support_group_notice = 2131887138;
	public static final int settings_menu_support_group_title = 2131887139;
	public static final int status_bar_notification_info_overflow = 2131887140;
	/**
	 * 2131887141 through 2131887172 are unused here, so summary_collapsed_preference_list starts
	 * at 2131887173.
	 */
	public static final int summary_collapsed_preference_list = 2131887173;
	public static final int tooltip_player = 2131887174;
	public static final int top_pelvenia = 2131887175;
	public static final int top_command_guide = 2131887176;
	public static final int top_default_title = 2131887177;
	public static final int top_destination = 2131887178;
	public static final int top_edit = 2131887179;
	public static final int top_edit_actionsheet_add_favorite = 2131887180;
	public static final int top_edit_actionsheet_add_location = 2131887181;
	public static final int top_edit_actionsheet_delete_alert = 2131887182;
	public static final int top_edit_actionsheet_edit_location = 2131887183;
	public static final int top_edit_actionsheet_remove_favorite = 2131887184;
	public static final int top_edit_button = 2131887185;
	public static final int top_edit_destination_empty_message = 2131887186;
	public static final int top_edit_guide_message = 2131887187;
	public static final int top_home_address_setting = 2131887188;
	public static final int top_line = 2131887189;
	public static final int top_line_message_setting = 2131887190;
	public static final int top_line_music = 2131887191;
	public static final int top_menu = 2131887192;
	public static final int top_music = 2131887193;
	public static final int top_new_message = 2131887194;
	public static final int top_play = 2131887195;
	public static final int top_radio = 2131887196;
	public static final int top_radio_recently_played = 2131887197;
	public static final int top_radio_subtext = 2131887198;
	public static final int top_recently_listened_music = 2131887199;
	public static final int top_recently_listened_radio = 2131887200;
	public static final int top_search = 2131887201;
	public static final int top_temperature_unit = 2131887202;
	public static final int top_work_address_setting = 2131887203;
	public static final int tutorial_button_more = 2131887204;
	/**
	 * The seven tutorial items are laid out in threes. For item n, category is 2131887205 + 3(n -
	 * 1), command is one higher and icon is two higher. For item 7: 2131887205 + 18 = 2131887223,
	 * then 2131887224 and 2131887225. This arithmetic holds only while the block stays contiguous.
	 */
	public static final int tutorial_command_item_1_category = 2131887205;
	public static final int tutorial_command_item_1_command = 2131887206;
	public static final int tutorial_command_item_1_icon = 2131887207;
	public static final int tutorial_command_item_2_category = 2131887208;
	public static final int tutorial_command_item_2_command = 2131887209;
	public static final int tutorial_command_item_2_icon = 2131887210;
	public static final int tutorial_command_item_3_category = 2131887211;
	public static final int tutorial_command_item_3_command = 2131887212;
	public static final int tutorial_command_item_3_icon = 2131887213;
	public static final int tutorial_command_item_4_category = 2131887214;
	public static final int tutorial_command_item_4_command = 2131887215;
	public static final int tutorial_command_item_4_icon = 2131887216;
	public static final int tutorial_command_item_5_category = 2131887217;
	public static final int tutorial_command_item_5_command = 2131887218;
	public static final int tutorial_command_item_5_icon = 2131887219;
	public static final int tutorial_command_item_6_category = 2131887220;
	public static final int tutorial_command_item_6_command = 2131887221;
	public static final int tutorial_command_item_6_icon = 2131887222;
	public static final int tutorial_command_item_7_category = 2131887223;
	public static final int tutorial_command_item_7_command = 2131887224;
	public static final int tutorial_command_item_7_icon = 2131887225;
	public static final int tutorial_description = 2131887226;
	public static final int tutorial_description_title = 2131887227;
	public static final int tutorial_description_turn_off_va = 2131887228;
	public static final int tutorial_title = 2131887229;
	public static final int tutorial_tooltip_mic_tap_to_cancel = 2131887230;
	public static final int tutorial_tooltip_mic_tap_to_say = 2131887231;
	public static final int v7_preference_off = 2131887232;
	public static final int v7_preference_on = 2131887233;
	/**
	 * Only item 1 has a _title field (2131887235). Items 2 and 3 have just _text, at 2131887236
	 * and 2131887237.
	 */
	public static final int va_interaction_guidance_1_text = 2131887234;
	public static final int va_interaction_guidance_1_title = 2131887235;
	public static final int va_interaction_guidance_2_text = 2131887236;
	public static final int va_interaction_guidance_3_text = 2131887237;
	public static final int va_interaction_guidance_text = 2131887238;
	public static final int va_read_new_message = 2131887239;
	/**
	 * The vui_compass_ run closes the table, and 2131887243 is its highest value.
	 */
	public static final int vui_compass_changed_bird_view = 2131887240;
	public static final int vui_compass_changed_error = 2131887241;
	public static final int vui_compass_changed_heading_up = 2131887242;
	public static final int vui_compass_changed_north_up = 2131887243;

	static {
		// Runs once, when StringResources is first initialized, and must assign each of the eight
		// blank finals exactly once. Dropping an assignment or adding a second one fails
		// compilation. These values are read at run time, so a change here reaches readers without
		// recompiling them, unlike the inlined fields.
		common_kilometers = 2131886270;
		common_meters = 2131886273;
		common_poi_home = 2131886280;
		common_poi_work = 2131886281;
		// These four values, 2131886933 to 2131886936, fill the hole between
		// navi_share_send_from_line_carnavi (2131886932) and
		// navi_text_search_location_report_button (2131886937). The whole table stays in ascending
		// order.
		navi_tbt_turn_arrow_state_departure = 2131886933;
		navi_tbt_turn_arrow_state_left = 2131886934;
		navi_tbt_turn_arrow_state_right = 2131886935;
		navi_tbt_turn_arrow_state_straight = 2131886936;
	}
}
