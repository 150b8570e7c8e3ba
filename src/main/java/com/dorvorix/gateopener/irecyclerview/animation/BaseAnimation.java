/*
 * Supplies the animators to play on a given item view.
 */
package com.dorvorix.gateopener.irecyclerview.animation;

import android.animation.Animator;
import android.view.View;

/**
 * item动画基类
 */
public interface BaseAnimation {

    Animator[] getAnimators(View view);

}
