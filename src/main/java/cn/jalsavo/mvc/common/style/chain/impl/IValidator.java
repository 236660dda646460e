package cn.jalsavo.mvc.common.style.chain.impl;

import cn.jalsavo.mvc.common.style.chain.IChain;

/**
 * 验证级别链路处理接口
 */
public interface IValidator extends IChain {
}
