/*
 * Binds the surface_view VideoView into MyVideoPlayer.mVideoView. findRequiredView fails if the
 * layout lacks that id, and unbind clears the field again.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class MyVideoPlayer$$ViewBinder<T extends MyVideoPlayer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.surface_view, "field 'mVideoView'");
        target.mVideoView = finder.castView(view, R.id.surface_view, "field 'mVideoView'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoView = null;
    }
}
