/*
 * Op codes travel as an int extra under OP_KEY; ACTION_LIFE is prefixed with the app's package
 * name.
 */
package me.ele.sdk.taco.socket.life;

import me.ele.foundation.AppInfo;

public interface SocketLifeConstants {
    String OP_KEY = "op";

    int OP_CREATE = 0;
    int OP_CONNECTING = 1;
    int OP_AUTH_SUCCESS = 2;
    int OP_DISCONNECT = 3;
    int OP_DESTROY = 4;

    String ACTION_LIFE = AppInfo.getPackageName() + ".socket.life";

}
