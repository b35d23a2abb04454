/*
 * DPSdk's FACTORY implements both.
 */
package com.bytedance.sdk.dp;

/**
 * Stand-in for the content SDK's widget factory (DPSdk.factory()): each widget is a plain empty
 * page.
 */
public interface IDPWidgetFactory {

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);
}
