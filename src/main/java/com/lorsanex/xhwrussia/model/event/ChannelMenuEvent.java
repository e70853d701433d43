/*
 * An empty class: an instance carries nothing but its type.
 */
package com.lorsanex.xhwrussia.model.event;

public class ChannelMenuEvent {
}
