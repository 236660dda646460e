package cn.jalsavo.mvc.common.style.chain.impl;

import cn.jalsavo.mvc.common.style.chain.IChain;

/**
 * 核心处理链路接口
 */
public interface IHandle extends IChain {
}
