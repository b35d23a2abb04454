package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NiceSpinner library's drop-down, built on the platform: a TextView showing the
 * selected item which, when clicked, opens an AlertDialog list of the items. Choosing an entry
 * selects it and tells the listener (position and id are the entry's index; the view passed is
 * this spinner). Attaching data selects the first item without telling the listener.
 */
public class NiceSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        // Custom XML attributes are only handed on to TextView and never read here, unlike the
        // NiceSpinner library, which reads its own styled attributes.
        super(context, attrs);
        setClickable(true);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
    }

    /**
     * Replaces the items (each shown by its toString) and selects the first; an empty list leaves
     * nothing selected (index -1).
     */
    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        select(items.isEmpty() ? -1 : 0);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (items.isEmpty()) {
            return handled;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The NiceSpinner library opens its list in a popup window anchored under the spinner, not
        // in a dialog like this stub.
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, selectedIndex, (dialog, which) -> {
                    dialog.dismiss();
                    onUserChoice(which);
                })
                .show();
        return true;
    }

    private void onUserChoice(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        select(position);
        if (listener != null) {
            listener.onItemSelected(this, this, position, position);
        }
    }

    private void select(int position) {
        selectedIndex = position;
        setText(position < 0 ? "" : String.valueOf(items.get(position)));
    }
}
