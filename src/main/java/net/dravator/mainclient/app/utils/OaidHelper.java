package net.dravator.mainclient.app.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA identifier SDK and hands it to the callback.
 */
public class OaidHelper implements IIdentifierListener {

    public interface OaidCallback {
        void onOaidSupport(String oaid);
    }

    private final OaidCallback callback;
    private Context context;
    private IdSupplier supplier;
    private boolean initialized;
    private boolean supported;
    private boolean retryEnabled = true;
    private boolean retried;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the SDK; the answer arrives in onSupport.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        MdidSdkHelper.InitSdk(this.context, false, this);
        initialized = true;
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        supplier = idSupplier;
        supported = idSupplier != null && idSupplier.isSupported();
        String oaid = idSupplier == null ? null : idSupplier.getOAID();
        if (oaid != null && !oaid.isEmpty()) {
            if (callback != null) {
                callback.onOaidSupport(oaid);
            }
        } else if (retryEnabled && !retried && context != null) {
            // The service may answer before it has an id: ask once more.
            retried = true;
            init(context);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * Whether the OAID must be granted by the user before it can be read.
     */
    public boolean hasPermission() {
        return supplier != null && supplier.isSupportRequestOAIDPermission();
    }

    public void requestPermission(Context context, IPermissionCallbackListener listener) {
        MdidSdkHelper.requestOAIDPermission(context, listener);
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }
}
