/*
 * A concrete AbstractSpinerAdapter that adds no behavior; it only passes the context up.
 */
package com.jallario.gh.adapter;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public NormalSpinerAdapter(Context context) {
        super(context);
    }

}
