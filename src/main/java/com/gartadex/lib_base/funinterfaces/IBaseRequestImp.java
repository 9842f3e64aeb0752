/*
 * Api calls this only after an HTTP 200 answer has been parsed; on failure it is never called.
 */
package com.gartadex.lib_base.funinterfaces;

/**
 * Receives a server answer on the main thread.
 */
public interface IBaseRequestImp<T> {
    void onRequestSuccess(T t);
}
