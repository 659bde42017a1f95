/*
 * A list row holding four display strings and up to three optional click handlers, configured by
 * chained setters after construction. bindData copies all of it into a CustomViewHolder on every
 * bind, so a recycled view never keeps another row's text, handlers or button visibility. The data
 * object given to the constructor is passed to BaseItem; the row shows only the strings.
 */
package com.service.cmsh.common.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;

/**
 * A work-list row: title, state, content and time, with an optional row action and up to two
 * buttons, each shown only when it has an action.
 */
public class RecordItem extends BaseItem<Object, RecordItem.CustomViewHolder> {

    private final String title;
    private final String state;
    private final String content;
    private final String time;
    private View.OnClickListener rowListener;
    private String handleText;
    private View.OnClickListener handleListener;
    private String infoText;
    private View.OnClickListener infoListener;

    public RecordItem(Object data, String title, String state, String content, String time) {
        super(data);
        this.title = title;
        this.state = state;
        this.content = content;
        this.time = time;
    }

    public RecordItem setRowListener(View.OnClickListener rowListener) {
        this.rowListener = rowListener;
        return this;
    }

    /**
     * Label and action are set together; a null listener hides the button whatever the text.
     */
    public RecordItem setHandleButton(String text, View.OnClickListener listener) {
        this.handleText = text;
        this.handleListener = listener;
        return this;
    }

    public RecordItem setInfoButton(String text, View.OnClickListener listener) {
        this.infoText = text;
        this.infoListener = listener;
        return this;
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {
        holder.txt_title.setText(title);
        holder.txt_state.setText(state);
        holder.txt_content.setText(content);
        holder.txt_time.setText(time);
        // A null rowListener is assigned as well, replacing any handler a recycled view still had.
        holder.itemView.setOnClickListener(rowListener);
        bindButton(holder.btn_handle, handleText, handleListener);
        bindButton(holder.btn_info, infoText, infoListener);
    }

    private void bindButton(Button button, String text, View.OnClickListener listener) {
        // Visibility depends only on the listener: text with no listener stays hidden, and a
        // listener with null text shows a blank button.
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }

    @Override
    public int getLayout() {
        // The layout has to contain the six ids CustomViewHolder looks up, or its fields are null
        // when bound.
        return R.layout.user_record_recview_item;
    }

    /**
     * Looks the six views up once per inflated row, so binding does no tree searches.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        TextView txt_state;
        TextView txt_content;
        TextView txt_time;
        Button btn_handle;
        Button btn_info;

        public CustomViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_record_title);
            txt_state = view.findViewById(R.id.txt_record_state);
            txt_content = view.findViewById(R.id.txt_record_content);
            txt_time = view.findViewById(R.id.txt_record_time);
            btn_handle = view.findViewById(R.id.btn_record_handle);
            btn_info = view.findViewById(R.id.btn_record_info);
        }
    }
}
