/*
 * Plain holder, with no Context or base class, for a column id, an address code and a request
 * type.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

public class SubChannelParam {
    /**
     * This two-argument form fixes requestType at 2; use the three-argument constructor for any
     * other value, for example 1 or 0.
     */
    public SubChannelParam(String columnId, String addressCode) {
        this.columnId = columnId;
        this.addressCode = addressCode;
        requestType = 2;

    }

    /**
     * Stores all three values exactly as given, with no check.
     */
    public SubChannelParam(String columnId, String addressCode, int requestType) {
        this.columnId = columnId;
        this.addressCode = addressCode;
        this.requestType = requestType;
    }

    String columnId;
    String addressCode;
    int requestType;

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
