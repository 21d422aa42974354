package biz.talronix.mindfulnessmeditation.ui.practicejournal;

import android.view.View;

/**
 * Scrolls the journal to its end, so the newest entries show.
 */
public class ScrollTask implements Runnable {

    public final ParentFragment fragment;

    public ScrollTask(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // fullScroll uses measured heights, so it must run after new rows are laid out.
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
