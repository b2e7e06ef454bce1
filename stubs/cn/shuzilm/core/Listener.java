// Stand-in for the Shumeng device-ID SDK (cn.shuzilm.core, not served by any registry): only what this app calls.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
