package c.a;

import jsdk.ObfuscatedStrings;

public final class R {
    public static final class attr {
        public static final int alpha = 0;
        public static final int buttonSize = 0;
        public static final int circleCrop = 0;
        public static final int colorScheme = 0;
        public static final int coordinatorLayoutStyle = 0;
        public static final int font = 0;
        public static final int fontProviderAuthority = 0;
        public static final int fontProviderCerts = 0;
        public static final int fontProviderFetchStrategy = 0;
        public static final int fontProviderFetchTimeout = 0;
        public static final int fontProviderPackage = 0;
        public static final int fontProviderQuery = 0;
        public static final int fontStyle = 0;
        public static final int fontVariationSettings = 0;
        public static final int fontWeight = 0;
        public static final int imageAspectRatio = 0;
        public static final int imageAspectRatioAdjust = 0;
        public static final int keylines = 0;
        public static final int layout_anchor = 0;
        public static final int layout_anchorGravity = 0;
        public static final int layout_behavior = 0;
        public static final int layout_dodgeInsetEdges = 0;
        public static final int layout_insetEdge = 0;
        public static final int layout_keyline = 0;
        public static final int scopeUris = 0;
        public static final int statusBarBackground = 0;
        public static final int ttcIndex = 0;

        static {
            ObfuscatedStrings.init(attr.class, 111);
        }
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0;
        public static final int common_google_signin_btn_text_dark_default = 0;
        public static final int common_google_signin_btn_text_dark_disabled = 0;
        public static final int common_google_signin_btn_text_dark_focused = 0;
        public static final int common_google_signin_btn_text_dark_pressed = 0;
        public static final int common_google_signin_btn_text_light = 0;
        public static final int common_google_signin_btn_text_light_default = 0;
        public static final int common_google_signin_btn_text_light_disabled = 0;
        public static final int common_google_signin_btn_text_light_focused = 0;
        public static final int common_google_signin_btn_text_light_pressed = 0;
        public static final int common_google_signin_btn_tint = 0;
        public static final int notification_action_color_filter = 0;
        public static final int notification_icon_bg_color = 0;
        public static final int ripple_material_light = 0;
        public static final int secondary_text_default_material_light = 0;

        static {
            ObfuscatedStrings.init(color.class, 285);
        }
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0;
        public static final int compat_button_inset_vertical_material = 0;
        public static final int compat_button_padding_horizontal_material = 0;
        public static final int compat_button_padding_vertical_material = 0;
        public static final int compat_control_corner_material = 0;
        public static final int compat_notification_large_icon_max_height = 0;
        public static final int compat_notification_large_icon_max_width = 0;
        public static final int notification_action_icon_size = 0;
        public static final int notification_action_text_size = 0;
        public static final int notification_big_circle_margin = 0;
        public static final int notification_content_margin_start = 0;
        public static final int notification_large_icon_height = 0;
        public static final int notification_large_icon_width = 0;
        public static final int notification_main_column_padding_top = 0;
        public static final int notification_media_narrow_margin = 0;
        public static final int notification_right_icon_size = 0;
        public static final int notification_right_side_padding_top = 0;
        public static final int notification_small_icon_background_padding = 0;
        public static final int notification_small_icon_size_as_large = 0;
        public static final int notification_subtext_size = 0;
        public static final int notification_top_pad = 0;
        public static final int notification_top_pad_large_text = 0;

        static {
            ObfuscatedStrings.init(dimen.class, 237);
        }
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 0;
        public static final int common_google_signin_btn_icon_dark = 0;
        public static final int common_google_signin_btn_icon_dark_focused = 0;
        public static final int common_google_signin_btn_icon_dark_normal = 0;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0;
        public static final int common_google_signin_btn_icon_disabled = 0;
        public static final int common_google_signin_btn_icon_light = 0;
        public static final int common_google_signin_btn_icon_light_focused = 0;
        public static final int common_google_signin_btn_icon_light_normal = 0;
        public static final int common_google_signin_btn_icon_light_normal_background = 0;
        public static final int common_google_signin_btn_text_dark = 0;
        public static final int common_google_signin_btn_text_dark_focused = 0;
        public static final int common_google_signin_btn_text_dark_normal = 0;
        public static final int common_google_signin_btn_text_dark_normal_background = 0;
        public static final int common_google_signin_btn_text_disabled = 0;
        public static final int common_google_signin_btn_text_light = 0;
        public static final int common_google_signin_btn_text_light_focused = 0;
        public static final int common_google_signin_btn_text_light_normal = 0;
        public static final int common_google_signin_btn_text_light_normal_background = 0;
        public static final int googleg_disabled_color_18 = 0;
        public static final int googleg_standard_color_18 = 0;
        public static final int notification_action_background = 0;
        public static final int notification_bg = 0;
        public static final int notification_bg_low = 0;
        public static final int notification_bg_low_normal = 0;
        public static final int notification_bg_low_pressed = 0;
        public static final int notification_bg_normal = 0;
        public static final int notification_bg_normal_pressed = 0;
        public static final int notification_icon_background = 0;
        public static final int notification_template_icon_bg = 0;
        public static final int notification_template_icon_low_bg = 0;
        public static final int notification_tile_bg = 0;
        public static final int notify_panel_notification_icon_bg = 0;

        static {
            ObfuscatedStrings.init(drawable.class, 171);
        }
    }
    public static final class id {
        public static final int accessibility_action_clickable_span = 0;
        public static final int accessibility_custom_action_0 = 0;
        public static final int accessibility_custom_action_1 = 0;
        public static final int accessibility_custom_action_10 = 0;
        public static final int accessibility_custom_action_11 = 0;
        public static final int accessibility_custom_action_12 = 0;
        public static final int accessibility_custom_action_13 = 0;
        public static final int accessibility_custom_action_14 = 0;
        public static final int accessibility_custom_action_15 = 0;
        public static final int accessibility_custom_action_16 = 0;
        public static final int accessibility_custom_action_17 = 0;
        public static final int accessibility_custom_action_18 = 0;
        public static final int accessibility_custom_action_19 = 0;
        public static final int accessibility_custom_action_2 = 0;
        public static final int accessibility_custom_action_20 = 0;
        public static final int accessibility_custom_action_21 = 0;
        public static final int accessibility_custom_action_22 = 0;
        public static final int accessibility_custom_action_23 = 0;
        public static final int accessibility_custom_action_24 = 0;
        public static final int accessibility_custom_action_25 = 0;
        public static final int accessibility_custom_action_26 = 0;
        public static final int accessibility_custom_action_27 = 0;
        public static final int accessibility_custom_action_28 = 0;
        public static final int accessibility_custom_action_29 = 0;
        public static final int accessibility_custom_action_3 = 0;
        public static final int accessibility_custom_action_30 = 0;
        public static final int accessibility_custom_action_31 = 0;
        public static final int accessibility_custom_action_4 = 0;
        public static final int accessibility_custom_action_5 = 0;
        public static final int accessibility_custom_action_6 = 0;
        public static final int accessibility_custom_action_7 = 0;
        public static final int accessibility_custom_action_8 = 0;
        public static final int accessibility_custom_action_9 = 0;
        public static final int action_container = 0;
        public static final int action_divider = 0;
        public static final int action_image = 0;
        public static final int action_text = 0;
        public static final int actions = 0;
        public static final int adjust_height = 0;
        public static final int adjust_width = 0;
        public static final int async = 0;
        public static final int auto = 0;
        public static final int blocking = 0;
        public static final int bottom = 0;
        public static final int chronometer = 0;
        public static final int dark = 0;
        public static final int dialog_button = 0;
        public static final int end = 0;
        public static final int forever = 0;
        public static final int icon = 0;
        public static final int icon_group = 0;
        public static final int icon_only = 0;
        public static final int info = 0;
        public static final int italic = 0;
        public static final int left = 0;
        public static final int light = 0;
        public static final int line1 = 0;
        public static final int line3 = 0;
        public static final int none = 0;
        public static final int normal = 0;
        public static final int notification_background = 0;
        public static final int notification_main_column = 0;
        public static final int notification_main_column_container = 0;
        public static final int right = 0;
        public static final int right_icon = 0;
        public static final int right_side = 0;
        public static final int standard = 0;
        public static final int start = 0;
        public static final int tag_accessibility_actions = 0;
        public static final int tag_accessibility_clickable_spans = 0;
        public static final int tag_accessibility_heading = 0;
        public static final int tag_accessibility_pane_title = 0;
        public static final int tag_screen_reader_focusable = 0;
        public static final int tag_transition_group = 0;
        public static final int tag_unhandled_key_event_manager = 0;
        public static final int tag_unhandled_key_listeners = 0;
        public static final int text = 0;
        public static final int text2 = 0;
        public static final int time = 0;
        public static final int title = 0;
        public static final int top = 0;
        public static final int wide = 0;

        static {
            ObfuscatedStrings.init(id.class, 50);
        }
    }
    public static final class integer {
        public static final int google_play_services_version = 0;
        public static final int status_bar_notification_info_maxnum = 0;

        static {
            ObfuscatedStrings.init(integer.class, 693);
        }
    }
    public static final class layout {
        public static final int custom_dialog = 0;
        public static final int notification_action = 0;
        public static final int notification_action_tombstone = 0;
        public static final int notification_template_custom_big = 0;
        public static final int notification_template_icon_group = 0;
        public static final int notification_template_part_chronometer = 0;
        public static final int notification_template_part_time = 0;

        static {
            ObfuscatedStrings.init(layout.class, 282);
        }
    }
    public static final class string {
        public static final int common_google_play_services_enable_button = 0;
        public static final int common_google_play_services_enable_text = 0;
        public static final int common_google_play_services_enable_title = 0;
        public static final int common_google_play_services_install_button = 0;
        public static final int common_google_play_services_install_text = 0;
        public static final int common_google_play_services_install_title = 0;
        public static final int common_google_play_services_notification_channel_name = 0;
        public static final int common_google_play_services_notification_ticker = 0;
        public static final int common_google_play_services_unknown_issue = 0;
        public static final int common_google_play_services_unsupported_text = 0;
        public static final int common_google_play_services_update_button = 0;
        public static final int common_google_play_services_update_text = 0;
        public static final int common_google_play_services_update_title = 0;
        public static final int common_google_play_services_updating_text = 0;
        public static final int common_google_play_services_wear_update_text = 0;
        public static final int common_open_on_phone = 0;
        public static final int common_signin_button_text = 0;
        public static final int common_signin_button_text_long = 0;
        public static final int status_bar_notification_info_overflow = 0;

        static {
            ObfuscatedStrings.init(string.class, 135);
        }
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0;
        public static final int TextAppearance_Compat_Notification_Info = 0;
        public static final int TextAppearance_Compat_Notification_Line2 = 0;
        public static final int TextAppearance_Compat_Notification_Time = 0;
        public static final int TextAppearance_Compat_Notification_Title = 0;
        public static final int Widget_Compat_NotificationActionContainer = 0;
        public static final int Widget_Compat_NotificationActionText = 0;
        public static final int Widget_Support_CoordinatorLayout = 0;

        static {
            ObfuscatedStrings.init(style.class, 10);
        }
    }
    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0;
        public static final int ColorStateListItem_android_alpha = 0;
        public static final int ColorStateListItem_android_color = 0;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 0;
        public static final int FontFamilyFont_android_fontVariationSettings = 0;
        public static final int FontFamilyFont_android_fontWeight = 0;
        public static final int FontFamilyFont_android_ttcIndex = 0;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontVariationSettings = 0;
        public static final int FontFamilyFont_fontWeight = 0;
        public static final int FontFamilyFont_ttcIndex = 0;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 0;
        public static final int FontFamily_fontProviderFetchStrategy = 0;
        public static final int FontFamily_fontProviderFetchTimeout = 0;
        public static final int FontFamily_fontProviderPackage = 0;
        public static final int FontFamily_fontProviderQuery = 0;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 0;
        public static final int GradientColor_android_centerColor = 0;
        public static final int GradientColor_android_centerX = 0;
        public static final int GradientColor_android_centerY = 0;
        public static final int GradientColor_android_endColor = 0;
        public static final int GradientColor_android_endX = 0;
        public static final int GradientColor_android_endY = 0;
        public static final int GradientColor_android_gradientRadius = 0;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 0;
        public static final int GradientColor_android_startY = 0;
        public static final int GradientColor_android_tileMode = 0;
        public static final int GradientColor_android_type = 0;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 0;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 0;
        public static final int SignInButton_scopeUris = 0;
        public static final int[] ColorStateListItem;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
        public static final int[] LoadingImageView;
        public static final int[] SignInButton;

        static {
            ObfuscatedStrings.init(styleable.class, 96);
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969212};
            CoordinatorLayout = new int[]{2130969211, 2130969637};
            CoordinatorLayout_Layout = new int[]{16842931, 2130969224, 2130969225, 2130969226, 2130969275, 2130969285, 2130969286};
            FontFamily = new int[]{2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969104, 2130969114, 2130969115, 2130969116, 2130969838};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
            LoadingImageView = new int[]{2130968794, 2130969159, 2130969160};
            SignInButton = new int[]{2130968733, 2130968870, 2130969547};
        }
    }
}
