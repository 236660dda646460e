/*
 * Starts a Spring Boot application with the banner turned off, and reads named values from the
 * current HTTP request. Each getter looks in the request parameter first, then the header, then
 * the request attribute, moving on whenever the value found is blank. The getters differ only in
 * what they do when all three sources are blank: throw an MVCException, fall back to a default, or
 * return the blank value or null. The thread-bound lookups throw MVCException (with the default
 * error code) when no servlet request is bound to the calling thread.
 */
package cn.jalsavo.mvc.common.utils;

import cn.hutool.core.util.StrUtil;
import cn.jalsavo.mvc.common.exception.MVCException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.NonNull;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.Banner;
import org.springframework.boot.SpringApplication;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.request.WebRequest;

public class MVCUtil {

    private final static Logger log = LoggerFactory.getLogger(MVCUtil.class);

    public static void run(String[] args, Class<?>... primarySources) {
        // The given classes become the primary sources, and the command-line arguments are passed
        // through unchanged.
        SpringApplication app = new SpringApplication(primarySources);
        app.setBannerMode(Banner.Mode.OFF);
        app.run(args);
    }

    /**
     * 获取request
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes requestAttributes = RequestContextHolder
                .getRequestAttributes();
        // A null result from RequestContextHolder also fails this instanceof test, so calling this
        // with no bound request ends in the exception.
        if (requestAttributes instanceof ServletRequestAttributes) {
            ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) requestAttributes;
            return servletRequestAttributes.getRequest();
        } else {
            throw new MVCException("获取请求对象失败[jc001]");
        }
    }

    /**
     * 获取response
     */
    public static HttpServletResponse getResponse() {
        RequestAttributes requestAttributes = RequestContextHolder
                .getRequestAttributes();
        if (requestAttributes instanceof ServletRequestAttributes) {
            ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) requestAttributes;
            return servletRequestAttributes.getResponse();
        } else {
            throw new MVCException("获取请求对象失败[jc001]");
        }
    }

    /**
     * 取得必填参数，为空时抛出异常
     *
     * @param key param key
     * @param paramName 参数名称
     * @return String
     * */
    public static String getData(@NonNull String key, @NonNull String paramName){
        // Blank covers null, empty and whitespace-only values, so a value of "  " throws, while "
        // 42 " comes back as "42".
        String res = _getVal(key);
        if (StringUtils.isBlank(res)) {
            throw new MVCException("参数 " + paramName + "[" + key + "] 为空错误");
        }
        return res.trim();
    }

    /**
     * 取得参数，为空时使用默认值
     *
     * @param key param key
     * @param defVal 默认参数
     * @return val
     */
    public static String getDataWithDef(@NonNull String key, @NonNull String defVal){
        String res = _getVal(key);
        if (StringUtils.isBlank(res)) {
            log.debug("没有获取到 key {} 对应的val，使用默认值 {}"
                    , key, defVal);
        }
        // The default is trimmed as well, so a defVal of " a " yields "a".
        if(StrUtil.isBlank(res)){
            res = defVal;
        }
        return res.trim();
    }

    /**
     * 取得参数
     *
     * @param key param key
     * @return val
     */
    private static String _getVal(@NonNull String key) {
        // Because getRequest throws when no request is bound, every getter built on this method
        // fails the same way.
        HttpServletRequest request = MVCUtil.getRequest();
        String res = request.getParameter(key);
        // A present but empty parameter, such as "k=", does not stop the lookup, so the header is
        // still consulted.
        if (StringUtils.isBlank(res)) {
            res = request.getHeader(key);
        }
        // 从request Attribute获取参数
        if (StringUtils.isBlank(res)) {
            Object temp = request.getAttribute(key);
            // isNotEmpty skips null and empty strings, arrays, collections and maps; any other
            // object is converted with String.valueOf, so an Integer 5 becomes "5".
            if(ObjectUtils.isNotEmpty(temp)){
                res = String.valueOf(temp);
            }
        }
        // May be null when no source has a non-empty value.
        return res;
    }

    /**
     * 取得参数，为空时原样返回
     *
     * @param key param key
     * @param paramName 参数名称
     * @return val
     */
    public static String getDataOrNull(String key, String paramName) {
        String res = _getVal(key);
        if (StringUtils.isBlank(res)) {
            // A blank result is returned as it was found, without trimming, so "  " stays "  " and
            // a missing value stays null.
            log.debug("参数 " + paramName + "[" + key + "] 为空错误");
        } else {
            res = res.trim();
        }
        return res;
    }

    /**
     * 取得携带参数校验功能的参数
     *
     * @param request 请求对象
     * @param key param key
     * @param paramName 参数名称
     * @return val
     */
    public static String getData(WebRequest request, String key, String paramName) {
        // Reads from the WebRequest passed in rather than the thread-bound one, in the same order
        // as _getVal, and checks attributes in request scope only.
        String res = request.getParameter(key);
        if (StringUtils.isBlank(res)) {
            res = request.getHeader(key);
        }
        // 从request Attribute获取参数
        if (StringUtils.isBlank(res)) {
            Object temp = request.getAttribute(key, RequestAttributes.SCOPE_REQUEST);
            if(ObjectUtils.isNotEmpty(temp)){
                res = String.valueOf(temp);
            }
        }

        if (StringUtils.isBlank(res)) {
            throw new MVCException("参数 " + paramName + "[" + key + "] 为空错误");
        }
        return res.trim();
    }


}
