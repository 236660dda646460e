package cn.jalsavo.mvc.common.config;

import cn.jalsavo.mvc.common.properties.MVCProperties;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 基础库对 web 层面的通用性处理
 */
@Slf4j
@Configuration
@EnableConfigurationProperties({MVCProperties.class})
@Order(Ordered.LOWEST_PRECEDENCE)
public class JWebMvcConfigurer implements WebMvcConfigurer {

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        // Called after the framework defaults are registered, so they stay; index 0 makes this
        // Jackson converter the first one consulted, so it decides first which bodies it writes.
        converters.add(0, new MappingJackson2HttpMessageConverter());
    }
}
