/*
 * Receives the current selection count, passed in the parameter named position, and writes it in
 * parentheses into the send button's text, e.g. (3).
 */
package com.jallario.gh.friendcircle;

class ImageGridCountListener implements SelectionCountCallback {

    final ImageGridActivity activity;

    ImageGridCountListener(final ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(final int position) {
        activity.sendButton.setText("完成" + "(" + position + ")");
    }
}
