/*
 * Declares an empty deprecated class with no fields or methods.
 */
package cn.jalsavo.mvc.common.aspect;

@Deprecated
public class StyleAspectByService {
}
