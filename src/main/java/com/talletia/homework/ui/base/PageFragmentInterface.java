/*
 * One pager page, which hands PageFragmentAdapter the fragment to show for it.
 */
package com.talletia.homework.ui.base;

import com.talletia.homework.ui.fragment.ViewPenFragment;

public interface PageFragmentInterface {

    public ViewPenFragment getFragment();

}
