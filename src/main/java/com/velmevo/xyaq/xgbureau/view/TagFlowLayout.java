/*
 * Builds one child view per adapter item. Items whose index is in the adapter's selected list are
 * marked checked or selected, and setAdapter registers a change listener so any data change
 * rebuilds every tag from scratch.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.velmevo.xyaq.xgbureau.adapter.TagAdapter;

/**
 * 标签流式布局：标签由TagAdapter生成，选中的标签显示为选中状态
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter must be non-null because it is used straight away, and the tags are built at
     * once rather than waiting for a change.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old tags are cleared first so a rebuild never duplicates them.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            boolean checked = mTagAdapter.getSelectedList().contains(i);
            // Checkable views get setChecked; other views fall back to the selected state, so
            // their background selectors react to state_selected instead.
            if (tagView instanceof Checkable) {
                ((Checkable) tagView).setChecked(checked);
            } else {
                tagView.setSelected(checked);
            }
            addView(tagView);
        }
    }
}
