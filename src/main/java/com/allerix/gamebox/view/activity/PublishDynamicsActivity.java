/*
 * Dynamics-publishing screen built on PlainActivity, supplying only its title string resource.
 */
package com.allerix.gamebox.view.activity;

import com.allerix.gamebox.R;
import com.allerix.gamebox.view.base.PlainActivity;

/**
 * 描述：发布动态
 */
public class PublishDynamicsActivity extends PlainActivity {
    public PublishDynamicsActivity() {
        super(R.string.driving_publish);
    }
}
