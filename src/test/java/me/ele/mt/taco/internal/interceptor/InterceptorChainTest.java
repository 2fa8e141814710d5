/*
 * Robolectric tests of InterceptorChain's dispatch order. Every step appends "name:messageId" to
 * the shared seen list, so the list's order shows which steps ran and with which message. step
 * makes a listener that records and then calls chain.proceed(). consumer makes a
 * ConsumingInterceptor that records in consume. chainOf adds steps in order to a chain sized to
 * their count, and run proceeds such a chain with a SINGLE message without alias.
 */
package me.ele.mt.taco.internal.interceptor;

import static org.junit.Assert.assertEquals;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import me.ele.mt.taco.TacoDispatchListener;
import me.ele.mt.taco.internal.message.BaseMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.host.HostApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class InterceptorChainTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    public void runsChainThenListenersThenExecutorsInOrderWithTheMessage() {
        // Two interceptors are added, then plus appends listeners c and d and consumer e after
        // them.
        InterceptorChain chain = new InterceptorChain(2).addInterceptor(step("a")).addInterceptor(step("b"));
        chain.plus(Arrays.asList(step("c"), step("d")), consumer("e"))
                .proceed(message(BaseMessage.MsgType.SINGLE, null));

        // All five steps run in the order they were added, and each sees the same message m1.
        assertEquals(Arrays.asList("a:m1", "b:m1", "c:m1", "d:m1", "e:m1"), seen);
    }

    @Test
    public void aListenerThatDoesNotProceedStopsTheChain() {
        // This listener records but never calls proceed, so the consumer z after it does not run.
        TacoDispatchListener holdsIt = new TacoDispatchListener() {
            @Override
            public void onDispatch(Chain chain) {
                seen.add("hold");
            }
        };
        // Returning false from accept ends the chain before consumer z.
        MessageInterceptor refuses = new MessageInterceptor() {
            @Override
            public boolean accept(BaseMessage pay) {
                seen.add("refuse");
                return false;
            }
        };

        run(step("a"), holdsIt, consumer("z"));
        run(refuses, consumer("z"));
        // A consumer does not pass the message on, so "first" is the last step to run.
        run(consumer("first"), consumer("z"));

        assertEquals(Arrays.asList("a:m1", "hold", "refuse", "first:m1"), seen);
    }

    @Test
    public void aliasFilterStopsOnlyAliasMessagesForAnotherAlias() {
        // The filter allows only the alias "mine".
        AliasFilterInterceptor filter = new AliasFilterInterceptor() {
            @Override
            public boolean isAliasAllowed(String alias) {
                return "mine".equals(alias);
            }
        };

        chainOf(filter, consumer("alias-other")).proceed(message(BaseMessage.MsgType.ALIAS, "other"));
        chainOf(filter, consumer("alias-mine")).proceed(message(BaseMessage.MsgType.ALIAS, "mine"));
        // A SINGLE message passes even with alias "other", because the filter stops only ALIAS
        // messages.
        chainOf(filter, consumer("single-other")).proceed(message(BaseMessage.MsgType.SINGLE, "other"));

        assertEquals(Arrays.asList("alias-mine:m1", "single-other:m1"), seen);
    }

    @Test
    public void executorInterceptorRunsTheRestOnItsExecutor() {
        final List<Runnable> tasks = new ArrayList<>();
        // The executor only queues commands, so the test decides when the rest of the chain runs.
        Executor later = new Executor() {
            @Override
            public void execute(Runnable command) {
                tasks.add(command);
            }
        };

        run(step("a"), new ExecutorInterceptor(later), consumer("z"));
        // Only the step before the ExecutorInterceptor has run so far.
        assertEquals(Collections.singletonList("a:m1"), seen);

        // Running the queued task carries the chain on to consumer z.
        tasks.get(0).run();
        assertEquals(Arrays.asList("a:m1", "z:m1"), seen);
    }

    private void run(TacoDispatchListener... steps) {
        chainOf(steps).proceed(message(BaseMessage.MsgType.SINGLE, null));
    }

    private static InterceptorChain chainOf(TacoDispatchListener... steps) {
        InterceptorChain chain = new InterceptorChain(steps.length);
        for (TacoDispatchListener step : steps) {
            chain.addInterceptor(step);
        }
        return chain;
    }

    private static BaseMessage message(BaseMessage.MsgType type, String alias) {
        // Every message has id m1, which each recorded entry carries.
        return new BaseMessage("m1", false, "getui", "topic", new byte[]{1}, new BaseMessage.Route(type, alias), true);
    }

    private TacoDispatchListener step(final String name) {
        return new TacoDispatchListener() {
            @Override
            public void onDispatch(Chain chain) {
                seen.add(name + ":" + chain.request().getMessageId());
                chain.proceed();
            }
        };
    }

    private ConsumingInterceptor consumer(final String name) {
        return new ConsumingInterceptor() {
            @Override
            public void consume(BaseMessage pay) {
                seen.add(name + ":" + pay.getMessageId());
            }
        };
    }
}
