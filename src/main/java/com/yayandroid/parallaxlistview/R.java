package com.yayandroid.parallaxlistview;

public final class R {
    public static final class attr {
        public static final int center_crop = 2130772245;
        public static final int parallax_ratio = 2130772244;
    }
    public static final class styleable {
        public static final int[] ParallaxImageView = { 2130772244, 2130772245 };
        public static final int ParallaxImageView_center_crop = 1;
        public static final int ParallaxImageView_parallax_ratio = 0;
    }
}
