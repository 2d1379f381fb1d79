// Stand-in for Google Play services' ClientSettings: the account (possibly none) and the scopes a
// client is built with; no view, gravity or sign-in options.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ClientSettings {
    private final Account account;
    private final Set<Scope> requestedScopes;

    public ClientSettings(Account account, Set<Scope> requestedScopes) {
        this.account = account;
        this.requestedScopes = requestedScopes == null ? Collections.emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(requestedScopes));
    }

    /** The account given, or the placeholder "<<default account>>" Google account when none was. */
    public Account getAccountOrDefault() {
        return account != null ? account : new Account("<<default account>>", "com.google");
    }

    public Set<Scope> getAllRequestedScopes() {
        return requestedScopes;
    }
}
