/*
 * Integer resource IDs grouped by resource type in the style of an Android R class, one nested
 * holder class per type. LoadingSpinnerBinding reads the id and layout entries here to inflate its
 * layout and find its views. The fields are plain static ints rather than compile-time constants,
 * so they cannot serve as switch case labels or annotation values.
 */
package com.ixsazo.pmp;

public final class Resources {

    /**
     * This private constructor and the one in each nested class block instantiation, since the
     * classes only hold static IDs.
     */
    private Resources() {
    }

    /**
     * IDs of boolean resources; the true or false values themselves are resolved from the packaged
     * resources, not stored here.
     */
    public static final class bool {
        public static int fb_advertiser_id_collection_enabled = 2130968581;
        public static int fb_auto_log_app_events_enabled = 2130968582;
        public static int fb_hybrid_app_events = 2130968583;

        private bool() {
        }
    }

    public static final class color {
        public static int accent = 2131034137;
        public static int cdv_splashscreen_background = 2131034162;
        public static int small_icon = 2131034732;

        private color() {
        }
    }

    /**
     * Drawable IDs, mostly notification icons; each number is only meaningful if it matches the ID
     * assigned in the packaged resources, otherwise lookups fail or return another resource.
     */
    public static final class drawable {
        public static int ic_cdv_splashscreen = 2131165334;
        public static int ic_notification_dailybonus = 2131165344;
        public static int ic_notification_dailybonus_day1 = 2131165345;
        public static int ic_notification_dailybonus_day2 = 2131165346;
        public static int ic_notification_dailybonus_day3 = 2131165347;
        public static int ic_notification_dailybonus_day4 = 2131165348;
        public static int ic_notification_dailybonus_day5 = 2131165349;
        public static int ic_notification_logo_small = 2131165350;
        public static int ic_notification_spinoff = 2131165351;
        public static int ic_notification_timedbonus = 2131165352;
        public static int ic_notification_unblock = 2131165353;
        public static int ic_notification_vip = 2131165354;
        public static int local_push_big_image = 2131165360;
        public static int small_icon = 2131165412;
        public static int spin_off = 2131165413;

        private drawable() {
        }
    }

    /**
     * View ID that LoadingSpinnerBinding.bind searches for; a layout without a view carrying this
     * ID makes bind throw.
     */
    public static final class id {
        public static int progressBar = 2131231130;

        private id() {
        }
    }

    /**
     * Layout that LoadingSpinnerBinding.inflate builds.
     */
    public static final class layout {
        public static int loading_spinner = 2131427384;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    /**
     * String resource IDs only; the text, including service configuration values, is resolved from
     * resources at runtime using these numbers.
     */
    public static final class string {
        public static int RULE_SET_ID = 2131755008;
        public static int activity_name = 2131755036;
        public static int app_name = 2131755040;
        public static int com_crashlytics_android_build_id = 2131755050;
        public static int default_client_id = 2131755094;
        public static int default_notification_channel_id = 2131755095;
        public static int default_notification_channel_name = 2131755096;
        public static int default_web_client_id = 2131755097;
        public static int fb_app_id = 2131755106;
        public static int fb_app_name = 2131755107;
        public static int fb_client_token = 2131755108;
        public static int firebase_database_url = 2131755110;
        public static int gcm_defaultSenderId = 2131755111;
        public static int google_api_key = 2131755119;
        public static int google_app_id = 2131755120;
        public static int google_crash_reporting_api_key = 2131755121;
        public static int google_storage_bucket = 2131755122;
        public static int launcher_name = 2131755130;
        public static int project_id = 2131755217;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_App_SplashScreen = 2131821093;

        private style() {
        }
    }

    /**
     * IDs of XML resources, such as the path definitions used by file providers.
     */
    public static final class xml {
        public static int cdv_core_file_provider_paths = 2131951616;
        public static int config = 2131951618;
        public static int localnotification_provider_paths = 2131951621;
        public static int sharing_paths = 2131951622;

        private xml() {
        }
    }

}
