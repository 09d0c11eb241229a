/*
 * Generic callback whose Invoke receives two values in one call.
 */
package com.dallania.directorypicker;

/**
 * 两个参数的回调，用来把结果(是否成功,数据)交给Unity
 */
public interface IAction2Par<T1,T2>
{
    void Invoke(T1 arg1, T2 arg2);
}
