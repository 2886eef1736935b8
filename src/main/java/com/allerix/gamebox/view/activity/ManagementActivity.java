/*
 * Download-management screen built on PlainActivity, supplying only its title string resource.
 */
package com.allerix.gamebox.view.activity;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：下载管理
 */
public class ManagementActivity extends PlainActivity {
    public ManagementActivity() {
        super(R.string.plain_management);
    }
}
