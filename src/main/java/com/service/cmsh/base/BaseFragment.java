/*
 * Base for fragments hosted by a BaseActivity. onCreateView caches the activity as context and its
 * MyApplication, inflates the subclass layout without attaching it, attaches the presenter and
 * calls initView. onDestroyView detaches the presenter. Navigation, loading and toast helpers all
 * forward to the host activity.
 */
package com.service.cmsh.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.service.cmsh.MyApplication;

/**
 * Fragment base: onCreateView inflates the layout, attaches the presenter, then runs initView.
 * The screen helpers go through the hosting BaseActivity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected View mRootView;
    protected Context mContext;
    protected P mPresenter;
    protected MyApplication application;

    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Empty hook that subclasses may override.
     */
    public void refreshView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // A cast, so the app's Application class must be MyApplication.
        application = (MyApplication) getActivity().getApplication();
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mPresenter = getPresenter();
        mPresenter.attach(this);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Detaching together with the view means the presenter's getView() is null between
        // onDestroyView and the next onCreateView.
        mPresenter.detach();
        super.onDestroyView();
    }

    private BaseActivity<?> host() {
        // A cast; every helper below requires the fragment to be attached to a BaseActivity.
        return (BaseActivity<?>) getActivity();
    }

    public void readyGo(Class<?> clazz) {
        host().readyGo(clazz);
    }

    public void readyGo(Bundle bundle, Class<?> clazz) {
        host().readyGo(clazz, bundle);
    }

    public void readyGoThenKill(Class<?> clazz) {
        host().readyGoThenKill(clazz);
    }

    public void showLoadingView(String msg) {
        host().showLoadingView(msg);
    }

    public void hideLoadingView() {
        host().hideLoadingView();
    }

    public void showToastView(String msg) {
        host().showToastView(msg);
    }
}
