/*
 * A container that holds one content view plus optional empty, error, network and loading views,
 * and shows exactly one of them at a time. Layout ids for the state views come from XML
 * attributes. onFinishInflate adopts the first XML child as content and inflates each configured
 * state view, adding it hidden. The public show methods all go through showSingleView, which makes
 * the chosen view visible and hides every other child. The network view must be installed before
 * setNetWorkView or seNetWorkView can take effect.
 */
package com.talletia.iwork.framework.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talletia.iwork.framework.R;

/**
 * 公用加载可切换页面功能
 */
public class LoadFrameLayout extends FrameLayout {

    private View loadingView;

    private View emptyView;
    @LayoutRes
    private int mEmptyViewLayoutResId;

    private View errorView;
    @LayoutRes
    private int mErrorViewLayoutResId;

    private View netWorkView;
    private int mNetWorkViewLayoutResId;

    private View contentView;

    @LayoutRes
    private int mLoadingViewLayoutResId;

    /**
     * This single LayoutParams instance is shared by every view this class adds, so all of them
     * fill the container and are centred.
     */
    private static final LayoutParams LP = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);

    public LoadFrameLayout(Context context) {
        this(context, null);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadFrameLayout,
                defStyleAttr, 0);
        try {
            // -1 means the attribute is absent, and onFinishInflate then skips that view.
            mEmptyViewLayoutResId = a.getResourceId(R.styleable.LoadFrameLayout_emptyView, -1);
            mErrorViewLayoutResId = a.getResourceId(R.styleable.LoadFrameLayout_errorView, -1);
            mNetWorkViewLayoutResId = a.getResourceId(R.styleable.LoadFrameLayout_netWorkView, -1);
            mLoadingViewLayoutResId = a.getResourceId(R.styleable.LoadFrameLayout_loadingView, -1);
        } finally {
            a.recycle();
        }

        // Every constructor sets gravity on the shared static params, which affects all instances.
        LP.gravity = Gravity.CENTER;
    }

    /**
     * The content view must be the first child declared in XML. Each state view is added after it,
     * hidden, so the content stays visible until a show method is called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 被包裹的keepstate view
        contentView = getChildAt(0);
        if (mEmptyViewLayoutResId != -1) {
            setEmptyView(mEmptyViewLayoutResId);
        }
        if (mErrorViewLayoutResId != -1) {
            setErrorView(mErrorViewLayoutResId);
        }
        if (mNetWorkViewLayoutResId != -1) {
            seNetWorkView(mNetWorkViewLayoutResId);
        }
        if (mLoadingViewLayoutResId != -1) {
            setLoadingView(mLoadingViewLayoutResId);
        }
    }

    /**
     * 设置空数据的view
     *
     * @param emptyView
     */
    public void setEmptyView(View emptyView) {
        // Passing the view that is already installed does nothing. Otherwise the old view is
        // removed before the new one is added and hidden.
        if (this.emptyView != emptyView) {
            if (this.emptyView != null) {
                removeView(this.emptyView);
            }
            this.emptyView = emptyView;
            addView(emptyView, LP);
            this.emptyView.setVisibility(GONE);
        }
    }

    /**
     * 设置错误的view
     *
     * @param errorView
     */
    public void setErrorView(View errorView) {
        if (this.errorView != errorView) {
            if (this.errorView != null) {
                removeView(this.errorView);
            }
            this.errorView = errorView;
            addView(errorView, LP);
            this.errorView.setVisibility(GONE);
        }
    }

    public void setNetWorkView(View errorView) {
        if (netWorkView != errorView) {
            if (netWorkView != null) {
                removeView(netWorkView);
            }
            netWorkView = errorView;
            addView(errorView, LP);
            netWorkView.setVisibility(GONE);
        }
    }

    /**
     * 设置加载组件的view
     *
     * @param loadingView
     */
    public void setLoadingView(View loadingView) {
        if (this.loadingView != loadingView) {
            if (this.loadingView != null) {
                removeView(this.loadingView);
            }
            this.loadingView = loadingView;
            addView(loadingView, LP);
            this.loadingView.setVisibility(GONE);
        }
    }

    /**
     * 设置被包裹的view
     *
     * @param contentView
     */
    public void setContentView(View contentView) {
        // Unlike the state setters, this leaves the new content view visible.
        if (this.contentView != contentView) {
            if (this.contentView != null) {
                removeView(this.contentView);
            }
            this.contentView = contentView;
            addView(contentView, LP);
        }
    }


    /**
     * 设置空数据的view
     *
     * @param emptyViewResId
     */
    public void setEmptyView(@LayoutRes int emptyViewResId) {
        // If inflation fails, the exception is swallowed and the previously installed empty view
        // stays in place.
        try {
            View view =  LayoutInflater.from(getContext()).inflate(emptyViewResId, this,
                    false);
            setEmptyView(view);
        } catch (Exception e) {

        }
    }

    /**
     * 设置各自的重新加载事件
     *
     * @param listener
     */
    public void setEmptyViewClickListener(OnClickListener listener) {
    	// A null listener is ignored rather than clearing existing ones. Only views installed at
    	// the time of the call receive the listener, so it must be set again after a view is
    	// replaced.
    	if (null != emptyView && null != listener) {
    		emptyView.setOnClickListener(listener);
		}
    	if (null != errorView && null != listener) {
    		errorView.setOnClickListener(listener);
		}
    	if(null!=netWorkView && null!=listener){
    	    netWorkView.setOnClickListener(listener);
        }
    }

    /**
     * 是否显示重新加载按钮
     *
     * @param showOrNot
     */
    public void showRetryButton(boolean showOrNot) {
    }

    /**
     * 设置内容提示信息
     *
     * @param text
     */
    public void setEmptyViewText(String text) {
        if (emptyView != null) {
            // The empty layout must contain a TextView with id notify.
            TextView tv = (TextView) emptyView.findViewById(R.id.notify);
            tv.setText(text);

        }
    }

    /**
     * 设置错误的view
     *
     * @param errorViewResId
     */
    public void setErrorView(@LayoutRes int errorViewResId) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(errorViewResId, this,
                    false);
            setErrorView(view);
        } catch (Exception e) {

        }
    }

    /**
     * 设置加载组件的view
     *
     * @param loadingViewResId
     */
    public void setLoadingView(@LayoutRes int loadingViewResId) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(loadingViewResId, this,
                    false);
            setLoadingView(view);
        } catch (Exception e) {

        }

    }

    /**
     * 设置被包裹的view
     *
     * @param contentViewResId
     */
    public void setContentView(@LayoutRes int contentViewResId) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(contentViewResId, this,
                    false);
            setContentView(view);
        } catch (Exception e) {

        }

    }

    /**
     * netWork
     *
     * @param contentViewResId
     */
    public void seNetWorkView(@LayoutRes int contentViewResId) {
        try {
            View view = LayoutInflater.from(getContext()).inflate(contentViewResId, this, false);
            //默认隐藏按钮，可单独设置显示
            Button btn = (Button) view.findViewById(R.id.btnRetry);
            // Inflated layouts start with the retry button hidden. If the layout has no btnRetry,
            // the call throws inside the try and the network view is not installed.
            btn.setVisibility(View.GONE);
            setNetWorkView(view);
        } catch (Exception e) {

        }

    }


    /**
     * 显示空数据
     */
    public void showEmptyView() {
        showSingleView(emptyView);
    }

    /**
     * 显示错误
     */
    public void showErrorView() {
        showSingleView(errorView);
    }

    public void showErrorView(int msgId) {
        // Runs before the null check, so when no error view is installed every child is hidden and
        // the method returns.
        showSingleView(errorView);
        if (errorView == null) return;

        Button btn = (Button) errorView.findViewById(R.id.btnRetry);
        btn.setVisibility(View.GONE);

        TextView tv_msg = (TextView) errorView.findViewById(R.id.message);
        tv_msg.setText(msgId);
    }

    public void showErrorView(String msg) {
        showSingleView(errorView);
        if (errorView == null) return;

        Button btn = (Button) errorView.findViewById(R.id.btnRetry);
        btn.setVisibility(View.GONE);

        TextView tv_msg = (TextView) errorView.findViewById(R.id.message);
        tv_msg.setText(msg);
    }

    /**
     * 错误，带重新加载
     *
     * @param onClick
     */
    public void showErrorView(OnClickListener onClick) {
        // Unlike the other error overloads, this one does nothing at all when no error view is
        // installed.
        if (errorView != null) {
            Button btn = (Button) errorView.findViewById(R.id.btnRetry);
            if (null != onClick) {
                btn.setVisibility(View.VISIBLE);
            }else{
                btn.setVisibility(View.GONE);
            }
            // Passing null here also removes any retry handler set by an earlier call.
            btn.setOnClickListener(onClick);
            showSingleView(errorView);
        }
    }

    public void showNetWorkView() {
        showSingleView(netWorkView);
        if (netWorkView == null) return;

        Button btn = (Button) netWorkView.findViewById(R.id.btnRetry);
        btn.setVisibility(View.GONE);
    }

    public void showNetWorkView(OnClickListener onClick) {
        if (netWorkView != null) {
            Button btn = (Button) netWorkView.findViewById(R.id.btnRetry);
            if (null != onClick) {
                btn.setVisibility(View.VISIBLE);
            }else{
                btn.setVisibility(View.GONE);
            }
            btn.setOnClickListener(onClick);
            showSingleView(netWorkView);
        }
    }

    /**
     * 显示加载动画
     */
    public void showLoadingView() {
        showSingleView(loadingView);
    }

    /**
     * 显示主内容
     */
    public void showContentView() {
        showSingleView(contentView);
    }

    /**
     * 显示其中一个view的同时，将其他的view置为隐藏
     *
     * @param specialView
     */
    private void showSingleView(View specialView) {
        // No child is ever equal to a null argument, so showing a view that is not installed hides
        // all children. Children added by other means are hidden too.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == specialView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }
}
