/*
 * Receives a byte payload together with the topic it belongs to.
 */
package app.bridge;

public interface PayloadCallback {

    void onPayload(String topic, byte[] bytes);
}
