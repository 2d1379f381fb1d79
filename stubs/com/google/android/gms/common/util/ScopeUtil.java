// Stand-in for Google Play services' ScopeUtil: only the conversion of Scope objects to their strings.
package com.google.android.gms.common.util;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ScopeUtil {

    private ScopeUtil() {
    }

    /** The scope strings, in the set's iteration order. */
    public static String[] toScopeString(Set<Scope> scopes) {
        if (scopes == null) {
            return new String[0];
        }
        String[] out = new String[scopes.size()];
        int i = 0;
        for (Scope scope : scopes) {
            out[i++] = scope.getScopeUri();
        }
        return out;
    }
}
