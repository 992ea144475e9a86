// Stand-in for the Tapjoy SDK's TJPlacement: a request always succeeds with no content available.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private volatile boolean contentAvailable;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /**
     * The video listener is kept but never called, because no video plays in this stub.
     */
    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public void requestContent() {
        if (listener == null) {
            return;
        }
        Tapjoy.mainHandler.post(() -> {
            if (Tapjoy.isConnected()) {
                contentAvailable = false;
                listener.onRequestSuccess(TJPlacement.this);
            } else {
                listener.onRequestFailure(TJPlacement.this, new TJError(0, "Tapjoy is not connected"));
            }
        });
    }

    /** Nothing to show: content is never available. */
    public void showContent() {
    }
}
