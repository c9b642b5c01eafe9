package com.galviria.instacropper;

public final class R {
    private R() {}

    public static final class color {
        public static final int instacropper_crop_color = 2131099843;
        public static final int instacropper_cropper_background = 2131099844;

        private color() {}
    }
    public static final class drawable {
        public static final int ic_instacropper_crop = 2131231191;

        private drawable() {}
    }
    public static final class id {
        public static final int instacropper = 2131297024;
        public static final int menu_crop = 2131297822;

        private id() {}
    }
    public static final class layout {
        public static final int activity_instacropper = 2131492892;

        private layout() {}
    }
    public static final class menu {
        public static final int menu_instacropper = 2131558401;

        private menu() {}
    }
    public static final class string {
        public static final int instacropper_crop = 2131886324;
        public static final int instacropper_title = 2131886325;

        private string() {}
    }
    public static final class style {
        public static final int InstaCropper = 2131951913;

        private style() {}
    }
}
