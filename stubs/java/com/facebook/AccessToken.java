// Stand-in for the Facebook SDK's AccessToken: the token the stand-in login issues, for one account and its granted permissions.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AccessToken {
    private final String token;
    private final FacebookStubAccount account;
    private final Set<String> permissions;

    public AccessToken(String token, FacebookStubAccount account, Collection<String> permissions) {
        this.token = token;
        this.account = account;
        this.permissions = Collections.unmodifiableSet(new LinkedHashSet<>(permissions));
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return account.getId();
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    FacebookStubAccount getAccount() {
        return account;
    }
}
