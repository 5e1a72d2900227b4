package com.belmero.spiritlightsii;

public final class R {
    public static final class attr {
        public static final int hxr_allowSingleTap=0x7f01002a;
        public static final int hxr_animateOnClick=0x7f01002b;
        public static final int hxr_backgroundDrawablesCreator=0x7f010005;
        public static final int hxr_backgroundDrawablesCreatorRelativeInsets=0x7f010006;
        public static final int hxr_color=0x7f01000b;
        public static final int hxr_content=0x7f010028;
        public static final int hxr_direction=0x7f010029;
        public static final int hxr_foregroundProgressDrawablesCreator=0x7f01001b;
        public static final int hxr_handle=0x7f010027;
        public static final int hxr_layout_fitRatio=0x7f01001e;
        public static final int hxr_layout_placeAsNextHorizontal=0x7f010024;
        public static final int hxr_layout_placeAsNextVertical=0x7f010025;
        public static final int hxr_layout_relativeBounds=0x7f01001f;
        public static final int hxr_layout_relativeHeight=0x7f010023;
        public static final int hxr_layout_relativeWidth=0x7f010022;
        public static final int hxr_layout_relativeX=0x7f010020;
        public static final int hxr_layout_relativeY=0x7f010021;
        public static final int hxr_layout_scaleGravity=0x7f01001d;
        public static final int hxr_layout_scaleType=0x7f01001c;
        public static final int hxr_orientation=0x7f010026;
        public static final int hxr_progressDrawableRelativeHeight=0x7f010019;
        public static final int hxr_progressDrawableRelativeSizeRatio=0x7f010017;
        public static final int hxr_progressDrawableRelativeSizeStrategy=0x7f010015;
        public static final int hxr_progressDrawableRelativeWidth=0x7f010018;
        public static final int hxr_progressDrawableSubtractsThumbSize=0x7f01001a;
        public static final int hxr_progressDrawablesCreator=0x7f010016;
        public static final int hxr_relativePadding=0x7f010000;
        public static final int hxr_relativePaddingBottom=0x7f010004;
        public static final int hxr_relativePaddingLeft=0x7f010001;
        public static final int hxr_relativePaddingRight=0x7f010003;
        public static final int hxr_relativePaddingTop=0x7f010002;
        public static final int hxr_sliderOrientation=0x7f01000d;
        public static final int hxr_sliderProgress=0x7f01000e;
        public static final int hxr_textForAdjustment=0x7f01000a;
        public static final int hxr_textRelativeHeight=0x7f010009;
        public static final int hxr_textRelativeSize=0x7f010007;
        public static final int hxr_textRelativeWidth=0x7f010008;
        public static final int hxr_thumbDrawable=0x7f01000c;
        public static final int hxr_thumbDrawableRelativeHeight=0x7f010014;
        public static final int hxr_thumbDrawableRelativeSizeRatio=0x7f010012;
        public static final int hxr_thumbDrawableRelativeSizeStrategy=0x7f01000f;
        public static final int hxr_thumbDrawableRelativeWidth=0x7f010013;
        public static final int hxr_thumbDrawablesCreator=0x7f010011;
        public static final int hxr_thumbStaticDrawable=0x7f010010;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040010;
        public static final int handler_size=0x7f04000c;
        public static final int handler_size_pad=0x7f04000d;
        public static final int padding_large=0x7f040002;
        public static final int padding_medium=0x7f040001;
        public static final int padding_small=0x7f040000;
        public static final int padding_xlarge=0x7f040003;
        public static final int padding_xxlarge=0x7f040004;
        public static final int slider_off=0x7f04000b;
        public static final int slider_pad=0x7f04000a;
        public static final int tabbtn_fontsize=0x7f04000f;
        public static final int tabbtn_size=0x7f04000e;
        public static final int text_large=0x7f040007;
        public static final int text_medium=0x7f040006;
        public static final int text_small=0x7f040005;
        public static final int text_xlarge=0x7f040008;
        public static final int text_xxlarge=0x7f040009;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int light_left_off=0x7f020001;
        public static final int light_right_off=0x7f020002;
        public static final int lighton=0x7f020003;
        public static final int menu=0x7f020004;
        public static final int metal_bottom=0x7f020005;
        public static final int metal_top=0x7f020006;
        public static final int mid_bg=0x7f020007;
        public static final int orange_circle=0x7f020008;
        public static final int orange_line=0x7f020009;
        public static final int ready=0x7f02000a;
        public static final int slider_thumb=0x7f02000b;
        public static final int sltop=0x7f02000c;
        public static final int soundcloud=0x7f02000d;
        public static final int start=0x7f02000e;
        public static final int svtopleft=0x7f02000f;
        public static final int twitter=0x7f020010;
        public static final int youtube=0x7f020011;
    }
    public static final class id {
        public static final int action_settings=0x7f08001d;
        public static final int bottom=0x7f080007;
        public static final int bottomToTop=0x7f08000b;
        public static final int buttonMenu=0x7f080016;
        public static final int buttonStart=0x7f080012;
        public static final int fitRatio=0x7f080005;
        public static final int horizontal=0x7f080000;
        public static final int imageView1=0x7f08000f;
        public static final int imageViewLightLeft=0x7f080010;
        public static final int imageViewLightRight=0x7f080011;
        public static final int left=0x7f080008;
        public static final int leftToRight=0x7f08000c;
        public static final int none=0x7f080006;
        public static final int pbBlog=0x7f080019;
        public static final int pbGetMore=0x7f080017;
        public static final int pbRate=0x7f080018;
        public static final int pbSoundCloud=0x7f08001a;
        public static final int pbTwitter=0x7f08001b;
        public static final int pbYoutube=0x7f08001c;
        public static final int ratioByHeight=0x7f080002;
        public static final int ratioByWidth=0x7f080003;
        public static final int right=0x7f080009;
        public static final int rightToLeft=0x7f08000d;
        public static final int size=0x7f080004;
        public static final int sliderAjustSensorSensitivity=0x7f080015;
        public static final int sliderChooseSensor=0x7f080013;
        public static final int sliderEnableAudioAlerts=0x7f080014;
        public static final int top=0x7f08000a;
        public static final int topToBottom=0x7f08000e;
        public static final int vertical=0x7f080001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int popup=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int hslider=0x7f060003;
        public static final int stdtxt=0x7f060002;
    }
    public static final class styleable {
        public static final int[] HxRelativeLayout_LayoutParams={
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025
        };
        public static final int[] HxRelativeLinearLayout={
            0x7f010026
        };
        public static final int[] HxRelativeSeekBar={
            0x7f01000c
        };
        public static final int[] HxRelativeSlider={
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b
        };
        public static final int[] HxRelativeText={
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        public static final int[] HxRelativeView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int[] HxRelativesColors={
            0x7f01000b
        };
        public static final int[] RelativeSlidingDrawer={
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b
        };
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_fitRatio=2;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_placeAsNextHorizontal=8;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_placeAsNextVertical=9;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeBounds=3;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeHeight=7;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeWidth=6;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeX=4;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeY=5;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_scaleGravity=1;
        public static final int HxRelativeLayout_LayoutParams_hxr_layout_scaleType=0;
        public static final int HxRelativeLinearLayout_hxr_orientation=0;
        public static final int HxRelativeSeekBar_hxr_thumbDrawable=0;
        public static final int HxRelativeSlider_hxr_foregroundProgressDrawablesCreator=14;
        public static final int HxRelativeSlider_hxr_progressDrawableRelativeHeight=12;
        public static final int HxRelativeSlider_hxr_progressDrawableRelativeSizeRatio=10;
        public static final int HxRelativeSlider_hxr_progressDrawableRelativeSizeStrategy=8;
        public static final int HxRelativeSlider_hxr_progressDrawableRelativeWidth=11;
        public static final int HxRelativeSlider_hxr_progressDrawableSubtractsThumbSize=13;
        public static final int HxRelativeSlider_hxr_progressDrawablesCreator=9;
        public static final int HxRelativeSlider_hxr_sliderOrientation=0;
        public static final int HxRelativeSlider_hxr_sliderProgress=1;
        public static final int HxRelativeSlider_hxr_thumbDrawableRelativeHeight=7;
        public static final int HxRelativeSlider_hxr_thumbDrawableRelativeSizeRatio=5;
        public static final int HxRelativeSlider_hxr_thumbDrawableRelativeSizeStrategy=2;
        public static final int HxRelativeSlider_hxr_thumbDrawableRelativeWidth=6;
        public static final int HxRelativeSlider_hxr_thumbDrawablesCreator=4;
        public static final int HxRelativeSlider_hxr_thumbStaticDrawable=3;
        public static final int HxRelativeText_hxr_textForAdjustment=3;
        public static final int HxRelativeText_hxr_textRelativeHeight=2;
        public static final int HxRelativeText_hxr_textRelativeSize=0;
        public static final int HxRelativeText_hxr_textRelativeWidth=1;
        public static final int HxRelativeView_hxr_backgroundDrawablesCreator=5;
        public static final int HxRelativeView_hxr_backgroundDrawablesCreatorRelativeInsets=6;
        public static final int HxRelativeView_hxr_relativePadding=0;
        public static final int HxRelativeView_hxr_relativePaddingBottom=4;
        public static final int HxRelativeView_hxr_relativePaddingLeft=1;
        public static final int HxRelativeView_hxr_relativePaddingRight=3;
        public static final int HxRelativeView_hxr_relativePaddingTop=2;
        public static final int HxRelativesColors_hxr_color=0;
        public static final int RelativeSlidingDrawer_hxr_allowSingleTap=3;
        public static final int RelativeSlidingDrawer_hxr_animateOnClick=4;
        public static final int RelativeSlidingDrawer_hxr_content=1;
        public static final int RelativeSlidingDrawer_hxr_direction=2;
        public static final int RelativeSlidingDrawer_hxr_handle=0;
    }
}
