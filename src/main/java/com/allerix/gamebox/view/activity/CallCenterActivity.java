/*
 * Customer-service screen built on PlainActivity; its only setup is handing the superclass its
 * title string resource.
 */
package com.allerix.gamebox.view.activity;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：客服中心
 */
public class CallCenterActivity extends PlainActivity {
    public CallCenterActivity() {
        super(R.string.plain_call_center);
    }
}
