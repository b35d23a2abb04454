package com.volcengine.onekit.service;

/**
 * Stand-in for OneKit's app-info service: the type OneKitApp discovers and registers
 * (core.kit.onekit.info.AppInfoProvider implements it). The project calls no member of it.
 */
public interface AppInfo {
}
