package com.volcengine.onekit.component;

/**
 * Stand-in for OneKit's component dependency: only the type that core.kit.onekit.component.Component
 * keeps in its dependency list. The project declares no dependencies, so it has no members.
 */
public final class Dependency {
}
