package me.ele.mt.grand.internal.processor;

import java.util.List;
import java.util.Map;

import me.ele.mt.grand.GrandModule;

/**
 * Turns the modules into the gateway header's bytes and applies an answer to them by name.
 */
public interface DataProcessor {

    byte[] encode(List<GrandModule> modules);

    void decode(byte[] data, Map<String, GrandModule> modules);
}
