package com.service.cmsh.base;

/**
 * Holds the view between attach and detach (getView() is null outside that span) and the model
 * that getModel() builds.
 */
public abstract class BasePresenter<V, M extends BaseModel> {

    protected M model;

    private V view;

    public BasePresenter() {
        model = getModel();
    }

    protected abstract M getModel();

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
