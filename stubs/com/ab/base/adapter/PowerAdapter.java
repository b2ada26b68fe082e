// Stand-in for AbFrame/andbase (not served by any registry): list adapter that inflates one
// layout per row and shows the named fields of each item in the TextViews with the given ids
// (ids and field names paired by position).
package com.ab.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PowerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final int[] viewIds;
    private final Field[] fields;
    private final List<T> data = new ArrayList<>();

    public PowerAdapter(Context context, int layoutId, int[] viewIds, Class<T> clazz, String[] fieldNames) {
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.fields = new Field[fieldNames.length];
        for (int i = 0; i < fieldNames.length; i++) {
            fields[i] = findField(clazz, fieldNames[i]);
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + clazz);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Appends the items; with clearFirst the old ones go first. */
    public void addAll(List<T> items, boolean clearFirst) {
        if (clearFirst) data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        T item = data.get(position);
        for (int i = 0; i < viewIds.length && i < fields.length; i++) {
            View v = view.findViewById(viewIds[i]);
            if (v instanceof TextView) {
                Object value;
                try {
                    value = fields[i].get(item);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                ((TextView) v).setText(value == null ? "" : String.valueOf(value));
            }
        }
        return view;
    }
}
