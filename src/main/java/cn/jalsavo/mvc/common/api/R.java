package cn.jalsavo.mvc.common.api;

import cn.jalsavo.mvc.common.exception.ApiErrorCode;
import cn.jalsavo.mvc.common.utils.View;

import com.fasterxml.jackson.annotation.JsonView;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * 统一响应数据
 * <p>
 * 字段属于 {@link View.SimpleView}，所以任何 {@link JsonView} 下都会输出 code、msg 和 data
 *
 * @param <T> 数据类型
 */
@Getter
@ToString
@AllArgsConstructor
@JsonView(View.SimpleView.class)
public class R<T> {

    /**
     * 响应码
     */
    private long code;

    /**
     * 响应信息
     */
    private String msg;

    /**
     * 响应数据
     */
    private T data;

    /**
     * 成功响应
     *
     * @param data 响应数据
     * @return {@link R}
     */
    public static <T> R<T> ok(T data) {
        return new R<>(ApiErrorCode.SUCCESS.getCode(), ApiErrorCode.SUCCESS.getMsg(), data);
    }
}
