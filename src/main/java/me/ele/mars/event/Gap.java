package me.ele.mars.event;

/**
 * Event without content; only its type is read by subscribers.
 */
public class Gap {
}
