/*
 * Holds two JSON media-type strings, a full content type and its prefix.
 */
package cn.jalsavo.mvc.common.dict;

/**
 * 和正常的业务无关，纯粹是基础架构层面的内容定义
 */
public interface CommonConstants {

    String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";
    String ACCEPT_JSON_PREFIX = "application/json";
}
