/*
 * Two-value enum, REQUEST or RESPONSE, holding no fields or methods.
 */
package me.ele.mars.model.enums;

public enum FeedbackItemStatus {
    REQUEST,
    RESPONSE
}
