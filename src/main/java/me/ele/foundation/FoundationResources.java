/*
 * Re-exports a drawable id and a view id from the R class under fixed names in two holder classes.
 */
package me.ele.foundation;

import me.ele.mars.R;

public final class FoundationResources {

    public static final class DrawableResources {

        public static final int foundation_logo = R.drawable.foundation_logo;
    }

    public static final class IdResources {

        public static final int _uuid = R.id.vg_uuid;
    }
}
