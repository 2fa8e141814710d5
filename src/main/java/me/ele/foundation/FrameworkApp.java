/*
 * Lists framework modules by their package names so their versions can be read at run time.
 * getVersion() loads the module's BuildConfig by reflection and reads its public VERSION_NAME,
 * returning "" if that fails; APP reports AppInfo's version name instead.
 */
package me.ele.foundation;

import java.lang.reflect.Field;

public enum FrameworkApp {

    /**
     * 这个值决定了包所在模块。
     */
    TRACKER("me.ele.gandalf"),

    CONFIGMANAGER("me.ele.configmanager"),

    ABTESTING("me.ele.abtesting"),

    UPGRADE_MANAGER("me.ele.upgrademanager"),

    LOCATION("me.ele.location"),

    PAY("me.ele.pay"),

    PUSH("me.ele.push"),

    IMAGE_URL_MANAGER("me.ele.imageurlmanager"),

    HTTP_DNS("me.ele.httpdns"),

    USER_ACCOUNT("me.ele.useraccount"),

    SKYNET("me.ele.skynet"),

    /**
     * Evaluated when the enum class initializes, so AppInfo.context() must already return a
     * Context before FrameworkApp is first used.
     */
    APP(AppInfo.context().getPackageName());

    private String appName;

    FrameworkApp(String name) {
        this.appName = name;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        if (this == APP) {
            return AppInfo.versionName();
        }
        String version = "";
        try {
            // e.g. TRACKER looks up me.ele.gandalf.BuildConfig.
            Class<?> clazz = Class.forName(getAppName() + ".BuildConfig");
            Field field = clazz.getField("VERSION_NAME");
            version = (String) field.get(null);
        } catch (Exception e) {
        }
        return version;
    }

}
