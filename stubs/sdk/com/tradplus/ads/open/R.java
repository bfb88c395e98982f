package com.tradplus.ads.open;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * the SDK's view ids, which the app's
 * native ad layout (R.layout.xmlocal_ad) carries.
 */
public final class R {
    public static final class id {
        public static final int tp_mopub_native_main_image = com.shuqinovel.controller.R.id.tp_mopub_native_main_image;
        public static final int tp_native_icon_image = com.shuqinovel.controller.R.id.tp_native_icon_image;
        public static final int tp_native_title = com.shuqinovel.controller.R.id.tp_native_title;
        public static final int tp_native_text = com.shuqinovel.controller.R.id.tp_native_text;
        public static final int tp_native_cta_btn = com.shuqinovel.controller.R.id.tp_native_cta_btn;
        public static final int tp_ad_choices_container = com.shuqinovel.controller.R.id.tp_ad_choices_container;
    }
}
