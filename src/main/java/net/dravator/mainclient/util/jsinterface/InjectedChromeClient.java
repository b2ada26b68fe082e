/*
 * Bridges page JavaScript to Java. The constructor picks the qualifying methods and builds a
 * script with one JS function per method, and onProgressChanged runs that script once per page
 * load. onJsPrompt catches the prompt those functions raise, decodes the method name and
 * arguments, and invokes the method reflectively. The prompt's return value carries the Java
 * result back to the page synchronously.
 */
package net.dravator.mainclient.util.jsinterface;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * WebChromeClient that gives the page a JavaScript object (window.&lt;injectedName&gt;) whose
 * functions call the public static methods of injectedCls taking a WebView first. A call is sent
 * through prompt() as {"method":..,"args":[..]} and answered with the method's result as text.
 */
public class InjectedChromeClient extends WebChromeClient {

    private final String injectedName;
    /**
     * One entry per method name, so overloads of a name share one slot.
     */
    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final String preloadJs;
    private boolean injected;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        this.injectedName = injectedName;
        // With injectedName HostApp and method toast, the page gets window.HostApp.toast(...),
        // which calls prompt('HostApp', '{"method":"toast","args":[...]}').
        StringBuilder js = new StringBuilder("javascript:(function(){window.").append(injectedName).append("={");
        for (Method method : injectedCls.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || types.length == 0 || types[0] != WebView.class) {
                continue;
            }
            methods.put(method.getName(), method);
            js.append(method.getName()).append(":function(){return prompt('").append(injectedName)
                    .append("',JSON.stringify({method:'").append(method.getName())
                    .append("',args:Array.prototype.slice.call(arguments)}));},");
        }
        js.append("};})()");
        preloadJs = js.toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress at or below 25 marks a new load; the first report above 25 injects the script
        // once, since a new page gets a fresh window object.
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(preloadJs);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompts whose message is not injectedName are ordinary prompts and get the default
        // handling.
        if (!injectedName.equals(message)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        try {
            JSONObject call = new JSONObject(defaultValue);
            Method method = methods.get(call.getString("method"));
            JSONArray args = call.optJSONArray("args");
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            values[0] = view;
            // Parameter 0 is always the WebView; JS argument i-1 fills parameter i, and missing
            // arguments get null or zero defaults.
            for (int i = 1; i < types.length; i++) {
                Object arg = args == null ? null : args.opt(i - 1);
                values[i] = convert(arg, types[i]);
            }
            Object ret = method.invoke(null, values);
            // Any failure, including an unknown method name, answers "", so the page's prompt call
            // still returns.
            result.confirm(ret == null ? "" : String.valueOf(ret));
        } catch (Exception e) {
            e.printStackTrace();
            result.confirm("");
        }
        return true;
    }

    private static Object convert(Object arg, Class<?> type) throws JSONException {
        // Null or JSON null gives false for boolean, 0 for other primitives and null for objects.
        if (arg == null || arg == JSONObject.NULL) {
            return type.isPrimitive() ? (type == boolean.class ? (Object) false : (Object) 0) : null;
        }
        if (type == String.class) {
            return String.valueOf(arg);
        }
        if (type == int.class || type == Integer.class) {
            // org.json keeps numbers as Integer, Long or Double, so they are converted through
            // Number; a non-number throws ClassCastException, which onJsPrompt answers with "".
            return ((Number) arg).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) arg).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) arg).doubleValue();
        }
        if (type == boolean.class || type == Boolean.class) {
            return (Boolean) arg;
        }
        return arg;
    }
}
