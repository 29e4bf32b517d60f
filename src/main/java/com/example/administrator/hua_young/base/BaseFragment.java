/*
 * An empty Fragment subclass that gives fragments a common base type.
 */
package com.example.administrator.hua_young.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
