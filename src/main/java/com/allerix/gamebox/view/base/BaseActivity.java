/*
 * Base activity that lets subclasses ask SpUtil whether a user is logged in.
 */
package com.allerix.gamebox.view.base;

import android.support.v4.app.FragmentActivity;

import com.allerix.gamebox.view.utils.SpUtil;

public class BaseActivity extends FragmentActivity {

    public boolean isLogin() {
        return SpUtil.isLogin();
    }
}
