package json.parsing;

import app.dispatch.CallbackHub;

import androidx.annotation.NonNull;

/**
 * 表示Json解析错误监听器
 */
public interface ErrorListener {

    /**
     * The default error listener.
     */
    CallbackHub DEFAULT = new CallbackHub(14);

    /**
     * Called when an error occurs.
     */
    void onError(@NonNull Exception e);
}
