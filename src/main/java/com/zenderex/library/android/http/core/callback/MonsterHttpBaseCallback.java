/*
 * Abstract base for HTTP callbacks that leaves all four MonsterHttpCallback methods to subclasses.
 */
package com.zenderex.library.android.http.core.callback;

public abstract class MonsterHttpBaseCallback<RESULT> implements MonsterHttpCallback<RESULT> {
}
