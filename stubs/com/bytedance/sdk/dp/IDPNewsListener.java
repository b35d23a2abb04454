/*
 * No abstract methods remain.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in for the news tabs widget's listener: a class with empty callbacks that callers
 * override. The stand-in widget never calls it.
 */
public abstract class IDPNewsListener {

    public void onDPRefreshStart() {
    }
}
