/*
 * A callback with one method, onUpdate, taking no arguments.
 */
package net.dravator.mainclient.mvp.tools.updatetemplate;

public interface TemplateUpdateCallback {
    void onUpdate();
}
