/* Stand-in for RongCloud IM's MessageContent (the IM SDK is not served): the base of message types. */
package io.rong.imlib.model;

public abstract class MessageContent {
}
