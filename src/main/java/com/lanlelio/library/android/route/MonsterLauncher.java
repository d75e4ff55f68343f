/*
 * Empty abstract base type for route launching; it declares no members.
 */
package com.lanlelio.library.android.route;

public abstract class MonsterLauncher {

}
