/*
 * Callback for an agreement dialog closed by cancelling instead of answering.
 */
package demo.protocol;

public interface ICloseDlgListener {
    void onCloseDlg();
}
