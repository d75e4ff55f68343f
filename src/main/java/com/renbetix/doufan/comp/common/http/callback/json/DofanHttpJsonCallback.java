/*
 * Parses an HTTP string response as JSON into an `ApiResponse`: it reads `code` and `msg` and,
 * when the response counts as a success, parses `struct` into the subclass's `STRUCT` type.
 * `onSuccess` sends successful data to `onCallbackResult` and then to the optional runnable. Null
 * or failed responses go to `onError`, which passes the body text to the runnable's `onFailure`.
 * The `STRUCT` class is read from the direct generic superclass, so subclasses must name it there.
 */
package com.renbetix.doufan.comp.common.http.callback.json;

import app.api.response.ApiResponse;
import app.api.response.TypeCapture;
import app.common.CommonUtils;
import app.http.result.HttpResult;
import app.json.JsonCodec;
import app.json.task.HttpRequestTask;
import app.mvp.model.MessageHolder;

import android.text.TextUtils;

import com.lanlelio.library.android.http.core.callback.MstHttpStringCallback;
import com.lanlelio.library.android.structure.mvc.intfc.runnable.MstRunnable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class DofanHttpJsonCallback<STRUCT> extends MstHttpStringCallback<ApiResponse<STRUCT>> {

    public interface ConvertListener {
    }

    public MstRunnable<STRUCT> runnable;

    public DofanHttpJsonCallback() {
    }

    public DofanHttpJsonCallback(MstRunnable<STRUCT> runnable) {
        this.runnable = runnable;
    }

    public String simpleTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Any parsing failure is rethrown as one exception whose message starts with the class name
     * and keeps the original as its cause.
     */
    @Override
    public ApiResponse<STRUCT> onResponseStringConvert(String value) throws Exception {
        try {
            ApiResponse<STRUCT> rsp = new ApiResponse<STRUCT>();
            JSONObject json = new JSONObject(value);
            if (json.has("code")) {
                rsp.setCode(json.getInt("code"));
            }
            if (json.has("msg")) {
                rsp.setMessage(json.getString("msg"));
            }
            if(rsp.isSuccess()) {
                String struct = "";
                if (json.has("struct")) {
                    // For a nested object or array, `org.json`'s `getString` returns its JSON
                    // text, so `parseStruct` sees a leading "{" or "[".
                    struct = json.getString("struct");
                }
                rsp.setData(parseStruct(struct));
            }
            return rsp;
        } catch (Exception e) {
            throw new Exception(simpleTag() +"parseDofanHttpJsonData error:" + e.getMessage(),e);
        }

    }


    public abstract void onCallbackResult(STRUCT struct);

    @Override
    public void onStart() {
        if (runnable != null) {
            runnable.onStart();
        }
    }

    @Override
    public void onSuccess(ApiResponse<STRUCT> response) {
        // A null response is turned into a synthetic error with code 111 instead of reaching
        // `onCallbackResult`.
        if (response == null) {
            onError(new HttpResult(111, "struct is null",null));
        } else if (response.isSuccess()) {
            STRUCT result = response.getData();
            onCallbackResult(result);
            if (runnable != null) {
                runnable.onSuccess(result);
            }
        } else {
            // The error carries the whole response serialized as JSON inside its exception.
            onError(new HttpResult(response.getCode(), response.getMessage(), new Exception(CommonUtils.toJson(response))));
        }
    }

    @Override
    public void onError(HttpResult httpResult) {
        if (runnable != null) {
            MessageHolder messageHolder = new MessageHolder();
            if(httpResult != null) {
                // A null result still calls `onFailure`, with an empty message holder.
                messageHolder.setText(httpResult.getBody());
            }
            runnable.onFailure(messageHolder);
        }
    }

    /**
     * Chooses by the first character: empty text gives a new no-argument instance, "{" decodes an
     * object, and "[" decodes with the captured type. Any other text, e.g. "42", also gives a
     * fresh instance and the text is ignored.
     */
    public final STRUCT parseStruct(String struct) throws IllegalAccessException, InstantiationException {
        Object result;
        if (TextUtils.isEmpty(struct)) {
            result = getStructClass().newInstance();
        } else if (struct.startsWith("{")) {
            JsonCodec jsonCodec = new JsonCodec();
            Class<STRUCT> clazz = getStructClass();
            result = jsonCodec.fromJson(struct, new HttpRequestTask<>(clazz));
            // 基本类型转换为对应的包装类型，以便进行类型转换
            if(clazz == int.class) {
                clazz = (Class<STRUCT>) Integer.class;
            } else if(clazz == float.class) {
                clazz = (Class<STRUCT>) Float.class;
            } else if(clazz == byte.class) {
                clazz = (Class<STRUCT>) Byte.class;
            }  else if(clazz == double.class) {
                clazz = (Class<STRUCT>) Double.class;
            }  else if(clazz == long.class) {
                clazz = (Class<STRUCT>) Long.class;
            }  else if(clazz == char.class) {
                clazz = (Class<STRUCT>) Character.class;
            }  else if(clazz == boolean.class) {
                clazz = (Class<STRUCT>) Boolean.class;
            }  else if(clazz == short.class) {
                clazz = (Class<STRUCT>) Short.class;
            } else if(clazz == void.class) {
                clazz = (Class<STRUCT>) Void.class;
            }
            result = clazz.cast(result);
        } else if(struct.startsWith("[")) {
            JsonCodec jsonCodec = new JsonCodec();
            // Arrays are decoded with the `Type` captured from this callback rather than with the
            // raw class from `getStructClass`.
            final Type type = new TypeCapture(this).type;
            result = jsonCodec.fromJson(struct, new HttpRequestTask<STRUCT>(type));
        } else {
            result = getStructClass().newInstance();
        }

        return (STRUCT) result;
    }

    /**
     * Returns null when the direct superclass is not parameterized, e.g. for a subclass of a
     * subclass; `newInstance` then throws `NullPointerException`. A parameterized argument such as
     * `List<X>` fails the cast with `ClassCastException`.
     */
    public final Class getStructClass() {
        Class clazz = null;
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] p = ((ParameterizedType) type).getActualTypeArguments();
            clazz = (Class<STRUCT>) p[0];
        }
        return clazz;
    }

}
