package cn.jalsavo.mvc.common.utils;

/**
 * 如果想在序列化时选择输出哪些正确的属性，可以使用@JsonView注释
 */
public class View {
    public interface SimpleView {}

    //DetailView inherits SimpleView, meaning any property on the SimpleView is also serialized
    public interface DetailView extends SimpleView {}

    /**
     * Extends DetailView, so SimpleView and DetailView properties are serialised as well.
     */
    public interface SecurityView extends DetailView {}
}
