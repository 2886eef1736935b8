/*
 * Privilege screen built on PlainActivity, supplying only its title string resource.
 */
package com.allerix.gamebox.view.activity;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：特权
 */
public class PrivilegeActivity extends PlainActivity {
    public PrivilegeActivity() {
        super(R.string.plain_privilege);
    }
}
