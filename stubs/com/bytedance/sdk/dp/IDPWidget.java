/*
 * Usable as a lambda.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for a content SDK widget: the page it shows, here a plain empty page.
 */
public interface IDPWidget {

    Fragment getFragment();
}
