package com.sollenor.nicebook.normalkit;

import com.sollenor.nicebook.XmAp;

/**
 * The package name that ReporterBase reports to the speech engine: the app's own.
 */
public class FileReporter {

    public static String getReportValue() {
        // Read at run time, so it follows the package the app is installed under.
        return XmAp.instance.getPackageName();
    }
}
