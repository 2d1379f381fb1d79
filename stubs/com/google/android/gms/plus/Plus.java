// Stand-in for play-services-plus' Plus: only PlusOptions, whose field "a" holds the visible
// activity types (empty by default), as read by com.google.android.gms.plus.zzc.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class Plus {

    private Plus() {
    }

    public static final class PlusOptions {
        /** Visible activity types. */
        public final Set<String> a = new HashSet<>();

        /** The argument is unused; zzc passes null to get the default (empty) options. */
        public PlusOptions(zzc unused) {
        }
    }
}
