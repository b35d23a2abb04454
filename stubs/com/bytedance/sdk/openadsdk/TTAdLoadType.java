/*
 * Single value only.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's load type: only the value the project passes to AdSlot.
 */
public enum TTAdLoadType {
    PRELOAD
}
