package app.model;

import java.util.Map;

public interface ParamSource<T> {
    String getId();

    String getName();

    Map<String,Object> getParams();

    String getTakeMode();

    String getWeight();
}
