/*
 * Empty common parent for the app's fragments; it adds nothing to Fragment.
 */
package com.allerix.gamebox.view.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
