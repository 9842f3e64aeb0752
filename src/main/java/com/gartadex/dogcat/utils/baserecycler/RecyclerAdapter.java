/*
 * Adapts a list to a RecyclerView through two hooks. getLayoutIdType picks the item layout when a
 * holder is created, and bindData fills that holder with the item at each position.
 */
package com.gartadex.dogcat.utils.baserecycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Inflates getLayoutIdType's layout per item and lets bindData fill it.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Kept as given, not copied. Changes to the caller's list show only after a notify call, and
     * getItemCount reads the size each time.
     */
    private final List<T> list;

    public RecyclerAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindData(RecyclerViewHolder holder, T item, int position);

    /**
     * viewType is 0 unless a subclass overrides getItemViewType.
     */
    public abstract int getLayoutIdType(int viewType);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutIdType(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
