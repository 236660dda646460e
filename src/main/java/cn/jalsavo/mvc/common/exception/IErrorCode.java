/*
 * Defines an error contract: a numeric code paired with a message text.
 */
package cn.jalsavo.mvc.common.exception;

/**
 * 封装API的错误码
 */
public interface IErrorCode {

    long getCode();

    String getMsg();
}
