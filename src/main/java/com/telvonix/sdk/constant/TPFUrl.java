package com.telvonix.sdk.constant;

/**
 * 服务端地址，由 SDK 配置（tpf_proxy_host / tpf_data_host / tpf_pay_host / tpf_login_host / tpf_region_index）写入
 */
public final class TPFUrl {

    public static final class Host {
        /*代理host，可被 EnvironmentUtils.switchEnv 修改*/
        public static String NEW_TPF_PROXY;
        /*数据上报host*/
        public static String TPF_DATA;
        /*支付host*/
        public static String TPF_PAY;
        /*登陆网关*/
        public static String TPF_LOGIN_AUTH;
        public static int REGION_INDEX;
    }
}
