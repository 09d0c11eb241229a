/*
 * A ListView of key/value rows over a caller-owned list of KvEntry. setEntries stores the list and
 * the editable flag and attaches the adapter. Each row's EditText writes its text back into the
 * entry at that row's position, so the caller reads edits straight from its own list. When the
 * rows are not editable, the values are disabled and drawn without the edit background.
 */
package com.telvonix.sdk.autocheck;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonix.sdk.R;
import com.telvonix.sdk.util.TPFLog;

import java.util.List;

public class KvListView extends ListView {

    private boolean editable;
    /**
     * The same list object the caller passed in; the adapter reads it and writes edits into it,
     * e.g. AutoCheckActivity's callbackEntries.
     */
    private List<KvEntry> entries;

    public KvListView(Context context) {
        super(context);
    }

    public KvListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KvListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter is attached only here, so no rows exist before this call; calling it again swaps
     * in the new list and mode.
     */
    public void setEntries(List<KvEntry> entries, boolean editable) {
        this.entries = entries;
        this.editable = editable;
        setAdapter(adapter);
    }

    private final ListAdapter adapter=new BaseAdapter() {
        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView= LayoutInflater.from(getContext()).inflate(R.layout.tpf_item_kv,null);
            final TextView keyView= itemView.findViewById(R.id.tv_key);
            final EditText valueView= itemView.findViewById(R.id.et_value);

            // The row's position is kept in the view tag and read back in afterTextChanged to find
            // which entry to update.
            valueView.setTag(position);
            // The watcher is added before setText below, so setting the initial value also runs
            // afterTextChanged and writes the same value back.
            valueView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position=(Integer)valueView.getTag();
                    entries.get(position).value =valueView.getText().toString();
                    TPFLog.d("afterTextChanged","position:"+position+",newValue:"+valueView.getText().toString());
                }
            });
            keyView.setText(entries.get(position).key);
            valueView.setText(entries.get(position).value);
            // One flag applies to every row; disabled rows also lose their background so they read
            // as plain text.
            valueView.setEnabled(editable);
            if (!editable) {
                valueView.setBackground(null);
            }
            return itemView;
        }
    };



    public static class KvEntry {
        String key;
        String value;
    }

}
