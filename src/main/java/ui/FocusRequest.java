/*
 * Picks a view to act on for a focus request and, only if that view's window has focus, posts a
 * ViewRunnable to it. A null view makes the request a no-op.
 */
package ui;

import android.view.View;

import actions.ViewRunnable;

import input.SoftInputRequest;

public class FocusRequest extends SoftInputRequest {
    public final View view;

    public FocusRequest(View view) {
        this.view = view;
    }

    @Override
    public void requestFocus() {
        if (view == null)
            return;

        // Editable views take the focus themselves; otherwise the window's focused view is used.
        View commitView = view;
        if (view.isInEditMode() || view.onCheckIsTextEditor())
            view.requestFocus();
        else
            commitView = view.getRootView().findFocus();

        // When nothing in the window is focused, the content root is the fallback, which can also
        // be null.
        if (commitView == null)
            commitView = view.getRootView().findViewById(android.R.id.content);

        if (commitView != null && commitView.hasWindowFocus())
            commitView.post(new ViewRunnable(5, commitView));
    }
}
