package org.talrolio.nicto.callback;

import android.view.View;

/**
 * Forwards a view click to a {@link ClickCallback} together with the id of the clicked source.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * The handler is held strongly. clickId is passed on unchanged so one handler can tell several
     * sources apart.
     */
    final ClickCallback handler;
    final int clickId;
    public ViewClickListener(ClickCallback handler, int clickId) {
        this.handler = handler;
        this.clickId = clickId;
    }
    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(clickId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId , View callbackArg_0);
    }
}
