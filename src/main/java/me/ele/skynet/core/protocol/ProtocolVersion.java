package me.ele.skynet.core.protocol;

/**
 * Framing versions of Message2; V_1_0 is UniversalProtocol.
 */
public enum ProtocolVersion {
    V_1_0
}
