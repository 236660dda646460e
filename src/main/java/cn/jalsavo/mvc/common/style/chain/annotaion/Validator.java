package cn.jalsavo.mvc.common.style.chain.annotaion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 链路级别：如是service层处理表示：只包含当前方法该有的业务逻辑处理
 * 校验，权限控制等
 *
 * @see org.springframework.web.method.HandlerMethod
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Validator {

    /**
     * 链位置
     */
    String[] value() default {};
}
