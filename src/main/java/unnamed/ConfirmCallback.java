/*
 * Receives a dialog's answer: onConfirm with a string value, or onCancel with none.
 */
package unnamed;

public interface ConfirmCallback {

    void onConfirm(String value);

    void onCancel();
}
