/*
 * Lets a subclass veto messages routed by alias. accept drops, and logs, an ALIAS-type message
 * whose alias isAliasAllowed rejects, and passes every other message on.
 */
package me.ele.mt.taco.internal.interceptor;

import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.util.TacoLogger;

/**
 * Drops alias-routed messages whose alias is not allowed.
 */
public abstract class AliasFilterInterceptor extends MessageInterceptor {
  @Override
  public boolean accept(BaseMessage pay) {
    if (pay.getRoute().type == BaseMessage.MsgType.ALIAS) {
      if (!isAliasAllowed(pay.getRoute().alias)) {
        TacoLogger.getLogger("AliasFilterInterceptor").info("filter alias != alias");
        return false;
      }
    }
    return true;
  }

  public abstract boolean isAliasAllowed(String alias);
}
