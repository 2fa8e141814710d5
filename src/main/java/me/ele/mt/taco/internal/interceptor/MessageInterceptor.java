/*
 * Adapts a yes/no filter to the dispatch chain. onDispatch casts the chained message to
 * BaseMessage and proceeds only when accept returns true; otherwise the chain ends here.
 */
package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * @see TacoDispatchListener
 */
public abstract class MessageInterceptor implements TacoDispatchListener {
  @Override
  public final void onDispatch(Chain invocation) {
    if (accept((BaseMessage) invocation.request())) {
      invocation.proceed();
    }
  }

  public abstract boolean accept(BaseMessage pay);
}
