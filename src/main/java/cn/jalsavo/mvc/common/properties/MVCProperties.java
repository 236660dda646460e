package cn.jalsavo.mvc.common.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 基础库配置，由 {@link cn.jalsavo.mvc.common.config.JWebMvcConfigurer} 注册为 bean；目前没有配置项
 */
@ConfigurationProperties(prefix = "jalsavo.mvc")
public class MVCProperties {
}
