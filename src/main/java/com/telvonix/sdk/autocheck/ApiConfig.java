/*
 * Plain data holders for the auto-check rules file. The file holds a list of API specs, each with
 * the requirement for calling it (parameters, a must-call flag and a hint) and the callback it can
 * produce (a name, error codes, parameters and an optional common event key). ApiConfigLoader
 * fills these fields from JSON, and this file does no checking of its own.
 */
package com.telvonix.sdk.autocheck;

import java.util.List;
import java.util.Map;

public class ApiConfig {
    public List<ApiSpec> apis;
    /**
     * Holds the same spec objects as apis, keyed by apiName; it is built after the list, so with
     * duplicate names the last spec wins.
     */
    public Map<String,ApiSpec> apiMap;

    public static class ApiSpec {
        public String apiName;
        public String title;
        public Requirement requirement;
        public CallbackSpec callback;

        public static class Requirement {
            public boolean mustCall; //必须调用
            /**
             * 调用接口的要求
             *      传的参数的说明：参数名称,参数类型,是否可以为空,解释说明
             */
            public List<ParamSpec> params;
            public String msg; //提示
        }

        public static class ParamSpec {
            public String field;
            public String type;
            public String explain;
            public boolean allowEmpty;
            public String defaultValue;
        }

        //提供的回调
        public static class CallbackSpec {
            public List<ErrorCode> errorCodes;
            public List<ParamSpec> params;
            public String callbackName;
            public String commonEventKey;

            public static class ErrorCode {
                public int code;
                public String msg;
            }

        }

    }
}
