/*
 * Shows short toasts on the application context from XmAp.instance, given either a string resource
 * id or text.
 */
package com.sollenor.nicebook.normalkit;

import android.widget.Toast;

import com.sollenor.nicebook.XmAp;

public class XmToast {


	public static void toast(int resId) {
		Toast.makeText(XmAp.instance, XmAp.instance.getString(resId), Toast.LENGTH_SHORT).show();
	}

	public static void toast(String info) {
		Toast.makeText(XmAp.instance, info, Toast.LENGTH_SHORT).show();

	}
}
