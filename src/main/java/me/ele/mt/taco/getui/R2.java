/*
 * Resource ids used by the getui module, held as compile-time int constants grouped by resource
 * kind, so they can serve as annotation arguments or switch case labels. Every entry here shares
 * its name and value with an entry in me.ele.mt.taco.core.R2, which is a superset of this class. A
 * value changed on one side must be changed on the other. Callers compiled against an old value
 * keep it until they are rebuilt, because Java inlines such constants.
 */
package me.ele.mt.taco.getui;

/**
 * Every member is a static final constant, so R2 carries no state and needs no instance.
 */
public final class R2 {
  /**
   * Ids of the two drawables also listed in the core R2.Drawable2; the trailing 2 in the class
   * name is part of how it must be referenced.
   */
  public static final class Drawable2 {
    public static final int push=2130837735;
    public static final int push_small=2130837736;
  }
  /**
   * All 52 view ids here appear with the same values in the core R2.Id, in the same order.
   */
  public static final class Id {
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
  }
  /**
   * getui_notification is the only layout id here and matches the core R2.Layout entry.
   */
  public static final class Layout {
    public static final int getui_notification=2130903152;
  }
  /**
   * Both ids match the core R2.Mipmap values.
   */
  public static final class Mipmap {
    public static final int foundation_logo=2131165184;
    public static final int keep=2131165185;
  }
  /**
   * Within R2 this nested String shadows java.lang.String, so code added inside R2 that means the
   * standard type must name it fully qualified.
   */
  public static final class String {
    public static final int _uuid=2131230785;
  }
}
