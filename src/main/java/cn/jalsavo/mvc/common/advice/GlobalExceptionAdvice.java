package cn.jalsavo.mvc.common.advice;

/**
 * SpringBoot统一异常处理
 *
 * @deprecated
 */
@Deprecated
public class GlobalExceptionAdvice {
}
