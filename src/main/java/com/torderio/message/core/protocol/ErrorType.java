package com.torderio.message.core.protocol;

/**
 * <p>Description : 错误码 </p>
 */
public interface ErrorType {
    int NONE = 0;
    int TOKEN_INVALID = 0X01;//token无效
    int DEVICE_BLOCKED = 0X02;//设备被阻止
    int USER_BLOCKED = 0X03;//用户被阻止

    /**
     * These are negative, so they cannot clash with the positive server codes 1 to 3.
     */
    int IO_EXCEPTION = -4;

    /**
     * 其他未知错误
     */
    int UNKNOWN = -100;
}
