/*
 * Declares an empty deprecated class with no members or behavior.
 */
package cn.jalsavo.mvc.common.config;

@Deprecated
public class ValidatorConfiguration {
}
