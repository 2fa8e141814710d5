/*
 * Android resource ids for this module are kept here as compile-time int constants, one nested
 * class per resource kind, so code can use them where Java demands constants, such as annotation
 * arguments and switch case labels. Each value is a literal, so a class that reads one is compiled
 * with the number itself and keeps the old number until that class is rebuilt. The Styleable
 * arrays repeat Attr values and pair with index constants. The getui names share their values with
 * me.ele.mt.taco.getui.R2, so edits must keep these copies in step.
 */
package me.ele.mt.taco.core;

/**
 * Every member below is static and final, so R2 holds no state, nothing here changes at run time,
 * and no instance is needed to read a value.
 */
public final class R2 {
  /**
   * Attribute ids; each value here also appears in one of the Styleable arrays, where the index
   * constants point back to it, e.g. fontProviderCerts (2130772260) sits at FontFamily[3].
   */
  public static final class Attr {
    /**
     * font, fontStyle and fontWeight are the three ids listed in Styleable.FontFamilyFont; the
     * other six Attr ids make up Styleable.FontFamily.
     */
    public static final int font=2130772264;
    public static final int fontProviderAuthority=2130772257;
    public static final int fontProviderCerts=2130772260;
    public static final int fontProviderFetchStrategy=2130772261;
    public static final int fontProviderFetchTimeout=2130772262;
    public static final int fontProviderPackage=2130772258;
    public static final int fontProviderQuery=2130772259;
    public static final int fontStyle=2130772263;
    public static final int fontWeight=2130772265;
  }
  /**
   * The int is only a lookup key for a boolean resource, not the boolean itself.
   */
  public static final class Bool {
    public static final int abc_action_bar_embed_tabs=2131427328;
  }
  /**
   * Colour resource ids, reached as R2.Color2.<name>; this class name carries a trailing 2, as
   * does Drawable2, so references must spell it that way.
   */
  public static final class Color2 {
    public static final int notification_action_color_filter=2131558400;
    public static final int notification_icon_bg_color=2131558482;
    public static final int ripple_material_light=2131558504;
    public static final int secondary_text_default_material_light=2131558506;
  }
  /**
   * Dimension resource ids; their values do not follow declaration order, e.g.
   * notification_right_side_padding_top (2131296280) is lower than
   * compat_button_inset_horizontal_material (2131296348), so nothing may rely on their order.
   */
  public static final class Dimen {
    public static final int compat_button_inset_horizontal_material=2131296348;
    public static final int compat_button_inset_vertical_material=2131296349;
    public static final int compat_button_padding_horizontal_material=2131296350;
    public static final int compat_button_padding_vertical_material=2131296351;
    public static final int compat_control_corner_material=2131296352;
    public static final int notification_action_icon_size=2131296430;
    public static final int notification_action_text_size=2131296431;
    public static final int notification_big_circle_margin=2131296432;
    public static final int notification_content_margin_start=2131296282;
    public static final int notification_large_icon_height=2131296433;
    public static final int notification_large_icon_width=2131296434;
    public static final int notification_main_column_padding_top=2131296283;
    public static final int notification_media_narrow_margin=2131296284;
    public static final int notification_right_icon_size=2131296435;
    public static final int notification_right_side_padding_top=2131296280;
    public static final int notification_small_icon_background_padding=2131296436;
    public static final int notification_small_icon_size_as_large=2131296437;
    public static final int notification_subtext_size=2131296438;
    public static final int notification_top_pad=2131296439;
    public static final int notification_top_pad_large_text=2131296440;
  }
  /**
   * push and push_small carry the same values in the getui R2.Drawable2, so both copies must
   * change together.
   */
  public static final class Drawable2 {
    public static final int notification_action_background=2130837721;
    public static final int notification_bg=2130837722;
    public static final int notification_bg_low=2130837723;
    public static final int notification_bg_low_normal=2130837724;
    public static final int notification_bg_low_pressed=2130837725;
    public static final int notification_bg_normal=2130837726;
    public static final int notification_bg_normal_pressed=2130837727;
    public static final int notification_icon_background=2130837728;
    public static final int notification_template_icon_bg=2130837804;
    public static final int notification_template_icon_low_bg=2130837805;
    public static final int notification_tile_bg=2130837729;
    public static final int notify_panel_notification_icon_bg=2130837730;
    public static final int push=2130837735;
    public static final int push_small=2130837736;
  }
  /**
   * View ids, looked up by name, so their order here has no effect.
   */
  public static final class Id {
    public static final int action_container=2131690024;
    public static final int action_divider=2131690031;
    public static final int action_image=2131690025;
    public static final int action_text=2131690026;
    public static final int actions=2131690040;
    public static final int async=2131689560;
    public static final int blocking=2131689561;
    public static final int chronometer=2131690036;
    public static final int forever=2131689562;
    /**
     * The getui_* ids from here through getui_title_headsup match the Id class of
     * me.ele.mt.taco.getui.R2 name for name and value for value; changing one side alone makes the
     * two classes disagree for the same name.
     */
    public static final int getui_big_bigtext_defaultView=2131689905;
    public static final int getui_big_bigview_defaultView=2131689904;
    public static final int getui_big_defaultView=2131689896;
    public static final int getui_big_default_Content=2131689895;
    public static final int getui_big_imageView_headsup=2131689893;
    public static final int getui_big_imageView_headsup2=2131689888;
    public static final int getui_big_notification=2131689900;
    public static final int getui_big_notification_content=2131689903;
    public static final int getui_big_notification_date=2131689898;
    public static final int getui_big_notification_icon=2131689897;
    public static final int getui_big_notification_icon2=2131689899;
    public static final int getui_big_notification_title=2131689901;
    public static final int getui_big_notification_title_center=2131689902;
    public static final int getui_big_text_headsup=2131689894;
    public static final int getui_bigview_banner=2131689885;
    public static final int getui_bigview_expanded=2131689884;
    public static final int getui_headsup_banner=2131689887;
    public static final int getui_icon_headsup=2131689889;
    public static final int getui_message_headsup=2131689892;
    public static final int getui_notification_L=2131689914;
    public static final int getui_notification_L_context=2131689919;
    public static final int getui_notification_L_icon=2131689907;
    public static final int getui_notification_L_line1=2131689911;
    public static final int getui_notification_L_line2=2131689915;
    public static final int getui_notification_L_line3=2131689918;
    public static final int getui_notification_L_right_icon=2131689920;
    public static final int getui_notification_L_time=2131689917;
    public static final int getui_notification__style2_title=2131689878;
    public static final int getui_notification_bg=2131689870;
    public static final int getui_notification_date=2131689872;
    public static final int getui_notification_download_L=2131689908;
    public static final int getui_notification_download_content=2131689882;
    public static final int getui_notification_download_content_L=2131689912;
    public static final int getui_notification_download_info_L=2131689913;
    public static final int getui_notification_download_progressBar_L=2131689910;
    public static final int getui_notification_download_progressbar=2131689883;
    public static final int getui_notification_download_title_L=2131689909;
    public static final int getui_notification_headsup=2131689886;
    public static final int getui_notification_icon=2131689871;
    public static final int getui_notification_icon2=2131689873;
    public static final int getui_notification_l_layout=2131689906;
    public static final int getui_notification_style1=2131689874;
    public static final int getui_notification_style1_content=2131689876;
    public static final int getui_notification_style1_title=2131689875;
    public static final int getui_notification_style2=2131689877;
    public static final int getui_notification_style3=2131689879;
    public static final int getui_notification_style3_content=2131689880;
    public static final int getui_notification_style4=2131689881;
    public static final int getui_notification_title_L=2131689916;
    public static final int getui_root_view=2131689869;
    public static final int getui_time_headsup=2131689891;
    public static final int getui_title_headsup=2131689890;
    /**
     * The ids from here to the end of Id are not repeated in the getui R2.
     */
    public static final int icon=2131689603;
    public static final int icon_group=2131690041;
    public static final int info=2131690037;
    public static final int italic=2131689563;
    public static final int line1=2131689485;
    public static final int line3=2131689486;
    public static final int normal=2131689514;
    public static final int notification_background=2131690039;
    public static final int notification_main_column=2131690033;
    public static final int notification_main_column_container=2131690032;
    public static final int right_icon=2131690038;
    public static final int right_side=2131690034;
    public static final int text=2131689498;
    public static final int text2=2131689499;
    public static final int time=2131690035;
    public static final int title=2131689502;
  }
  /**
   * Inside R2 the nested classes Integer and String shadow java.lang.Integer and java.lang.String,
   * so any code added within R2 that means the standard types must write them fully qualified.
   */
  public static final class Integer {
    public static final int status_bar_notification_info_maxnum=2131492873;
  }
  /**
   * getui_notification has the same value in the getui R2.Layout.
   */
  public static final class Layout {
    public static final int getui_notification=2130903152;
    public static final int notification_action=2130903200;
    public static final int notification_action_tombstone=2130903201;
    public static final int notification_template_custom_big=2130903208;
    public static final int notification_template_icon_group=2130903209;
    public static final int notification_template_part_chronometer=2130903213;
    public static final int notification_template_part_time=2130903214;
  }
  /**
   * Both mipmap ids are repeated with identical values in the getui R2.Mipmap.
   */
  public static final class Mipmap {
    public static final int foundation_logo=2131165184;
    public static final int keep=2131165185;
  }
  /**
   * _uuid has the same value in the getui R2.String.
   */
  public static final class String {
    public static final int _uuid=2131230785;
    public static final int app_name=2131230820;
    public static final int status_bar_notification_info_overflow=2131230740;
  }
  /**
   * Style ids; the underscores in these names are kept exactly as spelled.
   */
  public static final class Style {
    public static final int TextAppearance_Compat_Notification=2131361936;
    public static final int TextAppearance_Compat_Notification_Info=2131361937;
    public static final int TextAppearance_Compat_Notification_Line2=2131362076;
    public static final int TextAppearance_Compat_Notification_Time=2131361940;
    public static final int TextAppearance_Compat_Notification_Title=2131361942;
    public static final int Widget_Compat_NotificationActionContainer=2131361944;
    public static final int Widget_Compat_NotificationActionText=2131361945;
  }
  /**
   * Each int[] lists ids from Attr, and the int constants beside it are positions in that array,
   * so a value read by position lines up with its attribute; e.g.
   * FontFamily_fontProviderFetchTimeout is 5, and FontFamily[5] is 2130772262, which is
   * Attr.fontProviderFetchTimeout.
   */
  public static final class Styleable {
    // Attribute ids of a FontFamily; the FontFamily_* constants are indices into this array.
    public static final int[] FontFamily = {
      2130772257, 2130772258, 2130772259, 2130772260,
      2130772261, 2130772262
    };
    /**
     * Each array is sorted by ascending id, so indices follow value order, not the order of the
     * names: fontProviderPackage is 1 because its id, 2130772258, is the second smallest.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    // Attribute ids of a FontFamilyFont; the FontFamilyFont_* constants are indices into this array.
    public static final int[] FontFamilyFont = {
      2130772263, 2130772264, 2130772265
    };
    /**
     * font sits at 1 because fontStyle (2130772263) is smaller and fontWeight (2130772265) larger;
     * reordering the array without updating these indices would read the wrong attribute.
     */
    public static final int FontFamilyFont_font = 1;
    public static final int FontFamilyFont_fontStyle = 0;
    public static final int FontFamilyFont_fontWeight = 2;
  }
}
