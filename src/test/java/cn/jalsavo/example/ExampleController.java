/*
 * Demo endpoints, one per wrapping case the tests exercise: a map and a string come back inside R,
 * an R of its own passes through, and /raw opts out.
 */
package cn.jalsavo.example;

import cn.jalsavo.mvc.common.annotation.IgnoreResponseAdvice;
import cn.jalsavo.mvc.common.api.R;
import cn.jalsavo.mvc.common.exception.ApiErrorCode;
import cn.jalsavo.mvc.common.utils.RequestUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例控制器
 */
@RestController
public class ExampleController {

    /**
     * 对象包装为 {@link R}
     */
    @GetMapping("/user")
    public Map<String, Object> user() {
        return Collections.singletonMap("name", "bob");
    }

    /**
     * String 包装为 {@link R}，name 为必填参数
     */
    @GetMapping("/str")
    public String str() {
        // getData reads name from a parameter, header or attribute and trims it; with none it
        // throws an ApiException whose message names 名字.
        return "hello " + RequestUtil.getData("name", "名字");
    }

    /**
     * 自己的 {@link R} 原样返回
     */
    @GetMapping("/r")
    public R<String> r() {
        // Returned as is, so the body keeps code -1 and data "mine" instead of success.
        return new R<>(ApiErrorCode.FAILED.getCode(), "自定义失败", "mine");
    }

    /**
     * 不包装
     */
    @IgnoreResponseAdvice
    @GetMapping("/raw")
    public List<String> raw() {
        return Arrays.asList("a", "b");
    }
}
