// Stand-in for the "safe core" web bridge's listener (see SafeBridge): received() gets the page's
// messages, callSafe() sends an answer to the page that is showing.
package ph.bridge;

public abstract class SafeCoreListen {

    public abstract void received(String message);

    public void callSafe(String message) {
        SafeBridge.send(message);
    }
}
