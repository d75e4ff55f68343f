/*
 * Abstract base for HTTP callbacks that adds nothing to the callback contract.
 */
package com.lanlelio.library.android.http.core.callback;

public abstract class MstHttpBaseCallback<RESULT>
        implements MstHttpCallback<RESULT> {

}
