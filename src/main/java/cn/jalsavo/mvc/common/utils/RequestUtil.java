/*
 * Reads values from the servlet request bound to the current thread, and starts a Spring
 * application with its banner switched off. getRequest and getResponse take the request or
 * response from RequestContextHolder and throw ApiException when no servlet request context is
 * bound. The key lookups share _getVal, which tries the request parameter, then the header, then
 * the request attribute, keeping the first non-blank value. The public getters differ only in how
 * they treat a blank result: throw, fall back to a default, or return it as found.
 */
package cn.jalsavo.mvc.common.utils;

import cn.jalsavo.mvc.common.exception.ApiErrorCode;
import cn.jalsavo.mvc.common.exception.ApiException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.request.WebRequest;

@Slf4j
public class RequestUtil {

    /**
     * Builds the application from the given primary sources and runs it with the given args and
     * the banner disabled.
     */
    public static void run( String[] args, Class<?>... primarySources) {
        final SpringApplication app = new SpringApplication(primarySources);
        app.setBannerMode(Banner.Mode.OFF);
        app.run(args);
    }

    /**
     * 获取当前线程绑定的请求，不在请求上下文中时抛出 {@link ApiException}
     *
     * @return {@link HttpServletRequest}
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        // instanceof is also false for null, so a call outside a request-bound thread reaches the
        // ApiException rather than a NullPointerException.
        if (requestAttributes instanceof ServletRequestAttributes) {
            ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) requestAttributes;
            return servletRequestAttributes.getRequest();
        } else {
            throw new ApiException(ApiErrorCode.GET_REQUEST_ERR);
        }
    }

    public static HttpServletResponse getResponse() {
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        if (requestAttributes instanceof ServletRequestAttributes) {
            ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) requestAttributes;
            return servletRequestAttributes.getResponse();
        } else {
            throw new ApiException(ApiErrorCode.GET_RESP_ERR);
        }
    }

    /**
     * Throws ApiException with the FAILED code when all three sources are blank, so a successful
     * call always returns a non-blank, trimmed value.
     */
    public static String getData(@NonNull String key, @NonNull String paramName) {
        String res = _getVal(key);

        if (StringUtils.isBlank(res)) {
            throw new ApiException("参数 " + paramName + "[" + key + "] 为空错误",
                    ApiErrorCode.FAILED.getCode());
        }
        return res.trim();
    }

    /**
     * @param key    request 传递的参数的 name 属性值
     * @param defVal 如果key 没有获取到对应的 value，兴返回的值
     * @return 去除首尾空白后的值或默认值
     */
    public static String getDataWithDef(@NonNull String key, @NonNull String defVal) {
        String res = _getVal(key);

        if (StringUtils.isBlank(res)) {
            log.debug("没有获取到 key {} 对应的val，使用默认值 {}", key, defVal);
        }

        // Blank includes whitespace-only, so a parameter of "  " is replaced by defVal; defVal is
        // trimmed as well, so a defVal of "  " yields "".
        if (StringUtils.isBlank(res)) {
            res = defVal;
        }

        return res.trim();
    }

    /**
     * 依次从请求参数、请求头、请求属性中获取 key 对应的值
     */
    private static String _getVal(@NonNull String key) {
        HttpServletRequest request = getRequest();
        String res = request.getParameter(key);

        if (StringUtils.isBlank(res)) {
            res = request.getHeader(key);
        }

        if (StringUtils.isBlank(res)) {
            Object temp = request.getAttribute(key);
            // Non-empty attributes go through String.valueOf, so an Integer 5 becomes "5"; empty
            // strings, collections, maps and arrays are skipped.
            if (ObjectUtils.isNotEmpty(temp)) {
                res = String.valueOf(temp);
            }
        }

        // May return null or a whitespace-only string when nothing usable is found; each public
        // caller decides how to treat that.
        return res;
    }

    public static String getDataOrNull(String key, String paramName) {
        String res = _getVal(key);

        // A blank result is only logged and returned untrimmed, possibly null; a non-blank result
        // is trimmed.
        if (StringUtils.isBlank(res)) {
            log.debug("参数 " + paramName + "[" + key + "] 为空错误");
        } else
            res = res.trim();
        return res;
    }

    /**
     * 从请求中获取到指定key的value
     *
     * @param request   请求上下文{@link WebRequest}
     * @param key       request 传递的参数的 name 属性值
     * @param paramName paramName
     * @return 去除首尾空白后的值
     */
    public static String getData(WebRequest request, String key, String paramName) {
        // Uses the same parameter, header, attribute order as _getVal, but on the passed
        // WebRequest and only its request-scoped attributes, so no thread-bound request is needed.
        String res = request.getParameter(key);

        if (StringUtils.isBlank(res)) {
            res = request.getHeader(key);
        }

        if (StringUtils.isBlank(res)) {
            Object temp = request.getAttribute(key, RequestAttributes.SCOPE_REQUEST);
            if (ObjectUtils.isNotEmpty(temp)) {
                res = String.valueOf(temp);
            }
        }

        if (StringUtils.isBlank(res)) {
            throw new ApiException("参数 " + paramName + "[" + key + "] 为空错误",
                    ApiErrorCode.FAILED.getCode());
        }

        return res.trim();
    }
}
