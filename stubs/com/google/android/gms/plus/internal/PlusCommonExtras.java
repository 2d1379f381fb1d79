// Stand-in for play-services-plus' PlusCommonExtras: an empty extras holder; carries no data.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {

    public PlusCommonExtras() {
    }
}
