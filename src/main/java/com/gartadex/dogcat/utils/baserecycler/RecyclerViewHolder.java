/*
 * Gives binders typed lookups into the item view. The cast in findViewById is unchecked, so asking
 * for the wrong type throws ClassCastException where the result is used. setText needs a TextView
 * under the given id.
 */
package com.gartadex.dogcat.utils.baserecycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        this.<TextView>findViewById(id).setText(text);
    }
}
