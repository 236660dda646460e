package cn.jalsavo.mvc.common.exception;

/**
 * API 业务异常
 */
public class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * 错误码
     */
    private final long code;

    /**
     * @param errorCode 错误码及错误信息
     */
    public ApiException(IErrorCode errorCode) {
        this(errorCode.getMsg(), errorCode.getCode());
    }

    /**
     * @param message 错误信息
     * @param code 错误码
     */
    public ApiException(String message, long code) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
