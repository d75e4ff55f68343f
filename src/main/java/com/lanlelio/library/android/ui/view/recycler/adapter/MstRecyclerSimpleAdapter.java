/*
 * Concrete adapter that picks row holders by the runtime class of each item. registerType maps an
 * item class to a view type and that view type to a holder class. getItemType looks up the item's
 * class, and createItemViewHolder reflectively calls the holder's single-ViewGroup constructor
 * with the parent.
 */
package com.lanlelio.library.android.ui.view.recycler.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanlelio.library.android.ui.view.recycler.vh.MstRecyclerBaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class MstRecyclerSimpleAdapter extends MstRecyclerBaseAdapter<MstRecyclerBaseViewHolder>{

    public Map<Class,Integer> typeToViewType;
    public Map<Integer, Class<? extends MstRecyclerBaseViewHolder>> viewTypeToHolder;

    /**
     * Both maps are created lazily, and null classes are ignored; registering an item class or
     * view type again replaces its earlier mapping.
     */
    public void registerType(Class clazz,int viewType,Class<? extends MstRecyclerBaseViewHolder> vhClazz){
        if (clazz != null && vhClazz != null) {
            if (typeToViewType == null) {
                typeToViewType = new HashMap<>();
            }
            typeToViewType.put(clazz, viewType);
            if (viewTypeToHolder == null) {
                viewTypeToHolder = new HashMap<>();
            }
            viewTypeToHolder.put(viewType, vhClazz);
        }
    }
    @Override
    public MstRecyclerBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        MstRecyclerBaseViewHolder vh = null;
        try {
            if (viewTypeToHolder == null) {
                viewTypeToHolder = new HashMap<>();
            }
            // An unregistered view type, or a holder class without a constructor taking only a
            // ViewGroup, surfaces as an IllegalStateException naming the view type.
            vh = viewTypeToHolder.get(viewType).getDeclaredConstructor(ViewGroup.class).newInstance(parent);
        }catch (Exception e){
            throw new IllegalStateException("Cannot create view holder for view type " + viewType, e);
        }
        return vh;
    }

    @Override
    public int getItemType(int position) {
        if (typeToViewType == null){
            typeToViewType = new HashMap<>();
        }
        // Every item class must be registered exactly; a subclass does not match its parent's
        // entry, and an unmapped class yields null, which cannot be unboxed to int.
        return typeToViewType.get(getItem(position).getClass());
    }
}
