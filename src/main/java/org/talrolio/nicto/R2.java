/*
 * Holds a fixed table of named int values, all declared in the nested holder Id, for other code to
 * read by name. The 763 fields take distinct values that rise by exactly one per field in the
 * order the names are listed, which is the character-code order of the names. Nearly every field
 * gets its value in its declaration and is a compile-time constant. btCancel, btConfirm and
 * etContent are instead blank finals filled in by the static block at the end, which changes how
 * reading code compiles and when Id is initialized. Nothing here is mutable and no methods exist,
 * so there is no call order to respect.
 */
package org.talrolio.nicto;

/**
 * R2 declares no fields or methods of its own and serves only to enclose Id, so every value is
 * read as R2.Id followed by the field name. Being final, it cannot be subclassed. With no
 * constructor written, Java supplies an implicit public no-argument one, but an instance carries
 * no state.
 */
public final class R2 {
    /**
     * Id is a static nested class, so its fields are read without creating any R2 object. Every
     * field is public static final int, so any code can read a value and none can reassign it once
     * Id is initialized. No two fields share a value, which makes a lookup from a value back to
     * its field name unambiguous. Every value lies below the int maximum of 2147483647, so none
     * overflows.
     */
    public static final class Id {
        /**
         * ALT sits at offset zero and fixes the base: each later field holds 2131296256 plus its
         * offset, so CTRL at offset 1 is 2131296257 and wvFAQ at offset 762 is 2131297018. ALT and
         * every other field with an initializer is a compile-time constant, so classes that read
         * it store their own copy of the number. A change here only reaches them once they are
         * recompiled.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int CropOverlayView = 2131296258;
        public static final int CropProgressBar = 2131296259;
        public static final int FUNCTION = 2131296260;
        public static final int ImageView_image = 2131296261;
        public static final int META = 2131296262;
        public static final int SHIFT = 2131296263;
        /**
         * SYM, at offset 8 with 2131296264, is the last name that begins with an uppercase letter.
         * Uppercase letters (codes 65 to 90) all sort before lowercase ones, so these nine fields
         * take the lowest values.
         */
        public static final int SYM = 2131296264;
        /**
         * Lowercase names begin here at offset 9 with 2131296265. In the same character-code order
         * an underscore (code 95) falls after every uppercase letter and before every lowercase
         * one. That is why all the action_ fields below come before actions.
         */
        public static final int a2_sdk_toolbar = 2131296265;
        /**
         * action0 precedes action_bar because the digit 0 (code 48) sorts before the underscore.
         * It holds 2131296266, one above a2_sdk_toolbar.
         */
        public static final int action0 = 2131296266;
        public static final int action_bar = 2131296267;
        public static final int action_bar_activity_content = 2131296268;
        public static final int action_bar_container = 2131296269;
        public static final int action_bar_root = 2131296270;
        public static final int action_bar_spinner = 2131296271;
        public static final int action_bar_subtitle = 2131296272;
        public static final int action_bar_title = 2131296273;
        public static final int action_block = 2131296274;
        public static final int action_container = 2131296275;
        public static final int action_context_bar = 2131296276;
        public static final int action_divider = 2131296277;
        public static final int action_follow = 2131296278;
        public static final int action_free_coin = 2131296279;
        public static final int action_image = 2131296280;
        public static final int action_menu_divider = 2131296281;
        public static final int action_menu_presenter = 2131296282;
        public static final int action_mode_bar = 2131296283;
        public static final int action_mode_bar_stub = 2131296284;
        public static final int action_mode_close_button = 2131296285;
        public static final int action_report = 2131296286;
        /**
         * action_setting (2131296287) and action_settings (2131296288) are separate fields with
         * adjacent values. A comparison against one never matches the other, so the exact name
         * matters.
         */
        public static final int action_setting = 2131296287;
        public static final int action_settings = 2131296288;
        public static final int action_shop = 2131296289;
        public static final int action_text = 2131296290;
        public static final int action_unblock = 2131296291;
        public static final int action_unfollow = 2131296292;
        /**
         * actions, at offset 37 with 2131296293, follows every action_ field because the letter s
         * sorts after the underscore.
         */
        public static final int actions = 2131296293;
        public static final int activity_chooser_view_content = 2131296294;
        public static final int ad_action = 2131296295;
        public static final int ad_point = 2131296296;
        public static final int ad_point_txt = 2131296297;
        public static final int ad_title = 2131296298;
        public static final int add = 2131296299;
        public static final int add_room_button = 2131296300;
        public static final int adjust_height = 2131296301;
        public static final int adjust_width = 2131296302;
        public static final int adsync = 2131296303;
        public static final int alertTitle = 2131296304;
        public static final int all = 2131296305;
        /**
         * always (2131296306) and display_always (2131296494) are far apart in the sequence.
         * Ordering goes by the whole name, so a shared word in two names does not bring their
         * values together.
         */
        public static final int always = 2131296306;
        public static final int animation_view = 2131296307;
        public static final int appbar = 2131296308;
        public static final int as2_sdk_ad_list = 2131296309;
        public static final int as2_sdk_close = 2131296310;
        public static final int as2_sdk_close_l = 2131296311;
        public static final int as2_sdk_empty_state = 2131296312;
        public static final int as2_sdk_progress = 2131296313;
        public static final int as2_sdk_title = 2131296314;
        public static final int as2_sdk_webview = 2131296315;
        public static final int async = 2131296316;
        public static final int attachmentLinkLayout = 2131296317;
        public static final int auto = 2131296318;
        public static final int automatic = 2131296319;
        public static final int avatar = 2131296320;
        public static final int barrier = 2131296321;
        public static final int beginning = 2131296322;
        public static final int bevel = 2131296323;
        public static final int blocking = 2131296324;
        public static final int bottom = 2131296325;
        public static final int box_count = 2131296326;
        /**
         * btAccept, at offset 71 with 2131296327, is the last initialized constant before btCancel
         * and btConfirm, whose values are only set when Id is initialized.
         */
        public static final int btAccept = 2131296327;
        /**
         * btCancel has no initializer, so it is a blank final that the static block sets to
         * 2131296328, the slot between btAccept (2131296327) and btDisconnect (2131296330). Its
         * value is therefore not a constant expression: it cannot be a switch case label or an
         * annotation value, and readers fetch it from the field at run time. The first such read
         * triggers Id's initialization, and its value can change without recompiling the classes
         * that read it.
         */
        public static final int btCancel;
        /**
         * btConfirm is the second blank final, set to 2131296329 in the static block. Java's
         * definite-assignment rules require that block to assign it exactly once. Removing the
         * assignment or adding a second one makes the class fail to compile.
         */
        public static final int btConfirm;
        /**
         * btDisconnect resumes the initialized constants at offset 74 with 2131296330. Together
         * with btAccept's 2131296327, this shows that the two blank fields between them take
         * 2131296328 and 2131296329, leaving no gap.
         */
        public static final int btDisconnect = 2131296330;
        public static final int btItem = 2131296331;
        public static final int btMsgDeleteAll = 2131296332;
        public static final int btMsgReadAll = 2131296333;
        /**
         * btOk (2131296334), tvOk (2131296920) and tv_ok (2131296960) are three different fields
         * with three different values. Names that read alike are not interchangeable.
         */
        public static final int btOk = 2131296334;
        public static final int btReject = 2131296335;
        public static final int btnAgree = 2131296336;
        public static final int btnAudio = 2131296337;
        public static final int btnAudioBack = 2131296338;
        public static final int btnAudioCose = 2131296339;
        public static final int btnBack = 2131296340;
        /**
         * The btnBuy fields sort by characters, not by the number in the name. btnBuy100 is
         * 2131296341, btnBuy10000 is 2131296342, btnBuy2000 is 2131296343 and btnBuy270 is
         * 2131296345, so value order does not follow the amounts named.
         */
        public static final int btnBuy100 = 2131296341;
        public static final int btnBuy10000 = 2131296342;
        public static final int btnBuy2000 = 2131296343;
        public static final int btnBuy22000 = 2131296344;
        public static final int btnBuy270 = 2131296345;
        public static final int btnBuy4500 = 2131296346;
        public static final int btnBuy600 = 2131296347;
        public static final int btnCamera = 2131296348;
        /**
         * btnCancel, at offset 93 with 2131296349, differs from btCancel (2131296328) by one
         * letter in its name and by 21 in its value. Mixing up the two names yields a different
         * number, not a compile error.
         */
        public static final int btnCancel = 2131296349;
        public static final int btnClose = 2131296350;
        /**
         * btnConfirm holds 2131296351, while the similarly named btConfirm is set to 2131296329 in
         * the static block. Only btnConfirm is a compile-time constant and so usable as a switch
         * case label.
         */
        public static final int btnConfirm = 2131296351;
        public static final int btnEmail = 2131296352;
        public static final int btnFacebook = 2131296353;
        public static final int btnFollow = 2131296354;
        public static final int btnGallery = 2131296355;
        public static final int btnGift = 2131296356;
        public static final int btnIncomingAccept = 2131296357;
        public static final int btnIncomingReject = 2131296358;
        public static final int btnKakao = 2131296359;
        public static final int btnLike = 2131296360;
        public static final int btnMic = 2131296361;
        public static final int btnMore = 2131296362;
        public static final int btnNewConnect = 2131296363;
        public static final int btnRetry = 2131296364;
        public static final int btnSend = 2131296365;
        public static final int btnSendAudio = 2131296366;
        public static final int btnShareLink = 2131296367;
        public static final int btnShowPhoneTerms = 2131296368;
        public static final int btnShowPrivacyTerms = 2131296369;
        public static final int btnShowUsageTerms = 2131296370;
        public static final int btnSingo = 2131296371;
        public static final int btnStart = 2131296372;
        public static final int btnStop = 2131296373;
        /**
         * The six btnTab fields, btnTabCash through btnTabRecent, hold 2131296374 to 2131296379 in
         * alphabetical order of their suffixes, each one apart.
         */
        public static final int btnTabCash = 2131296374;
        public static final int btnTabFemale = 2131296375;
        public static final int btnTabFriend = 2131296376;
        public static final int btnTabMale = 2131296377;
        public static final int btnTabPoint = 2131296378;
        public static final int btnTabRecent = 2131296379;
        public static final int btnThumbsUp = 2131296380;
        public static final int btnVideoCall = 2131296381;
        /**
         * btn_remove (2131296382) comes right after btnVideoCall (2131296381) because the
         * underscore sorts after every uppercase letter that follows btn in the names above.
         */
        public static final int btn_remove = 2131296382;
        public static final int btn_remove_image = 2131296383;
        public static final int butt = 2131296384;
        public static final int button = 2131296385;
        public static final int buttonPanel = 2131296386;
        public static final int button_call_disconnect = 2131296387;
        public static final int button_call_scaling_mode = 2131296388;
        public static final int button_call_switch_camera = 2131296389;
        public static final int button_toggle_debug = 2131296390;
        public static final int buttons_call_container = 2131296391;
        public static final int call_fragment_container = 2131296392;
        public static final int cancel_action = 2131296393;
        public static final int cancel_button = 2131296394;
        public static final int captchaAnswer = 2131296395;
        public static final int captcha_container = 2131296396;
        public static final int capture_format_slider_call = 2131296397;
        public static final int capture_format_text_call = 2131296398;
        /**
         * cbAgreeAll, cbAgreePhone, cbAgreePrivacy and cbAgreeUsage run from 2131296399 to
         * 2131296402. cbAgreeAll is first only because its suffix sorts first.
         */
        public static final int cbAgreeAll = 2131296399;
        public static final int cbAgreePhone = 2131296400;
        public static final int cbAgreePrivacy = 2131296401;
        public static final int cbAgreeUsage = 2131296402;
        public static final int cbFemale = 2131296403;
        public static final int cbMale = 2131296404;
        public static final int cbMessage = 2131296405;
        public static final int cbMessageSound = 2131296406;
        public static final int cbNotification = 2131296407;
        public static final int cbVibrate = 2131296408;
        public static final int cbVideo = 2131296409;
        /**
         * cbVideoGift1 to cbVideoGift3 hold 2131296410 to 2131296412. With single-digit suffixes,
         * the digit in the name and the value step together, so cbVideoGift1 plus 2 equals
         * cbVideoGift3.
         */
        public static final int cbVideoGift1 = 2131296410;
        public static final int cbVideoGift2 = 2131296411;
        public static final int cbVideoGift3 = 2131296412;
        public static final int cbVideoSound = 2131296413;
        /**
         * center (2131296414) is followed by centerCrop and centerInside before center_horizontal
         * and center_vertical, because uppercase C sorts before the underscore. The five values
         * run without a gap to 2131296418.
         */
        public static final int center = 2131296414;
        public static final int centerCrop = 2131296415;
        public static final int centerInside = 2131296416;
        public static final int center_horizontal = 2131296417;
        public static final int center_vertical = 2131296418;
        public static final int chains = 2131296419;
        public static final int chatProgress = 2131296420;
        public static final int chatTypeSwitch = 2131296421;
        public static final int checkbox = 2131296422;
        public static final int chronometer = 2131296423;
        /**
         * clAudiRecord sorts before clAudioControl because uppercase R precedes lowercase o. Both
         * are ordinary constants, at 2131296424 and 2131296425, and are used exactly as spelled.
         */
        public static final int clAudiRecord = 2131296424;
        public static final int clAudioControl = 2131296425;
        public static final int clBeforeSearch = 2131296426;
        public static final int clControl = 2131296427;
        public static final int clGenderOption = 2131296428;
        public static final int clGenderSection = 2131296429;
        public static final int clHeader = 2131296430;
        public static final int clImage = 2131296431;
        public static final int clMain = 2131296432;
        public static final int clNicknameSection = 2131296433;
        public static final int clNoUser = 2131296434;
        public static final int clPermission = 2131296435;
        public static final int clPhoto = 2131296436;
        public static final int clRecordAfter = 2131296437;
        public static final int clRecordBefore = 2131296438;
        public static final int clRecording = 2131296439;
        public static final int clSearching = 2131296440;
        public static final int clShopOption = 2131296441;
        public static final int clSnsSection = 2131296442;
        public static final int clText = 2131296443;
        public static final int clUser = 2131296444;
        public static final int clVideoSearchResult = 2131296445;
        public static final int clVolume = 2131296446;
        public static final int clip_horizontal = 2131296447;
        public static final int clip_vertical = 2131296448;
        public static final int close_btn = 2131296449;
        public static final int collapseActionView = 2131296450;
        public static final int collapsingToolBar = 2131296451;
        public static final int com_facebook_body_frame = 2131296452;
        public static final int com_facebook_button_xout = 2131296453;
        public static final int com_facebook_device_auth_instructions = 2131296454;
        public static final int com_facebook_fragment_container = 2131296455;
        public static final int com_facebook_login_fragment_progress_bar = 2131296456;
        public static final int com_facebook_smart_instructions_0 = 2131296457;
        public static final int com_facebook_smart_instructions_or = 2131296458;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296459;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131296460;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296461;
        public static final int confirmation_code = 2131296462;
        public static final int connect_button = 2131296463;
        public static final int connect_loopback_button = 2131296464;
        public static final int constraintLayout = 2131296465;
        public static final int contact_name_call = 2131296466;
        public static final int container = 2131296467;
        public static final int content = 2131296468;
        public static final int contentPanel = 2131296469;
        public static final int coordinator = 2131296470;
        public static final int copyUrl = 2131296471;
        public static final int cp_progress = 2131296472;
        public static final int cropImageView = 2131296473;
        public static final int crop_image_menu_crop = 2131296474;
        public static final int crop_image_menu_flip = 2131296475;
        public static final int crop_image_menu_flip_horizontally = 2131296476;
        public static final int crop_image_menu_flip_vertically = 2131296477;
        public static final int crop_image_menu_rotate_left = 2131296478;
        public static final int crop_image_menu_rotate_right = 2131296479;
        public static final int custom = 2131296480;
        public static final int customPanel = 2131296481;
        public static final int dark = 2131296482;
        public static final int dataBinding = 2131296483;
        public static final int decor_content_parent = 2131296484;
        public static final int default_activity_button = 2131296485;
        public static final int design_bottom_sheet = 2131296486;
        public static final int design_menu_item_action_area = 2131296487;
        public static final int design_menu_item_action_area_stub = 2131296488;
        public static final int design_menu_item_text = 2131296489;
        public static final int design_navigation_view = 2131296490;
        public static final int dimensions = 2131296491;
        public static final int direct = 2131296492;
        public static final int disableHome = 2131296493;
        public static final int display_always = 2131296494;
        public static final int divider = 2131296495;
        public static final int edChat = 2131296496;
        public static final int edComment = 2131296497;
        public static final int edit_query = 2131296498;
        public static final int ef_imagepicker_fragment_placeholder = 2131296499;
        public static final int ef_item_file_type_indicator = 2131296500;
        public static final int ef_snackbar = 2131296501;
        public static final int ef_snackbar_btn_action = 2131296502;
        public static final int ef_snackbar_txt_bottom_caption = 2131296503;
        public static final int encoder_stat_call = 2131296504;
        /**
         * end (2131296505) and end_padder (2131296506) are consecutive. enquiry, enterAlways and
         * enterAlwaysCollapsed then fill 2131296507 to 2131296509, up to the slot taken by
         * etContent.
         */
        public static final int end = 2131296505;
        public static final int end_padder = 2131296506;
        public static final int enquiry = 2131296507;
        public static final int enterAlways = 2131296508;
        public static final int enterAlwaysCollapsed = 2131296509;
        /**
         * etContent is the third blank final. The static block sets it to 2131296510, the slot
         * between enterAlwaysCollapsed (2131296509) and etDesc (2131296511). Like btCancel and
         * btConfirm, it cannot serve as a switch case label, and reading it first runs Id's static
         * initialization.
         */
        public static final int etContent;
        public static final int etDesc = 2131296511;
        public static final int etMotto = 2131296512;
        public static final int etMsg = 2131296513;
        public static final int etName = 2131296514;
        public static final int exitUntilCollapsed = 2131296515;
        public static final int expand_activities_button = 2131296516;
        public static final int expanded_menu = 2131296517;
        public static final int fill = 2131296518;
        public static final int fill_horizontal = 2131296519;
        public static final int fill_vertical = 2131296520;
        public static final int filled = 2131296521;
        public static final int fitCenter = 2131296522;
        public static final int fixed = 2131296523;
        public static final int flRealContent = 2131296524;
        public static final int forever = 2131296525;
        public static final int frameLayout = 2131296526;
        public static final int ghost_view = 2131296527;
        public static final int giftAnim = 2131296528;
        public static final int glide_custom_view_target_tag = 2131296529;
        public static final int gone = 2131296530;
        public static final int group_divider = 2131296531;
        public static final int groups = 2131296532;
        public static final int guide_enquiry = 2131296533;
        public static final int gvAvatars = 2131296534;
        public static final int header_adsync = 2131296535;
        public static final int home = 2131296536;
        public static final int homeAsUp = 2131296537;
        public static final int hud_fragment_container = 2131296538;
        public static final int hud_stat_bwe = 2131296539;
        public static final int hud_stat_connection = 2131296540;
        public static final int hud_stat_video_recv = 2131296541;
        public static final int hud_stat_video_send = 2131296542;
        public static final int ic_new = 2131296543;
        public static final int ic_not_applied = 2131296544;
        public static final int icon = 2131296545;
        public static final int icon_frame = 2131296546;
        public static final int icon_group = 2131296547;
        public static final int icon_only = 2131296548;
        public static final int ifRoom = 2131296549;
        /**
         * image (2131296550), imageView (2131296551) and image_view (2131296552) are three
         * separate fields in consecutive slots. image comes first as the prefix of the other two,
         * and the camelCase name precedes the underscore one because V sorts before the
         * underscore.
         */
        public static final int image = 2131296550;
        public static final int imageView = 2131296551;
        public static final int image_view = 2131296552;
        public static final int imagesContainer = 2131296553;
        public static final int imagesScrollView = 2131296554;
        public static final int imgChat = 2131296555;
        public static final int img_banner = 2131296556;
        public static final int img_banner_on = 2131296557;
        public static final int img_chat = 2131296558;
        public static final int img_thumbnail = 2131296559;
        public static final int img_wait_layer = 2131296560;
        public static final int info = 2131296561;
        public static final int inline = 2131296562;
        public static final int invisible = 2131296563;
        public static final int italic = 2131296564;
        public static final int item_touch_helper_previous_elevation = 2131296565;
        public static final int ivAvatars = 2131296566;
        public static final int ivChatrMenu = 2131296567;
        public static final int ivCoint = 2131296568;
        public static final int ivContact = 2131296569;
        public static final int ivDelete = 2131296570;
        public static final int ivDiscoverEye = 2131296571;
        public static final int ivDiscoverMenu = 2131296572;
        public static final int ivFollowing = 2131296573;
        public static final int ivInvite = 2131296574;
        public static final int ivMain = 2131296575;
        public static final int ivMeTag = 2131296576;
        public static final int ivMicBg = 2131296577;
        public static final int ivMyProfile = 2131296578;
        public static final int ivNoList = 2131296579;
        public static final int ivPhoto = 2131296580;
        public static final int ivPic = 2131296581;
        public static final int ivPoint = 2131296582;
        public static final int ivProfile = 2131296583;
        public static final int ivProfileMenu = 2131296584;
        public static final int ivProfilePhoto = 2131296585;
        public static final int ivRankMenu = 2131296586;
        public static final int ivSelectedGender = 2131296587;
        public static final int ivSendMessage = 2131296588;
        public static final int ivStartMatch = 2131296589;
        public static final int ivStartRecord = 2131296590;
        public static final int ivStopRecord = 2131296591;
        public static final int ivTalkMenu = 2131296592;
        public static final int ivTextToggle = 2131296593;
        public static final int ivThumbs = 2131296594;
        public static final int ivThumbsUpTag = 2131296595;
        public static final int ivTitle = 2131296596;
        public static final int ivUpload = 2131296597;
        public static final int ivUserBottomTag = 2131296598;
        public static final int ivUserLike = 2131296599;
        public static final int ivUserNation = 2131296600;
        public static final int ivUserPhoto = 2131296601;
        public static final int ivUserProfile = 2131296602;
        public static final int ivVideoToggle = 2131296603;
        /**
         * The thirteen ivVolume fields sort as text, so ivVolume0 is 2131296604, ivVolume1 is
         * 2131296605, ivVolume10 to ivVolume12 take 2131296606 to 2131296608, and ivVolume2 only
         * comes at 2131296609. Adding a level to ivVolume0 therefore does not give the matching
         * name: ivVolume0 plus 2 is 2131296606, which is ivVolume10.
         */
        public static final int ivVolume0 = 2131296604;
        public static final int ivVolume1 = 2131296605;
        public static final int ivVolume10 = 2131296606;
        public static final int ivVolume11 = 2131296607;
        public static final int ivVolume12 = 2131296608;
        public static final int ivVolume2 = 2131296609;
        public static final int ivVolume3 = 2131296610;
        public static final int ivVolume4 = 2131296611;
        public static final int ivVolume5 = 2131296612;
        public static final int ivVolume6 = 2131296613;
        public static final int ivVolume7 = 2131296614;
        public static final int ivVolume8 = 2131296615;
        /**
         * ivVolume9 holds 2131296616, the top of the group, which covers the thirteen values
         * 2131296604 through 2131296616.
         */
        public static final int ivVolume9 = 2131296616;
        public static final int iv_gift = 2131296617;
        public static final int iv_image = 2131296618;
        public static final int iv_permission_camera = 2131296619;
        public static final int iv_permission_location = 2131296620;
        public static final int iv_permission_mic = 2131296621;
        public static final int iv_pic_bg = 2131296622;
        public static final int iv_profile = 2131296623;
        public static final int laNoUser = 2131296624;
        public static final int labeled = 2131296625;
        public static final int large = 2131296626;
        public static final int largeLabel = 2131296627;
        public static final int lastMsg = 2131296628;
        public static final int lblTitle = 2131296629;
        public static final int left = 2131296630;
        public static final int light = 2131296631;
        /**
         * line1 (2131296632) and line3 (2131296633) are adjacent. There is no field named line2,
         * and the numbers in these names have no bearing on the values.
         */
        public static final int line1 = 2131296632;
        public static final int line3 = 2131296633;
        public static final int linearLayout = 2131296634;
        public static final int linkHost = 2131296635;
        public static final int linkTitle = 2131296636;
        public static final int listMode = 2131296637;
        public static final int list_item = 2131296638;
        public static final int llAgree = 2131296639;
        public static final int llBack = 2131296640;
        public static final int llBottom = 2131296641;
        public static final int llCash = 2131296642;
        public static final int llCheckNetwork = 2131296643;
        public static final int llComment = 2131296644;
        public static final int llContent = 2131296645;
        public static final int llDetailInfo = 2131296646;
        public static final int llEarnPoint = 2131296647;
        public static final int llFAQ = 2131296648;
        public static final int llFollower = 2131296649;
        public static final int llFollowing = 2131296650;
        public static final int llFreePoint = 2131296651;
        public static final int llGiftComment = 2131296652;
        public static final int llGiftItem = 2131296653;
        public static final int llGiftView = 2131296654;
        public static final int llHeader = 2131296655;
        public static final int llHistory = 2131296656;
        public static final int llImages = 2131296657;
        public static final int llInfo = 2131296658;
        public static final int llMyCoin = 2131296659;
        public static final int llMyPosts = 2131296660;
        public static final int llMyThumbsUp = 2131296661;
        public static final int llMyVideoPanel = 2131296662;
        public static final int llNormalComment = 2131296663;
        public static final int llPoint = 2131296664;
        public static final int llPosts = 2131296665;
        public static final int llSexAll = 2131296666;
        public static final int llSexFemale = 2131296667;
        public static final int llSexMale = 2131296668;
        public static final int llShare = 2131296669;
        public static final int llUpload = 2131296670;
        public static final int llUserLike = 2131296671;
        public static final int llUserNameNation = 2131296672;
        public static final int llWarning = 2131296673;
        /**
         * localVideoLayout, localVideoView, local_video_layout and local_video_view hold
         * 2131296674 to 2131296677. These are four distinct fields, so code written against one
         * spelling does not match the other.
         */
        public static final int localVideoLayout = 2131296674;
        public static final int localVideoView = 2131296675;
        public static final int local_video_layout = 2131296676;
        public static final int local_video_view = 2131296677;
        public static final int login_close_button = 2131296678;
        public static final int login_close_layout = 2131296679;
        public static final int login_list_view = 2131296680;
        public static final int login_method_icon = 2131296681;
        public static final int login_method_layout = 2131296682;
        public static final int login_method_text = 2131296683;
        public static final int login_title_text = 2131296684;
        public static final int lottie_layer_name = 2131296685;
        public static final int lstChat = 2131296686;
        public static final int lvRecentMessages = 2131296687;
        public static final int lv_comments = 2131296688;
        public static final int main = 2131296689;
        public static final int main_toolbar = 2131296690;
        public static final int masked = 2131296691;
        public static final int media_actions = 2131296692;
        public static final int menu_camera = 2131296693;
        public static final int menu_done = 2131296694;
        public static final int message = 2131296695;
        public static final int messenger_send_button = 2131296696;
        public static final int middle = 2131296697;
        public static final int mini = 2131296698;
        public static final int miter = 2131296699;
        public static final int msgBg = 2131296700;
        public static final int mtrl_child_content_container = 2131296701;
        public static final int mtrl_internal_children_alpha_tag = 2131296702;
        public static final int multiply = 2131296703;
        public static final int nav_follow = 2131296704;
        public static final int nav_recent = 2131296705;
        public static final int navigation_header_container = 2131296706;
        /**
         * never (2131296707) is immediately followed by never_display (2131296708). A name that is
         * a prefix of a longer one sorts first in this list.
         */
        public static final int never = 2131296707;
        public static final int never_display = 2131296708;
        public static final int nickname = 2131296709;
        public static final int none = 2131296710;
        public static final int normal = 2131296711;
        public static final int notification_background = 2131296712;
        public static final int notification_main_column = 2131296713;
        public static final int notification_main_column_container = 2131296714;
        /**
         * off (2131296715) and on (2131296716) are neighbours only because f sorts before n.
         * Nothing in the code ties one value to the other.
         */
        public static final int off = 2131296715;
        public static final int on = 2131296716;
        public static final int onAttachStateChangeListener = 2131296717;
        public static final int onDateChanged = 2131296718;
        public static final int onTouch = 2131296719;
        public static final int op_avatars = 2131296720;
        public static final int op_camera = 2131296721;
        public static final int op_delete = 2131296722;
        public static final int op_disable_comment = 2131296723;
        public static final int op_edit = 2131296724;
        public static final int op_enable_comment = 2131296725;
        public static final int op_gallery = 2131296726;
        public static final int op_report_post = 2131296727;
        public static final int op_report_user = 2131296728;
        public static final int open_graph = 2131296729;
        public static final int outline = 2131296730;
        public static final int oval = 2131296731;
        public static final int packed = 2131296732;
        public static final int page = 2131296733;
        public static final int parallax = 2131296734;
        public static final int parent = 2131296735;
        public static final int parentPanel = 2131296736;
        public static final int parent_matrix = 2131296737;
        public static final int pbLoading = 2131296738;
        public static final int pb_wait = 2131296739;
        public static final int percent = 2131296740;
        public static final int pin = 2131296741;
        public static final int point_layout = 2131296742;
        public static final int postContent = 2131296743;
        public static final int postContentLayout = 2131296744;
        public static final int postSettingsLayout = 2131296745;
        public static final int profile = 2131296746;
        public static final int progress = 2131296747;
        /**
         * progressBar (2131296748) and progress_bar (2131296749) are separate fields one apart.
         * progress (2131296747) comes just before them, and progress_circular and
         * progress_horizontal come after.
         */
        public static final int progressBar = 2131296748;
        public static final int progress_bar = 2131296749;
        public static final int progress_circular = 2131296750;
        public static final int progress_horizontal = 2131296751;
        public static final int radio = 2131296752;
        /**
         * rbOpt1 to rbOpt6 hold 2131296753 to 2131296758 with single-digit suffixes, so rbOpt1
         * plus k minus 1 equals rbOpt k for k from 1 to 6. A name such as rbOpt10 would sort
         * between rbOpt1 and rbOpt2 and break that arithmetic.
         */
        public static final int rbOpt1 = 2131296753;
        public static final int rbOpt2 = 2131296754;
        public static final int rbOpt3 = 2131296755;
        public static final int rbOpt4 = 2131296756;
        public static final int rbOpt5 = 2131296757;
        public static final int rbOpt6 = 2131296758;
        public static final int rectangle = 2131296759;
        /**
         * recyclerView (2131296760) and recycler_view (2131296761) are distinct fields in adjacent
         * slots, and each name resolves to its own value.
         */
        public static final int recyclerView = 2131296760;
        public static final int recycler_view = 2131296761;
        /**
         * The four remote video fields take 2131296762 to 2131296765, camelCase names first,
         * following the same pattern as the local video fields at 2131296674 to 2131296677.
         */
        public static final int remoteVideoLayout = 2131296762;
        public static final int remoteVideoView = 2131296763;
        public static final int remote_video_layout = 2131296764;
        public static final int remote_video_view = 2131296765;
        public static final int remove_room_button = 2131296766;
        public static final int restart = 2131296767;
        public static final int reverse = 2131296768;
        public static final int rgGender = 2131296769;
        public static final int rgSelect = 2131296770;
        public static final int right = 2131296771;
        public static final int right_icon = 2131296772;
        public static final int right_side = 2131296773;
        public static final int rlBody = 2131296774;
        public static final int rlIncoming = 2131296775;
        public static final int rlInviteImg = 2131296776;
        public static final int rlMain = 2131296777;
        public static final int rlMsgStatusBar = 2131296778;
        public static final int room_edittext = 2131296779;
        public static final int room_listview = 2131296780;
        public static final int root_layout = 2131296781;
        public static final int round = 2131296782;
        /**
         * rvFemale (2131296783) and rvMale (2131296787) are four apart because rvFriend,
         * rvHistoryList and rvList sort between them.
         */
        public static final int rvFemale = 2131296783;
        public static final int rvFriend = 2131296784;
        public static final int rvHistoryList = 2131296785;
        public static final int rvList = 2131296786;
        public static final int rvMale = 2131296787;
        public static final int rvPhoto = 2131296788;
        public static final int rvPosts = 2131296789;
        public static final int rvRecent = 2131296790;
        public static final int rvUserList = 2131296791;
        public static final int save_image_matrix = 2131296792;
        public static final int save_non_transition_alpha = 2131296793;
        public static final int save_scale_type = 2131296794;
        public static final int screen = 2131296795;
        public static final int scroll = 2131296796;
        public static final int scrollIndicatorDown = 2131296797;
        public static final int scrollIndicatorUp = 2131296798;
        public static final int scrollView = 2131296799;
        public static final int scrollable = 2131296800;
        public static final int search_badge = 2131296801;
        public static final int search_bar = 2131296802;
        public static final int search_button = 2131296803;
        public static final int search_close_btn = 2131296804;
        public static final int search_edit_frame = 2131296805;
        public static final int search_go_btn = 2131296806;
        public static final int search_mag_icon = 2131296807;
        public static final int search_plate = 2131296808;
        public static final int search_src_text = 2131296809;
        public static final int search_voice_btn = 2131296810;
        public static final int seekbar = 2131296811;
        public static final int seekbar_value = 2131296812;
        public static final int select_dialog_listview = 2131296813;
        public static final int selected = 2131296814;
        public static final int sendButton = 2131296815;
        public static final int sendButtonLayout = 2131296816;
        public static final int sendProgress = 2131296817;
        public static final int shareText = 2131296818;
        public static final int shortcut = 2131296819;
        public static final int showCustom = 2131296820;
        public static final int showHome = 2131296821;
        public static final int showTitle = 2131296822;
        public static final int small = 2131296823;
        public static final int smallLabel = 2131296824;
        public static final int snackbar_action = 2131296825;
        public static final int snackbar_text = 2131296826;
        public static final int snap = 2131296827;
        public static final int snapMargins = 2131296828;
        public static final int spType = 2131296829;
        public static final int spacer = 2131296830;
        public static final int spinner = 2131296831;
        public static final int split_action_bar = 2131296832;
        public static final int spread = 2131296833;
        public static final int spread_inside = 2131296834;
        public static final int square = 2131296835;
        public static final int src_atop = 2131296836;
        public static final int src_in = 2131296837;
        public static final int src_over = 2131296838;
        public static final int srlPhoto = 2131296839;
        public static final int standard = 2131296840;
        public static final int start = 2131296841;
        public static final int status_bar_latest_event_content = 2131296842;
        public static final int stretch = 2131296843;
        public static final int stroke = 2131296844;
        public static final int subject = 2131296845;
        public static final int submenuarrow = 2131296846;
        public static final int submit_area = 2131296847;
        /**
         * swipeFemale (2131296848), swipeMale (2131296849) and swiperefresh (2131296850) follow
         * one another because uppercase F and M sort before lowercase r.
         */
        public static final int swipeFemale = 2131296848;
        public static final int swipeMale = 2131296849;
        public static final int swiperefresh = 2131296850;
        public static final int switchWidget = 2131296851;
        public static final int tabMode = 2131296852;
        public static final int tag_transition_group = 2131296853;
        public static final int tag_unhandled_key_event_manager = 2131296854;
        public static final int tag_unhandled_key_listeners = 2131296855;
        /**
         * text (2131296856) and text2 (2131296857) are consecutive. textView, whose name also
         * starts with text, lands at 2131296861, after textSpacerNoButtons, textSpacerNoTitle and
         * textStart.
         */
        public static final int text = 2131296856;
        public static final int text2 = 2131296857;
        public static final int textSpacerNoButtons = 2131296858;
        public static final int textSpacerNoTitle = 2131296859;
        public static final int textStart = 2131296860;
        public static final int textView = 2131296861;
        public static final int textWatcher = 2131296862;
        public static final int text_input_password_toggle = 2131296863;
        public static final int textinput_counter = 2131296864;
        public static final int textinput_error = 2131296865;
        public static final int textinput_helper_text = 2131296866;
        public static final int time = 2131296867;
        public static final int title = 2131296868;
        public static final int titleDividerNoCustom = 2131296869;
        public static final int title_template = 2131296870;
        public static final int toolbar = 2131296871;
        public static final int top = 2131296872;
        public static final int topBarLayout = 2131296873;
        public static final int topPanel = 2131296874;
        public static final int total_point = 2131296875;
        public static final int touch_outside = 2131296876;
        public static final int transition_current_scene = 2131296877;
        public static final int transition_layout_save = 2131296878;
        public static final int transition_position = 2131296879;
        public static final int transition_scene_layoutid_cache = 2131296880;
        public static final int transition_transform = 2131296881;
        /**
         * The tv fields with camelCase names run from tvAttach at 2131296882 to tvVideoSound at
         * 2131296947, a block of 66 values. The tv_ names follow, since the underscore sorts after
         * V.
         */
        public static final int tvAttach = 2131296882;
        public static final int tvAudioDuration = 2131296883;
        public static final int tvBlock = 2131296884;
        public static final int tvBlockUser = 2131296885;
        public static final int tvCancel = 2131296886;
        public static final int tvClearRecent = 2131296887;
        public static final int tvContent = 2131296888;
        public static final int tvDate = 2131296889;
        public static final int tvDelete = 2131296890;
        public static final int tvDesc = 2131296891;
        /**
         * With equal-length digit suffixes, character order and numeric order agree, so
         * tvEarnPoint01 (2131296892) sits one below tvEarnPoint02 (2131296893). The same holds for
         * tvFavGenderPoint01 and tvFavGenderPoint02 at 2131296895 and 2131296896.
         */
        public static final int tvEarnPoint01 = 2131296892;
        public static final int tvEarnPoint02 = 2131296893;
        public static final int tvEmptyPost = 2131296894;
        public static final int tvFavGenderPoint01 = 2131296895;
        public static final int tvFavGenderPoint02 = 2131296896;
        public static final int tvFollow = 2131296897;
        public static final int tvGender = 2131296898;
        public static final int tvGiftPoint = 2131296899;
        public static final int tvInputNickname = 2131296900;
        public static final int tvIntro = 2131296901;
        public static final int tvLength = 2131296902;
        public static final int tvLogout = 2131296903;
        public static final int tvMessage = 2131296904;
        public static final int tvMessageSound = 2131296905;
        public static final int tvMine = 2131296906;
        public static final int tvMotto = 2131296907;
        public static final int tvMyLike = 2131296908;
        public static final int tvMyNickname = 2131296909;
        public static final int tvName = 2131296910;
        public static final int tvNation = 2131296911;
        public static final int tvNickname = 2131296912;
        public static final int tvNicknameSex = 2131296913;
        public static final int tvNicknameTitle = 2131296914;
        public static final int tvNoFollowing = 2131296915;
        public static final int tvNoHistory = 2131296916;
        public static final int tvNoRecent = 2131296917;
        public static final int tvNotification = 2131296918;
        public static final int tvNotificationState = 2131296919;
        /**
         * tvOk (2131296920) and tv_ok (2131296960) are 40 apart. The remaining camelCase tv names
         * and the tv_ names from tv_accept to tv_number all sort between them.
         */
        public static final int tvOk = 2131296920;
        public static final int tvPoint = 2131296921;
        public static final int tvPostTitle = 2131296922;
        public static final int tvPrivacy = 2131296923;
        public static final int tvProfile = 2131296924;
        public static final int tvRecordGuide = 2131296925;
        public static final int tvReport = 2131296926;
        public static final int tvRingtone = 2131296927;
        public static final int tvRingtoneTitle = 2131296928;
        public static final int tvSave = 2131296929;
        public static final int tvSelectGender = 2131296930;
        public static final int tvSelectedGender = 2131296931;
        public static final int tvSignOut = 2131296932;
        public static final int tvSound = 2131296933;
        public static final int tvSpecialEvent = 2131296934;
        public static final int tvStartSearch = 2131296935;
        public static final int tvTalkContent = 2131296936;
        public static final int tvTerms = 2131296937;
        public static final int tvThumbsUp = 2131296938;
        public static final int tvTime = 2131296939;
        public static final int tvTitle = 2131296940;
        public static final int tvUnFollow = 2131296941;
        public static final int tvUnreadCnt = 2131296942;
        public static final int tvUsage = 2131296943;
        public static final int tvUserLike = 2131296944;
        public static final int tvUserNickname = 2131296945;
        public static final int tvVibrate = 2131296946;
        public static final int tvVideoSound = 2131296947;
        /**
         * tv_accept opens the tv_ group at 2131296948, the value right after tvVideoSound's
         * 2131296947.
         */
        public static final int tv_accept = 2131296948;
        public static final int tv_agree_permission = 2131296949;
        public static final int tv_camera_permission_desc = 2131296950;
        public static final int tv_camera_permission_title = 2131296951;
        public static final int tv_empty_images = 2131296952;
        public static final int tv_location_permission_desc = 2131296953;
        public static final int tv_location_permission_title = 2131296954;
        public static final int tv_mic_permission_desc = 2131296955;
        public static final int tv_mic_permission_title = 2131296956;
        public static final int tv_name = 2131296957;
        public static final int tv_next = 2131296958;
        public static final int tv_number = 2131296959;
        public static final int tv_ok = 2131296960;
        public static final int tv_permission_desc = 2131296961;
        public static final int tv_permission_title = 2131296962;
        public static final int tv_register = 2131296963;
        public static final int tv_searching_title = 2131296964;
        public static final int tv_waiting_ani = 2131296965;
        /**
         * txtComments (2131296966), txt_comment (2131296985) and txt_comments (2131296986) are
         * three distinct fields. The singular and plural underscore names sit in adjacent slots,
         * while the camelCase plural is 20 below.
         */
        public static final int txtComments = 2131296966;
        public static final int txtCommentsTitle = 2131296967;
        /**
         * txtContent (2131296968), tvContent (2131296888) and txt_content (2131296987) name three
         * different values, spread across the tv, txt and txt_ groups.
         */
        public static final int txtContent = 2131296968;
        public static final int txtFaceBook = 2131296969;
        public static final int txtGiftComment = 2131296970;
        public static final int txtIncoming = 2131296971;
        public static final int txtKakao = 2131296972;
        public static final int txtMsg = 2131296973;
        public static final int txtMyPoint = 2131296974;
        public static final int txtNickname = 2131296975;
        public static final int txtProfile = 2131296976;
        public static final int txtRecommends = 2131296977;
        public static final int txtRecommendsTitle = 2131296978;
        public static final int txtRecordTime = 2131296979;
        public static final int txtSec = 2131296980;
        public static final int txtServerDisconnected = 2131296981;
        public static final int txtTextToggle = 2131296982;
        public static final int txtTime = 2131296983;
        public static final int txtVideoToggle = 2131296984;
        public static final int txt_comment = 2131296985;
        public static final int txt_comments = 2131296986;
        public static final int txt_content = 2131296987;
        public static final int txt_date = 2131296988;
        public static final int txt_file_name = 2131296989;
        public static final int txt_hits = 2131296990;
        public static final int txt_msg = 2131296991;
        public static final int txt_nickname = 2131296992;
        public static final int txt_recommends = 2131296993;
        public static final int txt_time = 2131296994;
        public static final int unConfirmCnt = 2131296995;
        public static final int uniform = 2131296996;
        public static final int unknown = 2131296997;
        public static final int unlabeled = 2131296998;
        /**
         * up (2131296999) and useLogo (2131297000) are adjacent. The step past the round thousand
         * is just the next integer, and the run continues by one per field to the end.
         */
        public static final int up = 2131296999;
        public static final int useLogo = 2131297000;
        /**
         * vBack through vSearchingAni take 2131297001 to 2131297006. v_permission_border follows
         * at 2131297007, again because the underscore sorts after the uppercase letters in the v
         * names.
         */
        public static final int vBack = 2131297001;
        public static final int vBorder = 2131297002;
        public static final int vBottom = 2131297003;
        public static final int vHeaderBorder1 = 2131297004;
        public static final int vHeaderBorder2 = 2131297005;
        public static final int vSearchingAni = 2131297006;
        public static final int v_permission_border = 2131297007;
        public static final int view = 2131297008;
        public static final int view_alpha = 2131297009;
        public static final int view_offset_helper = 2131297010;
        public static final int visible = 2131297011;
        public static final int waiting_title = 2131297012;
        public static final int webview = 2131297013;
        public static final int wide = 2131297014;
        public static final int withText = 2131297015;
        public static final int wrap = 2131297016;
        public static final int wrap_content = 2131297017;
        /**
         * wvFAQ closes the list at offset 762 with 2131297018, the largest value. The whole span
         * from ALT is 762, so any difference between two values is small and fits easily in an
         * int.
         */
        public static final int wvFAQ = 2131297018;

        static {
            // Runs once, during Id's class initialization, and gives each of the three blank
            // finals its only assignment. The JVM makes other threads wait until class
            // initialization completes, so they do not read these fields as zero. Reading a
            // constant field such as ALT from another class does not start this block, since that
            // value was copied in at compile time, while the first read of btCancel, btConfirm or
            // etContent does.
            btCancel = 2131296328;
            // btConfirm receives 2131296329, one above btCancel. None of these three assignments
            // reads another field, so their order among themselves does not change any result.
            btConfirm = 2131296329;
            // etContent receives 2131296510, far from the two values above it, in the slot between
            // enterAlwaysCollapsed and etDesc where its name sorts.
            etContent = 2131296510;
        }
    }
}
