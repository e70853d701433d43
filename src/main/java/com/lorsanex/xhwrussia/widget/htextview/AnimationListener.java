package com.lorsanex.xhwrussia.widget.htextview;

/**
 * Listener type of {@link HTextView#setAnimationListener}; nothing here sets one.
 */
public interface AnimationListener {
}
