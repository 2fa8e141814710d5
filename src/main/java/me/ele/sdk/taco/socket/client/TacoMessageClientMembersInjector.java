/*
 * Members injector for TacoMessageClient: each injectMembers call takes a value from the provider
 * and writes it to the package-visible connector field, refusing a null instance with a
 * NullPointerException; create is a static factory for it.
 */
package me.ele.sdk.taco.socket.client;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TacoMessageClientMembersInjector implements MembersInjector<TacoMessageClient> {
    private final Provider<TacoConnectionManager> connectorProvider;

    public TacoMessageClientMembersInjector(Provider<TacoConnectionManager> connectorProvider) {
        assert connectorProvider != null;
        this.connectorProvider = connectorProvider;
    }

    public void injectMembers(TacoMessageClient instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.connector = this.connectorProvider.get();
        }
    }

    public static MembersInjector<TacoMessageClient> create(Provider<TacoConnectionManager> connectorProvider) {
        return new TacoMessageClientMembersInjector(connectorProvider);
    }
}
