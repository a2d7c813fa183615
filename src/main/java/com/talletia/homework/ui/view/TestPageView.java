/*
 * Pages through adapter-supplied content vertically using a ViewFlipper with three reusable
 * LinearLayout slots, kept as previous, current and next around the displayed child. onNextPage
 * and onPreviousPage are the ScrollViewExt.ScrollPageChangeListener callbacks. Each move animates
 * up or down, updates currentPageIndex, notifies the PageChangeListener and fills the slot beyond
 * the new page from the adapter. setTestPageViewAdapter must be called before paging, since it
 * builds the slots, loads the animations and fills the first two pages. pageTo jumps by moving the
 * index one step short of the target and then reusing the same single-step path.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.talletia.homework.R;

/**
 * 自定义单词翻译效果的滚动页面View，页面的View需要动态生成
 */
public class TestPageView extends ViewFlipper implements ScrollViewExt.ScrollPageChangeListener {
    public static final String TAG = TestPageView.class.getSimpleName();
    private Context context = null;

    /**
     * Adapter position of the shown page, normally 0..getCount()-1; it is separate from
     * getDisplayedChild(), which cycles through 0..2.
     */
    private int currentPageIndex = 0;
    private TestPageViewAdapterIf testPageViewAdapter = null;
    private Animation donwInAnimation = null;
    private Animation donwOutAnimation = null;
    private Animation upInAnimation = null;
    private Animation upOutAnimation = null;
    private PageAnimationListener pageAnimationListener = null;
    /**
     * Scroll view passed with the latest move; it is reset when the out animation ends, and is
     * null for moves started by pageTo.
     */
    private ScrollViewExt currentScrollViewExt = null;

    float mDownX;
    float mDownY;
    float moveX;
    float moveY;
    long currentMS;
    private PageChangeListener pageChangeListener = null;

    public TestPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TestPageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 初始化页面的子View：三个空的LinearLayout作为页面容器循环使用，
     * 分别放置上一页、当前页和下一页的内容
     */
    private void initPageView() {
        //增加3个View用于页面切换过渡使用
        for (int i = 0; i < 3; i++) {
            // The flipper wraps around, so the child after the displayed one holds the next page
            // and the child before it holds the previous one.
            LinearLayout itemView = new LinearLayout(context);
            addView(itemView);
        }
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        donwInAnimation = AnimationUtils.loadAnimation(context, R.anim.testpage_down_in);
        donwOutAnimation = AnimationUtils.loadAnimation(context, R.anim.testpage_down_out);
        upInAnimation = AnimationUtils.loadAnimation(context, R.anim.testpage_up_in);
        upOutAnimation = AnimationUtils.loadAnimation(context, R.anim.testpage_up_out);
        pageAnimationListener = new PageAnimationListener();
        // Only the out animations get the listener, so the scroll reset runs once per move, after
        // the old page has left.
        donwOutAnimation.setAnimationListener(pageAnimationListener);
        upOutAnimation.setAnimationListener(pageAnimationListener);
    }

    /**
     * 加载下一页面翻译的内容
     *
     * @param currentScrollViewExt
     * @return
     */
    @Override
    public boolean onNextPage(ScrollViewExt currentScrollViewExt) {
        Log.e(TAG, "onNextPage: currentPageIndex="+currentPageIndex);
        if (testPageViewAdapter != null) {
            Log.e(TAG, "onNextPage: testPageViewAdapter.getCount()="+testPageViewAdapter.getCount());
            this.currentScrollViewExt = currentScrollViewExt;
            // With 5 pages and the index at 3, page 4 is shown; at index 4 the next branch returns
            // false because there is no later page.
            if (currentPageIndex < testPageViewAdapter.getCount() - 1) {//表示可以执行显示下一个View
                this.setInAnimation(upInAnimation);
                this.setOutAnimation(upOutAnimation);
                this.showNext();
                currentPageIndex++;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChange(currentPageIndex);
                }

                // Fills the slot after the new displayed child, wrapping around, with page
                // index+1; the slot that was shown before stays in place as the previous page.
                preloadNextPage();

                return true;
            } else if (currentPageIndex == testPageViewAdapter.getCount() - 1) {
                // Returned on the last page, with no animation and no notification.
                return false;
            }
            // Reached when the index is past the last page, including an empty adapter at index 0
            // (0 < -1 and 0 == -1 both fail); nothing moves, yet true is returned.
            return true;
        }

        // Without an adapter nothing moves.
        return false;
    }

    /**
     * 加载上一页面翻译的内容
     *
     * @param currentScrollViewExt
     * @return
     */
    @Override
    public boolean onPreviousPage(ScrollViewExt currentScrollViewExt) {
        if (testPageViewAdapter != null) {
            this.currentScrollViewExt = currentScrollViewExt;

            Log.e(TAG, "onPreviousPage: currentPageIndex="+currentPageIndex);

            // On page 0 nothing moves and the method falls through to return false.
            if (currentPageIndex > 0) {//表示可以执行显示前一个View
                this.setInAnimation(donwInAnimation);
                this.setOutAnimation(donwOutAnimation);
                this.showPrevious();
                currentPageIndex--;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChange(currentPageIndex);
                }

                // Refills the slot before the new displayed child with page index-1, so a further
                // backward move has content ready.
                preloadPreviousPage();
                return true;
            } else if (currentPageIndex <= 0) {

            }
        }

        return false;
    }

    /**
     * 预加载上一页面翻译的内容
     */
    private void preloadPreviousPage() {
        // On page 0 there is no earlier page, so the slot is left as it is.
        if (currentPageIndex > 0) {
            // The previous slot wraps: displayed child 0 gives slot 2, and displayed child 2 gives
            // slot 1.
            int viewIndex = this.getDisplayedChild();
            if (viewIndex == 0) {
                viewIndex = this.getChildCount() - 1;
            } else {
                viewIndex -= 1;
            }

            ViewGroup itemView = (ViewGroup) this.getChildAt(viewIndex);
            View oldView = itemView.getChildAt(0);
            // The slot's current child is offered as convertView. If the adapter returns that same
            // view it stays in place, a different view replaces it, and null empties the slot.
            View view = testPageViewAdapter.getView(currentPageIndex - 1, oldView, this);
            if (view != null && oldView != view) {
                itemView.removeAllViews();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                itemView.addView(view, lp);
            } else if (view == null) {
                itemView.removeAllViews();
            }
        }
    }

    /**
     * 预加载下一页面翻译的内容
     */
    private void preloadNextPage() {
        // Uses the adapter without a null check; both callers reach this point only with an
        // adapter set.
        if (currentPageIndex < testPageViewAdapter.getCount() - 1) {
            int viewIndex = this.getDisplayedChild();
            // The next slot wraps as well: displayed child 2 gives slot 0.
            if (viewIndex == this.getChildCount() - 1) {
                viewIndex = 0;
            } else {
                viewIndex += 1;
            }
            ViewGroup itemView = (ViewGroup) this.getChildAt(viewIndex);
            View oldView = itemView.getChildAt(0);
            View view = testPageViewAdapter.getView(currentPageIndex + 1, oldView, this);
            if (view != null && oldView != view) {
                itemView.removeAllViews();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                itemView.addView(view, lp);
            } else if (view == null) {
                itemView.removeAllViews();
            }
        }
    }

    public TestPageViewAdapterIf getTestPageViewAdapter() {
        return testPageViewAdapter;
    }

    /**
     * The adapter must be non-null, because initPageViewWithData calls getCount on it. Each call
     * rebuilds the slots and returns to page 0.
     */
    public void setTestPageViewAdapter(TestPageViewAdapterIf testPageViewAdapter) {
        this.testPageViewAdapter = testPageViewAdapter;

        // Clears the slots left by an earlier adapter, so exactly three remain after initPageView.
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }

        initPageView();//初始化页面的子View
        initAnimation();//初始化动画
        initPageViewWithData();//将前两页的内容加载到子View中
    }

    public PageChangeListener getPageChangeListener() {
        return pageChangeListener;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 将前两页需要显示的内容加载到前两个子View中
     */
    private void initPageViewWithData() {
        // Page 0 goes into slot 0 and page 1 into slot 1. Slot 2 stays empty until a move preloads
        // it, since page 0 has no previous page.
        currentPageIndex = 0;

        int dCount = testPageViewAdapter.getCount();
        for (int i = 0; i < dCount; i++) {
            if (i < 2) {
                LinearLayout itemView = (LinearLayout) this.getChildAt(i);
                itemView.removeAllViews();
                // No convertView on the first fill; a null result is replaced by an empty
                // placeholder so each filled slot has a child.
                View contentView = testPageViewAdapter.getView(i, null, this);
                if (contentView != null) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    itemView.addView(contentView, lp);
                } else {
                    View emptyView = new View(context);
                    itemView.addView(emptyView);
                }
            } else {
                break;
            }
        }
    }

    /**
     * 获取当前页面的索引值
     *
     * @return
     */
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * Changes only the index: slot contents stay as they are and no listener is notified.
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * 页面滚动到一个指定的页面
     *
     * @param pageIndex
     */
    public void pageTo(int pageIndex) {
        // Indexes outside the adapter's range, and the current index itself, are ignored.
        if (testPageViewAdapter != null && pageIndex >= 0 && pageIndex < testPageViewAdapter.getCount()) {
            if (pageIndex > currentPageIndex) {//下一页
                if (pageIndex == currentPageIndex + 1) {//如果是下一页
                    // Passing null means no scroll view is reset when the animation ends.
                    onNextPage(null);
                } else {//跳跃N页
                    // Forward jump from 1 to 4: the index is set to 3 and page 4 is preloaded into
                    // the next slot. onNextPage then shows it and sets the index to 4, and page 3
                    // fills the previous slot.
                    currentPageIndex = pageIndex > 0?(pageIndex-1):0;
                    preloadNextPage();//加载下一页到当前的第2页
                    onNextPage(null);
                    preloadPreviousPage();//加载上一页到当前的第1页
                }
            } else if (pageIndex < currentPageIndex) {//上一页
                // Backward jump from 5 to 2: the index is set to 3 and page 2 is preloaded into
                // the previous slot. onPreviousPage then shows it and sets the index to 2, and
                // page 3 fills the next slot.
                currentPageIndex = pageIndex<(testPageViewAdapter.getCount()-1)?(pageIndex+1):pageIndex;
                preloadPreviousPage();//加载上一页到当前的第2页
                onPreviousPage(null);
                preloadNextPage();//加载下一页到当前的第3页
            }
        }
    }

    /**
     * 页面翻译的动画监听器
     */
    private class PageAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Null when the move came from pageTo, so only moves from a scroll view reset
            // anything.
            if (currentScrollViewExt != null) {
                currentScrollViewExt.resetViewScrolly();//将View的滚动位置复位到起始位置
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * 提供页面的Adapter类需要实现的接口
     */
    public interface TestPageViewAdapterIf {
        public int getCount();

        public View getView(int position, View convertView, TestPageView parent);
    }

    /**
     * 页面改变的监听器，用于提供页面的主页面
     */
    public interface PageChangeListener {
        public void onPageChange(int currentPageIndex);
    }

}
