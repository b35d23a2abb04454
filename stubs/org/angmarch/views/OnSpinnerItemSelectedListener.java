package org.angmarch.views;

import android.view.View;

/**
 * Stand-in for the NiceSpinner library's selection listener: told of the item the user chose.
 */
public interface OnSpinnerItemSelectedListener {

    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
