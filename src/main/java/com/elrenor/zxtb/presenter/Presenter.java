package com.elrenor.zxtb.presenter;

/**
 * View lifecycle for presenters; each shown implementation attaches in its constructor, and
 * detachView leaves the view field null.
 */
public interface Presenter<V> {
    void attachView(V view);
    void detachView();
}
