/*
 * Gives each subclass its views by position after a single walk of the view tree at construction.
 * Every other binding hook is stubbed out, so nothing is ever rebound after that.
 */
package com.norbedex.tvshow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings: finds the views with the given ids (no variables, no
 * expressions).
 */
public abstract class SimpleBinding extends ViewDataBinding {
    private final Object[] views;

    SimpleBinding(DataBindingComponent component, View root, int... ids) {
        super(component, root, 0);
        // Maps each id to its place in ids. With ids {a, b}, the view found with id b lands at
        // index 1 of the result.
        SparseIntArray index = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            index.put(ids[i], i);
        }
        // mapBindings searches the tree under root and fills an array of ids.length slots. A slot
        // whose id is not found stays null.
        views = mapBindings(component, root, ids.length, null, index);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
    }

    @SuppressWarnings("unchecked")
    <T> T view(int i) {
        return (T) views[i];
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
