package com.sydavia.api.enums;

/**
 * An enum for specific mouse clicks.
 */
public enum MouseClick {
    /**
     * Each value equals its ordinal: left 0, middle 1, right 2.
     */
    LEFT_CLICK(0),
    MIDDLE_CLICK(1),
    RIGHT_CLICK(2);

    private final int value;

    MouseClick(final int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
