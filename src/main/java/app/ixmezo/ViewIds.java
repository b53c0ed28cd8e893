/*
 * Keeps named int keys, which the class comment describes as view ids, as static final fields.
 * Most are literals and so compile-time constants; forty-one are blank finals filled in by the
 * static block at the end, which is where their numbers are written. Reading a literal field
 * copies its number into the caller and does not load this class, whereas the first read of a
 * block-assigned field initializes the class and runs that block. Across both kinds the values
 * rise strictly in declaration order, and no two fields share a value.
 */
package app.ixmezo;

/**
 * View 식별을 위한 static View Id
 */
public final class ViewIds {
    /**
     * The upper-case GREEN_DOT, GREEN_DOT_AND_HOME, GREEN_DOT_AND_MAP, HOME, MAP and NONE are
     * separate fields from the lower-case home (2131362267) and none (2131362572), since Java
     * names are case-sensitive; HOME here is 2131361800, so a change of case picks a different
     * number.
     */
    public static final int GREEN_DOT = 2131361797;
    public static final int GREEN_DOT_AND_HOME = 2131361798;
    public static final int GREEN_DOT_AND_MAP = 2131361799;
    public static final int HOME = 2131361800;
    /**
     * MAP jumps from HOME's 2131361800 to 2131361802, and NONE to 2131361804; no field in this
     * class holds the numbers skipped between them.
     */
    public static final int MAP = 2131361802;
    public static final int NONE = 2131361804;
    /**
     * The thirty-two accessibility_custom_action fields are listed in text order of their names,
     * not numeric order, and their values follow that listing: _0 is 2131361808, _1 is 2131361809,
     * _10 is 2131361810, and _2 comes only after _19, at 2131361820. A field's value therefore
     * cannot be computed as _0 plus its suffix.
     */
    public static final int accessibility_action_clickable_span = 2131361807;
    public static final int accessibility_custom_action_0 = 2131361808;
    public static final int accessibility_custom_action_1 = 2131361809;
    public static final int accessibility_custom_action_10 = 2131361810;
    public static final int accessibility_custom_action_11 = 2131361811;
    public static final int accessibility_custom_action_12 = 2131361812;
    public static final int accessibility_custom_action_13 = 2131361813;
    public static final int accessibility_custom_action_14 = 2131361814;
    public static final int accessibility_custom_action_15 = 2131361815;
    public static final int accessibility_custom_action_16 = 2131361816;
    public static final int accessibility_custom_action_17 = 2131361817;
    public static final int accessibility_custom_action_18 = 2131361818;
    public static final int accessibility_custom_action_19 = 2131361819;
    public static final int accessibility_custom_action_2 = 2131361820;
    public static final int accessibility_custom_action_20 = 2131361821;
    public static final int accessibility_custom_action_21 = 2131361822;
    public static final int accessibility_custom_action_22 = 2131361823;
    public static final int accessibility_custom_action_23 = 2131361824;
    public static final int accessibility_custom_action_24 = 2131361825;
    public static final int accessibility_custom_action_25 = 2131361826;
    public static final int accessibility_custom_action_26 = 2131361827;
    public static final int accessibility_custom_action_27 = 2131361828;
    public static final int accessibility_custom_action_28 = 2131361829;
    public static final int accessibility_custom_action_29 = 2131361830;
    public static final int accessibility_custom_action_3 = 2131361831;
    public static final int accessibility_custom_action_30 = 2131361832;
    public static final int accessibility_custom_action_31 = 2131361833;
    public static final int accessibility_custom_action_4 = 2131361834;
    public static final int accessibility_custom_action_5 = 2131361835;
    public static final int accessibility_custom_action_6 = 2131361836;
    public static final int accessibility_custom_action_7 = 2131361837;
    public static final int accessibility_custom_action_8 = 2131361838;
    public static final int accessibility_custom_action_9 = 2131361839;
    /**
     * action has no literal; the static block sets it to 2131361840, one below action0 at
     * 2131361841. As a blank final it is not a constant expression, so unlike action0 it cannot be
     * a switch case label, and a reader gets its value only after this class is initialized.
     */
    public static final int action;
    public static final int action0 = 2131361841;
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361858;
    public static final int action_context_bar = 2131361859;
    public static final int action_divider = 2131361860;
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361872;
    public static final int action_menu_presenter = 2131361873;
    public static final int action_mode_bar = 2131361874;
    public static final int action_mode_bar_stub = 2131361875;
    public static final int action_mode_close_button = 2131361876;
    public static final int action_text = 2131361915;
    public static final int actions = 2131361920;
    public static final int activity_chooser_view_content = 2131361921;
    public static final int add = 2131361922;
    public static final int adjust_height = 2131361926;
    public static final int adjust_width = 2131361927;
    public static final int alertTitle = 2131361928;
    public static final int always = 2131361930;
    public static final int anchored = 2131361931;
    public static final int async = 2131361945;
    public static final int auto = 2131361946;
    public static final int automatic = 2131361947;
    public static final int base_container = 2131361952;
    public static final int beginning = 2131361956;
    public static final int blocking = 2131361961;
    public static final int bottom = 2131361964;
    public static final int bottom_distance_guide = 2131361967;
    /**
     * bottom_gnb_tab is also assigned in the static block, to 2131361968, which sits between
     * bottom_distance_guide at 2131361967 and browser_actions_header_text at 2131361969; turning
     * it into a literal with the same number would make it a compile-time constant again.
     */
    public static final int bottom_gnb_tab;
    public static final int browser_actions_header_text = 2131361969;
    public static final int browser_actions_menu_item_icon = 2131361970;
    public static final int browser_actions_menu_item_text = 2131361971;
    public static final int browser_actions_menu_items = 2131361972;
    public static final int browser_actions_menu_view = 2131361973;
    public static final int buttonPanel = 2131361994;
    public static final int cancel_action = 2131362026;
    public static final int center = 2131362041;
    public static final int checkbox = 2131362049;
    public static final int checked = 2131362050;
    public static final int chronometer = 2131362051;
    public static final int collapseActionView = 2131362079;
    public static final int collapsed = 2131362080;
    public static final int container = 2131362098;
    public static final int content = 2131362102;
    public static final int contentPanel = 2131362103;
    public static final int coordinator = 2131362107;
    public static final int custom = 2131362116;
    public static final int customPanel = 2131362117;
    public static final int dark = 2131362118;
    public static final int decor_content_parent = 2131362120;
    public static final int default_activity_button = 2131362121;
    public static final int design_bottom_sheet = 2131362127;
    public static final int design_menu_item_action_area = 2131362128;
    public static final int design_menu_item_action_area_stub = 2131362129;
    public static final int design_menu_item_text = 2131362130;
    public static final int design_navigation_view = 2131362131;
    public static final int dialog_button = 2131362135;
    /**
     * The five fields from dialog_check to dialog_single_choice_content_frame are blank finals set
     * to 2131362136 through 2131362141, skipping 2131362139, which no field here holds;
     * dialog_button just above stays a literal constant at 2131362135.
     */
    public static final int dialog_check;
    public static final int dialog_content_frame;
    public static final int dialog_item;
    public static final int dialog_list_view;
    public static final int dialog_single_choice_content_frame;
    public static final int disableHome = 2131362147;
    public static final int edit_query = 2131362159;
    public static final int end = 2131362162;
    public static final int end_padder = 2131362163;
    /**
     * equalizer_animation gets 2131362166 in the static block, placing it between end_padder at
     * 2131362163 and expand_activities_button at 2131362191.
     */
    public static final int equalizer_animation;
    public static final int expand_activities_button = 2131362191;
    public static final int expanded = 2131362192;
    public static final int expanded_menu = 2131362193;
    public static final int feature_container = 2131362204;
    public static final int fill = 2131362205;
    public static final int filled = 2131362208;
    public static final int fixed = 2131362212;
    public static final int floating_frame = 2131362215;
    public static final int forever = 2131362219;
    public static final int ghost_view = 2131362226;
    public static final int glide_custom_view_target_tag = 2131362227;
    /**
     * The ten gnb_ fields, gnb_assistant through gnb_mic, take the consecutive values 2131362228
     * to 2131362237 from the static block in the same order as declared here, so this run leaves
     * no free number between any two neighbours.
     */
    public static final int gnb_assistant;
    public static final int gnb_badge;
    public static final int gnb_divide_line;
    public static final int gnb_frame;
    public static final int gnb_green_dot;
    public static final int gnb_home;
    public static final int gnb_home_frame;
    public static final int gnb_map;
    public static final int gnb_map_frame;
    public static final int gnb_mic;
    public static final int gone = 2131362240;
    /**
     * Both greenDot fields take 2131362241 and 2131362242 from the static block, directly after
     * gone at 2131362240 and before group_divider at 2131362244.
     */
    public static final int greenDotAnimatedImageView;
    public static final int greenDotRippleLayout;
    public static final int group_divider = 2131362244;
    public static final int hardware = 2131362253;
    public static final int hidden = 2131362255;
    public static final int home = 2131362267;
    public static final int homeAsUp = 2131362268;
    public static final int icon = 2131362303;
    public static final int icon_frame = 2131362304;
    public static final int icon_group = 2131362305;
    public static final int icon_only = 2131362309;
    public static final int ifRoom = 2131362340;
    public static final int image = 2131362341;
    public static final int info = 2131362344;
    public static final int invisible = 2131362347;
    public static final int italic = 2131362348;
    public static final int item_touch_helper_previous_elevation = 2131362349;
    public static final int iv_lan_new_badge = 2131362350;
    public static final int labeled = 2131362354;
    public static final int largeLabel = 2131362367;
    public static final int left = 2131362376;
    public static final int light = 2131362382;
    public static final int line1 = 2131362383;
    public static final int line3 = 2131362384;
    public static final int listMode = 2131362463;
    public static final int list_item = 2131362464;
    public static final int lottie_layer_name = 2131362477;
    public static final int masked = 2131362487;
    public static final int media_actions = 2131362488;
    public static final int message = 2131362489;
    public static final int middle = 2131362492;
    public static final int mini = 2131362493;
    public static final int mini_tbt_guide = 2131362494;
    public static final int mtrl_child_content_container = 2131362495;
    public static final int mtrl_internal_children_alpha_tag = 2131362496;
    public static final int multiply = 2131362497;
    public static final int nav_controller_view_tag = 2131362535;
    public static final int navigation_header_container = 2131362556;
    public static final int never = 2131362560;
    public static final int next_guidance_center_guide = 2131362562;
    public static final int next_guidance_left_guide = 2131362563;
    public static final int next_guidance_top_guide = 2131362564;
    public static final int none = 2131362572;
    public static final int normal = 2131362573;
    public static final int notification_background = 2131362574;
    public static final int notification_main_column = 2131362575;
    public static final int notification_main_column_container = 2131362576;
    public static final int off = 2131362578;
    public static final int on = 2131362579;
    public static final int outline = 2131362588;
    public static final int packed = 2131362590;
    public static final int parallax = 2131362591;
    public static final int parent = 2131362594;
    public static final int parentPanel = 2131362595;
    public static final int parent_matrix = 2131362596;
    public static final int percent = 2131362599;
    public static final int pin = 2131362601;
    public static final int popup_container = 2131362645;
    /**
     * progressBar is set to 2131362654 in the static block, below progress_circular at 2131362656;
     * the camel-case name sorts ahead of the underscore names because 'B' precedes '_' in
     * character order.
     */
    public static final int progressBar;
    public static final int progress_circular = 2131362656;
    public static final int progress_horizontal = 2131362657;
    public static final int radio = 2131362672;
    public static final int recycler_view = 2131362683;
    public static final int restart = 2131362692;
    public static final int reverse = 2131362693;
    public static final int right = 2131362694;
    public static final int right_icon = 2131362695;
    public static final int right_side = 2131362696;
    public static final int save_image_matrix = 2131362765;
    public static final int save_non_transition_alpha = 2131362766;
    public static final int save_scale_type = 2131362768;
    public static final int screen = 2131362772;
    public static final int scrollIndicatorDown = 2131362774;
    public static final int scrollIndicatorUp = 2131362775;
    public static final int scrollView = 2131362776;
    public static final int scrollable = 2131362777;
    public static final int sdl = 2131362778;
    public static final int search_badge = 2131362829;
    public static final int search_bar = 2131362830;
    public static final int search_button = 2131362831;
    public static final int search_close_btn = 2131362833;
    public static final int search_edit_frame = 2131362834;
    public static final int search_go_btn = 2131362840;
    public static final int search_mag_icon = 2131362845;
    public static final int search_plate = 2131362847;
    public static final int search_src_text = 2131362855;
    public static final int search_voice_btn = 2131362862;
    public static final int seekbar = 2131362864;
    public static final int seekbar_value = 2131362865;
    public static final int select_dialog_listview = 2131362866;
    public static final int selected = 2131362871;
    public static final int shortcut = 2131362885;
    public static final int showCustom = 2131362886;
    public static final int showHome = 2131362887;
    public static final int showTitle = 2131362888;
    public static final int smallLabel = 2131362889;
    public static final int snackbar_action = 2131362890;
    public static final int snackbar_text = 2131362891;
    public static final int software = 2131362894;
    public static final int spacer = 2131362897;
    /**
     * speaking_equalizer (2131362898) and equalizer_animation are both block-assigned, so code
     * that compares a value against either one must use if tests rather than switch case labels.
     */
    public static final int speaking_equalizer;
    public static final int spinner = 2131362900;
    public static final int split_action_bar = 2131362901;
    public static final int spread = 2131362912;
    public static final int spread_inside = 2131362913;
    public static final int src_atop = 2131362914;
    public static final int src_in = 2131362915;
    public static final int src_over = 2131362916;
    public static final int standalone = 2131362917;
    public static final int standard = 2131362918;
    public static final int start = 2131362919;
    public static final int status_bar_latest_event_content = 2131362924;
    public static final int stretch = 2131362929;
    public static final int submenuarrow = 2131362930;
    public static final int submit_area = 2131362931;
    public static final int switchWidget = 2131362948;
    public static final int tabMode = 2131362950;
    /**
     * The eight tag_ fields here are literal constants with the consecutive values 2131362952 to
     * 2131362959, ending just before the block-assigned tbt_ run.
     */
    public static final int tag_accessibility_actions = 2131362952;
    public static final int tag_accessibility_clickable_spans = 2131362953;
    public static final int tag_accessibility_heading = 2131362954;
    public static final int tag_accessibility_pane_title = 2131362955;
    public static final int tag_screen_reader_focusable = 2131362956;
    public static final int tag_transition_group = 2131362957;
    public static final int tag_unhandled_key_event_manager = 2131362958;
    public static final int tag_unhandled_key_listeners = 2131362959;
    /**
     * The fourteen tbt_ fields run from 2131362960 for tbt_full_distance to 2131362974 for
     * tbt_view, all set in the static block; 2131362973 is skipped, and text follows at
     * 2131362975.
     */
    public static final int tbt_full_distance;
    public static final int tbt_full_distance_unit;
    public static final int tbt_full_guide_icon;
    public static final int tbt_full_next_guide_background;
    public static final int tbt_full_next_guide_icon;
    public static final int tbt_full_next_guide_text;
    public static final int tbt_full_street_name;
    public static final int tbt_icon_facility_image;
    public static final int tbt_icon_turn_image;
    /**
     * The mini fields hold 2131362969 to 2131362972, each different from its tbt_full_
     * counterpart, so looking up a full name never returns the matching mini one.
     */
    public static final int tbt_mini_distance;
    public static final int tbt_mini_distance_unit;
    public static final int tbt_mini_guide_icon;
    public static final int tbt_mini_street_name;
    public static final int tbt_view;
    /**
     * text is block-assigned to 2131362975 while text2 below is the literal 2131362976, so of the
     * two only text2 is a constant expression.
     */
    public static final int text;
    public static final int text2 = 2131362976;
    public static final int textSpacerNoButtons = 2131362977;
    public static final int textSpacerNoTitle = 2131362978;
    public static final int text_input_password_toggle = 2131362994;
    public static final int textinput_counter = 2131362995;
    public static final int textinput_error = 2131362996;
    public static final int textinput_helper_text = 2131362997;
    public static final int time = 2131363000;
    public static final int title = 2131363001;
    public static final int titleDividerNoCustom = 2131363002;
    /**
     * title_dialog_negative and title_dialog_positive take 2131363003 and 2131363004 from the
     * static block, between titleDividerNoCustom at 2131363002 and title_template at 2131363005.
     */
    public static final int title_dialog_negative;
    public static final int title_dialog_positive;
    public static final int title_template = 2131363005;
    /**
     * Both title_with_dialog fields come after title_template because 't' sorts before 'w'; they
     * hold 2131363008 and 2131363009, and 2131363006 and 2131363007 are skipped.
     */
    public static final int title_with_dialog_description;
    public static final int title_with_dialog_title;
    public static final int top = 2131363018;
    public static final int topPanel = 2131363019;
    public static final int touch_outside = 2131363020;
    public static final int transition_current_scene = 2131363022;
    public static final int transition_layout_save = 2131363023;
    public static final int transition_position = 2131363024;
    public static final int transition_scene_layoutid_cache = 2131363025;
    public static final int transition_transform = 2131363026;
    public static final int unchecked = 2131363061;
    public static final int uniform = 2131363062;
    public static final int unlabeled = 2131363063;
    public static final int up = 2131363064;
    public static final int useLogo = 2131363065;
    public static final int view_offset_helper = 2131363067;
    public static final int visible = 2131363068;
    public static final int wide = 2131363075;
    public static final int withText = 2131363076;
    public static final int wrap = 2131363077;
    public static final int wrap_content = 2131363078;

    static {
        // The static block runs once, when the class is first initialized, and assigns the
        // forty-one blank finals in declaration order; Java demands that each be assigned exactly
        // once here, so removing a line, repeating one or reading a field before its line does not
        // compile.
        action = 2131361840;
        bottom_gnb_tab = 2131361968;
        dialog_check = 2131362136;
        dialog_content_frame = 2131362137;
        dialog_item = 2131362138;
        dialog_list_view = 2131362140;
        dialog_single_choice_content_frame = 2131362141;
        equalizer_animation = 2131362166;
        gnb_assistant = 2131362228;
        gnb_badge = 2131362229;
        gnb_divide_line = 2131362230;
        gnb_frame = 2131362231;
        gnb_green_dot = 2131362232;
        gnb_home = 2131362233;
        gnb_home_frame = 2131362234;
        gnb_map = 2131362235;
        gnb_map_frame = 2131362236;
        gnb_mic = 2131362237;
        greenDotAnimatedImageView = 2131362241;
        greenDotRippleLayout = 2131362242;
        progressBar = 2131362654;
        speaking_equalizer = 2131362898;
        // The tbt_ assignments fill 2131362960 through 2131362972 in one unbroken run, then
        // tbt_view at 2131362974, matching the declaration order above.
        tbt_full_distance = 2131362960;
        tbt_full_distance_unit = 2131362961;
        tbt_full_guide_icon = 2131362962;
        tbt_full_next_guide_background = 2131362963;
        tbt_full_next_guide_icon = 2131362964;
        tbt_full_next_guide_text = 2131362965;
        tbt_full_street_name = 2131362966;
        tbt_icon_facility_image = 2131362967;
        tbt_icon_turn_image = 2131362968;
        tbt_mini_distance = 2131362969;
        tbt_mini_distance_unit = 2131362970;
        tbt_mini_guide_icon = 2131362971;
        tbt_mini_street_name = 2131362972;
        tbt_view = 2131362974;
        text = 2131362975;
        title_dialog_negative = 2131363003;
        title_dialog_positive = 2131363004;
        title_with_dialog_description = 2131363008;
        // title_with_dialog_title ends the block with 2131363009; any field newly declared as a
        // blank final above needs its own line here, or compilation fails because it is never
        // assigned.
        title_with_dialog_title = 2131363009;
    }
}
