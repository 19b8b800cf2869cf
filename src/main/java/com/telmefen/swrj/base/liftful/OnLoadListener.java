package com.telmefen.swrj.base.liftful;

/**
 * Answer of a service call, delivered on the main thread.
 */
public interface OnLoadListener<T> {

    void success(T data);

    void fail(T data);
}
