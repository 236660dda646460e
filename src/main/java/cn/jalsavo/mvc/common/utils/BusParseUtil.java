/*
 * Declares an empty deprecated interface with no constants or methods.
 */
package cn.jalsavo.mvc.common.utils;

@Deprecated
public interface BusParseUtil {
}
