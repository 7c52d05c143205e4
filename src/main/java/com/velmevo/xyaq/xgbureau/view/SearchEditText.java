/*
 * A single-line text field whose keyboard action is Search. Both the IME search action and the
 * hardware Enter or Search key go to search(), which hides the soft keyboard and then calls the
 * listener. With no listener set, both fall through to normal EditText handling.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 搜索输入框：软键盘的搜索键(或回车)触发 OnSearchClickListener
 */
public class SearchEditText extends EditText {

    public interface OnSearchClickListener {
        void onSearchClick(android.view.View view);
    }

    private OnSearchClickListener listener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Only the search action is intercepted here; other actions, such as Done, keep their
        // default handling.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH && listener != null) {
            search();
            return;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && listener != null) {
            search();
            // Returning true consumes the key, so it goes no further once the search has run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void search() {
        // 收起软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        listener.onSearchClick(this);
    }
}
