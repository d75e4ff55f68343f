/*
 * Adapter that picks holders by registration instead of subclassing: each item class maps to a
 * view type, and each view type maps to a holder class built reflectively with the parent as its
 * only argument.
 */
package com.zenderex.library.android.ui.view.recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenderex.library.android.ui.view.recycler.vh.MonsterRecyclerBaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MonsterRecyclerSimpleAdapter extends MonsterRecyclerBaseAdapter<MonsterRecyclerBaseViewHolder> {

    public Map<Class, Integer> viewTypeByClass;
    public Map<Integer, Class<? extends MonsterRecyclerBaseViewHolder>> holderClassByViewType;

    public void registerViewType(Class clazz, int viewType, Class<? extends MonsterRecyclerBaseViewHolder> vhClazz) {
        // Null classes are ignored. Registering a class again replaces its view type, and
        // registering a view type again replaces its holder class, even when another item class
        // shares that type.
        if (clazz == null || vhClazz == null) return;

        if (viewTypeByClass == null) viewTypeByClass = new HashMap<>();
        viewTypeByClass.put(clazz, viewType);

        if (holderClassByViewType == null) holderClassByViewType = new HashMap<>();
        holderClassByViewType.put(viewType, vhClazz);
    }

    @Override
    public int getDataViewType(int position) {
        if (viewTypeByClass == null) viewTypeByClass = new HashMap<>();
        // Lookup uses the item's exact runtime class, so an instance of a subclass of a registered
        // class does not match; a missing entry yields null, which fails when unboxed to int.
        return viewTypeByClass.get(getItem(position).getClass());
    }

    @Override
    public MonsterRecyclerBaseViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unregistered view type makes get return null, and the resulting NullPointerException
        // is also caught and rethrown as IllegalStateException with it as cause.
        try {
            if (holderClassByViewType == null) holderClassByViewType = new HashMap<>();
            // Holder classes need an accessible constructor taking only the parent ViewGroup. Any
            // reflection failure throws IllegalStateException.
            return holderClassByViewType.get(viewType).getDeclaredConstructor(ViewGroup.class).newInstance(parent);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot create view holder for view type " + viewType, e);
        }
    }
}
