/*
 * Stand-in for the host app's home screen (its main tabs) in the shipper's app of host.app=hcb: a plain screen that the
 * stand-in host shows under the name the plug-in looks for. The host's tabs are not rebuilt.
 */
package com.wlqq4consignor.activity;

import androidx.fragment.app.FragmentActivity;

public class HomeActivity extends FragmentActivity {
}
