package app.model;

/**
 * Receives the fields and pass-through params of an item turned into request params.
 */
public interface ParamSink<T> {

    void setId(String id);

    void setName(String name);

    void setTakeMode(String takeMode);

    void setWeight(String weight);

    void put(String key, Object value);
}
