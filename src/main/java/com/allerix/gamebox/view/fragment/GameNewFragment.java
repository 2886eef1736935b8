package com.allerix.gamebox.view.fragment;

import com.allerix.gamebox.view.base.BaseFragment;

/**
 * 新游
 */
public class GameNewFragment extends BaseFragment {
}
