/*
 * Wraps a Context so that the package name it reports comes from FileReporter.getReportValue().
 * The application and base contexts return the wrapper itself, so code that unwraps it still sees
 * that name.
 */
package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.content.ContextWrapper;

public class ReporterBase extends ContextWrapper {

    public ReporterBase(Context context) {
        super(context);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public String getPackageName() {
        return FileReporter.getReportValue();
    }

    @Override
    public Context getBaseContext() {
        return this;
    }
}
