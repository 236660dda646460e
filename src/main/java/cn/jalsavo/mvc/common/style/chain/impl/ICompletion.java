package cn.jalsavo.mvc.common.style.chain.impl;

import cn.jalsavo.mvc.common.style.chain.IChain;

/**
 * 链路处理完成接口
 */
public interface ICompletion extends IChain {
}
