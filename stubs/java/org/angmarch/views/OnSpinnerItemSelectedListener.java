/*
 * Stand-in for org.angmarch.views.OnSpinnerItemSelectedListener (nicespinner), which no registry
 * here serves; written from this app's calls.
 */
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
