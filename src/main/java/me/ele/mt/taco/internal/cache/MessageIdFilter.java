/*
 * Message interceptor that removes duplicate incoming messages by id and reports the first receipt
 * of each. accept lazily builds a ReceivingRecords store on first use and consults it for each
 * message. For a new id it sends an acknowledgement event through Gandalf carrying the channel and
 * message id.
 */
package me.ele.mt.taco.internal.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Event;
import me.ele.gandalf.Gandalf;
import me.ele.mt.taco.internal.interceptor.MessageInterceptor;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.util.ContextHolder;

public class MessageIdFilter extends MessageInterceptor {

    private static final String TAG = "MessageIDFilterInterceptor";
    private static final String ACK_EVENT = "taco_ack_message";
    private ReceivingRecords receivedRecords;

    public MessageIdFilter(Context context) {
    }

    /**
     * Returns true for pass-through messages and for an id seen for the first time, after
     * recording it and sending the ack. Returns false for a null id, which is only logged, and for
     * an id already recorded by the store. Pass-through messages are never recorded or
     * acknowledged.
     */
    @Override
    public boolean accept(BaseMessage message) {
        if (receivedRecords == null) {
            receivedRecords = new ReceivingRecords(ContextHolder.getContext());
        }
        boolean shouldIntercept = false;
        if (message.getMessageId() == null) {
            TacoLogger.getLogger(TAG).info("message is illegal: " + message);
        } else if (message.isPassThrough()) { // 不处理透传消息
            shouldIntercept = true;
        } else if (receivedRecords.tryRecord(message.getMessageId())) {
            // 首次收到，记录后发送回执
            sendAck(message.getChannel(), message.getMessageId());
            shouldIntercept = true;
        }
        return shouldIntercept;
    }

    /**
     * The event goes out under the framework PUSH app with the taco_ack_message name and a params
     * map holding channel and messageId.
     */
    private void sendAck(String channel, String messageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("messageId", messageId);

        Gandalf.sendEventWithPolicy(Event.framework(FrameworkApp.PUSH, ACK_EVENT, params));
    }
}
