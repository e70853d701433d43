package com.lorsanex.xhwrussia.widget.htextview;

/**
 * Told when an {@link HTextView} has finished animating to its new text.
 */
public interface AnimationListener {
    void onAnimationEnd(HTextView hTextView);
}
