package me.ele.mars.base;

import android.support.v4.app.Fragment;

/**
 * Support fragment at the root of the app's fragment hierarchy.
 */
public class OkFragment extends Fragment {
}
