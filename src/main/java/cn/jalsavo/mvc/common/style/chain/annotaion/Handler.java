package cn.jalsavo.mvc.common.style.chain.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 核心处理链路注解
 *
 * @see org.springframework.web.method.HandlerMethod
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Handler {

    /**
     * 链位置
     */
    String[] value() default {};
}
