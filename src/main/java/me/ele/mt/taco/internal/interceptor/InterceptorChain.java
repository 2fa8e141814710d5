/*
 * Runs a message through listeners in insertion order. proceedAt hands the listener at index a
 * Chain whose proceed moves on to index + 1 with a copy of the message, so a listener stops the
 * flow by not calling proceed, and each step sees its own copy. plus builds a new chain from this
 * chain's listeners, then the given list, then the trailing ones, leaving this chain unchanged.
 */
package me.ele.mt.taco.internal.interceptor;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.mt.taco.PushMessage;
import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * Ordered chain of interceptors a message is passed through.
 */
public class InterceptorChain {
  private ArrayList<TacoDispatchListener> interceptors;

  public InterceptorChain(int size) {
    interceptors = new ArrayList<>(size);
  }

  public InterceptorChain addInterceptor(TacoDispatchListener interceptor) {
    if (interceptor == null) {
      throw new NullPointerException("interceptor == null");
    }
    interceptors.add(interceptor);
    return this;
  }

  public InterceptorChain plus(List<TacoDispatchListener> interceptors, TacoDispatchListener... executor) {
    final InterceptorChain result = new InterceptorChain(this.interceptors.size() + interceptors.size() + executor.length);
    result.interceptors.addAll(this.interceptors);
    result.interceptors.addAll(interceptors);
    result.interceptors.addAll(Arrays.asList(executor));
    return result;
  }

  public void proceed(BaseMessage pay) {
    proceedAt(0, pay);
  }

  private void proceedAt(final int index, final BaseMessage message) {
    // The last listener must not call proceed: doing so arrives here with index equal to size and
    // throws IndexOutOfBoundsException. An empty chain throws on the first proceed.
    if (index >= interceptors.size()) {
      throw new IndexOutOfBoundsException(index + " is out of range " + interceptors.size());
    }

    interceptors.get(index).onDispatch(new TacoDispatchListener.Chain() {
      @Override
      @NonNull
      public PushMessage request() {
        return message;
      }

      @Override
      public void proceed() {
        proceedAt(index + 1, message.copy());
      }
    });
  }

}
