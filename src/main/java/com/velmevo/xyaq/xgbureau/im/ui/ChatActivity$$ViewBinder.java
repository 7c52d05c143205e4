/*
 * Connects ChatActivity's annotated fields and its send method to views in the layout. bind finds
 * each id, casts it into its field and sets a click handler on the send button. unbind sets the
 * three fields back to null.
 */
package com.velmevo.xyaq.xgbureau.im.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.chat_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.chat_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_chat_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_chat_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.btn_send, "method 'send'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.listView = null;
    target.etInput = null;
  }
}
