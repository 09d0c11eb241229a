package com.telvonix.sdk.vivo;

public final class R {
    private R() {}

    public static final class style {
        public static final int TPF_SplashTheme = 0x7f0d00bf;

        public static final int TPFReviewDialog;

        static {
            TPFReviewDialog = 0x7f0d016a;
        }

        private style() {}
    }

    public static final class raw {
        public static final int tpf_sdk_publicsuffixes = 0x7f0b0000;

        private raw() {}
    }

    public static final class layout {
        public static final int tpf_dialog_review_tips;
        public static final int tpf_item_kv = 0x7f090034;
        public static final int tpf_layout_auto_check = 0x7f090035;
        public static final int tpf_sdk_fragment_input_dialog = 0x7f090036;
        public static final int tpf_sdk_splash = 0x7f090037;

        static {
            tpf_dialog_review_tips = 0x7f09003b;
        }

        private layout() {}
    }

    public static final class id {
        public static final int btn_sendCallback = 0x7f070025;
        public static final int content = 0x7f070031;
        public static final int edit_layout = 0x7f070038;
        public static final int edit_text = 0x7f07003a;
        public static final int et_value = 0x7f07003d;
        public static final int finish_btn = 0x7f070043;

        public static final int iv_review_tips;
        public static final int ll_callbacks = 0x7f070059;
        public static final int ll_params = 0x7f07005a;
        public static final int lv_callbacks = 0x7f07005c;
        public static final int lv_params = 0x7f07005d;

        public static final int root = 0x7f070070;
        public static final int sp_callback_type = 0x7f070084;
        public static final int toolbar = 0x7f0700a2;

        public static final int tpf_splash_img = 0x7f0700a5;
        public static final int tv_close = 0x7f0700a6;
        public static final int tv_key = 0x7f0700a7;
        public static final int tv_requirement = 0x7f0700aa;
        public static final int tv_title = 0x7f0700ab;

        public static final int btn_close_review;

        public static final int btn_review;

        static {
            btn_close_review = 0x7f0700be;
            btn_review = 0x7f0700bf;
            iv_review_tips = 0x7f0700d0;
        }

        private id() {}
    }

    public static final class drawable {
        public static final int tpf_icon_close_review = 0x7f0600b1;
        public static final int tpf_icon_review = 0x7f0600b2;
        public static final int tpf_icon_review_tips = 0x7f0600b3;
        public static final int tpf_icon_review_tips_yqqs;
        public static final int tpf_sdk_shap_edit_bg = 0x7f06006d;
        public static final int tpf_sdk_shape_edit_finish_btn_bg = 0x7f06006e;

        static {
            tpf_icon_review_tips_yqqs = 0x7f0600b4;
        }

        private drawable() {}
    }
}
