package com.zenderex.library.android.route;

/**
 * Abstract with no members, so subclasses inherit nothing from it.
 */
public abstract class MonsterLauncher {
}
