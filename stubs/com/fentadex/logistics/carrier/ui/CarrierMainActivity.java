/*
 * Stand-in for the host app's home screen (its main tabs) in the driver's app: a plain screen that the
 * stand-in host shows under the name the plug-in looks for. The host's tabs are not rebuilt.
 */
package com.fentadex.logistics.carrier.ui;

import androidx.fragment.app.FragmentActivity;

public class CarrierMainActivity extends FragmentActivity {
}
