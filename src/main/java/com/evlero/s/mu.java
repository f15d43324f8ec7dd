/*
 * A finished reward video calls onGgShow, onCompleteAward, then onClose(true), in that order.
 */
package com.evlero.s;

/**
 * How the game hears back from an ad call; the game implements it.
 */
public interface mu {
    void onFailed(String msg);

    void onCompleteAward();

    void onGgShow();

    void onClick();

    void onClose(boolean rewarded);
}
