/*
 * Holds two empty nested interfaces, which carry no members beyond their type.
 */
package cn.jalsavo.mvc.common.validation;

public class Groups {
    public interface Security{};
    public interface Create{};
}
