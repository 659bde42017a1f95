/*
 * Stand-in for org.angmarch.views.NiceSpinner, which no registry here serves; written from this
 * app's calls. Shows the chosen item; a tap opens the list, and picking an item shows it and calls
 * the listeners. setSelectedIndex shows an item without calling them.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        for (T item : list) {
            items.add(String.valueOf(item));
        }
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public void setSelectedIndex(int position) {
        setText(items.get(position));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }

    private void showList() {
        // Picking happens in an AlertDialog list in this stub, unlike the library's NiceSpinner,
        // which drops a popup list down beneath the view.
        new AlertDialog.Builder(getContext())
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        setSelectedIndex(position);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(list, NiceSpinner.this, position, position);
                        }
                        if (onSpinnerItemSelectedListener != null) {
                            onSpinnerItemSelectedListener.onItemSelected(NiceSpinner.this, NiceSpinner.this, position, position);
                        }
                    }
                })
                .show();
    }
}
