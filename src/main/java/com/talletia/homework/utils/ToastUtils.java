package com.talletia.homework.utils;

import com.talletia.live.utils.ToastUtilsLv;

/**
 * The homework module's toasts: the same short, long and picture toasts as ToastUtilsLv.
 */
public class ToastUtils extends ToastUtilsLv {
}
