/*
 * An activity that declares no members of its own, so it behaves exactly as BaseActivity does.
 */
package com.example.administrator.hua_young.base;

public class CompatHomeKeyActivity extends BaseActivity {
}
