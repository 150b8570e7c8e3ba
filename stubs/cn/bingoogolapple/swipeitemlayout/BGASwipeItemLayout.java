/*
 * Stand-in for BGASwipeItemLayout (no registry here serves it): a row whose top child (the
 * second) slides left on a horizontal drag to uncover the child behind it (the first), and back.
 * A drag let go past half of the hidden child's width opens the row, else it closes again.
 */
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class BGASwipeItemLayout extends RelativeLayout {

    private static final int ANIM_DURATION = 200;

    private final int mTouchSlop;
    private BGASwipeItemLayoutDelegate mDelegate;
    private float mDownX;
    private float mDownY;
    private float mDownTranslation;
    private boolean mDragging;
    private boolean mOpened;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes are only passed to RelativeLayout here, whereas the library reads its own swipe
     * settings from XML, so this row always swipes left by the width of its first child.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void closeWithAnim() {
        settle(false);
    }

    private View topView() {
        return getChildAt(getChildCount() - 1);
    }

    private int swipeWidth() {
        return getChildAt(0).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture; true once it has become a horizontal drag of this row.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownTranslation = topView().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (!mOpened && mDelegate != null) {
                        mDelegate.onBGASwipeItemLayoutStartOpen(this);
                    }
                }
                if (mDragging) {
                    topView().animate().cancel();
                    topView().setTranslationX(Math.max(-swipeWidth(), Math.min(0, mDownTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle(topView().getTranslationX() < -swipeWidth() / 2f);
                }
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void settle(final boolean open) {
        topView().animate().translationX(open ? -swipeWidth() : 0).setDuration(ANIM_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (open == mOpened) {
                            return;
                        }
                        mOpened = open;
                        if (mDelegate != null) {
                            if (open) {
                                mDelegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                            } else {
                                mDelegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                            }
                        }
                    }
                });
    }

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }
}
