package cn.jalsavo.mvc.common.advice;

import cn.jalsavo.mvc.common.annotation.IgnoreResponseAdvice;
import cn.jalsavo.mvc.common.api.R;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 全局控制器响应数据包装类
 * <p>
 * 类或方法上标注了 {@link IgnoreResponseAdvice} 时跳过对返回数据的包装；
 * 已经是统一响应类型 {@link R} 的数据保持原样；
 * String 类型的数据包装为 {@link R}，由 String 转换器写出时再序列化为 json 字符串；
 * 其它类型则默认对返回数据进行基础包装 {@link R}
 */
@Slf4j
@RestControllerAdvice(basePackages = "cn.jalsavo")
@RequiredArgsConstructor
public class CommonResponseDataAdvice implements ResponseBodyAdvice<Object> {
    /**
     * JSON 处理组件
     */
    private final ObjectMapper objectMapper;

    /**
     * 类或方法标注了 {@link IgnoreResponseAdvice} 时退出统一响应数据包装的处理
     */
    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> selectedConverterType) {
        // Wrapping is skipped if either the controller class or the handler method carries the
        // annotation.
        return !methodParameter.getDeclaringClass().isAnnotationPresent(IgnoreResponseAdvice.class) && !methodParameter.getMethod().isAnnotationPresent(IgnoreResponseAdvice.class);
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter methodParameter, MediaType mediaType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest serverHttpRequest,
                                  ServerHttpResponse serverHttpResponse) {

        R<Object> response = null;
        // 提供对标准Spring MVC的String处理方法的特殊处理
        if (body instanceof String && StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)) {
            // The String converter cannot write an R object, so the wrapper is turned into a JSON
            // string here; a JSON converter writes the R itself, below, so it is encoded once.
            response = R.ok(body);
            try {
                log.debug("全局控制器响应数据包装响应数据 {}", response);
                // 返回 String 类型
                return objectMapper.writeValueAsString(response);
            } catch (JsonProcessingException e) {
                // On failure the error is logged and execution falls through, so the R object is
                // returned instead of a string.
                log.error("全局控制器响应数据包装，转换String类型的服务器端响应数据出错", e);
            }
        } else if (body instanceof R) {
            // Results that are already R pass through unchanged, keeping any code the handler set.
            response = (R) body;
        } else if (body == null) {
            // A null body still becomes a successful R whose data is null.
            response = R.ok(body);
        } else {
            response = R.ok(body);
        }
        log.debug("全局控制器响应数据包装响应数据 {}", response);

        return response;
    }
}
