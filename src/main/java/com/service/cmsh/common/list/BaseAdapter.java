/*
 * RecyclerView adapter for mixed item kinds: each BaseItem's layout id doubles as its view type.
 * getItemViewType remembers one item per layout. onCreateViewHolder inflates that layout and
 * builds the holder by reflection from the item class's second generic type argument. Binding is
 * delegated to the item at that position.
 */
package com.service.cmsh.common.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over BaseItems of any kinds; an item's layout is its view type.
 */
public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BaseItem> items = new ArrayList<>();
    /**
     * Latest item seen for each layout id. It is used only to find the holder class, so any item
     * with that layout will do.
     */
    private final Map<Integer, BaseItem> itemOfType = new HashMap<>();

    public void addItem(BaseItem item, boolean notify) {
        items.add(item);
        if (notify) {
            // With notify false, the caller must notify the adapter itself.
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Removes every item of that class.
     */
    public void remove(Class<? extends BaseItem> clazz) {
        Iterator<BaseItem> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().getClass() == clazz) {
                it.remove();
            }
        }
        // Notifies the whole data set because the removed items may be scattered.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        BaseItem item = items.get(position);
        // Filled here because RecyclerView asks for the view type before it creates a holder of
        // that type.
        itemOfType.put(item.getLayout(), item);
        return item.getLayout();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Requires the item's direct superclass to be BaseItem with concrete type arguments. An
        // item class that extends another BaseItem subclass, or leaves VH generic, does not fit
        // this cast.
        Class<?> holderClass = (Class<?>) ((ParameterizedType) itemOfType.get(viewType).getClass()
                .getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            return (RecyclerView.ViewHolder) holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            // Wraps the failure so the message names the holder class that lacks a public (View)
            // constructor.
            throw new IllegalStateException(holderClass + " needs a public (View) constructor", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
