package ai.torvevan.app;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int arrive_mountains = 2130968576;
        public static int ic_launcher_background = 2130968583;
        public static int logo_mark = 2130968584;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131296257;
        public static int descriptor = 2131296269;
        public static int positioning = 2131296332;
        public static int slogan = 2131296336;
    }

    public static final class style {
        private style() {}

        public static int Theme_Torvevan = 2131361802;
    }
}
