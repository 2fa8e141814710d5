package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * Consumes every message and stops the chain.
 */
public abstract class ConsumingInterceptor extends MessageInterceptor {

  @Override
  public boolean accept(BaseMessage pay) {
    consume(pay);
    // Never proceeds, so later interceptors never see the message.
    return false;
  }

  public abstract void consume(BaseMessage pay);
}
