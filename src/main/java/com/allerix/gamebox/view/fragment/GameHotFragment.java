package com.allerix.gamebox.view.fragment;

import com.allerix.gamebox.view.base.BaseFragment;

/**
 * 热门
 */
public class GameHotFragment extends BaseFragment {
}
