/*
 * Fixed code and message pairs: 0 is success, -1 a general failure, and 1001 and 1002 mean no
 * current request or response; ApiException copies both values.
 */
package cn.jalsavo.mvc.common.exception;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 通用错误码
 */
@Getter
@AllArgsConstructor
public enum ApiErrorCode implements IErrorCode {

    /**
     * 成功
     */
    SUCCESS(0, "执行成功"),

    /**
     * 失败
     */
    FAILED(-1, "操作失败"),

    /**
     * 不在请求上下文中，取不到请求对象
     */
    GET_REQUEST_ERR(1001, "获取请求对象失败"),

    /**
     * 不在请求上下文中，取不到响应对象
     */
    GET_RESP_ERR(1002, "获取响应对象失败");

    private final long code;

    private final String msg;
}
