package cn.jalsavo.mvc.common.style.chain.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 责任链注解
 *
 * 标记实现类是否处于链路上
 *
 * @see org.springframework.web.method.HandlerMethod
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Chain {

    /**
     * 链位置
     */
    String[] value() default {};
}
