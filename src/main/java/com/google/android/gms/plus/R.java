package com.google.android.gms.plus;

public final class R {
    public static final class drawable {
    	public static final int ic_plusone_standard_off_client = 2131231269;
    	public static final int ic_plusone_small_off_client = 2131231268;
    	public static final int ic_plusone_medium_off_client = 2131231267;
    	public static final int ic_plusone_tall_off_client = 2131231270;
    }
}
