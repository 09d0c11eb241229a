/*
 * Error code prefixes, one message text, and a mapping of raw server status codes into ints that
 * start with 3.
 */
package com.telvonix.sdk.constant;

/**
 * 错误码定义
 */
public final class TPFError {

    public static final String SERVER_ERROR = "3";
    public static final String EXTERNAL_SDK_ERROR = "2";


    public static final class Msg {
        public static final String REPEAT_PAY = "querying pay result";
    }

    /**
     * 将服务器状态码转换为以3开头的错误码：
     * 正数为 "3" + "0" + 绝对值，否则为 "3" + "1" + 绝对值
     *
     * @param rawValue
     * @return
     */
    public static int getServerCode(int rawValue) {
        String newCode = "3";
        // For example, 42 gives "3042" and -7 gives "317"; 0 counts as non-positive and gives 310.
        if (rawValue > 0) {
            newCode += "0" + Math.abs(rawValue);
        } else {
            newCode += "1" + Math.abs(rawValue);
        }
        // Integer.parseInt throws NumberFormatException when the joined digits exceed int range,
        // for example 100000000 gives "30100000000". It also throws for Integer.MIN_VALUE, whose
        // Math.abs stays negative.
        return Integer.parseInt(newCode);
    }

}
