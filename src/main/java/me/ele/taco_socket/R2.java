/*
 * Holds fixed integer constants grouped into nested classes by kind. FontFamilyStyleable adds two
 * arrays that list AttrRes constants in a set order, with index constants giving each entry's
 * position. Every int field here is a compile-time constant, so javac copies its value into each
 * class that reads it, and a changed value reaches callers only once they are recompiled.
 */
package me.ele.taco_socket;

public final class R2 {
    /**
     * The index constants are positions in the array named by their prefix, not ids:
     * FontFamily_fontProviderCerts is 3 because FontFamily[3] is AttrRes.fontProviderCerts, so
     * reordering an array means renumbering its indices.
     */
    public static final class FontFamilyStyleable {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Built when the class initializes, from AttrRes values already inlined by javac. Only the
         * reference is final, so a write to an element is seen by every reader of the array.
         */
        public static final int[] FontFamily = new int[]{
                AttrRes.fontProviderAuthority,
                AttrRes.fontProviderPackage,
                AttrRes.fontProviderQuery,
                AttrRes.fontProviderCerts,
                AttrRes.fontProviderFetchStrategy,
                AttrRes.fontProviderFetchTimeout};
        /**
         * The order here is fontStyle, font, fontWeight, matching indices 0, 1 and 2 above rather
         * than the order in which those index fields are declared.
         */
        public static final int[] FontFamilyFont = new int[]{
                AttrRes.fontStyle,
                AttrRes.font,
                AttrRes.fontWeight};
    }
    /**
     * Each field is read by name and no value depends on another, so entries can be added or
     * reordered without affecting the rest.
     */
    public static final class NotificationTextAppearance {
        public static final int TextAppearance_Compat_Notification = 2131361936;
        public static final int TextAppearance_Compat_Notification_Info = 2131361937;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362076;
        public static final int TextAppearance_Compat_Notification_Time = 2131361940;
        public static final int TextAppearance_Compat_Notification_Title = 2131361942;
        public static final int Widget_Compat_NotificationActionContainer = 2131361944;
        public static final int Widget_Compat_NotificationActionText = 2131361945;
    }
    public static final class StringRes {
        public static final int _uuid = 2131230785;
        public static final int status_bar_notification_info_overflow = 2131230740;
    }
    public static final class ImageRes {
        public static final int foundation_logo = 2131165184;
    }
    public static final class LayoutRes2 {
        public static final int notification_action = 2130903200;
        public static final int notification_action_tombstone = 2130903201;
        public static final int notification_template_custom_big = 2130903208;
        public static final int notification_template_icon_group = 2130903209;
        public static final int notification_template_part_chronometer = 2130903213;
        public static final int notification_template_part_time = 2130903214;
    }
    public static final class IntegerRes {
        public static final int status_bar_notification_info_maxnum = 2131492873;
    }
    /**
     * Declaration order does not follow the values: async and blocking sit between actions and
     * chronometer yet hold smaller numbers, so these fields form no range or sequence to rely on.
     */
    public static final class IdRes {
        public static final int action_container = 2131690024;
        public static final int action_divider = 2131690031;
        public static final int action_image = 2131690025;
        public static final int action_text = 2131690026;
        public static final int actions = 2131690040;
        public static final int async = 2131689560;
        public static final int blocking = 2131689561;
        public static final int forever = 2131689562;
        public static final int chronometer = 2131690036;
        public static final int icon = 2131689603;
        public static final int icon_group = 2131690041;
        public static final int info = 2131690037;
        public static final int italic = 2131689563;
        public static final int line1 = 2131689485;
        public static final int line3 = 2131689486;
        public static final int normal = 2131689514;
        public static final int notification_background = 2131690039;
        public static final int notification_main_column = 2131690033;
        public static final int notification_main_column_container = 2131690032;
        public static final int right_icon = 2131690038;
        public static final int right_side = 2131690034;
        public static final int text = 2131689498;
        public static final int text2 = 2131689499;
        public static final int time = 2131690035;
        public static final int title = 2131689502;
    }
    public static final class DrawableRes2 {
        public static final int notification_action_background = 2130837721;
        public static final int notification_bg = 2130837722;
        public static final int notification_bg_low = 2130837723;
        public static final int notification_bg_low_normal = 2130837724;
        public static final int notification_bg_low_pressed = 2130837725;
        public static final int notification_bg_normal = 2130837726;
        public static final int notification_bg_normal_pressed = 2130837727;
        public static final int notification_icon_background = 2130837728;
        public static final int notification_template_icon_bg = 2130837804;
        public static final int notification_template_icon_low_bg = 2130837805;
        public static final int notification_tile_bg = 2130837729;
        public static final int notify_panel_notification_icon_bg = 2130837730;
    }
    /**
     * Declaration order carries no meaning here either: notification_top_pad_large_text is
     * declared before notification_top_pad yet holds the larger value.
     */
    public static final class DimenRes {
        public static final int compat_button_inset_horizontal_material = 2131296348;
        public static final int compat_button_inset_vertical_material = 2131296349;
        public static final int compat_button_padding_horizontal_material = 2131296350;
        public static final int compat_button_padding_vertical_material = 2131296351;
        public static final int compat_control_corner_material = 2131296352;
        public static final int notification_action_icon_size = 2131296430;
        public static final int notification_action_text_size = 2131296431;
        public static final int notification_big_circle_margin = 2131296432;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_large_icon_height = 2131296433;
        public static final int notification_large_icon_width = 2131296434;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int notification_right_icon_size = 2131296435;
        public static final int notification_right_side_padding_top = 2131296280;
        public static final int notification_small_icon_background_padding = 2131296436;
        public static final int notification_small_icon_size_as_large = 2131296437;
        public static final int notification_subtext_size = 2131296438;
        public static final int notification_top_pad_large_text = 2131296440;
        public static final int notification_top_pad = 2131296439;
    }
    public static final class ColorRes {
        public static final int notification_action_color_filter = 2131558400;
        public static final int ripple_material_light = 2131558504;
        public static final int secondary_text_default_material_light = 2131558506;
        public static final int notification_icon_bg_color = 2131558482;
    }
    public static final class BoolRes {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }
    /**
     * Declared after FontFamilyStyleable uses it, which is allowed because those uses go through
     * the class name, and as constants they need no initialization order between the two classes.
     */
    public static final class AttrRes {
        public static final int font = 2130772264;
        public static final int fontProviderAuthority = 2130772257;
        public static final int fontProviderCerts = 2130772260;
        public static final int fontProviderFetchStrategy = 2130772261;
        public static final int fontProviderFetchTimeout = 2130772262;
        public static final int fontProviderPackage = 2130772258;
        public static final int fontProviderQuery = 2130772259;
        public static final int fontStyle = 2130772263;
        public static final int fontWeight = 2130772265;
    }
}
