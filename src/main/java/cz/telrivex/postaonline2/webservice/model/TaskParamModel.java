/*
 * Wraps an Android Context in a public, mutable field for handing it on.
 */
package cz.telrivex.postaonline2.webservice.model;

import android.content.Context;

public class TaskParamModel {
    public Context context;

    public TaskParamModel(Context context) {
        this.context = context;
    }
}
