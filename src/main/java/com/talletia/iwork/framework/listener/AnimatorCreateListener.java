/*
 * Callback receiving each created Animator together with its index.
 */
package com.talletia.iwork.framework.listener;

import android.animation.Animator;

/**
 * 处理动画。
 */
public interface AnimatorCreateListener {

	public void onCreate(int index,Animator animator);
}
