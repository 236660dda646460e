package cn.jalsavo.mvc.common.style.chain;

import cn.jalsavo.mvc.common.exception.ApiException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 链处理接口
 */
public interface IChain {

    /**
     * 验证接口
     *
     * @param request  请求 {@link HttpServletRequest}
     * @param response 响应 {@link HttpServletResponse}
     * @param handler  待处理内容 e.g. {@link org.springframework.web.method.HandlerMethod}
     * @return true：验证成功；false：验证失败，默认返回 true
     * @throws ApiException e: 直接通过异常捕获处理链
     */
    default boolean validate(HttpServletRequest request, HttpServletResponse response, Object handler) throws ApiException {
        // Validation passes by default, so an implementation overrides only the stages it needs.
        // transform, handler and completed also default to doing nothing. completed is the only
        // stage that does not declare ApiException.
        return true;
    }

    /**
     * 转换处理接口
     *
     * @param request  请求
     * @param response 响应
     * @param handler  待处理内容
     * @throws ApiException e：异常
     */
    default void transform(HttpServletRequest request, HttpServletResponse response, Object handler) throws ApiException {
    }

    /**
     * 核心处理接口
     *
     * @param request  请求
     * @param response 响应
     * @param handler  待处理内容
     * @throws ApiException e: 直接通过异常捕获处理链
     */
    default void handler(HttpServletRequest request, HttpServletResponse response, Object handler) throws ApiException {
    }

    /**
     * 完成后处理接口
     *
     * @param request  请求
     * @param response 响应
     * @param handler  待处理内容
     */
    default void completed(HttpServletRequest request, HttpServletResponse response, Object handler) {
    }
}
