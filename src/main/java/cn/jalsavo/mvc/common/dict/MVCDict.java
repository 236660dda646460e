package cn.jalsavo.mvc.common.dict;

/**
 * <p>
 * mvc 级别 常量
 *
 * @deprecated
 */
@Deprecated
public interface MVCDict {

    /**
     * channel 参数
     */
    String CHANNEL = "channel";

    /**
     * 全局未定义异常
     */
    @Deprecated
    String GLOB_UNDEFINED_EXCEPTION = "网络异常，请稍后再试！[%s]";
}
