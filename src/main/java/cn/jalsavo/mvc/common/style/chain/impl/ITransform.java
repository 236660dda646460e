package cn.jalsavo.mvc.common.style.chain.impl;

import cn.jalsavo.mvc.common.style.chain.IChain;

/**
 * 数据转换处理链路接口
 */
public interface ITransform extends IChain {
}
