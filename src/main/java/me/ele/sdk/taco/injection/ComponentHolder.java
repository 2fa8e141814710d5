/*
 * Lazily builds and caches the Dagger component used for socket injection, with a setter to
 * replace it.
 */
package me.ele.sdk.taco.injection;

import me.ele.sdk.taco.injection.socket.SocketConfigImpl;
import me.ele.sdk.taco.injection.socket.SocketModule;

public class ComponentHolder {
    private static TacoComponent component;

    public static TacoComponent getComponent(){
        if (component == null) {
            component = DaggerTacoComponent.builder()
                    .configModule(new SocketModule(new SocketConfigImpl()))
                    .build();
        }
        return component;
    }

    /**
     * Passing null makes the next getComponent call build the default component again.
     */
    public static void setComponent(TacoComponent comp) {
        component = comp;
    }
}
