package app.model;

import java.util.Map;

/**
 * An item whose fields and pass-through params become request params.
 */
public interface ParamSource<T> {
    String getId();

    String getName();

    Map<String,Object> getParams();

    String getTakeMode();

    String getWeight();
}
