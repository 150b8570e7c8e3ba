/*
 * Generic list adapter: each row is inflated from the one layout id and filled by the subclass's
 * convert with the item at its position. The constructor copies the given list, so later changes
 * reach the screen only through the DataIO methods. Each of those edits mDatas and then calls
 * notifyDataSetChanged, which rebinds every row.
 */
package com.dorvorix.gateopener.irecyclerview.universaladapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvorix.gateopener.irecyclerview.universaladapter.DataIO;
import com.dorvorix.gateopener.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout for every row; subclasses fill a row from its item in convert. Every change to the
 * data is shown on the list.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> implements DataIO<T> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A copy, so the caller may change its own list without the adapter seeing it; a null list
        // throws here.
        mDatas = new ArrayList<>(datas);
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHelper(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void add(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T item) {
        // Removes only the first item equal to the given one; when none is equal the list stays as
        // it is but still redraws.
        mDatas.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public void addAll(List<T> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void replaceAll(List<T> items) {
        // Clearing first and letting addAll notify keeps this to one redraw; an empty list leaves
        // the adapter empty.
        mDatas.clear();
        addAll(items);
    }

    @Override
    public void removeAll(List<T> items) {
        mDatas.removeAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void removeAt(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void addAt(int position, T item) {
        mDatas.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public void addAllAt(int position, List<T> items) {
        mDatas.addAll(position, items);
        notifyDataSetChanged();
    }

    @Override
    public List<T> getAll() {
        // The live list: changes made through it show only at the next notify.
        return mDatas;
    }

    @Override
    public T get(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getSize() {
        return mDatas.size();
    }

    @Override
    public void replace(T oldItem, T newItem) {
        // An item not in the list gives indexOf -1, and set then throws IndexOutOfBoundsException.
        replaceAt(mDatas.indexOf(oldItem), newItem);
    }

    @Override
    public void replaceAt(int position, T newItem) {
        mDatas.set(position, newItem);
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(T item) {
        return mDatas.contains(item);
    }
}
