/*
 * Plain stand-in for GSYVideoPlayer's VideoAllCallBack, which the registry does not serve: the
 * player's event listener; the app only clears it.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
