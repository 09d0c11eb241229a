package com.telvonix.sdk.web;

/**
 * Web 模块的资源 id 常量。
 */
public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int TPF_SplashTheme = 0x7f0d00bf;
    }

    public static final class raw {
        private raw() {
        }

        public static final int tpf_sdk_publicsuffixes = 0x7f0b0000;
    }

    public static final class layout {
        private layout() {
        }

        public static final int tpf_activity_game_web = 0x7f090039;
        public static final int tpf_activity_game_web_land = 0x7f09003a;
        public static final int tpf_item_kv = 0x7f090034;
        public static final int tpf_layout_auto_check = 0x7f090035;
        public static final int tpf_sdk_fragment_input_dialog = 0x7f090036;
        public static final int tpf_sdk_splash = 0x7f090037;
    }

    public static final class id {
        private id() {
        }

        public static final int loading_iv = 0x7f0700d4;

        public static final int tv_key = 0x7f0700a7;
        public static final int et_value = 0x7f07003d;

        public static final int ll = 0x7f0700d2;

        public static final int sp_callback_type = 0x7f070084;
        public static final int btn_sendCallback = 0x7f070025;
        public static final int lv_params = 0x7f07005d;
        public static final int lv_callbacks = 0x7f07005c;
        public static final int ll_params = 0x7f07005a;
        public static final int ll_callbacks = 0x7f070059;
        public static final int tv_close = 0x7f0700a6;

        public static final int tv_title = 0x7f0700ab;
        public static final int edit_text = 0x7f07003a;
        public static final int edit_layout = 0x7f070038;
        public static final int finish_btn = 0x7f070043;
        public static final int tv_requirement = 0x7f0700aa;

        public static final int root = 0x7f070070;

        public static final int content = 0x7f070031;
        public static final int line = 0x7f070053;
        public static final int toolbar = 0x7f0700a2;
        public static final int ib_back = 0x7f0700c9;
        public static final int ib_close = 0x7f0700ca;
        public static final int webview = 0x7f0702c6;

        public static final int tpf_splash_img = 0x7f0700a5;

        public static final int ib_reload = 0x7f0700cb;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int tpf_web_close = 0x7f0600b6;
        public static final int tpf_web_reload = 0x7f0600b7;
        public static final int tpf_web_back = 0x7f0600b5;

        public static final int tpf_sdk_shap_edit_bg = 0x7f06006d;
        public static final int tpf_sdk_shape_edit_finish_btn_bg = 0x7f06006e;
    }
}
