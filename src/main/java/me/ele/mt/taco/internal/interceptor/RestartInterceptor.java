/*
 * Reports messages that came through a channel other than "taco-socket" to the socket client,
 * passing the notification flag, message id and channel. It always returns true, so the chain
 * continues.
 */
package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.TacoSocketClient;

public class RestartInterceptor extends MessageInterceptor {
  @Override
  public boolean accept(BaseMessage pay) {
    if (!"taco-socket".equals(pay.getChannel())) {
      TacoLogger.getLogger("third push")
        .info("restart taco ");
      TacoSocketClient.getInstance()
        .sendMessage(pay.isNotification(), pay.getMessageId(), pay.getChannel());
    }
    return true;
  }

}
