/*
 * An animator listener that keeps every inherited no-op callback unchanged.
 */
package com.sollenor.nicebook.thirdview;

import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {
}
