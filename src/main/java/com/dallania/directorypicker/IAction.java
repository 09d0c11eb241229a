/*
 * Generic callback whose Invoke receives a single value of type T.
 */
package com.dallania.directorypicker;

/**
 * 一个参数的回调，用来记下等待附加或授权的调用
 */
public interface IAction<T>
{
    void Invoke(T obj);
}
