/*
 * Gathers fixed int identifiers into nested holder classes, one class per kind of entry, so other
 * code refers to them by name instead of by raw value. The foundation_logo and _uuid values are
 * equal to those in MipushResources and PushResources.
 */
package me.ele.mt.taco.meizu;

public final class MeizuResources {
  public static final class MeizuDrawableRes {
    public static final int foundation_logo = 0x7f070000;
  }

  public static final class MeizuIdRes {
    public static final int _uuid = 0x7f080041;
  }

  public static final class MeizuLayoutRes {
    public static final int push_expandable_big_image_notification = 0x7f0300af;

    public static final int push_expandable_big_text_notification = 0x7f0300b0;

    public static final int push_pure_pic_notification = 0x7f0300b1;
  }

  public static final class MeizuNotificationDrawableRes {
    public static final int stat_sys_third_app_notify = 0x7f020117;
  }

  /**
   * Declaration order here differs from numeric order, so look entries up by name, not by
   * position.
   */
  public static final class MeizuNotificationViewRes {
    public static final int push_big_bigtext_defaultView = 0x7f0f0244;

    public static final int push_big_bigview_defaultView = 0x7f0f0245;

    public static final int push_big_defaultView = 0x7f0f023c;

    public static final int push_big_notification = 0x7f0f023f;

    public static final int push_big_notification_content = 0x7f0f0242;

    public static final int push_big_notification_date = 0x7f0f0240;

    public static final int push_big_notification_icon = 0x7f0f023d;

    public static final int push_big_notification_icon2 = 0x7f0f023e;

    public static final int push_big_notification_title = 0x7f0f0241;

    public static final int push_big_pic_default_Content = 0x7f0f023b;

    public static final int push_big_text_notification_area = 0x7f0f0243;

    public static final int push_pure_bigview_banner = 0x7f0f0247;

    public static final int push_pure_bigview_expanded = 0x7f0f0246;
  }
}
