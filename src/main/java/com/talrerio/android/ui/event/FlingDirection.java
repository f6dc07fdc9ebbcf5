package com.talrerio.android.ui.event;

/**
 * Enumeration of fling directions
 *
 */
public enum FlingDirection
{
    /**
     * Order is not used by the detector. Values are passed through as-is to
     * GestureListener.onFling.
     */
    UP,
    DOWN,
    LEFT,
    RIGHT;
}
