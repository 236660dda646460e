/*
 * Boots the demo app, scanning all of cn.jalsavo so the library's beans apply.
 */
package cn.jalsavo.example;

import cn.jalsavo.mvc.common.utils.RequestUtil;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用：扫描 cn.jalsavo，加载基础库的配置和统一响应包装
 */
@SpringBootApplication(scanBasePackages = "cn.jalsavo")
public class ExampleApplication {

    public static void main(String[] args) {
        // HelpersTest checks that this starts the app without the banner.
        RequestUtil.run(args, ExampleApplication.class);
    }
}
