package cn.jalsavo.mvc.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配合 {@link cn.jalsavo.mvc.common.advice.CommonResponseDataAdvice} 使用，
 * 标注在类或方法上时跳过统一响应数据包装
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreResponseAdvice {
}
