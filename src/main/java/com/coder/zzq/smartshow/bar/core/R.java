package com.coder.zzq.smartshow.bar.core;

public final class R {
    public static final class string {
        public static final int app_name = 2131623975;
    }

    public static final class color {
        public static final int colorAccent = 2131099700;
        public static final int colorPrimary = 2131099702;
        public static final int colorPrimaryDark = 2131099703;
    }
}
