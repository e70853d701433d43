package com.lorsanex.xhwrussia.utils;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that does nothing; subclasses override what they need.
 */
public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
