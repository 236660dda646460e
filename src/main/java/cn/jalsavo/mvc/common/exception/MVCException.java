package cn.jalsavo.mvc.common.exception;

import com.baomidou.mybatisplus.extension.enums.ApiErrorCode;

/**
 * @description: 业务异常
 */
public class MVCException extends RuntimeException {

    private static final long serialVersionUID = -2980801340970539947L;

    /**
     * 错误码
     */
    private long code = ApiErrorCode.FAILED.getCode();

    /**
     * @param message 错误信息
     * @deprecated 请使用 {@link #MVCException(String, long)}
     */
    @Deprecated
    public MVCException(String message) {
        super(message);
    }

    /**
     * @param message 错误信息
     * @param e 原始异常
     * @deprecated 请使用 {@link #MVCException(String, long, Exception)}
     * */
    @Deprecated
    public MVCException(String message, Exception e) {
        super(message, e);
    }

    /**
     * Sets the code explicitly; the deprecated constructors keep the ApiErrorCode.FAILED code.
     */
    public MVCException(String message, long code) {
        super(message);
        this.code = code;
    }

    /**
     * Same as the two-argument form, but keeps e as the cause so its stack trace is preserved.
     */
    public MVCException(String message, long code, Exception e) {
        super(message, e);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
