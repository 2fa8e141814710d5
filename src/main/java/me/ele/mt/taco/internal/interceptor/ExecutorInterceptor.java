/*
 * Moves the rest of an interceptor chain onto the given Executor. onDispatch returns at once, and
 * the chain's proceed runs later on that executor, so every following interceptor runs on its
 * thread.
 */
package me.ele.mt.taco.internal.interceptor;

import java.util.concurrent.Executor;

import me.ele.mt.taco.TacoDispatchListener;

/**
 * 应用自定义执行拦截器
 *
 * @see TacoDispatchListener
 */
public class ExecutorInterceptor implements TacoDispatchListener {
  private final Executor executor;

  public ExecutorInterceptor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public final void onDispatch(final Chain invocation) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        invocation.proceed();
      }
    });
  }
}
