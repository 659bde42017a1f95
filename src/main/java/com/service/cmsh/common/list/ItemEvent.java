package com.service.cmsh.common.list;

import android.view.View;

/**
 * An item's event: its type, the item's data, the view that fired it and the position.
 */
public interface ItemEvent {
    void event(int type, Object data, View view, int position);
}
