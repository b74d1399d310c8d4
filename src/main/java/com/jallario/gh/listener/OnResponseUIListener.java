package com.jallario.gh.listener;

/**
 * The Interface OnResponseUIListener.
 */
public interface OnResponseUIListener {

    /**
     * 抽象方法
     * 
     * @param state            状态码
     * @param object           需要传递的数据
     */
    public abstract void onResponse(int state, Object object);

}
