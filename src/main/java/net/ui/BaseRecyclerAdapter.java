/*
 * A common base for recycler adapters whose rows are ItemViewHolder instances.
 */
package net.ui;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
}
