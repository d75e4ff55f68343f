package app.api.response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The type argument that the given object's class passes to its superclass (for a callback
 * declared as extends DofanHttpJsonCallback&lt;List&lt;X&gt;&gt;, the type List&lt;X&gt;).
 */
public class TypeCapture {

    public final Type type;

    public TypeCapture(Object owner) {
        Type superclass = owner.getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : null;
    }
}
