package com.privezo.nms.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base fragment: keeps the host activity, inflates the subclass's layout, binds its views and
 * runs the hooks in the order initPresenter, initView, pullData. Being an RxFragment, it is the
 * LifecycleProvider the modules bind requests to and the LifecycleOwner the event bus observes.
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment {
    protected P mPresenter;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before any hook runs: subclasses pass it to presenters, intents and views.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        // Fills the @BindView fields from this fragment's _ViewBinding before any hook uses them.
        unbinder = ButterKnife.bind(this, view);
        // The fragment is attached here, so a presenter built from it can read getActivity().
        initPresenter();
        initView(view, savedInstanceState);
        pullData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Drops the presenter's reference to this view and its loading dialog; the next
        // onCreateView builds a new presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * The activity this fragment was attached to.
     */
    public Activity getHoldingActivity() {
        return mActivity;
    }

    protected abstract void initPresenter();

    protected abstract int initLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void pullData();
}
