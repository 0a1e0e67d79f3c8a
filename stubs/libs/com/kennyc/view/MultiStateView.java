package com.kennyc.view;

// Stand-in for MultiStateView: a FrameLayout that shows the view of its current ViewState. The
// content is the child given in the layout XML; for EMPTY and ERROR it shows a text of its own
// ("暂无数据" / "加载失败"), for LOADING a progress spinner, hiding the content.

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, EMPTY, ERROR, LOADING
    }

    private View contentView;
    private TextView stateText;
    private ProgressBar loadingView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        if (contentView != null) {
            contentView.setVisibility(state == ViewState.CONTENT ? VISIBLE : GONE);
        }
        if (state == ViewState.EMPTY || state == ViewState.ERROR) {
            if (stateText == null) {
                stateText = new TextView(getContext());
                stateText.setGravity(Gravity.CENTER);
                addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            stateText.setText(state == ViewState.EMPTY ? "暂无数据" : "加载失败");
            stateText.setVisibility(VISIBLE);
        } else if (stateText != null) {
            stateText.setVisibility(GONE);
        }
        if (state == ViewState.LOADING) {
            if (loadingView == null) {
                loadingView = new ProgressBar(getContext());
                addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            loadingView.setVisibility(VISIBLE);
        } else if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
