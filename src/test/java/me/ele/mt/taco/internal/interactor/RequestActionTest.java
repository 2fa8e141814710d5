package me.ele.mt.taco.internal.interactor;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/**
 * How a queued push request is written down and read back.
 */
public class RequestActionTest {

    @Test
    public void anEmptyLastValueIsReadBack() {
        RequestAction action = RequestAction.SET_CHANNEL_INFO;
        assertArrayEquals(new Object[]{"token", 2, ""}, action.unpack(action.pack("token", 2, "")));
    }
}
