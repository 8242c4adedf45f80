/*
 * The picker screens' resource numbers under one name: ids, layouts and drawables come from the
 * module's own IdRes/LayoutRes/DrawableRes (pinned in res/values/public_media.xml), the folder
 * panel animations from the generated R.
 */
package com.lorvelia.media;

public final class AppResources {

    public static final class layout {
        public static final int activity_selectpic = LayoutRes.activity_selectpic;
        public static final int activity_priview = LayoutRes.activity_priview;
        public static final int item_priview = LayoutRes.item_priview;
        public static final int activity_crop = LayoutRes.activity_crop;
    }

    public static final class id {
        public static final int recyclerView = IdRes.recyclerView;
        public static final int toolbar = IdRes.toolbar;
        public static final int txt_preview = IdRes.txt_preview;
        public static final int txt_folder = IdRes.txt_folder;
        public static final int folderpanle = IdRes.folderpanle;
        public static final int panlebg = IdRes.panlebg;
        public static final int list = IdRes.list;
        public static final int ok = IdRes.ok;
        public static final int pager = IdRes.pager;
        public static final int mkimg = IdRes.mkimg;
        public static final int mbigimg = IdRes.mbigimg;
        public static final int delte = IdRes.delte;
        public static final int cropLayout = IdRes.cropLayout;
        public static final int img = IdRes.img;
    }

    /** 原工程放在mipmap下，实为drawable */
    public static final class mipmap {
        public static final int abc_ic_ab_back_mtrl_am_alpha = DrawableRes.abc_ic_ab_back_mtrl_am_alpha;
        public static final int pic_selected = DrawableRes.pic_selected;
        public static final int pic_selecte_normal = DrawableRes.pic_selecte_normal;
    }

    public static final class anim {
        public static final int slide_in_from_bottom = R.anim.slide_in_from_bottom;
        public static final int frame_single_show = R.anim.frame_single_show;
        public static final int slide_out_to_bottom = R.anim.slide_out_to_bottom;
        public static final int frame_single_dismiss = R.anim.frame_single_dismiss;
    }
}
