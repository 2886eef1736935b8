/*
 * Rebate screen built on PlainActivity, supplying only its title string resource.
 */
package com.allerix.gamebox.view.activity;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：返利
 */
public class RebateActivity extends PlainActivity {
    public RebateActivity() {
        super(R.string.plain_rebate);
    }
}
