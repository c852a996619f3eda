package com.cyvevex.digipass.sdk.utils.devicebinding;

import jsdk.ObfuscatedStrings;

public final class R {
   public static final class attr {
      public static final int ttcIndex = 0;
      public static final int shortcutMatchRequired = 0;
      public static final int queryPatterns = 0;
      public static final int lStar = 0;
      public static final int alpha = 0;
      public static final int layout_dodgeInsetEdges = 0;
      public static final int layout_anchor = 0;
      public static final int nestedScrollViewStyle = 0;
      public static final int fontProviderSystemFontFamily = 0;
      public static final int fontWeight = 0;
      public static final int fontProviderQuery = 0;
      public static final int fontStyle = 0;
      public static final int coordinatorLayoutStyle = 0;
      public static final int fontProviderAuthority = 0;
      public static final int fontProviderCerts = 0;
      public static final int layout_anchorGravity = 0;
      public static final int layout_insetEdge = 0;
      public static final int fontProviderFetchStrategy = 0;
      public static final int layout_behavior = 0;
      public static final int fontVariationSettings = 0;
      public static final int statusBarBackground = 0;
      public static final int font = 0;
      public static final int fontProviderFetchTimeout = 0;
      public static final int fontProviderPackage = 0;
      public static final int keylines = 0;
      public static final int layout_keyline = 0;
      static {
         ObfuscatedStrings.initClass(attr.class, 29);
      }
   }

   public static final class layout {
      public static final int notification_action_tombstone = 0;
      public static final int fingerprint_dialog_layout = 0;
      public static final int notification_action = 0;
      public static final int notification_template_icon_group = 0;
      public static final int custom_dialog = 0;
      public static final int notification_template_part_time = 0;
      public static final int notification_template_custom_big = 0;
      public static final int notification_template_part_chronometer = 0;
      static {
         ObfuscatedStrings.initClass(layout.class, 358);
      }
   }

   public static final class integer {
      public static final int cancel_button_image_alpha = 0;
      public static final int status_bar_notification_info_maxnum = 0;
      static {
         ObfuscatedStrings.initClass(integer.class, 701);
      }
   }

   public static final class string {
      public static final int biometric_prompt_subtitle_text;
      public static final int fingerprint_error_user_canceled = 0;
      public static final int fingerprint_dialog_touch_sensor = 0;
      public static final int status_bar_notification_info_overflow = 0;
      public static final int default_error_msg = 0;
      public static final int fingerprint_error_hw_not_present = 0;
      public static final int generic_error_no_device_credential = 0;
      public static final int fingerprint_error_hw_not_available = 0;
      public static final int fingerprint_not_recognized = 0;
      public static final int generic_error_user_canceled = 0;
      public static final int confirm_device_credential_password = 0;
      public static final int generic_error_no_keyguard = 0;
      public static final int biometric_hardware_error_msg;
      public static final int biometric_none_enrolled_error_msg;
      public static final int biometric_prompt_cancel;
      public static final int biometric_prompt_title_text;
      public static final int biometric_unspecified_error_msg;
      public static final int fingerprint_error_lockout = 0;
      public static final int fingerprint_error_no_fingerprints = 0;
      static {
         biometric_hardware_error_msg = 0;
         biometric_none_enrolled_error_msg = 0;
         biometric_prompt_cancel = 0;
         biometric_prompt_subtitle_text = 0;
         biometric_prompt_title_text = 0;
         biometric_unspecified_error_msg = 0;
         ObfuscatedStrings.initClass(string.class, 213);
      }
   }

   public static final class style {
      public static final int Widget_Compat_NotificationActionText = 0;
      public static final int TextAppearance_Compat_Notification_Info = 0;
      public static final int Widget_Compat_NotificationActionContainer = 0;
      public static final int TextAppearance_Compat_Notification = 0;
      public static final int TextAppearance_Compat_Notification_Line2 = 0;
      public static final int TextAppearance_Compat_Notification_Time = 0;
      public static final int TextAppearance_Compat_Notification_Title = 0;
      public static final int Widget_Support_CoordinatorLayout = 0;
      static {
         ObfuscatedStrings.initClass(style.class, 113);
      }
   }

   public static final class dimen {
      public static final int notification_action_icon_size = 0;
      public static final int notification_large_icon_width = 0;
      public static final int compat_control_corner_material = 0;
      public static final int compat_notification_large_icon_max_width = 0;
      public static final int compat_notification_large_icon_max_height = 0;
      public static final int compat_button_padding_vertical_material = 0;
      public static final int notification_big_circle_margin = 0;
      public static final int notification_main_column_padding_top = 0;
      public static final int notification_right_icon_size = 0;
      public static final int notification_small_icon_background_padding = 0;
      public static final int compat_button_inset_horizontal_material = 0;
      public static final int notification_content_margin_start = 0;
      public static final int notification_media_narrow_margin = 0;
      public static final int notification_large_icon_height = 0;
      public static final int notification_right_side_padding_top = 0;
      public static final int compat_button_inset_vertical_material = 0;
      public static final int notification_top_pad = 0;
      public static final int fingerprint_icon_size = 0;
      public static final int notification_small_icon_size_as_large = 0;
      public static final int compat_button_padding_horizontal_material = 0;
      public static final int notification_subtext_size = 0;
      public static final int notification_action_text_size = 0;
      public static final int notification_top_pad_large_text = 0;
      static {
         ObfuscatedStrings.initClass(dimen.class, 255);
      }
   }

   public static final class styleable {
      public static final int[] CoordinatorLayout_Layout;
      public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0;
      public static final int CoordinatorLayout_keylines = 0;
      public static final int Capability_shortcutMatchRequired = 0;
      public static final int FontFamily_fontProviderCerts = 0;
      public static final int CoordinatorLayout_Layout_layout_insetEdge = 0;
      public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0;
      public static final int Fragment_android_name = 0;
      public static final int ColorStateListItem_android_color = 0;
      public static final int[] FontFamilyFont;
      public static final int FontFamilyFont_fontVariationSettings = 0;
      public static final int[] ColorStateListItem;
      public static final int ColorStateListItem_android_alpha = 0;
      public static final int FontFamilyFont_android_ttcIndex = 0;
      public static final int FragmentContainerView_android_name = 0;
      public static final int FontFamilyFont_font = 0;
      public static final int CoordinatorLayout_statusBarBackground = 0;
      public static final int FontFamilyFont_android_fontVariationSettings = 0;
      public static final int[] GradientColor;
      public static final int GradientColor_android_centerX = 0;
      public static final int GradientColor_android_centerY = 0;
      public static final int GradientColor_android_tileMode = 0;
      public static final int FontFamilyFont_android_fontWeight = 0;
      public static final int GradientColor_android_centerColor = 0;
      public static final int GradientColor_android_gradientRadius = 0;
      public static final int GradientColor_android_endY = 0;
      public static final int FontFamilyFont_ttcIndex = 0;
      public static final int GradientColor_android_startColor = 0;
      public static final int[] FontFamily;
      public static final int FontFamilyFont_fontStyle = 0;
      public static final int GradientColor_android_endX = 0;
      public static final int FontFamily_fontProviderFetchStrategy = 0;
      public static final int GradientColor_android_type = 0;
      public static final int FontFamilyFont_android_font = 0;
      public static final int GradientColor_android_startX = 0;
      public static final int Capability_queryPatterns = 0;
      public static final int FontFamilyFont_android_fontStyle = 0;
      public static final int ColorStateListItem_lStar = 0;
      public static final int GradientColor_android_endColor = 0;
      public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
      public static final int FontFamily_fontProviderFetchTimeout = 0;
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderPackage = 0;
      public static final int FontFamily_fontProviderSystemFontFamily = 0;
      public static final int CoordinatorLayout_Layout_layout_anchor = 0;
      public static final int ColorStateListItem_alpha = 0;
      public static final int FragmentContainerView_android_tag = 0;
      public static final int[] GradientColorItem;
      public static final int GradientColorItem_android_color = 0;
      public static final int GradientColorItem_android_offset = 0;
      public static final int FontFamily_fontProviderQuery = 0;
      public static final int FontFamilyFont_fontWeight = 0;
      public static final int CoordinatorLayout_Layout_layout_keyline = 0;
      public static final int Fragment_android_tag = 0;
      public static final int[] CoordinatorLayout;
      public static final int GradientColor_android_startY = 0;
      public static final int Fragment_android_id = 0;
      public static final int[] FragmentContainerView;
      public static final int CoordinatorLayout_Layout_layout_behavior = 0;
      public static final int ColorStateListItem_android_lStar = 0;
      public static final int[] Capability;
      public static final int[] Fragment;
      static {
         ObfuscatedStrings.initClass(styleable.class, 30);
         Capability = new int[]{2130969522, 2130969575};
         ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969212};
         CoordinatorLayout = new int[]{2130969211, 2130969637};
         CoordinatorLayout_Layout = new int[]{16842931, 2130969224, 2130969225, 2130969226, 2130969275, 2130969285, 2130969286};
         FontFamily = new int[]{2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113};
         FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969104, 2130969114, 2130969115, 2130969116, 2130969838};
         Fragment = new int[]{16842755, 16842960, 16842961};
         FragmentContainerView = new int[]{16842755, 16842961};
         GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
         GradientColorItem = new int[]{16843173, 16844052};
      }
   }

   public static final class color {
      public static final int ripple_material_light = 0;
      public static final int secondary_text_default_material_dark = 0;
      public static final int biometric_error_color = 0;
      public static final int primary_text_default_material_dark = 0;
      public static final int secondary_text_default_material_light = 0;
      public static final int notification_action_color_filter = 0;
      public static final int notification_icon_bg_color = 0;
      public static final int androidx_core_secondary_text_default_material_light = 0;
      public static final int androidx_core_ripple_material_light = 0;
      static {
         ObfuscatedStrings.initClass(color.class, 288);
      }
   }

   public static final class id {
      public static final int line1 = 0;
      public static final int chronometer = 0;
      public static final int fingerprint_error = 0;
      public static final int icon_group = 0;
      public static final int none = 0;
      public static final int dialog_button = 0;
      public static final int info = 0;
      public static final int notification_background = 0;
      public static final int tag_accessibility_pane_title = 0;
      public static final int right_side = 0;
      public static final int forever = 0;
      public static final int tag_screen_reader_focusable = 0;
      public static final int visible_removing_fragment_view_tag = 0;
      public static final int right = 0;
      public static final int accessibility_custom_action_28 = 0;
      public static final int tag_window_insets_animation_callback = 0;
      public static final int accessibility_custom_action_11 = 0;
      public static final int action_image = 0;
      public static final int view_tree_lifecycle_owner = 0;
      public static final int accessibility_custom_action_19 = 0;
      public static final int accessibility_custom_action_29 = 0;
      public static final int accessibility_custom_action_12 = 0;
      public static final int accessibility_custom_action_27 = 0;
      public static final int start = 0;
      public static final int tag_transition_group = 0;
      public static final int time = 0;
      public static final int accessibility_action_clickable_span = 0;
      public static final int accessibility_custom_action_6 = 0;
      public static final int accessibility_custom_action_14 = 0;
      public static final int accessibility_custom_action_21 = 0;
      public static final int accessibility_custom_action_4 = 0;
      public static final int accessibility_custom_action_30 = 0;
      public static final int accessibility_custom_action_9 = 0;
      public static final int accessibility_custom_action_22 = 0;
      public static final int accessibility_custom_action_5 = 0;
      public static final int tag_accessibility_heading = 0;
      public static final int right_icon = 0;
      public static final int text2 = 0;
      public static final int accessibility_custom_action_31 = 0;
      public static final int notification_main_column_container = 0;
      public static final int async = 0;
      public static final int italic = 0;
      public static final int accessibility_custom_action_8 = 0;
      public static final int blocking = 0;
      public static final int left = 0;
      public static final int accessibility_custom_action_0 = 0;
      public static final int accessibility_custom_action_25 = 0;
      public static final int end = 0;
      public static final int accessibility_custom_action_15 = 0;
      public static final int tag_on_apply_window_listener = 0;
      public static final int accessibility_custom_action_10 = 0;
      public static final int action_container = 0;
      public static final int tag_on_receive_content_mime_types = 0;
      public static final int action_divider = 0;
      public static final int accessibility_custom_action_24 = 0;
      public static final int line3 = 0;
      public static final int accessibility_custom_action_13 = 0;
      public static final int action_text = 0;
      public static final int tag_unhandled_key_listeners = 0;
      public static final int tag_accessibility_clickable_spans = 0;
      public static final int tag_unhandled_key_event_manager = 0;
      public static final int accessibility_custom_action_16 = 0;
      public static final int accessibility_custom_action_17 = 0;
      public static final int accessibility_custom_action_1 = 0;
      public static final int accessibility_custom_action_2 = 0;
      public static final int text = 0;
      public static final int accessibility_custom_action_3 = 0;
      public static final int accessibility_custom_action_7 = 0;
      public static final int accessibility_custom_action_18 = 0;
      public static final int accessibility_custom_action_26 = 0;
      public static final int fingerprint_icon = 0;
      public static final int fingerprint_subtitle = 0;
      public static final int actions = 0;
      public static final int accessibility_custom_action_20 = 0;
      public static final int notification_main_column = 0;
      public static final int bottom = 0;
      public static final int fingerprint_description = 0;
      public static final int title = 0;
      public static final int tag_state_description = 0;
      public static final int accessibility_custom_action_23 = 0;
      public static final int top = 0;
      public static final int normal = 0;
      public static final int fragment_container_view_tag = 0;
      public static final int tag_accessibility_actions = 0;
      public static final int tag_on_receive_content_listener = 0;
      public static final int icon = 0;
      static {
         ObfuscatedStrings.initClass(id.class, 24);
      }
   }

   public static final class drawable {
      public static final int notification_bg_low_normal = 0;
      public static final int notification_bg = 0;
      public static final int notification_icon_background = 0;
      public static final int notification_tile_bg = 0;
      public static final int notification_template_icon_low_bg = 0;
      public static final int notification_action_background = 0;
      public static final int fingerprint_dialog_fp_icon = 0;
      public static final int notify_panel_notification_icon_bg = 0;
      public static final int notification_template_icon_bg = 0;
      public static final int notification_bg_low = 0;
      public static final int notification_bg_normal_pressed = 0;
      public static final int notification_bg_normal = 0;
      public static final int notification_bg_low_pressed = 0;
      public static final int fingerprint_dialog_error = 0;
      static {
         ObfuscatedStrings.initClass(drawable.class, 176);
      }
   }

   public static final class array {
      public static final int crypto_fingerprint_fallback_vendors = 0;
      public static final int delay_showing_prompt_models = 0;
      public static final int assume_strong_biometrics_models = 0;
      public static final int crypto_fingerprint_fallback_prefixes = 0;
      public static final int hide_fingerprint_instantly_prefixes = 0;
      static {
         ObfuscatedStrings.initClass(array.class, 142);
      }
   }

   public static final class anim {
      public static final int fragment_fast_out_extra_slow_in = 0;
      static {
         ObfuscatedStrings.initClass(anim.class, 1153);
      }
   }
}
